package com.talnevel.dgj.ui.performance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.pickDate;
import static support.Screens.pickMonth;

import android.content.Intent;
import android.view.View;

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
import java.util.Calendar;
import java.util.List;

import backend.StandInBackend;
import support.DirectAgentSession;
import support.Backend;

/** The range rules of the performance detail filter: day ranges end today (account) or yesterday, months end this month. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceDetailDateRulesTest {
    private StandInBackend backend;
    /**
     * The screen under test, rebuilt by every call to open.
     */
    private PerformanceDetailActivity detail;
    /**
     * Content view of the popup that open found after clicking the filter button; tap always looks
     * up ids inside this view.
     */
    private View filter;

    @Before
    public void setUp() {
        // Backend.get resets the backend and the app session, so the sign-in below starts from an
        // empty state.
        backend = Backend.get();
        DirectAgentSession.signIn("01");
    }

    /**
     * The detailFrom extra picks the screen variant and so the endpoint: in these tests 3 requests
     * performanceDetails, 2 requests selectShopTransInfo and 1 requests
     * selectTeamPerformanceDetails. The path argument must match the variant, or the wait below
     * times out.
     */
    private void open(int detailFrom, String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerformanceDetailActivity.class)
                .putExtra("detailFrom", detailFrom).putExtra("orgId", "ORG001");
        detail = Robolectric.buildActivity(PerformanceDetailActivity.class, intent).setup().get();
        // Waiting for the first request fixes the starting count at 1, so a later count of 2 means
        // exactly one confirmed filter.
        Backend.await(() -> backend.requests(path).size() == 1);
        detail.findViewById(R.id.tvFilterBtn).performClick();
        // The popup is only reachable as the application's latest popup window, so it must be read
        // right after the click that shows it.
        filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private void tap(int id) {
        filter.findViewById(id).performClick();
    }

    /**
     * The body of the newest request on the path; requests.size() - 1 is -1 on an empty list and
     * get throws.
     */
    private JsonObject last(String path) {
        List<StandInBackend.Request> requests = backend.requests(path);
        return requests.get(requests.size() - 1).body();
    }

    /**
     * Calendar.MONTH is zero-based and is passed to pickDate unchanged, so pickDate must take
     * zero-based months too.
     */
    private static void pickDay(Calendar day) {
        pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void accountDetailTakesTodayButNotTomorrow() {
        String path = "performance/performanceDetails";
        open(3, path);
        Calendar day = Calendar.getInstance();
        // Confirming without picking a date sends the popup's defaults, which for the account
        // variant are today as a day range.
        tap(R.id.tvConfirm);
        Backend.await(() -> backend.requests(path).size() == 2);
        String today = new SimpleDateFormat("yyyyMMdd").format(day.getTime());
        assertEquals(today, last(path).get("startTime").getAsString());
        assertEquals("01", last(path).get("timeType").getAsString());

        detail.findViewById(R.id.tvFilterBtn).performClick();
        // add rolls over month and year ends, so the last day of a month becomes the first of the
        // next.
        day.add(Calendar.DATE, 1);
        tap(R.id.tvEndTime);
        pickDay(day);
        tap(R.id.tvConfirm);
        assertEquals("选择日期不能大于当前日期", ShadowToast.getTextOfLatestToast());
        // The rejected confirm must not reach the backend: after 200 ms of idling the count is
        // still 2.
        Backend.idle(200);
        assertEquals(2, backend.requests(path).size());
    }

    @Test
    public void aMonthPickLeftByCancelIsRefreshedAsMonths() {
        String path = "transCollect/selectShopTransInfo";
        open(2, path);
        // Switching the popup to months and then cancelling leaves the month choice in place for
        // the next refresh.
        tap(R.id.rbTypeMonth);
        tap(R.id.tvCancel);
        support.Screens.pullDown(detail, R.id.refreshLayout);
        Backend.await(() -> backend.requests(path).size() == 2);
        // Six characters is a year-and-month value rather than an eight-digit day, which shows the
        // refresh used the month form.
        assertEquals(6, last(path).get("startDate").getAsString().length());
        assertEquals("1", last(path).get("collectType").getAsString());
    }

    @Test
    public void teamDetailEndsYesterdayAndMonthsEndThisMonth() {
        String path = "performance/selectTeamPerformanceDetails";
        open(1, path);
        tap(R.id.tvStartTime);
        // For the team variant, ranges must end yesterday, so today is already rejected.
        pickDay(Calendar.getInstance());
        tap(R.id.tvConfirm);
        assertEquals("选择日期不能大于昨日日期", ShadowToast.getTextOfLatestToast());

        tap(R.id.rbTypeMonth);
        Calendar next = Calendar.getInstance();
        // One month ahead, rolling into next year from December, which must be rejected as after
        // the current month.
        next.add(Calendar.MONTH, 1);
        tap(R.id.tvEndTime);
        pickMonth(next.get(Calendar.YEAR), next.get(Calendar.MONTH));
        tap(R.id.tvConfirm);
        assertEquals("选择月份不能大于当前月份", ShadowToast.getTextOfLatestToast());

        Calendar month = Calendar.getInstance();
        tap(R.id.tvEndTime);
        pickMonth(month.get(Calendar.YEAR), month.get(Calendar.MONTH));
        tap(R.id.tvConfirm);
        // Only the valid current-month pick produces the second request.
        Backend.await(() -> backend.requests(path).size() == 2);
        String thisMonth = new SimpleDateFormat("yyyyMM").format(month.getTime());
        assertEquals(thisMonth, last(path).get("endTime").getAsString());
        assertEquals("02", last(path).get("timeType").getAsString());
        assertEquals("按月", ((android.widget.TextView) detail.findViewById(R.id.tvFilterBtn)).getText().toString());
    }
}
