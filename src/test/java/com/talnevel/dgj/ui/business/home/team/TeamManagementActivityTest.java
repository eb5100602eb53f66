/*
 * Walks the team screens: the institutions and direct-sales tabs of TeamManagementActivity with
 * the status filter, the direct-sales details screen and its login permission switch, and the
 * add-sales path from SalesTeamActivity through AddSalesActivity and MySalesActivity to the sales
 * details. TEAM makes the one path agentInfo/selectAgentInfo return different lists depending on
 * the userType in the request, so both tabs can be filled from it. Each test builds the next
 * activity from the intent the previous screen started.
 */
package com.talnevel.dgj.ui.business.home.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talnevel.dgj.entity.response.TeamDirectlyResponse;
import com.talnevel.dgj.ui.business.home.merchant.list.CommonDetailsActivity;
import com.talnevel.dgj.widget.IosSwitchView;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInBackend;
import support.Backend;
import support.Screens;
import support.GSession;

@RunWith(RobolectricTestRunner.class)
public class TeamManagementActivityTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        GSession.signIn();
    }

    /** Two institutions, or two direct-sales members when userType is "01". */
    private static final String TEAM = "{\"cases\": [{\"if\": {\"body.userType\": \"01\"}, \"result\": ["
            + "{\"orgId\": \"D001\", \"orgName\": \"李四\"}, {\"orgId\": \"D002\", \"orgName\": \"王五\"}]},"
            + " {\"result\": [{\"orgId\": \"ORG101\", \"orgName\": \"安顺支付\"}, {\"orgId\": \"ORG102\", \"orgName\": \"北辰商务\"}]}]}";

    @Test
    public void institutionsAndDirectSalesTabsListTheTeamAndTheStatusFilterReloads() {
        backend.answer("agentInfo/selectAgentInfo", TEAM);
        TeamManagementActivity activity = Robolectric.buildActivity(TeamManagementActivity.class).setup().get();
        Backend.await(() -> ((RecyclerView) activity.findViewById(R.id.rvInstitutions)).getAdapter().getItemCount() == 2);
        // The institutions tab asks with userType "02".
        assertEquals("02", backend.requests("agentInfo/selectAgentInfo").get(0).body().get("userType").getAsString());

        activity.findViewById(R.id.ivRight).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The status filter is a list in an AlertDialog; clicking position 1 reloads with
        // checkStatus "01".
        dialog.getListView().performItemClick(null, 1, 1);
        Backend.await(() -> backend.requests("agentInfo/selectAgentInfo").size() == 2);
        assertEquals("01", backend.requests("agentInfo/selectAgentInfo").get(1).body().get("checkStatus").getAsString());

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // rvDirectly does not exist until the pager creates the second page, so the await checks
        // for the view before reading its adapter.
        Backend.await(() -> activity.findViewById(R.id.rvDirectly) != null
                && ((RecyclerView) activity.findViewById(R.id.rvDirectly)).getAdapter().getItemCount() == 2);
        // The third request is the direct-sales tab's, with userType "01".
        assertEquals("01", backend.requests("agentInfo/selectAgentInfo").get(2).body().get("userType").getAsString());
        // The status filter icon is hidden on the direct-sales tab.
        assertEquals(View.GONE, activity.findViewById(R.id.ivRight).getVisibility());
    }

    @Test
    public void directSalesDetailsMaskOnlyALongUserName() {
        // The member is stored under the same string as the class extra.
        Intent details = new Intent().putExtra("class", "直营")
                .putExtra("直营", new TeamDirectlyResponse("D001", "李四", "lisi01", null, null, null));
        CommonDetailsActivity hub = Robolectric.buildActivity(CommonDetailsActivity.class, details).setup().get();
        // A six-character user name is expected to show in full in tvState.
        assertEquals("lisi01", ((android.widget.TextView) hub.findViewById(R.id.tvState)).getText().toString());
    }

    @Test
    public void closingTheLoginPermissionAsksFirstThenSendsZero() {
        Intent details = new Intent().putExtra("class", "直营")
                .putExtra("直营", new TeamDirectlyResponse("D001", "李四", "13812345678", null, null, null));
        CommonDetailsActivity hub = Robolectric.buildActivity(CommonDetailsActivity.class, details).setup().get();
        hub.findViewById(R.id.tvPermissionDetails).performClick();
        DirectlyOrgPermissionConfigActivity activity = Robolectric.buildActivity(
                DirectlyOrgPermissionConfigActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        IosSwitchView sw = activity.findViewById(R.id.switchPermissionLogin);
        // The switch is on once the permission has loaded, so the test waits for that before
        // clicking.
        Backend.await(sw::isOpened);

        sw.performClick();
        Backend.idle(100);
        // Clicking the switch only asks for confirmation; nothing is sent before the dialog is
        // confirmed.
        assertTrue(backend.requests("agentInfo/updateDirectlyAccessDataStatus").isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Backend.await(() -> !sw.isOpened());
        // Once confirmed, the switch turns off and dataStatus "0" is sent.
        assertEquals("0", backend.requests("agentInfo/updateDirectlyAccessDataStatus").get(0).body().get("dataStatus").getAsString());
    }

    @Test
    public void addSalesNeedsTheAgreementAndLeadsToMySalesAndDetails() {
        SalesTeamActivity team = Robolectric.buildActivity(SalesTeamActivity.class).setup().get();
        team.findViewById(R.id.btnAddSales).performClick();
        Intent next = shadowOf(team).getNextStartedActivity();
        assertEquals(AddSalesActivity.class.getName(), next.getComponent().getClassName());

        AddSalesActivity add = Robolectric.buildActivity(AddSalesActivity.class, next).setup().get();
        // btnAdd stays disabled until the agreement box is checked; after that, the click opens
        // MySalesActivity.
        assertFalse(add.findViewById(R.id.btnAdd).isEnabled());
        add.findViewById(R.id.cbAgreement).performClick();
        add.findViewById(R.id.btnAdd).performClick();
        next = shadowOf(add).getNextStartedActivity();
        assertEquals(MySalesActivity.class.getName(), next.getComponent().getClassName());

        MySalesActivity mine = Robolectric.buildActivity(MySalesActivity.class, next).setup().get();
        mine.findViewById(R.id.tvSalesDetail).performClick();
        assertEquals(SalesDetailsActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAnswerWithNoResultLeavesTheTeamEmpty() {
        backend.answer("agentInfo/selectAgentInfo", "{\"result\": null}");
        TeamManagementActivity activity = Robolectric.buildActivity(TeamManagementActivity.class).setup().get();
        Backend.await(() -> backend.requests("agentInfo/selectAgentInfo").size() == 1);
        // The idle after the first request lets the null answer be applied before the institutions
        // list is counted.
        Backend.idle(500);
        assertEquals(0, Screens.rows(activity, R.id.rvInstitutions));
    }
}
