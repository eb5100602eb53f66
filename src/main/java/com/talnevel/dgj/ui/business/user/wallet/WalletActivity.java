/*
 * Runs a wallet screen with two account tabs, keyed by the codes "01" and "02". For the selected
 * tab it loads balances and a list of policies from the withdrawal service. The title setup step
 * starts both requests for the default tab "01", and tapping a tab header switches tabType and
 * repeats them. Each request registers start, next and error listeners on a CallbackDispatcher,
 * and the next listeners write the shared fields that the click handlers later read. A
 * CODE_QUERY_ACCOUNT_INFO event on the event bus quietly reloads the balances, and all view
 * lookups go through a per-activity cache.
 */
package com.talnevel.dgj.ui.business.user.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import exception.ApiException;
import app.ui.attrs.ViewIds;

import app.callback.CallbackDispatcher;

import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.SelectPolicyInfoResquest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.request.WalletRequest;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;
import com.talnevel.dgj.ui.account.card.MyAccountCardActivity;
import com.talnevel.dgj.ui.account.invoice.InvoiceRecordActivity;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.service.balance.withdraw.DepositWithdrawActivity;
import org.jetbrains.anko.internals.AnkoInternals;
import com.talnevel.dgj.ui.business.wallet.daybook.DayBookActivity;
import com.talnevel.sxzfzs.R;

import app.core.AmountFormatter;

import io.reactivex.disposables.Disposable;
import app.ui.helpers.ViewExtKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.service.WithdrawalApi;
import app.service.WithdrawalServiceImpl;

import app.session.UserCache;

public final class WalletActivity extends UenBaseActivity implements View.OnClickListener {

  /**
   * Builds the service only on first use through getWalletModel, passing this activity to its
   * constructor; later calls reuse the same instance.
   */
  public final Lazy walletModelLazy = LazyKt.lazy(new Function0() {
    @Override public WithdrawalServiceImpl invoke() {
      return new WithdrawalServiceImpl(WalletActivity.this);
    }
  });
  /**
   * Set by each policy response and read back at once to build the account type label; a null
   * result leaves it null, which hides the dot layout.
   */
  public List<SelectPolicyInfoResponse> policyInfos;
  /**
   * Current tab code, either "01" or "02". Each navigation click passes it on as the "tablayout"
   * extra, and loadPolicyInfo reads it directly rather than taking it as a parameter.
   */
  public String tabType;
  /**
   * Last non-null balance response; it stays null until the first wallet request succeeds and is
   * passed unchanged to the account card screen.
   */
  public WithdrawalResponse accountInfo;
  /**
   * Created lazily by findCachedView and keyed by boxed view id.
   */
  public HashMap viewCache;

  static {
    // The companion object has no members, so creating it here has no effect beyond the
    // allocation.
    new WalletActivity.Companion(null);
  }

  public WalletActivity() {
    super();
    // The screen starts on tab "01", matching the first request made in setupAgentWeb.
    this.tabType = "01";
  }

  /**
   * Static accessors through which the anonymous callbacks below read and write this activity's
   * fields.
   */
  public static final List getPolicyInfos(WalletActivity activity) {
    return activity.policyInfos;
  }

  public static final String getTabType(WalletActivity activity) {
    return activity.tabType;
  }

  public static final void setPolicyInfos(WalletActivity activity, List policyInfos) {
    activity.policyInfos = policyInfos;
  }

  /**
   * Routes a balance response into showWithdrawal, which ignores a null result.
   */
  public static final void updateAccountInfo(WalletActivity activity, WithdrawalResponse response) {
    activity.showWithdrawal(response);
  }

