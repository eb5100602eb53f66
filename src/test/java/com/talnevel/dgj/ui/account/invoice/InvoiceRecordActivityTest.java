/*
 * Checks the invoice record screen against the backend from Backend.get(): the first list request
 * carries the organisation from the session and the business type taken from the tablayout extra,
 * clicking a row opens the invoice detail, and the status and year filters travel with later
 * requests. setUp signs in, starts the activity and waits for two rows, so every test starts from
 * a loaded list. backend.requests(path) is indexed in the order the bodies were sent, so an index
 * also counts how many loads happened.
 */
package com.talnevel.dgj.ui.account.invoice;

import static com.talnevel.dgj.ui.account.AccountFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;
import com.talnevel.dgj.ui.account.AccountFixtures;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInBackend;
import support.Backend;
import support.Screens;

/** Invoice records (filters, list) and one invoice's detail. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceRecordActivityTest {
    private StandInBackend backend;
    private InvoiceRecordActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        backend = Backend.get();
        AccountFixtures.signIn("1");
        Robolectric.setupContentProvider(PicassoProvider.class);
        // tablayout "2" is expected to come back as businessType "2" in the first request body.
        Intent intent = new Intent().putExtra("tablayout", "2");
        activity = Robolectric.buildActivity(InvoiceRecordActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Each later row index depends on the backend answering this path with two records.
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void recordsLoadForTheOrganisationAndOpenTheirDetail() {
        JsonObject body = backend.requests("corpMonthInvoice/selectCorpMonthInvoice").get(0).body();
        // The intent carries no orgId, so this value has to come from the session set up by
        // AccountFixtures.signIn.
        assertEquals("ORG100", body.get("orgId").getAsString());
        assertEquals("2", body.get("businessType").getAsString());
        assertEquals("开票记录", text(activity, R.id.titleView));

        // measure(0, 0) is UNSPECIFIED in both directions, which lets the list size itself to its
        // rows; the layout then creates the view holder that is clicked next.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Under Robolectric the click only records the intent, so the detail activity is built
        // from that same intent to receive its extras.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        InvoiceDetailActivity detailActivity = Robolectric.buildActivity(InvoiceDetailActivity.class, detail).setup().get();
        assertEquals("开票详情", text(detailActivity, R.id.tvCenter));
        assertEquals("2024-06", text(detailActivity, R.id.tvIncomeMonth));
        assertEquals("300.00", text(detailActivity, R.id.tvShouldFillTaxAmount));
        assertEquals("待补开", text(detailActivity, R.id.tvRemark));
    }

    @Test
    public void statusAndYearFiltersGoWithTheRequest() {
        activity.findViewById(R.id.statusFilterView).performClick();
        // Position 1 in the status dialog sends clearState "1"; the await needs both the second
        // request and a one-row list, so the reload has been applied before the assertions run.
        pick(1);
        Backend.await(() -> backend.requests("corpMonthInvoice/selectCorpMonthInvoice").size() == 2 && Screens.rows(list) == 1);
        assertEquals("已结清", text(activity, R.id.statusFilterView));
        assertEquals("1", backend.requests("corpMonthInvoice/selectCorpMonthInvoice").get(1).body().get("clearState").getAsString());

        activity.findViewById(R.id.statusFilterView).performClick();
        // Position 3 is expected to change nothing: after the idle the label still shows the
        // earlier choice and no third request was sent.
        pick(3);
        Backend.idle(200);
        assertEquals("已结清", text(activity, R.id.statusFilterView));
        assertEquals(2, backend.requests("corpMonthInvoice/selectCorpMonthInvoice").size());

        activity.findViewById(R.id.yearFilterView).performClick();
        pick(2);
        Backend.await(() -> backend.requests("corpMonthInvoice/selectCorpMonthInvoice").size() == 3);
        JsonObject body = backend.requests("corpMonthInvoice/selectCorpMonthInvoice").get(2).body();
        // The year sent as imcomeMonth equals the text now shown on the year filter, and
        // clearState "1" from the earlier pick is still there, so the two filters combine in one
        // request.
        assertEquals(text(activity, R.id.yearFilterView), body.get("imcomeMonth").getAsString());
        assertEquals("1", body.get("clearState").getAsString());
    }

    private static void pick(int position) {
        // Reads the most recent dialog, so pick must be called right after the click that opens a
        // filter dialog; a position past the end gives a null holder and throws.
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rvCommonFilter);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
