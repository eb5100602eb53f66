/*
 * Shows the signed-in user's display name and org code. It fetches three counts for the user's
 * orgId and builds the tabbed pager from them. A search tap stores the cleaned text in the
 * companion cachedOrgId and posts WHITE_LIST_COUNT on EventBus. A WHITE_LIST_FINISH event closes
 * the screen.
 */
package com.talnevel.dgj.ui.whitelist

import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.widget.TextView
import android.widget.Toast
import com.talnevel.dgj.adapter.WhiteListPagerAdapter
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.entity.request.WhiteListCountRequest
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

class WhiteListActivity : UenBaseActivity() {
    private var pagerAdapter : WhiteListPagerAdapter? = null

    /**
     * The service is built on first use, which is the count request in loadWhiteListCounts.
     */
    private val partnerModel: WhiteListApi by lazy {
        WhiteListServiceImpl(this)
    }

    companion object {
        /**
         * A static field that outlives each activity instance. Null means no search filter.
         */
        var cachedOrgId: String? = null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_white_list
    }

    /**
     * The last four characters of phoneNumber are appended: userName "abc" with "13800005678"
     * gives "abc5678". Any other userType leaves showName null, so tvOrgName keeps its layout text
     * while tvOrgNumber is still set.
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
            // For example " a b c " becomes "abc": trim drops the ends and replace removes the
            // inner spaces.
            var code = findViewById<ClearEditText>(ViewIds.etSearch)?.text?.trim()?.toString()?.replace(" ", "")
            // Blank input clears any earlier filter instead of keeping it.
            cachedOrgId = if (!code.isNullOrEmpty()) {
                code
            } else {
                null
            }

            // Unlike the details screen, the event carries only the code, not the org id.
            EventBus.getDefault().post(CommonEvent(EventCode.WHITE_LIST_COUNT))
        }
    }

    override fun setupAgentWeb() {
        loadWhiteListCounts()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommonEvent) {
        when(event.code) {
            EventCode.WHITE_LIST_FINISH -> {
                finish()
            }
            else -> {}
        }
    }

    /**
     * Runs only after counts arrive, and each call builds a new adapter. A limit of 6 keeps up to
     * six pages on each side alive, so tab switches do not recreate them. Margins are set after
     * setupWithViewPager, which creates the tabs.
     */
    fun setupViewPager(auditCount: Int?, whiteListCount: Int?, noWhiteListCount: Int?) {
        pagerAdapter = WhiteListPagerAdapter(supportFragmentManager, auditCount, whiteListCount, noWhiteListCount)
        findViewById<ViewPager>(ViewIds.viewPager)?.adapter = pagerAdapter
        findViewById<ViewPager>(ViewIds.viewPager)?.offscreenPageLimit = 6
        findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager((findViewById(ViewIds.viewPager)))
        ReflectUtil.setTabMargin(findViewById<TabLayout>(ViewIds.tabLayout), dip(5), dip(5))
    }

    private fun loadWhiteListCounts() {
        UserCache.INSTANCE.userInfo?.result?.orgId?.let {
            val request = WhiteListCountRequest(it)
            // With no orgId nothing is requested and no pager appears. A null result also skips
            // the pager, and errors show their toString as a toast.
            partnerModel.getWhiteListCount(request) {
                //请求开始回调监听
                it.setStartListener {
                    showLoading("")
                }
                //成功数据回调监听
                it.setNextListener {
                    dismissLoading()
                    it.result?.let {
                        setupViewPager(it.auditCount, it.whiteListCount, it.noWhiteListCount)
                    }
                }
                //异常数据回调监听
                it.setErrorListener {
                    dismissLoading()
                    it?.let {
                        Toast.makeText(this@WhiteListActivity, it.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
