/*
 * Opens the team info screen for one org after sign-in through GSession and checks what it loads.
 * Two separate requests feed the screen: selectAgentList fills the member list and selectAgentStat
 * fills the summary counts. The filter test confirms that the date popup refuses an empty start
 * date without sending a new list request.
 */
package com.talnevel.dgj.ui.business.service.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import support.Backend;
import support.GSession;

@RunWith(RobolectricTestRunner.class)
public class TeamInfoActivityTest {
    private StandInBackend backend;
    private TeamInfoActivity activity;

    @Before
    public void setUp() {
        backend = Backend.get();
        GSession.signIn();
        Intent intent = new Intent().putExtra("orgId", "ORG100").putExtra("orgNo", "JG100")
                .putExtra("orgName", "测试机构").putExtra("relationType", "01");
        activity = Robolectric.buildActivity(TeamInfoActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTeamSummaryAndItsMembers() {
        // The members and the agent count come from different requests, so the wait covers both.
        // It holds only when two rows are bound and the count reads 12.
        Backend.await(() -> ((RecyclerView) activity.findViewById(R.id.rvTeamInfo)).getAdapter().getItemCount() == 2
                && "12".contentEquals(((TextView) activity.findViewById(R.id.tvAgent)).getText()));
        assertEquals("+5", ((TextView) activity.findViewById(R.id.tvTeamAll)).getText().toString());
        JsonObject body = backend.requests("serve/selectAgentList").get(0).body();
        assertEquals("ORG100", body.get("orgId").getAsString());
        // The org id and relation type from the launching intent are passed through unchanged in
        // the list request.
        assertEquals("01", body.get("relationType").getAsString());
        // Opening the screen requests the summary exactly once.
        assertEquals(1, backend.requests("serve/selectAgentStat").size());
    }

    @Test
    public void theFilterNeedsBothDates() {
        // Waiting for the summary first ensures the initial load has finished before the filter is
        // opened.
        Backend.await(() -> !backend.requests("serve/selectAgentStat").isEmpty());
        activity.findViewById(R.id.tvRight).performClick();
        TextView confirm = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvConfirm);
        confirm.performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        // A list request count still at 1 shows that the refused confirm did not reload the
        // members.
        assertTrue(backend.requests("serve/selectAgentList").size() == 1);
    }
}
