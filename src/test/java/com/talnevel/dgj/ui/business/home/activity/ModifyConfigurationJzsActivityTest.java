/*
 * Exercises the screen that edits one org's configuration of an activity. open() starts it with
 * the extras the details screen sends, plus the activity data and optional org award ratios. It
 * then waits until the given range text is filled, which happens after the selectDeviceCash range
 * request answers. submit() types into chosen inputs, presses confirm and returns the latest
 * toast, so each validation failure is read as a message. sent() waits for the single
 * updateDeviceActivity request and for the screen to finish with RESULT_OK. The activity type
 * picks which inputs are checked, in what order, and the methodType sent.
 */
package com.talnevel.dgj.ui.business.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnevel.dgj.entity.OrgAwardRatioItem;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import config.AppConfig;
import support.AgentSession;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ModifyConfigurationJzsActivityTest {
    /**
     * A type 1 activity whose amounts become the input ranges. The deposit shows as [0~60], the
     * activate input is capped at 40, the second-time input at 30 and the third-time input at 20.
     */
    private static final String DEPOSIT = "{\"activityNo\":\"A001\",\"activityType\":\"1\",\"depositCashbackAmount\":\"60\","
            + "\"activateCashbackAmount\":\"40\",\"firstCashbackAmount\":\"30\",\"secondCashbackAmount\":\"20\",\"fourthCashbackAmount\":\"10\"}";
    private StandInBackend backend;
    private ModifyConfigurationJzsActivity activity;

    @Before
    public void setUp() {
        backend = Backend.get();
        AgentSession.signIn();
        AppConfig.INSTANCE.setPolicyId("P01");
    }

    /** Opens the screen as the picker does and waits until the ranges have arrived. */
    private void open(String data, OrgAwardRatioItem orgAward, int intervalView) {
        // The orgId, flow id and activity number passed here reappear in the update body, which
        // shows the screen forwards them unchanged.
        Intent intent = new Intent().putExtra("title", "机构活动配置详情").putExtra("orgId", "ORG101").putExtra("orgName", "安心科技")
                .putExtra("activityNo", "A009").putExtra("activityFlowId", "F009").putExtra("orgAward", orgAward)
                .putExtra("data", new Gson().fromJson(data, DefaultActivityResponse.class));
        activity = Robolectric.buildActivity(ModifyConfigurationJzsActivity.class, intent).setup().get();
        // intervalView must be a text view this activity type fills from the range answer;
        // otherwise the wait never ends.
        Backend.await(() -> ((TextView) activity.findViewById(intervalView)).length() > 0);
    }

    /** Fills the given inputs (id, text pairs; the rest keep their text), confirms and returns the message shown. */
    private String submit(Object... inputs) {
        // Resetting first means a confirm that shows no toast returns null rather than an earlier
        // message.
        ShadowToast.reset();
        // inputs holds id/text pairs: an Integer view id, then its String text. An odd count
        // throws ArrayIndexOutOfBoundsException. Inputs not named keep their text from earlier
        // submits, so each test builds a valid form step by step.
        for (int i = 0; i < inputs.length; i += 2) {
            ((EditText) activity.findViewById((Integer) inputs[i])).setText((String) inputs[i + 1]);
        }
        activity.findViewById(R.id.bt_confirm).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private JsonObject sent() {
        // The request count must reach exactly one before the finish is checked; the RESULT_OK
        // check then shows the save was accepted.
        Backend.await(() -> backend.requests("activity/updateDeviceActivity").size() == 1);
        Backend.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return backend.requests("activity/updateDeviceActivity").get(0).body();
    }

    private void assertNothingSent() {
        // Lets pending work run for a while before asserting that no update request went out.
        Backend.idle(200);
        assertTrue(backend.requests("activity/updateDeviceActivity").isEmpty());
    }

    @Test
    public void depositConfigurationIsSentWithEachInputInItsSlot() {
        open(DEPOSIT, null, R.id.tvDepositBonusInterval);
        // The range request is the first one recorded, and it names the activity and the policy
        // set in setUp.
        JsonObject range = backend.requests("activity/selectDeviceCash").get(0).body();
        assertEquals("", range.get("methodType").getAsString());
        assertEquals("A001", range.get("activityNo").getAsString());
        assertEquals("P01", range.get("policyId").getAsString());
        assertEquals("[0~60]", ((TextView) activity.findViewById(R.id.tvDepositBonusInterval)).getText().toString());

        // Every value is at or under its bound, and 0 in the fourth-time input shows that zero is
        // accepted.
        submit(R.id.etDepositBonus, "60", R.id.etActivateCashBackJzs, "35", R.id.etOneStandardCashBack, "25",
                R.id.etTwoStandardCashBack, "15", R.id.etFourStandardCashBack, "0");
        JsonObject body = sent();
        assertEquals("ORG101", body.get("orgId").getAsString());
        assertEquals("A001", body.get("activityNo").getAsString());
        assertEquals("60", body.get("depositCashbackAmount").getAsString());
        assertEquals("35", body.get("activateCashbackAmount").getAsString());
        assertEquals("25", body.get("firstCashbackAmount").getAsString());
        assertEquals("15", body.get("secondCashbackAmount").getAsString());
        assertEquals("0", body.get("fourthCashbackAmount").getAsString());
        assertEquals("P01", body.get("policyId").getAsString());
    }

    @Test
    public void depositAndCashbackInputsAreRequiredAndWithinTheirRanges() {
        open(DEPOSIT, null, R.id.tvDepositBonusInterval);
        // Checks run in screen order and stop at the first failure. An empty deposit input gives
        // the generic prompt, 61 breaks the bound 60, and 60 passes, so the next empty input is
        // reported.
        assertEquals("请输入参数", submit());
        assertEquals("请输入押金奖励区间数", submit(R.id.etDepositBonus, "61"));
        assertEquals("请输入参数", submit(R.id.etDepositBonus, "60"));
        // 40.5 is rejected as above the bound 40, so decimals are compared by value, not turned
        // away as a format error.
        assertEquals("请输入激活/首次达标返现区间数", submit(R.id.etActivateCashBackJzs, "40.5"));
        assertEquals("请输入参数", submit(R.id.etActivateCashBackJzs, "40"));
        assertEquals("请输入第2次达标返现区间数", submit(R.id.etOneStandardCashBack, "31"));
        assertEquals("请输入第3次达标返现区间数", submit(R.id.etOneStandardCashBack, "30", R.id.etTwoStandardCashBack, "21"));
        // -1 is rejected, so the lower end 0 is enforced as well as the upper.
        assertEquals("请输入第4次达标返现区间数", submit(R.id.etTwoStandardCashBack, "20", R.id.etFourStandardCashBack, "-1"));
        assertNothingSent();

        // cashback only (type 2) with day and month settlement: both are required and checked apart
        open("{\"activityNo\":\"A002\",\"activityType\":\"2\",\"activateCashbackAmountD\":\"40\",\"activateCashbackAmountM\":\"50\"}",
                null, R.id.tvActivateCashBackJzsDayInterval);
        // With the month input still empty, the generic prompt is shown even though the day value
        // is valid.
        assertEquals("请输入参数", submit(R.id.etActivateCashBackJzsDay, "40"));
        assertEquals("请输入激活/首次达标返现（日结）区间数", submit(R.id.etActivateCashBackJzsDay, "41", R.id.etActivateCashBackJzsMonth, "50"));
        assertEquals("请输入激活/首次达标返现（月结）区间数", submit(R.id.etActivateCashBackJzsDay, "40", R.id.etActivateCashBackJzsMonth, "51"));
        assertNothingSent();
        // The day input still holds 40 from the previous submit, so only the month needs fixing.
        submit(R.id.etActivateCashBackJzsMonth, "50");
        JsonObject body = sent();
        assertEquals("40", body.get("activateCashbackAmountD").getAsString());
        assertEquals("50", body.get("activateCashbackAmountM").getAsString());
    }

    @Test
    public void everyDepositTierNeedsAnAmountWithinItsRange() {
        // Type 12 shows one tier row per depositDTOList entry. Tier 199 shows [0~150], and the
        // tests find tier 99 capped at 60 and tier 299 at 240.
        open("{\"activityNo\":\"A012\",\"activityType\":\"12\",\"activateCashbackAmountD\":\"40\",\"activateCashbackAmountM\":\"50\","
                + "\"secondCashbackAmount\":\"20\",\"depositDTOList\":[{\"depositAmount\":\"99\"},{\"depositAmount\":\"199\"},{\"depositAmount\":\"299\"}]}",
                null, R.id.tvActivateCashBackJzsDayInterval);
        RecyclerView tiers = activity.findViewById(R.id.rvModifyActivity);
        tiers.measure(0, 0);
        tiers.layout(0, 0, 1000, 1000);
        assertEquals(3, tiers.getChildCount());
        assertEquals("[0~150]元", ((TextView) tiers.getChildAt(1).findViewById(R.id.tvOneStandardCashBackInterval)).getText().toString());

        // Tiers are checked first, in list order, and each message names the tier by its deposit
        // amount.
        assertEquals("请输入押金99的返现金额", submit());
        EditText[] edits = new EditText[3];
        for (int i = 0; i < 3; i++) {
            edits[i] = tiers.getChildAt(i).findViewById(R.id.etStandardCashBack);
        }
        edits[0].setText("61");
        assertEquals("您输入押金99的值已超过区间，请重新输入", submit());
        edits[0].setText("60");
        edits[1].setText("150");
        // Tier 199 at its bound 150 passes, so the next empty tier, 299, is reported.
        assertEquals("请输入押金299的返现金额", submit());
        edits[2].setText("241");
        assertEquals("您输入押金299的值已超过区间，请重新输入", submit());
        edits[2].setText("240");
        // Once every tier is valid the shared inputs are checked, and 21 breaks the second-time
        // bound of 20.
        assertEquals("请输入第3次达标返现区间数", submit(R.id.etActivateCashBackJzsDay, "40", R.id.etActivateCashBackJzsMonth, "50",
                R.id.etTwoStandardCashBack, "21"));
        assertNothingSent();

        submit(R.id.etTwoStandardCashBack, "20");
        JsonObject body = sent();
        // The three tiers go out as depositCashbackAmount, twoDepositCashbackAmount and
        // threeDepositCashbackAmount, in list order.
        assertEquals("60", body.get("depositCashbackAmount").getAsString());
        assertEquals("150", body.get("twoDepositCashbackAmount").getAsString());
        assertEquals("240", body.get("threeDepositCashbackAmount").getAsString());
        assertEquals("20", body.get("secondCashbackAmount").getAsString());
        assertEquals("40", body.get("activateCashbackAmountD").getAsString());
    }

    @Test
    public void depositTiersActivityWithNoTiersIsSent() {
        // An empty tier list leaves no tier to check, and the remaining inputs still save.
        open("{\"activityNo\":\"A012\",\"activityType\":\"12\",\"activateCashbackAmountD\":\"40\",\"activateCashbackAmountM\":\"50\","
                + "\"secondCashbackAmount\":\"20\",\"depositDTOList\":[]}", null, R.id.tvActivateCashBackJzsDayInterval);
        submit(R.id.etActivateCashBackJzsDay, "40", R.id.etActivateCashBackJzsMonth, "50", R.id.etTwoStandardCashBack, "20");
        assertEquals("20", sent().get("secondCashbackAmount").getAsString());
    }

    @Test
    public void orgAwardRatiosOfEachChannelAreRequiredAndWithinTheirRanges() {
        // Type 8 takes its channels from the ratios passed in. Only the first two channels are
        // set, so only those two inputs are required.
        open("{\"activityType\":\"8\"}", new OrgAwardRatioItem("0.05", "0.04", null, null, null, null), R.id.tvYXFRatioInterval);
        assertEquals("1", backend.requests("activity/selectDeviceCash").get(0).body().get("methodType").getAsString());
        assertEquals("请输入优选付机构奖励比例", submit());
        // Against the first channel, 0.2 is out of range and 0.1 is accepted. Against T0, 0.001 is
        // out and 0.01 is in.
        assertEquals("请输入优选付区间数", submit(R.id.etYXFRatio, "0.2"));
        assertEquals("请输入刷卡T0机构奖励比例", submit(R.id.etYXFRatio, "0.1"));
        assertEquals("请输入刷卡T0区间数", submit(R.id.etT0Ratio, "0.001"));
        assertNothingSent();

        submit(R.id.etT0Ratio, "0.01");
        JsonObject body = sent();
        assertEquals("1", body.get("methodType").getAsString());
        assertEquals("0.1", body.get("yxfRatio").getAsString());
        assertEquals("0.01", body.get("t0Ratio").getAsString());
        // A channel passed as null is left out of the body or sent as JSON null.
        assertTrue(!body.has("t1Ratio") || body.get("t1Ratio").isJsonNull());
    }

    @Test
    public void fluxServeAwardsAreWholeAmountsWithinTheirRanges() {
        // Type 9 amounts are whole numbers, checked in order: format, then integer, then range.
        // Day amounts 10 and 20 are the upper bounds.
        open("{\"activityType\":\"9\",\"serveAwardAmountD\":\"10\",\"fourServeAwardAmountD\":\"20\"}", null, R.id.tvFluxServiceAwardD);
        assertEquals("2", backend.requests("activity/selectDeviceCash").get(0).body().get("methodType").getAsString());
        assertEquals("请输入首次流量服务奖励-2G（日结）金额", submit());
        // A leading dot fails the format check before the integer check, while 5.5 passes format
        // but fails as not whole.
        assertEquals("请输入正确的格式", submit(R.id.et_one_flux_service_award_D, ".5"));
        assertEquals("请输入整数", submit(R.id.et_one_flux_service_award_D, "5.5"));
        assertEquals("请输入区间数", submit(R.id.et_one_flux_service_award_D, "11"));
        assertEquals("请输入首次流量服务奖励-4G（日结）金额", submit(R.id.et_one_flux_service_award_D, "10"));
        // 0 is rejected for the 4G input, so its range starts above zero.
        assertEquals("请输入区间数", submit(R.id.et_four_flux_service_award_D, "0"));
        assertNothingSent();

        submit(R.id.et_four_flux_service_award_D, "20");
        JsonObject body = sent();
        assertEquals("2", body.get("methodType").getAsString());
        assertEquals("A009", body.get("activityNo").getAsString());
        assertEquals("F009", body.get("activityFlowId").getAsString());
        assertEquals("10", body.get("serveAwardAmountD").getAsString());
        assertEquals("20", body.get("fourServeAwardAmountD").getAsString());
    }

    @Test
    public void feedbackAwardRatesAreCheckedAgainstTheirTypesRange() {
        open("{\"activityType\":\"11\",\"feedbackAwardRate\":\"0.5\"}", null, R.id.tvFeeBackAward);
        // The shown range ends at the activity's feedbackAwardRate of 0.5.
        assertEquals("[0.1%~0.5]%", ((TextView) activity.findViewById(R.id.tvFeeBackAward)).getText().toString());
        assertEquals("请输入金额", submit());
        assertEquals("请输入正确的格式", submit(R.id.et_feedback_award, ".3"));
        assertEquals("请输入区间数", submit(R.id.et_feedback_award, "0.6"));
        assertNothingSent();

        // Type 13 sends methodType 4. It is the second range request, because the backend keeps
        // every request made in the test. Its upper end is the rate 0.3, so 0.4 is rejected.
        open("{\"activityType\":\"13\",\"feedbackAwardRate\":\"0.3\"}", null, R.id.tvFeeBackAward);
        assertEquals("4", backend.requests("activity/selectDeviceCash").get(1).body().get("methodType").getAsString());
        assertEquals("请输入区间数", submit(R.id.et_feedback_award, "0.4"));
        submit(R.id.et_feedback_award, "0.3");
        JsonObject body = sent();
        assertEquals("4", body.get("methodType").getAsString());
        assertEquals("0.3", body.get("feedbackAwardRate").getAsString());
    }
}
