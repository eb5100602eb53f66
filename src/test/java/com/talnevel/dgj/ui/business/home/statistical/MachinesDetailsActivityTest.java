/*
 * Covers MachinesDetailsActivity in the modes chosen by its integer type extra. Type 0 looks up
 * one terminal's details, type 2 searches the terminals of the org given by trans_org_id, and type
 * 4 searches the activity terminals under the AppConfig policy. Type 1 shows a given terminal and
 * links to its rates. search() types a number and presses search; the tests check the cleaned
 * number that is sent, the fields shown, the blank and unknown cases, and the picked terminal
 * returned as a parcelable result.
 */
package com.talnevel.dgj.ui.business.home.statistical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnevel.dgj.entity.response.ModifyTerminalsActivityResponse;
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse;
import com.talnevel.dgj.ui.business.AgentSession;
import com.talnevel.dgj.ui.business.money.terminal.rate.TerminalRateInfoActivity;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class MachinesDetailsActivityTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        AgentSession.signIn();
    }

    /**
     * Every mode built here gets the same org id, so the type alone decides which request is made.
     */
    private MachinesDetailsActivity open(int type) {
        Intent intent = new Intent().putExtra("type", type).putExtra("trans_org_id", "ORG100");
        return Robolectric.buildActivity(MachinesDetailsActivity.class, intent).setup().get();
    }

    private void search(Activity activity, String number) {
        ((EditText) activity.findViewById(R.id.etTerminal)).setText(number);
        activity.findViewById(R.id.tvSearch).performClick();
    }

    @Test
    public void searchByNumberShowsTheTerminal() {
        MachinesDetailsActivity activity = open(0);
        // All spaces are removed, not only the outer ones: " M02000 0000011455 " reaches the
        // backend as M020000000011455.
        search(activity, " M02000 0000011455 ");
        // The content block stays hidden until a matching terminal has been loaded.
        Backend.await(() -> activity.findViewById(R.id.llContent).getVisibility() == View.VISIBLE);

        assertEquals("M020000000011455", backend.requests("device/deviceDetail").get(0).body().get("devNo").getAsString());
        assertEquals("已绑定", ((TextView) activity.findViewById(R.id.tvState)).getText().toString());
        assertEquals("有押金(已交)", ((TextView) activity.findViewById(R.id.tvAttribute)).getText().toString());
        assertEquals("押金一期", ((TextView) activity.findViewById(R.id.tvActivity)).getText().toString());
    }

    @Test
    public void blankAndUnknownNumbersAreTold() {
        MachinesDetailsActivity activity = open(0);
        // A number made only of spaces counts as empty: the screen shows a toast and sends no
        // request.
        search(activity, "   ");
        assertEquals("请输入完整机具号", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("device/deviceDetail").isEmpty());

        // An unknown number does reach the backend, and the not-found toast follows the reply.
        search(activity, "X0001");
        Backend.await(() -> "不存在此机具号".equals(ShadowToast.getTextOfLatestToast()));

        MachinesDetailsActivity inOrg = open(2);
        search(inOrg, "NONE000");
        // In org mode the list search is still sent before the same not-found toast appears.
        Backend.await(() -> backend.requests("device/treatmentDeviceList").size() == 1);
        Backend.await(() -> "不存在此机具号".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchInTheOrgReturnsThePickedTerminal() {
        MachinesDetailsActivity activity = open(2);
        search(activity, "M020000000011455");
        Backend.await(() -> activity.findViewById(R.id.llTerminalSelect).getVisibility() == View.VISIBLE);
        // Org mode asks with selectAllFlag Y.
        assertEquals("Y", backend.requests("device/treatmentDeviceList").get(0).body().get("selectAllFlag").getAsString());

        // Tapping the found row ends the screen with RESULT_OK and returns the terminal under
        // search_terminal, already marked checked.
        activity.findViewById(R.id.viewSelectTerminal).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        TerminalsInOrgResponse picked = shadowOf(activity).getResultIntent().getParcelableExtra("search_terminal");
        assertEquals("M020000000011455", picked.getDevNo());
        assertTrue(picked.getChecked());
    }

    @Test
    public void searchAmongTheActivityTerminalsReturnsTheExactMatch() {
        // The policy id must be set before the search, because the activity-terminal request
        // carries it.
        config.AppConfig.INSTANCE.setPolicyId("P01");
        MachinesDetailsActivity activity = open(4);
        search(activity, "M020000000011456");
        Backend.await(() -> activity.findViewById(R.id.llTerminalSelect).getVisibility() == View.VISIBLE);
        assertEquals("P01", backend.requests("activity/getActivityDevList").get(0).body().get("policyId").getAsString());

        activity.findViewById(R.id.viewSelectTerminal).performClick();
        // In this mode the result holds a different parcelable type than in org mode, under the
        // same key.
        ModifyTerminalsActivityResponse picked = shadowOf(activity).getResultIntent().getParcelableExtra("search_terminal");
        assertEquals("M020000000011456", picked.getDevNo());
    }

    @Test
    public void detailOfMyTerminalOpensItsRates() {
        // Type 1 takes the number from terminal_no and loads the terminal at startup, with no
        // search.
        Intent intent = new Intent().putExtra("type", 1).putExtra("terminal_no", "M020000000011455");
        MachinesDetailsActivity activity = Robolectric.buildActivity(MachinesDetailsActivity.class, intent).setup().get();
        Backend.await(() -> "M020000000011455".contentEquals(((TextView) activity.findViewById(R.id.tvMachinesNo)).getText()));

        // The rate screen receives the terminal type name taken from the loaded detail.
        activity.findViewById(R.id.tvRight).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TerminalRateInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("电签POS", next.getStringExtra("terminal_type_name"));
    }
}
