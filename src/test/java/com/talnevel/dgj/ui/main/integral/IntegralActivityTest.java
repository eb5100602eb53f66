/*
 * Opens the points screen for an agent signed in through DirectAgentSession and checks the total,
 * the records and the rules screen that the right-hand toolbar icon opens. The test waits until
 * both records are bound and the total reads 100. It then builds a new IntegralRulesActivity from
 * the intent the points screen started, because Robolectric does not launch started activities by
 * itself.
 */
package com.talnevel.dgj.ui.main.integral;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.list;
import static support.Screens.rows;
import static support.Screens.text;

import android.content.Intent;
import android.widget.TextView;

import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;
import support.DirectAgentSession;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        DirectAgentSession.signIn("01");
    }

    @Test
    public void pointsShowTheTotalTheRecordsAndTheRules() {
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        Backend.await(() -> rows(points, R.id.recyclerView) == 2 && "100".equals(text(points, R.id.tvTotalSum)));
        assertEquals("我的积分", text(points, R.id.tvTitle));
        assertEquals("+10", ((TextView) list(points, R.id.recyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvItemNum)).getText().toString());
        // The points list request carries the signed-in agent's org.
        assertEquals("ORG001", backend.requests("agentScore/list").get(0).body().get("orgId").getAsString());

        points.findViewById(R.id.ivRight).performClick();
        Intent rules = shadowOf(points).getNextStartedActivity();
        IntegralRulesActivity screen = Robolectric.buildActivity(IntegralRulesActivity.class, rules).setup().get();
        // The rules text is filled in asynchronously, so the test waits for any content before
        // comparing it.
        Backend.await(() -> text(screen, R.id.tvContent).length() > 0);
        assertEquals("积分规则", text(screen, R.id.tvCenter));
        assertEquals("每激活一台终端得10积分。", text(screen, R.id.tvContent));
    }
}
