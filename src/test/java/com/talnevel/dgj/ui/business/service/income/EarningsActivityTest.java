/*
 * Walks the earnings screens under DirectAgentSession.signIn("01"). The own-earnings list leads to
 * a day detail and then a trade-profit detail. The direct-earnings list leads to a ranking whose
 * sort toggles. The cash-back detail has a type filter built from the server's type list. Each
 * step checks the title or labels shown and the request fields sent, with Screens.list fetching a
 * screen's RecyclerView and Screens.rows its row count.
 */
package com.talnevel.dgj.ui.business.service.income;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StandInBackend;
import support.DirectAgentSession;
import support.Backend;
import support.Screens;

import static support.Screens.list;
import static support.Screens.rows;

@RunWith(RobolectricTestRunner.class)
public class EarningsActivityTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        DirectAgentSession.signIn("01");
    }

    /**
     * Builds an explicit intent naming the screen under the test application, so extras can be
     * added before the activity is built.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }


    @Test
    public void myEarningsOpenTheDayDetailThenTheTradeProfitDetail() {
        // earningType "0" selects the own-earnings view. The test waits for both the total label
        // and the two rows, because they are filled separately.
        EarningsActivity earnings = Robolectric.buildActivity(EarningsActivity.class,
                intent(EarningsActivity.class).putExtra("earningType", "0")).setup().get();
        Backend.await(() -> ((TextView) earnings.findViewById(R.id.tv_total_income)).getText().length() > 0
                && list(earnings, R.id.rv_list).getAdapter().getItemCount() == 2);
        assertEquals("我的收益明细", ((TextView) earnings.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("总收益：200.00元", ((TextView) earnings.findViewById(R.id.tv_total_income)).getText().toString());
        assertEquals("P1", backend.requests("earnings/selectEarningsList").get(0).body().get("policyId").getAsString());

        // Clicking the first row opens EarningsDetailsActivity for that row, which then queries
        // earnings/selectEarningsDetail with the row's day as timeS.
        list(earnings, R.id.rv_list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent day = shadowOf(earnings).getNextStartedActivity();
        assertEquals(EarningsDetailsActivity.class.getName(), day.getComponent().getClassName());

        EarningsDetailsActivity details = Robolectric.buildActivity(EarningsDetailsActivity.class, day).setup().get();
        Backend.await(() -> list(details, R.id.rvDetails).getAdapter().getItemCount() == 2);
        assertEquals("2024-05-02", backend.requests("earnings/selectEarningsDetail").get(0).body().get("timeS").getAsString());
        list(details, R.id.rvDetails).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent trade = shadowOf(details).getNextStartedActivity();
        // detailType "0" makes CashBackDetailActivity show the trade-profit title and query
        // earnings/queryProfitShopDetail for ORG001.
        assertEquals("0", trade.getStringExtra("detailType"));

        CashBackDetailActivity cashBack = Robolectric.buildActivity(CashBackDetailActivity.class, trade).setup().get();
        Backend.await(() -> rows(cashBack, R.id.rvDetail) == 1);
        assertEquals("总代机构的交易分润明细", ((TextView) cashBack.findViewById(R.id.tvCenter)).getText().toString());
        assertEquals("ORG001", backend.requests("earnings/queryProfitShopDetail").get(0).body().get("orgId").getAsString());
    }

    @Test
    public void directEarningsOpenTheRankingWhichTogglesItsSort() {
        // earningType "1" selects the direct-earnings view, which loads through
        // earnings/selectDirectTotalEarningsList exactly once.
        EarningsActivity earnings = Robolectric.buildActivity(EarningsActivity.class,
                intent(EarningsActivity.class).putExtra("earningType", "1")).setup().get();
        Backend.await(() -> rows(earnings, R.id.rv_list) == 1);
        assertEquals("直营收益明细", ((TextView) earnings.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, backend.requests("earnings/selectDirectTotalEarningsList").size());

        list(earnings, R.id.rv_list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent sort = shadowOf(earnings).getNextStartedActivity();
        DirectEarningsSortActivity ranking = Robolectric.buildActivity(DirectEarningsSortActivity.class, sort).setup().get();
        Backend.await(() -> list(ranking, R.id.recyclerView).getAdapter().getItemCount() == 2);
        assertEquals("2024-05-02", ((TextView) ranking.findViewById(R.id.tvTime)).getText().toString());

        // ivRight flips the sort and reloads: the first request carries sortType 1 and the one
        // after the click carries 0.
        ranking.findViewById(R.id.ivRight).performClick();
        Backend.await(() -> backend.requests("earnings/selectDirectEarningDetails").size() == 2);
        assertEquals(1, backend.requests("earnings/selectDirectEarningDetails").get(0).body().get("sortType").getAsInt());
        assertEquals(0, backend.requests("earnings/selectDirectEarningDetails").get(1).body().get("sortType").getAsInt());
    }

    @Test
    public void cashBackDetailFiltersByTheServersTypes() {
        // detailType "1" plus an EarningRequest extra makes the screen load the cash-back detail
        // and, separately, the type list for its filter.
        Intent intent = intent(CashBackDetailActivity.class).putExtra("detailType", "1")
                .putExtra("request", new com.talnevel.dgj.entity.request.EarningRequest("ORG001", "0", "2024-05-02", "2024-05-02", "P1"));
        CashBackDetailActivity cashBack = Robolectric.buildActivity(CashBackDetailActivity.class, intent).setup().get();
        Backend.await(() -> rows(cashBack, R.id.rvDetail) == 1
                && backend.requests("cashback/selectTypeList").size() == 1);
        // The type-list reply can still be pending when the row count reaches 1, so a short idle
        // lets it be applied before the filter opens.
        Backend.idle(100);

        cashBack.findViewById(R.id.ivRight).performClick();
        // The filter opens in a PopupWindow, so its content is reached through the application's
        // latest popup window and not through the activity.
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView types = popup.findViewById(R.id.rcyData);
        // The popup content is never laid out in the test, so the list is measured and laid out by
        // hand; without this, findViewHolderForAdapterPosition finds no view holders.
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1920);
        assertEquals(3, types.getAdapter().getItemCount());
        // The three options come from the server's type list, and the reload sends the picked
        // option's code as statType; position 2 gives "02".
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        popup.findViewById(R.id.tvConfirm).performClick();
        Backend.await(() -> backend.requests("cashback/selectCashbackDetail").size() == 2);
        assertEquals("02", backend.requests("cashback/selectCashbackDetail").get(1).body().get("statType").getAsString());
    }
}
