/*
 * Covers the terminal transfer flow across its screens: terminal picking, agent search, the
 * transfer form and the transfer records. TerminalSelectActivity either returns the checked
 * terminals as a result or, with jump_type "1", starts ModifyTerminalRateActivity.
 * TransferTerminalActivity needs an agent before terminals can be picked. The tests feed both
 * pickers' results back through receiveResult and then confirm, which sends device/migration. The
 * transfer_type extra sets the direction: type 1 sends the own org's terminals to the agent, type
 * 2 takes the agent org's terminals back. Requests pile up in the backend for the whole test, so
 * later ones are read by index.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse;
import com.talnevel.dgj.entity.response.TransferAgentsResponse;
import com.talnevel.dgj.ui.business.AgentSession;
import com.talnevel.dgj.ui.business.money.terminal.rate.ModifyTerminalRateActivity;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import support.Backend;
import support.Screens;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    /**
     * Requests from every screen built in one test accumulate in this shared backend.
     */
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        AgentSession.signIn();
    }

    /**
     * Opens the terminal picker, waits for its three terminals, checks them all and confirms;
     * callers then inspect what the confirm produced.
     */
    private TerminalSelectActivity selectAll(Intent intent) {
        TerminalSelectActivity activity = Robolectric.buildActivity(TerminalSelectActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.tRecyclerView);
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        activity.findViewById(R.id.tvCheckAll).performClick();
        // After check-all the counter shows one per loaded terminal, here "3".
        assertEquals("3", ((TextView) activity.findViewById(R.id.tvTerminalCheckedNumByFree)).getText().toString());
        activity.findViewById(R.id.btnConfirm).performClick();
        return activity;
    }

    @Test
    public void pickedTerminalsGoBackToTheTransferOrOnToTheRateScreen() {
        TerminalSelectActivity forTransfer = selectAll(new Intent().putExtra("org_id", "ORG100").putExtra("title", "选择调拨机具"));
        // Without jump_type the picker returns its selection to the caller instead of starting
        // another screen.
        assertEquals(Activity.RESULT_OK, shadowOf(forTransfer).getResultCode());
        assertEquals(3, shadowOf(forTransfer).getResultIntent().getParcelableArrayListExtra("terminal_list").size());

        TerminalSelectActivity forRate = selectAll(new Intent().putExtra("org_id", "ORG100")
                .putExtra("only_show_unbind", true).putExtra("jump_type", "1"));
        // Index 1 because the first selectAll call already sent request 0; only_show_unbind is
        // expected to be sent as bindStatus "0".
        assertEquals("0", backend.requests("device/treatmentDeviceList").get(1).body().get("bindStatus").getAsString());
        // With jump_type "1" the confirm starts the rate screen rather than returning a result.
        Intent next = shadowOf(forRate).getNextStartedActivity();
        assertEquals(ModifyTerminalRateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("01", next.getStringExtra("deviceType"));
    }

    @Test
    public void numberRangeNeedsBothEnds() {
        TerminalSelectActivity activity = Robolectric.buildActivity(TerminalSelectActivity.class,
                new Intent().putExtra("org_id", "ORG100")).setup().get();
        Backend.await(() -> backend.requests("device/treatmentDeviceList").size() == 1);
        ((EditText) activity.findViewById(R.id.etFilterStart)).setText("M020000000011455");
        // With only the start number filled, the search is refused with a prompt.
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals("请填写正确的检索区间", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etFilterEnd)).setText("M020000000011456");
        activity.findViewById(R.id.tv_search).performClick();
        Backend.await(() -> backend.requests("device/treatmentDeviceList").size() == 2);
        // Request 0 was the screen's first load, so the range search is request 1.
        JsonObject body = backend.requests("device/treatmentDeviceList").get(1).body();
        assertEquals("M020000000011456", body.get("devNoEnd").getAsString());
        // The range search is expected to carry selectAllFlag "Y".
        assertEquals("Y", body.get("selectAllFlag").getAsString());
    }

    @Test
    public void agentIsSearchedAndPicked() {
        TransfersObjectActivity activity = Robolectric.buildActivity(TransfersObjectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcvAgents);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        ((EditText) activity.findViewById(R.id.etSearch)).setText(" 北辰 服务部");
        // The keyword is expected with every space removed, including the one inside the text, not
        // just trimmed at the ends.
        activity.findViewById(R.id.tv_com_search).performClick();
        Backend.await(() -> backend.requests("device/treatmentAgents").size() == 2);
        assertEquals("北辰服务部", backend.requests("device/treatmentAgents").get(1).body().get("keyword").getAsString());

        // Tapping an agent row returns it as transfer_agent in the result intent.
        AgentSession.row(list, 0, R.id.llItemContent).performClick();
        TransferAgentsResponse agent = shadowOf(activity).getResultIntent().getParcelableExtra("transfer_agent");
        assertEquals("ORG200", agent.getOrgId());
    }

    /**
     * Runs one full transfer for the given transfer_type, checks that the terminal picker is asked
     * for terminalOrg's terminals, and returns the finished activity.
     */
    private TransferTerminalActivity transfer(int type, String terminalOrg) {
        TransferTerminalActivity activity = Robolectric.buildActivity(TransferTerminalActivity.class,
                new Intent().putExtra("transfer_type", type)).setup().get();
        activity.findViewById(R.id.rlSelectTerminal).performClick();
        // Asking for terminals before an agent is chosen only shows a prompt, so the agent must be
        // set first.
        assertEquals("请先选择调拨对象", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rlSelectAgent).performClick();
        Intent pickAgent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransfersObjectActivity.class.getName(), pickAgent.getComponent().getClassName());
        TransferAgentsResponse agent = new TransferAgentsResponse("ORG200", "200", "北辰服务部", "B");
        // Delivers the agent as if TransfersObjectActivity had returned it, without running that
        // screen.
        shadowOf(activity).receiveResult(pickAgent, Activity.RESULT_OK, new Intent().putExtra("transfer_agent", agent));

        activity.findViewById(R.id.rlSelectTerminal).performClick();
        Intent pickTerminals = shadowOf(activity).getNextStartedActivity();
        // For type 1 the picker is given the own org ORG100; for type 2 it is given the chosen
        // agent's ORG200.
        assertEquals(terminalOrg, pickTerminals.getStringExtra("org_id"));
        ArrayList<TerminalsInOrgResponse> picked = new ArrayList<>();
        picked.add(new TerminalsInOrgResponse("M020000000011455", "电签POS", "1", true));
        picked.add(new TerminalsInOrgResponse("M020000000011456", "电签POS", "0", true));
        shadowOf(activity).receiveResult(pickTerminals, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("terminal_list", picked));
        // The count label shows how many terminals came back, here two.
        assertEquals("(2)", ((TextView) activity.findViewById(R.id.tvTransfersNum)).getText().toString());

        activity.findViewById(R.id.btnConfirmTransfers).performClick();
        // The activity finishes once the migration request succeeds.
        Backend.await(activity::isFinishing);
        assertEquals("调拨成功", ShadowToast.getTextOfLatestToast());
        return activity;
    }

    @Test
    public void transferOutSendsOwnTerminalsToTheAgent() {
        transfer(1, "ORG100");
        JsonObject body = backend.requests("device/migration").get(0).body();
        // Type 1 sends the own org as orgId, the chosen agent as agentId, transferType "1" and
        // both returned terminals.
        assertEquals("ORG100", body.get("orgId").getAsString());
        assertEquals("ORG200", body.get("agentId").getAsString());
        assertEquals("1", body.get("transferType").getAsString());
        assertEquals(2, body.getAsJsonArray("devNos").size());
    }

    @Test
    public void recallTakesTheAgentsTerminalsBack() {
        transfer(2, "ORG200");
        JsonObject body = backend.requests("device/migration").get(0).body();
        // Type 2 swaps the ids, with agent org ORG200 as orgId and ORG100 as agentId, and sends
        // transferType "-1".
        assertEquals("ORG200", body.get("orgId").getAsString());
        assertEquals("ORG100", body.get("agentId").getAsString());
        assertEquals("-1", body.get("transferType").getAsString());
    }

    @Test
    public void recallDropsThePickedTerminalsWhenAnAgentOfAnotherOrgIsPicked() {
        // Only the take-back direction, type 2, is used here.
        TransferTerminalActivity activity = Robolectric.buildActivity(TransferTerminalActivity.class,
                new Intent().putExtra("transfer_type", 2)).setup().get();
        activity.findViewById(R.id.rlSelectAgent).performClick();
        Intent pickAgent = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pickAgent, Activity.RESULT_OK, new Intent().putExtra("transfer_agent",
                new TransferAgentsResponse("ORG200", "200", "北辰服务部", "B")));
        activity.findViewById(R.id.rlSelectTerminal).performClick();
        Intent pickTerminals = shadowOf(activity).getNextStartedActivity();
        ArrayList<TerminalsInOrgResponse> picked = new ArrayList<>();
        picked.add(new TerminalsInOrgResponse("M020000000011455", "电签POS", "1", true));
        shadowOf(activity).receiveResult(pickTerminals, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("terminal_list", picked));
        assertEquals("(1)", ((TextView) activity.findViewById(R.id.tvTransfersNum)).getText().toString());

        // A second agent from another org replaces the first, and the terminals picked for the
        // first are dropped.
        activity.findViewById(R.id.rlSelectAgent).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("transfer_agent", new TransferAgentsResponse("ORG300", "300", "东港服务部", "D")));
        // After the switch the count is back to "(0)" and the terminal label is empty.
        assertEquals("(0)", ((TextView) activity.findViewById(R.id.tvTransfersNum)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.tvSelectTerminal)).getText().toString());
    }

    @Test
    public void recordsOpenTheirDetail() {
        TransferRecordActivity records = Robolectric.buildActivity(TransferRecordActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        RecyclerView list = records.findViewById(R.id.rcvTerminal);
        // getData counts only data rows, while BaseQuickAdapter's item count can also include
        // header, footer or empty views.
        Backend.await(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        AgentSession.clickRow(list, 0);
        Intent next = shadowOf(records).getNextStartedActivity();
        // The detail screen's title travels under the extra key "0".
        assertEquals("调拨单详情", next.getStringExtra("0"));

        TransferRecordDetailActivity detail = Robolectric.buildActivity(TransferRecordDetailActivity.class, next).setup().get();
        // The detail screen loads from the clicked record and shows its terminal count in the
        // label.
        Backend.await(() -> "(2)".contentEquals(((TextView) detail.findViewById(R.id.tvTransfersNum)).getText()));
        assertEquals("B20240501001", backend.requests("device/allotDeviceDetail").get(0).body().get("allotBatch").getAsString());
        // The detail shows the direction and the other agent's name from the record.
        assertEquals("调出", ((TextView) detail.findViewById(R.id.tvTransfers)).getText().toString());
        assertEquals("北辰服务部", ((TextView) detail.findViewById(R.id.tvTransfersRight)).getText().toString());
        assertEquals(1, ((BaseQuickAdapter) ((RecyclerView) detail.findViewById(R.id.rcvTerminal)).getAdapter()).getData().size());
    }

    @Test
    public void listsAnsweredWithNoResultStayEmpty() {
        // All four lists are answered with null results up front, since the picker and the record
        // screen start their loads during setup.
        backend.answer("device/treatmentDeviceList", "{\"result\": null}");
        backend.answer("device/deviceTypeList", "{\"result\": null}");
        backend.answer("device/activityList", "{\"result\": null}");
        backend.answer("device/allotDeviceHistory", "{\"result\": null}");
        TerminalSelectActivity activity = Robolectric.buildActivity(TerminalSelectActivity.class,
                new Intent().putExtra("org_id", "ORG100")).setup().get();
        Backend.await(() -> backend.requests("device/treatmentDeviceList").size() == 1);
        // Lets the null responses settle before the rows are counted.
        Backend.idle(500);
        assertEquals(0, Screens.rows(activity, R.id.tRecyclerView));
        // The answers set above still apply to this second screen built in the same test.
        TransferRecordActivity records = Robolectric.buildActivity(TransferRecordActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        Backend.await(() -> backend.requests("device/allotDeviceHistory").size() == 1);
        Backend.idle(500);
        assertEquals(0, Screens.rows(records, R.id.rcvTerminal));
    }
}
