/*
 * Shows one merchant's activity details. The merchant id and name come from the launching intent,
 * the title and a right-hand link are set, and a details request goes out through a lazily built
 * merchant service. The request's callbacks show a loading indicator, then on success pass the
 * response to bindDetails. bindDetails picks a layout path from the device number and activity
 * type, and hands the per-stage target records to bindDeviceTargets. On failure the indicator
 * closes and the error text is toasted. The id and name fields are shared by the intent reader,
 * the title, the request and the link to the binding-record screen.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.service.MerchantApiImpl;
import app.service.MerchantService;

import app.callback.CallbackDispatcher;
import app.core.AmountFormatter;
import app.ui.helpers.ViewExtKt;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.response.MerchantActivityDetailsInfoJzs;
import com.talnevel.dgj.entity.response.MerchantActivityDetailsResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;
import java.util.List;


import exception.ApiException;
import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

/**
 * Screen class whose overridden hooks (readIntentExtras, initViews, setupAgentWeb, getLayoutId)
 * supply the data, listeners and layout. All view access goes through the id-to-view cache at the
 * bottom.
 */
public final class MerchantsDetailsJzsActivity extends UenBaseActivity {
    /**
     * Holds the property reference for the mModel delegate, filled once in the static block.
     * getMModel reads its single entry.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Id-to-view map, created on the first lookup in _$_findCachedViewById and null until then.
     */
    public HashMap _$_findViewCache;
    /**
     * Set from the "id" extra. It is null only if no intent was available, and then loadDetails
     * sends no request.
     */
    public String merchantId;
    /**
     * Set from the "name" extra. It is shown as the title and forwarded as shopName to the
     * binding-record screen.
     */
    public String merchantName;
    /**
     * Kotlin Lazy wrapping MerchantModelProvider, so the MerchantApiImpl is built only on the
     * first getMModel call and then reused for the life of this activity.
     */
    public final Lazy mModel$delegate;

    /**
     * Returns the service behind the lazy delegate. The first call runs
     * MerchantModelProvider.invoke and later calls return that same instance. Kotlin's default
     * lazy mode is synchronized, so two first calls racing still build one object.
     */
    public final MerchantService getMModel() {
        Lazy lazy = this.mModel$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (MerchantService) lazy.getValue();
    }

    /**
     * Zero-argument factory handed to LazyKt.lazy. The 0 passed to the Lambda constructor is its
     * arity, matching the argument-free invoke.
     */
    static final class MerchantModelProvider extends Lambda<MerchantApiImpl> implements Function0<MerchantApiImpl> {
        final MerchantsDetailsJzsActivity this$0;

        /**
         * Keeps the outer activity so the service can be constructed with it.
         */
        MerchantModelProvider(MerchantsDetailsJzsActivity merchantsDetailsJzsActivity) {
            super(0);
            this.this$0 = merchantsDetailsJzsActivity;
        }

        @Override
        public final MerchantApiImpl invoke() {
            // Runs at most once per activity, under the Lazy created in the constructor.
            return new MerchantApiImpl(this.this$0);
        }
    }

