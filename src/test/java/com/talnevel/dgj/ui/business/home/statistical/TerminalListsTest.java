/*
 * Covers two terminal list screens against the backend. MyMachinesActivity sends the current
 * policyId, reloads with bindStatus "1" after the binding filter is confirmed, and opens
 * MachinesDetailsActivity for a row. PartnerMachinesActivity starts in DESC order and switches to
 * ASC when the sort icon is clicked. setUp signs in and puts a policy id and name on the shared
 * AppConfig before any activity starts, and the last test answers every device path with a null
 * result and checks that both lists stay empty.
 */
package com.talnevel.dgj.ui.business.home.statistical;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevel.dgj.ui.business.AgentSession;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;
import config.AppConfig;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class TerminalListsTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        AgentSession.signIn();
        AppConfig.INSTANCE.setPolicyId("P01");
        AppConfig.INSTANCE.setPolicyName("电签政策");
    }

    @Test
    public void myTerminalsListFiltersAndOpensATerminal() {
        MyMachinesActivity activity = Robolectric.buildActivity(MyMachinesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvList);
        // The wait reads the adapter's data rather than getItemCount, since BaseQuickAdapter
        // counts header, footer and load-more rows in getItemCount.
        Backend.await(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 2);
        assertEquals("P01", backend.requests("device/deviceList").get(0).body().get("policyId").getAsString());

        activity.findViewById(R.id.ivFilter).performClick();
        // The filter opens in a separate top window rather than inside the activity's own views,
        // so its views are looked up in that window.
        View filter = AgentSession.topWindow(activity);
        filter.findViewById(R.id.rbBinding).performClick();
        filter.findViewById(R.id.tvConfirm).performClick();
        Backend.await(() -> backend.requests("device/deviceList").size() == 2);
        // Confirming with the binding option sends a second request with bindStatus "1".
        assertEquals("1", backend.requests("device/deviceList").get(1).body().get("bindStatus").getAsString());

        AgentSession.clickRow(list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MachinesDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The number of the terminal in row 0 goes out as terminal_no, with type 1 as the int
        // extra; the default of 0 would show the extra was missing.
        assertEquals("M020000000011455", next.getStringExtra("terminal_no"));
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void teamTerminalsListSortsBothWays() {
        PartnerMachinesActivity activity = Robolectric.buildActivity(PartnerMachinesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.partnerTerminalsRV);
        Backend.await(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        // The first load asks for DESC order, and one click on sortImg reloads with ASC.
        assertEquals("DESC", backend.requests("device/partnerDeviceList").get(0).body().get("orderType").getAsString());

        activity.findViewById(R.id.sortImg).performClick();
        Backend.await(() -> backend.requests("device/partnerDeviceList").size() == 2);
        assertEquals("ASC", backend.requests("device/partnerDeviceList").get(1).body().get("orderType").getAsString());
    }

    @Test
    public void terminalListsAnsweredWithNoResultStayEmpty() {
        // All four device paths answer with a null result before either screen starts, so no
        // request made while they load gets data.
        backend.answer("device/partnerDeviceList", "{\"result\": null}");
        backend.answer("device/deviceList", "{\"result\": null}");
        backend.answer("device/deviceTypeList", "{\"result\": null}");
        backend.answer("device/activityList", "{\"result\": null}");
        PartnerMachinesActivity team = Robolectric.buildActivity(PartnerMachinesActivity.class).setup().get();
        Backend.await(() -> backend.requests("device/partnerDeviceList").size() == 1);
        // The idle after the first request gives a late answer time to land before the list is
        // checked for zero rows.
        Backend.idle(1000);
        assertEquals(0, ((BaseQuickAdapter) ((RecyclerView) team.findViewById(R.id.partnerTerminalsRV)).getAdapter()).getData().size());
        MyMachinesActivity own = Robolectric.buildActivity(MyMachinesActivity.class).setup().get();
        Backend.await(() -> backend.requests("device/deviceList").size() == 1);
        Backend.idle(1000);
        assertEquals(0, ((BaseQuickAdapter) ((RecyclerView) own.findViewById(R.id.rvList)).getAdapter()).getData().size());
    }
}
