/*
 * Callback that IncomeDetailPresenter uses to deliver a page of activity income detail records,
 * wrapped in CommonResponse, to the UI.
 */
package app.income;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.ActivityIncomeDetailResponse;

import java.util.List;

import presenter.BaseView;

public interface IncomeDetailView extends BaseView {
        void showIncomeDetailList(CommonResponse<? extends List<ActivityIncomeDetailResponse>> detailsResponse);
}
