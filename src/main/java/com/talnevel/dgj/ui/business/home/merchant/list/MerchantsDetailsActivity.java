/*
 * Shows one merchant's activity details screen. The shop id and name arrive as intent extras, and
 * setupAgentWeb titles the page and calls loadActivityDetails, which sends a CommonShopIdReq
 * through the lazily built merchant model with start, success and error callbacks. On success the
 * response's result goes to showActivityDetails. It picks a branch by device number, activityType
 * and q3ActivityType, and hands off to renderers that fill or reveal views in the layout. Views
 * are found through a per-activity HashMap cache, and the right-hand title text opens
 * MachineBindRecordActivity with the same shop id and name.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.service.MerchantApiImpl;
import app.service.MerchantService;

import app.callback.CallbackDispatcher;
import app.core.AmountFormatter;
import app.ui.attrs.ViewIds;
import app.ui.helpers.ContextExtKt;
import app.ui.helpers.ViewExtKt;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.response.MerchantActivityDetailsInfo;
import com.talnevel.dgj.entity.response.MerchantActivityDetailsResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.HashMap;
import java.util.List;


import kotlin.Lazy;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import exception.ApiException;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

/**
 * Screen state is the two intent strings, the lazy model holder and the view cache. Most render
 * steps look views up through Intrinsics.checkExpressionValueIsNotNull, which throws if a
 * looked-up view is null, so the layout must contain every id they touch.
 */
public final class MerchantsDetailsActivity extends UenBaseActivity {
    /**
     * Property metadata for the lazily created model; getMerchantModel indexes entry 0, matching
     * the single lazy field mModel$delegate.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(MerchantsDetailsActivity.class), "mModel",
            "getMModel()Lcom/talnevel/dgj/service/model/IMerchantModel;"))};
    /**
     * Set from the "id" extra, with an empty string when the extra is absent. It stays null if the
     * activity has no intent, and loadActivityDetails then sends no request.
     */
    public String shopId;
    /**
     * Set from the "name" extra with the same empty-string fallback; used as the page title and
     * passed on to the bind-record screen.
     */
    public String shopName;
    /**
     * Created on the first lookup by _$_findCachedViewById and keyed by view id. Nothing here
     * clears it, so it keeps its entries for the life of the activity.
     */
    public HashMap _$_findViewCache;
    /**
     * Lazy holder whose first getValue runs MerchantModelProvider, so the API object is built
     * once, on the first getMerchantModel call, with this activity as its argument.
     */
    public final Lazy mModel$delegate;

    @Override
    public int getLayoutId() {
        return com.talnevel.sxzfzs.R.layout.activity_merchants_details;
    }

    public MerchantsDetailsActivity() {
        // Creates the merchant model lazily on first use.
        final class MerchantModelProvider extends Lambda<MerchantApiImpl> implements Function0<MerchantApiImpl> {
            @Override
            public final MerchantApiImpl invoke() {
                return new MerchantApiImpl(MerchantsDetailsActivity.this);
            }

            public MerchantModelProvider() {
                super(0);
            }
        }
        // LazyKt.lazy without a mode argument uses synchronized initialization, so concurrent
        // first calls still produce a single MerchantApiImpl.
        mModel$delegate = LazyKt.lazy(new MerchantModelProvider());
    }

    /**
     * Static accessor used by the click listener in initViews to read the field through the
     * activity instance; returns null if readIntentExtras found no intent.
     */
    public static final String getShopId(MerchantsDetailsActivity merchantsDetailsActivity) {
        return merchantsDetailsActivity.shopId;
    }

    public static final String getShopName(MerchantsDetailsActivity merchantsDetailsActivity) {
        return merchantsDetailsActivity.shopName;
    }

    /**
     * Target of the success callback; passes the possibly null result straight to
     * showActivityDetails, which ignores null.
     */
    public static final void onDetailsLoaded(MerchantsDetailsActivity merchantsDetailsActivity, MerchantActivityDetailsResponse merchantActivityDetailsResponse) {
        merchantsDetailsActivity.showActivityDetails(merchantActivityDetailsResponse);
    }

