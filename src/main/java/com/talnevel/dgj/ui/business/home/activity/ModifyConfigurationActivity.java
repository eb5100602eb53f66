/*
 * Shows one activity's current reward settings for an organization, fetches the allowed range for
 * each editable amount and submits the edited values. readIntentExtras fills the org, activity and
 * award fields from the intent. setupAgentWeb creates the presenter, chooses the common or
 * per-deal-type award layout from FeatureFlags and calls bindActivityView, which reveals only the
 * rows for the activity type and asks the presenter for ranges. showStandardRange, the
 * StandardRangeView callback, stores that range in standardRange and prints each interval; onClick
 * then checks the inputs for the same activity type against standardRange through checkRangeValid
 * and sends an UpdateConfigurationRequest. showUpdateSuccess closes the screen with RESULT_OK, and
 * every widget is looked up through the caching getView.
 */
package com.talnevel.dgj.ui.business.home.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.entity.OrgAwardRatioItem;
import com.talnevel.dgj.entity.common.CommonCustomRequest;
import com.talnevel.dgj.entity.request.StandardRangeRequest;
import com.talnevel.dgj.entity.request.UpdateConfigurationRequest;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;
import com.talnevel.dgj.entity.response.StandardRangeResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;
import com.talnevel.utilslib.widget.formatEditText.FormatEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.activity.presenter.StandardRangeActions;
import app.activity.presenter.StandardRangePresenter;
import app.activity.presenter.StandardRangeView;

import app.ui.helpers.ContextExtKt;
import app.ui.helpers.FeatureFlags;
import app.ui.helpers.ViewExtKt;

import watcher.SimpleTextWatcher;

import config.AppConfig;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 修改机构奖励配置界面
 */
public final class ModifyConfigurationActivity extends UenBaseActivity implements View.OnClickListener, StandardRangeView {

    /**
     * Organization id from the "orgId" extra, with "" when the extra is missing. It is the first
     * argument of every UpdateConfigurationRequest and StandardRangeRequest built here, so none of
     * them gets a null id from a missing extra.
     */
    public String orgId = "";
    /**
     * Organization name from the "orgName" extra. bindActivityView writes it into tvOrgName before
     * any check on activityResponse, so it shows even when there is no activity data.
     */
    public String orgName = "";
    /**
     * Flow id from the intent. Only the type "9" submit sends it; every other request passes null
     * in that position.
     */
    public String activityFlowId = "";
    /**
     * Activity number taken from the intent. Only type "9" uses it, both for the range fetch and
     * for the submit; the other types take the number from activityResponse.getActivityNo()
     * instead.
     */
    public String activityNo = "";
    /**
     * Per-deal-type award ratios from the "orgAward" extra. Each non-null ratio getter decides
     * both whether showOrgAwardItems shows that row and whether submitRatioConfig requires that
     * input; when the item itself is null no row is shown and every ratio is sent as null.
     */
    public OrgAwardRatioItem orgAwardItem;
    /**
     * Created in setupAgentWeb. Every fetch and update call copies it to a local and checks for
     * null first, so a call made before it exists is skipped without any message.
     */
    public StandardRangeActions presenter;
    /**
     * Current settings of the activity, from the "data" extra. When null, bindActivityView stops
     * after the org name and the submit button does nothing, since onClick returns before any
     * check.
     */
    public DefaultActivityResponse activityResponse;
    /**
     * Stays null until showStandardRange receives a range. While it is null every checkRangeValid
     * call gets null bounds and passes, so a submit made before the range arrives is checked only
     * for emptiness and format.
     */
    public StandardRangeResponse standardRange;

    /**
     * 定义全局变量来保存结算值
     */
    public String depositReturnValue;

    /**
     * Keeps the received range for the onClick checks and prints each interval label. Most labels
     * print the E getter before the S getter, and the submit checks pass E as the minimum and S as
     * the maximum; the feedback label prints S first, and its check passes S as the minimum. A
     * null argument is ignored and any earlier range is kept.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showStandardRange(StandardRangeResponse it) {
        if (it != null) {
            this.standardRange = it;
            //根据规则显示具体的活动区间
            TextView tvStandardCashBackInterval = (TextView) getView(R.id.tvStandardCashBackInterval);
            // Each label is plain concatenation of the two bounds; for example E "10" and S "50"
            // give "[10~50]区间值". A null bound prints as the text "null".
            tvStandardCashBackInterval.setText("[" + it.getDeviceCashbackAmountE() + "~" + it.getDeviceCashbackAmountS() + "]区间值");

            TextView tvStandardCashBackInterval2 = (TextView) getView(R.id.tvStandardCashBackInterval2);
            tvStandardCashBackInterval2.setText("[" + it.getDeviceCashbackAmount2E() + "~" + it.getDeviceCashbackAmount2S() + "]区间值");

            TextView tvStandardCashBackIntervalD = (TextView) getView(R.id.tvStandardCashBackIntervalD);
            tvStandardCashBackIntervalD.setText("[" + it.getDeviceCashbackAmountDE() + "~" + it.getDeviceCashbackAmountDS() + "]区间值");

            TextView tvStandardCashBackIntervalM = (TextView) getView(R.id.tvStandardCashBackIntervalM);
            tvStandardCashBackIntervalM.setText("[" + it.getDeviceCashbackAmountME() + "~" + it.getDeviceCashbackAmountMS() + "]区间值");

            TextView tvFluxServiceAward = (TextView) getView(R.id.tvFluxServiceAward);
            tvFluxServiceAward.setText("[" + it.getServeAwardAmountE() + "~" + it.getServeAwardAmountS() + "] 元");

            TextView tvNotFluxServiceAward = (TextView) getView(R.id.tvNotFluxServiceAward);
            // This label carries no unit suffix, unlike the first-time label above it that ends in
            // " 元".
            tvNotFluxServiceAward.setText("[" + it.getSecondServeAwardAmountE() + "~" + it.getSecondServeAwardAmountS() + "] ");

            TextView tvFeeBackAward = (TextView) getView(R.id.tvFeeBackAward);
            // Printed S then E, with a percent sign after both; for example S "0.1" and E "0.5"
            // give "[0.1%~0.5]%". onClick type "11" checks against the same S-as-minimum order.
            tvFeeBackAward.setText("[" + it.getFeedbackAwardRateS() + "%~" + it.getFeedbackAwardRateE() + "]%");

            TextView tvActivateCashBackIntervalD = (TextView) getView(R.id.tvActivateCashBackIntervalD);
            tvActivateCashBackIntervalD.setText("[" + it.getDepositCashbackAmountDE() + "~" + it.getDepositCashbackAmountDS() + "]区间值");

            TextView tvActivateCashBackIntervalM = (TextView) getView(R.id.tvActivateCashBackIntervalM);
            tvActivateCashBackIntervalM.setText("[" + it.getDepositCashbackAmountME() + "~" + it.getDepositCashbackAmountMS() + "]区间值");

            TextView tvDepositRewardInterval = (TextView) getView(R.id.tvDepositRewardInterval);
            tvDepositRewardInterval.setText("[" + it.getDepositRewardAmountE() + "~" + it.getDepositRewardAmountS() + "]区间值");

            // The lower bound is fixed at 0 and the upper bound comes from activityResponse rather
            // than from the received range, the same pair that onClick type "1" and
            // addDepositReturnWatcher use. With no activityResponse the upper bound prints as
            // "null".
            TextView tvDepositReturnShopInterval = (TextView) getView(R.id.tvDepositReturnShopInterval);
            // 退还的金额，不能大于活动管理返回的最大值
            tvDepositReturnShopInterval.setText("[0~" + (activityResponse != null ? activityResponse.getDepositReturnAmount() : null) + "]区间值");

            // Only one set of ratio labels is filled, matching the container that setupAgentWeb
            // shows for the same flag; the labels of the hidden container are left untouched.
            if (!FeatureFlags.isAwardByDealType()) {
                TextView tvSingleTurnoverInterval = (TextView) getView(R.id.tvSingleTurnoverInterval);
                tvSingleTurnoverInterval.setText("[" + it.getActivityRateE() + "~" + it.getActivityRateS() + "] %*单笔交易额");
            } else {
                TextView tvYXFRatioInterval = (TextView) getView(R.id.tvYXFRatioInterval);
                tvYXFRatioInterval.setText("[" + it.getYxfRatioMin() + "~" + it.getYxfRatioMax() + "] %*单笔交易额");

                TextView tvT0RatioInterval = (TextView) getView(R.id.tvT0RatioInterval);
                tvT0RatioInterval.setText("[" + it.getT0RatioMin() + "~" + it.getT0RatioMax() + "] %*单笔交易额");

                TextView tvT1RatioInterval = (TextView) getView(R.id.tvT1RatioInterval);
                tvT1RatioInterval.setText("[" + it.getT1RatioMin() + "~" + it.getT1RatioMax() + "] %*单笔交易额");

                TextView tvYSFRatioInterval = (TextView) getView(R.id.tvYSFRatioInterval);
                tvYSFRatioInterval.setText("[" + it.getYsfRatioMin() + "~" + it.getYsfRatioMax() + "] %*单笔交易额");

                TextView tvWXRatioInterval = (TextView) getView(R.id.tvWXRatioInterval);
                tvWXRatioInterval.setText("[" + it.getWxRatioMin() + "~" + it.getWxRatioMax() + "] %*单笔交易额");

                TextView tvUnionPayRatioInterval = (TextView) getView(R.id.tvUnionPayRatioInterval);
                tvUnionPayRatioInterval.setText("[" + it.getYlRatioMin() + "~" + it.getYlRatioMax() + "] %*单笔交易额");
            }
        }

    }

    @Override
    public void showLoading() {
        // Shows the base class's default loading indicator; hideLoading removes it again.
        UenBaseActivity.showLoadingDefault(this, null, 1, null);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String msg) {
        // Null messages are dropped. Every validation failure in onClick and submitRatioConfig
        // reports through here, except the empty-input prompts in the per-deal-type branch of
        // submitRatioConfig, which build their own short toasts.
        if (msg != null) {
            Toast makeText = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            makeText.show();
        }
    }

    /**
     * Fills the screen fields from the launching intent. String extras fall back to "", so orgId,
     * orgName, activityFlowId and activityNo are never null after this runs; the two parcelables
     * can be null. The activity-time label is hidden even when there is no intent.
     */
    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // 设置标题
            TextView tvCenter = (TextView) getView(R.id.tvCenter);
            // The title extra goes straight into the centre toolbar text, or "" when it is absent.
            tvCenter.setText(intent.getStringExtra("title") != null ? intent.getStringExtra("title") : "");

