/*
 * Shows a performance summary and a paged ranking list, either for an organization
 * (performanceType 0) or for its shops (any other value). readIntentExtras supplies the mode and
 * orgId. initViews wires the tab clicks, pull-to-refresh and load-more, and the pager dots.
 * setupAgentWeb then builds the pager, the presenter and the list adapter, and starts loadSummary
 * and loadList. The presenter answers through the show* callbacks: summaries are posted on
 * EventBus, and list pages fill the adapter. pageIndex and page are shared by refresh, load-more
 * and the three filter dialogs, and every filter change resets to page 0 before reloading.
 */
package com.talnevel.dgj.ui.performance

import android.graphics.Color
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.adapter.PerformanceAdapter
import com.talnevel.dgj.adapter.PerformanceOrgListAdapter
import com.talnevel.dgj.adapter.PerformanceShopListAdapter
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.CommonFilterText
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.entity.request.OrgPerformanceListWithBusinessTypeRequest
import com.talnevel.dgj.entity.request.OrgPerformanceWithBusinessTypeRequest
import com.talnevel.dgj.entity.request.ShopPerformanceListRequest
import com.talnevel.dgj.entity.request.ShopPerformanceRequest
import com.talnevel.dgj.entity.response.OrgPerformanceItemResponse
import com.talnevel.dgj.entity.response.OrgPerformanceResponse
import com.talnevel.dgj.entity.response.ShopPerformanceItemResponse
import com.talnevel.dgj.entity.response.ShopPerformanceResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import ui.commonfilter.CommonFilterDialog
import app.core.PosStatusPrefs
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import performance.OrgShopPerformancePresenter
import performance.PerformanceListView

