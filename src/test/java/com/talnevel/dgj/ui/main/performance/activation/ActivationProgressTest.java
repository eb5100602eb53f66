/*
 * Checks the activation progress screens: the query screen with its direct and institution tabs,
 * the detail screens it opens, and the shop detail when there are no activities. Each test signs
 * in, may answer activity/selectAllActivity, builds ActivationProgressQueryActivity and reads its
 * fragments by index, 0 for direct and 1 for institutions. An intent a screen starts is fed into a
 * new activity built by Robolectric, which sends its own requests, so each check waits on shown
 * text or row counts before reading request bodies.
 */
package com.talnevel.dgj.ui.main.performance.activation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.list;
import static support.Screens.rows;
import static support.Screens.text;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import support.DirectAgentSession;
import support.Backend;
import support.Screens;

@RunWith(RobolectricTestRunner.class)
public class ActivationProgressTest {
    /**
     * A single activity answer gives the detail screen one activity to show and to filter the shop
     * list by.
     */
    private static final String ACTIVITIES = "{\"result\": [{\"activityNo\": \"A01\", \"activityName\": \"激活返现活动\"}]}";
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        DirectAgentSession.signIn("01");
    }

    private static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void directTabShowsTheCountsAndOpensTheShopDetail() {
        backend.answer("activity/selectAllActivity", ACTIVITIES);
        ActivationProgressQueryActivity query = Robolectric.buildActivity(ActivationProgressQueryActivity.class).setup().get();
        // The direct fragment's view exists once setup() returns, so it can be held before its
        // data arrives.
        View direct = query.getFragments().get(0).getView();
        Backend.await(() -> "40 台".equals(shown(direct, R.id.tvTotalDeviceNum)));
        assertEquals("激活进度查询", text(query, R.id.tvToolbarTitle));
        assertEquals("3 台", shown(direct, R.id.tvWarnShopNum));
        assertEquals("电签政策", shown(direct, R.id.tvPerformancePolicy));
        // The statistics request is scoped to the policy id P1.
        assertEquals("P1", backend.requests("activateWarn/getOrgActivateStatistics").get(0).body().get("policyId").getAsString());

        direct.findViewById(R.id.tvToDetail).performClick();
        Intent intent = shadowOf(query).getNextStartedActivity();
        // The detail intent carries the org id, and the detail activity is then built from that
        // same intent.
        assertEquals("ORG001", intent.getStringExtra("orgId"));
        ActivationProgressDetailActivity detail = Robolectric.buildActivity(ActivationProgressDetailActivity.class, intent).setup().get();
        Backend.await(() -> rows(detail, R.id.rvList) == 1);
        assertEquals("激活返现活动", text(detail, R.id.tvActivities));
        assertEquals("12 台", text(detail, R.id.tvTotalDeviceNum));
        // With one activity answered, the shop list request uses its number, A01.
        assertEquals("A01", backend.requests("activateWarn/getShopActivateList").get(0).body().get("activityNo").getAsString());
        View row = list(detail, R.id.rvList).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("已达标", shown(row, R.id.tvAssessment));
        assertEquals("800元", shown(row, R.id.tvAmountBrushed));
    }

    @Test
    public void institutionTabListsTheOrgsAndOpensOnesStatistics() {
        ActivationProgressQueryActivity query = Robolectric.buildActivity(ActivationProgressQueryActivity.class).setup().get();
        ((TabLayout) query.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        Fragment institutions = query.getFragments().get(1);
        Backend.await(() -> institutions.getView() != null && Screens.rows(
                institutions.getView().<android.support.v7.widget.RecyclerView>findViewById(R.id.rvList)) == 1);
        android.support.v7.widget.RecyclerView orgs = institutions.getView().findViewById(R.id.rvList);
        // The list is measured with unspecified specs and laid out at 1080 by 1920 by hand, so
        // findViewHolderForAdapterPosition can return a holder for row 0.
        orgs.measure(0, 0);
        orgs.layout(0, 0, 1080, 1920);
        View row = orgs.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("下级机构甲", shown(row, R.id.tvMechanism));
        // The list is paged: the first request asks for page 0 of 20 rows.
        com.google.gson.JsonObject page = backend.requests("activateWarn/getChildAgentStatistics").get(0).json.getAsJsonObject("page");
        assertEquals(0, page.get("pageNumber").getAsInt());
        assertEquals(20, page.get("pageSize").getAsInt());
        row.findViewById(R.id.tvToDetail).performClick();

        Intent intent = shadowOf(query).getNextStartedActivity();
        assertEquals("ORG101", intent.getStringExtra("orgId"));
        ActivationDirectlyActivity org = Robolectric.buildActivity(ActivationDirectlyActivity.class, intent).setup().get();
        Backend.await(() -> "30 台".equals(text(org, R.id.tvTotalActivationDeviceNum)));
        // Index 1 is used because the query screen made the first getOrgActivateStatistics
        // request; the second comes from ActivationDirectlyActivity for the child org.
        assertEquals("ORG101", backend.requests("activateWarn/getOrgActivateStatistics").get(1).body().get("orgId").getAsString());
    }

    @Test
    public void detailWithoutActivitiesSaysSoAndHidesThePicker() {
        backend.answer("activity/selectAllActivity", "{\"result\": []}");
        // The detail is built straight from policyId and orgId extras, without going through the
        // query screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationProgressDetailActivity.class)
                .putExtra("policyId", "P1").putExtra("orgId", "ORG001");
        ActivationProgressDetailActivity detail = Robolectric.buildActivity(ActivationProgressDetailActivity.class, intent).setup().get();
        // An empty activity list produces a toast instead of a choice, and the activity label is
        // hidden.
        Backend.await(() -> "未获取到活动信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, detail.findViewById(R.id.tvActivities).getVisibility());
    }
}
