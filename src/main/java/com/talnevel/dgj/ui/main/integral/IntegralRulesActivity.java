/*
 * Shows a rules text fetched from a service. setupAgentWeb sets the title and calls getRules on
 * the lazily built model with a blank request, passing a function that fills in the
 * CallbackDispatcher's start, next and error listeners. The start listener shows the loading
 * dialog, and either the next or the error listener dismisses it. On success the rules text goes
 * into tvContent, and on failure the error message is shown as a toast.
 */
package com.talnevel.dgj.ui.main.integral;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.callback.CallbackDispatcher;
import com.talnevel.dgj.entity.common.CommonBlankRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.RulesResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;

import exception.ApiException;
import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.ui.attrs.ViewIds;

import app.service.ActivityApi;
import app.service.ActivityConfigService;

public final class IntegralRulesActivity extends UenBaseActivity {
  /**
   * Built with the single-argument LazyKt.lazy, which uses the synchronized mode, so Glue runs at
   * most once and only on the first getModel call.
   */
  public final Lazy modelLazy = LazyKt.lazy(new Glue(this));
  public static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IntegralRulesActivity.class), "iModel", "getIModel()Lcom/talnevel/dgj/service/model/IActivityModel;"))};
  public HashMap viewCache;

  @Override
  public void readIntentExtras() {
  }

  @Override
  public void setupAgentWeb() {
    TextView tvCenter = (TextView)this.findCachedView(ViewIds.tvCenter);
    // Unlike the other screens, a missing title view is skipped here instead of throwing.
    if (tvCenter != null) {
      tvCenter.setText("积分规则");
    }

    // A new blank request is built for each call; the anonymous Function1 receives the dispatcher
    // and returns Unit after registering the three listeners.
    getModel().getRules(new CommonBlankRequest(), new Function1() {
      public final void handleRules(CallbackDispatcher<CommonResponse<RulesResponse>> $receiver) {
         Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
         // Takes the Disposable and shows the loading dialog. Both the success and error
         // handlers dismiss it.
         $receiver.setStartListener(new Function1() {
            @Override
            public Object invoke(Object event) {
               this.onStart((Disposable)event);
               return Unit.INSTANCE;
            }

            public final void onStart(Disposable it) {
               UenBaseActivity.showLoadingDefault(IntegralRulesActivity.this, null, 1, null);
            }
         });
         $receiver.setNextListener(new Function1() {
            @Override
            public Object invoke(Object response) {
               this.onSuccess((CommonResponse)response);
               return Unit.INSTANCE;
            }

            public final void onSuccess(CommonResponse<RulesResponse> it) {
               Intrinsics.checkParameterIsNotNull(it, "it");
               IntegralRulesActivity.this.dismissLoading();
               TextView tvContent = (TextView)IntegralRulesActivity.this.findCachedView(ViewIds.tvContent);
               Intrinsics.checkExpressionValueIsNotNull(tvContent, "tvContent");
               RulesResponse result = it.getResult();
               // A null result leaves tvContent with null text, which a TextView shows as empty.
               tvContent.setText(result != null ? result.getRulesInf() : null);
            }
         });
         $receiver.setErrorListener(new Function1() {
            @Override
            public Object invoke(Object error) {
               this.onError((ApiException)error);
               return Unit.INSTANCE;
            }

            public final void onError(ApiException apiError) {
               IntegralRulesActivity.this.dismissLoading();
               // String.valueOf turns a null error or a null message into the text "null", so the
               // toast always has some text.
               Toast toast = Toast.makeText(IntegralRulesActivity.this, String.valueOf(apiError != null ? apiError.getMessage() : null), Toast.LENGTH_SHORT);
               toast.show();
            }
         });
      }

      @Override
      public Object invoke(Object dispatcher) {
         this.handleRules((CallbackDispatcher)dispatcher);
         return Unit.INSTANCE;
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_integral_rules;
  }

  @Override
  public void initViews() {
  }

  /**
   * Each call returns the same service instance held by modelLazy, cast to ActivityApi.
   */
  public final ActivityApi getModel() {
    Lazy lazy = this.modelLazy;
    KProperty property = delegatedProperties[0];
    return (ActivityApi)lazy.getValue();
  }

  // Looks up a view once and keeps it for later calls.
  public View findCachedView(int id) {
    // The map is made on the first lookup; each view found is then returned from it on later calls
    // for the same id.
    if (this.viewCache == null) {
      this.viewCache = new HashMap<>();
    }

    View view = (View)this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  // Creates the model the first time it is needed.
  static final class Glue extends Lambda<ActivityConfigService> implements Function0<ActivityConfigService> {
    private final IntegralRulesActivity receiver2;

    @Override
    public final ActivityConfigService invoke() {
      // The service is given this activity as its constructor argument.
      return new ActivityConfigService(this.receiver2);
    }

    Glue(IntegralRulesActivity activity) {
      super(0);
      this.receiver2 = activity;
    }
  }
}
