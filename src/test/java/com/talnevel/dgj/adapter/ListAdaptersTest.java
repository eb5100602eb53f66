/*
 * Drives several list adapters in a Robolectric activity and checks the text or visibility of
 * views in the row each one renders for a single item parsed from JSON by Gson. firstRow does the
 * hosting: it hands the item to the adapter, sets a RecyclerView as the activity's content, forces
 * a fixed 480 by 800 measure and layout, and returns the row at position 0. The assertions are
 * built from from, which parses, and text, which reads a TextView. A second test puts a one-page
 * LogisticsPagerAdapter in a ViewPager and checks that its fragment gets added once the pager is
 * laid out.
 */
package com.talnevel.dgj.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;
import com.talnevel.dgj.entity.Feature;
import com.talnevel.dgj.entity.MyTerminalTypeStat;
import com.talnevel.dgj.entity.request.ParentBankInfo;
import com.talnevel.dgj.entity.response.BannerAdvertisingResponse;
import com.talnevel.dgj.entity.response.HomeTerminalShopInfo;
import com.talnevel.dgj.entity.response.IntegralDetailResponse;
import com.talnevel.dgj.entity.response.MerchantsDetailsInfo;
import com.talnevel.dgj.entity.response.PartnerListInfo;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;
import com.talnevel.dgj.entity.response.TerminalInfo;
import com.talnevel.dgj.entity.response.Trajectory;
import com.talnevel.sxzfzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    private final Gson gson = new Gson();
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own activity and
     * the two tests never share a content view.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /** Shows one item in a list on the screen and gives back its row. */
    @SuppressWarnings("unchecked")
    private <T> View firstRow(BaseQuickAdapter<T, ?> adapter, T item) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets a mutable ArrayList holding only this item, so its data is exactly one
        // row.
        adapter.setNewData(new ArrayList<>(Collections.singletonList(item)));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // RecyclerView creates no view holders until it is measured and laid out, so without these
        // two calls findViewHolderForAdapterPosition(0) would return null and the return line
        // would throw NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private <T> T from(String json, Class<T> type) {
        // Gson sets only the fields named in the JSON, so each fixture supplies just the fields
        // its row is asserted on.
        return gson.fromJson(json, type);
    }

    private static String text(View row, int id) {
        // The cast throws ClassCastException if the id points at a view that is not a TextView,
        // and an id absent from the row gives null and then NullPointerException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachListShowsItsFirstRow() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        assertEquals("优惠政策", text(firstRow(new BillRecyclerviewAdapter(),
                from("{\"policyName\": \"优惠政策\"}", SelectPolicyInfoResponse.class)), R.id.tvType));
        // depositStatus "0" is expected to come out as the label asserted on tvDepositStatus, so
        // the adapter turns the code into text instead of printing it.
        View terminal = firstRow(new MyTerminalAdapter(),
                from("{\"devNo\": \"SN001\", \"devStatus\": \"已激活\", \"depositStatus\": \"0\"}", TerminalInfo.class));
        assertEquals("SN001", text(terminal, R.id.tvSn));
        assertEquals("无押金", text(terminal, R.id.tvDepositStatus));
        assertEquals("中国工商银行", text(firstRow(new ParentBankAdapter(),
                from("{\"bankName\": \"中国工商银行\"}", ParentBankInfo.class)), R.id.tvParentBankName));
        assertEquals("张三", text(firstRow(new SelectMerchantAdapter(),
                from("{\"userName\": \"张三\", \"isChecked\": true}", PartnerListInfo.class)), R.id.tvMerchant));
        assertEquals("+10", text(firstRow(new IntegralDetailAdapter(),
                from("{\"scoreString\": \"+10\", \"accountType\": \"1\"}", IntegralDetailResponse.class)), R.id.tvIntegralNum));
        // The adapter's trajectories field is given a list holding the same step that is bound as
        // data, so both sources agree on one entry.
        LogisticsAdapter logistics = new LogisticsAdapter();
        Trajectory step = from("{\"context\": \"已签收\", \"time\": \"2024-05-01 10:30:00\"}", Trajectory.class);
        logistics.trajectories = new ArrayList<>(Collections.singletonList(step));
        View logisticsRow = firstRow(logistics, step);
        assertEquals("已签收", text(logisticsRow, R.id.tvContent));
        // tvMonthOrDay is expected to hold only the month-day part of the time string, so the
        // adapter cuts the timestamp down rather than showing it whole.
        assertEquals("05-01", text(logisticsRow, R.id.tvMonthOrDay));
        // The cast to Object makes the item fit firstRow's T for this adapter; the plain string
        // "50" is expected to come back from the RadioButton with a ¥ prefix.
        assertEquals("¥50", ((RadioButton) firstRow(new DepositReturnAmountAdapter(), (Object) "50").findViewById(R.id.rbAmount)).getText().toString());
        View merchant = firstRow(new MerchantInfoAdapter(),
                from("{\"shopName\": \"安心便利店\", \"phoneNo\": \"13800000001\", \"tradeAmount\": \"100\"}", MerchantsDetailsInfo.class));
        assertEquals("安心便利店", text(merchant, R.id.tvMerchantName));
        assertEquals(View.VISIBLE, merchant.findViewById(R.id.ivLogo).getVisibility());
        assertEquals("12", text(firstRow(new TerminalStatAdapter(),
                from("{\"typeName\": \"电签\", \"typeCount\": \"12\"}", MyTerminalTypeStat.class)), R.id.tvTerminalStatTypeCount));
        // Only the presence of ivActivity is checked; whether the image at the URL loads is not
        // asserted.
        assertNotNull(firstRow(new HomeActivityAdapter(),
                from("{\"imgUrl\": \"http://localhost/banner.png\"}", BannerAdvertisingResponse.class)).findViewById(R.id.ivActivity));
        View shop = firstRow(new HomeTerminalShopAdapter(),
                from("{\"deviceTypeName\": \"电签POS\", \"devicePrice\": 99.0, \"storehouse\": \"5\", \"dataStatus\": \"0\"}", HomeTerminalShopInfo.class));
        // storehouse "5" is shown with the inventory prefix, and dataStatus "0" is expected to
        // make the flSoldOut overlay visible.
        assertEquals("库存:5", text(shop, R.id.tvTerminalShopInventory));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.flSoldOut).getVisibility());
        // The first enum constant is both the bound item and the source of the expected title, so
        // the check holds whichever constant comes first.
        assertEquals(Feature.values()[0].getTitle(), text(firstRow(new FeatureAdapter(), Feature.values()[0]), R.id.tvName));
    }

    @Test
    public void logisticsPagesShowTheirFragments() {
        ViewPager pager = new ViewPager(activity);
        // The pager needs a view id before fragments from the support FragmentManager can be
        // attached to it; generateViewId gives one that does not clash with the app's layout ids.
        pager.setId(View.generateViewId());
        // The pager is set as content so it sits in the activity and the fragment manager's
        // transactions have a container to run against.
        activity.setContentView(pager);
        LogisticsPagerAdapter adapter = new LogisticsPagerAdapter(activity.getSupportFragmentManager());
        Fragment page = new Fragment();
        // fragments is set before setAdapter, because the pager asks the adapter for its count as
        // soon as the adapter is attached.
        adapter.fragments = new ArrayList<>(Collections.singletonList(page));
        pager.setAdapter(adapter);
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Laying out the pager fills page 0, which adds the fragment through the activity's
        // fragment manager, so isAdded becomes true.
        pager.layout(0, 0, 480, 800);
        assertTrue(page.isAdded());
    }
}
