/*
 * Shows terminal statistics for the signed-in user's organization, split into the user's own
 * devices and the team's, with one tab per cached policy. setupAgentWeb builds the tabs from
 * PolicyCache, writes the first policy's device type, name and id into the shared AppConfig, and
 * loads. Selecting a tab writes that tab's policy into AppConfig and loads again. loadStatistics
 * reads the org id from UserCache and the policy id from AppConfig, then sends the request through
 * a lazily built TerminalApiClient with a TerminalStatisticalCallback, whose handlers end in
 * showStatistics. Screens started with request code 200 trigger a quiet reload when they return
 * RESULT_OK.
 */
package com.talnevel.dgj.ui.business.home.statistical;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.session.UserCache;

import app.service.TerminalApi;
import app.service.TerminalApiClient;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.TerminalStatisticalRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.DirectTerminalInfo;
import com.talnevel.dgj.entity.response.PartnerTerminalInfo;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;
import com.talnevel.dgj.entity.response.TerminalStatisticalResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.money.terminal.deposit.ModifyTerminalDepositActivity;
import com.talnevel.dgj.ui.business.money.terminal.transfer.TerminalSelectActivity;
import com.talnevel.dgj.ui.business.money.terminal.transfer.TransferTerminalActivity;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;
import java.util.List;


import app.ui.attrs.ViewIds;

import config.AppConfig;
import config.PolicyCache;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import app.ui.helpers.ViewExtKt;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 机具统计
 */

public final class MachinesStatisticalActivity extends UenBaseActivity implements View.OnClickListener {

    // 重写
    @Override
    public void readIntentExtras() {
    }

    /**
     * Factory for the lazy terminalModel that builds a TerminalApiClient bound to this activity.
     * LazyKt.lazy runs it once, on the first getTerminalModel call, so no client exists until
     * statistics are first loaded.
     */
    final class TerminalModelProvider extends Lambda<TerminalApiClient> implements Function0<TerminalApiClient> {
        @Override
        public final TerminalApiClient invoke() {
            MachinesStatisticalActivity activity = MachinesStatisticalActivity.this;
            return new TerminalApiClient(activity);
        }

        TerminalModelProvider() {
            super(0);
        }
    }

    // 重写
    @Override
    public int getLayoutId() {
        return R.layout.activity_machines_statistical;
    }

    /**
     * Returns the client cast to TerminalApi; the first call builds it through
     * TerminalModelProvider and later calls return that same instance.
     */
    public final TerminalApi getTerminalModel() {
        Lazy delegate = this.terminalModelDelegate;
        KProperty property = delegatedProperties[0];
        return (TerminalApi)delegate.getValue();
    }

    // 重写
    @Override
    public void initViews() {
        ((RelativeLayout)getCachedView(ViewIds.rlDirectTerminal)).setOnClickListener(this);
        ((RelativeLayout)getCachedView(ViewIds.rlPartnerTerminal)).setOnClickListener(this);
        ((TextView)getCachedView(ViewIds.tvTransferType1)).setOnClickListener(this);
        ((TextView)getCachedView(ViewIds.tvTerminalDetails)).setOnClickListener(this);
        ((TextView)getCachedView(ViewIds.tvModifyRate)).setOnClickListener(this);
        ((TextView)getCachedView(ViewIds.tvTransferType2)).setOnClickListener(this);
        ((TextView)getCachedView(ViewIds.tvModifyDeposit)).setOnClickListener(this);
        ((LinearLayout)getCachedView(ViewIds.llMy)).setOnClickListener(this);
        ((LinearLayout)getCachedView(ViewIds.llTeam)).setOnClickListener(this);
        ((TabLayout)getCachedView(ViewIds.tabLayout))
                .addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                    // 重写
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }

