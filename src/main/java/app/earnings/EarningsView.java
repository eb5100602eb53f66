/*
 * Callbacks the earnings presenter calls after hiding loading: the total, paged earning lists, a
 * failure notice carrying the failed page, and paged direct earning sort lists. The list results
 * are typed on ArrayList.
 */
package app.earnings;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.DirectEarningSortResponse;
import com.talnevel.dgj.entity.response.EarningResponse;
import com.talnevel.dgj.entity.response.EarningTotalResponse;

import java.util.ArrayList;

import presenter.BaseView;

/**
 * <p>描述：服务回调</p>
 */
public interface EarningsView extends BaseView{

    void showEarningTotal(CommonResponse<EarningTotalResponse> result);

     void showEarnings(CommonResponse<? extends ArrayList<EarningResponse>> result, int page);

    void showEarningsError(int page);

     void showDirectEarningSort(CommonResponse<? extends ArrayList<DirectEarningSortResponse>> result,int page);

}
