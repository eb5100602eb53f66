package com.talnevel.dgj.ui.performance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.chooseInDialog;
import static support.Screens.list;
import static support.Screens.rows;
import static support.Screens.tapRow;
import static support.Screens.text;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.StandInBackend;
import support.DirectAgentSession;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class PerformanceScreensTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        // Resets the backend and app session before the sign-in and saved status below.
        backend = Backend.get();
        DirectAgentSession.signIn("01");
        // The saved status "P1" is what the screens send as deviceNo and policyId in the
        // assertions further down.
        app.core.PosStatusPrefs.saveStatus(RuntimeEnvironment.getApplication(), "P1");
    }

    /**
     * The body of the newest request on the path; this throws if that path was never requested.
     */
    private JsonObject last(String path) {
        List<StandInBackend.Request> requests = backend.requests(path);
        return requests.get(requests.size() - 1).body();
    }

    /** As the performance tab opens it. */
    private static Intent intent(Class<?> screen) {
        // Every screen here is opened for org ORG001, the org of the signed-in agent.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orgId", "ORG001");
    }

    @Test
    public void teamPerformanceListsTheOrgsRanksThemAndOpensOne() {
        // performanceType 0 opens the team overview and 1 opens the direct-shop overview, as the
        // titles asserted below show.
        PerformanceTotalActivity team = Robolectric.buildActivity(PerformanceTotalActivity.class,
                intent(PerformanceTotalActivity.class).putExtra("performanceType", 0)).setup().get();
        // Waits for both the list and the month total, because they arrive from separate answers.
        Backend.await(() -> rows(team, R.id.list_performance_total) == 1 && "30000.00".equals(text(team, R.id.tvPerformanceMonthTrade)));
        assertEquals("我的团队业绩总览", text(team, R.id.tv_frg_merinfo_title));
        assertEquals("P1", last("performance/selectTeamPerformanceHome").get("deviceNo").getAsString());

        team.findViewById(R.id.tv_performance_total_rank).performClick();
        // Choosing the second filter entry, index 1, resends the home request with businessType
        // "02" and relabels the rank button.
        chooseInDialog(R.id.rvCommonFilter, 1);
        Backend.await(() -> "02".equals(last("performance/selectTeamPerformanceHome").get("businessType").getAsString()));
        assertEquals("昨日排名：按贡献收益", text(team, R.id.tv_performance_total_rank));

        // Tapping the first org starts the org detail screen, which requests machines for that
        // org's id ORG101 rather than ORG001.
        tapRow(team, R.id.list_performance_total, 0);
        Intent org = shadowOf(team).getNextStartedActivity();
        PerformanceOrgDetailActivity detail = Robolectric.buildActivity(PerformanceOrgDetailActivity.class, org).setup().get();
        Backend.await(() -> "4".equals(text(detail, R.id.tv_active_total)) && "8888.00".equals(text(detail, R.id.tv_trade_amount)));
        assertEquals("下级机构甲业绩", text(detail, R.id.tv_title));
        assertEquals("20", text(detail, R.id.tv_device_amount));
        assertEquals("ORG101", last("performance/teamPerformanceMachines").get("orgId").getAsString());

        detail.findViewById(R.id.rl_turnover).performClick();
        PerformanceTurnoverActivity turnover = Robolectric.buildActivity(PerformanceTurnoverActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        Backend.await(() -> rows(turnover, R.id.rvTurnover) == 1 && "下级机构甲".equals(text(turnover, R.id.tvDetailOrgName)));
        assertEquals("机构名称", text(turnover, R.id.tvDetailOrgNameLeft));
    }

    @Test
    public void directShopsFilterByDepositAndOpenAShopDetail() {
        PerformanceTotalActivity shops = Robolectric.buildActivity(PerformanceTotalActivity.class,
                intent(PerformanceTotalActivity.class).putExtra("performanceType", 1)).setup().get();
        Backend.await(() -> rows(shops, R.id.list_performance_total) == 1 && "9000.00".equals(text(shops, R.id.tvPerformanceMonthTrade)));
        assertEquals("直属商户业绩总览", text(shops, R.id.tv_frg_merinfo_title));

        shops.findViewById(R.id.tv_performance_total_type).performClick();
        // The second type entry sets depositFlag; before it, the field is JSON null, which the
        // wait checks with isJsonNull.
        chooseInDialog(R.id.rvCommonFilter, 1);
        Backend.await(() -> !last("transCollect/selectShopList").get("depositFlag").isJsonNull());
        assertEquals("1", last("transCollect/selectShopList").get("depositFlag").getAsString());
        // Lets answers that are still in flight from the refilter arrive before the row tap, so
        // the tap hits the refreshed list.
        Backend.idle(500);

        tapRow(shops, R.id.list_performance_total, 0);
        Intent shop = shadowOf(shops).getNextStartedActivity();
        // A shop row opens the shared detail screen with detailFrom 4 (-1 would mean the extra is
        // missing).
        assertEquals(4, shop.getIntExtra("detailFrom", -1));
        PerformanceDetailActivity detail = Robolectric.buildActivity(PerformanceDetailActivity.class, shop).setup().get();
        Backend.await(() -> "3000.00".equals(text(detail, R.id.tvTotalAmount)));
        assertEquals("便利店业绩详情", text(detail, R.id.tvMidTitle));
        assertEquals("SHOP01", last("transCollect/selectOrgCollectList").get("shopId").getAsString());
    }

    @Test
    public void newShopDetailShowsTheCountAndItsSplitByLevel() {
        // detailType "1" is the new-shop detail; the totalAmount extra "2" appears in the row as
        // "+2".
        Intent intent = intent(PerformanceTotalDetailActivity.class).putExtra("detailType", "1").putExtra("totalAmount", "2");
        PerformanceTotalDetailActivity detail = Robolectric.buildActivity(PerformanceTotalDetailActivity.class, intent).setup().get();
        Backend.await(() -> rows(detail, R.id.rvDetail) == 1);
        View row = list(detail, R.id.rvDetail).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("+2", ((TextView) row.findViewById(R.id.tvItemActiveTerminalTitleRight)).getText().toString());
        RecyclerView levels = row.findViewById(R.id.rcyItemPerformanceTotalDetailChild);
        // The nested list inside the row has no size until measured and laid out, and without this
        // findViewHolderForAdapterPosition returns null.
        levels.measure(0, 0);
        levels.layout(0, 0, 1080, 1920);
        assertEquals("直营商户：", ((TextView) levels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvItemShopName)).getText().toString());
        assertEquals("1", ((TextView) levels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvItemShopNum)).getText().toString());
        // The third level shows a count of 0, so levels with no shops are still listed.
        assertEquals("0", ((TextView) levels.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvItemShopNum)).getText().toString());
    }

    @Test
    public void activationTargetDetailSwitchesBetweenDaysAndMonths() {
        // detailType "4" is the activation and target detail; its header joins the two extras into
        // one sentence.
        Intent intent = intent(PerformanceTotalDetailActivity.class).putExtra("detailType", "4")
                .putExtra("totalActive", "25").putExtra("totalReached", "18");
        PerformanceTotalDetailActivity detail = Robolectric.buildActivity(PerformanceTotalDetailActivity.class, intent).setup().get();
        Backend.await(() -> rows(detail, R.id.rvDetail) == 1);
        assertEquals("激活和达标数明细", text(detail, R.id.tvTitle));
        assertEquals("总激活数：25台，总达标数：18次", text(detail, R.id.tvTotalActiveReached));
        // The first load asks for days (type "0"), and the date-mode toggle switches the next
        // request to months (type "1").
        assertEquals("0", last("performance/selectTotalAmountDayOrMonth").get("type").getAsString());

        detail.findViewById(R.id.tvDateMode).performClick();
        Backend.await(() -> "1".equals(last("performance/selectTotalAmountDayOrMonth").get("type").getAsString()));
        assertEquals("按月", text(detail, R.id.tvDateMode));
    }

    @Test
    public void notActiveDetailShowsBothCountsAndTogglesTheFilter() {
        // The two counts on screen come straight from the extras, not from the backend.
        Intent intent = intent(PerformanceNotActiveDetailActivity.class).putExtra("notActiveAmount", "5").putExtra("pseudo_Amount", "2");
        PerformanceNotActiveDetailActivity detail = Robolectric.buildActivity(PerformanceNotActiveDetailActivity.class, intent).setup().get();
        Backend.await(() -> rows(detail, R.id.recyclerView) == 1);
        assertEquals("5", text(detail, R.id.tvNotActiveAmount));
        assertEquals("2", text(detail, R.id.tvPseudoAmount));
        assertEquals("P1", last("performance/selectTotalCountDayOrMonth").get("policyId").getAsString());

        // The active filter toggle triggers a second count request with type "0".
        detail.findViewById(R.id.llActiveFilter).performClick();
        Backend.await(() -> backend.requests("performance/selectTotalCountDayOrMonth").size() == 2);
        assertEquals("0", last("performance/selectTotalCountDayOrMonth").get("type").getAsString());
    }
}
