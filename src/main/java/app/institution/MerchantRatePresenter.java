/*
 * Runs the merchant rate screen. Fee changes and merchant-rate queries go through a lazily built
 * MerchantService, and the terminal rate range query goes through a separate lazy TerminalApi.
 * Each request passes a Function1 that fills the CallbackDispatcher it receives with start, next
 * and error listeners. Every listener re-reads getView() before each view call and skips that call
 * when the result is null. The fee change and merchant-rate query show loading at start and hide
 * it on either outcome. The terminal range query never shows loading.
 */
package app.institution;

import app.service.MerchantService;
import app.service.TerminalApi;

import app.callback.CallbackDispatcher;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.request.MerchantFeeModifyRequest;
import com.talnevel.dgj.entity.request.MerchantRateRangeRequest;
import com.talnevel.dgj.entity.response.MerchantsRateResponse;
import com.talnevel.dgj.entity.response.TerminalRateRangeResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import presenter.BasePresenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import exception.ApiException;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class MerchantRatePresenter extends BasePresenter<IMerchantRateView, UenBaseActivity> implements IMerchantRatePresenter {

   /**
    * Kotlin property references for mModel at index 0 and terminalModel at index 1, matching the
    * indices the two getters look up.
    */
   public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MerchantRatePresenter.class), "mModel", "getMModel()Lcom/talnevel/dgj/service/model/IMerchantModel;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MerchantRatePresenter.class), "terminalModel", "getTerminalModel()Lcom/talnevel/dgj/service/model/ITerminalModel;"))};
   /**
    * Two independent Lazy holders, so a terminal range request never builds the merchant service
    * and a merchant request never builds the terminal client.
    */
   public final Lazy mModel$delegate;
   public final Lazy terminalModel$delegate;

   /**
    * Builds the MerchantApiImpl via MerchantModelProvider on the first call and casts it to
    * MerchantService; later calls reuse the same object.
    */
   public final MerchantService getMModel() {
      Lazy lazy = this.mModel$delegate;
      KProperty p1 = $$delegatedProperties[0];
      return (MerchantService)lazy.getValue();
   }

   /**
    * Same pattern for the terminal model: the TerminalApiClient is built on the first call, cast
    * to TerminalApi and reused afterwards.
    */
   public final TerminalApi getTerminalModel() {
      Lazy lazy = this.terminalModel$delegate;
      KProperty p1 = $$delegatedProperties[1];
      return (TerminalApi)lazy.getValue();
   }

   /**
    * Only the Lazy holders are created here; neither API object exists until a request method
    * first needs it.
    */
   public MerchantRatePresenter(IMerchantRateView view, UenBaseActivity activity) {
      super(view, activity);
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(activity, "activity");
      this.mModel$delegate = LazyKt.lazy(new MerchantModelProvider(activity));
      this.terminalModel$delegate = LazyKt.lazy(new TerminalModelProvider(activity));
   }

   @Override
   public void modifyMerchantFee(MerchantFeeModifyRequest data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.getMModel().modifyMerchantFee(data, new ModifyFeeCallback());
   }

   @Override
   public void queryMerchantsRate(CommonShopIdReq data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.getMModel().getMerchantsRate(data, new QueryMerchantsRateCallback());
   }

   @Override
   public void queryTerminalRateRange(MerchantRateRangeRequest data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      this.getTerminalModel().getMerchantRateRange(data, new QueryTerminalRateRangeCallback());
   }

   /**
    * Sets up the dispatcher for a fee change. The listener set as complete takes a
    * Disposable and shows loading; success and error hide it.
    */
   private final class ModifyFeeCallback extends Lambda implements Function1 {

      public ModifyFeeCallback() {
         super(1);
      }

      /**
       * Wires new start, next and error listeners into this dispatcher; the start listener is the
       * one that shows loading.
       */
      public final void configure(CallbackDispatcher<CommonResponse<Object>> $receiver) {
         Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
         $receiver.setStartListener(new HideLoadingFeeAction());
         $receiver.setNextListener(new OnModifyFeeSuccessCallback());
         $receiver.setErrorListener(new OnModifyFeeErrorCallback());
      }

      @Override
      public Object invoke(Object o) {
         this.configure((CallbackDispatcher)o);
         return Unit.INSTANCE;
      }

      /**
       * Start listener: shows loading only if a view is present, and ignores the Disposable.
       */
      private final class HideLoadingFeeAction extends Lambda implements Function1 {

         public HideLoadingFeeAction() {
            super(1);
         }

         public final void onStart(Disposable it) {
            IMerchantRateView view = MerchantRatePresenter.this.getView();
            if(view != null) {
               view.showLoading();
            }

         }

         @Override
         public Object invoke(Object o) {
            this.onStart((Disposable)o);
            return Unit.INSTANCE;
         }
      }

      private final class OnModifyFeeErrorCallback extends Lambda implements Function1 {

         public OnModifyFeeErrorCallback() {
            super(1);
         }

         /**
          * getView() is read again before each step, so hiding loading and showing the message are
          * each skipped on their own if the view is null at that moment; a null exception gives a
          * null message.
          */
         public final void onError(ApiException it) {
            IMerchantRateView view = MerchantRatePresenter.this.getView();
            if(view != null) {
               view.hideLoading();
            }

            IMerchantRateView messageView = MerchantRatePresenter.this.getView();
            if(messageView != null) {
               messageView.showMessage(it != null ? it.toString() : null);
            }

         }

         @Override
         public Object invoke(Object o) {
            this.onError((ApiException)o);
            return Unit.INSTANCE;
         }
      }

      private final class OnModifyFeeSuccessCallback extends Lambda implements Function1 {

         public OnModifyFeeSuccessCallback() {
            super(1);
         }

         /**
          * A null response throws before any view call; otherwise loading is hidden and then
          * onModifySuccess runs, each only when a view is present.
          */
         public final void onSuccess(CommonResponse<? extends Object> it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            IMerchantRateView view = MerchantRatePresenter.this.getView();
            if(view != null) {
               view.hideLoading();
            }

            // The same local is reassigned from a fresh getView(), so the second step uses
            // whatever view exists now, not the earlier value.
            view = MerchantRatePresenter.this.getView();
            if(view != null) {
               view.onModifySuccess();
            }

         }

         @Override
         public Object invoke(Object o) {
            this.onSuccess((CommonResponse)o);
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * Callback for queryMerchantsRate, with the same loading pattern as ModifyFeeCallback: shown at
    * start, hidden on success or error.
    */
   private final class QueryMerchantsRateCallback extends Lambda implements Function1 {

      public QueryMerchantsRateCallback() {
         super(1);
      }

      public final void configure(CallbackDispatcher<CommonResponse<MerchantsRateResponse>> $receiver) {
         Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
         $receiver.setStartListener(new HideLoadingMerchantsAction());
         $receiver.setNextListener(new OnMerchantsRateSuccessCallback());
         $receiver.setErrorListener(new OnMerchantsRateErrorCallback());
      }

      @Override
      public Object invoke(Object o) {
         this.configure((CallbackDispatcher)o);
         return Unit.INSTANCE;
      }

      private final class HideLoadingMerchantsAction extends Lambda implements Function1 {

         public HideLoadingMerchantsAction() {
            super(1);
         }

         public final void onStart(Disposable it) {
            IMerchantRateView view = MerchantRatePresenter.this.getView();
            if(view != null) {
               view.showLoading();
            }

         }

         @Override
         public Object invoke(Object o) {
            this.onStart((Disposable)o);
            return Unit.INSTANCE;
         }
      }

      private final class OnMerchantsRateErrorCallback extends Lambda implements Function1 {

         public OnMerchantsRateErrorCallback() {
            super(1);
         }

         /**
          * Same two-step handling as the fee change: hide loading, then show the exception text,
          * or null when no exception was delivered.
          */
         public final void onError(ApiException it) {
            IMerchantRateView view = MerchantRatePresenter.this.getView();
            if(view != null) {
               view.hideLoading();
            }

            IMerchantRateView messageView = MerchantRatePresenter.this.getView();
            if(messageView != null) {
               messageView.showMessage(it != null ? it.toString() : null);
            }

         }

         @Override
         public Object invoke(Object o) {
            this.onError((ApiException)o);
            return Unit.INSTANCE;
         }
      }

      private final class OnMerchantsRateSuccessCallback extends Lambda implements Function1 {

         public OnMerchantsRateSuccessCallback() {
            super(1);
         }

         /**
          * Hides loading, then passes the response result to showMerchantsRate; if the view is
          * null at both reads, the response is only null-checked and then dropped.
          */
         public final void onSuccess(CommonResponse<MerchantsRateResponse> it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            IMerchantRateView view = MerchantRatePresenter.this.getView();
            if(view != null) {
               view.hideLoading();
            }

            view = MerchantRatePresenter.this.getView();
            if(view != null) {
               view.showMerchantsRate(it.getResult());
            }

         }

         @Override
         public Object invoke(Object o) {
            this.onSuccess((CommonResponse)o);
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * Callback for queryTerminalRateRange: the start listener is the shared IgnoreResultMerchant
    * singleton, so no loading is shown and neither outcome hides it.
    */
   private final class QueryTerminalRateRangeCallback extends Lambda implements Function1 {

      public QueryTerminalRateRangeCallback() {
         super(1);
      }

      public final void configure(CallbackDispatcher<CommonResponse<TerminalRateRangeResponse>> $receiver) {
         Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
         // IgnoreResultMerchant only casts its argument to Disposable and returns Unit, so a start
         // event changes nothing on the view.
         $receiver.setStartListener(IgnoreResultMerchant.INSTANCE);
         $receiver.setNextListener(new OnTerminalRateRangeSuccessCallback());
         $receiver.setErrorListener(new OnTerminalRateRangeErrorCallback());
      }

      @Override
      public Object invoke(Object o) {
         this.configure((CallbackDispatcher)o);
         return Unit.INSTANCE;
      }

      private final class OnTerminalRateRangeErrorCallback extends Lambda implements Function1 {

         public OnTerminalRateRangeErrorCallback() {
            super(1);
         }

         /**
          * Only shows the message, since this query never started a loading indicator.
          */
         public final void onError(ApiException it) {
            IMerchantRateView view = MerchantRatePresenter.this.getView();
            if(view != null) {
               view.showMessage(it != null ? it.toString() : null);
            }

         }

         @Override
         public Object invoke(Object o) {
            this.onError((ApiException)o);
            return Unit.INSTANCE;
         }
      }

      private final class OnTerminalRateRangeSuccessCallback extends Lambda implements Function1 {

         public OnTerminalRateRangeSuccessCallback() {
            super(1);
         }

         /**
          * A null response is rejected first; otherwise the result goes to showTerminalRateRange
          * when a view exists.
          */
         public final void onSuccess(CommonResponse<TerminalRateRangeResponse> it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            IMerchantRateView view = MerchantRatePresenter.this.getView();
            if(view != null) {
               view.showTerminalRateRange(it.getResult());
            }

         }

         @Override
         public Object invoke(Object o) {
            // Casting null succeeds here, and the check in onSuccess then rejects it.
            this.onSuccess((CommonResponse)o);
            return Unit.INSTANCE;
         }
      }
   }
}
