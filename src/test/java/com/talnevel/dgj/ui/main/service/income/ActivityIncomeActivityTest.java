/*
 * Checks the activity income list and its day detail for an agent signed in through
 * DirectAgentSession, with relation type "01" set on AppConfig. setUp builds the screen and waits
 * until one row is bound and the title carries its unit suffix. lastListRequest returns the newest
 * cashback list request, so a test sees the query made after its latest filter change. The month
 * filter test walks the popup's checks: confirming with no start time, then with no end time, each
 * shows a toast before both dates are picked from the date dialog.
 */
package com.talnevel.dgj.ui.main.service.income;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static support.Screens.confirmDialog;
import static support.Screens.rows;
import static support.Screens.tapRow;
import static support.Screens.text;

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
import java.util.Date;
import java.util.List;

import backend.StandInBackend;
import config.AppConfig;
import support.DirectAgentSession;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class ActivityIncomeActivityTest {
    private StandInBackend backend;
    private ActivityIncomeActivity income;

    @Before
    public void setUp() {
        backend = Backend.get();
        DirectAgentSession.signIn("01");
        // Set before the activity is built, so its setup already sees the relation type.
        AppConfig.INSTANCE.setRelationType("01");
        income = Robolectric.buildActivity(ActivityIncomeActivity.class).setup().get();
        Backend.await(() -> rows(income, R.id.rvList) == 1 && text(income, R.id.tvTitle).endsWith("(元)"));
    }

    private JsonObject lastListRequest() {
        List<StandInBackend.Request> requests = backend.requests("cashback/selectCashbackAmountbyTime");
        // The last request is read, not the first, because each filter confirmation sends a new
        // list request.
        return requests.get(requests.size() - 1).body();
    }

    @Test
    public void activityIncomeListsTheDaysAndOpensADayDetail() {
        assertEquals("888.00(元)", text(income, R.id.tvTitle));
        assertEquals("总代机构", text(income, R.id.tvOrgName));
        assertEquals("NO001", text(income, R.id.tvOrgNumber));
        assertEquals("ORG001", lastListRequest().get("orgId").getAsString());

        tapRow(income, R.id.rvList, 0);
        Intent day = shadowOf(income).getNextStartedActivity();
        // The row passes its day in the "date" extra, and the detail screen asks for that day with
        // timeType "1".
        assertEquals("2024-05-02", day.getStringExtra("date"));
        ActivityIncomeDetailActivity detail = Robolectric.buildActivity(ActivityIncomeDetailActivity.class, day).setup().get();
        Backend.await(() -> rows(detail, R.id.mRv_main) == 1);
        assertEquals("2024年05月02日  收益", text(detail, R.id.tv_income_detail_activity_date));
        assertEquals("88.00", text(detail, R.id.tv_income_detail_activity_amount));
        JsonObject body = backend.requests("cashback/selectCashbackAmountInfobyTime").get(0).body();
        assertEquals("2024-05-02", body.get("beginTime").getAsString());
        assertEquals("1", body.get("timeType").getAsString());
    }

    @Test
    public void monthFilterSendsTheFirstDayOfEachMonth() {
        income.findViewById(R.id.tvShowMore).performClick();
        // The filter opens in a PopupWindow, and the application shadow hands back the latest one
        // shown.
        View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        root.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.rbMonth).performClick();
        root.findViewById(R.id.tvStartTime).performClick();
        // confirmDialog accepts the picker at its initial value, which the expected dates below
        // take to be the current month.
        confirmDialog();
        root.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.tvEndTime).performClick();
        confirmDialog();
        root.findViewById(R.id.tvConfirm).performClick();

        // In month mode a chosen month is sent as its first day, in yyyy-MM-dd form with the day
        // fixed at 01; since both pickers are left on the current month, begin and end are the
        // same day.
        String first = new SimpleDateFormat("yyyy-MM").format(new Date()) + "-01";
        // Waiting for timeType "2" skips any earlier list request that would still be reported as
        // the last one.
        Backend.await(() -> "2".equals(lastListRequest().get("timeType").getAsString()));
        assertEquals(first, lastListRequest().get("beginTime").getAsString());
        assertEquals(first, lastListRequest().get("endTime").getAsString());
    }
}
