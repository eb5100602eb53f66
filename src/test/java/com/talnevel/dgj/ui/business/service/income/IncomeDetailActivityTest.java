/*
 * Drives the income detail screen against the shared backend returned by Backend.get(), after
 * signing in an agent. setUp opens the screen with the same org extras the service tab sends. It
 * then blocks until the first selectIncomeList request has gone out and the list and total have
 * rendered, so each test starts from a loaded screen. The tests read the rendered header and the
 * body of the newest list request, and they drive the filter popup through FilterViews.
 */
package com.talnevel.dgj.ui.business.service.income;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.pickDate;
import static support.Screens.rows;
import static support.Screens.text;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import backend.StandInBackend;
import support.DirectAgentSession;
import support.Backend;
import support.Screens;

@RunWith(RobolectricTestRunner.class)
public class IncomeDetailActivityTest {
    private StandInBackend backend;
    private IncomeDetailActivity flow;

    @Before
    public void setUp() {
        backend = Backend.get();
        DirectAgentSession.signIn("01");
        // as the service tab opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncomeDetailActivity.class)
                .putExtra("orgId", "ORG001").putExtra("orgNo", "NO001").putExtra("orgName", "总代机构").putExtra("relationType", "01");
        flow = Robolectric.buildActivity(IncomeDetailActivity.class, intent).setup().get();
        // The three conditions matter together: a request was sent, exactly one row is bound, and
        // the total already carries its grouping comma. Asserting before all three hold would race
        // the asynchronous load.
        Backend.await(() -> !backend.requests("serve/selectIncomeList").isEmpty()
                && rows(flow, R.id.rcvIncomeDetail) == 1 && text(flow, R.id.tvIncomeAmount).startsWith("1,"));
    }

    /**
     * Filtering appends new requests rather than replacing old ones, so the newest entry reflects
     * the current filter. The setUp wait guarantees the list is non-empty here.
     */
    private JsonObject lastListRequest() {
        List<StandInBackend.Request> requests = backend.requests("serve/selectIncomeList");
        return requests.get(requests.size() - 1).body();
    }

    @Test
    public void profitFlowShowsTheOrgItsAccumulatedIncomeAndTheDays() {
        assertEquals("总代机构", text(flow, R.id.tvOrgName));
        assertEquals("NO001", text(flow, R.id.tvOrgNo));
        // The total is formatted with a thousands separator and two decimals, then followed by the
        // unit in brackets.
        assertEquals("1,234.50(元)", text(flow, R.id.tvIncomeAmount));
        assertEquals("ORG001", lastListRequest().get("orgId").getAsString());
        // A first load without a filter is sent as time type 1, the by-day mode. Month filtering
        // switches it to 2.
        assertEquals("1", lastListRequest().get("timeType").getAsString());

        // the income info screen leads here too
        IncomeInfoActivity info = Robolectric.buildActivity(IncomeInfoActivity.class).setup().get();
        info.findViewById(R.id.rlIncomeRecord).performClick();
        // The click does not launch a second screen in the test. getNextStartedActivity reads the
        // intent it recorded, and that intent must target IncomeDetailActivity.
        assertEquals(IncomeDetailActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dateFilterNeedsBothEndsAndSendsDaysOrMonths() {
        flow.findViewById(R.id.ivFilter).performClick();
        // FilterViews reads the most recent popup window, so it has to be built after the tap that
        // inflates the popup.
        FilterViews views = new FilterViews();
        // Confirming with neither date set only toasts the missing start time, and no request is
        // sent.
        views.confirm.performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        views.start.performClick();
        // pickDate takes a zero-based month in the Calendar style, so 4 here is sent as month 05
        // in the begin and end strings.
        pickDate(2024, 4, 1);
        views.confirm.performClick();
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        views.end.performClick();
        pickDate(2024, 4, 3);
        views.confirm.performClick();
        // The end value is awaited because the reload is asynchronous. Begin and time type are
        // read from the same newest request once it exists.
        Backend.await(() -> "2024-05-03".equals(lastListRequest().get("end").getAsString()));
        assertEquals("2024-05-01", lastListRequest().get("begin").getAsString());
        assertEquals("1", lastListRequest().get("timeType").getAsString());

        // by month: switching clears the dates, months are sent as yyyy-MM with time type 2
        flow.findViewById(R.id.ivFilter).performClick();
        views.month.performClick();
        assertEquals("开始时间", views.start.getText().toString());
        views.start.performClick();
        // Confirming the picker without moving it keeps the default month. The test therefore
        // expects both ends to equal the current month formatted the same way.
        Screens.confirmDialog();
        views.end.performClick();
        Screens.confirmDialog();
        views.confirm.performClick();
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        Backend.await(() -> "2".equals(lastListRequest().get("timeType").getAsString()));
        assertEquals(month, lastListRequest().get("begin").getAsString());
        assertEquals(month, lastListRequest().get("end").getAsString());
    }

    /** The views of the filter popup (it is inflated once, on the first tap). */
    private static final class FilterViews {
        final TextView start;
        final TextView end;
        final View confirm;
        final View month;

        FilterViews() {
            // The popup is looked up through the application shadow's latest popup window, not
            // through the activity.
            View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            start = root.findViewById(R.id.tvStartTime);
            end = root.findViewById(R.id.tvEndTime);
            confirm = root.findViewById(R.id.tvConfirm);
            month = root.findViewById(R.id.rbMonth);
        }
    }
}
