/*
 * View contract for BillPresenter, adding bill-type and day-book-status display to the loading and
 * message calls inherited from BaseView.
 */
package app.daybook;

import com.talnevel.dgj.entity.response.BillTypeListResponse;
import com.talnevel.dgj.entity.response.DayBookStatusResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import presenter.BaseView;

public interface BillTypeView extends BaseView {
  // 账单类型
  void showBillTypes(List<BillTypeListResponse> types);

  // 账本状态
  void showDayBookStatus(@NotNull DayBookStatusResponse status);
}