  /**
   * Hides the invoice records entry only when the cached user has user type "02" and org type
   * "01". If the cached user info or its result is null, the entry stays visible.
   */
  @Override public void readIntentExtras() {
    CommonResponse<UserInfo> userInfo = UserCache.INSTANCE.getUserInfo();
    if (userInfo != null) {
      UserInfo result = (UserInfo) userInfo.getResult();
      if (result != null) {
        if (Intrinsics.areEqual(result.getUserType(), "02") && Intrinsics.areEqual(result
            .getOrgType(), "01")) {
          TextView invoiceRecordsView = (TextView) findCachedView(ViewIds.tvInvoiceRecords);
          Intrinsics.checkNotNullExpressionValue(invoiceRecordsView, "tvInvoiceRecords");
          ViewExtKt.hide(invoiceRecordsView);
        }
      }
    }

  }

  /**
   * Routes clicks from four navigation views and two tab headers to onClick, which tells them
   * apart by comparing the clicked view against the cached views.
   */
  @Override public void initViews() {
    ((TextView) findCachedView(ViewIds.tvDayBook)).setOnClickListener(this);
    ((TextView) findCachedView(ViewIds.tvMyAccountCard)).setOnClickListener(this);
    ((TextView) findCachedView(ViewIds.tvInvoiceRecords)).setOnClickListener(this);
    ((Button) findCachedView(ViewIds.btnWithdraw)).setOnClickListener(this);
    ((LinearLayout) findCachedView(ViewIds.linQ1Electricity)).setOnClickListener(this);
    ((LinearLayout) findCachedView(ViewIds.linElectricityTwo)).setOnClickListener(this);
  }

  /**
   * Sets the fixed title text, starts the balance request with a loading indicator, shows the tab
   * and dot layouts, then starts the policy request. Both requests use the current tabType, which
   * is "01" here.
   */
  @Override public void setupAgentWeb() {
    TextView titleView = (TextView) findCachedView(ViewIds.tvCenter);
    Intrinsics.checkNotNullExpressionValue(titleView, "tvCenter");
    titleView.setText("钱包");
    this.loadWalletInfo(true, this.tabType);
    LinearLayout tabLayout = (LinearLayout) findCachedView(ViewIds.linTab);
    Intrinsics.checkNotNullExpressionValue(tabLayout, "linTab");
    ViewExtKt.show(tabLayout);
    LinearLayout dotLayout = (LinearLayout) findCachedView(ViewIds.linddian);
    Intrinsics.checkNotNullExpressionValue(dotLayout, "Linddian");
    ViewExtKt.show(dotLayout);
    this.loadPolicyInfo();
  }

  @Override public void onClick(View v) {
    if (Intrinsics.areEqual(v, (TextView) findCachedView(ViewIds.tvDayBook))) {
      // Each destination receives the current tab code under the key "tablayout".
      AnkoInternals.internalStartActivity(this, DayBookActivity.class,
          new Pair[]{TuplesKt.to("tablayout", this.tabType)});
    } else if (Intrinsics.areEqual(v, (TextView) findCachedView(ViewIds.tvMyAccountCard))) {
      // accountInfo may still be null here if no balance response has arrived yet.
      AnkoInternals.internalStartActivity(this, MyAccountCardActivity.class,
          new Pair[]{TuplesKt.to("account_info", this.accountInfo), TuplesKt.to("tablayout", this.tabType)});
    } else if (Intrinsics.areEqual(v, (TextView) findCachedView(ViewIds.tvInvoiceRecords))) {
      AnkoInternals.internalStartActivity(this, InvoiceRecordActivity.class,
          new Pair[]{TuplesKt.to("tablayout", this.tabType)});
    } else if (Intrinsics.areEqual(v, (Button) findCachedView(ViewIds.btnWithdraw))) {
      AnkoInternals.internalStartActivity(this, DepositWithdrawActivity.class,
          new Pair[]{TuplesKt.to("tablayout", this.tabType)});
    } else {
      // Shows the indicator under the chosen tab and makes the other invisible rather than gone,
      // so the layout keeps its space.
      if (Intrinsics.areEqual(v, (LinearLayout) findCachedView(ViewIds.linQ1Electricity))) {
        View firstIndicator = findCachedView(ViewIds.viewQ1Electricity);
        Intrinsics.checkNotNullExpressionValue(firstIndicator, "viewQ1Electricity");
        ViewExtKt.show(firstIndicator);
        View secondIndicator = findCachedView(ViewIds.viewElectricityTwo);
        Intrinsics.checkNotNullExpressionValue(secondIndicator, "viewElectricityTwo");
        ViewExtKt.invisible(secondIndicator);
        // tabType must be set before loadPolicyInfo, because that method reads the field;
        // loadWalletInfo gets the code as an argument instead.
        this.tabType = "01";
        this.loadWalletInfo(true, "01");
        this.loadPolicyInfo();
      } else if (Intrinsics.areEqual(v, (LinearLayout) findCachedView(ViewIds.linElectricityTwo))) {
        View firstIndicator = findCachedView(ViewIds.viewQ1Electricity);
        Intrinsics.checkNotNullExpressionValue(firstIndicator, "viewQ1Electricity");
        ViewExtKt.invisible(firstIndicator);
        View secondIndicator = findCachedView(ViewIds.viewElectricityTwo);
        Intrinsics.checkNotNullExpressionValue(secondIndicator, "viewElectricityTwo");
        ViewExtKt.show(secondIndicator);
        this.tabType = "02";
        this.loadWalletInfo(true, "02");
        this.loadPolicyInfo();
      }
    }

  }

