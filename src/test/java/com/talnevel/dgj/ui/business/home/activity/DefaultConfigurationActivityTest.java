/*
 * Covers the list of org configuration records for one activity. open() builds the screen with
 * activity number A008, a config type under an extra whose key is empty, and trade-type ratios. It
 * then waits until two records and the activity name have arrived. The config type picks the title
 * and the methodType of the activity lookup, and records are fetched for the policy P01 set in
 * setUp. A RESULT_OK from the details screen makes the screen fetch its records again.
 */
package com.talnevel.dgj.ui.business.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnevel.dgj.entity.OrgAwardRatioItem;
import com.talnevel.dgj.entity.response.ConfigurationListResponse;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import backend.StandInBackend;
import config.AppConfig;
import support.AgentSession;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DefaultConfigurationActivityTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        AgentSession.signIn();
        // The policy must be set before any screen opens, because the records request sends it as
        // policyId, checked below as P01.
        AppConfig.INSTANCE.setPolicyId("P01");
    }

    private DefaultConfigurationActivity open(String configType) {
        // A null configType is stored as a null String extra; titleFollowsTheConfigType shows that
        // it gives the generic title.
        Intent intent = new Intent().putExtra("activityNo", "A008").putExtra("", configType)
                .putExtra("tradeType", new OrgAwardRatioItem("0.05", "0.04", null, null, null, null));
        DefaultConfigurationActivity activity = Robolectric.buildActivity(DefaultConfigurationActivity.class, intent).setup().get();
        RecyclerView records = activity.findViewById(R.id.recyclerView);
        // The records and the activity name are filled by different requests
        // (selectOrgActivityConf and selectActivityValue), so the wait covers both.
        Backend.await(() -> records.getAdapter().getItemCount() == 2
                && ((TextView) activity.findViewById(R.id.tvActivityName)).length() > 0);
        return activity;
    }

    @Test
    public void orgAwardRecordsShowTheDefaultActivityAndOpenSelectionAndDetails() {
        DefaultConfigurationActivity activity = open("1");
        assertEquals("机构奖励配置记录", ((TextView) activity.findViewById(R.id.tvCenter)).getText().toString());
        assertEquals("机构奖励活动", ((TextView) activity.findViewById(R.id.tvActivityName)).getText().toString());
        // Config type 1 is sent as methodType 1, and the activity found has type 8, as the
        // selection intent shows below.
        assertEquals("1", backend.requests("activity/selectActivityValue").get(0).body().get("methodType").getAsString());
        assertEquals("P01", backend.requests("activity/selectOrgActivityConf").get(0).body().get("policyId").getAsString());
        // the trade-type ratios passed in are the activity's rows, shown when the panel is opened
        LinearLayout rows = activity.findViewById(R.id.isShow);
        // Opening the parameter panel fills isShow with one row per non-null ratio passed in: 0.05
        // and 0.04 give two rows.
        activity.findViewById(R.id.echo_activity_organization_parameter).performClick();
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(2, rows.getChildCount());
        assertEquals("0.05%*单笔交易额", ((TextView) rows.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());

        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.tvRight).performClick();
        ShadowActivity.IntentForResult select = shadow.getNextStartedActivityForResult();
        assertEquals(SelectConfigurationActivity.class.getName(), select.intent.getComponent().getClassName());
        assertEquals(100, select.requestCode);
        // The forwarded activity type is 8, taken from the backend answer, not the config type 1
        // passed in.
        assertEquals("8", ((DefaultActivityResponse) select.intent.getParcelableExtra("data")).getActivityType());
        assertEquals("0.05", ((OrgAwardRatioItem) select.intent.getParcelableExtra("orgAward")).getYxfRatio());

        RecyclerView records = activity.findViewById(R.id.recyclerView);
        // measure(0, 0) is an UNSPECIFIED spec; the explicit 1000x3000 layout then binds the rows,
        // so position 0 has a view holder.
        records.measure(0, 0);
        records.layout(0, 0, 1000, 3000);
        records.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult details = shadow.getNextStartedActivityForResult();
        assertEquals(ConfigurationDetailsActivity.class.getName(), details.intent.getComponent().getClassName());
        ConfigurationListResponse record = details.intent.getParcelableExtra("配置活动");
        assertEquals("ORG101", record.getOrgId());
        // The tapped record carries the activity's type 8 into the details screen, whatever type
        // the record had.
        assertEquals("8", record.getActivityType());

        shadow.receiveResult(details.intent, Activity.RESULT_OK, null);
        // The reload after RESULT_OK shows up as a second selectOrgActivityConf request.
        Backend.await(() -> backend.requests("activity/selectOrgActivityConf").size() == 2);
    }

    @Test
    public void titleFollowsTheConfigType() {
        // Types 3 and 4 share one title, and a null type below falls back to the generic title.
        String[][] titles = {{"2", "流量服务奖励配置记录"}, {"3", "回馈奖励配置记录"}, {"4", "回馈奖励配置记录"}, {"5", "机构活动配置记录"}};
        for (String[] t : titles) {
            assertEquals(t[1], ((TextView) open(t[0]).findViewById(R.id.tvCenter)).getText().toString());
        }
        assertTrue(((TextView) open(null).findViewById(R.id.tvCenter)).getText().toString().equals("配置记录"));
    }
}
