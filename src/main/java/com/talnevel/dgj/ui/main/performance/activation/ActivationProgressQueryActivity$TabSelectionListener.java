/*
 * Forwards tab selections to the default EventBus as an ACTIVATION_TAB_UPDATE event carrying the
 * position under "TabPosition". The unselect and reselect callbacks only check that the tab is
 * non-null.
 */
package com.talnevel.dgj.ui.main.performance.activation;

import android.support.design.widget.TabLayout;

import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.eventbus.CommonEvent;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
public final class ActivationProgressQueryActivity$TabSelectionListener implements TabLayout.OnTabSelectedListener {
    // posts the tab's position so the pages can update
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");
        // The position is boxed to Integer for the event payload; for example, picking the second
        // tab posts 1.
        EventBus.getDefault().post(new CommonEvent(EventCode.ACTIVATION_TAB_UPDATE, "TabPosition", Integer.valueOf(tab.getPosition())));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");
    }
}
