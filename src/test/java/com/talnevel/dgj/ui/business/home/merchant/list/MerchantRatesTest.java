/*
 * Checks the merchant rate screens. setUp signs in and stores a policy id, a policy name and a
 * device type in AppConfig. It then builds the merchant hub, clicks the first policy row, builds
 * RateInfoActivity from the started intent and waits for five rate rows. One test reads the rates
 * and opens the change history and one batch's detail. The other opens the modify screen for
 * result, checks that every rate field is required, sends a changed credit rate and passes the
 * result back so the rate screen asks again.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnevel.dgj.entity.response.MyMerchantResponse;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import config.AppConfig;
import support.AgentSession;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class MerchantRatesTest {
    private StandInBackend backend;
    private RateInfoActivity rates;

    @Before
    public void setUp() {
        backend = Backend.get();
        AgentSession.signIn();
        AppConfig.INSTANCE.setPolicyId("P01");
        AppConfig.INSTANCE.setPolicyName("标准政策");
        AppConfig.INSTANCE.setDeviceType("01");
        MyMerchantResponse merchant = new Gson().fromJson("{\"shopId\":\"S001\",\"shopNo\":\"M0001\",\"shopName\":\"阿里小店\"}", MyMerchantResponse.class);
        CommonDetailsActivity hub = Robolectric.buildActivity(CommonDetailsActivity.class,
                new Intent().putExtra("class", "我的商户").putExtra("我的商户", merchant)).setup().get();
        // No await comes before this layout, so the policy row must exist as soon as the hub is
        // set up; its title is the AppConfig policy name followed by the settlement-rate suffix.
        RecyclerView policies = hub.findViewById(R.id.rv_rate_list);
        policies.measure(0, 0);
        policies.layout(0, 0, 1000, 1000);
        assertEquals("标准政策结算费率", ((TextView) policies.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        policies.getChildAt(0).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(RateInfoActivity.class.getName(), open.getComponent().getClassName());
        rates = Robolectric.buildActivity(RateInfoActivity.class, open).setup().get();
        // Five rows is the full rate set, so waiting for it means the fee info reply has been
        // applied.
        Backend.await(() -> ((LinearLayout) rates.findViewById(R.id.llRates)).getChildCount() == 5);
    }

    /**
     * Joins a row's title and content with one space, giving strings such as the preferred-pay row
     * compared below.
     */
    private static String row(LinearLayout rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.tvTitle)).getText() + " "
                + ((TextView) rows.getChildAt(i).findViewById(R.id.tvContent)).getText();
    }

    @Test
    public void merchantRatesAndTheirChangeHistoryAreShown() {
        LinearLayout rows = rates.findViewById(R.id.llRates);
        assertEquals("标准政策结算费率", ((TextView) rates.findViewById(R.id.tvCenter)).getText().toString());
        assertEquals("S001", backend.requests("merchant/merchantFeeInfo").get(0).body().get("shopId").getAsString());
        assertEquals("优选付 0.38% +2元/笔", row(rows, 0));
        assertEquals("刷卡T1 借记卡0.55% 贷记卡0.60%", row(rows, 1));

        // The right-hand title action opens the change history list.
        rates.findViewById(R.id.tvRight).performClick();
        Intent history = shadowOf(rates).getNextStartedActivity();
        assertEquals(MerchantRateRecordActivity.class.getName(), history.getComponent().getClassName());
        MerchantRateRecordActivity records = Robolectric.buildActivity(MerchantRateRecordActivity.class, history).setup().get();
        RecyclerView list = records.findViewById(R.id.rvRecordList);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The first record carries batch B001, which becomes the detail screen's batchNo extra and
        // then its request body.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals("B001", detail.getStringExtra("batchNo"));
        MerchantRateRecordDetailsActivity details = Robolectric.buildActivity(MerchantRateRecordDetailsActivity.class, detail).setup().get();
        LinearLayout detailRows = details.findViewById(R.id.llRates);
        Backend.await(() -> detailRows.getChildCount() == 2);
        assertEquals("B001", backend.requests("merchant/merchantFeeRecDetail").get(0).body().get("batchNo").getAsString());
        assertEquals("修改时间：2024-03-01 10:00:00", ((TextView) details.findViewById(R.id.tvTime)).getText().toString());
        // Row 1 of the batch detail matches row 1 of the current rates.
        assertEquals("刷卡T1 借记卡0.55% 贷记卡0.60%", row(detailRows, 1));
    }

    @Test
    public void modifyingTheMerchantRateNeedsEveryRateAndSendsThem() {
        // Modify is started for result, and its request intent is kept so the result can later be
        // routed back to the rate screen.
        rates.findViewById(R.id.tvModify).performClick();
        ShadowActivity.IntentForResult open = shadowOf(rates).getNextStartedActivityForResult();
        ModifyMerchantRateActivity modify = Robolectric.buildActivity(ModifyMerchantRateActivity.class, open.intent).setup().get();
        EditText credit = modify.findViewById(R.id.etCreditCardOne);
        // Waits until both the prefilled credit rate and the interval text are set before anything
        // is read.
        Backend.await(() -> credit.length() > 0 && ((TextView) modify.findViewById(R.id.tvCardZeroInterval)).length() > 0);
        assertEquals("阿里小店", ((TextView) modify.findViewById(R.id.tvShopName)).getText().toString());
        // The interval comes from the org fee limits request made for the signed-in agent's org.
        assertEquals("[0.55%~0.65%]", ((TextView) modify.findViewById(R.id.tvCreditCardOneInterval)).getText().toString());
        assertEquals("ORG001", backend.requests("device/orgFeeLimitsInfo").get(0).body().get("orgId").getAsString());

        // Each required field in turn is blanked to a single space, submitted and restored; a lone
        // space must count as empty, so the value is trimmed before the check.
        int[] required = {R.id.etMerYouXuanPay, R.id.etCardPay, R.id.etDebitCardOne, R.id.etCreditCardOne};
        for (int id : required) {
            EditText edit = modify.findViewById(id);
            String kept = edit.getText().toString();
            edit.setText(" ");
            modify.findViewById(R.id.tvRight).performClick();
            assertEquals("请输入费率", ShadowToast.getTextOfLatestToast());
            edit.setText(kept);
        }
        // Gives any stray submission time to reach the backend before asserting that none was
        // sent.
        Backend.idle(200);
        assertEquals(0, backend.requests("merchant/merchantFeeModify").size());

        // 0.65 is the upper bound of the shown interval, and it is accepted.
        credit.setText("0.65");
        modify.findViewById(R.id.tvRight).performClick();
        Backend.await(modify::isFinishing);
        JsonObject body = backend.requests("merchant/merchantFeeModify").get(0).body();
        assertEquals("S001", body.get("shopId").getAsString());
        // Only the credit rate was changed; the debit, T0 credit and preferred-pay fees go out
        // with their prefilled values.
        assertEquals("0.65", body.get("t1_creditCardFee").getAsString());
        assertEquals("0.55", body.get("t1_debitCardFee").getAsString());
        assertEquals("0.63", body.get("t0_creditCardFee").getAsString());
        assertEquals("0.38", body.get("yxf_debitCardFee").getAsString());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());

        // Counting first lets the await detect exactly one new fee info request, caused by the
        // returned RESULT_OK.
        int asked = backend.requests("merchant/merchantFeeInfo").size();
        shadowOf(rates).receiveResult(open.intent, Activity.RESULT_OK, null);
        Backend.await(() -> backend.requests("merchant/merchantFeeInfo").size() == asked + 1);
    }
}
