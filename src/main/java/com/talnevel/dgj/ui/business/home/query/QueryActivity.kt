/*
 * Shows a paged list of detail records in one of four modes chosen by the integer "type" intent
 * extra, and drives a QueryPresenter that answers through the QueryView callbacks. Modes 0 to 2
 * send a terminal or shop number, the chosen date and a list or cash-back type, and they load
 * nothing until a number has been entered and searched. Mode 3 loads by policy tab and a day/month
 * toggle instead. Every refresh, search, filter change and load-more goes through loadData, and
 * showQueryDetails either replaces or appends rows and keeps the returned page for the next
 * load-more.
 */
package com.talnevel.dgj.ui.business.home.query

import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talnevel.dgj.adapter.QueryDetailAdapter
import com.talnevel.dgj.entity.CommonFilterText
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.QueryCashBackRequest
import com.talnevel.dgj.entity.request.QueryOrgAwardRequest
import com.talnevel.dgj.entity.request.QueryProfitRequest
import com.talnevel.dgj.entity.request.QueryTradeRequest
import com.talnevel.dgj.entity.response.CashBackEarningTypeResponse
import com.talnevel.dgj.entity.response.QueryDetailResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.widget.sortList.ClearEditText
import com.talnevel.sxzfzs.R
import ui.commonfilter.CommonFilterDialog
import datepicker.DatePickerDialog2
import com.talnevel.dgj.util.DateUtils
import app.util.DimensionUtils
import app.ui.helpers.FeatureFlags
import app.ui.helpers.hasYxf
import app.ui.helpers.hide
import app.ui.helpers.setRightIcon
import app.ui.helpers.setTextColorRes
import app.ui.helpers.show
import app.earnings.FilterCashBackDialog
import config.PolicyCache
import app.query.QueryPresenter
import app.query.QueryView
import app.session.UserCache
import app.core.RequestMetaFactory
import java.util.Calendar
import java.util.Date

class QueryActivity : UenBaseActivity(), View.OnClickListener, QueryView {

    /**
     * Mode of the screen read from the intent; it picks the title, toolbar, adapter layout and
     * which presenter query loadData sends (0 trade, 1 profit, 2 cash back, 3 org award).
     */
    var type: Int = 0

    var adapter: QueryDetailAdapter? = null

    /**
     * Page info from the last response; null means no page is known, so load-more just stops the
     * footer, and a filter change clears it before reloading.
     */
    var page: ResponsePage? = null

    /**
     * terminalNo and shopNo are filled by the search button and never both set: a search clears
     * the one that queryType does not select.
     */
    var terminalNo: String? = null

    var shopNo: String? = null

    var orgId: String? = null

    var filterDialog: CommonFilterDialog? = null

    private var presenter: QueryPresenter? = null

    /**
     * Index 0 is a fixed entry with a null list type, so picking it sends no type filter;
     * initEarningTypes appends the real types after it.
     */
    var earningTypes: ArrayList<CashBackEarningTypeResponse> = arrayListOf(
            CashBackEarningTypeResponse(null, "全部", true))

