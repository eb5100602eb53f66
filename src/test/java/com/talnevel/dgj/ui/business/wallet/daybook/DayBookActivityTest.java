/*
 * Checks the day book and bill screens after sign-in through AgentSession. DayBookActivity loads
 * the bill list for the tablayout tab from its intent and shows the month's income and spending
 * totals. Its list mixes bill rows with rows that carry no item response. A tapped withdrawal
 * opens BillDetailsActivity, and the bill-type filter reloads the month statistics. BillActivity
 * shows the same month totals on its own.
 */
package com.talnevel.dgj.ui.business.wallet.daybook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevel.dgj.ui.business.AgentSession;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;
import item.DayBookMultipleItem;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class DayBookActivityTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        AgentSession.signIn();
    }

    @Test
    public void dayBookShowsTheMonthAndOpensAWithdrawal() {
        DayBookActivity activity = Robolectric.buildActivity(DayBookActivity.class,
                new Intent().putExtra("tablayout", "01")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter count of 3 includes rows without an item response, not only bills.
        Backend.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("总收入￥150.00， 总支出￥100.00", ((TextView) activity.findViewById(R.id.tvTotalAmount)).getText().toString());
        // The tab from the intent is sent as tabLayout in the list request.
        assertEquals("01", backend.requests("bill/selectJsdBillList").get(0).body().get("tabLayout").getAsString());

        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The index stays at -1 when no row has bill type 80; rows whose item response is null are
        // skipped. When several rows match, the last one wins.
        int withdrawal = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            DayBookMultipleItem row = (DayBookMultipleItem) adapter.getItem(i);
            if (row.getItemResponse() != null && "80".equals(row.getItemResponse().getBillType())) {
                withdrawal = i;
            }
        }
        AgentSession.row(list, withdrawal, R.id.llBillTypeLabel).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The detail screen is built from the captured intent, so its extras or its own load
        // supply the amount and order number checked below.
        BillDetailsActivity detail = Robolectric.buildActivity(BillDetailsActivity.class, next).setup().get();
        assertEquals("￥97.00", ((TextView) detail.findViewById(R.id.tvRealWithdrawAmount)).getText().toString());
        assertEquals("PAY20240501001", ((TextView) detail.findViewById(R.id.tvOrderNo)).getText().toString());
    }

    @Test
    public void billTypeFilterReloadsTheMonth() {
        DayBookActivity activity = Robolectric.buildActivity(DayBookActivity.class,
                new Intent().putExtra("tablayout", "01")).setup().get();
        Backend.await(() -> backend.requests("bill/selectBillTypeList").size() == 1 && backend.requests("bill/selectJsdBillList").size() == 1);
        // Both the bill-type list and the bill list must be handled before the filter opens, since
        // the filter rows come from the bill-type list.
        Backend.idle(200);
        activity.findViewById(R.id.tvRight).performClick();
        View filter = AgentSession.topWindow(activity);
        // Choosing the row at index 1 selects bill type 80, and confirming sends a second
        // selectBillStat request carrying it.
        AgentSession.clickRow(filter.findViewById(R.id.rcyData), 1);
        filter.findViewById(R.id.tvConfirm).performClick();
        Backend.await(() -> backend.requests("bill/selectBillStat").size() == 2);
        assertEquals("80", backend.requests("bill/selectBillStat").get(1).body().get("billType").getAsString());
    }

    @Test
    public void billScreenShowsTheMonthTotals() {
        BillActivity activity = Robolectric.buildActivity(BillActivity.class).setup().get();
        TextView income = activity.findViewById(R.id.tvIncomeAmount);
        // This screen prefixes amounts with ¥, while the day book total uses the full-width ￥
        // sign.
        Backend.await(() -> "¥150.00".contentEquals(income.getText()));
        assertEquals("¥100.00", ((TextView) activity.findViewById(R.id.tvSpendingAmount)).getText().toString());
    }
}
