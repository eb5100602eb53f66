/*
 * Shows the fee rates of one terminal. It reads the terminal number and type name from the
 * launching intent, fills the header, then requests the terminal's rates through a lazily created
 * TerminalApiClient. The request callback registers three listeners on a CallbackDispatcher: start
 * does nothing, success passes the response result to applyRates, and error shows a toast.
 * applyRates walks the fee list and writes each recognised trade type's rates into its own
 * TextViews, which are looked up through a small id-to-view cache. A separate section is shown
 * when CommonExtKt.hasYxf returns true.
 */
package com.talnevel.dgj.ui.business.money.terminal.rate;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.callback.CallbackDispatcher;
import exception.ApiException;
import app.ui.helpers.CommonExtKt;
import app.ui.helpers.ViewExtKt;
import app.ui.attrs.AppResources;
import app.service.TerminalApi;
import app.service.TerminalApiClient;
import app.session.UserCache;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.TerminalRateRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.TerminalRate;
import com.talnevel.dgj.entity.response.TerminalRateInfoResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TerminalRateInfoActivity extends UenBaseActivity {
    /**
     * Id-to-view cache, created on first use and filled on demand by findCachedView.
     */
    public HashMap viewCache;
    /**
     * The client is built on the first getTerminalModel call, not at construction, and is then
     * reused for the life of the activity.
     */
    public final Lazy terminalModel$delegate = LazyKt.lazy((Function0)(new Function0() {
        @Override
        public TerminalApiClient invoke() {
            return new TerminalApiClient(TerminalRateInfoActivity.this);
        }
    }));
    public String terminalNo;
    public String terminalTypeName;
    public static final KProperty[] terminalModelProperties = new KProperty[] {(KProperty)Reflection.property1((new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TerminalRateInfoActivity.class), "terminalModel", "getTerminalModel()Lcom/talnevel/dgj/service/model/ITerminalModel;")))};

    static {
        new Companion(null);
    }

    /**
     * Looks up a view once and remembers it. A missing id is stored as null, and because the null
     * check cannot tell it apart from an unseen id, later lookups for that id repeat findViewById.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View)this.viewCache.get(id);
        if (cachedView == null) {
            cachedView = findViewById(id);
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }

    /**
     * Returns the lazily created client typed as TerminalApi; the cast succeeds only if
     * TerminalApiClient is a TerminalApi.
     */
    public final TerminalApi getTerminalModel() {
        Lazy lazy = this.terminalModel$delegate;
        KProperty property = terminalModelProperties[0];
        return (TerminalApi)lazy.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_terminal_rate_info;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = this.getIntent();
        // Without an intent both fields stay null. setupAgentWeb then shows them as empty strings,
        // but the rate request still receives the raw, possibly null, terminal number.
        if (intent != null) {
            this.terminalNo = intent.getStringExtra("terminal_no");
            this.terminalTypeName = intent.getStringExtra("terminal_type_name");
        }

    }

    @Override
    public void initViews() {
    }

    @Override
    public void setupAgentWeb() {
        TextView textView = (TextView)this.findCachedView(AppResources.tvCenter);
        // checkExpressionValueIsNotNull throws if the cached lookup found no view, so every id
        // checked this way must exist in the layout.
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvCenter");
        textView.setText((CharSequence)"机具费率");
        textView = (TextView)this.findCachedView(AppResources.tvTerminalTypeName);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTerminalTypeName");
        String text = this.terminalTypeName;
        if (text == null) {
            text = "";
        }

        textView.setText((CharSequence)text);
        textView = (TextView)this.findCachedView(AppResources.tvTerminalNo);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTerminalNo");
        text = this.terminalNo;
        if (text == null) {
            text = "";
        }

        textView.setText((CharSequence)text);
        CommonResponse userInfoResponse;
        if (null != (userInfoResponse = UserCache.INSTANCE.getUserInfo())) {
            UserInfo userInfo;
            if (null != (userInfo = (UserInfo)userInfoResponse.getResult())) {
                String odName;
                if (null != (odName = userInfo.getOdName())) {
                    Intrinsics.areEqual(odName, "sxzfzgbp");
                }
            }
        }

        // The request is keyed only by the terminal number.
        TerminalRateRequest request = new TerminalRateRequest(this.terminalNo);
        // This function only configures the CallbackDispatcher handed to it by registering the
        // start, success and error listeners; results arrive later through those listeners.
        Function1 callback = (Function1)(new Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke((CallbackDispatcher)value);
                return Unit.INSTANCE;
            }

            public final void invoke(CallbackDispatcher dispatcher) {
                Intrinsics.checkParameterIsNotNull(dispatcher, "$receiver");
                dispatcher.setStartListener((Function1)NoOpHandler.instance);
                Function1 listener = (Function1)(new Function1() {
                    @Override
                    public Object invoke(Object value) {
                        this.invoke((CommonResponse)value);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(CommonResponse it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The response result is cast to TerminalRateInfoResponse before
                        // applyRates, which accepts null and then does nothing.
                        TerminalRateInfoActivity.this.applyRates((TerminalRateInfoResponse)it.getResult());
                    }
                });
                dispatcher.setNextListener(listener);
                listener = (Function1)(new Function1() {
                    @Override
                    public Object invoke(Object value) {
                        this.invoke((ApiException)value);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(ApiException e) {
                        Application application = TerminalRateInfoActivity.this.getApplication();
                        Intrinsics.checkExpressionValueIsNotNull(application, "application");
                        String message;
                        // Falls back to a fixed "failed to get terminal rate" message when no
                        // exception is given; otherwise the exception's toString is shown.
                        if (null == e || null == (message = e.toString())) {
                            message = "获取机具费率失败";
                        }

                        Toast.makeText(application, (CharSequence)message, Toast.LENGTH_SHORT).show();
                    }
                });
                dispatcher.setErrorListener(listener);
            }
        });
        this.getTerminalModel().getTerminalRate(request, callback);
        // The llYxf section keeps the visibility the layout gives it unless hasYxf returns true.
        if (CommonExtKt.hasYxf(this)) {
            LinearLayout layout;
            if (null != (layout = (LinearLayout)this.findCachedView(AppResources.llYxf))) {
                ViewExtKt.show(layout);
            }
        }

    }

    /**
     * Writes each fee-list entry's rates into the views for its trade type. The inner do-while
     * skips entries with a null trade type, an unmatched type writes nothing, and the method
     * returns when the iterator runs out. A null response or fee list leaves every view untouched.
     * If two entries share a type, the later one wins.
     */
    public final void applyRates(TerminalRateInfoResponse response) {
        String key;
        TextView textView;
        if (response != null) {
            Iterable feeList;
            if (null != (feeList = response.getFeeList())) {
                Iterator iterator = feeList.iterator();

                while(true) {
                    Object element;
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }

                        element = iterator.next();
                    } while(null == (key = ((TerminalRate)element).getTradeType()));

                    TextView view;
                    // Switches on the string's hashCode, then confirms with equals, so a different
                    // string with a colliding hash does nothing. For example, "10" hashes to
                    // 49*31+48 = 1567.
                    switch(key.hashCode()) {
                    case 1567:
                        if (key.equals("10")) {
                            textView = (TextView)this.findCachedView(AppResources.tvYXRate);
                            Intrinsics.checkExpressionValueIsNotNull(textView, "tvYXRate");
                            // Rates are shown as the fee value followed by a percent sign; the
                            // withdraw fee is shown as a bare number with no unit.
                            textView.setText((CharSequence)("" + ((TerminalRate)element).getCreditCardFee() + '%'));
                            textView = (TextView)this.findCachedView(AppResources.tvYXTakeCashServiceAmount);
                            Intrinsics.checkExpressionValueIsNotNull(textView, "tvYXTakeCashServiceAmount");
                            textView.setText((CharSequence)String.valueOf(((TerminalRate)element).getCreditCardWithdrawFee()));
                        }
                        break;
                    case 1598:
                        if (key.equals("20")) {
                            textView = (TextView)this.findCachedView(AppResources.tvT1DebitRate);
                            Intrinsics.checkExpressionValueIsNotNull(textView, "tvT1DebitRate");
                            textView.setText((CharSequence)("" + ((TerminalRate)element).getDebitCardFee() + '%'));
                            textView = (TextView)this.findCachedView(AppResources.tvT1CreditRate);
                            Intrinsics.checkExpressionValueIsNotNull(textView, "tvT1CreditRate");
                            textView.setText((CharSequence)("" + ((TerminalRate)element).getCreditCardFee() + '%'));
                        }
                        break;
                    case 1629:
                        if (key.equals("30")) {
                            view = (TextView)this.findCachedView(AppResources.tvT0Rate);
                            Intrinsics.checkExpressionValueIsNotNull(view, "tvT0Rate");
                            view.setText((CharSequence)("" + ((TerminalRate)element).getCreditCardFee() + '%'));
                            view = (TextView)this.findCachedView(AppResources.tvT0TakeCashServiceAmount);
                            Intrinsics.checkExpressionValueIsNotNull(view, "tvT0TakeCashServiceAmount");
                            view.setText((CharSequence)String.valueOf(((TerminalRate)element).getCreditCardWithdrawFee()));
                        }
                        break;
                    case 1632:
                        if (key.equals("33")) {
                            view = (TextView)this.findCachedView(AppResources.tvContactLessRate);
                            Intrinsics.checkExpressionValueIsNotNull(view, "tvContactLessRate");
                            view.setText((CharSequence)("" + ((TerminalRate)element).getCreditCardFee() + '%'));
                        }
                        break;
                    // Types 40 and 50 both write to tvWeChatOrAliPay, so whichever of them comes
                    // later in the list is the one shown.
                    case 1660:
                        if (key.equals("40")) {
                            view = (TextView)this.findCachedView(AppResources.tvWeChatOrAliPay);
                            Intrinsics.checkExpressionValueIsNotNull(view, "tvWeChatOrAliPay");
                            view.setText((CharSequence)("" + ((TerminalRate)element).getCreditCardFee() + '%'));
                        }
                        break;
                    case 1691:
                        if (key.equals("50")) {
                            view = (TextView)this.findCachedView(AppResources.tvWeChatOrAliPay);
                            Intrinsics.checkExpressionValueIsNotNull(view, "tvWeChatOrAliPay");
                            view.setText((CharSequence)("" + ((TerminalRate)element).getCreditCardFee() + '%'));
                        }
                        break;
                    // "90" hashes to 57*31+48 = 1815; its credit card fee fills tvUnionPay.
                    case 1815:
                        if (key.equals("90")) {
                            view = (TextView)this.findCachedView(AppResources.tvUnionPay);
                            Intrinsics.checkExpressionValueIsNotNull(view, "tvUnionPay");
                            view.setText((CharSequence)("" + ((TerminalRate)element).getCreditCardFee() + '%'));
                        }
                    }
                }
            }
        }

    }

    /**
     * Empty holder, created once in the static initializer, with no state or methods of its own.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
