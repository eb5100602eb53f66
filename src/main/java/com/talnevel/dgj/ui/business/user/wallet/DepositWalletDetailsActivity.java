/*
 * Shows a deposit-wallet screen: it fills a balance header, wires three navigation entries and
 * fetches the user's bound bank cards. Intent extras and the cached user record are read into
 * fields by readIntentExtras, and setupAgentWeb then renders the balance and starts the card
 * request. The request goes through a lazily built WithdrawalServiceImpl, whose callback
 * dispatcher gets start, success and error listeners that show or hide loading. Results accumulate
 * in bankCards, which the withdraw button checks before opening the withdraw screen.
 */
package com.talnevel.dgj.ui.business.user.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.callback.CallbackDispatcher;
import io.reactivex.disposables.Disposable;
import exception.ApiException;
import app.ui.helpers.ViewExtKt;

import app.ui.attrs.ViewIds;
import app.service.WithdrawalApi;
import app.service.WithdrawalServiceImpl;
import app.session.UserCache;

import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.BankCardListResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.service.balance.withdraw.DepositWithdrawActivity;
import com.talnevel.dgj.ui.business.user.wallet.deposit_manger.DepositAccountCardListActivity;
import com.talnevel.dgj.ui.business.wallet.daybook.DayBookActivity;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import kotlin.text.StringsKt;
import org.jetbrains.anko.internals.AnkoInternals;

