/*
 * Runs when a team-detail request starts and shows the loading indicator only when the owning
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
public final class TeamDetailLoadingCallback extends Lambda implements Function1 {
    public final TeamDetailCallback detailCallback;

    public TeamDetailLoadingCallback(TeamDetailCallback teamDetailCallback) {
        super(1);
        this.detailCallback = teamDetailCallback;
    }

    @Override
    public Object invoke(Object obj) {
        // The event must be a Disposable; its contents are not read.
        configure((Disposable) obj);
        return Unit.INSTANCE;
    }

    public final void configure(Disposable event) {
        TeamInfoView view;

        // When showLoading is false nothing happens here, and the success and error handlers also
        // skip hideLoading, so showing and hiding stay paired.
        if (this.detailCallback.showLoading) {
            view = (TeamInfoView) this.detailCallback.presenter.getView();
            if (view != null) {
                view.showLoading();
            }
        }
    }
}
