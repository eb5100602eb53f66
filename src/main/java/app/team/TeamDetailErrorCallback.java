/*
 * Handles a failed team-detail request. It hides the loading indicator when this request showed
 * one, then shows the exception text on the view.
 */
package app.team;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import exception.ApiException;
public final class TeamDetailErrorCallback extends Lambda implements Function1 {
    public final TeamDetailCallback detailCallback;

    public TeamDetailErrorCallback(TeamDetailCallback teamDetailCallback) {
        super(1);
        this.detailCallback = teamDetailCallback;
    }

    @Override
    public Object invoke(Object obj) {
        configure((ApiException) obj);
        return Unit.INSTANCE;
    }

    public final void configure(ApiException it) {
        TeamInfoView view;
        String str = null;
        if (this.detailCallback.showLoading) {
            view = (TeamInfoView) this.detailCallback.presenter.getView();
            if (view != null) {
                view.hideLoading();
            }
        }
        // The view is read again rather than reused, and a null view skips the step. A null
        // exception still reaches showMessage, passed as null.
        view = (TeamInfoView) this.detailCallback.presenter.getView();
        if (view != null) {
            if (it != null) {
                str = it.toString();
            }
            view.showMessage(str);
        }
    }
}