    /**
     * Built lazily with a top offset of top bar height plus status bar height; initViews touches
     * it first when it sets the listener, so onDestroy normally finds it already built.
     */
    private val queryFilter by lazy {
        val size = DimensionUtils.getDimensionPixelSize(this, R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(this)
        FilterCashBackDialog(this, size)
    }
    /**
     * Empty until setupAgentWeb sets it to today through DateUtils.getDataYMD; the date picker
     * replaces it later.
     */
    var date: String = ""

    /**
     * 交易查询、分润查询所选的类型
     */
    var listType: String? = ""

    var cashBackType: String? = ""

    /**
     * 查询类型，机具号或者商户号
     */
    private var queryType: String = "terNo"

    /**
     * Only used in mode 3: toggled between "0" and "1" by the right toolbar button and sent as
     * dateType in the org award request.
     */
    private var dateType: String = "0"

    /**
     * 机构奖励政策ID
     */
    var policyId: String? = ""

    override fun getLayoutId(): Int{
        return R.layout.home_activity_detail_query
    }

    /**
     * type falls back to 0 when the extra is missing, and orgId comes from the cached user; a
     * blank orgId makes loadData stop every request.
     */
    override fun readIntentExtras(){

        intent?.let { intent ->
            type = intent.getIntExtra("type", 0)
        }

        orgId = UserCache.INSTANCE.userInfo?.result?.orgId
    }

    override fun initViews(){

        // 类型筛选 / 按日按月切换
        findViewById<TextView>(R.id.tvRight)?.setOnClickListener(this)

        // 搜索
        findViewById<TextView>(R.id.tvSearch)?.setOnClickListener(this)

        // 日期选择
        findViewById<TextView>(R.id.tvDate)?.setOnClickListener(this)

        // 筛选条件
        findViewById<TextView>(R.id.tvFilter)?.setOnClickListener(this)

        // 设置刷新事件
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
                .setOnRefreshListener(object : OnRefreshListener {

                    // Pull-to-refresh always asks for page 0, so showQueryDetails replaces the
                    // whole list.
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        loadData(0)
                    }

                })

        findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
                .setOnLoadMoreListener(object : OnLoadMoreListener {

                    override fun onLoadMore(refreshLayout: RefreshLayout) {

                        // Without a loaded page there is no total to compare against, so the
                        // footer is stopped and nothing is requested.
                        val currentPage = page
                        if (currentPage == null) {
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore()
                            return
                        }

                        val totalPages: Int = currentPage.totalPages!!
                        val pageNumber: Int = currentPage.pageNumber!!

                        // Page numbers start at 0, so the last page is totalPages - 1; with
                        // totalPages 3 and pageNumber 1 it loads page 2, and with pageNumber 2 the
                        // test 3 > 3 fails and loading stops.
                        if (totalPages > pageNumber + 1) {
                            loadData(currentPage.pageNumber!! + 1)
                        } else {
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore()
                        }
                    }
                })

        /**
         * 选择类型
         */
        queryFilter.setListener(object : FilterCashBackDialog.OnItemSelectedListener {
            // A non-negative index copies that entry's listType into cashBackType for modes other
            // than 0 and 1, and into listType for those two; the list is reloaded from page 0 even
            // when the index is -1.
            override fun onSelect(index: Int) {
                if (index > -1) {
                    if (type != 0 && type != 1) {
                        cashBackType = earningTypes[index].listType
                    } else {
                        listType = earningTypes[index].listType
                    }
                }

                page = null
                loadData(0)
            }
        })

        //设置TabLayout的OnTabSelectedListener
        findViewById<TabLayout>(R.id.mTabLayout)?.let {

            it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                // Tabs were added in the same order as the cached policy list, so the tab position
                // indexes straight into it; with an empty cache the selection is ignored.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val cacheList = PolicyCache.getPolicies()
                    if (cacheList.isNullOrEmpty()) {
                        return
                    }
                    val position = tab?.position ?: 0

                    policyId = PolicyCache.getPolicies()?.get(position)?.policyId

                    loadData(0)
                }
            })
        }


    }

    /**
     * Runs after type is known: the first when styles the toolbar, and the adapter is built before
     * the presenter so that results have somewhere to go.
     */
    override fun setupAgentWeb(){

        when (type) {
            0 -> {
                findViewById<TextView>(R.id.tvRight)
                        .setRightIcon(R.drawable.ic_filter)

            }
            1 -> {
                findViewById<TextView>(R.id.tvRight)
                        .setRightIcon(R.drawable.ic_filter)

            }

            2 -> {
                findViewById<TextView>(R.id.tvRight)
                        .setRightIcon(R.drawable.ic_filter)
            }

            // Mode 3 turns the right button into the day/month toggle and hides the search row,
            // since its request carries no terminal or shop number.
            3 -> {
                findViewById<TextView>(R.id.tvRight).apply {
                    text = "按月"
                    setTextColorRes(R.color.colorAccent)
                    setRightIcon(R.drawable.date_switch)
                }

                findViewById<LinearLayout>(R.id.rlSearch).hide()
            }

            else -> {
            }
        }

        setupAdapter()

        presenter = QueryPresenter(this, this)

        when (type) {
            0 -> {

                findViewById<TextView>(R.id.tvCenter).text = "交易查询"

                // Only modes 0 and 1 fill earningTypes; in the other modes the list keeps its
                // single entry, so showEarningTypePopup would show the no-type message.
                initEarningTypes()

                // 隐藏Tab
                findViewById<LinearLayout>(R.id.linTab).hide()
            }

            1 -> {
                findViewById<TextView>(R.id.tvCenter).text = "分润明细查询"

                initEarningTypes()

                // 隐藏Tab
                findViewById<LinearLayout>(R.id.linTab).hide()
            }

            2 -> {
                findViewById<TextView>(R.id.tvCenter).text = "返现明细查询"

                // 隐藏类型筛选和Tab
                findViewById<TextView>(R.id.tvRight).hide()
                findViewById<LinearLayout>(R.id.linTab).hide()
            }

            3 -> {
                findViewById<TextView>(R.id.tvCenter).text = "机构奖励明细查询"

                // 初始化一级Tab
                findViewById<LinearLayout>(R.id.linTab).show()

                // The first policy becomes the active one, and tabs scroll once there are more
                // than three; if the cache is empty no tabs are added and no first load is made.
                val cacheList = PolicyCache.getPolicies()
                if (!cacheList.isNullOrEmpty()) {
                    policyId = PolicyCache.getPolicies()?.get(0)?.policyId

                    if ((PolicyCache.getPolicies()?.size ?: 0) > 3) {
                        findViewById<TabLayout>(R.id.mTabLayout).setTabMode(TabLayout.MODE_SCROLLABLE)
                    }

                    PolicyCache.getPolicies()?.forEach { policy ->
                        findViewById<TabLayout>(R.id.mTabLayout).apply {

                            addTab(newTab().setText(policy.policyName))

                        }
                    }

                    // Mode 3 is the only mode that loads at once; modes 0 to 2 are stopped in
                    // loadData until a terminal or shop number is searched.
                    loadData(0)
                }
            }
        }

        val time = Date()
        date = DateUtils.getDataYMD(time)

        // The terminal/shop switch appears only when the feature flag is on and only in modes 0 to
        // 2; otherwise queryType stays "terNo".
        if (FeatureFlags.isTerminalFilterEnabled()) {
            if (type == 0 || type == 1 || type == 2) {
                findViewById<TextView>(R.id.tvFilter)?.apply {
                    show()
                    text = "按机具号"
                }
                findViewById<ClearEditText>(R.id.etTerminalNo)?.apply {
                    hint = "请输入完整机具号"
                }
            }
        }


    }


    override fun onClick(v: View?){

        // Matches the clicked view by reference against the views looked up by id.
        when (v) {
            findViewById<TextView>(R.id.tvSearch) -> {

                // The text in the shared input box goes to shopNo or terminalNo according to
                // queryType, and the other field is cleared so that only one is sent.
                if (queryType == "shopNo") {
                    terminalNo = null
                    shopNo = findViewById<ClearEditText>(R.id.etTerminalNo).text.toString().trim()
                } else {
                    shopNo = null
                    terminalNo = findViewById<ClearEditText>(R.id.etTerminalNo).text.toString().trim()
                }

                loadData(0)
            }

            findViewById<TextView>(R.id.tvRight) -> {

                // In mode 3 the button flips dateType and shows the other label, then reloads; in
                // other modes it opens the type popup.
                if (type == 3) {
                    if (dateType == "0") {
                        dateType = "1"

                        findViewById<TextView>(R.id.tvRight).text = "按日"
                    } else {
                        dateType = "0"

                        findViewById<TextView>(R.id.tvRight).text = "按月"
                    }
                    loadData(0)
                } else {
                    showEarningTypePopup()
                }

            }

            findViewById<TextView>(R.id.tvDate) -> {
                showDatePicker()
            }

            findViewById<TextView>(R.id.tvFilter) -> {
                showFilterDialog()
            }

            else -> {
            }
        }
    }

    /**
     * The dialog is made once and reused, while the items and the listener are set again on each
     * opening.
     */
    private fun showFilterDialog() {

        val items: ArrayList<CommonFilterText> = ArrayList()
        items.add(CommonFilterText("机具号", "#4A4A4A"))
        items.add(CommonFilterText("商户编号", "#4A4A4A"))
        items.add(CommonFilterText("取消", "#F78148"))

        if (filterDialog == null) {
            filterDialog = CommonFilterDialog(this)
        }
        filterDialog?.show()
        filterDialog?.updateTitle(false, "")
        filterDialog?.setCanceledOnTouchOutside(true)
        filterDialog?.setData(items)
        filterDialog?.setListener(object : CommonFilterDialog.OnItemSelectListener {
            override fun onItemSelected(item: CommonFilterText, position: Int) {
                // Matches on the item text, so the cancel entry falls through and changes nothing;
                // a choice only switches the label, hint and queryType, and the next search uses
                // it.
                when (item.text) {
                    "机具号" -> {
                        findViewById<TextView>(R.id.tvFilter)?.text = "按机具号"
                        findViewById<ClearEditText>(R.id.etTerminalNo)?.hint = "请输入完整机具号"
                        queryType = "terNo"
                    }

                    "商户编号" -> {
                        findViewById<TextView>(R.id.tvFilter)?.text = "按商户编号"
                        findViewById<ClearEditText>(R.id.etTerminalNo)?.hint = "请输入完整商户编号"
                        queryType = "shopNo"
                    }
                }
            }

        })

        filterDialog?.show()

    }

    private fun showDatePicker(){

        // The range runs from five months ago to today, with today selected first.
        val dateFrom = getMonthDate(0)
        val dateTo = getMonthDate(1)

        DatePickerDialog2(this).apply {

            show()

            setCancelButton("取消", null)
            setConfirmButton("确定", object : DatePickerDialog2.OnDateConfirmListener {
                override fun onDateConfirm(v: View, date: Date, positionId: Int): Boolean {

                    // Only position 2 is handled: it stores the picked date in the activity field,
                    // clears the page and reloads from page 0.
                    when (positionId) {
                        2 -> {
                            this@QueryActivity.date = DateUtils.getDataYMD(date)

                            page = null
                            loadData(0)
                        }
                    }

                    return false
                }
            })
            // 可选日期范围
            setDateRange(dateFrom, dateTo, true)
            //设置面板模式
            setMode(2)
            setSelectedDate(dateTo)

            show()
        }
    }

    fun showEarningTypePopup(){
        // A size of 1 means only the fixed entry at index 0 exists, so there is nothing to choose.
        if (earningTypes.size <= 1) {
            Toast.makeText(this, "未获取到账单类型信息", Toast.LENGTH_SHORT).show()

            return
        }

        queryFilter.setData(earningTypes)
        queryFilter.showPopup(findViewById<ImageView>(R.id.ivRight))
    }

    override fun onDestroy(){
        super.onDestroy()

        queryFilter.dismissPopup()
    }

    /**
     * pos 0 gives now minus five months (for example, March gives the previous October); pos 1 and
     * any other value give the current time.
     */
    fun getMonthDate(pos: Int): Date {

        var calendar = Calendar.getInstance()
        val now = Date()

        when (pos) {
            0 -> {
                calendar.time = now
                calendar.add(Calendar.MONTH, -5)
            }

            1 -> {
                calendar = Calendar.getInstance()
                calendar.time = now
                calendar.add(Calendar.MONTH, 0)
            }

            else -> {
            }
        }

        return calendar.time
    }

    /**
     * A running refresh is stopped as a refresh and anything else as a load-more, so the pull
     * indicator that started the request is the one closed.
     */
    override fun onQueryFailed(){
        // 结束刷新或加载
        val isLoadMore = findViewById<SmartRefreshLayout>(R.id.refreshLayout).isRefreshing

        if (isLoadMore) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
        }
    }

    fun setupAdapter(){
        findViewById<RecyclerView>(R.id.rvList)?.apply {
            layoutManager = LinearLayoutManager(this@QueryActivity)
        }

        // The adapter starts empty and is given the mode so that it can lay out rows for it; the
        // empty view is attached to the list's parent.
        adapter = QueryDetailAdapter(ArrayList(), type).apply {

            setEmptyView(R.layout.common_view_empty, findViewById<RecyclerView>(R.id.rvList)?.parent as ViewGroup?)
        }

        findViewById<RecyclerView>(R.id.rvList)?.apply {
            adapter = this@QueryActivity.adapter
        }

    }

    /**
     * Entries are appended to the list, so calling this again would add duplicates; the one at
     * code "10" is added first, and only when hasYxf() is true.
     */
    fun initEarningTypes(){
        val all = CashBackEarningTypeResponse("30", "刷卡T0", false)
        val credit = CashBackEarningTypeResponse("20", "刷卡T1", false)
        val phone = CashBackEarningTypeResponse("33", "手机pay", false)
        val wechat = CashBackEarningTypeResponse("40", "微信", false)
        val alipay = CashBackEarningTypeResponse("50", "支付宝", false)
        val unionPay = CashBackEarningTypeResponse("90", "银联", false)

        if (hasYxf()) {
            val online = CashBackEarningTypeResponse("10", "优选付", false)
            earningTypes.add(online)
        }

        earningTypes.add(all)
        earningTypes.add(credit)
        earningTypes.add(phone)
        earningTypes.add(wechat)
        earningTypes.add(alipay)
        earningTypes.add(unionPay)

    }

    /**
     * 查询明细
     *
     * @param pageIndex Int
     */
    fun loadData(pageIndex: Int){

        // Without an org the request cannot be built, so the spinner is stopped in the same way as
        // in onQueryFailed and nothing is sent.
        if (orgId.isNullOrBlank()) {

            val isLoadMore = findViewById<SmartRefreshLayout>(R.id.refreshLayout).isRefreshing

            if (isLoadMore) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            } else {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
            }
            return
        }

        // In modes 0 to 2 an empty terminal number blocks the load while terminal search is
        // active, and an empty shop number blocks it in shop mode; both stop the spinner through
        // onQueryFailed.
        if (type != 3 && TextUtils.isEmpty(terminalNo) && queryType == "terNo") {
            Toast.makeText(this, "请先填写机具号", Toast.LENGTH_SHORT).show()
            onQueryFailed()
            return
        }

        if (queryType == "shopNo" && TextUtils.isEmpty(shopNo)) {
            Toast.makeText(this, "请先填写商户编号", Toast.LENGTH_SHORT).show()
            onQueryFailed()
            return
        }

        when (type) {

            0 -> {

                // Every request asks for 25 rows of the given page; modes 0 to 2 send the terminal
                // or shop number, orgId and date plus their own type field.
                presenter?.queryTrade(

                    QueryTradeRequest(

                            terminalNo = terminalNo,
                            shopNo = shopNo,
                            orgId = orgId!!,
                            date = date,
                            listType = listType),

                    RequestPage(pageIndex, 25))
            }

            1 -> {

                presenter?.queryProfit(

                    QueryProfitRequest(
                            terminalNo = terminalNo,
                            shopNo = shopNo,
                            orgId = orgId!!,
                            listType = listType,
                            date = date),

                    RequestPage(pageIndex, 25))
            }
            2 -> {

                presenter?.queryCashBack(

                    QueryCashBackRequest(

                            terminalNo = terminalNo,
                            shopNo = shopNo,
                            orgId = orgId!!,
                            date = date,
                            cashBackType = cashBackType),

                    RequestPage(pageIndex, 25))
            }


            3 -> {

                // The org award request carries only orgId, dateType and the selected tab's
                // policyId.
                presenter?.queryOrgAward(

                    QueryOrgAwardRequest(

                            orgId = orgId,
                            dateType = dateType,
                            policyId = policyId),

                    RequestPage(pageIndex, 25))
            }

            else -> {
            }
        }
    }

    override fun showMessage(message: String?){
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Stops the indicator first, then, outside mode 3, shows the date that was queried.
     */
    override fun showQueryDetails(response: CommonResponse<List<QueryDetailResponse>?>?){

        // 结束刷新或加载
        val isLoadMore = findViewById<SmartRefreshLayout>(R.id.refreshLayout).isRefreshing

        if (isLoadMore) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
        }

        if (type != 3) {
            // 按时间查询
            findViewById<TextView>(R.id.tvDate)?.apply {
                show()
                text = date
            }
        }

        response?.let {

            page = it.page

            val list = it.result

            // Page 0 replaces the rows, so a refresh or new filter starts clean; later pages are
            // appended, and an empty later page leaves the list as it was, although page has
            // already been updated.
            if (page?.pageNumber == 0) {
                adapter?.setNewData(list)
            } else {
                if (list.isNullOrEmpty()) {
                    return
                }
                adapter?.addData(list as ArrayList<QueryDetailResponse>)
            }
        }
    }

    /**
     * Passes an empty message to the base loading dialog.
     */
    override fun showLoading(){
        showLoading("")
    }

    override fun hideLoading(){
        dismissLoading()
    }

    companion object

}