    /**
     * Copies the "id" and "name" string extras into shopId and shopName. A missing extra becomes
     * "", so a present intent always leaves both fields non-null.
     */
    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            String stringExtra = intent.getStringExtra("id");
            if (stringExtra == null) {
                stringExtra = "";
            }
            this.shopId = stringExtra;
            String stringExtra2 = intent.getStringExtra("name");
            if (stringExtra2 == null) {
                stringExtra2 = "";
            }
            this.shopName = stringExtra2;
        }
    }

    @Override
    public void initViews() {
        // The listener is attached only when tvRight is found, so a layout without it simply has
        // no click action instead of failing.
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvRight);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MerchantsDetailsActivity activity = MerchantsDetailsActivity.this;
                    // Starts MachineBindRecordActivity with extras "shopId" and "shopName" read at
                    // click time, so the values current when the user taps are the ones sent.
                    AnkoInternals.internalStartActivity(activity, MachineBindRecordActivity.class,
                            new Pair[]{TuplesKt.to("shopId", getShopId(activity)),
                            TuplesKt.to("shopName", getShopName(MerchantsDetailsActivity.this))});
                }
            });
        }
    }

    /**
     * Fills the title bar, then starts the network load. Unlike the null check in initViews,
     * checkExpressionValueIsNotNull throws here if tvCenter or tvRight is missing.
     */
    @Override
    public void setupAgentWeb() {
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvCenter);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvCenter");
        textView.setText(this.shopName);
        TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.tvRight);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tvRight");
        textView2.setText("绑定记录  ");
        // This is the only call site of loadActivityDetails, so the details are fetched once per
        // call of setupAgentWeb.
        loadActivityDetails();
    }

    /**
     * Sends one details request for shopId. RequestCallbacks is a function of a CallbackDispatcher
     * that registers three handlers: one shows the loader on start, and the other two hide it on
     * success or error before rendering or toasting.
     */
    public final void loadActivityDetails() {
        String str = this.shopId;
        // A null shopId means readIntentExtras had no intent. The method then returns with no
        // request and no loader, and the screen stays unfilled. An empty shopId is still sent.
        if (str != null) {
            // Request callbacks: loading indicator, result display and error toast.
            final class RequestCallbacks extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    // Untyped bridge required by Function1: it casts the argument to
                    // CallbackDispatcher, runs the typed invoke and returns Unit.
                    invoke((CallbackDispatcher) o);
                    return Unit.INSTANCE;
                }

                /**
                 * Registers handlers in the order start, success, error. Each is a separate
                 * Function1 whose untyped invoke casts and forwards like this one.
                 */
                public final void invoke(CallbackDispatcher<CommonResponse<MerchantActivityDetailsResponse>> dispatcher) {
                    final class StartHandler extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object o) {
                            invoke((Disposable) o);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(Disposable event) {
                            // The Disposable passed in is not kept. The loader uses the base class
                            // defaults and is closed only by dismissLoading in the success or
                            // error handler.
                            UenBaseActivity.showLoadingDefault(MerchantsDetailsActivity.this, null, 1, null);
                        }

                        public StartHandler() {
                            super(1);
                        }
                    }
                    dispatcher.onStart(new StartHandler());
                    final class SuccessHandler extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object o) {
                            invoke((CommonResponse) o);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(CommonResponse<MerchantActivityDetailsResponse> it) {
                            // The loader is dismissed before rendering, so it is already gone even
                            // if a render step throws on a missing view.
                            MerchantsDetailsActivity.this.dismissLoading();
                            // getResult may be null, in which case showActivityDetails leaves
                            // every view unchanged.
                            MerchantsDetailsActivity.onDetailsLoaded(MerchantsDetailsActivity.this, it.getResult());
                        }

                        public SuccessHandler() {
                            super(1);
                        }
                    }
                    dispatcher.onSuccess(new SuccessHandler());
                    final class FailHandler extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object o) {
                            invoke((ApiException) o);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(ApiException error) {
                            // Dismisses first, so a null error still closes the loader even though
                            // no toast is shown.
                            MerchantsDetailsActivity.this.dismissLoading();
                            if (error != null) {
                                MerchantsDetailsActivity activity = MerchantsDetailsActivity.this;
                                // Uses toString rather than a message getter, so the toast shows
                                // whatever ApiException's toString produces; Throwable's default
                                // puts the class name before the message.
                                String message = error.toString();
                                Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        }

                        public FailHandler() {
                            super(1);
                        }
                    }
                    dispatcher.onError(new FailHandler());
                }

                public RequestCallbacks() {
                    super(1);
                }
            }
            // Wraps shopId in a CommonShopIdReq; getMerchantModel builds the model through the
            // lazy delegate if this is its first use.
            getMerchantModel().getMerchantActivityDetails(new CommonShopIdReq(str), new RequestCallbacks());
        }
    }

    /**
     * A null response does nothing, and an empty devNo shows the not-bound text. Type "2" shows
     * common info, the no-deposit icon and target records; type "1" shows common info, the deposit
     * icon and a deposit view. Any other type, null included, shows the device number with the
     * no-activity suffix: devNo "X" with activityType "3" gives "机具号：X（无活动）".
     */
    @SuppressLint({"SetTextI18n"})
    public final void showActivityDetails(MerchantActivityDetailsResponse merchantActivityDetailsResponse) {
        if (merchantActivityDetailsResponse != null) {
            if (!TextUtils.isEmpty(merchantActivityDetailsResponse.getDevNo())) {
                String activityType = merchantActivityDetailsResponse.getActivityType();
                if (activityType != null) {
                    // String switch: hashCode narrows the case ("1" hashes to 49, "2" to 50) and
                    // equals confirms it, since different strings can share a hash.
                    int hashCode = activityType.hashCode();
                    if (hashCode != 49) {
                        if (hashCode == 50 && activityType.equals("2")) {
                            showCommonActivityInfo(merchantActivityDetailsResponse);
                            ((ImageView) _$_findCachedViewById(ViewIds.ivActivityType)).setImageResource(com.talnevel.sxzfzs.R.drawable.activity_no_deposit);
                            // q3ActivityType "1" renders only the first target record through
                            // showStandardTargetRecords. Any other value, null included, lists
                            // every record with showTargetRecords.
                            if (Intrinsics.areEqual(merchantActivityDetailsResponse.getQ3ActivityType(), "1")) {
                                showStandardTargetRecords(merchantActivityDetailsResponse);
                                return;
                            } else {
                                // targetRec may be null or empty; showTargetRecords then only
                                // clears the list.
                                showTargetRecords(merchantActivityDetailsResponse.getTargetRec());
                                return;
                            }
                        }
                    } else if (activityType.equals("1")) {
                        showCommonActivityInfo(merchantActivityDetailsResponse);
                        ((ImageView) _$_findCachedViewById(ViewIds.ivActivityType)).setImageResource(com.talnevel.sxzfzs.R.drawable.activity_deposit);
                        // Same q3ActivityType split as the no-deposit branch, here choosing
                        // between the Q3 and the plain deposit renderer.
                        if (Intrinsics.areEqual(merchantActivityDetailsResponse.getQ3ActivityType(), "1")) {
                            showDepositActivityQ3(merchantActivityDetailsResponse);
                            return;
                        } else {
                            showDepositActivity(merchantActivityDetailsResponse);
                            return;
                        }
                    }
                }
                // Reached when activityType is null or matches neither "1" nor "2"; both known
                // branches return before this.
                TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvIsBindingMachine);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvIsBindingMachine");
                textView.setText("机具号：" + merchantActivityDetailsResponse.getDevNo() + "（无活动）");
                return;
            }
            // Reached only when devNo is null or empty, which TextUtils.isEmpty treats alike.
            TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.tvIsBindingMachine);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "tvIsBindingMachine");
            textView2.setText("暂未绑定机具");
        }
    }

    /**
     * Rebuilds llStandardList with one inflated row per record, in list order. Clearing first
     * means a second call replaces the rows instead of appending to them.
     */
    public final void showTargetRecords(List<MerchantActivityDetailsInfo> list) {
        ((LinearLayout) _$_findCachedViewById(ViewIds.llStandardList)).removeAllViews();
        // A null or empty list leaves the container empty after the clear.
        if (list != null && !list.isEmpty()) {
            for (MerchantActivityDetailsInfo merchantActivityDetailsInfo : list) {
                // Each row is a fresh inflation with the same child ids, so its children are found
                // on the row itself; the activity-level cache, keyed by id alone, would return one
                // shared view for every row.
                View inflateLayout = ContextExtKt.inflateLayout(this, com.talnevel.sxzfzs.R.layout.view_merchants_standard);
                TextView textView = (TextView) inflateLayout.findViewById(ViewIds.tvStage);
                if (textView != null) {
                    // Stage "1" reads "首次" (first). Any other stage is wrapped as "第"+stage+"次",
                    // so stage "3" gives "第3次" and a null stage gives "第null次".
                    textView.setText(Intrinsics.areEqual(merchantActivityDetailsInfo.getStage(), "1") ? "首次" : "第" + merchantActivityDetailsInfo.getStage() + "次");
                }
                TextView textView2 = (TextView) inflateLayout.findViewById(ViewIds.tvTargetEndTime);
                if (textView2 != null) {
                    textView2.setText("达标截止时间：" + merchantActivityDetailsInfo.getTargetEndTime());
                }
                // Status "0" is not reached, with the remaining distance. Status "1" is reached,
                // with the cashback unless stage is "2". Status "2" is expired, with the amount
                // row hidden. A null or other status keeps the row's layout defaults, and the row
                // is still added.
                String targetStatus = merchantActivityDetailsInfo.getTargetStatus();
                if (targetStatus != null) {
                    int hashCode = targetStatus.hashCode();
                    if (hashCode != 48) {
                        if (hashCode != 49) {
                            if (hashCode == 50 && targetStatus.equals("2")) {
                                TextView textView3 = (TextView) inflateLayout.findViewById(ViewIds.tvTargetStatus);
                                if (textView3 != null) {
                                    textView3.setText("已过期");
                                }
                                RelativeLayout relativeLayout = (RelativeLayout) inflateLayout.findViewById(ViewIds.rlAmount);
                                if (relativeLayout != null) {
                                    ViewExtKt.hide(relativeLayout);
                                }
                            }
                        } else if (targetStatus.equals("1")) {
                            TextView textView4 = (TextView) inflateLayout.findViewById(ViewIds.tvTargetStatus);
                            if (textView4 != null) {
                                textView4.setText("已达标");
                            }
                            // For a reached record in stage "2" the amount row is hidden instead
                            // of showing a cashback figure; every other reached stage shows
                            // totalCashbackAmount.
                            if (Intrinsics.areEqual(merchantActivityDetailsInfo.getStage(), "2")) {
                                RelativeLayout relativeLayout2 = (RelativeLayout) inflateLayout.findViewById(ViewIds.rlAmount);
                                if (relativeLayout2 != null) {
                                    ViewExtKt.hide(relativeLayout2);
                                }
                            } else {
                                TextView textView5 = (TextView) inflateLayout.findViewById(ViewIds.tvAmountLabel);
                                if (textView5 != null) {
                                    textView5.setText("达标返现金额：");
                                }
                                TextView textView6 = (TextView) inflateLayout.findViewById(ViewIds.tvAmount);
                                if (textView6 != null) {
                                    textView6.setText(AmountFormatter.instance.formatAmountRoundUp(merchantActivityDetailsInfo.getTotalCashbackAmount()));
                                }
                            }
                        }
                    } else if (targetStatus.equals("0")) {
                        TextView textView7 = (TextView) inflateLayout.findViewById(ViewIds.tvTargetStatus);
                        if (textView7 != null) {
                            textView7.setText("未达标");
                        }
                        TextView textView8 = (TextView) inflateLayout.findViewById(ViewIds.tvAmountLabel);
                        if (textView8 != null) {
                            textView8.setText("距达标金额：");
                        }
                        TextView textView9 = (TextView) inflateLayout.findViewById(ViewIds.tvAmount);
                        if (textView9 != null) {
                            textView9.setText(AmountFormatter.instance.formatAmountRoundUp(merchantActivityDetailsInfo.getDistanceTargetAmount()));
                        }
                    }
                }
                ((LinearLayout) _$_findCachedViewById(ViewIds.llStandardList)).addView(inflateLayout);
            }
        }
    }

    /**
     * Renders the non-Q3 deposit activity in two parts. First comes the activation block driven by
     * depositStatus. Then comes the deposit block, which is always shown and filled with four
     * amounts before depositTargetStatus picks which extra label row to reveal.
     */
    public final void showDepositActivity(MerchantActivityDetailsResponse merchantActivityDetailsResponse) {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.llActivation);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "llActivation");
        ViewExtKt.show(linearLayout);
        // "1" shows activated and reveals the cashback row plus the refund-deadline text built
        // from targetEndTime; "0" shows pending. Null or other values leave tvActivationState as
        // the layout has it.
        String depositStatus = merchantActivityDetailsResponse.getDepositStatus();
        if (depositStatus != null) {
            int hashCode = depositStatus.hashCode();
            if (hashCode != 48) {
                if (hashCode == 49 && depositStatus.equals("1")) {
                    TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvActivationState);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "tvActivationState");
                    textView.setText("已激活");
                    RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(ViewIds.rlActivationCashBackAmount);
                    Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rlActivationCashBackAmount");
                    ViewExtKt.show(relativeLayout);
                    TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.tvActivationCashBackAmount);
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "tvActivationCashBackAmount");
                    textView2.setText(AmountFormatter.instance.formatAmountRoundUp(merchantActivityDetailsResponse.getDepositCashbackAmount()));
                    TextView textView3 = (TextView) _$_findCachedViewById(ViewIds.tvDepositRefundTime);
                    Intrinsics.checkExpressionValueIsNotNull(textView3, "tvDepositRefundTime");
                    ViewExtKt.show(textView3);
                    TextView textView4 = (TextView) _$_findCachedViewById(ViewIds.tvDepositRefundTime);
                    Intrinsics.checkExpressionValueIsNotNull(textView4, "tvDepositRefundTime");
                    textView4.setText("押金退还达标截止时间：" + merchantActivityDetailsResponse.getTargetEndTime());
                }
            } else if (depositStatus.equals("0")) {
                TextView textView5 = (TextView) _$_findCachedViewById(ViewIds.tvActivationState);
                Intrinsics.checkExpressionValueIsNotNull(textView5, "tvActivationState");
                textView5.setText("待激活");
            }
        }
        // Runs for every depositStatus, null included, so the four amount fields are always
        // overwritten.
        LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(ViewIds.rlDepositLabel);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "rlDepositLabel");
        ViewExtKt.show(linearLayout2);
        TextView textView6 = (TextView) _$_findCachedViewById(ViewIds.tvRemainAmount);
        Intrinsics.checkExpressionValueIsNotNull(textView6, "tvRemainAmount");
        // One AmountFormatter instance formats all four amounts with formatAmountRoundUp.
        AmountFormatter instance = AmountFormatter.instance;
        textView6.setText(instance.formatAmountRoundUp(merchantActivityDetailsResponse.getRemainAmount()));
        TextView textView7 = (TextView) _$_findCachedViewById(ViewIds.tvDepositAmount);
        Intrinsics.checkExpressionValueIsNotNull(textView7, "tvDepositAmount");
        textView7.setText(instance.formatAmountRoundUp(merchantActivityDetailsResponse.getDepositAmount()));
        TextView textView8 = (TextView) _$_findCachedViewById(ViewIds.tvDepositShopReturn);
        Intrinsics.checkExpressionValueIsNotNull(textView8, "tvDepositShopReturn");
        textView8.setText(instance.formatAmountRoundUp(merchantActivityDetailsResponse.getDepositShopReturn()));
        TextView textView9 = (TextView) _$_findCachedViewById(ViewIds.tvDepositAgentReturn);
        Intrinsics.checkExpressionValueIsNotNull(textView9, "tvDepositAgentReturn");
        textView9.setText(instance.formatAmountRoundUp(merchantActivityDetailsResponse.getDepositAgentReturn()));
        // At most one extra row is revealed: "0" the remaining amount, "1" the refunded label, "2"
        // the deducted deposit row. Nothing here hides a row, so any row shown by an earlier call
        // stays visible.
        String depositTargetStatus = merchantActivityDetailsResponse.getDepositTargetStatus();
        if (depositTargetStatus != null) {
            // Each case returns because nothing follows the switch; a hash match whose equals
            // check fails also just returns.
            switch (depositTargetStatus.hashCode()) {
                case 48:
                    if (depositTargetStatus.equals("0")) {
                        TextView textView10 = (TextView) _$_findCachedViewById(ViewIds.tvDepositTargetStatus);
                        Intrinsics.checkExpressionValueIsNotNull(textView10, "tvDepositTargetStatus");
                        textView10.setText("未达标");
                        RelativeLayout relativeLayout2 = (RelativeLayout) _$_findCachedViewById(ViewIds.rlRemainAmountLabel);
                        Intrinsics.checkExpressionValueIsNotNull(relativeLayout2, "rlRemainAmountLabel");
                        ViewExtKt.show(relativeLayout2);
                        return;
                    }
                    return;
                case 49:
                    if (depositTargetStatus.equals("1")) {
                        TextView textView11 = (TextView) _$_findCachedViewById(ViewIds.tvDepositTargetStatus);
                        Intrinsics.checkExpressionValueIsNotNull(textView11, "tvDepositTargetStatus");
                        textView11.setText("押金已退");
                        LinearLayout linearLayout3 = (LinearLayout) _$_findCachedViewById(ViewIds.llDepositRefundLabel);
                        Intrinsics.checkExpressionValueIsNotNull(linearLayout3, "llDepositRefundLabel");
                        ViewExtKt.show(linearLayout3);
                        return;
                    }
                    return;
                case 50:
                    if (depositTargetStatus.equals("2")) {
                        TextView textView12 = (TextView) _$_findCachedViewById(ViewIds.tvDepositTargetStatus);
                        Intrinsics.checkExpressionValueIsNotNull(textView12, "tvDepositTargetStatus");
                        textView12.setText("押金已扣");
                        RelativeLayout relativeLayout3 = (RelativeLayout) _$_findCachedViewById(ViewIds.rlDepositAmountLabel);
                        Intrinsics.checkExpressionValueIsNotNull(relativeLayout3, "rlDepositAmountLabel");
                        ViewExtKt.show(relativeLayout3);
                        return;
                    }
                    return;
            }
        }
    }

    /**
     * Renders the Q3 deposit activity: an optional pseudo-activation marker, the activation cutoff
     * row built from cashbackEndTime, then the activation block by depositStatus. Unlike
     * showDepositActivity, it never reveals the deposit amounts block.
     */
    public final void showDepositActivityQ3(MerchantActivityDetailsResponse merchantActivityDetailsResponse) {
        // The marker is shown only for tradeActivationStatus "1"; for any other value it keeps its
        // layout visibility.
        if (Intrinsics.areEqual(merchantActivityDetailsResponse.getTradeActivationStatus(), "1")) {
            ImageView imageView = (ImageView) _$_findCachedViewById(ViewIds.ivPseudoActivation);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "ivPseudoActivation");
            ViewExtKt.show(imageView);
        }
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(ViewIds.ActivationCutoffTime);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "ActivationCutoffTime");
        ViewExtKt.show(relativeLayout);
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvActivationCutoffTime);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvActivationCutoffTime");
        textView.setText("激活截止时间：" + merchantActivityDetailsResponse.getCashbackEndTime());
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.llActivation);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "llActivation");
        ViewExtKt.show(linearLayout);
        // "2" shows expired, "1" shows activated with the cashback and possibly the period block,
        // and "0" shows pending. Null or other values leave the state text unset.
        String depositStatus = merchantActivityDetailsResponse.getDepositStatus();
        if (depositStatus != null) {
            int hashCode = depositStatus.hashCode();
            if (hashCode != 48) {
                if (hashCode != 49) {
                    if (hashCode == 50 && depositStatus.equals("2")) {
                        TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.tvActivationState);
                        Intrinsics.checkExpressionValueIsNotNull(textView2, "tvActivationState");
                        textView2.setText("已过期");
                    }
                } else if (depositStatus.equals("1")) {
                    TextView textView3 = (TextView) _$_findCachedViewById(ViewIds.tvActivationState);
                    Intrinsics.checkExpressionValueIsNotNull(textView3, "tvActivationState");
                    textView3.setText("已激活");
                    RelativeLayout relativeLayout2 = (RelativeLayout) _$_findCachedViewById(ViewIds.rlActivationCashBackAmount);
                    Intrinsics.checkExpressionValueIsNotNull(relativeLayout2, "rlActivationCashBackAmount");
                    ViewExtKt.show(relativeLayout2);
                    TextView textView4 = (TextView) _$_findCachedViewById(ViewIds.tvActivationCashBackAmount);
                    Intrinsics.checkExpressionValueIsNotNull(textView4, "tvActivationCashBackAmount");
                    textView4.setText(AmountFormatter.instance.formatAmountRoundUp(merchantActivityDetailsResponse.getDepositCashbackAmount()));
                    // The period block is shown only for tradeActivationStatus "1" or "0". For
                    // example, realTargetLine 30 gives "入网30天内交易额", with applyNinetyAmount
                    // formatted beside it and applyNinetyTime appended after "截止时间：".
                    if (Intrinsics.areEqual(merchantActivityDetailsResponse.getTradeActivationStatus(), "1") || Intrinsics.areEqual(merchantActivityDetailsResponse.getTradeActivationStatus(), "0")) {
                        LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(ViewIds.ll90Days);
                        Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "ll90Days");
                        ViewExtKt.show(linearLayout2);
                        TextView textView5 = (TextView) _$_findCachedViewById(ViewIds.tvRealTargetLine);
                        Intrinsics.checkExpressionValueIsNotNull(textView5, "tvRealTargetLine");
                        textView5.setText("入网" + merchantActivityDetailsResponse.getRealTargetLine() + "天内交易额");
                        TextView textView6 = (TextView) _$_findCachedViewById(ViewIds.tv90DaysAmount);
                        Intrinsics.checkExpressionValueIsNotNull(textView6, "tv90DaysAmount");
                        textView6.setText(AmountFormatter.instance.formatAmountRoundUp(merchantActivityDetailsResponse.getApplyNinetyAmount()));
                        TextView textView7 = (TextView) _$_findCachedViewById(ViewIds.tv90DaysTime);
                        Intrinsics.checkExpressionValueIsNotNull(textView7, "tv90DaysTime");
                        textView7.setText("截止时间：" + merchantActivityDetailsResponse.getApplyNinetyTime());
                    }
                }
            } else if (depositStatus.equals("0")) {
                TextView textView8 = (TextView) _$_findCachedViewById(ViewIds.tvActivationState);
                Intrinsics.checkExpressionValueIsNotNull(textView8, "tvActivationState");
                textView8.setText("待激活");
            }
        }
    }

    /**
     * Shared by both activity types: hides the not-bound text, reveals the scroll container of
     * activity views and shows sumAmount. It uses formatDouble here, unlike the
     * formatAmountRoundUp used for the other amounts.
     */
    public final void showCommonActivityInfo(MerchantActivityDetailsResponse merchantActivityDetailsResponse) {
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvIsBindingMachine);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvIsBindingMachine");
        ViewExtKt.hide(textView);
        ScrollView scrollView = (ScrollView) _$_findCachedViewById(ViewIds.svActivityLabel);
        Intrinsics.checkExpressionValueIsNotNull(scrollView, "svActivityLabel");
        ViewExtKt.show(scrollView);
        TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.tvSumAmount);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tvSumAmount");
        textView2.setText(AmountFormatter.instance.formatDouble(merchantActivityDetailsResponse.getSumAmount()));
    }

    /**
     * Q3 variant of the target list. It accepts a null response, shows the pseudo-activation
     * marker for tradeActivationStatus "1", and renders only the first record of targetRec, always
     * labelled "首次" whatever its stage.
     */
    public final void showStandardTargetRecords(MerchantActivityDetailsResponse merchantActivityDetailsResponse) {
        List<MerchantActivityDetailsInfo> targetRec;
        if (Intrinsics.areEqual(merchantActivityDetailsResponse != null ? merchantActivityDetailsResponse.getTradeActivationStatus() : null, "1")) {
            ImageView imageView = (ImageView) _$_findCachedViewById(ViewIds.ivPseudoActivation);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "ivPseudoActivation");
            ViewExtKt.show(imageView);
        }
        ((LinearLayout) _$_findCachedViewById(ViewIds.llStandardList)).removeAllViews();
        // A null response, null list or empty list leaves llStandardList empty after the clear;
        // records after index 0 are never displayed.
        if (merchantActivityDetailsResponse != null && (targetRec = merchantActivityDetailsResponse.getTargetRec()) != null && !targetRec.isEmpty()) {
            MerchantActivityDetailsInfo merchantActivityDetailsInfo = (MerchantActivityDetailsInfo) targetRec.get(0);
            View inflateLayout = ContextExtKt.inflateLayout(this, com.talnevel.sxzfzs.R.layout.view_merchants_standard);
            TextView textView = (TextView) inflateLayout.findViewById(ViewIds.tvStage);
            if (textView != null) {
                textView.setText("首次");
            }
            TextView textView2 = (TextView) inflateLayout.findViewById(ViewIds.tvTargetEndTime);
            if (textView2 != null) {
                textView2.setText("达标截止时间：" + merchantActivityDetailsInfo.getTargetEndTime());
            }
            // Status handling matches showTargetRecords except in one case: a reached record
            // always shows its cashback amount, whatever its stage, and may also fill the
            // screen-level period block.
            String targetStatus = merchantActivityDetailsInfo.getTargetStatus();
            if (targetStatus != null) {
                int hashCode = targetStatus.hashCode();
                if (hashCode != 48) {
                    if (hashCode != 49) {
                        if (hashCode == 50 && targetStatus.equals("2")) {
                            TextView textView3 = (TextView) inflateLayout.findViewById(ViewIds.tvTargetStatus);
                            if (textView3 != null) {
                                textView3.setText("已过期");
                            }
                            RelativeLayout relativeLayout = (RelativeLayout) inflateLayout.findViewById(ViewIds.rlAmount);
                            if (relativeLayout != null) {
                                ViewExtKt.hide(relativeLayout);
                            }
                        }
                    } else if (targetStatus.equals("1")) {
                        TextView textView4 = (TextView) inflateLayout.findViewById(ViewIds.tvTargetStatus);
                        if (textView4 != null) {
                            textView4.setText("已达标");
                        }
                        TextView textView5 = (TextView) inflateLayout.findViewById(ViewIds.tvAmountLabel);
                        if (textView5 != null) {
                            textView5.setText("达标返现金额：");
                        }
                        TextView textView6 = (TextView) inflateLayout.findViewById(ViewIds.tvAmount);
                        if (textView6 != null) {
                            textView6.setText(AmountFormatter.instance.formatAmountRoundUp(merchantActivityDetailsInfo.getTotalCashbackAmount()));
                        }
                        // The period block belongs to the screen, not to the inflated row, and is
                        // filled from response fields. The response is non-null here because the
                        // enclosing check required it.
                        if (Intrinsics.areEqual(merchantActivityDetailsResponse.getTradeActivationStatus(), "1") || Intrinsics.areEqual(merchantActivityDetailsResponse.getTradeActivationStatus(), "0")) {
                            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.ll90Days);
                            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "ll90Days");
                            ViewExtKt.show(linearLayout);
                            TextView textView7 = (TextView) _$_findCachedViewById(ViewIds.tvRealTargetLine);
                            Intrinsics.checkExpressionValueIsNotNull(textView7, "tvRealTargetLine");
                            textView7.setText("入网" + merchantActivityDetailsResponse.getRealTargetLine() + "天内交易额");
                            TextView textView8 = (TextView) _$_findCachedViewById(ViewIds.tv90DaysAmount);
                            Intrinsics.checkExpressionValueIsNotNull(textView8, "tv90DaysAmount");
                            textView8.setText(AmountFormatter.instance.formatAmountRoundUp(merchantActivityDetailsResponse.getApplyNinetyAmount()));
                            TextView textView9 = (TextView) _$_findCachedViewById(ViewIds.tv90DaysTime);
                            Intrinsics.checkExpressionValueIsNotNull(textView9, "tv90DaysTime");
                            textView9.setText("截止时间：" + merchantActivityDetailsResponse.getApplyNinetyTime());
                        }
                    }
                } else if (targetStatus.equals("0")) {
                    TextView textView10 = (TextView) inflateLayout.findViewById(ViewIds.tvTargetStatus);
                    if (textView10 != null) {
                        textView10.setText("未达标");
                    }
                    TextView textView11 = (TextView) inflateLayout.findViewById(ViewIds.tvAmountLabel);
                    if (textView11 != null) {
                        textView11.setText("距达标金额：");
                    }
                    TextView textView12 = (TextView) inflateLayout.findViewById(ViewIds.tvAmount);
                    if (textView12 != null) {
                        textView12.setText(AmountFormatter.instance.formatAmountRoundUp(merchantActivityDetailsInfo.getDistanceTargetAmount()));
                    }
                }
            }
            ((LinearLayout) _$_findCachedViewById(ViewIds.llStandardList)).addView(inflateLayout);
        }
    }

    // Looks up a view by id, caching the result.
    public View _$_findCachedViewById(int i) {
        // Creates the map on first use, so no cache exists until a view is looked up.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A stored null counts as a miss, so an id absent from the layout is looked up again on
        // every call, while views once found come from the map.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Returns the model held by mModel$delegate, creating it on the first call, cast to
     * MerchantService.
     */
    public final MerchantService getMerchantModel() {
        Lazy lazy = this.mModel$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (MerchantService) lazy.getValue();
    }
}
