package com.talnevel.dgj.ui.main.performance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.talnevel.dgj.ui.main.performance.activation.ActivationProgressQueryActivity;
import com.talnevel.dgj.ui.performance.PerformanceDetailActivity;
import com.talnevel.dgj.ui.performance.PerformanceNotActiveDetailActivity;
import com.talnevel.dgj.ui.performance.PerformanceTotalActivity;
import com.talnevel.dgj.ui.performance.PerformanceTotalDetailActivity;
import com.talnevel.dgj.ui.performance.PerformanceTurnoverActivity;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import config.PolicyCache;
import support.DirectAgentSession;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class PerformanceTotalFragmentTest {
    private StandInBackend backend;
    private FragmentActivity main;
    private View tab;

    @Before
    public void setUp() {
        backend = Backend.get();
        DirectAgentSession.signIn("01");
        // the tab as the main screen's pager holds it: created lazily, built when it becomes the visible page
        openTab();
        // The tests read the totals at once, so setUp holds until both of these values are on
        // screen.
        Backend.await(() -> "8888.00".equals(text(R.id.tvTradeAmount)) && "25".equals(text(R.id.tvTotalAmount)));
    }

    private void openTab() {
        main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PerformanceTotalFragment fragment = PerformanceTotalFragment.Companion.newInstance(true);
        // Setting the hint false before the commit and true after it triggers the lazy build, and
        // the content view is read only after that.
        fragment.setUserVisibleHint(false);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        // main and tab are replaced on each call, so after a second openTab the helpers act on the
        // new fragment.
        tab = fragment.getContentView();
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private Intent open(int id) {
        tab.findViewById(id).performClick();
        // Takes the next intent queued by the click and removes it from the queue; if the click
        // started nothing it returns null and the caller's getComponent throws.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void performanceTabShowsTheTotalsAndThePages() {
        assertEquals("电签政策", text(R.id.tvPerformancePolicy));
        assertEquals("40", text(R.id.tvDeviceAmount));
        assertEquals("12", text(R.id.tvShopAmount));
        assertEquals("345", text(R.id.tvTradeTotal));
        assertEquals("7", text(R.id.tvNotActiveTotal));
        // Index 0 is the first request after the reset, the one made when setUp opened the tab.
        assertEquals("P1", backend.requests("performance/performanceHome").get(0).body().get("policyId").getAsString());
        assertEquals("ORG001", backend.requests("performance/selectAgentTotalAmount").get(0).body().get("orgId").getAsString());
        // the first page holds the month and day trade
        assertEquals("50000.00", text(R.id.tvPerformanceMonthTrade));
        assertEquals("2000.00", text(R.id.tvPerformanceDayTrade));
    }

    @Test
    public void withNoPoliciesThePolicySelectorSaysSo() {
        // The cache is cleared after setUp's tab has loaded, so a second tab is opened to read the
        // empty cache.
        PolicyCache.INSTANCE.setPolicyDetail(null);
        openTab();
        tab.findViewById(R.id.tvPerformancePolicy).performClick();
        assertEquals("未获取到机具活动信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void entriesOpenTheirScreensWithTheOrgAndTotals() {
        Intent target = open(R.id.rlActivityTarget);
        assertEquals(PerformanceTotalDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("4", target.getStringExtra("detailType"));
        // "25" matches the tvTotalAmount that setUp waited for, and the "40" below matches the
        // tvDeviceAmount shown on the tab.
        assertEquals("25", target.getStringExtra("totalActive"));
        assertEquals("18", target.getStringExtra("totalReached"));
        assertEquals("40", open(R.id.rlDeviceAmount).getStringExtra("totalAmount"));
        Intent notActive = open(R.id.rlNotActive);
        assertEquals(PerformanceNotActiveDetailActivity.class.getName(), notActive.getComponent().getClassName());
        assertEquals("5", notActive.getStringExtra("notActiveAmount"));
        assertEquals("2", notActive.getStringExtra("pseudo_Amount"));
        assertEquals(PerformanceTurnoverActivity.class.getName(), open(R.id.rlTurnover).getComponent().getClassName());
        Intent team = open(R.id.rlPerformanceTypeZero);
        assertEquals(PerformanceTotalActivity.class.getName(), team.getComponent().getClassName());
        // The default of -1 tells an absent extra apart from type 0.
        assertEquals(0, team.getIntExtra("performanceType", -1));
        assertEquals(1, open(R.id.rlPerformanceTypeOne).getIntExtra("performanceType", -1));
        assertEquals(PerformanceDetailActivity.class.getName(), open(R.id.tvPerformanceDetail).getComponent().getClassName());
        assertEquals(ActivationProgressQueryActivity.class.getName(), open(R.id.rlActivationProgress).getComponent().getClassName());
    }
}
