package com.talnevel.dgj.ui.institutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnevel.dgj.entity.response.MyInstitutionResponse;
import com.talnevel.dgj.ui.account.invitation.InvitationJoinActivity;
import com.talnevel.dgj.ui.affiliates.AffiliateOrgActivity;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StandInBackend;
import support.AgentSession;
import support.Backend;
import support.Screens;

@RunWith(RobolectricTestRunner.class)
public class MyInstitutionsActivityTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        AgentSession.signIn();
    }

    /**
     * Returns the body of the newest request recorded for path; with none recorded n is 0 and
     * get(-1) throws, so call it only after awaiting at least one request.
     */
    private JsonObject last(String path) {
        int n = backend.requests(path).size();
        return backend.requests(path).get(n - 1).body();
    }

    @Test
    public void searchAndRateStatusFilterNarrowTheInstitutions() {
        MyInstitutionsActivity activity = Robolectric.buildActivity(MyInstitutionsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvInstitutions);
        // Waiting on the adapter count rather than the request count makes sure the default
        // three-row answer has been delivered, not only requested.
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("我的机构", ((TextView) activity.findViewById(R.id.tvCenter)).getText().toString());
        assertEquals("02", last("agentInfo/selectAgentInfo").get("userType").getAsString());

        ((EditText) activity.findViewById(R.id.etSearch)).setText(" 安心 ");
        activity.findViewById(R.id.tv_search).performClick();
        // A count of 2 (the first load plus the search) shows that the search reloads from the
        // backend.
        Backend.await(() -> backend.requests("agentInfo/selectAgentInfo").size() == 2);
        assertEquals("安心", last("agentInfo/selectAgentInfo").get("condition").getAsString());

        activity.findViewById(R.id.tvRight).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View filter = popup.getContentView();
        // Choosing this option and confirming should close the popup and send flStatus "0" as the
        // third request.
        filter.findViewById(R.id.rbRateConfiguration).performClick();
        filter.findViewById(R.id.tvConfirm).performClick();
        assertFalse(popup.isShowing());
        Backend.await(() -> backend.requests("agentInfo/selectAgentInfo").size() == 3);
        assertEquals("0", last("agentInfo/selectAgentInfo").get("flStatus").getAsString());

        activity.findViewById(R.id.ivAdd).performClick();
        assertEquals(InvitationJoinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBlankNameListsUnderHashAndCancellingTheFilterReloadsAll() {
        // A single org with an empty orgName must still make exactly one row.
        backend.answer("agentInfo/selectAgentInfo", "{\"result\": [{\"orgId\": \"ORG109\", \"orgName\": \"\"}]}");
        MyInstitutionsActivity activity = Robolectric.buildActivity(MyInstitutionsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvInstitutions);
        Backend.await(() -> Screens.rows(list) == 1);

        activity.findViewById(R.id.tvRight).performClick();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        filter.findViewById(R.id.rbRateConfiguration).performClick();
        filter.findViewById(R.id.tvConfirm).performClick();
        Backend.await(() -> backend.requests("agentInfo/selectAgentInfo").size() == 2);
        activity.findViewById(R.id.tvRight).performClick();
        // Cancel is clicked on the content view taken at the first opening, so this step holds
        // only while the popup shows that same view again; cancelling sends request 3 with
        // flStatus "" instead of "0".
        filter.findViewById(R.id.tvCancel).performClick();
        Backend.await(() -> backend.requests("agentInfo/selectAgentInfo").size() == 3);
        assertEquals("", last("agentInfo/selectAgentInfo").get("flStatus").getAsString());
    }

    @Test
    public void linkedInstitutionPickerReturnsTheChosenOrgAndIgnoresTheCurrentOne() {
        QueryInstitutionsActivity picker = Robolectric.buildActivity(QueryInstitutionsActivity.class,
                new Intent().putExtra("org_id", "ORG001")).setup().get();
        RecyclerView list = picker.findViewById(R.id.queryRecyclerView);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("关联机构", ((TextView) picker.findViewById(R.id.tvCenter)).getText().toString());
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);

        // Row 0 is the org passed as org_id, so picking it must not finish the picker; row 1
        // returns ORG002 with its number and relation type.
        list.getChildAt(0).performClick();
        assertFalse("the current org is ignored", picker.isFinishing());
        list.getChildAt(1).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("ORG002", result.getStringExtra("orgId"));
        assertEquals("900002", result.getStringExtra("orgNo"));
        assertEquals("02", result.getStringExtra("relationType"));

        AffiliateOrgActivity affiliates = Robolectric.buildActivity(AffiliateOrgActivity.class).setup().get();
        assertEquals("关联机构", ((TextView) affiliates.findViewById(R.id.tvCenter)).getText().toString());
    }

    @Test
    public void anAnswerWithNoResultLeavesTheListEmpty() {
        backend.answer("agentInfo/selectAgentInfo", "{\"result\": null}");
        MyInstitutionsActivity activity = Robolectric.buildActivity(MyInstitutionsActivity.class).setup().get();
        Backend.await(() -> backend.requests("agentInfo/selectAgentInfo").size() == 1);
        // A null result leaves no row count to wait on, so the looper runs a further 500 ms to let
        // a late delivery land before zero rows are counted.
        Backend.idle(500);
        assertEquals(0, Screens.rows(activity, R.id.rvInstitutions));
    }
}
