/*
 * Each newly selected tab's position is written to the shared AppConfig.selectedTab and the event
 * is logged. Reselection and unselection do nothing.
 */
package com.talnevel.dgj.ui.whitelist

import android.support.design.widget.TabLayout
import config.AppConfig
import logging.Logger

class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        //用于记录点击的Tab
        AppConfig.selectedTab = tab?.position
        Logger.log("WhiteListActivity", "onTabSelected:")
    }
}
