/*
 * Hosts a tabbed team screen. setupAgentWeb sets the title and filter icon, then wires a ViewPager
 * backed by TeamManagementPagerAdapter to the TabLayout. The filter icon opens a single-choice
 * status dialog whose checked row is selectedState. Picking a row stores that row and posts a
 * CommonEvent carrying a status code on the default EventBus. Tab selection shows the filter icon
 * only on the first tab. Every view lookup goes through findCachedView, which remembers
 * findViewById results by id.
 */
package com.talnevel.dgj.ui.business.home.team;

import org.greenrobot.eventbus.EventBus;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.talnevel.dgj.adapter.TeamManagementPagerAdapter;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.widget.UenViewPager;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;

import app.ui.attrs.ViewIds;

public final class TeamManagementActivity extends UenBaseActivity {
    /**
     * Index of the row checked in the status dialog. It starts at 0, the first row, and keeps the
     * last choice, so reopening the dialog shows the previous pick.
     */
    public int selectedState = 0;
    public HashMap viewCache;

    /**
     * Lets the dialog's click listener write selectedState on the enclosing activity.
     */
    public static final void setSelectedState(TeamManagementActivity activity, int selectedState) {
        activity.selectedState = selectedState;
    }

    public static final void triggerShowStatusDialog(TeamManagementActivity activity) {
        activity.showStatusDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_management;
    }

    @Override
    public void readIntentExtras() {
    }

    @Override
    public void initViews() {
        ((ImageView) findCachedView(ViewIds.ivRight)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TeamManagementActivity.triggerShowStatusDialog(TeamManagementActivity.this);
            }
        });
        ((TabLayout) findCachedView(ViewIds.tabLayout)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // The filter icon is only shown on the first tab
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ImageView ivRight = (ImageView) TeamManagementActivity.this.findCachedView(ViewIds.ivRight);
                // 0 is View.VISIBLE and 8 is View.GONE. A null tab or any position other than 0
                // hides the icon.
                ivRight.setVisibility(tab != null && tab.getPosition() == 0 ? 0 : 8);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void setupAgentWeb() {
        TextView tvCenter = (TextView) findCachedView(ViewIds.tvCenter);
        tvCenter.setText((CharSequence) "团队管理");
        ((ImageView) findCachedView(ViewIds.ivRight)).setImageResource(R.drawable.ic_filter);
        this.setupViewPager();
    }

    public final void setupViewPager() {
        ViewPager pager = (UenViewPager) findCachedView(ViewIds.viewPager);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        pager.setAdapter(new TeamManagementPagerAdapter(supportFragmentManager));
        ViewPager samePager = (UenViewPager) findCachedView(ViewIds.viewPager);
        // Keeps two pages on each side of the current one alive, so swiping between nearby pages
        // does not rebuild them.
        samePager.setOffscreenPageLimit(2);
        ((TabLayout) findCachedView(ViewIds.tabLayout)).setupWithViewPager((UenViewPager) findCachedView(ViewIds.viewPager));
    }

    public final void showStatusDialog() {
        // Row indices here must stay in step with the switch below, which maps each index to a
        // status code.
        String[] items = new String[]{"全部", "未认证", "认证成功"};
        (new AlertDialog.Builder(this)).setTitle((CharSequence) "状态").setSingleChoiceItems((CharSequence[]) items, this.selectedState, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the choice is recorded and the event is posted.
                dialog.dismiss();
                TeamManagementActivity.setSelectedState(TeamManagementActivity.this, which);
                String state;
                // Row 1 posts "01", row 2 posts "00", and row 0 or any other index posts a null
                // state.
                switch (which) {
                    case 1:
                        state = "01";
                        break;
                    case 2:
                        state = "00";
                        break;
                    default:
                        state = null;
                }

                EventBus.getDefault().post(new CommonEvent(EventCode.CODE_INSTITUTIONS_STATE, state, null));
            }
        }).show();
    }

    /**
     * The map is created on first use. On a miss, findViewById runs and its result is stored. A
     * null result is stored too, but get returns null for it, so that id is searched again on the
     * next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
