/*
 * Tests the activity list screen. setUp signs in, opens ListActivity and waits for the eight
 * activities the backend returns for policy P01. tap lays the list out, clicks one row and returns
 * the intent that was started, so each row is checked by where it leads. A row may open
 * DefaultConfigurationActivity with a config type, open AllowanceRewardActivity, or open nothing
 * when its activity is out of time. Choosing another policy tab refetches the list for that policy
 * and stores it in AppConfig.
 */
package com.talnevel.dgj.ui.business.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talnevel.dgj.entity.OrgAwardRatioItem;
import com.talnevel.dgj.ui.webview.CommonWebActivity;
import com.talnevel.dgj.ui.webview.H5PageType;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.webbridge.WebUrls;
import backend.StandInBackend;
import config.AppConfig;
import support.AgentSession;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ListActivityTest {
    private StandInBackend backend;
    private ListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        backend = Backend.get();
        AgentSession.signIn();
        activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        Backend.await(() -> list.getAdapter().getItemCount() == 8);
    }

    private Intent tap(int position) {
        // Without this layout the holders are unbound and findViewHolderForAdapterPosition returns
        // null. The 1000x4000 size lets all eight rows bind.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so each tap yields only its own
        // intent, or null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheScreenOfTheirActivityType() {
        assertEquals("P01", backend.requests("activity/selectAllActivity").get(0).body().get("policyId").getAsString());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals("押金活动", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvActivityName)).getText().toString());

        Intent deposit = tap(0);
        assertEquals(DefaultConfigurationActivity.class.getName(), deposit.getComponent().getClassName());
        assertEquals("A001", deposit.getStringExtra("activityNo"));
        // The plain deposit activity at position 0 opens the records screen with no config type,
        // so that screen shows its generic title.
        assertNull(deposit.getStringExtra(""));
        // Row 2 passes config type 1 with its ratios. Rows 3, 4 and 5 pass types 2, 3 and 5, with
        // row 3 also sending flow id F009.
        Intent orgAward = tap(2);
        assertEquals("1", orgAward.getStringExtra(""));
        assertEquals("0.05", ((OrgAwardRatioItem) orgAward.getParcelableExtra("tradeType")).getYxfRatio());
        Intent flux = tap(3);
        assertEquals("2", flux.getStringExtra(""));
        assertEquals("F009", flux.getStringExtra("activityFlowId"));
        assertEquals("3", tap(4).getStringExtra(""));
        Intent tiers = tap(5);
        assertEquals("5", tiers.getStringExtra(""));
        assertEquals("A012", tiers.getStringExtra("activityNo"));
        // Position 6 holds an activity out of time, so the click starts nothing and tap returns
        // null.
        assertNull("an activity out of time opens nothing", tap(6));
        Intent allowance = tap(7);
        assertEquals(AllowanceRewardActivity.class.getName(), allowance.getComponent().getClassName());

        // The allowance screen is built from the very intent the row started, so 20% reaches it
        // through those extras.
        AllowanceRewardActivity reward = Robolectric.buildActivity(AllowanceRewardActivity.class, allowance).setup().get();
        assertEquals("20%", ((TextView) reward.findViewById(R.id.tvParentOrgBackRatio)).getText().toString());
    }

    @Test
    public void choosingAPolicyTabReloadsThatPolicysActivities() {
        TabLayout tabs = activity.findViewById(R.id.mTabLayout);
        assertEquals(2, tabs.getTabCount());
        // Tab 1 is the second policy, P02, and selecting it sends a second selectAllActivity
        // request.
        tabs.getTabAt(1).select();
        Backend.await(() -> backend.requests("activity/selectAllActivity").size() == 2);

        assertEquals("P02", backend.requests("activity/selectAllActivity").get(1).body().get("policyId").getAsString());
        assertEquals("P02", AppConfig.INSTANCE.getPolicyId());
    }

    @Test
    public void rulesLinkOpensTheActivityRulesPage() {
        activity.findViewById(R.id.tvRight).performClick();
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), rules.getComponent().getClassName());
        // The rules link opens the web screen, passing the URL WebUrls gives for ACTIVITY_RULES in
        // the url extra.
        assertEquals(WebUrls.INSTANCE.getUrl(H5PageType.ACTIVITY_RULES), rules.getStringExtra("url"));
    }
}
