/*
 * Reaches one institution's settlement rates through the real chain of screens: my institutions
 * list, then the details hub, then the rate page. Each next activity is built from the intent the
 * previous one started. setUp leaves the rate page in the shared field with its six rate rows
 * loaded. Each test goes on from there to the change history, the details of one change, or the
 * modify screen. Requests are checked by path at the backend, so the institution and policy picked
 * in setUp reappear in later queries and submissions. The device type held in AppConfig decides
 * some of the modify screen's limits.
 */
package com.talnevel.dgj.ui.institutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talnevel.dgj.ui.business.home.merchant.list.CommonDetailsActivity;
import com.talnevel.dgj.ui.business.home.merchant.list.InstitutionRateRecordActivity;
import com.talnevel.dgj.ui.business.home.merchant.list.InstitutionRateRecordDetailsActivity;
import com.talnevel.dgj.ui.business.home.merchant.list.ModifyInstitutionRateActivity;
import com.talnevel.dgj.ui.business.home.merchant.list.RateInfoActivity;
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

/** My institutions -> an institution -> its settlement rates, their history and the modify screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class InstitutionRatesTest {
    private StandInBackend backend;
    private RateInfoActivity rates;

    @Before
    public void setUp() {
        backend = Backend.get();
        AgentSession.signIn();
        // Built without an intent, the list shows the backend's default answer of three
        // institutions.
        MyInstitutionsActivity mine = Robolectric.buildActivity(MyInstitutionsActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rvInstitutions);
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        // The list must be measured and laid out before its view holders exist; the tap goes to
        // the inner llItemContent of the first item, which starts the details activity.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llItemContent).performClick();
        Intent details = shadowOf(mine).getNextStartedActivity();
        // The class extra tells the details hub that it shows an institution.
        assertEquals("机构", details.getStringExtra("class"));

        CommonDetailsActivity hub = Robolectric.buildActivity(CommonDetailsActivity.class, details).setup().get();
        assertEquals("认证成功", ((TextView) hub.findViewById(R.id.tvState)).getText().toString());
        // For an institution the permission details view stays hidden.
        assertEquals(View.GONE, hub.findViewById(R.id.tvPermissionDetails).getVisibility());
        RecyclerView policies = hub.findViewById(R.id.rv_rate_list);
        policies.measure(0, 0);
        policies.layout(0, 0, 1000, 1000);
        // Tapping the first policy row sets the device type to 01 and starts the rate page.
        policies.getChildAt(0).performClick();
        assertEquals("01", AppConfig.INSTANCE.getDeviceType());
        rates = Robolectric.buildActivity(RateInfoActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        // The rate page is ready only once all six rate rows have been added.
        Backend.await(() -> ((LinearLayout) rates.findViewById(R.id.llRates)).getChildCount() == 6);
    }

    @Test
    public void institutionRatesAndTheirChangeHistoryAreShown() {
        // The rate query names the institution and the policy chosen in setUp.
        JsonObject query = backend.requests("agentInfo/selectAgentRateInfo").get(0).body();
        assertEquals("ORG101", query.get("orgId").getAsString());
        assertEquals("P01", query.get("policyId").getAsString());
        assertEquals("安心科技", ((TextView) rates.findViewById(R.id.tvName)).getText().toString());

        // The top-right action opens the change history of the standard policy.
        rates.findViewById(R.id.tvRight).performClick();
        InstitutionRateRecordActivity records = Robolectric.buildActivity(InstitutionRateRecordActivity.class,
                shadowOf(rates).getNextStartedActivity()).setup().get();
        assertEquals("标准政策结算费率修改记录", ((TextView) records.findViewById(R.id.tvCenter)).getText().toString());
        assertEquals("机构名称", ((TextView) records.findViewById(R.id.tvOrgNameLabel)).getText().toString());
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // There are two change records; tapping the first opens its details by intent.
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals(InstitutionRateRecordDetailsActivity.class.getName(), open.getComponent().getClassName());
        InstitutionRateRecordDetailsActivity details = Robolectric.buildActivity(InstitutionRateRecordDetailsActivity.class, open).setup().get();
        LinearLayout rows = details.findViewById(R.id.llRates);
        Backend.await(() -> rows.getChildCount() == 2);
        // The detail query is keyed by the record's change time.
        assertEquals("2024-03-05 12:00:00", backend.requests("agentInfo/viewAgentRateInfoUpdateRecordDetail").get(0).body().get("time").getAsString());
        // Each detail row joins the debit and credit rates of one trade type, with a percent sign
        // after each.
        assertEquals("借记卡0.52% 贷记卡0.56%", ((TextView) rows.getChildAt(1).findViewById(R.id.tvContent)).getText().toString());
    }

    /**
     * Starts the modify screen for result from the rate page, then waits until a current value and
     * its allowed interval are both shown, so that edits and validation work against loaded
     * values.
     */
    private ModifyInstitutionRateActivity openModify() {
        rates.findViewById(R.id.tvModify).performClick();
        ModifyInstitutionRateActivity modify = Robolectric.buildActivity(ModifyInstitutionRateActivity.class,
                shadowOf(rates).getNextStartedActivityForResult().intent).setup().get();
        Backend.await(() -> ((EditText) modify.findViewById(R.id.etDebitCardOne)).length() > 0
                && ((TextView) modify.findViewById(R.id.tvDebitCardOneInterval)).getText().toString().startsWith("[0.45"));
        return modify;
    }

    @Test
    public void modifiedRatesAreSentPerTradeType() {
        ModifyInstitutionRateActivity modify = openModify();
        assertEquals("修改标准政策结算费率", ((TextView) modify.findViewById(R.id.tvCenter)).getText().toString());
        ((EditText) modify.findViewById(R.id.etDebitCardOne)).setText("0.46");
        modify.findViewById(R.id.btnSubmit).performClick();
        // The screen finishes only on a successful submit, so finishing marks the request as sent.
        Backend.await(modify::isFinishing);

        JsonObject body = backend.requests("agentInfo/updateAgentRateInfo").get(0).body();
        assertEquals("ORG101", body.get("orgId").getAsString());
        assertEquals("P01", body.get("policyId").getAsString());
        // rateInfoList holds one entry per trade type; index 1 is trade type 20, sent with the
        // edited debit rate 0.46 and the untouched credit rate 0.55.
        JsonArray sent = body.getAsJsonArray("rateInfoList");
        assertEquals("20", sent.get(1).getAsJsonObject().get("tradeType").getAsString());
        assertEquals("0.46", sent.get(1).getAsJsonObject().get("debitCardRate").getAsString());
        assertEquals("0.55", sent.get(1).getAsJsonObject().get("creditCardRate").getAsString());
        // The first entry keeps its single T0 fee as loaded.
        assertEquals("1", sent.get(0).getAsJsonObject().get("singleT0Cost").getAsString());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The result goes back to the rate page that started the screen for result.
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
    }

    @Test
    public void anOrgWithoutAPhonePayRateIsSubmittedWithoutIt() {
        // This answer replaces the default rate query, so trade type 33 arrives with an empty
        // debit rate.
        backend.answer("agentInfo/selectAgentRateInfo", "{\"result\": {\"rateFlag\": true, \"rateInfos\": ["
                + "{\"tradeType\": \"10\", \"debitCardRate\": \"0.35\", \"creditCardRate\": \"0.35\", \"singleT0Cost\": \"1\"},"
                + " {\"tradeType\": \"20\", \"debitCardRate\": \"0.50\", \"creditCardRate\": \"0.55\"},"
                + " {\"tradeType\": \"30\", \"debitCardRate\": \"0.58\", \"creditCardRate\": \"0.58\", \"singleT0Cost\": \"2\"},"
                + " {\"tradeType\": \"33\", \"debitCardRate\": \"\"},"
                + " {\"tradeType\": \"40\", \"debitCardRate\": \"0.30\", \"creditCardRate\": \"0.30\"},"
                + " {\"tradeType\": \"90\", \"debitCardRate\": \"0.30\", \"creditCardRate\": \"0.30\"}]}}");
        ModifyInstitutionRateActivity modify = openModify();
        modify.findViewById(R.id.btnSubmit).performClick();
        Backend.await(modify::isFinishing);
        JsonArray sent = backend.requests("agentInfo/updateAgentRateInfo").get(0).body().getAsJsonArray("rateInfoList");
        // The flag stays false only if no sent entry has trade type 33, so an entry with an empty
        // rate is left out rather than sent empty.
        boolean phonePay = false;
        for (int i = 0; i < sent.size(); i++) {
            phonePay |= "33".equals(sent.get(i).getAsJsonObject().get("tradeType").getAsString());
        }
        assertFalse(phonePay);
    }

    @Test
    public void eachRateMustBeGivenWellFormedAndWithinItsLimits() {
        ModifyInstitutionRateActivity modify = openModify();
        // Each case sets one field to a bad value, submits, and expects that field's toast; for
        // example, etCardZero at 0.49 falls outside its interval for device type 01 and is
        // refused.
        Object[][] cases = {
                {R.id.etYouXuanPay, "", "请输入优选付费率"},
                {R.id.etYouXuanPay, ".3", "请输入正确的格式"},
                {R.id.etYouXuanPay, "0.61", "请输入优选付费率区间值"},
                {R.id.etCardZero, "0.49", "请输入T0费率区间值"},
                {R.id.etCardSingleZero, "3.5", "请输入单笔提现费率区间值"},
                {R.id.etYouXuanPaySingle, "", "请输入单笔提现费率"},
                {R.id.etDebitCardOne, "0.44", "请输入T1借记卡费率区间值"},
                {R.id.etCreditCardOne, "0.71", "请输入T1贷记卡费率区间值"},
                {R.id.etCardPay, "0.41", "请输入手机pay费率区间值"},
                {R.id.etWeChatOrAliPay, "0.2", "请输入微信与支付宝费率区间值"},
                {R.id.etUnionPay, "", "请输入银联费率"},
        };
        for (Object[] c : cases) {
            EditText edit = modify.findViewById((Integer) c[0]);
            // Restoring the loaded value after each case means every later case meets only its own
            // bad field.
            String kept = edit.getText().toString();
            edit.setText((String) c[1]);
            // Resetting first keeps a stale toast from satisfying the assertion.
            ShadowToast.reset();
            modify.findViewById(R.id.btnSubmit).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            edit.setText(kept);
        }
        // the T0 rate and the single fees are limited only for devices of type 01
        AppConfig.INSTANCE.setDeviceType("02");
        ((EditText) modify.findViewById(R.id.etCardZero)).setText("0.9");
        // With device type 02 an out-of-range T0 value passes and is sent as the debit rate of the
        // third entry.
        modify.findViewById(R.id.btnSubmit).performClick();
        Backend.await(modify::isFinishing);
        assertEquals("0.9", backend.requests("agentInfo/updateAgentRateInfo").get(0).body()
                .getAsJsonArray("rateInfoList").get(2).getAsJsonObject().get("debitCardRate").getAsString());
    }
}