public final class DepositWalletDetailsActivity extends UenBaseActivity {
    /**
     * Builds the withdrawal service only on first use, through WalletModelFactory, so the activity
     * is passed in at that point rather than at field initialisation.
     */
    public final Lazy walletModelLazy = LazyKt.lazy(new WalletModelFactory());
    /**
     * Raw "tablayout" extra, passed on unchanged to the day-book and withdraw screens; may be null
     * if the extra is absent.
     */
    public String tabLayout;
    /**
     * Raw "balance" extra shown as text; it is not parsed, so any string passes through to the
     * labels.
     */
    public String balance;
    /**
     * Stays null when the user cache holds no response or no result, which makes loadBankCards a
     * no-op.
     */
    public UserInfo userInfo;
    /**
     * Created on first findCachedView call; keys are boxed view ids.
     */
    public HashMap viewCache;
    /**
     * Filled by the success callback of loadBankCards; empty until that request returns, so the
     * withdraw button is refused while the load is pending or failed.
     */
    public ArrayList<BankCardListResponse> bankCards = new ArrayList<>();
    public static final KProperty[] propertyDescriptors = {Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(DepositWalletDetailsActivity.class), "wModel",
            "getWModel()Lcom/talnevel/dgj/service/model/IWithdrawalModel;"))};

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Must run before setupAgentWeb uses balance and loadBankCards uses userInfo; a missing cached
     * user just leaves userInfo null.
     */
    @Override
    public void readIntentExtras() {
        final Intent intent = getIntent();
        tabLayout = intent.getStringExtra("tablayout");
        balance = intent.getStringExtra("balance");
        UserCache userCache = UserCache.INSTANCE;
        final CommonResponse<UserInfo> cached = userCache.getUserInfo();
        if (cached != null) {
            final UserInfo it = cached.getResult();
            if (it != null) {
                userInfo = it;
            }
        }
    }

    /**
     * Each listener starts its target screen with an Anko pair array, one pair for day book and
     * withdraw, none for the card list.
     */
    @Override
    public void initViews() {
        ((TextView) findCachedView(ViewIds.tvDayBook)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View e) {
                final Class<DayBookActivity> targetClass = DayBookActivity.class;
                final DepositWalletDetailsActivity activity = DepositWalletDetailsActivity.this;
                final Pair[] destinationsParameters = new Pair[1];
                final Pair pair = TuplesKt.to("tablayout", access$getTabLayout$p(activity));
                final int index = 0;
                destinationsParameters[index] = pair;
                AnkoInternals.internalStartActivity(activity, targetClass, destinationsParameters);
            }
        });
        ((Button) findCachedView(ViewIds.btnWalletWithdraw)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View e) {
                final Collection cards = access$getBankCards$p(DepositWalletDetailsActivity.this);
                // A null or empty list leads to the toast branch, so withdrawing needs at least
                // one card loaded by loadBankCards.
                if (cards != null && !cards.isEmpty()) {
                    final Class<DepositWithdrawActivity> targetClass = DepositWithdrawActivity.class;
                    final DepositWalletDetailsActivity activity = DepositWalletDetailsActivity.this;
                    final Pair[] destinationsParameters = new Pair[1];
                    final Pair pair = TuplesKt.to("tablayout", access$getTabLayout$p(activity));
                    final int index = 0;
                    destinationsParameters[index] = pair;
                    AnkoInternals.internalStartActivity(activity, targetClass, destinationsParameters);
                } else {
                    // Short toast asking the user to bind a deposit card first.
                    final Toast toast = Toast.makeText(DepositWalletDetailsActivity.this, "请先绑定入账卡", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
        ((TextView) findCachedView(ViewIds.tvAccountCard)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View e) {
                // The card list screen gets no extras, unlike the other two targets.
                final Class<DepositAccountCardListActivity> targetClass = DepositAccountCardListActivity.class;
                final Pair[] destinationsParameters = new Pair[0];
                AnkoInternals.internalStartActivity(DepositWalletDetailsActivity.this, targetClass, destinationsParameters);
            }
        });
    }

    /**
     * Sets the title, fills both balance labels, unhides the withdraw button, withdrawable label
     * and card entry, then triggers the card fetch.
     */
    @Override
    public void setupAgentWeb() {
        TextView textView = (TextView) findCachedView(ViewIds.tvCenter);
        textView.setText("押金钱包");
        // A null or whitespace-only balance falls back to "0.00"; for example a blank extra yields
        // "可提余额：0.00元" on the second label.
        if (balance == null || StringsKt.isBlank(balance)) {
            TextView textView1 = (TextView) findCachedView(ViewIds.tvBalance);
            textView1.setText("0.00");
            TextView textView2 = (TextView) findCachedView(ViewIds.tvCarryBalances);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("可提余额：0.00");
            stringBuilder.append("元");
            textView2.setText(stringBuilder.toString());
        } else {
            TextView textView3 = (TextView) findCachedView(ViewIds.tvBalance);
            textView3.setText(balance);
            TextView textView1 = (TextView) findCachedView(ViewIds.tvCarryBalances);
            StringBuilder stringBuilder = new StringBuilder();
            // With balance "12.50" this builds "可提余额：12.50元"; the main label gets "12.50" alone.
            stringBuilder.append("可提余额：");
            stringBuilder.append(balance);
            stringBuilder.append("元");
            textView1.setText(stringBuilder.toString());
        }

        Button button = (Button) findCachedView(ViewIds.btnWalletWithdraw);
        ViewExtKt.show(button);
        TextView textView4 = (TextView) findCachedView(ViewIds.tvCarryBalances);
        ViewExtKt.show(textView4);
        TextView textView1 = (TextView) findCachedView(ViewIds.tvAccountCard);
        ViewExtKt.show(textView1);
        // Runs after the views are visible, so the loading indicator from the start listener
        // appears over a filled screen.
        loadBankCards();
    }

    /**
     * Does nothing unless both userInfo and its orgId are non-null; otherwise it sends the orgId
     * request and registers three listeners on the dispatcher the model hands to
     * BankCardListCallback.
     */
    public final void loadBankCards() {
        final UserInfo userInfo = this.userInfo;
        if (userInfo != null) {
            final String orgId = userInfo.getOrgId();
            if (orgId != null) {
                final class BankCardListCallback extends Lambda implements Function1 {
                    BankCardListCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object p1) {
                        // The untyped invoke casts its argument to the dispatcher; the model must
                        // pass a CallbackDispatcher or this throws ClassCastException.
                        this.handleResult((CallbackDispatcher) p1);
                        return Unit.INSTANCE;
                    }

                    public final void handleResult(CallbackDispatcher<CommonResponse<List<BankCardListResponse>>> dispatcher) {
                        final class StartCallback extends Lambda implements Function1 {
                            StartCallback() {
                                super(1);
                            }

                            @Override
                            public Object invoke(Object p1) {
                                this.showLoading((Disposable) p1);
                                return Unit.INSTANCE;
                            }

                            /**
                             * The Disposable is ignored; the arguments null and 1 select the
                             * default loading display of the base activity.
                             */
                            public final void showLoading(Disposable it) {
                                UenBaseActivity.showLoadingDefault(DepositWalletDetailsActivity.this, null, 1, null);
                            }
                        }
                        dispatcher.setStartListener(new StartCallback());

                        final class SuccessCallback extends Lambda implements Function1 {
                            SuccessCallback() {
                                super(1);
                            }

                            @Override
                            public Object invoke(Object p1) {
                                this.onSuccess((CommonResponse) p1);
                                return Unit.INSTANCE;
                            }

                            public final void onSuccess(CommonResponse<? extends List<BankCardListResponse>> it) {
                                dismissLoading();
                                final Collection result = it.getResult();
                                // A null or empty result changes nothing, leaving bankCards as it
                                // was.
                                if (result != null && !result.isEmpty()) {
                                    final ArrayList cards = access$getBankCards$p(DepositWalletDetailsActivity.this);
                                    List list = it.getResult();
                                    // Cards are appended, not replaced, so each successful load
                                    // adds its cards to those already held.
                                    cards.addAll(list);
                                }
                            }
                        }
                        dispatcher.setNextListener(new SuccessCallback());

                        final class ErrorCallback extends Lambda implements Function1 {
                            ErrorCallback() {
                                super(1);
                            }

                            @Override
                            public Object invoke(Object p1) {
                                this.onError((ApiException) p1);
                                return Unit.INSTANCE;
                            }

                            public final void onError(ApiException e) {
                                // Loading is hidden on both success and error so the indicator
                                // shown by the start listener always closes once a result arrives.
                                dismissLoading();
                                if (e != null) {
                                    // The toast shows the exception's toString text; a null
                                    // exception only hides the loading.
                                    final Toast toast = Toast.makeText(DepositWalletDetailsActivity.this, e.toString(), Toast.LENGTH_SHORT);
                                    toast.show();
                                }
                            }
                        }
                        dispatcher.setErrorListener(new ErrorCallback());
                    }
                }
                // getWithdrawalModel creates the service on this first call if it does not exist
                // yet.
                this.getWithdrawalModel().getBankCardList(new CommonOrgIdReq(orgId), new BankCardListCallback());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_wallet_details;
    }

    // Looks views up once and keeps them by id
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A missing view is stored as null, so the next call finds null again and repeats
        // findViewById.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * The property descriptor is read but not used; the result comes only from the Lazy, cast to
     * WithdrawalApi.
     */
    public final WithdrawalApi getWithdrawalModel() {
        Lazy lazy = this.walletModelLazy;
        KProperty property = propertyDescriptors[0];
        return (WithdrawalApi) lazy.getValue();
    }

    /**
     * Static accessor used by the listener classes to reach bankCards.
     */
    public static final ArrayList access$getBankCards$p(final DepositWalletDetailsActivity activity) {
        return activity.bankCards;
    }

    /**
     * Static accessor used by the day-book and withdraw listeners to read tabLayout.
     */
    public static final String access$getTabLayout$p(final DepositWalletDetailsActivity activity) {
        return activity.tabLayout;
    }

    static {
        new DepositWalletDetailsActivity.Companion((DefaultConstructorMarker) null);
    }

    /**
     * Lazy initializer that constructs the withdrawal service bound to the enclosing activity.
     */
    final class WalletModelFactory extends Lambda<WithdrawalServiceImpl> implements Function0<WithdrawalServiceImpl> {
        WalletModelFactory() {
            super(0);
        }

        @Override
        public final WithdrawalServiceImpl invoke() {
            return new WithdrawalServiceImpl(DepositWalletDetailsActivity.this);
        }
    }
}
