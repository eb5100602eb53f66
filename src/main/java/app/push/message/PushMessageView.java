/*
 * View contract for a paged push-message list, its page-specific query failures and the refreshing
 * state after a status update.
 */
package app.push.message;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.PushQueryResponse;

import java.util.ArrayList;

import presenter.BaseView;

public interface PushMessageView extends BaseView {
    
    public void showPushList(CommonResponse<? extends ArrayList<PushQueryResponse>> response, int page);

    
    public void showQueryError(int page);

    
    public void setRefreshing(boolean refreshing);
}