                    // 重写
                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    // 重写
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // All three start as null, so a missing policy entry writes null into
                        // AppConfig rather than keeping the previous tab's values.
                        String deviceType = null;
                        String policyName = null;
                        String policyId = null;
                        List<SelectPolicyInfoResponse> policies = PolicyCache.INSTANCE.getPolicies();
                        // With no cached policies a tab change does nothing: AppConfig keeps its
                        // values and no reload happens.
                        if (policies != null && !policies.isEmpty()) {
                            AppConfig appConfig = AppConfig.INSTANCE;
                            List<SelectPolicyInfoResponse> list = PolicyCache.INSTANCE.getPolicies();
                            // The tab position is used as the policy index, which holds because
                            // setupAgentWeb adds tabs in list order; a null tab falls back to
                            // index 0.
                            int position = tab != null?tab.getPosition():0;
                            SelectPolicyInfoResponse policy;
                            if(list != null && (policy = list.get(position)) != null){
                                deviceType = policy.getDeviceType();
                            }
                            // Each field goes into AppConfig before the reload, because
                            // loadStatistics reads the policy id from there and showStatistics
                            // reads the device type.
                            appConfig.setDeviceType(deviceType);

                            // The list and position are read again for each field; with an
                            // unchanged cache they resolve to the same policy as above.
                            list = PolicyCache.INSTANCE.getPolicies();
                            position = tab != null?tab.getPosition():0;
                            if(list != null && (policy = list.get(position)) != null){
                                policyName = policy.getPolicyName();
                            }
                            appConfig.setPolicyName(policyName);

                            list = PolicyCache.INSTANCE.getPolicies();
                            position = tab != null?tab.getPosition():0;
                            if(list != null && (policy = list.get(position)) != null){
                                policyId = policy.getPolicyId();
                            }
                            appConfig.setPolicyId(policyId);

                            // Reloads with the loading dialog shown, going through the static
                            // refreshFromTab.
                            MachinesStatisticalActivity.refreshFromTab(MachinesStatisticalActivity.this, true);
                        }
                    }
                });
    }

    // 重写
    @Override
    public void setupAgentWeb() {

        // 设置标题
        TextView tvCenter = (TextView) getCachedView(ViewIds.tvCenter);
        Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
        tvCenter.setText("机具管理");

        // Both summary rows are hidden in every case, though onClick still handles them and opens
        // the same screens as llMy and llTeam.
        RelativeLayout rl_direct_terminal = (RelativeLayout) getCachedView(ViewIds.rlDirectTerminal);
        Intrinsics.checkExpressionValueIsNotNull(rl_direct_terminal, "rlDirectTerminal");
        ViewExtKt.hide(rl_direct_terminal);

        RelativeLayout rl_partner_terminal = (RelativeLayout) getCachedView(ViewIds.rlPartnerTerminal);
        Intrinsics.checkExpressionValueIsNotNull(rl_partner_terminal, "rlPartnerTerminal");
        ViewExtKt.hide(rl_partner_terminal);

        // An empty or absent policy cache hides the whole statistics area and sends no request.
        List<SelectPolicyInfoResponse> policies = PolicyCache.INSTANCE.getPolicies();
        if (policies != null && !policies.isEmpty()) {
            // 显示tab! 显示小标题! 开始
            View tabLayout = this.getCachedView(ViewIds.tabLayout);
            Intrinsics.checkExpressionValueIsNotNull(tabLayout, "tabLayout");
            ViewExtKt.show(tabLayout);
            View llMy = this.getCachedView(ViewIds.llMy);
            Intrinsics.checkExpressionValueIsNotNull(llMy, "llMy");
            ViewExtKt.show(llMy);
            View llTeam = this.getCachedView(ViewIds.llTeam);
            Intrinsics.checkExpressionValueIsNotNull(llTeam, "llTeam");
            ViewExtKt.show(llTeam);

            // 默认选中第一个

            AppConfig appConfig = AppConfig.INSTANCE;
            // The first policy is selected by default: its device type, name and id go into
            // AppConfig before any tab exists, so the first load uses it.
            List<SelectPolicyInfoResponse> list = PolicyCache.INSTANCE.getPolicies();

            SelectPolicyInfoResponse policy;
            String value = (list != null && (policy = list.get(0)) != null)?policy.getDeviceType():null;
            appConfig.setDeviceType(value);

            list = PolicyCache.INSTANCE.getPolicies();
            value = (list != null && (policy = list.get(0)) != null)?policy.getPolicyName():null;
            appConfig.setPolicyName(value);

            list = PolicyCache.INSTANCE.getPolicies();
            value = (list != null && (policy = list.get(0)) != null)?policy.getPolicyId():null;
            appConfig.setPolicyId(value);


            // 政策超过3个时tab改为可滚动
            list = PolicyCache.INSTANCE.getPolicies();
            // More than three policies switch the tab strip to scrollable mode; for example four
            // policies make it scrollable, while three keep the default mode.
            if ((list != null?list.size():0) > 3) {
                TabLayout scrollableTabLayout = (TabLayout)this.getCachedView(ViewIds.tabLayout);
                Intrinsics.checkExpressionValueIsNotNull(scrollableTabLayout, "tabLayout");
                scrollableTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }

            // One tab per policy, titled with its name and added in list order, which is what lets
            // onTabSelected use the tab position as the list index.
            list = PolicyCache.INSTANCE.getPolicies();
            if (list != null) {
                for (SelectPolicyInfoResponse item : list) {
                    ((TabLayout)this.getCachedView(ViewIds.tabLayout)).addTab(((TabLayout)this.getCachedView(ViewIds.tabLayout)).newTab().setText(item.getPolicyName()));
                }
            }

            // The first request shows the loading dialog.
            loadStatistics(true);
        } else {

            // 隐藏所有内容

            // 隐藏tab
            TabLayout tabLayout = (TabLayout) getCachedView(ViewIds.tabLayout);
            Intrinsics.checkExpressionValueIsNotNull(tabLayout, "tabLayout");
            ViewExtKt.hide(tabLayout);

            // 隐藏2个文字显示
            LinearLayout ll_my = (LinearLayout) getCachedView(ViewIds.llMy);
            Intrinsics.checkExpressionValueIsNotNull(ll_my, "llMy");
            ViewExtKt.hide(ll_my);

            LinearLayout ll_team = (LinearLayout) getCachedView(ViewIds.llTeam);
            Intrinsics.checkExpressionValueIsNotNull(ll_team, "llTeam");
            ViewExtKt.hide(ll_team);

            // 隐藏一级显示
            LinearLayout ll_machines_1 = (LinearLayout) getCachedView(ViewIds.ll_machines_1);
            Intrinsics.checkExpressionValueIsNotNull(ll_machines_1, "ll_machines_1");
            ViewExtKt.hide(ll_machines_1);

            // 隐藏二级显示
            LinearLayout ll_machines_2 = (LinearLayout) getCachedView(ViewIds.ll_machines_2);
            Intrinsics.checkExpressionValueIsNotNull(ll_machines_2, "ll_machines_2");
            ViewExtKt.hide(ll_machines_2);

        }
    }




    /**
     * Static entry used by the tab listener; it only forwards to loadStatistics.
     */
    public static final void refreshFromTab(MachinesStatisticalActivity activity, boolean showLoading) {
        activity.loadStatistics(showLoading);
    }

    /**
     * Static entry used by OnSuccessHandler to push a successful result into the views.
     */
    public static final void applyStatistics(MachinesStatisticalActivity activity, TerminalStatisticalResponse it) {
        activity.showStatistics(it);
    }

    /**
     * Fills the icon and the nine count views from one response. getDirectDeviceInfo and
     * getPartnerDeviceInfo are dereferenced without checks, so both must be non-null.
     */
    public final void showStatistics(TerminalStatisticalResponse it) {
        ImageView ivIcon = (ImageView)this.getCachedView(ViewIds.ivIcon);
        Intrinsics.checkExpressionValueIsNotNull(ivIcon, "ivIcon");
        // The icon is shown first and hidden again below for any device type other than "01" or
        // "02".
        ViewExtKt.show(ivIcon);
        String deviceType = AppConfig.INSTANCE.getDeviceType();
        if (deviceType != null) {
            // Switching on the hash and then checking equals matches exact strings: "01" hashes to
            // 48*31+49 = 1537, and "02" hashes to 1538. Another string with the same hash fails
            // equals and hides the icon.
            switch(deviceType.hashCode()) {
                case 1537:
                    if (deviceType.equals("01")) {
                        ((ImageView)this.getCachedView(ViewIds.ivIcon)).setImageResource(R.drawable.icon_electricity);
                        break;
                    }

                    ivIcon = (ImageView)this.getCachedView(ViewIds.ivIcon);
                    Intrinsics.checkExpressionValueIsNotNull(ivIcon, "ivIcon");
                    ViewExtKt.hide(ivIcon);
                    break;
                case 1538:
                    if (deviceType.equals("02")) {
                        ((ImageView)this.getCachedView(ViewIds.ivIcon)).setImageResource(R.drawable.icon_bigpos);
                        break;
                    }

                    ivIcon = (ImageView)this.getCachedView(ViewIds.ivIcon);
                    Intrinsics.checkExpressionValueIsNotNull(ivIcon, "ivIcon");
                    ViewExtKt.hide(ivIcon);
                    break;
                // Any other hash, such as that of "03", hides the icon.
                default:
                    ivIcon = (ImageView)this.getCachedView(ViewIds.ivIcon);
                    Intrinsics.checkExpressionValueIsNotNull(ivIcon, "ivIcon");
                    ViewExtKt.hide(ivIcon);
            }
        } else {
            ivIcon = (ImageView)this.getCachedView(ViewIds.ivIcon);
            Intrinsics.checkExpressionValueIsNotNull(ivIcon, "ivIcon");
            ViewExtKt.hide(ivIcon);
        }

        DirectTerminalInfo direct = it.getDirectDeviceInfo();
        TextView textView = (TextView)this.getCachedView(ViewIds.tvMyTotal);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvMyTotal");
        StringBuilder builder = new StringBuilder();
        // Each label is the caption, a colon, two spaces and the count; a count of 5 shows as
        // 我的机具总数:  5.
        builder.append("我的机具总数:  ").append(direct.getDeviceCnt());
        textView.setText(builder.toString());
        textView = (TextView)this.getCachedView(ViewIds.tvMyBind);
        Intrinsics.checkExpressionValueIsNotNull(textView , "tvMyBind");
        builder = new StringBuilder();
        builder.append("已绑定:  ").append(direct.getBindCnt());
        textView.setText(builder.toString());
        textView = (TextView)this.getCachedView(ViewIds.tvMyNotBind);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvMyNotBind");
        builder = new StringBuilder();
        builder.append("待绑定:  ").append(direct.getUnBindCnt());
        textView.setText(builder.toString());
        PartnerTerminalInfo team = it.getPartnerDeviceInfo();
        textView = (TextView)this.getCachedView(ViewIds.tvTeamTotal);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTeamTotal");
        builder = new StringBuilder();
        builder.append("团队机具总数:  ").append(team.getDeviceCnt());
        textView.setText(builder.toString());
        textView = (TextView)this.getCachedView(ViewIds.tvTeamBind);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTeamBind");
        builder = new StringBuilder();
        builder.append("已绑定:  ").append(team.getBindCnt());
        textView.setText(builder.toString());
        textView = (TextView)this.getCachedView(ViewIds.tvTeamNotBind);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTeamNotBind");
        builder = new StringBuilder();
        builder.append("待绑定:  ").append(team.getUnBindCnt());
        textView.setText(builder.toString());
        textView = (TextView)this.getCachedView(ViewIds.tvTerminalTotal);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTerminalTotal");
        builder = new StringBuilder();
        // The totals add direct and partner counts, so 5 own and 3 team devices show 8. Only the
        // number is shown, with no caption.
        builder.append(String.valueOf(it.getDirectDeviceInfo().getDeviceCnt() + it.getPartnerDeviceInfo().getDeviceCnt()));
        textView.setText(builder.toString());
        textView = (TextView)this.getCachedView(ViewIds.tvTerminalTotalBind);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTerminalTotalBind");
        builder = new StringBuilder();
        builder.append(String.valueOf(it.getDirectDeviceInfo().getBindCnt() + it.getPartnerDeviceInfo().getBindCnt()));
        textView.setText(builder.toString());
        textView = (TextView)this.getCachedView(ViewIds.tvTerminalTotalUnbind);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvTerminalTotalUnbind");
        builder = new StringBuilder();
        builder.append(String.valueOf(it.getDirectDeviceInfo().getUnBindCnt() + it.getPartnerDeviceInfo().getUnBindCnt()));
        textView.setText(builder.toString());
    }

    /**
     * Starts an asynchronous statistics request. If the cached user info, its result or its org id
     * is null, it returns without sending anything and no loading dialog appears.
     */
    public final void loadStatistics(boolean showLoading) {
        CommonResponse<UserInfo> response = UserCache.INSTANCE.getUserInfo();
        if (response != null) {
            UserInfo userInfo = response.getResult();
            if (userInfo != null) {
                String orgId = userInfo.getOrgId();
                if (orgId != null) {
                    // The policy id is null when no policy was ever written to AppConfig.
                    TerminalStatisticalRequest request = new TerminalStatisticalRequest(orgId, AppConfig.INSTANCE.getPolicyId());
                    TerminalApi terminalModel = this.getTerminalModel();
                    // showLoading travels in the callback, so the start handler shows the dialog
                    // and the success and error handlers dismiss it only when it was shown.
                    TerminalStatisticalCallback callback = new TerminalStatisticalCallback(this, showLoading);
                    terminalModel.getTerminalStatistical(request, callback);
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is shared by the two transfer starts and the rate terminal picker. A
        // RESULT_OK return reloads without the loading dialog; other results leave the shown data
        // as is.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            // 刷新数据源
            loadStatistics(false);
        }
    }

    // 重写
    @Override
    public void onClick(View v) {
        // The direct row and llMy open the same screen, and so do the partner row and llTeam.
        if (Intrinsics.areEqual(v, (RelativeLayout) getCachedView(ViewIds.rlDirectTerminal))) {
            AnkoInternals.internalStartActivity(this, MyMachinesActivity.class, new Pair[0]);
        }else if(Intrinsics.areEqual(v, (RelativeLayout) getCachedView(ViewIds.rlPartnerTerminal))){
            AnkoInternals.internalStartActivity(this, PartnerMachinesActivity.class, new Pair[0]);
        }else if (Intrinsics.areEqual(v, (TextView)this.getCachedView(ViewIds.tvTransferType1))) {
            // transfer_type 1 here and 2 below open the same transfer screen with different
            // extras. Both use request code 200, so a RESULT_OK return refreshes the counts.
            AnkoInternals.internalStartActivityForResult(this, TransferTerminalActivity.class, 200, new Pair[]{TuplesKt.to("transfer_type", 1)});
        } else if (Intrinsics.areEqual(v, (TextView)this.getCachedView(ViewIds.tvTerminalDetails))) {
            AnkoInternals.internalStartActivity(this, MachinesDetailsActivity.class, new Pair[]{TuplesKt.to("type", 0)});
        } else if (Intrinsics.areEqual(v, (TextView)this.getCachedView(ViewIds.tvModifyRate))) {
            // Changing the rate needs the org id; without cached user info, result or org id the
            // tap does nothing.
            CommonResponse<UserInfo> response = UserCache.INSTANCE.getUserInfo();
            if (response != null) {
                UserInfo userInfo = response.getResult();
                if (userInfo != null) {
                    String orgId = userInfo.getOrgId();
                    if (orgId != null) {
                        // Opens the terminal picker with the org id, only_show_unbind set to true,
                        // a title and a jump_type of "1", all under request code 200.
                        AnkoInternals.internalStartActivityForResult(this, TerminalSelectActivity.class, 200, new Pair[]{TuplesKt.to("org_id", orgId), TuplesKt.to("only_show_unbind", Boolean.TRUE), TuplesKt.to("title", "选择要修改费率的机具"), TuplesKt.to("jump_type", "1")});
                    }
                }
            }
        } else if (Intrinsics.areEqual(v, (TextView)this.getCachedView(ViewIds.tvTransferType2))) {
            AnkoInternals.internalStartActivityForResult(this, TransferTerminalActivity.class, 200, new Pair[]{TuplesKt.to("transfer_type", 2)});
        } else if (Intrinsics.areEqual(v, (LinearLayout)this.getCachedView(ViewIds.llMy))) {
            AnkoInternals.internalStartActivity(this, MyMachinesActivity.class, new Pair[0]);
        } else if (Intrinsics.areEqual(v, (LinearLayout)this.getCachedView(ViewIds.llTeam))) {
            AnkoInternals.internalStartActivity(this, PartnerMachinesActivity.class, new Pair[0]);
        } else if (Intrinsics.areEqual(v, (TextView)this.getCachedView(ViewIds.tvModifyDeposit))) {
            CommonResponse<UserInfo> response = UserCache.INSTANCE.getUserInfo();
            if (response != null) {
                UserInfo userInfo = response.getResult();
                if (userInfo != null) {
                    String orgId = userInfo.getOrgId();
                    if (orgId != null) {
                        // The deposit screen is started without a request code, so coming back
                        // from it does not reload the counts.
                        AnkoInternals.internalStartActivity(this, ModifyTerminalDepositActivity.class, new Pair[]{TuplesKt.to("org_id", orgId)});
                    }
                }
            }
        }
    }


    /**
     * Id-to-view map behind getCachedView, created on first use.
     */
    public HashMap viewCache;

    /**
     * Reflection reference to the terminalModel property; getTerminalModel reads element 0.
     */
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MachinesStatisticalActivity.class), "terminalModel", "getTerminalModel()Lcom/talnevel/dgj/service/model/TerminalApi;"))};

    static {
        // One Companion is created when the class loads, and it is not stored anywhere.
        new Companion(null);
    }

    /**
     * Holds the lazily created terminal client; it is assigned once, in the constructor.
     */
    public final Lazy terminalModelDelegate;

    public MachinesStatisticalActivity() {
        this.terminalModelDelegate = LazyKt.lazy(new TerminalModelProvider());
    }

    // 重写
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar tint flag is set before super.onCreate and the style is applied after it;
        // both calls pass false.
        setStatusBarTintEnabled(false);
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(false);

    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * findViewById runs only for ids the map has no view for; a null result is stored, so that id
     * is searched again on the next call.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
