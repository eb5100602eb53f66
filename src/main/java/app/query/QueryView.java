/*
 * Screen contract for the query presenter, adding to BaseView a way to receive a query-details
 * response and a failure signal.
 */
package app.query;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.QueryDetailResponse;

import java.util.List;

import presenter.BaseView;

public interface QueryView extends BaseView {
    /**
     * 显示收益查询、流水查询、返现查询结果
     */
    void showQueryDetails(CommonResponse<? extends List<QueryDetailResponse>> queryDetails);

    /**
     * 查询失败
     */
    void onQueryFailed();
}
