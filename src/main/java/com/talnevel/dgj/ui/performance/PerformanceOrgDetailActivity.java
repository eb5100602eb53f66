/*
 * Shows performance figures for one organisation, identified by the orgId and orgName intent
 * extras, and lets the user open detail screens from it. initViews wires the click handlers and a
 * page listener that highlights the indicator dot for the selected pager page. setupAgentWeb fills
 * the dot list, installs the pager adapter, sets the titles, creates presenter and sends up to
 * three requests. Each request gets a callback object that toggles the loading indicator and, on
 * success, writes results into text views and into fields such as orgPerformanceStat,
 * notActiveAmount and pseudoAmount. onClick reads those fields to build the extras for the screen
 * it launches, so clicks made before the responses arrive pass null or "0" values.
 */
package com.talnevel.dgj.ui.performance;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.CallbackDispatcher;
import app.core.PosStatusPrefs;
import exception.ApiException;
import io.reactivex.disposables.Disposable;
import app.service.PerformanceApi;
import app.ui.attrs.AppResources;

import com.talnevel.dgj.adapter.PerformanceAdapter;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.OrgPerformanceWithBusinessTypeRequest;
import com.talnevel.dgj.entity.request.PerformanceTotalWithBusinessTypeRequest;
import com.talnevel.dgj.entity.request.SelectAgentTotalAmountWithBusinessTypeRequest;
import com.talnevel.dgj.entity.response.OrgPerformanceResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceStatResponse;
import com.talnevel.dgj.entity.response.SelectAgentTotalAmountResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 机构  业绩详情
 */
public final class PerformanceOrgDetailActivity extends UenBaseActivity implements View.OnClickListener {

    /**
     * Created in setupAgentWeb. Until then it is null and every request path skips its call, so
     * loadTradeAmount does nothing if it runs earlier.
     */
    @Nullable
    public PerformanceApi presenter;
    /**
     * Filled by readIntentExtras. While it is null no request is sent and the detail screens
     * receive a null orgId, except the not-active screen, which onClick does not open at all.
     */
    @Nullable
    public String orgId;
    @Nullable
    public String orgName;
    /**
     * Set to 0 in setupAgentWeb; the page listener does not update it.
     */
    public int currentPage;
    /**
     * Maps a view id, boxed as an Integer, to the view found for it; getCachedView creates it
     * lazily on first use.
     */
    public HashMap viewCache;
    /**
     * Set only by OrgPerformanceCallback when the result is non-null, so a later null or failed
     * response leaves the previous value in place.
     */
    @Nullable
    public OrgPerformanceResponse orgPerformance;
    /**
     * Replaced by OrgPerformanceStatCallback on each successful response, even with null when the
     * result is empty; onClick reads it for the totals it passes on.
     */
    @Nullable
    public OrgPerformanceStatResponse orgPerformanceStat;

