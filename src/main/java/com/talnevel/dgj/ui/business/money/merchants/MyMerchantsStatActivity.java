/*
 * Shows merchant counts by category for the selected policy and links each row to a merchant list.
 * It implements MerchantsTypeView, so MerchantsTypePresenter pushes results back to it.
 * showMerchantsTypeStat fills the count and remark texts, showMerchantsType keeps the response for
 * the settings screen, and showStatError ends a pull-to-refresh as failed. setupAgentWeb creates
 * the presenter, copies the first cached policy's device type, name and id into the shared
 * AppConfig, adds one tab per policy and runs both queries. Selecting a tab copies that tab's
 * policy into AppConfig and queries again, and pull-to-refresh queries again with the policy
 * already set. Both queries read the org id from UserCache and the policy id from AppConfig, so
 * AppConfig must be updated before either one runs.
 */
package com.talnevel.dgj.ui.business.money.merchants;


import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import org.jetbrains.anko.internals.AnkoInternals;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.RateInfoRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.MerchantsTypeResponse;
import com.talnevel.dgj.entity.response.MerchantsTypeStatResponse;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import config.AppConfig;
import config.PolicyCache;
import app.ui.helpers.FeatureFlags;
import app.ui.helpers.ViewExtKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import app.merchant.MerchantsTypePresenter;
import app.merchant.MerchantsTypeView;
import app.ui.attrs.ViewIds;
import app.session.UserCache;

public final class MyMerchantsStatActivity extends UenBaseActivity implements View.OnClickListener, MerchantsTypeView {
    /**
     * Last merchant-type result. It is null until the first showMerchantsType call, and onClick
     * passes it unchanged as the "merchantDefine" extra.
     */
    public MerchantsTypeResponse merchantTypeResponse;
    /**
     * Null until setupAgentWeb creates it. Both query methods quietly do nothing while it is null.
     */
    public MerchantsTypePresenter presenter;
    public HashMap viewCache;

    static {
        new MyMerchantsStatActivity.Companion();
    }

    public static final void triggerRequestRateInfo(MyMerchantsStatActivity activity) {
        activity.requestRateInfo();
    }

    public static final void triggerRefreshRateInfo(MyMerchantsStatActivity activity) {
        activity.refreshRateInfo();
    }

    @Override
    public void showMerchantsType(MerchantsTypeResponse merchantType) {
        // Either presenter callback may end the pull-to-refresh. Whichever of the two responses
        // arrives first stops the refresh animation as a success.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findCachedView(ViewIds.refreshLayout);
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            SmartRefreshLayout sameLayout = (SmartRefreshLayout) findCachedView(ViewIds.refreshLayout);
            if (sameLayout != null) {
                sameLayout.finishRefresh();
            }
        }