class PerformanceTotalActivity : UenBaseActivity(), View.OnClickListener, PerformanceListView {

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.performance_activity_total
    }

    private var performanceType: Int = 0
    private var orgId: String? = null
    private fun setTabTexts(type: String, rank: String) {
        findViewById<TextView>(R.id.tv_performance_total_type)?.text = type
        findViewById<TextView>(R.id.tv_performance_total_rank)?.text = rank
    }

    override fun readIntentExtras() {
        val intent = intent

        if (intent != null) {

            // Defaults to 0, the organization mode, when the extra is missing.
            performanceType = intent.getIntExtra("performanceType", 0)
            // Can be null; then no summary, list or detail request is made, because every use goes
            // through orgId?.apply.
            orgId = intent.getStringExtra("orgId")

        }

    }

    override fun initViews() {

        // The three page-indicator dots; elements stay null if an id is not found, so every access
        // below uses ?. calls.
        val dotList: ArrayList<ImageView?> = ArrayList()

        dotList.add(findViewById(R.id.iv_frgt_recharge_detail_scan_dot1))
        dotList.add(findViewById(R.id.iv_frgt_recharge_detail_scan_dot2))
        dotList.add(findViewById(R.id.iv_frgt_recharge_detail_scan_dot3))

        // The first dot starts highlighted to match the pager's initial page.
        dotIndex = 0
        dotList[0]?.setImageResource(R.drawable.shape_dot_choose)




        findViewById<TextView>(R.id.tv_performance_total_type)?.setOnClickListener(this@PerformanceTotalActivity)
        findViewById<TextView>(R.id.tv_performance_total_rank)?.setOnClickListener(this@PerformanceTotalActivity)
        findViewById<TextView>(R.id.tv_performance_total_detail)?.setOnClickListener(this@PerformanceTotalActivity)

        // Pull-to-refresh always restarts from the first page; showXxxItems then replaces the
        // adapter data instead of appending.
        findViewById<SmartRefreshLayout>(R.id.performance_total_refresh)?.setOnRefreshListener {
            pageIndex = 0
            loadList()
        }

        findViewById<SmartRefreshLayout>(R.id.performance_total_refresh)?.setOnLoadMoreListener {
            // page is null until the first list response arrives, so load-more is closed at once
            // without a request.
            if (page == null) {
                findViewById<SmartRefreshLayout>(R.id.performance_total_refresh)?.finishLoadMore()

            } else {
                // load the next page only while the server reports more pages
                if (page?.totalPages!! > page?.pageNumber!!) {
                    // For example, totalPages 3 and pageNumber 1 request the next page, while
                    // totalPages 3 and pageNumber 3 just finish loading. If that request comes
                    // back empty, the empty callback decrements pageIndex again.
                    pageIndex++
                    loadList()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.performance_total_refresh)?.finishLoadMore()
                }
            }
        }

        findViewById<ImageView>(R.id.iv_performance_total_bg)?.setBackgroundResource(R.drawable.image_performance_orange)


        findViewById<ViewPager>(R.id.vp_performance_total)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // Highlights only the dot whose index equals the selected page and clears all others.
            override fun onPageSelected(position: Int) {

                for (i in dotList.indices) {
                    if (position == i) {
                        dotList[i]?.setImageResource(R.drawable.shape_dot_choose)
                    } else {
                        dotList[i]?.setImageResource(R.drawable.shape_dot_notchoose)
                    }
                }
            }

        })

        orgAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val data = adapter?.data?.get(position) as OrgPerformanceItemResponse
                // Opens the organization detail for the tapped row, passing its name and id.
                this@PerformanceTotalActivity.startActivity<PerformanceOrgDetailActivity>("orgName" to data.orgName, "orgId" to data.orgId)
            }

        })

        shopAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val data = adapter?.data?.get(position) as ShopPerformanceItemResponse
                // detailFrom 4 marks a shop row; the activity's own orgId goes along with the
                // shop's id and name.
                this@PerformanceTotalActivity.startActivity<PerformanceDetailActivity>("detailFrom" to 4,
                        "orgId" to orgId, "shopId" to data.shopId, "name" to data.shopName)
            }

        })

    }

    private var filterDialog: CommonFilterDialog? = null

    override fun setupAgentWeb() {
        // One dialog instance is shared by the type, deposit and rank filters, and each show call
        // replaces its data and listener.
        filterDialog = CommonFilterDialog(this)
        if (performanceType == 0) {
            // The pager adapter receives 0 or 1 to match the mode, so any performanceType other
            // than 0 maps to 1.
            findViewById<ViewPager>(R.id.vp_performance_total)?.adapter = PerformanceAdapter(supportFragmentManager, 0)
        } else {
            findViewById<ViewPager>(R.id.vp_performance_total)?.adapter = PerformanceAdapter(supportFragmentManager, 1)
        }

        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on swipe.
        findViewById<ViewPager>(R.id.vp_performance_total)?.offscreenPageLimit = 3

        presenter = OrgShopPerformancePresenter(this, this)

        findViewById<RecyclerView>(R.id.list_performance_total)?.layoutManager = LinearLayoutManager(this)

        if (performanceType == 0) {
            findViewById<TextView>(R.id.tv_performance_total_detail)?.text = "详情查询"
            findViewById<TextView>(R.id.tv_performance_total_detail)?.setTextColor(Color.parseColor("#6392FE"))


            orgAdapter = PerformanceOrgListAdapter(arrayListOf())

            // The empty view is placed in the RecyclerView's parent and shows while the adapter
            // has no rows.
            orgAdapter?.setEmptyView(R.layout.common_view_empty, findViewById<RecyclerView>(R.id.list_performance_total)
                    ?.parent as ViewGroup?)

            findViewById<RecyclerView>(R.id.list_performance_total)?.adapter = orgAdapter

            findViewById<TextView>(R.id.tv_frg_merinfo_title)?.text = "我的团队业绩总览"

            // Tabs show the default labels "全部" and the transaction-amount rank until a filter is
            // picked.
            setTabTexts(type = typeLabel, rank = rankLabel)

        } else {
            findViewById<TextView>(R.id.tv_performance_total_detail)?.text = "详情查询"
            findViewById<TextView>(R.id.tv_performance_total_detail)?.setTextColor(Color.parseColor("#6392FE"))


            shopAdapter = PerformanceShopListAdapter(arrayListOf())

            shopAdapter?.setEmptyView(R.layout.common_view_empty, findViewById<RecyclerView>(R.id.list_performance_total)
                    ?.parent as ViewGroup?)

            findViewById<RecyclerView>(R.id.list_performance_total)?.adapter = shopAdapter

            findViewById<TextView>(R.id.tv_frg_merinfo_title)?.text = "直属商户业绩总览"

            setTabTexts(type = typeLabel, rank = rankLabel)
        }

        // Summary and first list page are requested together; their results come back through
        // separate callbacks.
        loadSummary()
        loadList()

    }

    private var presenter: OrgShopPerformancePresenter? = null

    private fun loadSummary() {
        if (performanceType == 0) {
            orgId?.apply {
                // The summary always sends orgType "00"; the orgType chosen in the type filter
                // only affects the list request.
                presenter?.loadOrgPerformance(OrgPerformanceWithBusinessTypeRequest(orgId = this,
                        orgType = "00", deviceNo = PosStatusPrefs.getStatus()))
            }
        } else {
            orgId?.apply {
                // In shop mode the intent's orgId is sent as agentId.
                presenter?.loadShopPerformance(ShopPerformanceRequest(agentId = this, deviceNo = PosStatusPrefs.getStatus()))

            }
        }

    }

    private var shopAdapter: PerformanceShopListAdapter? = null
    private var orgAdapter: PerformanceOrgListAdapter? = null
    /**
     * Zero-based page requested next; incremented by load-more and rolled back when that page
     * comes back empty.
     */
    private var pageIndex: Int = 0
    /**
     * Last paging info from the server; load-more compares its totalPages and pageNumber.
     */
    private var page: ResponsePage? = null

    /**
     * Both stay null until chosen in a filter, and the shop list request then sends them as null.
     */
    private var rankFlag: String? = null
    private var depositFlag: String? = null

    private var dotIndex: Int = 0
    /**
     * Shared by the type filter and the deposit filter, whichever mode is active.
     */
    private var typeLabel: String = "全部"
    private var rankLabel: String = "昨日排名：按交易额"
    private var orgType: String = "" //机构类型,01-直营,02-机构
    private var businessType: String = "01" //业务类型,01-交易额,02-贡献收益(默认交易额)


    override fun showOrgPerformance(response: OrgPerformanceResponse?) {

        response?.apply {

            // Forwards the whole summary under CODE_PERFORMANCE_ORG to any EventBus subscriber for
            // that code.
            EventBus.getDefault().post(CommonEvent(EventCode.CODE_PERFORMANCE_ORG, "", this))

        }

    }

    override fun showShopPerformance(response: ShopPerformanceResponse?) {


        response?.apply {
            // Same as the organization summary, but posted under CODE_PERFORMANCE_SHOP.
            EventBus.getDefault().post(CommonEvent(EventCode.CODE_PERFORMANCE_SHOP, "", this))
        }
    }

    override fun showOrgPerformanceEmpty() {
        // On the first page the refresh is finished as failed; on a later page load-more is failed
        // and pageIndex is rolled back so the same page is asked for again.
        if (pageIndex == 0) {

            findViewById<SmartRefreshLayout>(R.id.performance_total_refresh)?.finishRefresh(false)

        } else {
            findViewById<SmartRefreshLayout>(R.id.performance_total_refresh)?.finishLoadMore(false)
            pageIndex--

        }

    }

    override fun showOrgPerformanceItems(data: CommonResponse<List<OrgPerformanceItemResponse>>) {
        if (pageIndex == 0) {

            findViewById<SmartRefreshLayout>(R.id.performance_total_refresh)?.finishRefresh()

        } else {
            findViewById<SmartRefreshLayout>(R.id.performance_total_refresh)?.finishLoadMore()

        }

        // Stored before the data is applied so the next load-more sees the latest totalPages and
        // pageNumber.
        page = data.page

        if (pageIndex == 0) {
            // Page 0 replaces all rows, while later pages append; the cast requires the result
            // list to be an ArrayList.
            orgAdapter?.setNewData(data.result)
        } else {
            (data.result as ArrayList<OrgPerformanceItemResponse>?)?.let { orgAdapter?.addData(it) }
        }
    }

    override fun onClick(v: View?) {
        // Matches by view identity against the three tab views looked up again on each click.
        if (v == findViewById<TextView>(R.id.tv_performance_total_type)) {
            if (performanceType == 0) {
                // The left tab filters by organization type in organization mode and by deposit in
                // shop mode.
                showTypeFilter()
            } else {
                showDepositFilter()
            }
        } else if (v == findViewById<TextView>(R.id.tv_performance_total_rank)) {
            showRankFilter()
        } else if (v == findViewById<TextView>(R.id.tv_performance_total_detail)) {
            if (performanceType == 0) {
                orgId?.apply {

                    // detailFrom 1 opens the organization detail query; shop mode below uses 2.
                    this@PerformanceTotalActivity.startActivity<PerformanceDetailActivity>("detailFrom" to 1,
                            "orgId" to this)
                }

            } else {
                orgId?.apply {
                    this@PerformanceTotalActivity.startActivity<PerformanceDetailActivity>("detailFrom" to 2,
                            "orgId" to this)

                }

            }
        }
    }

    override fun showShopPerformanceEmpty() {
        // Unlike the organization variant, an empty first page finishes the refresh as successful;
        // only an empty later page marks load-more as failed and rolls pageIndex back.
        if (pageIndex == 0) {
            findViewById<SmartRefreshLayout>(R.id.performance_total_refresh)?.finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.performance_total_refresh)?.finishLoadMore(false)
            pageIndex--
        }

    }

    override fun showShopPerformanceItems(data: CommonResponse<List<ShopPerformanceItemResponse>>) {
        if (pageIndex == 0) {

            findViewById<SmartRefreshLayout>(R.id.performance_total_refresh)?.finishRefresh()

        } else {
            findViewById<SmartRefreshLayout>(R.id.performance_total_refresh)?.finishLoadMore()

        }

        page = data.page

        if (pageIndex == 0) {
            // Same replace-or-append rule as the organization list.
            shopAdapter?.setNewData(data.result)
        } else {
            (data.result as ArrayList<ShopPerformanceItemResponse>?)?.let { shopAdapter?.addData(it) }
        }
    }

    override fun showLoading() {
        // Shows the loading indicator with an empty message.
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showMessage(message: String?) {
        // A null message shows nothing.
        message?.apply {

            val toast = Toast.makeText(this@PerformanceTotalActivity, this, Toast.LENGTH_SHORT)
            toast.show()

        }

    }

    private fun loadList() {

        if (performanceType == 0) {
            orgId?.apply {

                // Pages hold 10 rows; the organization list is filtered by orgType and
                // businessType, both set by the filters.
                presenter?.loadOrgPerformanceList(OrgPerformanceListWithBusinessTypeRequest(orgId = this,
                        orgType = orgType, businessType = businessType,
                        deviceNo = PosStatusPrefs.getStatus()), RequestPage(pageIndex, 10))
            }

        } else {
            orgId?.apply {
                // The shop list is filtered by rankFlag and depositFlag instead.
                presenter?.loadShopPerformanceList(ShopPerformanceListRequest(agentId = this,
                        deviceNo = PosStatusPrefs.getStatus(), rankFlag = rankFlag, depositFlag = depositFlag),
                        RequestPage(pageIndex, 10))
            }

        }
    }

    private fun showTypeFilter() {
        // The last entry "取消" gets its own color and changes no filter state.
        val mlList = arrayListOf(CommonFilterText("全部"), CommonFilterText("机构"), CommonFilterText("直营"), CommonFilterText("取消", "#F78148"))

        filterDialog?.show()
        filterDialog?.updateTitle(false, "")
        filterDialog?.setData(mlList)
        filterDialog?.setCanceledOnTouchOutside(true)
        filterDialog?.setListener(object : CommonFilterDialog.OnItemSelectListener {
            override fun onItemSelected(item: CommonFilterText, position: Int) {
                // For example, picking "机构" sets orgType "02", the tab shows "机构", and the list
                // reloads from page 0 with that type. "全部" clears orgType to an empty string.
                when (item.text) {
                    "全部" -> {
                        typeLabel = "全部"
                        orgType = ""
                    }

                    "机构" -> {
                        typeLabel = "机构"
                        orgType = "02"
                    }

                    "直营" -> {
                        typeLabel = "直营"
                        orgType = "01"

                    }

                    "取消" -> {

                    }
                }

                // Runs for every choice, including "取消", so even a cancel redraws the tabs and
                // reloads from page 0.
                setTabTexts(type = typeLabel, rank = rankLabel)

                pageIndex = 0
                loadList()
            }
        })
        filterDialog?.show()
    }

    private fun showDepositFilter() {
        val mlList = arrayListOf(CommonFilterText("全部"), CommonFilterText("有押金"), CommonFilterText("无押金"), CommonFilterText("取消", "#F78148"))

        filterDialog?.show()
        filterDialog?.updateTitle(false, "")
        filterDialog?.setData(mlList)
        filterDialog?.setCanceledOnTouchOutside(true)
        filterDialog?.setListener(object : CommonFilterDialog.OnItemSelectListener {
            override fun onItemSelected(item: CommonFilterText, position: Int) {
                // "无押金" maps to depositFlag "0", "有押金" to "1", and "全部" to null.
                when (item.text) {
                    "全部" -> {
                        typeLabel = "全部"
                        depositFlag = null
                    }

                    "无押金" -> {
                        typeLabel = "无押金"
                        depositFlag = "0"
                    }

                    "有押金" -> {
                        typeLabel = "有押金"
                        depositFlag = "1"
                    }

                    "取消" -> {

                    }
                }

                // The tab label reuses typeLabel, so the deposit choice replaces whatever the type
                // filter had set.
                setTabTexts(type = typeLabel, rank = rankLabel)


                pageIndex = 0
                loadList()
            }
        })
        filterDialog?.show()
    }

    private fun showRankFilter() {
        val mlList = arrayListOf(CommonFilterText("按交易额"), CommonFilterText("按贡献收益"), CommonFilterText("取消", "#F78148"))

        filterDialog?.show()
        filterDialog?.updateTitle(false, "")
        filterDialog?.setData(mlList)
        filterDialog?.setCanceledOnTouchOutside(true)
        filterDialog?.setListener(object : CommonFilterDialog.OnItemSelectListener {
            override fun onItemSelected(item: CommonFilterText, position: Int) {
                // Each choice sets both rankFlag and businessType so the same dialog works in
                // either mode. For example, "按贡献收益" gives rankFlag "1" for the shop list and
                // businessType "02" for the organization list.
                when (item.text) {
                    "按交易额" -> {
                        rankLabel = "昨日排名：按交易额"

                        rankFlag = "0"
                        businessType = "01"

                    }

                    "按贡献收益" -> {
                        rankLabel = "昨日排名：按贡献收益"

                        rankFlag = "1"
                        businessType = "02"
                    }

                    "取消" -> {

                    }
                }

                // Like the other filters, a "取消" pick still falls through to the label update and
                // the reload from page 0.
                setTabTexts(type = typeLabel, rank = rankLabel)

                pageIndex = 0
                loadList()
            }
        })
        filterDialog?.show()
    }

}