    /**
     * Looks the id up in viewCache and falls back to findViewById, storing whatever it finds. A
     * null lookup is stored too, but the next get returns null again, so the view is searched for
     * anew on every call and a missing id never becomes a lasting cached miss.
     */
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }


    /**
     * Both fields stay null when the activity has no Intent or the extras are absent, because
     * getStringExtra returns null for a missing key.
     */
    @Override
    public void readIntentExtras() {
        // 读取机构编号和名称
        Intent intent = getIntent();
        if (intent != null) {
            orgId = intent.getStringExtra("orgId");
            orgName = intent.getStringExtra("orgName");
        }
    }

    /**
     * setupAgentWeb fills it with three indicator views in page order. The page listener in
     * initViews reads its size each time a page is selected, so selecting pages before the list is
     * filled changes nothing.
     */
    public final ArrayList<ImageView> dotViews = new ArrayList();

    public final ArrayList<ImageView> getDotViews() {
        return dotViews;
    }

    /**
     * Registers this activity as the click listener for every tile that onClick recognises,
     * skipping any view the layout lacks, and sets the header background.
     */
    @Override
    public void initViews() {
        // 跳转详情事件
        RelativeLayout layoutTotal = (RelativeLayout) getCachedView(AppResources.ViewIds.rl_active_total);
        if (layoutTotal != null) {
            layoutTotal.setOnClickListener(this);
        }
        RelativeLayout layoutDevice = (RelativeLayout) getCachedView(AppResources.ViewIds.rl_device_total);
        if (layoutDevice != null) {
            layoutDevice.setOnClickListener(this);
        }
        RelativeLayout layoutShop = (RelativeLayout) getCachedView(AppResources.ViewIds.rl_shop_total);
        if (layoutShop != null) {
            layoutShop.setOnClickListener(this);
        }
        RelativeLayout layoutTransactionAmount = (RelativeLayout) getCachedView(AppResources.ViewIds.rl_trade_total);
        if (layoutTransactionAmount != null) {
            layoutTransactionAmount.setOnClickListener(this);
        }
        RelativeLayout layoutTurnover = (RelativeLayout) getCachedView(AppResources.ViewIds.rl_turnover);
        if (layoutTurnover != null) {
            layoutTurnover.setOnClickListener(this);
        }
        TextView tv_detail = (TextView) getCachedView(AppResources.ViewIds.tv_detail);
        if (tv_detail != null) {
            tv_detail.setOnClickListener(this);
        }
        // 未激活详情
        RelativeLayout layoutNotActive = (RelativeLayout) getCachedView(AppResources.ViewIds.rl_not_active);
        if (layoutNotActive != null) {
            layoutNotActive.setOnClickListener(this);
        }

        ImageView iv_head_back = (ImageView) getCachedView(AppResources.ViewIds.iv_head_back);
        if (iv_head_back != null) {
            iv_head_back.setBackgroundResource(R.drawable.image_performance_orange);
        }
        ViewPager vp_performance = (ViewPager) getCachedView(AppResources.ViewIds.vp_performance);
        if (vp_performance != null) {
            vp_performance.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                // Walks every dot, giving the one at the selected index the chosen drawable and
                // all others the unselected one. For example, selecting page 1 with three dots
                // marks index 1 and resets 0 and 2. A position at or past the list size leaves
                // every dot unselected.
                @Override
                public void onPageSelected(int position) {
                    int startLength = PerformanceOrgDetailActivity.this.getDotViews().size();

                    for (int i = 0; i < startLength; ++i) {
                        if (position == i) {
                            ArrayList<ImageView> dots = PerformanceOrgDetailActivity.this.getDotViews();
                            if (dots != null) {
                                ImageView dot = dots.get(i);
                                if (dot != null) {
                                    dot.setImageResource(R.drawable.shape_dot_choose);
                                    continue;
                                }
                            }
                        } else {
                            ArrayList<ImageView> dots = PerformanceOrgDetailActivity.this.getDotViews();
                            if (dots != null) {
                                ImageView dot = dots.get(i);
                                if (dot != null) {
                                    dot.setImageResource(R.drawable.shape_dot_notchoose);
                                }
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Reads orgId and orgName as they are when it runs, so if readIntentExtras has not filled them
     * yet, the title uses null and no request is sent.
     */
    @Override
    public void setupAgentWeb() {
        // The dots are appended first, second, third, which is the index order onPageSelected
        // compares against. Each call appends three more, so a second call would leave six entries
        // with each view listed twice.
        ArrayList<ImageView> dots = this.dotViews;
        if (dots != null) {
            dots.add((ImageView) getCachedView(AppResources.ViewIds.iv_dot_first));
        }

        dots = this.dotViews;
        if (dots != null) {
            dots.add((ImageView) getCachedView(AppResources.ViewIds.iv_dot_second));
        }

        dots = this.dotViews;
        if (dots != null) {
            dots.add((ImageView) getCachedView(AppResources.ViewIds.iv_dot_third));
        }

        this.currentPage = 0;


        // Index 0 is pre-selected because the pager starts on its first page, and onPageSelected
        // is not called for that initial page.
        ImageView firstDot;
        dots = this.dotViews;
        if (dots != null) {
            firstDot = dots.get(0);
            if (firstDot != null) {
                firstDot.setImageResource(R.drawable.shape_dot_choose);
            }
        }

        int code = AppResources.ViewIds.vp_performance;
        View view = this.getCachedView(code);

        ViewPager viewPager = (ViewPager) view;
        if (viewPager != null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            viewPager.setAdapter(new PerformanceAdapter(fragmentManager, 2));
        }

        view = this.getCachedView(code);
        ViewPager pager = (ViewPager) view;
        if (pager != null) {
            // Keeps up to three pages on each side of the current one alive, so swiping back does
            // not rebuild those page fragments.
            pager.setOffscreenPageLimit(3);
        }


        TextView textView;
        view = getCachedView(AppResources.ViewIds.tv_title);//标题
        textView = (TextView) view;
        if (textView != null) {
            // String concatenation turns a null orgName into the literal text "null" before the
            // suffix.
            textView.setText(this.orgName + "业绩");
        }

        view = getCachedView(AppResources.ViewIds.tv_detail);
        textView = (TextView) view;
        if (textView != null) {
            textView.setText("详情查询");
        }

        // The presenter is created before any request because every request path reads presenter
        // and skips silently when it is null.
        this.presenter = new PerformanceApi(this);

        if (this.orgId != null) {
            // 获取业绩数据
            PerformanceApi api = this.presenter;
            if (api != null) {
                String orgId = this.orgId;
                // The stored POS status is read afresh for each request and sent as the business
                // code, so a change to that preference between requests shows up in the later
                // ones.
                String posBusiCode = PosStatusPrefs.getStatus();

                String type = "01";
                api.getOrgPerformanceTotal(new OrgPerformanceWithBusinessTypeRequest(orgId, type, posBusiCode), new PerformanceOrgDetailActivity.OrgPerformanceCallback());
            }

            // 获取机构统计信息
            api = this.presenter;
            if (api != null) {
                String orgId = this.orgId;
                String posBusiCode = PosStatusPrefs.getStatus();

                // Each callback updates only its own fields and views, so this request and the one
                // above do not depend on each other's response or arrival order.
                api.getPerformanceTotalStat(new PerformanceTotalWithBusinessTypeRequest(orgId, posBusiCode), new PerformanceOrgDetailActivity.OrgPerformanceStatCallback());
            }
        }

        // This must run after presenter is assigned above. With no presenter, or with no orgId,
        // loadTradeAmount sends nothing.
        this.loadTradeAmount();
    }

    /**
     * Compares the clicked view with each cached tile in turn and starts the matching screen. It
     * passes the organisation and, where available, a total from orgPerformanceStat as extras. A
     * click on any other view does nothing, and Intrinsics.areEqual is a null-safe equals, so a
     * missing tile never throws here.
     */
    @Override
    public void onClick(@Nullable View v) {
        if (Intrinsics.areEqual(v, (RelativeLayout) this.getCachedView(AppResources.ViewIds.rl_active_total))) {
            String detailType = "4";
            // The detail type for the active tile depends on the odName string resource: "3" when
            // it equals "dgj", otherwise "4".
            if (Intrinsics.areEqual(this.getString(R.string.odName), "dgj")) {
                detailType = "3";
            }

            AnkoInternals.internalStartActivity(this, PerformanceTotalDetailActivity.class, new Pair[]{TuplesKt.to("openType", "org"), TuplesKt.to("detailType", detailType), TuplesKt.to("orgId", this.orgId), TuplesKt.to("orgName", this.orgName), TuplesKt.to("totalActive", this.orgPerformanceStat!=null ? this.orgPerformanceStat.getActivityTotal():null), TuplesKt.to("totalReached", this.orgPerformanceStat!=null ? this.orgPerformanceStat.getTargetAmount():null)});
        } else {
            if (Intrinsics.areEqual(v, (RelativeLayout) this.getCachedView(AppResources.ViewIds.rl_device_total))) {
                AnkoInternals.internalStartActivity(this, PerformanceTotalDetailActivity.class, new Pair[]{TuplesKt.to("openType", "org"), TuplesKt.to("detailType", "0"), TuplesKt.to("orgId", this.orgId), TuplesKt.to("orgName", this.orgName), TuplesKt.to("totalAmount", (orgPerformanceStat!=null ? orgPerformanceStat.getDeviceAmount() : null))});
            } else if (Intrinsics.areEqual(v, (RelativeLayout) this.getCachedView(AppResources.ViewIds.rl_not_active))) {
                // Only this tile checks orgId, so without an organisation nothing opens.
                // notActiveAmount and pseudoAmount stay "0" until the statistics response has been
                // handled.
                if (this.orgId != null) {
                    AnkoInternals.internalStartActivity( this, PerformanceNotActiveDetailActivity.class,  new Pair[]{TuplesKt.to("notActiveAmount", this.notActiveAmount), TuplesKt.to("pseudo_Amount",pseudoAmount), TuplesKt.to("orgId", this.orgId)});
                }
            } else if (Intrinsics.areEqual(v, (RelativeLayout) this.getCachedView(AppResources.ViewIds.rl_turnover))) {
                AnkoInternals.internalStartActivity( this, PerformanceTurnoverActivity.class, new Pair[]{TuplesKt.to("openType", "org"), TuplesKt.to("orgId", this.orgId), TuplesKt.to("0", "1")});
            } else if (Intrinsics.areEqual(v, (RelativeLayout) this.getCachedView(AppResources.ViewIds.rl_shop_total))) {
                AnkoInternals.internalStartActivity(this, PerformanceTotalDetailActivity.class,  new Pair[]{TuplesKt.to("openType", "org"), TuplesKt.to("detailType", "1"), TuplesKt.to("orgId", this.orgId), TuplesKt.to("orgName", this.orgName), TuplesKt.to("totalAmount", (orgPerformanceStat!=null ? orgPerformanceStat.getShopAmount() : null))});
            } else if (Intrinsics.areEqual(v, (RelativeLayout) this.getCachedView(AppResources.ViewIds.rl_trade_total))) {
                AnkoInternals.internalStartActivity(this, PerformanceTotalDetailActivity.class, new Pair[]{TuplesKt.to("openType", "org"), TuplesKt.to("detailType", "2"), TuplesKt.to("orgId", this.orgId), TuplesKt.to("orgName", this.orgName), TuplesKt.to("totalAmount", (orgPerformanceStat!=null ? orgPerformanceStat.getTradeTotal() : null))});
            } else if (Intrinsics.areEqual(v, (TextView) this.getCachedView(AppResources.ViewIds.tv_detail))) {
                // Unlike the tile screens, this one receives detailFrom as the int 0 and the
                // organisation name under the key "name".
                AnkoInternals.internalStartActivity(this, PerformanceDetailActivity.class,  new Pair[]{TuplesKt.to("detailFrom", 0), TuplesKt.to("orgId", this.orgId), TuplesKt.to("name", this.orgName)});
            }

        }
    }

    /**
     * This is kept separate from the other requests so the trade amount can be loaded again on its
     * own. It needs both orgId and presenter.
     */
    public final void loadTradeAmount() {
        if (this.orgId != null) {
            String agentId = this.orgId;
            PerformanceApi api = this.presenter;
            if (api != null) {
                String posBusiCode = PosStatusPrefs.getStatus();
                // The response goes to a fresh SelectAgentTotalCallback, which writes only
                // tv_trade_amount, so calling this again refreshes just that one figure.
                api.getSelectAgentTotalAmount(new SelectAgentTotalAmountWithBusinessTypeRequest(agentId,  posBusiCode), new PerformanceOrgDetailActivity.SelectAgentTotalCallback());
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.performance_activity_org_detail;
    }


    static {
        new Companion(null);
    }

    /**
     * Holds nothing but constructors. The static block creates one instance when the outer class
     * is initialised, and the marker constructor delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /* 业绩统计 */
    private final class OrgPerformanceStatCallback extends Lambda implements Function1 {
        OrgPerformanceStatCallback() {
            super(1);
        }

        /**
         * The Object overload is the Function1 entry point. It casts its argument to
         * CallbackDispatcher, registers the listeners through the typed overload and returns
         * Unit.INSTANCE, as a Kotlin function type expects; the other two callback classes use the
         * same shape.
         */
        @Override
        public Object invoke(Object receiver) {
            invoke((CallbackDispatcher) receiver);
            return Unit.INSTANCE;
        }

        public final void invoke(CallbackDispatcher receiver) {
            // The listener registered through setStartListener receives the Disposable
            // and shows the loading indicator. The success and error listeners both dismiss it, so
            // every path started here ends the loading state.
            receiver.setStartListener(new Function1() {
                @Override
                public Object invoke(Object it) {
                    invoke((Disposable) it);
                    return Unit.INSTANCE;
                }

                public final void invoke(Disposable it) {
                    UenBaseActivity.showLoadingDefault(PerformanceOrgDetailActivity.this, null, 1, null);
                }
            });
            receiver.setNextListener(new Function1() {
                @Override
                public Object invoke(Object response) {
                    invoke((CommonResponse) response);
                    return Unit.INSTANCE;
                }

                // Dismisses the loading indicator first, then stores the result and copies the
                // device, shop, trade and total amounts into their text views. A null result
                // stores null in orgPerformanceStat and passes null to setText, which TextView
                // shows as empty text.
                public final void invoke(CommonResponse response) {
                    dismissLoading();

                    OrgPerformanceStatResponse statResponse = (OrgPerformanceStatResponse) response.getResult();
                    PerformanceOrgDetailActivity.this.orgPerformanceStat = statResponse;

                    View view = PerformanceOrgDetailActivity.this.getCachedView(AppResources.ViewIds.tv_device_amount);
                    TextView textView = (TextView) view;
                    if (textView != null) {
                        OrgPerformanceStatResponse result = (OrgPerformanceStatResponse) response.getResult();
                        String text = null;
                        if (result != null) {
                            text = result.getDeviceAmount();
                        }
                        textView.setText(text);
                    }

                    view = PerformanceOrgDetailActivity.this.getCachedView(AppResources.ViewIds.tv_shop_amount);
                    textView = (TextView) view;
                    if (textView != null) {
                        OrgPerformanceStatResponse result = (OrgPerformanceStatResponse) response.getResult();
                        String text = null;
                        if (result != null) {
                            text = result.getShopAmount();
                        }

                        textView.setText(text);
                    }

                    view = PerformanceOrgDetailActivity.this.getCachedView(AppResources.ViewIds.tv_trade_total);
                    textView = (TextView) view;
                    if (textView != null) {
                        OrgPerformanceStatResponse result = (OrgPerformanceStatResponse) response.getResult();
                        String text = null;
                        if (result != null) {
                            text = result.getTradeTotal();
                        }

                        textView.setText(text);
                    }

                    view = PerformanceOrgDetailActivity.this.getCachedView(AppResources.ViewIds.tv_total_amount);
                    textView = (TextView) view;
                    if (textView != null) {
                        OrgPerformanceStatResponse result = (OrgPerformanceStatResponse) response.getResult();
                        String text = null;
                        if (result != null) {
                            text = result.getTotalAmount();
                        }

                        textView.setText(text);
                    }

                    //无激活
                    if (statResponse != null && statResponse.getNotActiveTotal() != null) {
                        // Missing counts fall back to "0", so onClick always passes a non-null
                        // string to the not-active screen.
                        PerformanceOrgDetailActivity.this.notActiveAmount = statResponse.getNotActiveTotal();
                    }else {
                        PerformanceOrgDetailActivity.this.notActiveAmount = "0";
                    }

                    //假激活
                     if (statResponse != null && statResponse.getPseudoActivationTotal() != null) {
                        PerformanceOrgDetailActivity.this.pseudoAmount = statResponse.getPseudoActivationTotal();
                    }else {
                         PerformanceOrgDetailActivity.this.pseudoAmount = "0";
                     }
                    //激活总数=无激活+假激活
                    int activeTotal =0;
                    // Each count is parsed as a decimal int and added. For example, "12"
                    // not-active and "3" pseudo give 15, and a null count adds nothing, so an
                    // empty result shows 0. A count that is not a plain integer makes
                    // Integer.parseInt throw NumberFormatException from this listener, after the
                    // other fields have already been set.
                    if (statResponse != null && statResponse.getNotActiveTotal() != null) {
                        activeTotal = activeTotal + Integer.parseInt(statResponse.getNotActiveTotal());
                    }
                    if (statResponse != null && statResponse.getPseudoActivationTotal() != null) {
                        activeTotal = activeTotal + Integer.parseInt(statResponse.getPseudoActivationTotal());
                    }
                    // tv_active_total shows this sum, while onClick passes getActivityTotal from
                    // the stored response as the totalActive extra, so the two values come from
                    // different fields.
                    TextView tv_active_total = (TextView) getCachedView(AppResources.ViewIds.tv_active_total);
                    if (tv_active_total != null) {
                        tv_active_total.setText(String.valueOf(activeTotal));
                    }
                }
            });
            receiver.setErrorListener(new Function1() {
                @Override
                public Object invoke(Object it) {
                    invoke((ApiException) it);
                    return Unit.INSTANCE;
                }

                // On failure this listener only dismisses loading; orgPerformanceStat, the counts
                // and the text views keep their earlier values.
                public final void invoke(ApiException it) {
                    dismissLoading();
                }
            });
        }
    }

    //无激活数量
    public String notActiveAmount = "0";
    //假激活
    public String pseudoAmount = "0";

    /**
     * Loads the per-organisation performance record and hands it on through the EventBus instead
     * of binding it to views here. Its listeners follow the same pattern as
     * OrgPerformanceStatCallback: show loading on start, dismiss it on success or error.
     */
    private final class OrgPerformanceCallback extends Lambda implements Function1 {
        OrgPerformanceCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object receiver) {
            invoke((CallbackDispatcher) receiver);
            return Unit.INSTANCE;
        }

        public final void invoke(CallbackDispatcher receiver) {
            receiver.setStartListener(new Function1() {
                @Override
                public Object invoke(Object it) {
                    invoke((Disposable) it);
                    return Unit.INSTANCE;
                }

                public final void invoke(Disposable it) {
                    UenBaseActivity.showLoadingDefault(PerformanceOrgDetailActivity.this, null, 1, null);
                }
            });
            receiver.setNextListener(new Function1() {
                @Override
                public Object invoke(Object response) {
                    invoke((CommonResponse) response);
                    return Unit.INSTANCE;
                }

                public final void invoke(CommonResponse response) {
                    dismissLoading();

                    OrgPerformanceResponse performance = (OrgPerformanceResponse) response.getResult();
                    if (performance != null) {
                        PerformanceOrgDetailActivity.this.orgPerformance = performance;
                        // Posted on the default bus with the organisation performance event code
                        // and an empty string. Because this is a plain post, only subscribers
                        // registered at that moment receive it, and a null result posts nothing.
                        EventBus.getDefault().post(new CommonEvent(EventCode.CODE_PERFORMANCE_ORG_, "", performance));
                    }

                }
            });
            receiver.setErrorListener(new Function1() {
                @Override
                public Object invoke(Object it) {
                    invoke((ApiException) it);
                    return Unit.INSTANCE;
                }

                public final void invoke(ApiException it) {
                    dismissLoading();
                }
            });
        }
    }

    /**
     * Fetches the organisation's trade amount, sending orgId as the agent id, and shows it in
     * tv_trade_amount. loadTradeAmount creates a new instance for every call.
     */
    private  final class SelectAgentTotalCallback extends Lambda implements Function1 {
        SelectAgentTotalCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object receiver) {
            invoke((CallbackDispatcher) receiver);
            return Unit.INSTANCE;
        }

        public final void invoke(CallbackDispatcher receiver) {
            receiver.setStartListener(new Function1() {
                @Override
                public Object invoke(Object it) {
                    invoke((Disposable) it);
                    return Unit.INSTANCE;
                }

                public final void invoke(Disposable it) {
                    UenBaseActivity.showLoadingDefault(PerformanceOrgDetailActivity.this, null, 1, null);
                }
            });
            receiver.setNextListener(new Function1() {
                @Override
                public Object invoke(Object response) {
                    invoke((CommonResponse) response);
                    return Unit.INSTANCE;
                }

                public final void invoke(CommonResponse response) {
                    dismissLoading();

                    View view = PerformanceOrgDetailActivity.this.getCachedView(AppResources.ViewIds.tv_trade_amount);
                    TextView textView = (TextView) view;
                    if (textView != null) {
                        // Starts at "0" so that a null result or a missing amount shows zero
                        // instead of empty text; an amount that is present is shown exactly as
                        // returned.
                        String tradeAmount = "0";
                        SelectAgentTotalAmountResponse result = (SelectAgentTotalAmountResponse) response.getResult();
                        if (result != null && result.getTradeAmount() != null) {
                            tradeAmount = result.getTradeAmount();
                        }

                        textView.setText(tradeAmount);
                    }
                }
            });
            receiver.setErrorListener(new Function1() {
                @Override
                public Object invoke(Object it) {
                    invoke((ApiException) it);
                    return Unit.INSTANCE;
                }

                // A failure leaves tv_trade_amount as it was, whether that is the layout's text or
                // an earlier amount.
                public final void invoke(ApiException it) {
                    dismissLoading();
                }
            });
        }
    }
}
