/*
 * Presenter for a day book screen: it loads the status, which carries per-month totals, then pages
 * through entries and puts a month summary row before each new month. loadDayBookStatus resets the
 * paging state (lastBillMonth, summaryIndex) and rebuilds monthItems. loadItems then reads
 * monthItems and, via buildItems, advances summaryIndex and lastBillMonth across pages, so status
 * must load before items and pages must arrive in order. Until a status call succeeds, monthItems
 * is empty and loadItems shows the empty state without making a request. All listeners re-read
 * getView() and skip a null view.
 */
package app.daybook;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.BillTypeListRequest;
import com.talnevel.dgj.entity.request.DayBookItemRequest;
import com.talnevel.dgj.entity.request.DayBookStatusRequest;
import com.talnevel.dgj.entity.response.BillTypeListResponse;
import com.talnevel.dgj.entity.response.DayBookItemResponse;
import com.talnevel.dgj.entity.response.DayBookMonthResponse;
import com.talnevel.dgj.entity.response.DayBookStatusResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import item.DayBookMultipleItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import presenter.BasePresenter;

import app.callback.CallbackDispatcher;

import app.service.DayBookApiImpl;

public final class DayBookPresenter extends BasePresenter<DayBookView, UenBaseActivity> {
  public static final KProperty[] $$delegatedProperties;
  /**
   * Kotlin Lazy for the API object, read through getDayBookModel.
   */
  public final Lazy dayBookModel$delegate;
    /**
     * Bill month of the last entry added by buildItems. It is "0" before the first entry and after
     * a status reload, and a null month is also stored as "0".
     */
    public String lastBillMonth = "0";
  /**
   * Index in monthItems of the next month summary to insert; it runs from 0 up to
   * monthItems.size() and never goes past it.
   */
  public int summaryIndex;
  @NotNull
  public List<DayBookMultipleItem> monthItems = new ArrayList<>();

  public DayBookPresenter(final DayBookView view, final UenBaseActivity activity) {
      super(view, activity);

      this.dayBookModel$delegate = LazyKt.lazy(new Function0<DayBookApiImpl>() {
          @NotNull
          public final DayBookApiImpl invoke() {
              return new DayBookApiImpl(activity);
          }
      });
  }

  @NotNull
  public final List<DayBookMultipleItem> getMonthItems() {
    return this.monthItems;
  }

  /**
   * Loads bill types with no loading indicator; unlike BillPresenter, it passes the result to the
   * view even when it is null.
   */
  public void loadBillTypes(@NotNull final BillTypeListRequest request) {
      getDayBookModel().listBillTypes(request, new Function1() {

          public Object invoke(Object sub) {
              CallbackDispatcher $receiver = (CallbackDispatcher) sub;
              $receiver.setStartListener(new Function1() {
                  public Unit invoke(Object it) {
                      return Unit.INSTANCE;
                  }
              });
              $receiver.setNextListener(new Function1() {

                  public Unit invoke(@NotNull CommonResponse<List<BillTypeListResponse>> it) {
                      DayBookView view = getView();
                      if (view != null) {
                          view.showBillTypes(it.getResult());
                      }
                      return Unit.INSTANCE;
                  }

                  public Object invoke(Object value) {
                      return this.invoke((CommonResponse<List<BillTypeListResponse>>) value);
                  }
              });
              $receiver.setErrorListener(new Function1() {

                  public Unit invoke(@Nullable Object error) {
                      DayBookView view = getView();
                      if (view != null) {
                          view.showMessage(error != null ? error.toString() : null);
                      }
                      return Unit.INSTANCE;
                  }
              });
              return Unit.INSTANCE;
          }
      });
  }

  /**
   * Loads the status. Success resets the paging state and replaces monthItems but does not hide
   * loading, so the indicator stays until loadItems reaches one of its hideLoading calls.
   */
  public void loadDayBookStatus(@NotNull final DayBookStatusRequest data) {

      getDayBookModel().getDayBookStatus(data, new Function1() {

          public Object invoke(Object sub) {
              CallbackDispatcher $receiver = (CallbackDispatcher) sub;
              $receiver.setStartListener(new Function1() {
                  @NotNull
                  public Unit invoke(Object it) {
                      DayBookView view = getView();
                      if (view != null) {
                          view.showLoading();
                      }
                      return Unit.INSTANCE;
                  }
              });
              $receiver.setNextListener(new Function1() {
                  public Object invoke(Object value) {
                        return this.invoke((CommonResponse<DayBookStatusResponse>) value);
                  }

                  @NotNull
                  public Unit invoke(@NotNull CommonResponse<DayBookStatusResponse> it) {
                      // Resetting here makes the first entry of the next buildItems call trigger
                      // the first month summary, unless that entry's month is "0".
                      lastBillMonth = "0";
                      summaryIndex = 0;
                      DayBookStatusResponse result = it.getResult();
                      // A null result or null totals gives an empty list, which makes the next
                      // loadItems show the empty state.
                      monthItems = mapMonths(result != null ? result.getTotalAmount() : null);
                      DayBookView view = getView();
                      if (view != null) {
                          view.showDayBookStatus(it.getResult());
                      }
                      return Unit.INSTANCE;
                  }
              });
              $receiver.setErrorListener(new Function1() {
                  @NotNull
                  public Unit invoke(@Nullable Object error) {
                      DayBookView view = getView();
                      if (view != null) {
                          view.hideLoading();
                      }

                      view = getView();
                      if (view != null) {
                          view.showMessage(error != null ? error.toString() : null);
                      }

                      view = getView();
                      if (view != null) {
                          // Passes false here, whereas loadItems passes true when there are no
                          // month summaries.
                          view.showEmptyState(false);
                      }
                      return Unit.INSTANCE;
                  }
              });
              return Unit.INSTANCE;
          }
      });
  }

