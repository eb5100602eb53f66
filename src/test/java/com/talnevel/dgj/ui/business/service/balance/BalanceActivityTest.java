/*
 * Checks the balance statement screen: it loads with direction "ALL", and the income option in the
 * filter window reloads it with direction "IN". A statement row then opens the withdrawal detail,
 * which shows the amount with a yuan sign and two decimals and the payment serial number.
 */
package com.talnevel.dgj.ui.business.service.balance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talnevel.dgj.ui.business.AgentSession;
import com.talnevel.sxzfzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    @Test
    public void statementIsFilteredAndAWithdrawalShowsItsDetail() {
        StandInBackend backend = Backend.get();
        AgentSession.signIn();
        BalanceActivity activity = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        // Index 0 is the load made on setup, before any filter is chosen.
        assertEquals("ALL", backend.requests("withdraw/getOrgAccountDetail").get(0).body().get("direction").getAsString());

        activity.findViewById(R.id.tvRight).performClick();
        // The filter opens in its own window, so its views are looked up through
        // AgentSession.topWindow and not through the activity.
        View filter = AgentSession.topWindow(activity);
        filter.findViewById(R.id.rbTypeInBill).performClick();
        filter.findViewById(R.id.tvConfirm).performClick();
        Backend.await(() -> backend.requests("withdraw/getOrgAccountDetail").size() == 2);
        assertEquals("IN", backend.requests("withdraw/getOrgAccountDetail").get(1).body().get("direction").getAsString());

        // Row 0 of the filtered list is a withdrawal, which is why the detail shows the
        // withdrawal-detail title and "¥100.00".
        AgentSession.clickRow(list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        BalanceDetailsActivity detail = Robolectric.buildActivity(BalanceDetailsActivity.class, next).setup().get();
        assertEquals("提现明细详情", ((TextView) detail.findViewById(R.id.base_tv_title)).getText().toString());
        assertEquals("¥100.00", ((TextView) detail.findViewById(R.id.status_details_amount)).getText().toString());
        assertEquals("PAY20240501001", ((TextView) detail.findViewById(R.id.status_details_serial_num)).getText().toString());
    }
}
