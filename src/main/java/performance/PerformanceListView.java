/*
 * Callbacks a screen implements to receive organization and shop performance summaries, their item
 * lists wrapped in CommonResponse, or an empty state for either.
 */
package performance;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceItemResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceResponse;
import com.talnevel.dgj.entity.response.ShopPerformanceItemResponse;
import com.talnevel.dgj.entity.response.ShopPerformanceResponse;

import java.util.List;

import presenter.BaseView;

public interface PerformanceListView extends BaseView {

    void showOrgPerformance(OrgPerformanceResponse orgPerformanceResponse);

    void showOrgPerformanceEmpty();

    /**
     * The wildcard lets a CommonResponse holding any List subtype of items be passed in.
     */
    void showOrgPerformanceItems(CommonResponse<? extends List<OrgPerformanceItemResponse>> commonResponse);

    void showShopPerformance(ShopPerformanceResponse shopPerformanceResponse);

    void showShopPerformanceEmpty();

    void showShopPerformanceItems(CommonResponse<? extends List<ShopPerformanceItemResponse>> commonResponse);

}
