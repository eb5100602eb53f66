/*
 * View contract for DayBookPresenter. Besides BaseView's loading and message calls, it receives
 * bill types, the status, built rows with server page info and the requested page, page errors,
 * and the empty state.
 */
package app.daybook;

import com.talnevel.dgj.entity.common.ResponsePage;
import com.talnevel.dgj.entity.response.BillTypeListResponse;
import com.talnevel.dgj.entity.response.DayBookStatusResponse;

import item.DayBookMultipleItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import presenter.BaseView;

public interface DayBookView extends BaseView {
  // 分页错误
  void showPageError(int page);

  // 流水列表数据
  void showDayBookItems(List<DayBookMultipleItem> items, ResponsePage page, int requestPage);

  void showBillTypes(List<BillTypeListResponse> types);

  /**
   * 显示账本基本状态
   */
  void showDayBookStatus(DayBookStatusResponse status);

  // 无数据或出错
  void showEmptyState(boolean clearItems);
}