  @Override public int getLayoutId() {
    return R.layout.user_activity_wallet;
  }

  /**
   * Delivered on the main thread, so the listeners started here may update views directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onMessageEvent(CommonEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    EventCode code = event.getCode();
    switch (code) {
      case CODE_QUERY_ACCOUNT_INFO:
        // Reloads balances for the current tab with showLoading false, so no loading indicator
        // appears. Every other event code is ignored.
        this.loadWalletInfo(false, this.tabType);
        break;
      default:
        break;
    }

  }

  /**
   * Requests balances for the user's org and the given tab code. It silently does nothing if the
   * cached user info, its result or its orgId is null. showLoading decides whether the start
   * listener shows loading and whether the next and error listeners dismiss it.
   */
  public final void loadWalletInfo(final boolean showLoading, final String type) {
    CommonResponse it = (CommonResponse) UserCache.INSTANCE.getUserInfo();
    if (it != null) {
      UserInfo userInfo = (UserInfo) it.getResult();
      if (userInfo != null) {
        String orgId = userInfo.getOrgId();
        if (orgId != null) {
          // The callback configures the dispatcher it receives by registering the start, next and
          // error listeners.
          this.getWalletModel().getWithdrawal(new WalletRequest(orgId, type), new Function1() {
            @Override
            public Object invoke(Object arg) {
              CallbackDispatcher receiver = (CallbackDispatcher) arg;
              Intrinsics.checkNotNullParameter(receiver, "$receiver");
              receiver.setStartListener(new Function1() {
                @Override
                public Object invoke(Object startEvent) {
                  startEvent = (Disposable) startEvent;
                  if (showLoading) {
                    UenBaseActivity.showLoadingDefault(WalletActivity.this, null, 1, null);
                  }
                  return Unit.INSTANCE;
                }
              });
              receiver.setNextListener(new Function1() {
                @Override
                public Object invoke(Object arg) {
                  CommonResponse response = (CommonResponse) arg;
                  Intrinsics.checkNotNullParameter(response, "it");
                  if (showLoading) {
                    WalletActivity.this.dismissLoading();
                  }
                  // A null result is ignored by showWithdrawal, so the previous balances stay on
                  // screen.
                  WalletActivity.updateAccountInfo(WalletActivity.this, (WithdrawalResponse) response.getResult());
                  return Unit.INSTANCE;
                }
              });
              receiver.setErrorListener(new Function1() {
                @Override
                public Object invoke(Object arg) {
                  ApiException error = (ApiException) arg;
                  if (showLoading) {
                    WalletActivity.this.dismissLoading();
                  }
                  // A null error only dismisses loading; otherwise the error's toString text is
                  // shown in a short toast.
                  if (error != null) {
                    WalletActivity activity = WalletActivity.this;
                    String content = error.toString();
                    Toast toast = Toast.makeText(activity, content, Toast.LENGTH_SHORT);
                    toast.show();
                    Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                  }
                  return Unit.INSTANCE;
                }
              });
              return Unit.INSTANCE;
            }
          });
        }
      }
    }

  }

