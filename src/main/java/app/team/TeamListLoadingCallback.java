/*
 * Runs when a team-list request starts and shows the loading indicator only when the owning
 * callback's showLoading flag is set.
 */
package app.team;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import io.reactivex.disposables.Disposable;
/**
 * <p>描述：请求开始时按需显示加载</p>
 */
public final class TeamListLoadingCallback extends Lambda implements Function1 {
    public final TeamListCallback listCallback;

    public TeamListLoadingCallback(TeamListCallback teamListCallback) {
        super(1);
        this.listCallback = teamListCallback;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Disposable; its contents are not read.
        configure((Disposable) obj);
        return Unit.INSTANCE;
    }

    public final void configure(Disposable event) {
        TeamInfoView view;

        // The page number plays no part here, so loading shows the same way for every page
        // whenever showLoading is true.
        if (this.listCallback.showLoading) {
            view = (TeamInfoView) this.listCallback.presenter.getView();
            if (view != null) {
                view.showLoading();
            }
        }
    }
}