            orgAwardItem = (OrgAwardRatioItem) intent.getParcelableExtra("orgAward");
            activityFlowId = intent.getStringExtra("activityFlowId") != null ? intent.getStringExtra("activityFlowId") : "";
            activityNo = intent.getStringExtra("activityNo") != null ? intent.getStringExtra("activityNo") : "";

            // Parcelable "data" becomes activityResponse, which drives every activity-type switch
            // on this screen.
            activityResponse = (DefaultActivityResponse) intent.getParcelableExtra("data");

            orgId = intent.getStringExtra("orgId") != null ? intent.getStringExtra("orgId") : "";
            orgName = intent.getStringExtra("orgName") != null ? intent.getStringExtra("orgName") : "";
        }

        // 隐藏活动时间
        TextView tvFixedAmountDescription = (TextView) getView(R.id.tvActivityTime);
        // Only the visibility changes here; bindActivityView may still set this label's text
        // later.
        if (tvFixedAmountDescription != null) {
            ViewExtKt.hide(tvFixedAmountDescription);
        }
    }

    /**
     * Both views send clicks to this activity's onClick, which tells them apart by comparing the
     * clicked view with the cached one from getView.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        // 提交修改的机构奖励活动设置
        Button btnSubmit = (Button) getView(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        // 展开或收起活动参数
        LinearLayout llChangeActivity = (LinearLayout) getView(R.id.llChangeActivity);
        llChangeActivity.setOnClickListener(this);
    }

    /**
     * The presenter must be created before bindActivityView runs, because bindActivityView sends
     * fetchStandardRange through it; with the order swapped the null check there would skip the
     * range request and standardRange would stay null. This method reads activityResponse and
     * orgName, which readIntentExtras fills.
     */
    @Override
    public void setupAgentWeb() {
        presenter = new StandardRangePresenter(this, this);

        // 绑定活动信息
        bindActivityView();

        // 区分不同类型的机构奖励设置信息
        if (!FeatureFlags.isAwardByDealType()) {
            // 通用的机构奖励设置
            LinearLayout llCommonOrgAwardConfig = (LinearLayout) getView(R.id.llCommonOrgAwardConfig);
            // Flag off: the common award container is shown and the per-deal-type one hidden; flag
            // on, the reverse. showStandardRange, bindActivityView and submitRatioConfig branch on
            // the same flag, so all of them must read the same value for labels, inputs and the
            // request to agree.
            ViewExtKt.show(llCommonOrgAwardConfig);

            // 按交易类型分的机构奖励设置
            View llOrgAwardConfigByDealType = getView(R.id.llOrgAwardConfigByDealType);
            ViewExtKt.hide(llOrgAwardConfigByDealType);
        } else {
            // 通用的机构奖励设置
            LinearLayout llCommonOrgAwardConfig = (LinearLayout) getView(R.id.llCommonOrgAwardConfig);
            ViewExtKt.hide(llCommonOrgAwardConfig);

            // 按交易类型分的机构奖励设置
            View llOrgAwardConfigByDealType = getView(R.id.llOrgAwardConfigByDealType);
            ViewExtKt.show(llOrgAwardConfigByDealType);
        }
    }

    /**
     * Attaches a watcher to the shop-return input that recomputes the amount left over after the
     * shop's share on every edit. bindActivityView calls it only for type "1" activities that
     * carry a shop-return value.
     */
    public final void addDepositReturnWatcher() {
        FormatEditText etDepositReturnShop = (FormatEditText) getView(R.id.etDepositReturnShop);
        etDepositReturnShop.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Leaves early when the activity has no return amount or the input is blank. The
                // blank case also covers the field being cleared at the end of this method, so
                // clearing it does not trigger a second message.
                String activityDepositReturnAmount = activityResponse != null ? activityResponse.getDepositReturnAmount() : null;
                boolean isEmptyActivityDepositReturn = activityDepositReturnAmount == null || activityDepositReturnAmount.length() == 0;
                if (isEmptyActivityDepositReturn || (s == null || StringsKt.isBlank(s))) {
                    return;
                }
                // Both sides are parsed as decimal numbers here, and checkRangeValid compares the
                // same field as doubles on submit.
                BigDecimal activityDepositReturn = activityResponse != null && activityResponse.getDepositReturnAmount() != null ? new BigDecimal(activityResponse.getDepositReturnAmount()) : null;
                // Example: activity amount 100 and input 30 compare as 100 >= 30, so difference is
                // 70, depositReturnValue becomes "70" and is shown in tvDepositReturn. Input 100
                // gives "0". Input 120 shows the range message and clears the field, and
                // depositReturnValue keeps whatever it held before.
                BigDecimal edittextDepositReturn = s.toString() != null ? new BigDecimal(s.toString()) : null;
                if (activityDepositReturn.compareTo(edittextDepositReturn) >= 0) {
                    BigDecimal difference = null;
                    if (activityResponse != null && activityResponse.getDepositReturnAmount() != null) {
                        difference = new BigDecimal(activityResponse.getDepositReturnAmount()).subtract(new BigDecimal(s.toString()));
                    }
                    // This is the only place depositReturnValue is set; the type "1" submit sends
                    // it as the fourth constructor argument without recomputing it, so it reflects
                    // the last accepted keystroke.
                    depositReturnValue = String.valueOf(difference);
                    // 活动金额减去原定额
                    TextView tvDepositReturn = (TextView) getView(R.id.tvDepositReturn);
                    tvDepositReturn.setText(depositReturnValue);
                } else {
                    showMessage("请输入退还商户区间值");
                    FormatEditText etDepositReturnShop = (FormatEditText) getView(R.id.etDepositReturnShop);
                    etDepositReturnShop.setText("");
                }
            }
        });
    }

    /**
     * Handles the submit button and the expand or collapse row. For submit the activity type
     * string chooses the branch; types other than "1", "2", "8", "9" and "11" do nothing. Each
     * branch stops at the first failing check after showing one message, so the user sees one
     * problem at a time and nothing is sent.
     */
    @Override
    public void onClick(View v) {

        if (Intrinsics.areEqual(v, (Button) getView(R.id.btnSubmit))) {
            // Without activity data or an activity type there is nothing to check or send, and no
            // message is shown.
            if (activityResponse == null) return;
            String activityType = activityResponse.getActivityType();
            if (activityType == null) return;
            switch (activityType) {
                // Type "1" checks up to four amounts in a fixed order: daily cashback, monthly
                // cashback, deposit reward, shop return. An amount is read and checked only when
                // the activity itself has a non-blank value for it; skipped amounts stay null and
                // are sent as null.
                case "1": {
                    // 活动类型：押金活动
                    String depositCashbackAmountD = null;
                    if (activityResponse.getDepositCashbackAmountD() != null && !StringsKt.isBlank(activityResponse.getDepositCashbackAmountD())) {
                        EditText etActivateCashBackD = (FormatEditText) getView(R.id.etActivateCashBackD);
                        Editable text = etActivateCashBackD.getText();
                        // The input is trimmed before checking, so "  20 " is handled as "20", and
                        // a field holding only spaces counts as blank.
                        depositCashbackAmountD = StringsKt.trim(text).toString();
                        if (depositCashbackAmountD == null || StringsKt.isBlank(depositCashbackAmountD)) {
                            showMessage("请输入日结金额");
                            return;
                        }
                        // 只要有一个不符合就不能提交
                        String standardDepositCashDE = standardRange != null ? standardRange.getDepositCashbackAmountDE() : null;
                        String standardDepositCashDS = standardRange != null ? standardRange.getDepositCashbackAmountDS() : null;
                        // checkRangeValid returns true when the value is out of range and has
                        // already shown the message, so true means stop here.
                        if (checkRangeValid(depositCashbackAmountD, standardDepositCashDE, standardDepositCashDS, "请输入日结区间值")) {
                            return;
                        }
                    }
                    String depositCashbackAmountM = null;
                    if (activityResponse.getDepositCashbackAmountM() != null && !StringsKt.isBlank(activityResponse.getDepositCashbackAmountM())) {
                        EditText etActivateCashBackM = (FormatEditText) getView(R.id.etActivateCashBackM);
                        Editable text = etActivateCashBackM.getText();
                        depositCashbackAmountM = StringsKt.trim(text).toString();
                        if (depositCashbackAmountM == null || StringsKt.isBlank(depositCashbackAmountM)) {
                            showMessage("请输入月结金额");
                            return;
                        }

                        // 只要有一个不符合就不能提交
                        String standardDepositCashME = standardRange != null ? standardRange.getDepositCashbackAmountME() : null;
                        String standardDepositCashMS = standardRange != null ? standardRange.getDepositCashbackAmountMS() : null;
                        if (checkRangeValid(depositCashbackAmountM, standardDepositCashME, standardDepositCashMS, "请输入月结区间值")) {
                            return;
                        }
                    }

                    String depositReward = null;
                    if (activityResponse.getDepositRewardAmount() != null && !StringsKt.isBlank(activityResponse.getDepositRewardAmount())) {
                        EditText etDepositReward = (FormatEditText) getView(R.id.etDepositReward);
                        Editable text = etDepositReward.getText();
                        depositReward = StringsKt.trim(text).toString();
                        if (depositReward == null || StringsKt.isBlank(depositReward)) {
                            showMessage("请输入押金奖励金额");
                            return;
                        }
                        // 只要有一个不符合就不能提交
                        String standardDepositRewardE = standardRange != null ? standardRange.getDepositRewardAmountE() : null;
                        String standardDepositRewardS = standardRange != null ? standardRange.getDepositRewardAmountS() : null;
                        if (checkRangeValid(depositReward, standardDepositRewardE, standardDepositRewardS, "请输入押金奖励区间值")) {
                            return;
                        }
                    }

                    String depositReturnShop = null;
                    if (activityResponse.getDepositShopReturn() != null && !StringsKt.isBlank(activityResponse.getDepositShopReturn())) {
                        EditText etDepositReturnShop = (FormatEditText) getView(R.id.etDepositReturnShop);
                        Editable text = etDepositReturnShop.getText();
                        depositReturnShop = StringsKt.trim(text).toString();
                        if (depositReturnShop == null || StringsKt.isBlank(depositReturnShop)) {
                            showMessage("请输入退还商户金额");
                            return;
                        }
                        // The shop return is checked against 0 and the activity's own return
                        // amount, the same bounds the label and the watcher use. With an activity
                        // amount of "100", input "100" passes and "100.5" fails.
                        if (checkRangeValid(depositReturnShop, "0", activityResponse.getDepositReturnAmount(), "请输入退还商户区间值")) {
                            return;
                        }
                    }
                    // The constructor is positional, with fifty-one arguments; positions that
                    // other activity types fill are null here. Moving an argument changes which
                    // field is sent. The activity number comes from activityResponse, not from the
                    // intent field.
                    UpdateConfigurationRequest updateConfigurationRequest = new UpdateConfigurationRequest(
                            orgId, activityResponse.getActivityNo(), depositReturnShop, depositReturnValue, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, depositCashbackAmountD, depositCashbackAmountM, depositReward, null, null, null, AppConfig.INSTANCE.getPolicyId(),
                            null, null, null, null, null, null, null, null, null, null,
                            null);
                    // A local copy of presenter is null-checked; when it is null the request is
                    // built but never sent.
                    StandardRangeActions standardRangeActions = presenter;
                    if (standardRangeActions != null) {
                        standardRangeActions.updateConfiguration(updateConfigurationRequest);
                    }
                    break;
                }
                // Type "2" follows the same pattern as type "1" for four device cashback amounts:
                // daily, monthly, first-time and second-and-third-time. Each is required and
                // range-checked only when the matching value in activityResponse is non-blank.
                case "2": {
                    // 活动类型：无押返现

                    // 设置首次达标返现（日结）
                    String standardCashBackD = null;
                    String deviceCashbackAmountD = activityResponse != null ? activityResponse.getDeviceCashbackAmountD() : null;
                    if (deviceCashbackAmountD != null && !StringsKt.isBlank(deviceCashbackAmountD)) {
                        FormatEditText etStandardCashBackD = (FormatEditText) getView(R.id.etStandardCashBackD);
                        Editable text = etStandardCashBackD.getText();
                        standardCashBackD = StringsKt.trim(text).toString();
                        if (standardCashBackD == null || StringsKt.isBlank(standardCashBackD)) {
                            showMessage("请输入日结金额");
                            return;
                        }

                        // 最小值小于，最大值大于
                        String standardDeviceCashbackAmountDE = standardRange != null ? standardRange.getDeviceCashbackAmountDE() : null;
                        String standardDeviceCashbackAmountDS = standardRange != null ? standardRange.getDeviceCashbackAmountDS() : null;
                        // The daily amount is bounded by DE as minimum and DS as maximum, the same
                        // pair showStandardRange prints in tvStandardCashBackIntervalD.
                        if (checkRangeValid(standardCashBackD, standardDeviceCashbackAmountDE, standardDeviceCashbackAmountDS, "请输入日结区间值")) {
                            return;
                        }
                    }

                    // 设置首次达标返现（月结）
                    String standardCashBackM = null;
                    String deviceCashbackAmountM = activityResponse != null ? activityResponse.getDeviceCashbackAmountM() : null;
                    if (deviceCashbackAmountM != null && !StringsKt.isBlank(deviceCashbackAmountM)) {
                        FormatEditText etStandardCashBackM = (FormatEditText) getView(R.id.etStandardCashBackM);
                        Editable text = etStandardCashBackM.getText();
                        standardCashBackM = StringsKt.trim(text).toString();
                        if (standardCashBackM == null || StringsKt.isBlank(standardCashBackM)) {
                            showMessage("请输入月结金额");
                            return;
                        }

                        // 最小值小于，最大值大于
                        String standardDeviceCashbackAmountME = standardRange != null ? standardRange.getDeviceCashbackAmountME() : null;
                        String standardDeviceCashbackAmountMS = standardRange != null ? standardRange.getDeviceCashbackAmountMS() : null;
                        if (checkRangeValid(standardCashBackM, standardDeviceCashbackAmountME, standardDeviceCashbackAmountMS, "请输入月结区间值")) {
                            return;
                        }
                    }

                    // 设置首次达标返现金额
                    String standardCashBack = null;
                    String deviceCashbackAmount = activityResponse != null ? activityResponse.getDeviceCashbackAmount() : null;
                    if (deviceCashbackAmount != null && !StringsKt.isBlank(deviceCashbackAmount)) {
                        FormatEditText etStandardCashBack = (FormatEditText) getView(R.id.etStandardCashBack);
                        Editable text = etStandardCashBack.getText();
                        standardCashBack = StringsKt.trim(text).toString();
                        if (standardCashBack == null || StringsKt.isBlank(standardCashBack)) {
                            showMessage("请输入首次达标金额");
                            return;
                        }

                        // 最小值小于，最大值大于
                        String standardDeviceCashbackAmountE = standardRange != null ? standardRange.getDeviceCashbackAmountE() : null;
                        String standardDeviceCashbackAmountS = standardRange != null ? standardRange.getDeviceCashbackAmountS() : null;
                        if (checkRangeValid(standardCashBack, standardDeviceCashbackAmountE, standardDeviceCashbackAmountS, "请输入首次达标区间值")) {
                            return;
                        }
                    }

                    // 设置首次达标返现（2&3次）
                    String standardCashBackFor = null;
                    String deviceCashbackAmount2 = activityResponse != null ? activityResponse.getDeviceCashbackAmount2() : null;
                    if (deviceCashbackAmount2 != null && !StringsKt.isBlank(deviceCashbackAmount2)) {
                        FormatEditText etStandardCashBack2 = (FormatEditText) getView(R.id.etStandardCashBack2);
                        Editable text = etStandardCashBack2.getText();
                        standardCashBackFor = StringsKt.trim(text).toString();
                        if (standardCashBackFor == null || StringsKt.isBlank(standardCashBackFor)) {
                            showMessage("请输入第2&3次达标金额");
                            return;
                        }

                        // 最小值小于，最大值大于
                        String standardDeviceCashbackAmount2E = standardRange != null ? standardRange.getDeviceCashbackAmount2E() : null;
                        String standardDeviceCashbackAmount2S = standardRange != null ? standardRange.getDeviceCashbackAmount2S() : null;
                        // The second-and-third-time amount uses the 2E and 2S bounds, which are
                        // separate from the first-time E and S bounds above.
                        if (checkRangeValid(standardCashBackFor, standardDeviceCashbackAmount2E, standardDeviceCashbackAmount2S, "请输入第2&3次达标区间值")) {
                            return;
                        }
                    }

                    String orgId = this.orgId;
                    String activityNo = activityResponse != null ? activityResponse.getActivityNo() : null;
                    String userNo = AppConfig.INSTANCE.getPolicyId();
                    // Only the amounts that passed their checks are non-null; the activity number
                    // comes from activityResponse and the user number from AppConfig's policy id.
                    UpdateConfigurationRequest updateConfigurationReq = new UpdateConfigurationRequest(
                            orgId, activityNo, null, null, null, standardCashBack, null, null, null, null,
                            null, null, null, null, null, standardCashBackFor, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, standardCashBackD, standardCashBackM, null, userNo,
                            null, null, null, null, null, null, null, null, null, null,
                            null);
                    StandardRangeActions standardRangeActions = presenter;
                    if (standardRangeActions != null) {
                        standardRangeActions.updateConfiguration(updateConfigurationReq);
                    }
                    break;
                }
                // Type "9" reads all four service-award inputs before any check, giving null for a
                // view that is missing. The first-time 2G amount is always required; the other
                // three are required only when the activity carries a non-blank value for them.
                case "9": {
                    // 活动类型：流量服务
                    String fluxServiceAward = null;
                    EditText etFluxServiceAward = (FormatEditText) getView(R.id.etFluxServiceAward);
                    if (etFluxServiceAward != null) {
                        Editable text = etFluxServiceAward.getText();
                        fluxServiceAward = StringsKt.trim(text).toString();
                    }

                    String notFluxServiceAward = null;
                    EditText etNotFluxServiceAward = (FormatEditText) getView(R.id.etNotFluxServiceAward);
                    if (etNotFluxServiceAward != null) {
                        Editable text = etNotFluxServiceAward.getText();
                        notFluxServiceAward = StringsKt.trim(text).toString();
                    }

                    String fourFlowServiceAward = null;
                    EditText etFourFluxServiceAward = (FormatEditText) getView(R.id.etFourFluxServiceAward);
                    if (etFourFluxServiceAward != null) {
                        Editable text = etFourFluxServiceAward.getText();
                        fourFlowServiceAward = StringsKt.trim(text).toString();
                    }

                    String notFourFlowServiceAward = null;
                    EditText etNotFourFluxServiceAward = (FormatEditText) getView(R.id.etNotFourFluxServiceAward);
                    if (etNotFourFluxServiceAward != null) {
                        Editable text = etNotFourFluxServiceAward.getText();
                        notFourFlowServiceAward = StringsKt.trim(text).toString();
                    }

                    // TextUtils.isEmpty treats both null and "" as empty, so a missing view and an
                    // empty field get the same message.
                    if (TextUtils.isEmpty(fluxServiceAward)) {
                        showMessage("请输入金额");
                        return;
                    }
                    // 只要有一个不符合就不能提交
                    if (StringsKt.startsWith(fluxServiceAward, ".", false)) {
                        showMessage("请输入正确的格式");
                        return;
                    }
                    if (StringsKt.contains(fluxServiceAward, ".", false)) {
                        showMessage("请输入整数");
                        return;
                    }

                    String serveAwardAmount = activityResponse.getServeAwardAmount();
                    // The range check runs only when the activity has a non-blank first-time
                    // amount; otherwise any whole number that passed the checks above is accepted.
                    if (serveAwardAmount != null && !StringsKt.isBlank(serveAwardAmount)) {
                        String standardFluxServiceAwardE = standardRange != null ? standardRange.getServeAwardAmountE() : null;
                        String standardFluxServiceAwardS = standardRange != null ? standardRange.getServeAwardAmountS() : null;
                        if (checkRangeValid(fluxServiceAward, standardFluxServiceAwardE, standardFluxServiceAwardS, "请输入区间数")) {
                            return;
                        }
                    }

                    // Same empty, format and whole-number checks as the first-time amount, then a
                    // range check against the SecondServeAwardAmount bounds.
                    String nofirstServeAwardAmount = activityResponse.getNofirstServeAwardAmount();
                    if (nofirstServeAwardAmount != null && !StringsKt.isBlank(nofirstServeAwardAmount)) {
                        if (TextUtils.isEmpty(notFluxServiceAward)) {
                            showMessage("请输入金额");
                            return;
                        }
                        // 只要有一个不符合就不能提交
                        if (StringsKt.startsWith(notFluxServiceAward, ".", false)) {
                            showMessage("请输入正确的格式");
                            return;
                        }
                        if (StringsKt.contains(notFluxServiceAward, ".", false)) {
                            showMessage("请输入整数");
                            return;
                        }
                        String standardNoFluxServiceAwardE = standardRange != null ? standardRange.getSecondServeAwardAmountE() : null;
                        String standardNoFluxServiceAwardS = standardRange != null ? standardRange.getSecondServeAwardAmountS() : null;
                        if (checkRangeValid(notFluxServiceAward, standardNoFluxServiceAwardE, standardNoFluxServiceAwardS, "请输入区间数")) {
                            return;
                        }
                    }
                    // The first-time 4G amount is range-checked against the same
                    // SecondServeAwardAmount bounds as the non-first 2G amount, not against
                    // separate 4G bounds.
                    String fourServeAwardAmount = activityResponse.getFourServeAwardAmount();
                    if (fourServeAwardAmount != null && !StringsKt.isBlank(fourServeAwardAmount)) {
                        if (TextUtils.isEmpty(fourFlowServiceAward)) {
                            showMessage("请输入金额");
                            return;
                        }
                        // 只要有一个不符合就不能提交
                        if (StringsKt.startsWith(fourFlowServiceAward, ".", false)) {
                            showMessage("请输入正确的格式");
                            return;
                        }
                        if (StringsKt.contains(fourFlowServiceAward, ".", false)) {
                            showMessage("请输入整数");
                            return;
                        }
                        String standardNoFluxServiceAwardE = standardRange != null ? standardRange.getSecondServeAwardAmountE() : null;
                        String standardNoFluxServiceAwardS = standardRange != null ? standardRange.getSecondServeAwardAmountS() : null;
                        if (checkRangeValid(fourFlowServiceAward, standardNoFluxServiceAwardE, standardNoFluxServiceAwardS, "请输入区间数")) {
                            return;
                        }
                    }
                    // The non-first 4G amount also uses the SecondServeAwardAmount bounds.
                    String nofirstFourServeAwardAmount = activityResponse.getNofirstFourServeAwardAmount();
                    if (nofirstFourServeAwardAmount != null && !StringsKt.isBlank(nofirstFourServeAwardAmount)) {
                        if (TextUtils.isEmpty(notFourFlowServiceAward)) {
                            showMessage("请输入金额");
                            return;
                        }
                        // 只要有一个不符合就不能提交
                        if (StringsKt.startsWith(notFourFlowServiceAward, ".", false)) {
                            showMessage("请输入正确的格式");
                            return;
                        }
                        if (StringsKt.contains(notFourFlowServiceAward, ".", false)) {
                            showMessage("请输入整数");
                            return;
                        }
                        String standardNoFluxServiceAwardE = standardRange != null ? standardRange.getSecondServeAwardAmountE() : null;
                        String standardNoFluxServiceAwardS = standardRange != null ? standardRange.getSecondServeAwardAmountS() : null;
                        if (checkRangeValid(notFourFlowServiceAward, standardNoFluxServiceAwardE, standardNoFluxServiceAwardS, "请输入区间数")) {
                            return;
                        }
                    }

                    // Unlike type "2", this request takes the activity number and flow id from the
                    // intent fields. The literal "2" sits in the same position that holds "3" for
                    // type "11" and "1" for type "8", and each literal matches the third argument
                    // of the range fetch that bindActivityView sends for that type.
                    String orgIdReq = this.orgId;
                    String activityNoReq = this.activityNo;
                    String activityFlowIdReq = this.activityFlowId;
                    String userIdReq = AppConfig.INSTANCE.getPolicyId();
                    UpdateConfigurationRequest updateConfigurationReq2 = new UpdateConfigurationRequest(
                            orgIdReq, activityNoReq, activityFlowIdReq, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, "2", null, null, null,
                            null, null, null, null, null, fluxServiceAward, null, null, null, null,
                            null, null, null, null, null, null, null, null, notFluxServiceAward, userIdReq,
                            null, fourFlowServiceAward, notFourFlowServiceAward, null, null, null, null, null, null, null,
                            null);
                    StandardRangeActions standardRangeActions2 = presenter;
                    if (standardRangeActions2 != null) {
                        standardRangeActions2.updateConfiguration(updateConfigurationReq2);
                    }
                    break;
                }
                // Type "8" checks and sends through submitRatioConfig, which branches on the
                // deal-type flag.
                case "8":
                    // 活动类型：机构奖励
                    submitRatioConfig();
                    break;
                // Type "11" requires the feedback value and rejects a leading dot, but unlike type
                // "9" it allows decimals, so "0.3" passes to the range check.
                case "11": {
                    // 活动类型：回馈奖励
                    String feeBackAward = null;
                    EditText etFeeBackAward = (FormatEditText) getView(R.id.etFeeBackAward);
                    if (etFeeBackAward != null) {
                        Editable text = etFeeBackAward.getText();
                        feeBackAward = StringsKt.trim(text).toString();
                    }
                    if (TextUtils.isEmpty(feeBackAward)) {
                        showMessage("请输入金额");
                        return;
                    }

                    // 只要有一个不符合就不能提交
                    if (StringsKt.startsWith(feeBackAward, ".", false)) {
                        showMessage("请输入正确的格式");
                        return;
                    }

                    // These locals reuse the service-award names but hold the feedback-rate
                    // bounds: S is passed as the minimum and E as the maximum, the same order the
                    // label prints.
                    String standardFluxServiceAwardE = standardRange != null ? standardRange.getFeedbackAwardRateS() : null;
                    String standardFluxServiceAwardS = standardRange != null ? standardRange.getFeedbackAwardRateE() : null;
                    if (checkRangeValid(feeBackAward, standardFluxServiceAwardE, standardFluxServiceAwardS, "请输入区间数")) {
                        return;
                    }
                    String orgIdFeeBack = this.orgId;
                    String userIdFeeBack = AppConfig.INSTANCE.getPolicyId();
                    // No activity number or flow id is sent for this type, only the org id, the
                    // literal "3", the value and the user number.
                    UpdateConfigurationRequest updateConfigurationFeeBack = new UpdateConfigurationRequest(
                            orgIdFeeBack, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, "3", null, null, null,
                            null, null, null, null, null, null, feeBackAward, null, null, null,
                            null, null, null, null, null, null, null, null, null, userIdFeeBack,
                            null, null, null, null, null, null, null, null, null, null,
                            null);
                    StandardRangeActions standardRangeFeeBack = presenter;
                    if (standardRangeFeeBack != null) {
                        standardRangeFeeBack.updateConfiguration(updateConfigurationFeeBack);
                    }
                    break;
                }
            }
        } else if (Intrinsics.areEqual(v, (LinearLayout) getView(R.id.llChangeActivity))) {
            LinearLayout isShow = (LinearLayout) getView(R.id.isShow);
            // Only VISIBLE and GONE are handled; any other visibility leaves the panel and the
            // icon as they are.
            switch (isShow.getVisibility()) {
                case View.VISIBLE:
                    LinearLayout isShowGone = (LinearLayout) getView(R.id.isShow);
                    ViewExtKt.hide(isShowGone);
                    ImageView ivOpenOrClose = (ImageView) getView(R.id.ivOpenOrClose);
                    ivOpenOrClose.setImageResource(R.drawable.activity_yellow_down);
                    break;
                case View.GONE:
                    LinearLayout isShowVisible = (LinearLayout) getView(R.id.isShow);
                    ViewExtKt.show(isShowVisible);
                    ImageView ivOpenOrCloseVisible = (ImageView) getView(R.id.ivOpenOrClose);
                    ivOpenOrCloseVisible.setImageResource(R.drawable.activity_yellow_up);
                    break;
            }
        }
    }

    /**
     * Replaces the rows of the collapsible summary panel with one inflated row per item, title
     * from getText and content from getData, in list order. The panel is cleared first, so
     * repeated calls replace rows instead of appending; a null list just leaves the panel empty.
     */
    public final void showCustomItems(List<CommonCustomRequest> list) {
        LinearLayout llChangeActivityOptions = (LinearLayout) getView(R.id.isShow);
        if (llChangeActivityOptions != null) {
            llChangeActivityOptions.removeAllViews();
        }
        if (list != null) {
            for (CommonCustomRequest commonCustomRequest : list) {
                View view = ContextExtKt.inflateLayout(this, R.layout.view_common_activity_management);
                TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                // A row layout without tvTitle or tvContent still gets added, with that text left
                // unset.
                if (tvTitle != null) {
                    tvTitle.setText(commonCustomRequest.getText());
                }
                TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
                if (tvContent != null) {
                    tvContent.setText(commonCustomRequest.getData());
                }
                // The container is fetched from the getView cache on each pass, so the same view
                // receives every row.
                LinearLayout llChangeActivityOption = (LinearLayout) getView(R.id.isShow);
                if (llChangeActivityOption != null) {
                    llChangeActivityOption.addView(view);
                }
            }
        }
    }

    /**
     * Fills the header and shows the sections for the activity type. The org name is set even when
     * activityResponse is null. Each known type sets the banner image, reveals its input section,
     * fills the summary panel through showCustomItems and asks the presenter for ranges; an
     * unknown type shows only name and time.
     */
    @SuppressLint("SetTextI18n")
    public final void bindActivityView() {
        // 绑定机构名称
        TextView tvOrgName = (TextView) getView(R.id.tvOrgName);
        tvOrgName.setText(orgName);
        if (activityResponse == null) {
            return;
        }
        // 活动名称
        String activityName = activityResponse.getActivityAbbreviation();
        if (activityName == null) {
            activityName = activityResponse.getActivityName();
        }

        TextView tvActivityName = (TextView) getView(R.id.tvActivityName);
        tvActivityName.setText(activityName);

        // 活动时间
        TextView tvActivityTime = (TextView) getView(R.id.tvActivityTime);
        // The time text is set for every type but is hidden again for types "8", "9" and "11", and
        // readIntentExtras already hides the label.
        tvActivityTime.setText("活动时间：" + activityResponse.getStartDate() + "~" + activityResponse.getEndDate());

        String activityType = activityResponse.getActivityType();
        if (activityType == null) {
            return;
        }
        switch (activityType) {
            // 机构奖励
            case "8": {
                // 设置背景图片
                ImageView ivOrgAwardBanner = (ImageView) getView(R.id.ivActivityImage);
                ivOrgAwardBanner.setImageResource(R.drawable.activity_organization);

                // 隐藏活动时间
                TextView tvFixedAmountDescription = (TextView) getView(R.id.tvActivityTime);
                ViewExtKt.hide(tvFixedAmountDescription);

                LinearLayout llAgenciesReward = (LinearLayout) getView(R.id.llAgenciesReward);
                ViewExtKt.show(llAgenciesReward);
                // 设置机构奖励比例
                if (!FeatureFlags.isAwardByDealType()) {
                    // Single summary row built from the activity's reward rate; for example "0.05"
                    // is shown as "0.05%*单笔交易额".
                    CommonCustomRequest data = new CommonCustomRequest("机构奖励", activityResponse.getRewardRate() + "%*单笔交易额");
                    showCustomItems(CollectionsKt.listOf(new CommonCustomRequest[]{data}));
                } else {
                    showOrgAwardItems();
                }
                // 获取区间
                StandardRangeActions standardRangeActions = presenter;
                if (standardRangeActions != null) {
                    // The range request for this type sends no activity number and "1" as its
                    // third argument, the same literal the type "8" submit sends.
                    StandardRangeRequest standardRangeRequest = new StandardRangeRequest(orgId, null, "1", AppConfig.INSTANCE.getPolicyId());
                    standardRangeActions.fetchStandardRange(standardRangeRequest);
                }
                break;
            }

            // 押金活动
            case "1": {
                // 设置背景图片
                ImageView ivDepositImage = (ImageView) getView(R.id.ivActivityImage);
                ivDepositImage.setImageResource(R.drawable.activity_deposit);

                LinearLayout llActivateCashBack = (LinearLayout) getView(R.id.llActivateCashBack);
                ViewExtKt.show(llActivateCashBack);
                ArrayList<CommonCustomRequest> pfbRewardArray = new ArrayList<CommonCustomRequest>();
                String depositCashbackAmountD = activityResponse.getDepositCashbackAmountD();
                if (depositCashbackAmountD != null) {
                    pfbRewardArray.add(new CommonCustomRequest("激活返现（日结）", depositCashbackAmountD));
                    LinearLayout llActivateCashBackD = (LinearLayout) getView(R.id.llActivateCashBackD);
                    ViewExtKt.show(llActivateCashBackD);
                }
                String depositCashbackAmountM = activityResponse.getDepositCashbackAmountM();
                if (depositCashbackAmountM != null) {
                    pfbRewardArray.add(new CommonCustomRequest("激活返现（月结）", depositCashbackAmountM));
                    LinearLayout llActivateCashBackM = (LinearLayout) getView(R.id.llActivateCashBackM);
                    ViewExtKt.show(llActivateCashBackM);
                }
                String depositRewardAmount = activityResponse.getDepositRewardAmount();
                if (depositRewardAmount != null) {
                    pfbRewardArray.add(new CommonCustomRequest("押金奖励", depositRewardAmount));
                    LinearLayout llDepositReward = (LinearLayout) getView(R.id.llDepositReward);
                    ViewExtKt.show(llDepositReward);
                }
                String depositShopReturn = activityResponse.getDepositShopReturn();
                if (depositShopReturn != null) {
                    pfbRewardArray.add(new CommonCustomRequest("押金退还商户金额", depositShopReturn));
                    LinearLayout llDepositReturnShop = (LinearLayout) getView(R.id.llDepositReturnShop);
                    ViewExtKt.show(llDepositReturnShop);
                    // The shop-return watcher is attached only here, so the derived amount exists
                    // only for type "1" activities that carry a shop-return value.
                    addDepositReturnWatcher();
                }
                String depositAgentReturn = activityResponse.getDepositAgentReturn();
                if (depositAgentReturn != null) {
                    pfbRewardArray.add(new CommonCustomRequest("押金退还直属机构/直营金额", depositAgentReturn));
                    LinearLayout llDepositReturnOrg = (LinearLayout) getView(R.id.llDepositReturnOrg);
                    ViewExtKt.show(llDepositReturnOrg);
                }
                showCustomItems(pfbRewardArray);
                // 获取区间
                StandardRangeActions standardRangePFB = presenter;
                if (standardRangePFB != null) {
                    // Deposit activities fetch ranges with the number from activityResponse and a
                    // null third argument.
                    StandardRangeRequest standardRangeRequest = new StandardRangeRequest(orgId, activityResponse.getActivityNo(), null, AppConfig.INSTANCE.getPolicyId());
                    standardRangePFB.fetchStandardRange(standardRangeRequest);
                }
                break;
            }

            // 流量服务
            case "9": {
                // 设置背景图片
                ImageView ivFluxServiceImage = (ImageView) getView(R.id.ivActivityImage);
                ivFluxServiceImage.setImageResource(R.drawable.activity_flux_service);

                // 隐藏活动时间
                TextView tvFluxServiceRewardDescribe = (TextView) getView(R.id.tvActivityTime);
                ViewExtKt.hide(tvFluxServiceRewardDescribe);

                LinearLayout llFluxServiceAward = (LinearLayout) getView(R.id.llFluxServiceAward);
                ViewExtKt.show(llFluxServiceAward);
                ArrayList<CommonCustomRequest> fluxServiceArray = new ArrayList<>();
                String serveAwardAmount = activityResponse.getServeAwardAmount();
                if ((serveAwardAmount != null && !StringsKt.isBlank(serveAwardAmount)) || !Intrinsics.areEqual(activityResponse.getServeAwardAmount(), "0")) {
                    fluxServiceArray.add(new CommonCustomRequest("单个商户首次2G流量服务奖励", activityResponse.getServeAwardAmount() + "元"));
                }
                String nofirstServeAwardAmount = activityResponse.getNofirstServeAwardAmount();
                if ((nofirstServeAwardAmount == null || StringsKt.isBlank(nofirstServeAwardAmount)) && Intrinsics.areEqual(activityResponse.getNofirstServeAwardAmount(), "0")) {
                    LinearLayout llNotFluxServiceAward = (LinearLayout) getView(R.id.llNotFluxServiceAward);
                    ViewExtKt.hide(llNotFluxServiceAward);
                } else {
                    LinearLayout llNotFluxServiceAward = (LinearLayout) getView(R.id.llNotFluxServiceAward);
                    ViewExtKt.show(llNotFluxServiceAward);
                    fluxServiceArray.add(new CommonCustomRequest("单个商户非首次2G流量服务奖励", activityResponse.getSecondServeAwardAmount() + "元"));
                }
                String fourServeAwardAmount = activityResponse.getFourServeAwardAmount();
                if ((fourServeAwardAmount == null || StringsKt.isBlank(fourServeAwardAmount)) && Intrinsics.areEqual(activityResponse.getFourServeAwardAmount(), "0")) {
                    LinearLayout llFourFluxServiceAward = (LinearLayout) getView(R.id.llFourFluxServiceAward);
                    ViewExtKt.hide(llFourFluxServiceAward);
                } else {
                    fluxServiceArray.add(new CommonCustomRequest("单个商户首次4G流量服务奖励", activityResponse.getFourServeAwardAmount() + "元"));
                }
                String nofirstFourServeAwardAmount = activityResponse.getNofirstFourServeAwardAmount();
                if ((nofirstFourServeAwardAmount == null || StringsKt.isBlank(nofirstFourServeAwardAmount)) && Intrinsics.areEqual(activityResponse.getNofirstFourServeAwardAmount(), "0")) {
                    LinearLayout llNotFourFluxServiceAward = (LinearLayout) getView(R.id.llNotFourFluxServiceAward);
                    ViewExtKt.hide(llNotFourFluxServiceAward);
                } else {
                    fluxServiceArray.add(new CommonCustomRequest("单个商户非首次4G流量服务奖励", activityResponse.getNofirstFourServeAwardAmount() + "元"));
                }
                showCustomItems(fluxServiceArray);
                // 获取区间
                StandardRangeActions standardRange2 = presenter;
                if (standardRange2 != null) {
                    // Unlike types "1" and "2", this fetch uses the activityNo field read from the
                    // intent, together with "2" as the third argument.
                    StandardRangeRequest standardRangeRequest = new StandardRangeRequest(orgId, activityNo, "2", AppConfig.INSTANCE.getPolicyId());
                    standardRange2.fetchStandardRange(standardRangeRequest);
                }
                break;
            }
            // 无押返现
            case "2": {
                // 设置背景图片
                ImageView ivOrgRewardsImage = (ImageView) getView(R.id.ivActivityImage);
                ivOrgRewardsImage.setImageResource(R.drawable.activity_no_deposit);
                LinearLayout llStandardCashBack = (LinearLayout) getView(R.id.llStandardCashBack);
                ViewExtKt.show(llStandardCashBack);

                ArrayList<CommonCustomRequest> freeZhuotouRewardArray = new ArrayList<CommonCustomRequest>();
                String deviceCashbackAmountD = activityResponse.getDeviceCashbackAmountD();
                if (deviceCashbackAmountD != null) {
                    freeZhuotouRewardArray.add(new CommonCustomRequest("首次达标返现（日结）", deviceCashbackAmountD));
                    LinearLayout llStandardCashBackD = (LinearLayout) getView(R.id.llStandardCashBackD);
                    ViewExtKt.show(llStandardCashBackD);
                }
                String deviceCashbackAmountM = activityResponse.getDeviceCashbackAmountM();
                if (deviceCashbackAmountM != null) {
                    freeZhuotouRewardArray.add(new CommonCustomRequest("首次达标返现（月结）", deviceCashbackAmountM));
                    LinearLayout llStandardCashBackM = (LinearLayout) getView(R.id.llStandardCashBackM);
                    ViewExtKt.show(llStandardCashBackM);
                }
                String deviceCashbackAmount = activityResponse.getDeviceCashbackAmount();
                if (deviceCashbackAmount != null) {
                    freeZhuotouRewardArray.add(new CommonCustomRequest("首次达标返现金额", deviceCashbackAmount));
                    LinearLayout llStandardCashBack1 = (LinearLayout) getView(R.id.llStandardCashBack1);
                    ViewExtKt.show(llStandardCashBack1);
                }
                String deviceCashbackAmount2 = activityResponse.getDeviceCashbackAmount2();
                if (deviceCashbackAmount2 != null) {
                    freeZhuotouRewardArray.add(new CommonCustomRequest("第2&3次达标返现金额", deviceCashbackAmount2));
                    LinearLayout llStandardCashBack2 = (LinearLayout) getView(R.id.llStandardCashBack2);
                    ViewExtKt.show(llStandardCashBack2);
                }
                showCustomItems(freeZhuotouRewardArray);
                // 获取区间
                StandardRangeActions standardRangeFree = presenter;
                if (standardRangeFree != null) {
                    // Fetches ranges with the activity number from activityResponse and a null
                    // third argument, as type "1" does.
                    StandardRangeRequest standardRangeRequest = new StandardRangeRequest(orgId, activityResponse.getActivityNo(), null, AppConfig.INSTANCE.getPolicyId());
                    standardRangeFree.fetchStandardRange(standardRangeRequest);
                }
                break;
            }
            // 回馈奖励
            case "11": {
                ImageView ivfeeBackRateImage = (ImageView) getView(R.id.ivActivityImage);
                ivfeeBackRateImage.setImageResource(R.drawable.activity_fee_back);
                // 隐藏活动时间
                TextView tvFixedAmountDescription = (TextView) getView(R.id.tvActivityTime);
                ViewExtKt.hide(tvFixedAmountDescription);

                LinearLayout llFeeBackAward = (LinearLayout) getView(R.id.llFeeBackAward);
                ViewExtKt.show(llFeeBackAward);
                CommonCustomRequest feeBackAward = new CommonCustomRequest("回馈奖励参数", activityResponse.getFeedbackAwardRate() + "%");
                showCustomItems(CollectionsKt.listOf(new CommonCustomRequest[]{feeBackAward}));
                // 获取区间
                StandardRangeActions standardRangeFeeBack = presenter;
                if (standardRangeFeeBack != null) {
                    StandardRangeRequest standardRangeRequest = new StandardRangeRequest(orgId, null, "3", AppConfig.INSTANCE.getPolicyId());
                    standardRangeFeeBack.fetchStandardRange(standardRangeRequest);
                }
                break;
            }
        }
    }

    /**
     * Returns true when the value is rejected, after showing alertStr, and false when it is
     * accepted; callers return on true. Checking happens only when both bounds are non-blank,
     * otherwise any value passes. Both ends are inclusive: with bounds "1" and "10", "1" and "10"
     * pass, "0.5" and "12" fail.
     */
    public final boolean checkRangeValid(String value, String minStr, String maxStr, String alertStr) {
        // 区间上下限都有值时才校验
        if (minStr != null && !StringsKt.isBlank(minStr) && maxStr != null && !StringsKt.isBlank(maxStr)) {
            // Values and bounds are compared as doubles, so "5.0" and "5" are equal; a string that
            // Double.parseDouble cannot read throws NumberFormatException, which this method does
            // not catch.
            if (Double.parseDouble(value) < Double.parseDouble(minStr)) {
                showMessage(alertStr);
                return true;
            }
            if (Double.parseDouble(value) > Double.parseDouble(maxStr)) {
                showMessage(alertStr);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Builds the per-deal-type summary from orgAwardItem: each non-null ratio reveals its row and
     * adds an entry, in a fixed order. With a null item the list stays empty and showCustomItems
     * just clears the panel.
     */
    public final void showOrgAwardItems() {
        List<CommonCustomRequest> asList = new ArrayList<>();
        if (orgAwardItem != null) {
            String yxfRatio = orgAwardItem.getYxfRatio();
            if (yxfRatio != null) {
                RelativeLayout rlOrgAwardYXF = (RelativeLayout) getView(R.id.rlOrgAwardYXF);
                ViewExtKt.show(rlOrgAwardYXF);
                // Each entry pairs a label with the ratio and a per-transaction suffix; for
                // example "0.6" becomes "0.6%*单笔交易额".
                CommonCustomRequest temp1 = new CommonCustomRequest("优选付：", yxfRatio + "%*单笔交易额");
                asList.add(temp1);
            }

            String t0Ratio = orgAwardItem.getT0Ratio();
            if (t0Ratio != null) {
                RelativeLayout rlOrgAwardT0 = (RelativeLayout) getView(R.id.rlOrgAwardT0);
                ViewExtKt.show(rlOrgAwardT0);
                CommonCustomRequest temp2 = new CommonCustomRequest("刷卡T0：", t0Ratio + "%*单笔交易额");
                asList.add(temp2);
            }

            String t1Ratio = orgAwardItem.getT1Ratio();
            if (t1Ratio != null) {
                RelativeLayout rlOrgAwardT1 = (RelativeLayout) getView(R.id.rlOrgAwardT1);
                ViewExtKt.show(rlOrgAwardT1);
                CommonCustomRequest temp3 = new CommonCustomRequest("刷卡T1：", t1Ratio + "%*单笔交易额");
                asList.add(temp3);
            }

            String ysfRatio = orgAwardItem.getYsfRatio();
            if (ysfRatio != null) {
                RelativeLayout rlOrgAwardYSF = (RelativeLayout) getView(R.id.rlOrgAwardYSF);
                ViewExtKt.show(rlOrgAwardYSF);
                CommonCustomRequest temp4 = new CommonCustomRequest("手机pay：", ysfRatio + "%*单笔交易额");
                asList.add(temp4);
            }

            String wxRatio = orgAwardItem.getWxRatio();
            if (wxRatio != null) {
                RelativeLayout rlOrgAwardWX = (RelativeLayout) getView(R.id.rlOrgAwardWX);
                ViewExtKt.show(rlOrgAwardWX);
                CommonCustomRequest temp5 = new CommonCustomRequest("微信/支付宝：", wxRatio + "%*单笔交易额");
                asList.add(temp5);
            }

            String ylRatio = orgAwardItem.getYlRatio();
            if (ylRatio != null) {
                RelativeLayout rlOrgAwardYL = (RelativeLayout) getView(R.id.rlOrgAwardWX);
                ViewExtKt.show(rlOrgAwardYL);
                CommonCustomRequest temp6 = new CommonCustomRequest("银联：", ylRatio + "%*单笔交易额");
                asList.add(temp6);
            }
        }
        showCustomItems(asList);
    }

    /**
     * Checks and sends the type "8" award. The deal-type flag chooses between one overall rate and
     * up to five per-deal-type ratios, matching the container setupAgentWeb revealed and the
     * labels showStandardRange filled.
     */
    public final void submitRatioConfig() {
        if (!FeatureFlags.isAwardByDealType()) {
            // 活动类型：通用的机构奖励比例
            String orgAward = null;
            EditText etOrgAward = (FormatEditText) getView(R.id.etOrgAward);
            if (etOrgAward != null) {
                Editable text = etOrgAward.getText();
                orgAward = StringsKt.trim(text).toString();
            }

            // The overall rate must be present and must not start with a dot; decimals such as
            // "0.05" are allowed and go on to the range check.
            if (TextUtils.isEmpty(orgAward)) {
                showMessage("请输入单笔交易额");
                return;
            }

            // 只要有一个不符合就不能提交
            if (StringsKt.startsWith(orgAward, ".", false)) {
                showMessage("请输入正确的格式");
                return;
            }

            // These locals reuse service-award names but hold the ActivityRate bounds, E as the
            // minimum and S as the maximum, the pair showStandardRange prints in
            // tvSingleTurnoverInterval.
            String standardFluxServiceAwardE = standardRange != null ? standardRange.getActivityRateE() : null;
            String standardFluxServiceAwardS = standardRange != null ? standardRange.getActivityRateS() : null;
            if (checkRangeValid(orgAward, standardFluxServiceAwardE, standardFluxServiceAwardS, "请输入区间数")) {
                return;
            }

            String orgIdNormal = this.orgId;
            String userIdNormal = AppConfig.INSTANCE.getPolicyId();
            // The overall rate goes in the position right after the literal "1", which is also the
            // third argument of the type "8" range fetch in bindActivityView.
            UpdateConfigurationRequest updateConfigurationNormal = new UpdateConfigurationRequest(
                    orgIdNormal, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, "1", orgAward, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, userIdNormal,
                    null, null, null, null, null, null, null, null, null, null,
                    null);
            StandardRangeActions standardRangeNormal = presenter;
            if (standardRangeNormal != null) {
                standardRangeNormal.updateConfiguration(updateConfigurationNormal);
            }
        } else {
            // Ratios that orgAwardItem does not carry stay null and are sent as null, so only the
            // deal types already configured can be changed.
            String ratioYXF = null;
            String ratioT0 = null;
            String ratioT1 = null;
            String ratioYSF = null;
            String ratioWX = null;
            // With no orgAwardItem none of the checks run and the request below is still sent with
            // every ratio null.
            if (orgAwardItem != null) {
                if (orgAwardItem.getYxfRatio() != null) {
                    EditText etYXFRatio = (FormatEditText) getView(R.id.etYXFRatio);
                    Editable text = etYXFRatio.getText();
                    ratioYXF = StringsKt.trim(text).toString();
                    // Only emptiness is checked before the range check here; unlike the flag-off
                    // branch, a leading dot is not rejected.
                    if (ratioYXF == null || ratioYXF.length() == 0) {
                        Toast mToast = Toast.makeText(this, "请输入优选付机构奖励比例", Toast.LENGTH_SHORT);
                        mToast.show();
                        return;
                    }
                    // Each ratio has its own Min and Max pair from standardRange; while
                    // standardRange is null the pair is null and the check passes.
                    if (checkRangeValid(ratioYXF, standardRange != null ? standardRange.getYxfRatioMin() : null,
                                standardRange != null ? standardRange.getYxfRatioMax() : null, "请输入优选付区间数")) {
                        return;
                    }
                }
                if (orgAwardItem.getT0Ratio() != null) {
                    EditText etT0Ratio = (FormatEditText) getView(R.id.etT0Ratio);
                    Editable text = etT0Ratio.getText();
                    ratioT0 = StringsKt.trim(text).toString();
                    if (ratioT0 == null || ratioT0.length() == 0) {
                        Toast mToast = Toast.makeText(this, "请输入刷卡T0机构奖励比例", Toast.LENGTH_SHORT);
                        mToast.show();
                        return;
                    }
                    if (checkRangeValid(ratioT0, standardRange != null ? standardRange.getT0RatioMin() : null,
                                standardRange != null ? standardRange.getT0RatioMax() : null, "请输入刷卡T0区间数")) {
                        return;
                    }
                }
                if (orgAwardItem.getT1Ratio() != null) {
                    EditText etT1Ratio = (FormatEditText) getView(R.id.etT1Ratio);
                    Editable text = etT1Ratio.getText();
                    ratioT1 = StringsKt.trim(text).toString();
                    if (ratioT1 == null || ratioT1.length() == 0) {
                        Toast mToast = Toast.makeText(this, "请输入刷卡T1机构奖励比例", Toast.LENGTH_SHORT);
                        mToast.show();
                        return;
                    }
                    if (checkRangeValid(ratioT1, standardRange != null ? standardRange.getT1RatioMin() : null,
                                standardRange != null ? standardRange.getT1RatioMax() : null, "请输入刷卡T1区间数")) {
                        return;
                    }
                }
                if (orgAwardItem.getYsfRatio() != null) {
                    EditText etYSFRatio = (FormatEditText) getView(R.id.etYSFRatio);
                    Editable text = etYSFRatio.getText();
                    ratioYSF = StringsKt.trim(text).toString();
                    if (ratioYSF == null || ratioYSF.length() == 0) {
                        Toast mToast = Toast.makeText(this, "请输入手机pay机构奖励比例", Toast.LENGTH_SHORT);
                        mToast.show();
                        return;
                    }
                    if (checkRangeValid(ratioYSF, standardRange != null ? standardRange.getYsfRatioMin() : null,
                                standardRange != null ? standardRange.getYsfRatioMax() : null, "请输入手机pay区间数")) {
                        return;
                    }
                }
                if (orgAwardItem.getWxRatio() != null) {
                    EditText etWXRatio = (FormatEditText) getView(R.id.etWXRatio);
                    Editable text = etWXRatio.getText();
                    ratioWX = StringsKt.trim(text).toString();
                    if (ratioWX == null || ratioWX.length() == 0) {
                        Toast mToast = Toast.makeText(this, "请输入微信/支付宝机构奖励比例", Toast.LENGTH_SHORT);
                        mToast.show();
                        return;
                    }
                    if (checkRangeValid(ratioWX, standardRange != null ? standardRange.getWxRatioMin() : null,
                                standardRange != null ? standardRange.getWxRatioMax() : null, "请输入微信/支付宝区间数")) {
                        return;
                    }
                }
            }
            // 默认没值
            String ratioYL = null;
            String orgIdOrgReward = this.orgId;
            String userIdOrgReward = AppConfig.INSTANCE.getPolicyId();
            // The five checked ratios sit in consecutive positions after the org id and the
            // literal "1", followed by ratioYL, which is always null.
            UpdateConfigurationRequest updateConfigurationOrgReward = new UpdateConfigurationRequest(
                    orgIdOrgReward, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, "1", null, null, null,
                    null, null, null, null, null, null, null, ratioYXF, ratioT0, ratioT1,
                    ratioYSF, ratioWX, ratioYL, null, null, null, null, null, null, userIdOrgReward,
                    null, null, null, null, null, null, null, null, null, null,
                    null);
            StandardRangeActions standardRangeOrgReward = presenter;
            if (standardRangeOrgReward != null) {
                standardRangeOrgReward.updateConfiguration(updateConfigurationOrgReward);
            }
        }
    }

    /**
     * Called after an update succeeds; the screen reports RESULT_OK to the activity that started
     * it and then closes.
     */
    @Override
    public void showUpdateSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_configuration;
    }

    /**
     * Id-to-view cache behind getView, created on first use and kept for the life of the activity.
     */
    public HashMap viewCache;

    /**
     * The first lookup of an id runs findViewById and stores the result; later lookups come from
     * the map. A null result is stored too, so it is looked up again on the next call. Callers
     * cast the result to the widget type they expect, so an id that names a different widget type
     * throws ClassCastException at the caller.
     */
    public View getView(int viewId) {
        if (this.viewCache == null) this.viewCache = new HashMap();
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }
}
