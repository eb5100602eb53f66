/*
 * Callbacks that IncomeListPresenter uses to push a page of activity income records, and a total
 * amount string, into the UI.
 */
package app.income;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.ActivityIncomeResponse;

import java.util.List;

import presenter.BaseView;

public interface ActivityIncomeView extends BaseView {
    void showActivityIncomeList(CommonResponse<? extends List<ActivityIncomeResponse>> incomesResponse);

    void showIncomeTotal(String strTotal);
}
