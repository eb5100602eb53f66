/*
 * Drives the screen that shows one org's configuration for an activity. It is opened with the
 * activity, the org record under the extra key 配置活动, the activity number and the flow id. The test
 * reads the org rows, toggles the collapsible activity rows, then follows the modify button into
 * ModifyConfigurationJzsActivity. A RESULT_OK reply from the modify screen makes this screen
 * finish with RESULT_OK too, so the change reaches whichever screen opened it.
 */
package com.talnevel.dgj.ui.business.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnevel.dgj.entity.response.ConfigurationListResponse;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;
import com.talnevel.sxzfzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import support.AgentSession;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationDetailsActivityTest {

    @Test
    public void showsTheOrgsConfigurationBesideTheActivityAndOpensModify() {
        // Called before the activity is built, as in the other tests; the returned backend is not
        // used here.
        Backend.get();
        AgentSession.signIn();
        Gson gson = new Gson();
        DefaultActivityResponse activityData = gson.fromJson("{\"activityNo\":\"A001\",\"activityType\":\"1\",\"activityName\":\"押金返现活动\","
                + "\"depositAmount\":\"99\",\"depositCashbackAmount\":\"60\",\"activateCashbackAmount\":\"40\"}", DefaultActivityResponse.class);
        // The record's amounts (50, 35, 25) differ from the activity's (60, 40), so each assertion
        // shows which source a row reads.
        ConfigurationListResponse record = gson.fromJson("{\"orgId\":\"ORG101\",\"orgName\":\"安心科技\",\"activityType\":\"1\","
                + "\"depositCashbackAmount\":\"50\",\"activateCashbackAmount\":\"35\",\"firstCashbackAmount\":\"25\"}", ConfigurationListResponse.class);
        Intent intent = new Intent().putExtra("data", activityData).putExtra("配置活动", record)
                .putExtra("activityNo", "A001").putExtra("activityFlowId", "F001");
        ConfigurationDetailsActivity activity = Robolectric.buildActivity(ConfigurationDetailsActivity.class, intent).setup().get();

        assertEquals("机构活动配置详情", ((TextView) activity.findViewById(R.id.tvCenter)).getText().toString());
        assertEquals("安心科技", ((TextView) activity.findViewById(R.id.tvOrgName)).getText().toString());
        LinearLayout orgRows = activity.findViewById(R.id.llOrgConfig);
        // Org rows are read by position: child 0 shows depositCashbackAmount 50, and child 2 shows
        // firstCashbackAmount 25.
        assertEquals("押金奖励：", ((TextView) orgRows.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("50", ((TextView) orgRows.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
        assertEquals("25", ((TextView) orgRows.getChildAt(2).findViewById(R.id.tvContent)).getText().toString());

        LinearLayout activityRows = activity.findViewById(R.id.isShow);
        // The activity rows start collapsed, and each tap on llExpand flips their visibility. They
        // are already filled when first shown.
        assertEquals(View.GONE, activityRows.getVisibility());
        activity.findViewById(R.id.llExpand).performClick();
        assertEquals(View.VISIBLE, activityRows.getVisibility());
        assertTrue(activityRows.getChildCount() > 0);
        activity.findViewById(R.id.llExpand).performClick();
        assertEquals(View.GONE, activityRows.getVisibility());

        activity.findViewById(R.id.tvModify).performClick();
        ShadowActivity.IntentForResult modify = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ModifyConfigurationJzsActivity.class.getName(), modify.intent.getComponent().getClassName());
        // Request code 100 is what this screen's result handling answers to; the title extra
        // repeats this screen's own title.
        assertEquals(100, modify.requestCode);
        assertEquals("ORG101", modify.intent.getStringExtra("orgId"));
        assertEquals("机构活动配置详情", modify.intent.getStringExtra("title"));
        assertEquals("F001", modify.intent.getStringExtra("activityFlowId"));

        // receiveResult delivers the reply through onActivityResult, as the modify screen's finish
        // with RESULT_OK would.
        shadowOf(activity).receiveResult(modify.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
