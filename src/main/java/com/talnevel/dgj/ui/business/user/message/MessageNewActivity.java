/*
 * Hosts the message centre: a tab layout bound to a view pager whose pages come from
 * MessagePagerAdapter, plus a settings icon that opens MessageSettingActivity. setupAgentWeb sets
 * the titles and builds the pager. Both the toolbar back button and the system back key post an
 * event asking for personal information to be queried again before the screen closes.
 */
package com.talnevel.dgj.ui.business.user.message;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.attrs.ViewIds;

import com.talnevel.dgj.adapter.MessagePagerAdapter;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.user.message.setting.MessageSettingActivity;
import com.talnevel.dgj.widget.UenViewPager;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;


import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;

import kotlin.Pair;

/**
 * 消息中心
 */

public final class MessageNewActivity extends UenBaseActivity {
    public HashMap viewCache;

    @Override
    public void back(View view) {
        // Posted first, so the request goes out before the activity finishes.
        requestPersonalInfo();
        super.back(view);
    }

    public final void requestPersonalInfo() {
        // Carries no payload; the event code alone tells subscribers to query personal
        // information.
        EventBus.getDefault().post(new CommonEvent(EventCode.CODE_QUERY_PERSONAL_INFORMATION, null, null));
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_message_new;
    }

    @Override
    public void initViews() {
        ImageView imageView = (ImageView) findCachedView(ViewIds.settingIcon);
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Starts MessageSettingActivity with no extras.
                    AnkoInternals.internalStartActivity(MessageNewActivity.this, MessageSettingActivity.class, new Pair[0]);
                }
            });
        }
    }

    @Override
    public void readIntentExtras() {
    }

    @Override
    public void setupAgentWeb() {
        TextView textView = (TextView) findCachedView(ViewIds.titleText);
        if (textView != null) {
            textView.setText("消息");
        }
        TextView textView2 = (TextView) findCachedView(ViewIds.rightText);
        if (textView2 != null) {
            textView2.setText("设置  ");
        }
        setupViewPager();
    }

    public final void setupViewPager() {
        UenViewPager uenViewPager = (UenViewPager) findCachedView(ViewIds.messageViewPager);
        if (uenViewPager != null) {
            // The adapter uses the support fragment manager, so the pages are fragments managed by
            // this activity.
            uenViewPager.setAdapter(new MessagePagerAdapter(getSupportFragmentManager()));
        }
        uenViewPager = (UenViewPager) findCachedView(ViewIds.messageViewPager);
        if (uenViewPager != null) {
            // Keeps up to two pages on each side of the current one alive instead of recreating
            // them on swipes.
            uenViewPager.setOffscreenPageLimit(2);
        }
        TabLayout tabLayout = (TabLayout) findCachedView(ViewIds.messageTabLayout);
        if (tabLayout != null) {
            // Must run after the adapter is set, because the tab layout builds its tabs from the
            // pager's adapter.
            tabLayout.setupWithViewPager((UenViewPager) findCachedView(ViewIds.messageViewPager));
        }
    }

    @Override
    public void onBackPressed() {
        requestPersonalInfo();
        super.onBackPressed();
    }

    /**
     * Same lazy id-to-view cache as the details screen, so missing views are looked up again on
     * each call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
