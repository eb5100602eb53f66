/*
 * Shows the same header and search as WhiteListActivity, but keeps its own cachedOrgId and puts
 * that id in the search event. The pager here is fixed and needs no count request.
 * TabSelectedListener writes each tab change to the shared AppConfig.selectedTab, so other code
 * can read the current tab.
 */
package com.talnevel.dgj.ui.whitelist

import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.widget.TextView
import com.talnevel.dgj.adapter.WhiteListDetailsPagerAdapter
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.util.common.ReflectUtil
import com.talnevel.dgj.widget.sortList.ClearEditText
import com.talnevel.sxzfzs.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip
import app.ui.attrs.ViewIds
import app.service.WhiteListApi
import app.service.WhiteListServiceImpl
import app.session.UserCache
import config.AppConfig

class WhiteListDetailsActivity : UenBaseActivity() {

    private var pagerAdapter: WhiteListDetailsPagerAdapter? = null

    private val partnerModel: WhiteListApi by lazy {
        WhiteListServiceImpl(this)
    }

    companion object {
        /**
         * This field is separate from WhiteListActivity.cachedOrgId, so a search here leaves that
         * one unchanged.
         */
        var cachedOrgId: String? = null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_white_list_details
    }

    /**
     * Uses the same name rules as WhiteListActivity. A userType other than "01" or "02" leaves the
     * name view untouched.
     */
    override fun readIntentExtras() {
        UserCache.INSTANCE.userInfo?.result?.let {
            var showName: String? = null
            //按用户类型和审核状态拼出显示名称
            when(it.userType) {
                "02" -> {
                    showName = if (it.checkStatus == "00") {
                        if (it.orgType == "02") {
                            it.orgName
                        } else {
                            it.userName + it.phoneNumber.substring(it.phoneNumber.length - 4)
                        }
                    } else {
                        "机构" + it.phoneNumber.substring(it.phoneNumber.length - 4)
                    }
                }
                "01" -> {
                    showName = it.userName + it.phoneNumber.substring(it.phoneNumber.length - 4)
                }
            }
            if (!TextUtils.isEmpty(showName)) {
                findViewById<TextView>(ViewIds.tvOrgName).text = showName
            }
            findViewById<TextView>(ViewIds.tvOrgNumber).text = it.orgCode
        }
    }

    override fun initViews() {
        findViewById<TextView>(ViewIds.tvSearch)?.setOnClickListener {
            var code = findViewById<ClearEditText>(ViewIds.etSearch)?.text?.trim()?.toString()?.replace(" ", "")
            cachedOrgId = if (!code.isNullOrEmpty()) {
                code
            } else {
                null
            }
            // The empty string and the filter go out with the code; the filter is null when the
            // box was blank.
            EventBus.getDefault().post(CommonEvent(EventCode.WHITE_LIST_COUNT, "", cachedOrgId))
        }
    }

    /**
     * 页面数据初始化方法
     */
    override fun setupAgentWeb() {
        setupViewPager()
    }

    fun setupViewPager() {
        pagerAdapter = WhiteListDetailsPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(ViewIds.viewPager)?.adapter = pagerAdapter
        // Keeps two pages on each side of the current one alive.
        findViewById<ViewPager>(ViewIds.viewPager)?.offscreenPageLimit = 2
        findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager((findViewById(ViewIds.viewPager)))
        // Margins are set after setupWithViewPager, once the tabs exist.
        ReflectUtil.setTabMargin(findViewById<TabLayout>(ViewIds.tabLayout), dip(20), dip(20))
        findViewById<TabLayout>(ViewIds.tabLayout)?.addOnTabSelectedListener(TabSelectedListener())
        // The tab shown first is selected before the listener is added, so it is recorded here.
        AppConfig.selectedTab = findViewById<TabLayout>(ViewIds.tabLayout)?.selectedTabPosition
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommonEvent) {
        // Other codes, including the WHITE_LIST_COUNT posted by the search, are ignored here.
        when(event.code) {
            EventCode.WHITE_LIST_FINISH -> {
                finish()
            }
            else -> {}
        }
    }
}