        this.merchantTypeResponse = merchantType;
    }

    @Override
    public void showLoading() {
        UenBaseActivity.showLoadingDefault(this, null, 1, null);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String message) {
        // A null message shows no toast.
        if (message != null) {
            Toast toast = Toast.makeText(this, (CharSequence) message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void showMerchantsTypeStat(MerchantsTypeStatResponse response) {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findCachedView(ViewIds.refreshLayout);
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            SmartRefreshLayout sameLayout = (SmartRefreshLayout) findCachedView(ViewIds.refreshLayout);
            if (sameLayout != null) {
                sameLayout.finishRefresh();
            }
        }

        // A null response still ends the refresh above but leaves the earlier numbers on screen.
        // Each label is null-checked, so a layout without some label still fills the others.
        if (response != null) {
            TextView allMerchantNum = (TextView) findCachedView(ViewIds.tvAllMerchantNum);
            if (allMerchantNum != null) {
                allMerchantNum.setText((CharSequence) response.getMerchantNum());
            }

            TextView merchantNum = (TextView) findCachedView(ViewIds.tvMerchantNum);
            if (merchantNum != null) {
                merchantNum.setText((CharSequence) response.getMerchantNum());
            }

            TextView bestShopNum = (TextView) findCachedView(ViewIds.tvBestShopNum);
            if (bestShopNum != null) {
                bestShopNum.setText((CharSequence) response.getBestShopNum());
            }

            TextView activeShopNum = (TextView) findCachedView(ViewIds.tvActiveShopNum);
            if (activeShopNum != null) {
                activeShopNum.setText((CharSequence) response.getActiveShopNum());
            }

            TextView silentShopNum = (TextView) findCachedView(ViewIds.tvSilentShopNum);
            if (silentShopNum != null) {
                silentShopNum.setText((CharSequence) response.getSilentShopNum());
            }

            TextView newShopNum = (TextView) findCachedView(ViewIds.tvNewShopNum);
            if (newShopNum != null) {
                newShopNum.setText((CharSequence) response.getNewShopNum());
            }

            TextView bestShopRemark = (TextView) findCachedView(ViewIds.tvBestShopRemark);
            if (bestShopRemark != null) {
                bestShopRemark.setText((CharSequence) response.getBestShopRemark());
            }

            TextView activeShopRemark = (TextView) findCachedView(ViewIds.tvActiveShopRemark);
            if (activeShopRemark != null) {
                activeShopRemark.setText((CharSequence) response.getActiveShopRemark());
            }

            TextView silentShopRemark = (TextView) findCachedView(ViewIds.tvSilentShopRemark);
            if (silentShopRemark != null) {
                silentShopRemark.setText((CharSequence) response.getSilentShopRemark());
            }

            TextView newShopRemark = (TextView) findCachedView(ViewIds.tvNewShopRemark);
            if (newShopRemark != null) {
                newShopRemark.setText((CharSequence) response.getNewShopRemark());
            }
        }
    }

    @Override
    public void initViews() {
        // Every clickable row and the right icon share this activity as listener. onClick tells
        // them apart by comparing identity with findCachedView results, which works because the
        // cache returns the same view instance each time.
        RelativeLayout layout = (RelativeLayout) findCachedView(ViewIds.rlMerchantTotal);
        if (layout != null) {
            layout.setOnClickListener(this);
        }

        layout = (RelativeLayout) findCachedView(ViewIds.rlSplitMerchantAll);
        if (layout != null) {
            layout.setOnClickListener(this);
        }

        layout = (RelativeLayout) findCachedView(ViewIds.rlAll);
        if (layout != null) {
            layout.setOnClickListener(this);
        }

        layout = (RelativeLayout) findCachedView(ViewIds.rlBestShop);
        if (layout != null) {
            layout.setOnClickListener(this);
        }

        layout = (RelativeLayout) findCachedView(ViewIds.rlActiveShop);
        if (layout != null) {
            layout.setOnClickListener(this);
        }

        layout = (RelativeLayout) findCachedView(ViewIds.rlSilentShop);
        if (layout != null) {
            layout.setOnClickListener(this);
        }

        layout = (RelativeLayout) findCachedView(ViewIds.rlNewShop);
        if (layout != null) {
            layout.setOnClickListener(this);
        }

        ImageView ivRight = (ImageView) findCachedView(ViewIds.ivRight);
        if (ivRight != null) {
            ivRight.setOnClickListener(this);
        }

        TabLayout tabLayout = (TabLayout) findCachedView(ViewIds.mTabLayout);
        if (tabLayout != null) {
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                // Switch to the policy of the selected tab and reload
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // With no cached policies, selecting a tab changes nothing and sends no query.
                    PolicyCache policyCache = PolicyCache.INSTANCE;
                    Collection policies = policyCache.getPolicies();
                    if (policies != null && !policies.isEmpty()) {
                        AppConfig appConfig = AppConfig.INSTANCE;
                        List<SelectPolicyInfoResponse> list = policyCache.getPolicies();
                        SelectPolicyInfoResponse policy;
                        String deviceType;
                        // Tabs are added in policy-list order in setupAgentWeb, so tab position i
                        // reads policy i. Selecting the third tab reads policies.get(2). A null
                        // tab falls back to policy 0.
                        if (list != null && (policy = list.get(tab != null ? tab.getPosition() : 0)) != null) {
                            deviceType = policy.getDeviceType();
                        } else {
                            deviceType = null;
                        }

                        // AppConfig is shared state read by requestRateInfo and refreshRateInfo.
                        // All three values are set here before the queries below run.
                        appConfig.setDeviceType(deviceType);
                        List<SelectPolicyInfoResponse> nameList = policyCache.getPolicies();
                        SelectPolicyInfoResponse namePolicy;
                        String policyName;
                        if (nameList != null && (namePolicy = nameList.get(tab != null ? tab.getPosition() : 0)) != null) {
                            policyName = namePolicy.getPolicyName();
                        } else {
                            policyName = null;
                        }
                        appConfig.setPolicyName(policyName);
                        String policyId = null;
                        List<SelectPolicyInfoResponse> idList = policyCache.getPolicies();
                        if (idList != null) {
                            SelectPolicyInfoResponse idPolicy = idList.get(tab != null ? tab.getPosition() : 0);
                            if (idPolicy != null) {
                                policyId = idPolicy.getPolicyId();
                            }
                        }
                        appConfig.setPolicyId(policyId);
                        // Reloads both the merchant-type definition and the per-category counts
                        // for the newly chosen policy.
                        MyMerchantsStatActivity.triggerRequestRateInfo(MyMerchantsStatActivity.this);
                        MyMerchantsStatActivity.triggerRefreshRateInfo(MyMerchantsStatActivity.this);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    @Override
    public void setupAgentWeb() {
        ImageView ivRight = (ImageView) findCachedView(ViewIds.ivRight);
        if (ivRight != null) {
            ivRight.setImageResource(R.drawable.icon_merchant_modify);
        }

        TextView tvCenter = (TextView) findCachedView(ViewIds.tvCenter);
        if (tvCenter != null) {
            tvCenter.setText((CharSequence) "我的商户");
        }

        // The presenter must exist before requestRateInfo and refreshRateInfo run, or they skip
        // their queries.
        this.presenter = new MerchantsTypePresenter(this, this);
        LinearLayout linTab = (LinearLayout) findCachedView(ViewIds.linTab);
        ViewExtKt.show(linTab);
        PolicyCache policyCache = PolicyCache.INSTANCE;
        Collection policies = policyCache.getPolicies();
        // With at least one cached policy, the first policy becomes the active one in AppConfig
        // before any tab exists.
        if (policies != null && !policies.isEmpty()) {
            AppConfig appConfig = AppConfig.INSTANCE;
            List<SelectPolicyInfoResponse> list = policyCache.getPolicies();
            SelectPolicyInfoResponse policy;
            String deviceType;
            if (list != null && (policy = list.get(0)) != null) {
                deviceType = policy.getDeviceType();
            } else {
                deviceType = null;
            }

            appConfig.setDeviceType(deviceType);
            List<SelectPolicyInfoResponse> nameList = policyCache.getPolicies();
            SelectPolicyInfoResponse namePolicy;
            String policyName;
            if (nameList != null && (namePolicy = nameList.get(0)) != null) {
                policyName = namePolicy.getPolicyName();
            } else {
                policyName = null;
            }

            appConfig.setPolicyName(policyName);
            String policyId = null;
            List<SelectPolicyInfoResponse> idList = policyCache.getPolicies();
            if (idList != null) {
                SelectPolicyInfoResponse idPolicy = idList.get(0);
                if (idPolicy != null) {
                    policyId = idPolicy.getPolicyId();
                }
            }

            appConfig.setPolicyId(policyId);
            List<SelectPolicyInfoResponse> sizeList = policyCache.getPolicies();
            // Many policies: let the tabs scroll
            if ((sizeList != null ? sizeList.size() : 0) > 3) {
                TabLayout tabLayout = (TabLayout) findCachedView(ViewIds.mTabLayout);
                tabLayout.setTabMode(0);
            }

            List<SelectPolicyInfoResponse> tabList = policyCache.getPolicies();
            if (tabList != null) {
                // The first tab added to an empty TabLayout becomes selected. If the initViews
                // listener is already attached at that point, that selection also sets policy 0
                // and runs both queries before the calls below.
                for (SelectPolicyInfoResponse tabPolicy : tabList) {
                    ((TabLayout) findCachedView(ViewIds.mTabLayout)).addTab(((TabLayout) findCachedView(ViewIds.mTabLayout)).newTab().setText(tabPolicy.getPolicyName()));
                }
            }

            requestRateInfo();
            refreshRateInfo();
        } else {
            // Without policies, the content layout is hidden and pull-to-refresh is turned off, so
            // no query is ever sent from this screen.
            LinearLayout llLayout = (LinearLayout) findCachedView(ViewIds.ll_layout);
            ViewExtKt.hide(llLayout);
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findCachedView(ViewIds.refreshLayout);
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(false);
            }
        }

        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findCachedView(ViewIds.refreshLayout);
        if (refreshLayout != null) {
            // Load-more is disabled whether or not policies exist.
            refreshLayout.setEnableLoadMore(false);
        }

        SmartRefreshLayout listenedLayout = (SmartRefreshLayout) findCachedView(ViewIds.refreshLayout);
        if (listenedLayout != null) {
            listenedLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public final void onRefresh(RefreshLayout it) {
                    // A refresh reuses the policy already stored in AppConfig and does not reread
                    // the selected tab.
                    MyMerchantsStatActivity.triggerRequestRateInfo(MyMerchantsStatActivity.this);
                    MyMerchantsStatActivity.triggerRefreshRateInfo(MyMerchantsStatActivity.this);
                }
            });
        }

        // Split-merchant mode replaces the rlAll row with the split section. Both rlAll and
        // rlSplitMerchantAll open the list with type 1, so either row gives the same result.
        if (FeatureFlags.isSplitMerchantMode()) {
            LinearLayout llSplitMerchant = (LinearLayout) findCachedView(ViewIds.llSplitMerchant);
            ViewExtKt.show(llSplitMerchant);
            RelativeLayout rlAll = (RelativeLayout) findCachedView(ViewIds.rlAll);
            ViewExtKt.hide(rlAll);
        }
    }

    @Override
    public void showStatError() {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findCachedView(ViewIds.refreshLayout);
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            SmartRefreshLayout sameLayout = (SmartRefreshLayout) findCachedView(ViewIds.refreshLayout);
            if (sameLayout != null) {
                // Passing false ends the refresh as a failure instead of a success.
                sameLayout.finishRefresh(false);
            }
        }
    }

    public final void requestRateInfo() {
        // If the cached user, its result or its org id is missing, or the presenter is null, no
        // request is sent and no view callback follows.
        CommonResponse<UserInfo> response = UserCache.INSTANCE.getUserInfo();
        if (response != null) {
            UserInfo userInfo = response.getResult();
            if (userInfo != null) {
                String orgId = userInfo.getOrgId();
                if (orgId != null) {
                    MerchantsTypePresenter presenter = this.presenter;
                    if (presenter != null) {
                        // The policy id comes from AppConfig and may be null if no cached policy
                        // provided one.
                        presenter.queryMerchantsType(new RateInfoRequest(orgId, AppConfig.INSTANCE.getPolicyId()));
                    }
                }
            }
        }
    }

    /**
     * Uses the same guards as requestRateInfo but asks for the per-category counts that
     * showMerchantsTypeStat displays.
     */
    public final void refreshRateInfo() {
        CommonResponse<UserInfo> response = UserCache.INSTANCE.getUserInfo();
        if (response != null) {
            UserInfo userInfo = response.getResult();
            if (userInfo != null) {
                String orgId = userInfo.getOrgId();
                if (orgId != null) {
                    MerchantsTypePresenter presenter = this.presenter;
                    if (presenter != null) {
                        presenter.queryMerchantsTypeStat(new RateInfoRequest(orgId, AppConfig.INSTANCE.getPolicyId()));
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The "type" extra maps rows to lists: 0 total, 1 all (normal or split), 2 best, 3 active,
        // 4 silent, 5 new.
        if (v == (RelativeLayout) findCachedView(ViewIds.rlMerchantTotal)) {
            AnkoInternals.internalStartActivity(this, MyMerchantsActivity.class, new Pair[]{TuplesKt.to("type", 0)});
        } else if (v == (RelativeLayout) findCachedView(ViewIds.rlAll)) {
            AnkoInternals.internalStartActivity(this, MyMerchantsActivity.class, new Pair[]{TuplesKt.to("type", 1)});
        } else if (v == (RelativeLayout) findCachedView(ViewIds.rlSplitMerchantAll)) {
            AnkoInternals.internalStartActivity(this, MyMerchantsActivity.class, new Pair[]{TuplesKt.to("type", 1)});
        } else if (v == (RelativeLayout) findCachedView(ViewIds.rlBestShop)) {
            AnkoInternals.internalStartActivity(this, MyMerchantsActivity.class, new Pair[]{TuplesKt.to("type", 2)});
        } else if (v == (RelativeLayout) findCachedView(ViewIds.rlActiveShop)) {
            AnkoInternals.internalStartActivity(this, MyMerchantsActivity.class, new Pair[]{TuplesKt.to("type", 3)});
        } else if (v == (RelativeLayout) findCachedView(ViewIds.rlSilentShop)) {
            AnkoInternals.internalStartActivity(this, MyMerchantsActivity.class, new Pair[]{TuplesKt.to("type", 4)});
        } else if (v == (RelativeLayout) findCachedView(ViewIds.rlNewShop)) {
            AnkoInternals.internalStartActivity(this, MyMerchantsActivity.class, new Pair[]{TuplesKt.to("type", 5)});
        } else if (v == (ImageView) findCachedView(ViewIds.ivRight)) {
            // Opens type settings with the last merchant-type response, which is null if no
            // response has arrived yet.
            AnkoInternals.internalStartActivity(this, MyMerchantsTypeSettingActivity.class, new Pair[]{TuplesKt.to("merchantDefine", this.merchantTypeResponse)});
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.money_activity_merchant_stat;
    }

    @Override
    public void readIntentExtras() {
    }

    /**
     * The map is created on first use. On a miss, findViewById runs and its result is stored, so
     * later lookups return the same instance. onClick's identity checks depend on that.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
