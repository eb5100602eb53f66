/*
 * Checks the merchant statistics screen: its first load, the list screens it opens by type,
 * switching policy tabs, and the type-setting screen it starts. setUp waits for both the shop
 * counts and merchantTypeResponse, because they arrive from different requests and the tests read
 * both. On first load the first tab's policy P01 goes into getMerchantChoose and the org id into
 * findShopClassificationInfo. Selecting the second tab repeats getMerchantChoose with P02. The
 * type-setting tests build MyMerchantsTypeSettingActivity from the intent the stats screen fired,
 * so its fields come from merchantTypeResponse and its save goes to updateClassificationInfo.
 */
package com.talnevel.dgj.ui.business.money.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnevel.dgj.entity.response.MerchantsTypeResponse;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import config.AppConfig;
import support.AgentSession;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyMerchantsStatActivityTest {
    private StandInBackend backend;
    private MyMerchantsStatActivity activity;

    @Before
    public void setUp() {
        backend = Backend.get();
        AgentSession.signIn();
        activity = Robolectric.buildActivity(MyMerchantsStatActivity.class).setup().get();
        // The settings tests read merchantTypeResponse through an intent extra, so waiting for the
        // counts alone is not enough.
        Backend.await(() -> ((TextView) activity.findViewById(R.id.tvBestShopNum)).length() > 0 && activity.merchantTypeResponse != null);
    }

    @Test
    public void statsOfTheFirstPolicyOpenTheListsByType() {
        assertEquals("P01", backend.requests("merchant/getMerchantChoose").get(0).body().get("policyId").getAsString());
        assertEquals("ORG001", backend.requests("merc/findShopClassificationInfo").get(0).body().get("orgId").getAsString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.tvAllMerchantNum)).getText().toString());
        assertEquals("近7天交易≥5笔", ((TextView) activity.findViewById(R.id.tvActiveShopRemark)).getText().toString());

        // Each pair is a clickable row and the "type" extra it must pass to MyMerchantsActivity,
        // from 0 for the merchant total up to 5 for new shops.
        int[][] rows = {{R.id.rlMerchantTotal, 0}, {R.id.rlAll, 1}, {R.id.rlBestShop, 2}, {R.id.rlActiveShop, 3},
                {R.id.rlSilentShop, 4}, {R.id.rlNewShop, 5}};
        for (int[] row : rows) {
            activity.findViewById(row[0]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each loop pass sees only
            // the screen started by its own click.
            Intent list = shadowOf(activity).getNextStartedActivity();
            assertEquals(MyMerchantsActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(row[1], list.getIntExtra("type", -1));
        }
    }

    @Test
    public void anotherPolicyTabReloadsTheStats() {
        ((TabLayout) activity.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        Backend.await(() -> backend.requests("merchant/getMerchantChoose").size() == 2);
        assertEquals("P02", backend.requests("merchant/getMerchantChoose").get(1).body().get("policyId").getAsString());
        // Selecting the tab also stores that policy's name in the shared AppConfig.
        assertEquals("优惠政策", AppConfig.INSTANCE.getPolicyName());
    }

    @Test
    public void typeSettingShowsTheCurrentRulesAndSavesTheEditedOnes() {
        activity.findViewById(R.id.ivRight).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyMerchantsTypeSettingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("30", ((MerchantsTypeResponse) open.getSerializableExtra("merchantDefine")).getBestShopDay());

        // Building from the captured intent gives the setting screen the same merchantDefine extra
        // checked above.
        MyMerchantsTypeSettingActivity setting = Robolectric.buildActivity(MyMerchantsTypeSettingActivity.class, open).setup().get();
        assertEquals("100000", ((EditText) setting.findViewById(R.id.etBestShopAmount)).getText().toString());
        ((EditText) setting.findViewById(R.id.etActiveShopNum)).setText("8");
        setting.findViewById(R.id.tvSave).performClick();
        Backend.await(setting::isFinishing);

        JsonObject body = backend.requests("merc/updateClassificationInfo").get(0).body();
        // Only activeShopNum was edited, so bestShopDay "30" from the received rules is sent
        // unchanged, along with the first tab's policy id.
        assertEquals("8", body.get("activeShopNum").getAsString());
        assertEquals("30", body.get("bestShopDay").getAsString());
        assertEquals("P01", body.get("policyId").getAsString());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedTypeSettingShowsTheServersMessageAndStaysOpen() {
        // An error object in place of a result makes the save fail with the server's message.
        backend.answer("merc/updateClassificationInfo", "{\"error\": {\"code\": \"apperr.9001\", \"message\": \"系统繁忙\"}}");
        activity.findViewById(R.id.ivRight).performClick();
        MyMerchantsTypeSettingActivity setting = Robolectric.buildActivity(MyMerchantsTypeSettingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.tvSave).performClick();
        Backend.await(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the setting screen shows the message and stays open, unlike the successful
        // save.
        assertTrue(!setting.isFinishing());
    }
}
