/*
 * Robolectric tests of terminal rates. The read-only screen shows one terminal's rates. The edit
 * screen is prefilled with the fees and their allowed ranges, and it checks each field before
 * sending one terminalFeeModify request for the picked terminals. openModify builds the edit
 * screen from a picked-terminal list, set fills a field, and submit taps save and returns the
 * newest toast. Other orgFeeLimitsInfo answers are swapped in to cover missing ranges, and a
 * second sign-in covers an agent whose yxf values are not checked.
 */
package com.talnevel.dgj.ui.business.money.terminal.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse;
import com.talnevel.dgj.ui.business.AgentSession;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class TerminalRateTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        AgentSession.signIn();
    }

    /** As TerminalSelectActivity (jump_type "1") opens it with the picked terminals. */
    private ModifyTerminalRateActivity openModify() {
        ArrayList<TerminalsInOrgResponse> picked = new ArrayList<>();
        picked.add(new TerminalsInOrgResponse("M020000000011456", "电签POS", "0", true));
        Intent intent = new Intent().putParcelableArrayListExtra("terminal_list", picked).putExtra("deviceType", "01");
        ModifyTerminalRateActivity activity = Robolectric.buildActivity(ModifyTerminalRateActivity.class, intent).setup().get();
        // Waiting for the prefilled T0 rate of 0.70 ensures the defaults have arrived before a
        // test edits any field.
        Backend.await(() -> "0.70".contentEquals(((EditText) activity.findViewById(R.id.etT0Rate)).getText()));
        return activity;
    }

    private void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String submit(Activity activity) {
        activity.findViewById(R.id.tvRight).performClick();
        // The toast is read without a wait, so each failing check must show a new message; a check
        // that showed none would return the previous toast.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void rateInfoShowsEachTradeTypeOfTheTerminal() {
        Intent intent = new Intent().putExtra("terminal_no", "M020000000011455").putExtra("terminal_type_name", "电签POS");
        TerminalRateInfoActivity activity = Robolectric.buildActivity(TerminalRateInfoActivity.class, intent).setup().get();
        TextView t0 = activity.findViewById(R.id.tvT0Rate);
        // Each rate is shown with a percent sign appended.
        Backend.await(() -> "0.63%".contentEquals(t0.getText()));
        assertEquals("0.50%", ((TextView) activity.findViewById(R.id.tvT1DebitRate)).getText().toString());
        assertEquals("0.38%", ((TextView) activity.findViewById(R.id.tvWeChatOrAliPay)).getText().toString());
        assertEquals("M020000000011455", backend.requests("device/deviceFeeInfo").get(0).body().get("devNo").getAsString());
    }

    @Test
    public void validRatesAreSentAndTheScreenCloses() {
        ModifyTerminalRateActivity activity = openModify();
        // The T0 range label shows both bounds, 0.60% and 0.70%, which the rule test below works
        // against.
        assertEquals("[0.60%~0.70%]", ((TextView) activity.findViewById(R.id.tvRangeT0)).getText().toString());
        set(activity, R.id.etT1Credit, "0.60");
        submit(activity);
        Backend.await(activity::isFinishing);

        JsonObject body = backend.requests("device/terminalFeeModify").get(0).body();
        assertEquals("M020000000011456", body.getAsJsonArray("devNoList").get(0).getAsString());
        assertEquals("0.60", body.get("yxf_creditCardFee").getAsString());
        assertEquals("0.70", body.get("t0_creditCardFee").getAsString());
        assertEquals("0.60", body.get("t1_creditCardFee").getAsString());
        assertEquals("0.55", body.get("t1_debitCardFee").getAsString());
        // Only the T1 credit rate was edited; every other field is sent with its prefilled value,
        // such as T0 0.70 and a withdraw fee of 2.
        assertEquals("2", body.get("yxfBaseWithdrawFee").getAsString());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void rateRulesAreCheckedInOrderAndBlockTheRequest() {
        ModifyTerminalRateActivity activity = openModify();
        set(activity, R.id.etYXRate, "0.61");
        // Each step fixes the previous error and breaks the next field, so the messages show the
        // order of the checks.
        assertEquals("优选付费率超出区间限制", submit(activity));
        set(activity, R.id.etYXRate, "0.50");
        set(activity, R.id.etYXTakeCashServiceFee, "3.5");
        assertEquals("优选付单笔提现手续费有误", submit(activity));
        set(activity, R.id.etYXTakeCashServiceFee, "1");
        set(activity, R.id.etT0Rate, " ");
        // A field holding only spaces counts as empty.
        assertEquals("请输入费率", submit(activity));
        set(activity, R.id.etT0Rate, "0.59");
        // 0.59 lies below the T0 range of 0.60 to 0.70 and fails, while 0.60 on the lower bound
        // passes the next step, so the bound is inclusive.
        assertEquals("刷卡T0费率超出区间限制", submit(activity));
        set(activity, R.id.etT0Rate, "0.60");
        set(activity, R.id.etT1Credit, "0.66");
        assertEquals("刷卡T1贷记卡费率超出区间限制", submit(activity));
        set(activity, R.id.etT1Credit, "0.55");
        set(activity, R.id.etT1Debit, "0.44");
        assertEquals("刷卡T1借记卡费率超出区间限制", submit(activity));
        // None of the failed submits sent a request.
        assertTrue(backend.requests("device/terminalFeeModify").isEmpty());
    }

    @Test
    public void missingRangesBlockAndTheBypassAgentSkipsTheYxLimits() {
        backend.answer("device/orgFeeLimitsInfo", "{\"result\": {\"feeList\": [{\"tradeType\": \"20\", \"creditCardFeeLow\": \"0.55\","
                + " \"creditCardFeeHigh\": \"0.65\", \"debitCardFeeLow\": \"0.45\", \"debitCardFeeHigh\": \"0.55\"}]}}");
        ArrayList<TerminalsInOrgResponse> picked = new ArrayList<>();
        picked.add(new TerminalsInOrgResponse("M020000000011456", "电签POS", "0", true));
        Intent intent = new Intent().putParcelableArrayListExtra("terminal_list", picked).putExtra("deviceType", "01");
        ModifyTerminalRateActivity noT0 = Robolectric.buildActivity(ModifyTerminalRateActivity.class, intent).setup().get();
        Backend.await(() -> "0.55".contentEquals(((EditText) noT0.findViewById(R.id.etT1Debit)).getText()));
        // This answer lists only tradeType 20, so the T1 fields fill, but submit stops because the
        // other trade types have no rates.
        assertEquals("暂未被配置费率", submit(noT0));

        backend.answer("device/orgFeeLimitsInfo", "{\"result\": {\"feeList\": [{\"tradeType\": \"10\", \"creditCardFee\": \"0.55\","
                + " \"creditCardFeeLow\": \"0.50\", \"creditCardFeeHigh\": \"0.60\", \"creditCardWithdrawFee\": \"2\"},"
                + " {\"tradeType\": \"20\", \"creditCardFee\": \"0.60\", \"creditCardFeeLow\": \"0.55\", \"creditCardFeeHigh\": \"0.65\","
                + " \"debitCardFee\": \"0.50\", \"debitCardFeeLow\": \"0.45\", \"debitCardFeeHigh\": \"0.55\"},"
                + " {\"tradeType\": \"30\", \"creditCardFee\": \"0.63\", \"creditCardFeeLow\": \"0.60\", \"creditCardFeeHigh\": \"0.70\"}]}}");
        ModifyTerminalRateActivity noWithdrawRange = openModify();
        // Here tradeType 10 has a withdraw fee of 2 but no range for it, and submit fails at the
        // withdraw-fee check even though the fee was not changed.
        assertEquals("优选付单笔提现手续费有误", submit(noWithdrawRange));

        Backend.get();
        // Signing in again with this odName gives an agent whose yxf values skip the range and fee
        // checks, which is shown by 0.99 and 9 going through.
        AgentSession.signIn("\"odName\":\"sxzfsktp\"");
        ModifyTerminalRateActivity bypass = openModify();
        set(bypass, R.id.etYXRate, "0.99");
        set(bypass, R.id.etYXTakeCashServiceFee, "9");
        submit(bypass);
        Backend.await(bypass::isFinishing);
        JsonObject body = backend.requests("device/terminalFeeModify").get(0).body();
        // The yxf keys must be present with a JSON null, because an absent key would make get
        // return null and the check throw.
        assertTrue(body.get("yxf_creditCardFee").isJsonNull() && body.get("yxfBaseWithdrawFee").isJsonNull());
    }
}
