package com.talnevel.dgj.ui.business.money.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talnevel.sxzfzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.StandInBackend;
import support.Backend;
import support.Screens;

/** The two branch pickers: by bank and county (paged, searchable), and the older pinyin-sorted one. */
@RunWith(RobolectricTestRunner.class)
public class ChooseBankBranchActivityTest {

    @Test
    public void branchPickerSearchesTheCountyAndReturnsTheBranch() {
        StandInBackend backend = Backend.get();
        ChooseBankBranchNewActivity activity = Robolectric.buildActivity(ChooseBankBranchNewActivity.class, new Intent()
                .putExtra("parentBankNo", "102").putExtra("province_name", "北京市").putExtra("city_name", "北京市")
                .putExtra("county_name", "朝阳区")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("选择支行", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        // The county 朝阳区 is sent without its last character, as 朝阳.
        assertEquals("朝阳", backend.requests("base/queryBranchBank").get(0).body().get("areaName").getAsString());

        ((EditText) activity.findViewById(R.id.searchInput)).setText("望京");
        activity.findViewById(R.id.searchButton).performClick();
        // Searching 望京 narrows the list to one row, which is then laid out so that its view holder
        // exists for the click.
        Backend.await(() -> Screens.rows(list) == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("中国工商银行北京朝阳望京支行", result.getStringExtra("branch_name"));
        assertEquals("102100000001", result.getStringExtra("branch_back_no"));
        // Tapping a row sets RESULT_OK with the branch name, the branch number and the parent bank
        // number under these keys.
        assertEquals("102", result.getStringExtra("branch_parent_back_no"));
    }

    @Test
    public void sortedPickerListsByLetterAndReturnsTheBranch() {
        Backend.get();
        ChooseBankBranchActivity activity = Robolectric.buildActivity(ChooseBankBranchActivity.class, new Intent()
                .putExtra("province_name", "北京市").putExtra("city_name", "北京市").putExtra("county_name", "朝阳区")
                .putExtra("parent_bank_code", "102")).setup().get();
        ListView list = activity.findViewById(R.id.bind_choice_country_lvcountry);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 22);

        ((EditText) activity.findViewById(R.id.bind_choice_filter_edit)).setText("望京");
        // Filtering takes effect on the text change itself, because the count is checked right
        // away with no wait.
        assertEquals(1, list.getAdapter().getCount());
        TextView letter = list.getAdapter().getView(0, null, list).findViewById(R.id.tvLetter);
        // The remaining row carries the letter header Z.
        assertEquals("Z", letter.getText().toString());
        list.performItemClick(null, 0, 0);

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("中国工商银行北京朝阳望京支行", result.getStringExtra("branchname"));
        // This picker returns its result under branchname and branchcode instead.
        assertEquals("102100000001", result.getStringExtra("branchcode"));
    }

    @Test
    public void sortedPickerWidensToCityAndProvinceBeforeGivingUp() {
        StandInBackend backend = Backend.get();
        Robolectric.buildActivity(ChooseBankBranchActivity.class, new Intent().putExtra("province_name", "北京市")
                .putExtra("city_name", "北京市").putExtra("county_name", "海淀区").putExtra("parent_bank_code", "102")).setup();
        Backend.await(() -> "暂无支行信息".equals(ShadowToast.getTextOfLatestToast()));

        List<String> areas = new ArrayList<>();
        for (StandInBackend.Request request : backend.requests("base/queryBranchBank")) {
            areas.add(request.body().get("areaName").getAsString());
        }
        // By the time the toast shows, exactly three requests have gone out, in this order: the
        // county without its last character, then 北京, then 北京市 as given.
        assertEquals(List.of("海淀", "北京", "北京市"), areas);
    }
}
