/*
 * View side of WhiteListPresenter. showWhiteList takes the raw response plus its page number, and
 * onWhiteListLoadFinished is called by the presenter only after a failed load.
 */
package whitelist;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.WhiteListResponse;

import java.util.List;

import presenter.BaseView;

public interface WhiteListView extends BaseView {
    void showWhiteList(CommonResponse<? extends List<WhiteListResponse>> result, int page);

    void onWhiteListLoadFinished();
}
