/*
 * Tests the query screens reached from the comprehensive query menu. open() builds the menu,
 * clicks one query type and builds QueryActivity from the intent that click started, so the query
 * kind is whatever the menu passes. The tests check the request bodies of the trade, profit and
 * org award queries, the month/day switch, and an award row with a blank amount. A last test
 * covers the deposit bonus screen, which it builds directly.
 */
package com.talnevel.dgj.ui.business.home.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import support.Backend;
import support.Screens;
import support.GSession;

@RunWith(RobolectricTestRunner.class)
public class QueryActivityTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        GSession.signIn();
    }

    /**
     * Each call builds a fresh menu activity, and the view id decides which query kind opens.
     */
    private QueryActivity open(int viewId) {
        ComprehensiveQueryActivity menu = Robolectric.buildActivity(ComprehensiveQueryActivity.class).setup().get();
        menu.findViewById(viewId).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(QueryActivity.class, intent).setup().get();
    }

    @Test
    public void tradeQuerySearchesByTerminalNumber() {
        QueryActivity activity = open(R.id.ivQueryType0);
        assertEquals("交易查询", ((TextView) activity.findViewById(R.id.tvCenter)).getText().toString());
        ((EditText) activity.findViewById(R.id.etTerminalNo)).setText(" T1001 ");
        activity.findViewById(R.id.tvSearch).performClick();
        Backend.await(() -> ((RecyclerView) activity.findViewById(R.id.rvList)).getAdapter().getItemCount() == 2);
        JsonObject body = backend.requests("agentDeal/queryAgentDeal").get(0).body();
        assertEquals("T1001", body.get("terminalNo").getAsString());
        assertEquals("ORG100", body.get("orgId").getAsString());
    }

    @Test
    public void orgAwardQueryUsesThePolicyTabsAndTheMonthDaySwitch() {
        QueryActivity activity = open(R.id.ivQueryType3);
        // The award query is sent on opening, with the id of the first policy tab.
        Backend.await(() -> !backend.requests("agentDeal/queryAgentRewardInfo").isEmpty());
        assertEquals("P1", backend.requests("agentDeal/queryAgentRewardInfo").get(0).body().get("policyId").getAsString());
        // The right action toggles the period: after one press the request carries dateType 1, and
        // the label switches to the by-day text.
        activity.findViewById(R.id.tvRight).performClick();
        Backend.await(() -> backend.requests("agentDeal/queryAgentRewardInfo").size() == 2);
        assertEquals("1", backend.requests("agentDeal/queryAgentRewardInfo").get(1).body().get("dateType").getAsString());
        assertEquals("按日", ((TextView) activity.findViewById(R.id.tvRight)).getText().toString());
    }

    @Test
    public void anOrgAwardRowWithABlankAmountShowsTheOtherAmounts() {
        // Replaces the award answer with one row whose t0 amount is empty; the nested amount list
        // must still be built, holding only the non-empty amount.
        backend.answer("agentDeal/queryAgentRewardInfo", "{\"result\": [{\"createTime\": \"2026-12\", \"totalCashbackAmount\": \"1\","
                + " \"t0Amount\": \"\", \"t1Amount\": \"1.00\"}]}");
        QueryActivity activity = open(R.id.ivQueryType3);
        RecyclerView list = activity.findViewById(R.id.rvList);
        // getData counts the raw items, unlike getItemCount, which in BaseQuickAdapter also counts
        // any header or footer.
        Backend.await(() -> ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        RecyclerView amounts = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rcyOrgAwardQuery);
        // Two amount fields give one entry, because the blank t0 amount is left out.
        assertEquals(1, amounts.getAdapter().getItemCount());
    }

    @Test
    public void searchNeedsTheNumberOfTheChosenKind() {
        // Type 1 needs a terminal number, so searching with the field empty must show a toast and
        // send no profit request.
        QueryActivity activity = open(R.id.ivQueryType1);
        activity.findViewById(R.id.tvSearch).performClick();
        assertEquals("请先填写机具号", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("agentDeal/queryAgentProfit").isEmpty());
    }

    @Test
    public void depositBonusSwitchesBetweenDayAndMonth() {
        // Built without extras; the list loads by itself and holds one row.
        DepositBonusDetailsActivity activity = Robolectric.buildActivity(DepositBonusDetailsActivity.class).setup().get();
        Backend.await(() -> Screens.rows(activity, R.id.recyclerView) == 1);
        // The toggle sends a second request carrying timeType 1.
        activity.findViewById(R.id.tv_right).performClick();
        Backend.await(() -> backend.requests("agentDeal/queryAgentDepositReward").size() == 2);
        assertEquals("1", backend.requests("agentDeal/queryAgentDepositReward").get(1).body().get("timeType").getAsString());
    }
}
