/*
 * Callbacks for merchant earnings: a total, a paged list typed on List, and a failure notice
 * carrying the page, matching the shape of EarningsView.
 */
package app.earnings;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.MerchantsEarningsInfo;
import com.talnevel.dgj.entity.response.MerchantsEarningsResponse;

import java.util.List;

import presenter.BaseView;

/**
 * <p>描述：服务回调</p>
 */
public interface MerchantsEarningsView extends BaseView{

    void showMerchantsEarningsTotal(CommonResponse<MerchantsEarningsResponse> result);

     void showMerchantsEarnings(CommonResponse<? extends List<MerchantsEarningsInfo>> result, int page);

     void showMerchantsEarningsError(int page);

}
