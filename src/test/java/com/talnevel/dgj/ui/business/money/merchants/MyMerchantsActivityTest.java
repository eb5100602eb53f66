/*
 * Drives the merchant list screen opened with type 1 and checks the query it sends, the row it
 * renders and where a row click leads. setUp signs in, puts policy id P01 in the shared AppConfig,
 * builds the activity and waits for two rows. It then lays the list out, so every test starts with
 * a bound first row. lastRequest reads the newest getMerchantInfo body, so each test can check the
 * parameters of the reload it just triggered. The tests cover the first load with detail
 * navigation, search plus the cash-back filter, and a refresh answered with a null result.
 */
package com.talnevel.dgj.ui.business.money.merchants;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnevel.dgj.entity.response.MyMerchantResponse;
import com.talnevel.dgj.ui.business.home.merchant.list.CommonDetailsActivity;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import backend.StandInBackend;
import config.AppConfig;
import support.AgentSession;
import support.Backend;
import support.Screens;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyMerchantsActivityTest {
    private StandInBackend backend;
    private MyMerchantsActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        backend = Backend.get();
        AgentSession.signIn();
        AppConfig.INSTANCE.setPolicyId("P01");
        // This "type" extra of 1 is the value later expected in the request as mercType "1".
        activity = Robolectric.buildActivity(MyMerchantsActivity.class, new Intent().putExtra("type", 1)).setup().get();
        list = activity.findViewById(R.id.rvMerchants);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView only creates view holders for children it has laid out, so without
        // measure and layout findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    private JsonObject lastRequest() {
        // Needs at least one recorded request: with none, count - 1 is -1 and the get call fails.
        int count = backend.requests("merchant/getMerchantInfo").size();
        return backend.requests("merchant/getMerchantInfo").get(count - 1).body();
    }

    @Test
    public void allMerchantsListOpensAMerchantsDetails() {
        assertEquals("全部商户", ((TextView) activity.findViewById(R.id.tvCenter)).getText().toString());
        JsonObject body = lastRequest();
        assertEquals("1", body.get("mercType").getAsString());
        assertEquals("P01", body.get("policyId").getAsString());
        assertEquals("ORG001", body.get("orgId").getAsString());
        assertEquals("A", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvLetter)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llItemContent).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("我的商户", details.getStringExtra("class"));
        assertEquals("S001", ((MyMerchantResponse) details.getParcelableExtra("我的商户")).getShopId());
    }

    @Test
    public void searchAndCashBackFilterNarrowTheList() {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(" 阿里 ");
        // The text was typed with spaces around it, and the request is expected to carry it with
        // those spaces removed.
        activity.findViewById(R.id.tv_search).performClick();
        // The setUp load is the first recorded request, so the search reload is the second.
        Backend.await(() -> backend.requests("merchant/getMerchantInfo").size() == 2);
        assertEquals("阿里", lastRequest().get("condition").getAsString());

        activity.findViewById(R.id.ivRight).performClick();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView types = filter.findViewById(R.id.rcyData);
        // The popup's own list needs its own layout pass before its view holders exist.
        types.measure(0, 0);
        types.layout(0, 0, 1000, 1000);
        assertEquals(6, types.getAdapter().getItemCount());
        // Picking position 2 of the six options is expected to be sent as reachStaus "2".
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        filter.findViewById(R.id.tvConfirm).performClick();
        Backend.await(() -> backend.requests("merchant/getMerchantInfo").size() == 3);
        assertEquals("2", lastRequest().get("reachStaus").getAsString());
        // The filter reload keeps the earlier search condition instead of clearing it.
        assertEquals("阿里", lastRequest().get("condition").getAsString());
    }

    @Test
    public void aRefreshAnsweredWithNoResultEmptiesTheList() {
        // Set before the pull-down so the refresh's reload gets a null result.
        backend.answer("merchant/getMerchantInfo", "{\"result\": null}");
        // Taking the count first lets the wait spot the new request, however many setUp sent.
        int sent = backend.requests("merchant/getMerchantInfo").size();
        Screens.pullDown(activity, R.id.fresh_layout);
        Backend.await(() -> backend.requests("merchant/getMerchantInfo").size() > sent);
        // Gives the null response time to reach the list before the rows are counted.
        Backend.idle(500);
        assertEquals(0, Screens.rows(list));
    }
}