  /**
   * Requests the policy list for the user's org and the current tabType, with the same null guards
   * as loadWalletInfo. Unlike that method, it always shows and dismisses loading.
   */
  public final void loadPolicyInfo() {
    CommonResponse it = (CommonResponse) UserCache.INSTANCE.getUserInfo();
    if (it != null) {
      UserInfo userInfo = (UserInfo) it.getResult();
      if (userInfo != null) {
        String orgId = userInfo.getOrgId();
        if (orgId != null) {
          // Because tabType is read when the request is built, a tab switch made while this
          // request is running does not change the tab code it sends. The label text is still
          // chosen by tabType at the time the response arrives.
          this.getWalletModel().getSelectPolicyInfo(new SelectPolicyInfoResquest(orgId, this.tabType), new Function1() {
            @Override
            public Object invoke(Object arg) {
              CallbackDispatcher receiver = (CallbackDispatcher) arg;
              Intrinsics.checkNotNullParameter(receiver, "$receiver");
              receiver.setStartListener(new Function1() {
                @Override
                public Object invoke(Object startEvent) {
                  startEvent = (Disposable) startEvent;
                  UenBaseActivity.showLoadingDefault(WalletActivity.this, null, 1, null);
                  return Unit.INSTANCE;
                }
              });
              receiver.setNextListener(new Function1() {
                @Override
                public Object invoke(Object arg) {
                  CommonResponse response = (CommonResponse) arg;
                  WalletActivity.this.dismissLoading();
                  // Replaces the stored list before it is read, so a null result clears any
                  // earlier list and falls through to hiding the dot layout.
                  WalletActivity.setPolicyInfos(WalletActivity.this, (List) response.getResult());
                  if (WalletActivity.getPolicyInfos(WalletActivity.this) != null) {
                    List policies = WalletActivity.getPolicyInfos(WalletActivity.this);
                    Integer count;
                    if (policies != null) {
                      count = policies.size();
                    } else {
                      count = null;
                    }

                    if (count == null) {
                      Intrinsics.throwNpe();
                    }
                    // Only a non-empty list reaches the label code, so the joined string below
                    // always ends in a comma that can be cut off.
                    if (count > 0) {
                      LinearLayout dotLayout = (LinearLayout) WalletActivity.this.findCachedView(ViewIds.linddian);
                      Intrinsics.checkNotNullExpressionValue(dotLayout, "Linddian");
                      ViewExtKt.show(dotLayout);
                      // Joins the policy names with a trailing comma. For example, names "A" and
                      // "B" give "A,B,", and the substring below yields "A,B".
                      String content = "";
                      String names;
                      Iterator iterator = ((Iterable) WalletActivity.getPolicyInfos(WalletActivity.this)).iterator();
                      if (Intrinsics.areEqual(WalletActivity.getTabType(WalletActivity.this), "01")) {
                        if (iterator != null) {
                          while (iterator.hasNext()) {
                            SelectPolicyInfoResponse policy = (SelectPolicyInfoResponse) iterator.next();
                            content = content + policy.getPolicyName() + ",";
                          }
                        }

                        names = content.substring(0, content.length() - 1);
                        Intrinsics.checkNotNullExpressionValue(names, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                        TextView accountTypeView = (TextView) WalletActivity.this.findCachedView(ViewIds.tvAccountType);
                        Intrinsics.checkNotNullExpressionValue(accountTypeView, "tvAccountType");
                        // Builds the label from the tab "01" prefix, the joined names and a fixed
                        // suffix; the else branch differs only in its prefix.
                        accountTypeView.setText("账户Ⅰ为" + names + "业务账户");
                      } else {
                        if (iterator != null) {
                          while (iterator.hasNext()) {
                            SelectPolicyInfoResponse policy = (SelectPolicyInfoResponse) iterator.next();
                            content = content + policy.getPolicyName() + ",";
                          }
                        }

                        names = content.substring(0, content.length() - 1);
                        Intrinsics.checkNotNullExpressionValue(names, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                        TextView accountTypeView = (TextView) WalletActivity.this.findCachedView(ViewIds.tvAccountType);
                        Intrinsics.checkNotNullExpressionValue(accountTypeView, "tvAccountType");
                        accountTypeView.setText("账户Ⅱ为" + names + "业务账户");
                      }
                      // Returning here skips the hide step below, which therefore runs only for a
                      // null or empty list.
                      return Unit.INSTANCE;
                    }
                  }

                  // Hides the dot layout that setupAgentWeb showed when there are no policies to
                  // list.
                  LinearLayout dotLayout = (LinearLayout) WalletActivity.this.findCachedView(ViewIds.linddian);
                  Intrinsics.checkNotNullExpressionValue(dotLayout, "Linddian");
                  ViewExtKt.hide(dotLayout);
                  return Unit.INSTANCE;
                }
              });
              receiver.setErrorListener(new Function1() {
                @Override
                public Object invoke(Object arg) {
                  ApiException error = (ApiException) arg;
                  WalletActivity.this.dismissLoading();
                  if (error != null) {
                    WalletActivity activity = WalletActivity.this;
                    String content = error.toString();
                    Toast toast = Toast.makeText(activity, content, Toast.LENGTH_SHORT);
                    toast.show();
                    Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(\u2026         show()\n        }");
                  }
                  return Unit.INSTANCE;
                }
              });
              return Unit.INSTANCE;
            }
          });
        }
      }
    }

  }

  /**
   * Stores the response for the account card click and shows two amounts. accountAmount goes to
   * tvBalance and balance goes to tvCarryBalance, both through formatAmountOrZero.
   */
  public final void showWithdrawal(WithdrawalResponse response) {
    if (response != null) {
      this.accountInfo = response;
      TextView balanceView = (TextView) findCachedView(ViewIds.tvBalance);
      Intrinsics.checkNotNullExpressionValue(balanceView, "tvBalance");
      AmountFormatter formatter = AmountFormatter.instance;
      balanceView.setText(formatter.formatAmountOrZero(response.getAccountAmount()));
      TextView carryBalanceView = (TextView) findCachedView(ViewIds.tvCarryBalance);
      Intrinsics.checkNotNullExpressionValue(carryBalanceView, "tvCarryBalance");
      carryBalanceView.setText(formatter.formatAmountOrZero(response.getBalance()));
    }

  }

  /**
   * Returns the lazily built service; the property reference read here does not affect the
   * returned value.
   */
  public final WithdrawalApi getWalletModel() {
    Lazy lazy = this.walletModelLazy;
    KProperty property = $$delegatedProperties[0];
    return (WithdrawalApi) lazy.getValue();
  }

  /**
   * Looks a view up once and then serves it from viewCache. A null from findViewById is stored,
   * but it reads back as null, so that id is looked up again on every call.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  /**
   * Property metadata array indexed by getWalletModel at position 0.
   */
  public static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WalletActivity.class), "wModel", "getWModel()Lcom/talnevel/dgj/service/model/WithdrawalApi;"))};

  /**
   * Holds no state or methods; the private-style constructor taking a DefaultConstructorMarker
   * just delegates to the no-argument one.
   */
  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
