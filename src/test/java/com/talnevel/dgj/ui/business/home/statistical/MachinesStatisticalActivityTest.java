package com.talnevel.dgj.ui.business.home.statistical;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.talnevel.dgj.ui.business.AgentSession;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class MachinesStatisticalActivityTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        AgentSession.signIn();
    }

    @Test
    public void hubShowsTheCountsOfThePolicyAndOpensItsEntries() {
        MachinesStatisticalActivity activity = Robolectric.buildActivity(MachinesStatisticalActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.tvTerminalTotal);
        // Loading is asynchronous, so the test waits for the terminal total to read 42 before it
        // checks the request and the other fields.
        Backend.await(() -> "42".contentEquals(total.getText()));

        assertEquals("P01", backend.requests("device/statementInfo").get(0).body().get("policyId").getAsString());
        // This is an exact string match: the label, its colon and two spaces, then the count.
        assertEquals("我的机具总数:  12", ((TextView) activity.findViewById(R.id.tvMyTotal)).getText().toString());
        assertEquals("14", ((TextView) activity.findViewById(R.id.tvTerminalTotalUnbind)).getText().toString());
        activity.findViewById(R.id.llMy).performClick();
        assertEquals(MyMachinesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
