package com.talnevel.dgj.ui.business.home.team;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;
import support.Backend;
import support.GSession;

@RunWith(RobolectricTestRunner.class)
public class TeamManagementActivityTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        GSession.signIn();
    }

    @Test
    public void institutionsAndDirectSalesTabsListTheTeam() {
        TeamManagementActivity activity = Robolectric.buildActivity(TeamManagementActivity.class).setup().get();
        Backend.await(() -> !backend.requests("agentInfo/selectAgentInfo").isEmpty());
        Backend.idle(300);
        RecyclerView institutions = activity.findViewById(R.id.rvInstitutions);
        assertEquals(2, institutions.getAdapter().getItemCount());
        assertEquals("02", backend.requests("agentInfo/selectAgentInfo").get(0).body().get("userType").getAsString());
    }
}
