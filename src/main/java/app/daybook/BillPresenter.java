/*
 * Presenter that fetches a day book's status and its list of bill types through a lazily built
 * DayBookApiImpl, then pushes the outcome to a BillTypeView. Each load method hands the model a
 * lambda that receives a CallbackDispatcher and registers start, next and error listeners on it.
 * Those listeners are the only place the view is touched. Every listener reads getView() afresh
 * and does nothing when it returns null, so a callback that arrives without a view is dropped. The
 * status call shows and hides a loading indicator; the bill-type call does not.
 */
package app.daybook;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.BillTypeListRequest;
import com.talnevel.dgj.entity.request.DayBookStatusRequest;
import com.talnevel.dgj.entity.response.BillTypeListResponse;
import com.talnevel.dgj.entity.response.DayBookStatusResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import presenter.BasePresenter;

import app.callback.CallbackDispatcher;

import app.service.BillApi;
import app.service.DayBookApiImpl;

public final class BillPresenter extends BasePresenter<BillTypeView, UenBaseActivity> {
  /**
   * Kotlin property metadata for the lazy model; index 0 refers to billModel.
   */
  public static final KProperty[] $$delegatedProperties;
  /**
   * Kotlin Lazy holding the API object, built with the activity passed to the constructor on the
   * first getBillModel call and reused after that.
   */
  public final Lazy billModel$delegate;

  public BillPresenter(final BillTypeView view, final UenBaseActivity activity) {
      super(view, activity);

      this.billModel$delegate = LazyKt.lazy(new Function0<DayBookApiImpl>() {
          @NotNull
          public final DayBookApiImpl invoke() {
              return new DayBookApiImpl(activity);
          }
      });

  }

  /**
   * Requests the day book status. The start listener shows loading, and both the next and error
   * listeners hide it before anything else, so each finished call clears the indicator.
   */
  public void loadDayBookStatus(@NotNull final DayBookStatusRequest request) {

      getBillModel().getDayBookStatus(request, new Function1() {
      // Receives the dispatcher and registers the three listeners; returns Unit as the Kotlin
      // function type requires.
      public Object invoke(Object sub) {
          CallbackDispatcher $receiver = (CallbackDispatcher) sub;
          $receiver.setStartListener(new Function1() {
              @NotNull
              public Unit invoke(Object it) {
                  BillTypeView view = getView();
                  if (view != null) {
                      view.showLoading();
                  }
                  return Unit.INSTANCE;
              }
          });
          $receiver.setNextListener(new Function1() {
              public Object invoke(Object value) {
                  // Bridges the untyped Function1 signature to the typed overload below through an
                  // unchecked cast.
                  return this.invoke((CommonResponse<DayBookStatusResponse>) value);
              }

              @NotNull
              public Unit invoke(@NotNull CommonResponse<DayBookStatusResponse> it) {
                  BillTypeView view = getView();
                  if (view != null) {
                      view.hideLoading();
                  }

                  DayBookStatusResponse it1 = it.getResult();

                  // A response with a null result hides loading but shows nothing, so the view
                  // keeps its previous status.
                  if (it1 != null) {
                      view = getView();
                      if (view != null) {
                          view.showDayBookStatus(it1);
                      }
                  }

                  return Unit.INSTANCE;
              }
          });
          $receiver.setErrorListener(new Function1() {
              @NotNull
              public Unit invoke(@Nullable Object error) {
                  BillTypeView view = getView();
                  if (view != null) {
                      view.hideLoading();
                  }

                  view = getView();
                  if (view != null) {
                      // A null error yields a null message; otherwise the error's toString() text
                      // is shown.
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
   * Requests bill types without any loading indicator: the start listener is a no-op and neither
   * outcome calls hideLoading.
   */
  public void loadBillTypes(@NotNull final BillTypeListRequest request) {

      getBillModel().listBillTypes(request, new Function1() {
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
                  return this.invoke((CommonResponse<List<BillTypeListResponse>>) value);
              }

              @NotNull
              public Unit invoke(@NotNull CommonResponse<List<BillTypeListResponse>> it) {
                  List<BillTypeListResponse> result = it.getResult();
                  // Only a non-null list reaches showBillTypes; an empty list is still passed on
                  // as is.
                  if (result != null) {
                      BillTypeView view = getView();
                      if (view != null) {
                          view.showBillTypes(result);
                      }
                  }
                  return Unit.INSTANCE;
              }
          });
          $receiver.setErrorListener(new Function1() {
              @NotNull
              public Unit invoke(@Nullable Object error) {
                  BillTypeView view = getView();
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
   * Resolves the lazy delegate. The first call constructs DayBookApiImpl and later calls return
   * the same instance, typed as BillApi.
   */
  public final BillApi getBillModel() {
    Lazy delegate = this.billModel$delegate;
    KProperty property = $$delegatedProperties[0];
    return (BillApi) delegate.getValue();
  }

  static {
      KProperty[] delegateProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BillPresenter.class), "billModel", "getBillModel()Lcom/talnevel/dgj/service/model/IDayBookModel;"))};
      $$delegatedProperties = delegateProperties;
  }
}