  /**
   * Fetches one page of entries. pageIndex is passed back to the view on success and on error, and
   * pageSize is only forwarded to the model.
   */
  public void loadItems(@NotNull final DayBookItemRequest data, final int pageIndex, int pageSize) {
      // No month summaries means the last status had no totals, so no request is made and loading
      // is hidden here instead.
      if (monthItems.isEmpty()) {
          DayBookView view = getView();
          if (view != null) {
              view.hideLoading();
          }

          view = getView();
          if (view != null) {
              view.showEmptyState(true);
          }
      } else {

          getDayBookModel().getDayBookList(data, pageIndex, pageSize, new Function1() {

              public Object invoke(Object sub) {
                  CallbackDispatcher $receiver = (CallbackDispatcher) sub;
                  $receiver.setStartListener(new Function1() {
                      @NotNull
                      public Unit invoke(Object it) {
                          return Unit.INSTANCE;
                      }
                  });
                  $receiver.setNextListener(new Function1() {

                      public Object invoke(Object value) {
                            return this.invoke((CommonResponse<List<DayBookItemResponse>>) value);
                      }

                      @NotNull
                      public Unit invoke(@NotNull CommonResponse<List<DayBookItemResponse>> it) {
                          DayBookView view = getView();
                          if (view != null) {
                              view.hideLoading();
                          }

                          view = getView();
                          if (view != null) {
                              // buildItems changes summaryIndex and lastBillMonth, so pages must
                              // be delivered in order; the server's page info is forwarded
                              // untouched.
                              view.showDayBookItems(buildItems(it.getResult()), it.getPage(), pageIndex);
                          }
                          return Unit.INSTANCE;
                      }
                  });
                  $receiver.setErrorListener(new Function1() {

                      @NotNull
                      public Unit invoke(@Nullable Object error) {
                          DayBookView view = getView();
                          if (view != null) {
                              view.hideLoading();
                          }

                          view = getView();
                          if (view != null) {
                              view.showMessage(error != null ? error.toString() : null);
                          }

                          view = getView();
                          if (view != null) {
                              // Reports the failed page number; summaryIndex and lastBillMonth are
                              // left unchanged.
                              view.showPageError(pageIndex);
                          }
                          return Unit.INSTANCE;
                      }
                  });
                  return Unit.INSTANCE;
              }
          });
      }
  }

  /**
   * Turns a page of entries into rows and inserts the next month summary each time the bill month
   * changes. Example: with monthItems [M1, M2], summaryIndex 0 and lastBillMonth "0", entries with
   * months A, A, B give [M1, A1, A2, M2, B1], leaving summaryIndex at 2 and lastBillMonth at B. A
   * next page that starts with B adds no summary, because lastBillMonth carries over between
   * pages.
   */
  public final List<DayBookMultipleItem> buildItems(List<DayBookItemResponse> items) {
      ArrayList<DayBookMultipleItem> result = new ArrayList<>();
      if (items != null && !items.isEmpty()) {
          for (DayBookItemResponse item : items) {
              // 月份变化时插入下一个月汇总项
              if (!Intrinsics.areEqual(this.lastBillMonth, item.getBillMonth()) && this.summaryIndex < this.monthItems.size()) {
                  // Once summaryIndex reaches the end of monthItems, later month changes add only
                  // the entries.
                  result.add(this.monthItems.get(this.summaryIndex));
                  this.summaryIndex++;
              }
              result.add(new DayBookMultipleItem(1, item));
              String billMonth = item.getBillMonth();
              if (billMonth == null) {
                  // Since a null month is compared as null but stored as "0", each null-month
                  // entry counts as a month change and takes a summary while any remain.
                  billMonth = "0";
              }
              this.lastBillMonth = billMonth;
          }
          return result;
      }

      // 没有流水时补上剩余的月汇总项
      for (DayBookMultipleItem monthItem : this.monthItems) {
          // Appends only the summaries not yet emitted. For example, with three summaries and
          // summaryIndex 1, summaries 1 and 2 are added and summaryIndex ends at 3, so later empty
          // pages add nothing.
          if (this.summaryIndex < this.monthItems.size()) {
              result.add(this.monthItems.get(this.summaryIndex));
              this.summaryIndex++;
          }
      }
      return result;
  }

  /**
   * Wraps each month total in a row with type code 2, versus 1 for entries in buildItems, keeping
   * the response order; null or empty input gives a fresh empty list.
   */
  public final List<DayBookMultipleItem> mapMonths(List<DayBookMonthResponse> response) {
    if (response != null && !response.isEmpty()) {
      ArrayList<DayBookMultipleItem> items = new ArrayList<>();

      for (DayBookMonthResponse it : response) {
        DayBookMultipleItem monthItem = new DayBookMultipleItem(2, it);
        items.add(monthItem);
      }

      return items;
    } else {
      return new ArrayList<>();
    }
  }

  /**
   * Returns the lazily created DayBookApiImpl, which is constructed with the constructor's
   * activity on the first call and shared afterwards.
   */
  public final DayBookApiImpl getDayBookModel() {
    Lazy delegate = this.dayBookModel$delegate;
    KProperty property = $$delegatedProperties[0];
    return (DayBookApiImpl) delegate.getValue();
  }

  static {
      KProperty[] delegateProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DayBookPresenter.class), "dayBookModel", "getDayBookModel()Lcom/talnevel/dgj/service/model/DayBookModel;"))};
      $$delegatedProperties = delegateProperties;
  }
}
