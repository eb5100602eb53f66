/*
 * Handles a failed team-list request in three steps. It hides loading if this request showed it,
 * shows the exception text, then reports the failed page through showPageError.
 */
package app.team;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import exception.ApiException;
public final class TeamListErrorCallback extends Lambda implements Function1 {
    public final TeamListCallback listCallback;

    public TeamListErrorCallback(TeamListCallback teamListCallback) {
        super(1);
        this.listCallback = teamListCallback;
    }

    @Override
    public Object invoke(Object obj) {
        configure((ApiException) obj);
        return Unit.INSTANCE;
    }

    public final void configure(ApiException it) {
        TeamInfoView view;
        String str = null;
        if (this.listCallback.showLoading) {
            view = (TeamInfoView) this.listCallback.presenter.getView();
            if (view != null) {
                view.hideLoading();
            }
        }
        view = (TeamInfoView) this.listCallback.presenter.getView();
        if (view != null) {
            if (it != null) {
                str = it.toString();
            }
            view.showMessage(str);
        }
        // This step runs even after a message is shown, so a failed request for page 3 also calls
        // showPageError(3). Each step reads the view again and skips the call when the view is
        // null.
        view = this.listCallback.presenter.getView();
        if (view != null) {
            view.showPageError(this.listCallback.pageNum);
        }
    }
}