    static {
        // Builds the reflective reference for the property mModel together with its getter
        // signature, and stores it in $$delegatedProperties.
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MerchantsDetailsJzsActivity.class), "mModel", "getMModel()Lcom/talnevel/dgj/service/model/IMerchantModel;");
        $$delegatedProperties = new KProperty[]{Reflection.property1(propertyReference1Impl)};
    }

    /**
     * Only wraps the factory in a Lazy. No service object or network work is created at
     * construction time.
     */
    public MerchantsDetailsJzsActivity() {
        Lazy ensureStringResult;
        ensureStringResult = LazyKt.lazy(new MerchantModelProvider(this));
        this.mModel$delegate = ensureStringResult;
    }

    /**
     * Static read of merchantId, used by the anonymous click listener in initViews to fill the
     * shopId extra.
     */
    public static final String access$getMerchantId$p(MerchantsDetailsJzsActivity activity) {
        return activity.merchantId;
    }

    /**
     * Static read of merchantName, used by the same listener to fill the shopName extra.
     */
    public static final String access$getMerchantName$p(MerchantsDetailsJzsActivity activity) {
        return activity.merchantName;
    }

    /**
     * Lets SuccessHandler, a nested class inside the request callback, reach bindDetails on this
     * activity.
     */
    public static final void access$bindDetails(MerchantsDetailsJzsActivity activity, MerchantActivityDetailsResponse response) {
        activity.bindDetails(response);
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            String stringExtra = intent.getStringExtra("id");
            if (stringExtra == null) {
                stringExtra = "";
            }
            this.merchantId = stringExtra;
            stringExtra = intent.getStringExtra("name");
            if (stringExtra == null) {
                stringExtra = "";
            }
            this.merchantName = stringExtra;
        }
    }

    @Override
    public void initViews() {
        // The lookup returns null if tvRight is absent from the layout, and then no listener is
        // attached. setupAgentWeb, by contrast, asserts the same view is non-null.
        TextView textView = (TextView) _$_findCachedViewById(R.id.tvRight);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Opens the binding-record screen for this merchant. It passes the extras
                    // under the keys shopId and shopName, not the id and name keys this screen
                    // reads.
                    Class<MachineBindRecordActivity> targetClass = MachineBindRecordActivity.class;
                    MerchantsDetailsJzsActivity activity = MerchantsDetailsJzsActivity.this;
                    // Anko builds an Intent for the target class, puts each pair in as an extra,
                    // and starts it. The fields are read when the click happens, so they carry
                    // whatever readIntentExtras stored.
                    AnkoInternals.internalStartActivity(activity, targetClass,
                            new Pair[]{TuplesKt.to("shopId", MerchantsDetailsJzsActivity.access$getMerchantId$p(activity)),
                            TuplesKt.to("shopName", MerchantsDetailsJzsActivity.access$getMerchantName$p(MerchantsDetailsJzsActivity.this))});
                }
            });
        }
    }

    @Override
    public void setupAgentWeb() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.tvCenter);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvCenter");
        textView.setText(this.merchantName);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvRight);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tvRight");
        textView2.setText("绑定记录  ");
        // The request starts only after the labels are set, so the title is already in place while
        // loading runs.
        loadDetails();
    }

    /**
     * Sends one details request for merchantId and registers its callbacks. Nothing happens when
     * merchantId is null. Each call issues a fresh request, and nothing here cancels an earlier
     * one.
     */
    public final void loadDetails() {
        String str = this.merchantId;
        if (str != null) {
            // Request callbacks: show loading on start, bind the result on success, toast the error on failure
            final class DetailsCallback extends Lambda implements Function1 {
                /**
                 * Generic Function1 entry point: casts the argument to CallbackDispatcher, runs
                 * the typed invoke, and returns Unit.
                 */
                @Override
                public Object invoke(Object o) {
                    invoke((CallbackDispatcher) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(CallbackDispatcher<CommonResponse<MerchantActivityDetailsResponse>> $receiver) {
                    // Throws if the dispatcher handed in is null, before any handler is
                    // registered.
                    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                    final class StartHandler extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object o) {
                            invoke((Disposable) o);
                            return Unit.INSTANCE;
                        }

                        /**
                         * Runs when the request is subscribed. The Disposable is not kept, so this
                         * screen holds no handle to cancel the request.
                         */
                        public final void invoke(Disposable event) {
                            UenBaseActivity.showLoadingDefault(MerchantsDetailsJzsActivity.this, null, 1, null);
                        }

                        public StartHandler() {
                            super(1);
                        }
                    }
                    $receiver.onStart(new StartHandler());
                    final class SuccessHandler extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object o) {
                            invoke((CommonResponse) o);
                            return Unit.INSTANCE;
                        }

                        /**
                         * Dismisses loading before binding, so the indicator is closed even if
                         * binding throws. getResult() may be null, and bindDetails then leaves
                         * every view unchanged.
                         */
                        public final void invoke(CommonResponse<MerchantActivityDetailsResponse> it) {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            MerchantsDetailsJzsActivity.this.dismissLoading();
                            MerchantsDetailsJzsActivity.access$bindDetails(MerchantsDetailsJzsActivity.this, it.getResult());
                        }

                        public SuccessHandler() {
                            super(1);
                        }
                    }
                    $receiver.onSuccess(new SuccessHandler());
                    final class ErrorHandler extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object o) {
                            invoke((ApiException) o);
                            return Unit.INSTANCE;
                        }

                        /**
                         * Both success and failure close the loading indicator. A null error only
                         * closes it and shows no toast.
                         */
                        public final void invoke(ApiException error) {
                            MerchantsDetailsJzsActivity.this.dismissLoading();
                            if (error != null) {
                                MerchantsDetailsJzsActivity activity = MerchantsDetailsJzsActivity.this;
                                // The toast text is the whole exception's toString, which includes
                                // its class name and message.
                                String message = error.toString();
                                Intrinsics.checkExpressionValueIsNotNull(message, "it.toString()");
                                Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                                toast.show();
                                Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                            }
                        }

                        public ErrorHandler() {
                            super(1);
                        }
                    }
                    $receiver.onError(new ErrorHandler());
                }

                public DetailsCallback() {
                    super(1);
                }
            }
            // Wraps the id in the request body and hands the callback builder to the service. The
            // service invokes the builder with a dispatcher to register the three handlers.
            getMModel().getMerchantActivityDetails(new CommonShopIdReq(str), new DetailsCallback());
        }
    }

    /**
     * Chooses among four outcomes. A null response changes nothing. An empty or null device number
     * shows tvIsBindingMachine with the not-bound text. A device number with activity type "1" or
     * "0" fills the deposit or no-deposit panels. Any other or null type shows the device number
     * followed by a no-activity note. Apart from the pay-time row, views are only made visible
     * here, so whatever isn't shown keeps its layout default.
     */
    public final void bindDetails(MerchantActivityDetailsResponse merchantActivityDetailsResponse) {
        if (merchantActivityDetailsResponse != null) {
            // TextUtils.isEmpty is true for both null and "", so either value leads to the
            // not-bound text at the end of this method.
            if (!TextUtils.isEmpty(merchantActivityDetailsResponse.getDevNo())) {
                String activityType = merchantActivityDetailsResponse.getActivityType();
                if (activityType != null) {
                    // Switches by hash code. A one-character string hashes to its character code,
                    // so "0" gives 48 and "1" gives 49. equals then confirms the match, because
                    // other strings can share those hashes. A type matching neither falls out of
                    // this block to the no-activity text below.
                    int hashCode = activityType.hashCode();
                    if (hashCode != 48) {
                        if (hashCode == 49) {
                            // activity with deposit
                            if (activityType.equals("1")) {
                                TextView textView = (TextView) _$_findCachedViewById(R.id.tvSumAmount);
                                Intrinsics.checkExpressionValueIsNotNull(textView, "tvSumAmount");
                                // The total amount is formatted as a decimal by AmountFormatter
                                // from getSumAmount.
                                textView.setText(AmountFormatter.instance.formatDouble(merchantActivityDetailsResponse.getSumAmount()));
                                ((ImageView) _$_findCachedViewById(R.id.ivDepositIcon)).setImageResource(R.drawable.activity_deposit);
                                // areEqual accepts a null status, which simply leaves the
                                // pseudo-activation icon unset.
                                if (Intrinsics.areEqual(merchantActivityDetailsResponse.getRealTargetStatus(), "1")) {
                                    ((ImageView) _$_findCachedViewById(R.id.ivPseudoActivation)).setImageResource(R.drawable.activity_pseudo_activation);
                                }
                                LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.llDepositPaymentStatus);
                                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "llDepositPaymentStatus");
                                // The deposit panel is always shown in this branch. When the
                                // deposit status is null or neither "0" nor "1", its texts keep
                                // their layout values.
                                ViewExtKt.show(linearLayout);
                                String str = merchantActivityDetailsResponse.getDepositStatus();
                                if (str != null) {
                                    // Same hash-then-equals test as for the activity type, reusing
                                    // the hashCode variable.
                                    hashCode = str.hashCode();
                                    if (hashCode != 48) {
                                        if (hashCode == 49 && str.equals("1")) {
                                            TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvDepositPaymentStatus);
                                            Intrinsics.checkExpressionValueIsNotNull(textView2, "tvDepositPaymentStatus");
                                            textView2.setText("已缴纳");
                                            textView2 = (TextView) _$_findCachedViewById(R.id.tvDepositAmount);
                                            Intrinsics.checkExpressionValueIsNotNull(textView2, "tvDepositAmount");
                                            textView2.setText(merchantActivityDetailsResponse.getDepositAmount());
                                            textView2 = (TextView) _$_findCachedViewById(R.id.tvPayTime);
                                            Intrinsics.checkExpressionValueIsNotNull(textView2, "tvPayTime");
                                            // A trade time X yields "缴纳时间：X". The pay-time row is
                                            // then made visible, undoing the hide done in the
                                            // unpaid case.
                                            textView2.setText("缴纳时间：" + merchantActivityDetailsResponse.getDepositTradeTime());
                                            textView2 = (TextView) _$_findCachedViewById(R.id.tvPayTime);
                                            Intrinsics.checkExpressionValueIsNotNull(textView2, "tvPayTime");
                                            ViewExtKt.show(textView2);
                                        }
                                    } else if (str.equals("0")) {
                                        TextView textView3 = (TextView) _$_findCachedViewById(R.id.tvDepositPaymentStatus);
                                        Intrinsics.checkExpressionValueIsNotNull(textView3, "tvDepositPaymentStatus");
                                        textView3.setText("未缴纳");
                                        textView3 = (TextView) _$_findCachedViewById(R.id.tvDepositAmount);
                                        Intrinsics.checkExpressionValueIsNotNull(textView3, "tvDepositAmount");
                                        textView3.setText(merchantActivityDetailsResponse.getDepositAmount());
                                        TextView textView4 = (TextView) _$_findCachedViewById(R.id.tvPayTime);
                                        Intrinsics.checkExpressionValueIsNotNull(textView4, "tvPayTime");
                                        // Unpaid hides the pay-time row. This is the only view
                                        // bindDetails hides.
                                        ViewExtKt.hide(textView4);
                                    }
                                }
                                // Unlike the no-deposit branch, the day-trading row is shown here
                                // only when a target end time exists. Otherwise it keeps its
                                // layout visibility, while its texts below are still written.
                                if (merchantActivityDetailsResponse.getRealTargetEndTime() != null) {
                                    LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.llDayTrading);
                                    Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "llDayTrading");
                                    ViewExtKt.show(linearLayout2);
                                }
                                TextView textView5 = (TextView) _$_findCachedViewById(R.id.tvDay);
                                Intrinsics.checkExpressionValueIsNotNull(textView5, "tvDay");
                                // Builds the trading-window label. For example, an activity day of
                                // 30 gives "入网30天内交易额：".
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("入网");
                                stringBuilder.append(merchantActivityDetailsResponse.getRealActivityDay());
                                stringBuilder.append("天内交易额：");
                                textView5.setText(stringBuilder.toString());
                                textView = (TextView) _$_findCachedViewById(R.id.tvTrading);
                                Intrinsics.checkExpressionValueIsNotNull(textView, "tvTrading");
                                textView.setText(merchantActivityDetailsResponse.getRealTargetAmountTotal());
                                textView = (TextView) _$_findCachedViewById(R.id.tvJieZhiTime);
                                Intrinsics.checkExpressionValueIsNotNull(textView, "tvJieZhiTime");
                                // A null end time reaches this line only when the row stayed
                                // hidden at the check above, and Java concatenation renders it as
                                // "截止时间：null".
                                textView.setText("截止时间：" + merchantActivityDetailsResponse.getRealTargetEndTime());
                                // Stage records are bound last. The return keeps the no-activity
                                // fallback below from overwriting this branch.
                                bindDeviceTargets(merchantActivityDetailsResponse.getDeviceTargetRecs());
                                return;
                            }
                        }
                    } else if (activityType.equals("0")) {
                        // activity without deposit
                        TextView textView6 = (TextView) _$_findCachedViewById(R.id.tvSumAmount);
                        Intrinsics.checkExpressionValueIsNotNull(textView6, "tvSumAmount");
                        // The no-deposit path mirrors the deposit one, with a different icon and
                        // without the deposit-status panel.
                        textView6.setText(AmountFormatter.instance.formatDouble(merchantActivityDetailsResponse.getSumAmount()));
                        ((ImageView) _$_findCachedViewById(R.id.ivDepositIcon)).setImageResource(R.drawable.activity_no_deposit);
                        if (Intrinsics.areEqual(merchantActivityDetailsResponse.getRealTargetStatus(), "1")) {
                            ((ImageView) _$_findCachedViewById(R.id.ivPseudoActivation)).setImageResource(R.drawable.activity_pseudo_activation);
                        }
                        LinearLayout linearLayout3 = (LinearLayout) _$_findCachedViewById(R.id.llDayTrading);
                        Intrinsics.checkExpressionValueIsNotNull(linearLayout3, "llDayTrading");
                        // Shown regardless of whether an end time exists, so the deadline text
                        // below is always visible in this branch.
                        ViewExtKt.show(linearLayout3);
                        TextView textView7 = (TextView) _$_findCachedViewById(R.id.tvDay);
                        Intrinsics.checkExpressionValueIsNotNull(textView7, "tvDay");
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append("入网");
                        stringBuilder2.append(merchantActivityDetailsResponse.getRealActivityDay());
                        stringBuilder2.append("天内交易额：");
                        textView7.setText(stringBuilder2.toString());
                        textView7 = (TextView) _$_findCachedViewById(R.id.tvTrading);
                        Intrinsics.checkExpressionValueIsNotNull(textView7, "tvTrading");
                        textView7.setText(merchantActivityDetailsResponse.getRealTargetAmountTotal());
                        textView7 = (TextView) _$_findCachedViewById(R.id.tvJieZhiTime);
                        Intrinsics.checkExpressionValueIsNotNull(textView7, "tvJieZhiTime");
                        textView7.setText("截止时间：" + merchantActivityDetailsResponse.getRealTargetEndTime());
                        // Same handoff to the stage records as the deposit branch. The return
                        // skips the device-number fallback.
                        bindDeviceTargets(merchantActivityDetailsResponse.getDeviceTargetRecs());
                        return;
                    }
                }
                // Reached for a non-empty device number whose type is null or not "0"/"1". For
                // example, device "A1" with type "2" shows "机具号：A1（无活动）".
                TextView textView8 = (TextView) _$_findCachedViewById(R.id.tvIsBindingMachine);
                Intrinsics.checkExpressionValueIsNotNull(textView8, "tvIsBindingMachine");
                ViewExtKt.show(textView8);
                TextView textView9 = (TextView) _$_findCachedViewById(R.id.tvIsBindingMachine);
                Intrinsics.checkExpressionValueIsNotNull(textView9, "tvIsBindingMachine");
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append("机具号：");
                stringBuilder3.append(merchantActivityDetailsResponse.getDevNo());
                stringBuilder3.append("（无活动）");
                textView9.setText(stringBuilder3.toString());
                return;
            }
            // Reached when the device number is null or "", leaving only the not-bound text
            // visible.
            TextView textView10 = (TextView) _$_findCachedViewById(R.id.tvIsBindingMachine);
            Intrinsics.checkExpressionValueIsNotNull(textView10, "tvIsBindingMachine");
            ViewExtKt.show(textView10);
            TextView textView11 = (TextView) _$_findCachedViewById(R.id.tvIsBindingMachine);
            Intrinsics.checkExpressionValueIsNotNull(textView11, "tvIsBindingMachine");
            textView11.setText("暂未绑定机具");
        }
    }

    /**
     * Walks the records in list order. For each, it shows the section for stage "1" to "4" and
     * fills its deadline, state text, amount label and amount from targetStatus. A null list, null
     * stage or unknown stage changes nothing for that record. A later record with the same stage
     * overwrites the earlier one's texts, and sections without a record keep their layout
     * visibility.
     */
    public final void bindDeviceTargets(List<MerchantActivityDetailsInfoJzs> list) {
        if (list != null) {
            for (MerchantActivityDetailsInfoJzs merchantActivityDetailsInfoJzs : list) {
                String stage = merchantActivityDetailsInfoJzs.getStage();
                // A switch on a String calls hashCode on it, so a null stage would throw. Skipping
                // the record here avoids that.
                if (stage == null) {
                    continue;
                }
                // stage "1" is activation, "2"/"3"/"4" are the first, second and fourth targets
                switch (stage) {
                    case "1":
                        {
                            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.llActivatedState);
                            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "llActivatedState");
                            ViewExtKt.show(linearLayout);
                            TextView textView = (TextView) _$_findCachedViewById(R.id.tvActivationTime);
                            Intrinsics.checkExpressionValueIsNotNull(textView, "tvActivationTime");
                            // The deadline is written before the status check, so a record with a
                            // null or unknown status still shows its section and deadline.
                            textView.setText("激活达标截止时间：" + merchantActivityDetailsInfoJzs.getTargetEndTime());
                            String targetStatus = merchantActivityDetailsInfoJzs.getTargetStatus();
                            // Same null guard as for the stage, needed before the inner string
                            // switch.
                            if (targetStatus == null) {
                                continue;
                            }
                            switch (targetStatus) {
                                // Status mapping, shared by every stage: "0" shows the amount
                                // under a remaining-amount label, "1" shows it under a cashback
                                // label, and "2" marks the stage expired and hides the amount row.
                                // Both "0" and "1" rewrite the label, so the layout's default
                                // label never survives a known status.
                                case "0":
                                    {
                                        TextView textView1 = (TextView) _$_findCachedViewById(R.id.tvActivatedState);
                                        Intrinsics.checkExpressionValueIsNotNull(textView1, "tvActivatedState");
                                        textView1.setText("待激活");
                                        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvActivateAmountLabel);
                                        Intrinsics.checkExpressionValueIsNotNull(textView2, "tvActivateAmountLabel");
                                        textView2.setText("距激活达标金额：");
                                        TextView textView3 = (TextView) _$_findCachedViewById(R.id.tvActivateAmount);
                                        Intrinsics.checkExpressionValueIsNotNull(textView3, "tvActivateAmount");
                                        // The same getTradeAmount value fills both the remaining
                                        // and the cashback amount. Its meaning comes only from the
                                        // label set just before it.
                                        textView3.setText(merchantActivityDetailsInfoJzs.getTradeAmount());
                                        continue;
                                    }
                                case "1":
                                    {
                                        TextView textView1 = (TextView) _$_findCachedViewById(R.id.tvActivatedState);
                                        Intrinsics.checkExpressionValueIsNotNull(textView1, "tvActivatedState");
                                        textView1.setText("已激活");
                                        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvActivateAmountLabel);
                                        Intrinsics.checkExpressionValueIsNotNull(textView2, "tvActivateAmountLabel");
                                        textView2.setText("激活返现金额：");
                                        TextView textView3 = (TextView) _$_findCachedViewById(R.id.tvActivateAmount);
                                        Intrinsics.checkExpressionValueIsNotNull(textView3, "tvActivateAmount");
                                        textView3.setText(merchantActivityDetailsInfoJzs.getTradeAmount());
                                        continue;
                                    }
                                case "2":
                                    {
                                        TextView textView1 = (TextView) _$_findCachedViewById(R.id.tvActivatedState);
                                        Intrinsics.checkExpressionValueIsNotNull(textView1, "tvActivatedState");
                                        textView1.setText("已过期");
                                        // Expired hides the amount row, and no status branch shows
                                        // it again.
                                        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.rlActivateAmount);
                                        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rlActivateAmount");
                                        ViewExtKt.hide(relativeLayout);
                                        continue;
                                    }
                                // Any other status leaves the state, label and amount texts as
                                // they were.
                                default:
                                    continue;
                            }
                        }
                    // Stage "2" applies the same status mapping to the first-standard views, with
                    // target wording instead of activation wording.
                    case "2":
                        {
                            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.llFirstStandard);
                            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "llFirstStandard");
                            ViewExtKt.show(linearLayout);
                            TextView textView = (TextView) _$_findCachedViewById(R.id.tvFirstStandardTime);
                            Intrinsics.checkExpressionValueIsNotNull(textView, "tvFirstStandardTime");
                            textView.setText("达标截止时间：" + merchantActivityDetailsInfoJzs.getTargetEndTime());
                            String targetStatus = merchantActivityDetailsInfoJzs.getTargetStatus();
                            if (targetStatus == null) {
                                continue;
                            }
                            switch (targetStatus) {
                                case "0":
                                    {
                                        TextView textView1 = (TextView) _$_findCachedViewById(R.id.tvFirstStandardState);
                                        Intrinsics.checkExpressionValueIsNotNull(textView1, "tvFirstStandardState");
                                        textView1.setText("未达标");
                                        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvFirstStandardAmountLabel);
                                        Intrinsics.checkExpressionValueIsNotNull(textView2, "tvFirstStandardAmountLabel");
                                        textView2.setText("距达标金额：");
                                        TextView textView3 = (TextView) _$_findCachedViewById(R.id.tvFirstStandardAmount);
                                        Intrinsics.checkExpressionValueIsNotNull(textView3, "tvFirstStandardAmount");
                                        textView3.setText(merchantActivityDetailsInfoJzs.getTradeAmount());
                                        continue;
                                    }
                                case "1":
                                    {
                                        TextView textView1 = (TextView) _$_findCachedViewById(R.id.tvFirstStandardState);
                                        Intrinsics.checkExpressionValueIsNotNull(textView1, "tvFirstStandardState");
                                        textView1.setText("已达标");
                                        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvFirstStandardAmountLabel);
                                        Intrinsics.checkExpressionValueIsNotNull(textView2, "tvFirstStandardAmountLabel");
                                        textView2.setText("达标返现金额：");
                                        TextView textView3 = (TextView) _$_findCachedViewById(R.id.tvFirstStandardAmount);
                                        Intrinsics.checkExpressionValueIsNotNull(textView3, "tvFirstStandardAmount");
                                        textView3.setText(merchantActivityDetailsInfoJzs.getTradeAmount());
                                        continue;
                                    }
                                case "2":
                                    {
                                        TextView textView1 = (TextView) _$_findCachedViewById(R.id.tvFirstStandardState);
                                        Intrinsics.checkExpressionValueIsNotNull(textView1, "tvFirstStandardState");
                                        textView1.setText("已过期");
                                        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.rlFirstStandardAmount);
                                        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rlFirstStandardAmount");
                                        ViewExtKt.hide(relativeLayout);
                                        continue;
                                    }
                                default:
                                    continue;
                            }
                        }
                    // Stage "3" applies the same mapping to the second-standard views.
                    case "3":
                        {
                            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.llSecondStandard);
                            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "llSecondStandard");
                            ViewExtKt.show(linearLayout);
                            TextView textView = (TextView) _$_findCachedViewById(R.id.tvSecondStandardTime);
                            Intrinsics.checkExpressionValueIsNotNull(textView, "tvSecondStandardTime");
                            textView.setText("达标截止时间：" + merchantActivityDetailsInfoJzs.getTargetEndTime());
                            String targetStatus = merchantActivityDetailsInfoJzs.getTargetStatus();
                            if (targetStatus == null) {
                                continue;
                            }
                            switch (targetStatus) {
                                case "0":
                                    {
                                        TextView textView1 = (TextView) _$_findCachedViewById(R.id.tvSecondStandardState);
                                        Intrinsics.checkExpressionValueIsNotNull(textView1, "tvSecondStandardState");
                                        textView1.setText("未达标");
                                        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvSecondStandardAmountLabel);
                                        Intrinsics.checkExpressionValueIsNotNull(textView2, "tvSecondStandardAmountLabel");
                                        textView2.setText("距达标金额：");
                                        TextView textView3 = (TextView) _$_findCachedViewById(R.id.tvSecondStandardAmount);
                                        Intrinsics.checkExpressionValueIsNotNull(textView3, "tvSecondStandardAmount");
                                        textView3.setText(merchantActivityDetailsInfoJzs.getTradeAmount());
                                        continue;
                                    }
                                case "1":
                                    {
                                        TextView textView1 = (TextView) _$_findCachedViewById(R.id.tvSecondStandardState);
                                        Intrinsics.checkExpressionValueIsNotNull(textView1, "tvSecondStandardState");
                                        textView1.setText("已达标");
                                        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvSecondStandardAmountLabel);
                                        Intrinsics.checkExpressionValueIsNotNull(textView2, "tvSecondStandardAmountLabel");
                                        textView2.setText("达标返现金额：");
                                        TextView textView3 = (TextView) _$_findCachedViewById(R.id.tvSecondStandardAmount);
                                        Intrinsics.checkExpressionValueIsNotNull(textView3, "tvSecondStandardAmount");
                                        textView3.setText(merchantActivityDetailsInfoJzs.getTradeAmount());
                                        continue;
                                    }
                                case "2":
                                    {
                                        TextView textView1 = (TextView) _$_findCachedViewById(R.id.tvSecondStandardState);
                                        Intrinsics.checkExpressionValueIsNotNull(textView1, "tvSecondStandardState");
                                        textView1.setText("已过期");
                                        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.rlSecondStandardAmount);
                                        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rlSecondStandardAmount");
                                        ViewExtKt.hide(relativeLayout);
                                        continue;
                                    }
                                default:
                                    continue;
                            }
                        }
                    // Stage "4" applies the same mapping to the views named FourthStandard. No
                    // case follows this one.
                    case "4":
                        {
                            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.llFourthStandard);
                            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "llFourthStandard");
                            ViewExtKt.show(linearLayout);
                            TextView textView = (TextView) _$_findCachedViewById(R.id.tvFourthStandardTime);
                            Intrinsics.checkExpressionValueIsNotNull(textView, "tvFourthStandardTime");
                            textView.setText("达标截止时间：" + merchantActivityDetailsInfoJzs.getTargetEndTime());
                            String targetStatus = merchantActivityDetailsInfoJzs.getTargetStatus();
                            if (targetStatus == null) {
                                continue;
                            }
                            switch (targetStatus) {
                                case "0":
                                    {
                                        TextView textView1 = (TextView) _$_findCachedViewById(R.id.tvFourthStandardState);
                                        Intrinsics.checkExpressionValueIsNotNull(textView1, "tvFourthStandardState");
                                        textView1.setText("未达标");
                                        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvFourthStandardAmountLabel);
                                        Intrinsics.checkExpressionValueIsNotNull(textView2, "tvFourthStandardAmountLabel");
                                        textView2.setText("距达标金额：");
                                        TextView textView3 = (TextView) _$_findCachedViewById(R.id.tvFourthStandardAmount);
                                        Intrinsics.checkExpressionValueIsNotNull(textView3, "tvFourthStandardAmount");
                                        textView3.setText(merchantActivityDetailsInfoJzs.getTradeAmount());
                                        continue;
                                    }
                                case "1":
                                    {
                                        TextView textView1 = (TextView) _$_findCachedViewById(R.id.tvFourthStandardState);
                                        Intrinsics.checkExpressionValueIsNotNull(textView1, "tvFourthStandardState");
                                        textView1.setText("已达标");
                                        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvFourthStandardAmountLabel);
                                        Intrinsics.checkExpressionValueIsNotNull(textView2, "tvFourthStandardAmountLabel");
                                        textView2.setText("达标返现金额：");
                                        TextView textView3 = (TextView) _$_findCachedViewById(R.id.tvFourthStandardAmount);
                                        Intrinsics.checkExpressionValueIsNotNull(textView3, "tvFourthStandardAmount");
                                        textView3.setText(merchantActivityDetailsInfoJzs.getTradeAmount());
                                        continue;
                                    }
                                case "2":
                                    {
                                        TextView textView1 = (TextView) _$_findCachedViewById(R.id.tvFourthStandardState);
                                        Intrinsics.checkExpressionValueIsNotNull(textView1, "tvFourthStandardState");
                                        textView1.setText("已过期");
                                        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.rlFourthStandardAmount);
                                        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rlFourthStandardAmount");
                                        ViewExtKt.hide(relativeLayout);
                                        continue;
                                    }
                                default:
                                    continue;
                            }
                        }
                    // Stages outside "1" to "4" skip the record without touching any view.
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Looks up a view by id once and caches it. The first call for an id runs findViewById and
     * stores the result, and later calls read the map. A null result is stored too, but get
     * returns null for it as well, so that lookup repeats on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        // Layout resource supplying every id looked up in this activity.
        return R.layout.activity_merchants_details_jzs;
    }
}
