/*
 * Checks the list paging rules by reading the page.pageNumber field of each recorded request,
 * indexed in the order the requests were sent. Earnings are answered with a fixed multi-day result
 * and scrolled until no further request appears, then switched to the other data view. The points
 * list checks that a pull-down replaces its rows instead of appending to them.
 */
package com.talnevel.dgj.ui.business.service.income;

import static org.junit.Assert.assertEquals;
import static support.Screens.pullDown;
import static support.Screens.pullUp;
import static support.Screens.rows;

import android.content.Intent;

import com.talnevel.dgj.ui.main.integral.IntegralActivity;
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

/** Lists start at page 0; pulling up loads the next page until the last; pulling down or a new filter starts over. */
@RunWith(RobolectricTestRunner.class)
public class PagingRulesTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        DirectAgentSession.signIn("01");
    }

    /**
     * Builds a result array with one object per day, zero-padding the day and giving each a total
     * of 1.00. For example, days(2) yields the day 01 object, a comma, then the day 02 object. No
     * comma is added before the first object.
     */
    private static String days(int count) {
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            rows.append(i > 1 ? "," : "").append("{\"statisticsTime\": \"2024-05-").append(String.format("%02d", i))
                    .append("\", \"profitTotalAmount\": \"1.00\"}");
        }
        return "{\"result\": [" + rows + "]}";
    }

    /**
     * request is the zero-based index among the requests sent to path. Reading an index that has
     * not been sent yet throws.
     */
    private int pageOf(String path, int request) {
        return backend.requests(path).get(request).json.getAsJsonObject("page").get("pageNumber").getAsInt();
    }

    @Test
    public void earningsLoadPageByPageUntilTheLastAndStartOverByMonth() {
        String path = "earnings/selectEarningsList";
        backend.answer(path, days(30));
        EarningsActivity earnings = Robolectric.buildActivity(EarningsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EarningsActivity.class).putExtra("earningType", "0")).setup().get();
        // Only 25 of the 30 answered rows are shown on the first load, and the first request asks
        // for page 0.
        Backend.await(() -> rows(earnings, R.id.rv_list) == 25);
        assertEquals(0, pageOf(path, 0));

        pullUp(earnings, R.id.srl_layout, R.id.rv_list);
        // The second page brings the list to all 30 rows and is requested as page 1.
        Backend.await(() -> rows(earnings, R.id.rv_list) == 30);
        assertEquals(1, pageOf(path, 1));
        pullUp(earnings, R.id.srl_layout, R.id.rv_list);
        // This step checks that something does not happen, so it idles for a fixed time instead of
        // awaiting. The request count staying at 2 shows that the last page stops further paging.
        Backend.idle(300);
        assertEquals(2, backend.requests(path).size());

        earnings.findViewById(R.id.tvDataSwitch).performClick();
        // Switching the data view starts over, sending page 0 with time type 1, and the list drops
        // back to 25 rows.
        Backend.await(() -> backend.requests(path).size() == 3 && rows(earnings, R.id.rv_list) == 25);
        assertEquals(0, pageOf(path, 2));
        assertEquals("1", backend.requests(path).get(2).body().get("timeType").getAsString());
    }

    @Test
    public void pullingDownReloadsTheFirstPageInsteadOfAppending() {
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        // No answer is set for agentScore/list, so the backend's default reply fills two rows.
        Backend.await(() -> rows(points, R.id.recyclerView) == 2);
        pullDown(points, R.id.refreshLayout);
        Backend.await(() -> backend.requests("agentScore/list").size() == 2);
        Backend.idle(200);
        // The count stays at 2 after the refresh; appending would have made it 4. The refresh
        // request also asks for page 0.
        assertEquals(2, rows(points, R.id.recyclerView));
        assertEquals(0, pageOf("agentScore/list", 1));
    }
}
