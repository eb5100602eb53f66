/*
 * Walks the merchant detail hub and two screens it opens. setUp signs in an agent, stores a policy
 * id and name in AppConfig, and builds CommonDetailsActivity for one merchant, passed under the
 * extra key that the class extra names. Each test clicks a hub entry, takes the started intent
 * from the shadow and builds the next activity from it by hand, because Robolectric does not
 * launch it. The tests then check each screen's request body, the masked fields, terminal
 * unbinding, the deposit figures and the bind record list.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnevel.dgj.entity.response.MyMerchantResponse;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import config.AppConfig;
import support.AgentSession;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class MerchantDetailsTest {
    private StandInBackend backend;
    private CommonDetailsActivity hub;

    @Before
    public void setUp() {
        backend = Backend.get();
        AgentSession.signIn();
        AppConfig.INSTANCE.setPolicyId("P01");
        AppConfig.INSTANCE.setPolicyName("标准政策");
        MyMerchantResponse merchant = new Gson().fromJson("{\"shopId\":\"S001\",\"shopNo\":\"M0001\",\"shopName\":\"阿里小店\"}", MyMerchantResponse.class);
        // The merchant object is put under the key equal to the class value, and merchantType 1 is
        // added.
        Intent intent = new Intent().putExtra("class", "我的商户").putExtra("merchantType", 1).putExtra("我的商户", merchant);
        hub = Robolectric.buildActivity(CommonDetailsActivity.class, intent).setup().get();
    }

    /**
     * Scans the label/value rows for an exact label match and returns that row's value text, or
     * null when no row has the label; the unbind test relies on the null.
     */
    private String valueOf(LinearLayout rows, String label) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (label.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tvText)).getText().toString())) {
                return ((TextView) rows.getChildAt(i).findViewById(R.id.tvValue)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void basicInformationMasksTheHolderAndUnbindsTheTerminal() {
        assertEquals("阿里小店", ((TextView) hub.findViewById(R.id.tvCenter)).getText().toString());
        // The permission details entry stays hidden for this merchant.
        assertEquals(View.GONE, hub.findViewById(R.id.tvPermissionDetails).getVisibility());
        hub.findViewById(R.id.tvBasicInformation).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals("M0001", open.getStringExtra("shopNo"));
        BasicInformationActivity info = Robolectric.buildActivity(BasicInformationActivity.class, open).setup().get();
        LinearLayout rows = info.findViewById(R.id.llContainer);
        Backend.await(() -> rows.getChildCount() > 0);
        // The policy id set in AppConfig reaches the merchant lookup body.
        assertEquals("P01", backend.requests("merchant/selectMerchantByMercNo").get(0).body().get("policyId").getAsString());
        // The phone keeps its first 3 and last 4 digits with four stars between them, and the
        // holder name has its leading characters masked.
        assertEquals("139****5678", valueOf(rows, "手机号"));
        assertEquals("***小明", valueOf(rows, "姓名"));
        // startsWith is used because the terminal row's value may carry more text after the
        // number.
        assertTrue(valueOf(rows, "机具号").startsWith("SN0001"));

        // The value view of the terminal row is the unbind trigger, and clicking it opens the
        // confirmation dialog checked below.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("机具号".equals(((TextView) rows.getChildAt(i).findViewById(R.id.tvText)).getText().toString())) {
                rows.getChildAt(i).findViewById(R.id.tvValue).performClick();
            }
        }
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("\n解绑后该商户将无法进行交易，请谨慎操作！\n", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));

        // After a successful unbind the terminal number row and the model row are removed from the
        // container, so valueOf finds neither label.
        assertEquals("SN0001", backend.requests("device/unbindMerchantTerminal").get(0).body().get("devNo").getAsString());
        assertEquals(null, valueOf(rows, "机具号"));
        assertEquals(null, valueOf(rows, "机具型号"));
    }

    @Test
    public void activityDetailsShowTheDepositAndOpenTheBindRecords() {
        // The activity details entry opens the deposit screen for the same shop id.
        hub.findViewById(R.id.tvActivityDetails).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        MerchantsDetailsJzsActivity details = Robolectric.buildActivity(MerchantsDetailsJzsActivity.class, open).setup().get();
        // The sum field stays empty until the reply is applied, so its length shows that the
        // screen is ready.
        Backend.await(() -> ((TextView) details.findViewById(R.id.tvSumAmount)).length() > 0);
        assertEquals("S001", backend.requests("merchant/selectMercJsdActivityDevice").get(0).body().get("shopId").getAsString());
        assertEquals("阿里小店", ((TextView) details.findViewById(R.id.tvCenter)).getText().toString());
        // The amount is shown with a thousands separator and two decimals.
        assertEquals("15,230.50", ((TextView) details.findViewById(R.id.tvSumAmount)).getText().toString());
        assertEquals("已缴纳", ((TextView) details.findViewById(R.id.tvDepositPaymentStatus)).getText().toString());

        details.findViewById(R.id.tvRight).performClick();
        Intent records = shadowOf(details).getNextStartedActivity();
        assertEquals(MachineBindRecordActivity.class.getName(), records.getComponent().getClassName());
        MachineBindRecordActivity bindRecords = Robolectric.buildActivity(MachineBindRecordActivity.class, records).setup().get();
        RecyclerView list = bindRecords.findViewById(R.id.recyclerView);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("S001", backend.requests("merchant/selectJsdMercDeviceBindRecord").get(0).body().get("shopId").getAsString());
        // Lay out the list so view holders exist for both records.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("机具号：SN0000", ((TextView) second.findViewById(R.id.tvDevNo)).getText().toString());
        // Only the second record shows an unbind time; on the first record that view is not
        // visible.
        assertEquals(View.VISIBLE, second.findViewById(R.id.tvUnBindTime).getVisibility());
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUnBindTime).getVisibility() == View.VISIBLE);
    }
}
