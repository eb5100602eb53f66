/*
 * Exercises the screen that changes the deposit option of an org's terminals. The terminal list
 * loads with policy P01. Confirming with nothing checked shows a prompt and sends no
 * getActivityByDevNo request. After one terminal is checked, confirming opens a dialog holding
 * rvDeposit. After its first OK, the test looks that dialog up again, picks a stage row and
 * confirms, which sends changeActivity. The second test answers the three list requests with null
 * results and checks that the terminal list stays empty.
 */
package com.talnevel.dgj.ui.business.money.terminal.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talnevel.dgj.ui.business.AgentSession;
import com.talnevel.sxzfzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import support.Backend;
import support.Screens;

@RunWith(RobolectricTestRunner.class)
public class ModifyTerminalDepositActivityTest {

    @Test
    public void pickedTerminalsGetTheChosenDepositOption() {
        StandInBackend backend = Backend.get();
        AgentSession.signIn();
        ModifyTerminalDepositActivity activity = Robolectric.buildActivity(ModifyTerminalDepositActivity.class,
                new Intent().putExtra("org_id", "ORG100")).setup().get();
        RecyclerView list = activity.findViewById(R.id.tRecyclerView);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("P01", backend.requests("activity/getActivityDevList").get(0).body().get("policyId").getAsString());

        activity.findViewById(R.id.btnConfirm).performClick();
        assertEquals("请选择机具", ShadowToast.getTextOfLatestToast());
        // The empty-selection check is made before any network call.
        assertTrue(backend.requests("activity/getActivityByDevNo").isEmpty());

        // Only the second terminal row is checked.
        AgentSession.row(list, 1, R.id.cbTerminal).performClick();
        activity.findViewById(R.id.btnConfirm).performClick();
        Backend.await(() -> AgentSession.dialogWith(R.id.rvDeposit) != null);
        // The first OK accepts the dialog's current choice; the dialog holding rvDeposit is then
        // fetched again for the stage step.
        AgentSession.dialogWith(R.id.rvDeposit).findViewById(R.id.wheel_id_title_bar_ok).performClick();
        Dialog stages = AgentSession.dialogWith(R.id.rvDeposit);
        // Stage row position 1 is expected to be sent as depositStage "2".
        AgentSession.row(stages.findViewById(R.id.rvDeposit), 1, 0).performClick();
        stages.findViewById(R.id.wheel_id_title_bar_ok).performClick();
        Backend.await(() -> "修改押金成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject body = backend.requests("activity/changeActivity").get(0).body();
        assertEquals("ACT01", body.get("activityNo").getAsString());
        assertEquals("2", body.get("depositStage").getAsString());
        assertEquals("M020000000011456", body.getAsJsonArray("devNos").get(0).getAsString());
    }

    @Test
    public void listsAnsweredWithNoResultStayEmpty() {
        StandInBackend backend = Backend.get();
        AgentSession.signIn();
        // All three answers are set before the activity is built, because its requests go out
        // during setup.
        backend.answer("activity/getActivityDevList", "{\"result\": null}");
        backend.answer("device/deviceTypeList", "{\"result\": null}");
        backend.answer("device/activityList", "{\"result\": null}");
        ModifyTerminalDepositActivity activity = Robolectric.buildActivity(ModifyTerminalDepositActivity.class,
                new Intent().putExtra("org_id", "ORG100")).setup().get();
        Backend.await(() -> backend.requests("activity/getActivityDevList").size() == 1);
        // Lets the null responses settle before the rows are counted.
        Backend.idle(500);
        assertEquals(0, Screens.rows(activity, R.id.tRecyclerView));
    }
}
