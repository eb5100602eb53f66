/*
 * Opens ChooseBankNameActivity and waits for its first page of banks, then pulls past the end to
 * load the next page. It then searches by name and picks a row. Both the list size and the
 * requests to base/queryHeadBank are checked, the latter by index: 0 is the first page, 1 the
 * second and 2 the search.
 */
package com.talnevel.dgj.ui.certification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talnevel.dgj.entity.response.BankResponse;
import com.talnevel.sxzfzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.StandInBackend;
import support.Backend;
import support.Screens;

/** The bank picker of the card step: pages of 20, search by name, the picked bank goes back. */
@RunWith(RobolectricTestRunner.class)
public class ChooseBankNameActivityTest {

    @Test
    public void pagesSearchesAndReturnsThePickedBank() {
        StandInBackend backend = Backend.get();
        ChooseBankNameActivity activity = Robolectric.buildActivity(ChooseBankNameActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.await(() -> list.getAdapter().getItemCount() == 20);

        list.scrollToPosition(19);
        // Scrolling settles over 100 ms of main looper time, so the list sits at its end before
        // the drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        dragUp(activity.findViewById(R.id.refreshLayout));
        // The second page adds 5 banks, taking the count from 20 to 25, and is requested as page
        // number 2.
        Backend.await(() -> list.getAdapter().getItemCount() == 25);
        assertEquals(2, backend.requests("base/queryHeadBank").get(1).json.getAsJsonObject("page").get("pageNumber").getAsInt());

        ((EditText) activity.findViewById(R.id.searchInput)).setText("工 商");
        activity.findViewById(R.id.searchButton).performClick();
        Backend.await(() -> Screens.rows(list) == 1);
        // The space typed in 工 商 is removed before sending, so the keyword arrives as 工商.
        assertEquals("工商", backend.requests("base/queryHeadBank").get(2).body().get("keyword").getAsString());

        // Measuring and laying out the list creates the view holders that
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A row click ends with RESULT_OK and the bank as a parcelable bankInfo extra, the extra
        // the account activity receives.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        BankResponse bank = shadowOf(activity).getResultIntent().getParcelableExtra("bankInfo");
        assertEquals("中国工商银行", bank.getBankName());
        assertEquals("102", bank.getParentBankNo());
    }

    /** A finger pulling the list up past its end. */
    static void dragUp(SmartRefreshLayout layout) {
        // All events share one timestamp: the finger goes down at y 600, moves up in 40 px steps
        // from 580 to 100 (13 moves) and lifts at 100, a 500 px pull.
        long now = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 600, 0));
        for (int y = 580; y >= 100; y -= 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 100, 0));
    }
}
