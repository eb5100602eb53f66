/*
 * Shows a month's bill list with income and expense totals, filtered by month and bill type, and
 * pages it in as the user scrolls. Each load has two steps: requestDayBookStatus asks the
 * presenter for the month totals, and showDayBookStatus then starts the first page through
 * fetchDayBookPage(0). The presenter reports back through the DayBookView callbacks, which fill
 * the adapter and end the refresh or load-more animation. The month, bill type and last page reply
 * are shared state, and changing the month or type clears the page reply before loading again. A
 * sticky month header over the list is fed from the presenter's month items, which are kept in the
 * same order as the adapter's month head positions.
 */
package com.talnevel.dgj.ui.business.wallet.daybook

import com.scwang.smartrefresh.layout.api.RefreshLayout
import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.daybook.DayBookPresenter
import app.daybook.DayBookView
import app.daybook.FilterBillListDialog
import item.DayBookMultipleItem
import logging.Logger
import app.session.UserCache.INSTANCE as UserCache
import app.core.AmountFormatter.INSTANCE as AmountFormatter
import app.core.RequestMetaFactory.INSTANCE as RequestMetaFactory
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.ui.attrs.ViewIds
import app.ui.helpers.getDrawable2
import app.ui.helpers.hide
import app.ui.helpers.setDrawableEnd
import app.ui.helpers.show
import app.ui.helpers.takeColor
import utils.formatMonth
import datepicker.DatePickerDialog2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.adapter.DayBookAdapter
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.BillTypeListRequest
import com.talnevel.dgj.entity.request.DayBookItemRequest
import com.talnevel.dgj.entity.request.DayBookStatusRequest
import com.talnevel.dgj.entity.response.BillTypeListResponse
import com.talnevel.dgj.entity.response.DayBookMonthResponse
import com.talnevel.dgj.entity.response.DayBookStatusResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import org.jetbrains.anko.dimen
import org.jetbrains.anko.startActivity
import java.util.Calendar
import java.util.Date

/**
 * @description：账单查询首页
 * 支持按月份、账单类型筛选账单信息
 */
class DayBookActivity : UenBaseActivity(), DayBookView {

    /**
     * The dialog's offset is the top bar height plus the status bar height, so it opens just under
     * the title bar.
     */
    private val billFilter by lazy {
        val barHeight = dimen(R.dimen.height_top_bar)
        val statusBarHeight = RequestMetaFactory.getStatusBarHeight(this)
        FilterBillListDialog(this, barHeight + statusBarHeight)
    }

    private var presenter: DayBookPresenter? = null //presenter
    private var adapter: DayBookAdapter? = null //adapter
    /**
     * The last page reply; null means no page is loaded yet, and load-more then stops at once.
     */
    private var responsePage: ResponsePage? = null //分页response
    /**
     * Never reassigned here, so it stays 0: a page number equal to it is a fresh first load, and
     * any other number is a load-more.
     */
    private var refreshMode = 0 //首次加载标志

    private var tabLayout: String? = null //页面来源参数
    private var orgId: String? = null //机构Id
    private var billType: String? = null //账单类型
    private var headList = arrayListOf<DayBookMultipleItem>() //月份标题列表
    /**
     * Month sent with every request; a day part "-01" is added to it when a request is built.
     */
    private var currentMonth: String = formatMonth(Date(System.currentTimeMillis())) //当前月份
    /**
     * Index 0 is the "全部" entry with a null bill type, so picking it clears the filter; types from
     * the server are appended after it.
     */
    private var billTypes = arrayListOf<BillTypeListResponse>(
            BillTypeListResponse(null, "全部", true)) //账单类型列表

    /**
     * Filled lazily by getView.
     */
    private var viewCache: HashMap<Int, View?>? = null //控件缓存


    companion object {}

    override fun getLayoutId(): Int = R.layout.wallet_activity_daybook


    /**
     * 读取机构Id及Intent数据
     */
    override fun readIntentExtras() {
        // orgId stays null if no user info is cached.
        UserCache.getUserInfo()?.result?.orgId?.let {
            orgId = it
        }
        tabLayout = intent.getStringExtra("tablayout")
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        getView<RecyclerView>(ViewIds.recyclerView)?.layoutManager =
                LinearLayoutManager(this)
        val dayBookAdapter = DayBookAdapter(arrayListOf(), tabLayout)
        adapter = dayBookAdapter
        // The empty view is attached to the RecyclerView's parent, so it shows when the adapter
        // has no items.
        dayBookAdapter.setEmptyView(R.layout.common_view_empty, getView<RecyclerView>(ViewIds.recyclerView)?.parent as ViewGroup?)
        getView<RecyclerView>(ViewIds.recyclerView)?.adapter = adapter
    }

    /**
     * 初始化数据，配置必要的数据来源和页面的展示
     */
    override fun setupAgentWeb() {
        getView<TextView>(ViewIds.tvCenter).text = "账单"
        getView<TextView>(ViewIds.tvRight).text = "筛选"
        getView<TextView>(ViewIds.tvRight).setDrawableEnd(getDrawable2(R.drawable.ic_filter))
        getView<TextView>(ViewIds.tvRight).compoundDrawablePadding = 10
        getView<TextView>(ViewIds.tvRight).setTextColor(takeColor(R.color.colorAccent))

        // Has to exist before the two requests below, because both call the presenter through a
        // safe call and do nothing while it is null.
        presenter = DayBookPresenter(this, this)

        initRecyclerView()
        requestDayBookStatus()
        requestBillTypes()
    }

    /**
     * 设置页面控件的监听及刷新方式等
     */
    override fun initViews() {
        getView<TextView>(ViewIds.tvRight).setOnClickListener { showBillFilter() }
        getView<TextView>(ViewIds.tvDayBookMonth)?.setOnClickListener { showDatePicker() }

        billFilter.setOnItemSelectListener(object : FilterBillListDialog.OnItemSelectListener {
            override fun onSelected(position: Int) {
                // A negative position is treated as no choice, and the current filter stays.
                if (position > -1) {
                    billType = billTypes[position].billType
                    // Clearing the page means a load-more that comes before the new first page
                    // stops at once instead of asking for the old filter's next page.
                    responsePage = null
                    getView<RelativeLayout>(ViewIds.layoutMonthTitle)?.hide()
                    requestDayBookStatus()
                }
            }
        })

        getView<RecyclerView>(ViewIds.recyclerView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                //停止滑动
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
                        // Once scrolling stops with the first list item fully in view, the list's
                        // own month head is visible, so the sticky copy is hidden.
                        val firstItemVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        if (firstItemVisiblePosition == 0) {
                            getView<RelativeLayout>(ViewIds.layoutMonthTitle)?.hide()
                        }
                    }
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                // When the item just above the first fully visible row is a month head, that month
                // has scrolled out of view and is shown in the sticky header. Example: with month
                // heads at [0, 12], a first fully visible row of 13 gives indexOf(12) = 1, so
                // headList[1] fills the header.
                if (adapter?.getMonthPositions() != null) {
                    if (adapter?.getMonthPositions()?.contains(firstVisibleItemPosition - 1)!!) {
                        getView<RelativeLayout>(ViewIds.layoutMonthTitle)?.show()
                        val item = headList[adapter?.getMonthPositions()?.indexOf(firstVisibleItemPosition - 1)!!]
                        getView<TextView>(ViewIds.tvDayBookMonth)?.text = item.monthResponse?.billMonth
                        getView<TextView>(ViewIds.tvIncome)?.text = "收入：￥${AmountFormatter.formatAmountOrZero(item.monthResponse?.entryAmount)}"
                        getView<TextView>(ViewIds.tvOutlay)?.text = "支出：￥${AmountFormatter.formatAmountOrZero(item.monthResponse?.outAmount)}"
                    }
                }
            }
        })

        getView<SmartRefreshLayout>(ViewIds.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                getView<RelativeLayout>(ViewIds.layoutMonthTitle)?.hide()
                requestDayBookStatus()
            }
        })

        getView<SmartRefreshLayout>(ViewIds.refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                // A null page ends the load-more animation and returns without a request.
                val page = responsePage ?: run {
                    getView<SmartRefreshLayout>(ViewIds.refreshLayout).finishLoadMore()
                    return
                }
                // Page numbers start at 0, so with totalPages 3 and pageNumber 1 it asks for page
                // 2, and with pageNumber 2 it stops.
                if (page.totalPages!! > page.pageNumber!! + 1) {
                    fetchDayBookPage(page.pageNumber!! + 1)
                } else {
                    getView<SmartRefreshLayout>(ViewIds.refreshLayout).finishLoadMore()
                }
            }
        })

        adapter?.setOnItemChildClickListener { _, view, position ->
            when(view.id) {
                R.id.llBillTypeLabel -> {
                    (adapter?.getItem(position) as DayBookMultipleItem?)?.itemResponse?.let {
                        // Only items with bill type "80" open the detail screen; taps on any other
                        // type do nothing.
                        if (it.billType == "80") {
                            startActivity<BillDetailsActivity>("detail" to it)
                        }
                    }
                }
                R.id.tvDayBookMonth -> {
                    showDatePicker()
                }
            }
        }


    }

    /**
     * 显示加载动画
     */
    override fun showLoading() {
        showLoading("")
    }

    /**
     * 隐藏加载动画
     */
    override fun hideLoading() {
        dismissLoading()
    }

    /**
     * 显示提示窗
     * @param message
     */
    override fun showMessage(message: String?) {
        message?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * DayBookView接口，展示账单类型
     * @param billTypes
     */
    override fun showBillTypes(billTypes: List<BillTypeListResponse>?) {
        billTypes?.let {
            // Appends to the list rather than replacing it, so the "全部" entry stays at index 0.
            this.billTypes.addAll(it as ArrayList<BillTypeListResponse>)
        }
    }

    /**
     * DayBookView接口，展示账单状态
     * @param response
     */
    @SuppressLint("SetTextI18n")
    override fun showDayBookStatus(response: DayBookStatusResponse?) {
        // The totals fall back to "0.00" when the reply or an amount is null. The first page is
        // always requested after them, so the list follows the totals.
        getView<TextView>(ViewIds.tvTotalAmount).show()
        getView<TextView>(ViewIds.tvTotalAmount).text = "总收入￥${response?.entryAmount ?: "0.00"}，" +
                " 总支出￥${response?.outAmount ?: "0.00"}"
        fetchDayBookPage(0)

    }

    /**
     * DayBookView接口，展示账单列表
     * @param dayBookItems
     * @param page
     * @param refreshMode
     */
    override fun showDayBookItems(dayBookItems: List<DayBookMultipleItem>?, page: ResponsePage?, refreshMode: Int) {
        // The refreshMode passed in is the page number, so page 0 replaces the list and clears the
        // month head positions, while a later page is appended.
        if (refreshMode == this.refreshMode) {
            getView<SmartRefreshLayout>(ViewIds.refreshLayout).finishRefresh()
            adapter?.getMonthPositions()?.clear()
        } else {
            getView<SmartRefreshLayout>(ViewIds.refreshLayout).finishLoadMore()
        }

        // A null item list still ends the animation but keeps the previous page reply and adapter
        // data.
        dayBookItems?.let {
            responsePage = page
            if (refreshMode == this.refreshMode) {
                adapter?.setNewData(dayBookItems)
            } else {
                adapter?.addData(dayBookItems)
            }
        }

        // onScrolled indexes headList by a head's position within getMonthPositions(), so both
        // lists must list the months in the same order.
        headList = presenter?.getMonthItems() as ArrayList<DayBookMultipleItem>
    }

    /**
     * 结束刷新或加载更多
     * @param refreshMode
     */
    override fun showPageError(refreshMode: Int) {
        // Ends whichever animation the failed page started, marked as failed.
        if (refreshMode == this.refreshMode) {
            getView<SmartRefreshLayout>(ViewIds.refreshLayout).finishRefresh(false)
        } else {
            getView<SmartRefreshLayout>(ViewIds.refreshLayout).finishLoadMore(false)
        }
    }

    /**
     * 显示空页面
     * @param empty
     */
    override fun showEmptyState(empty: Boolean) {
        // Passes the empty flag as the refresh result. When the flag is true, the list shows one
        // type-2 month item for currentMonth with zero income and outlay.
        getView<SmartRefreshLayout>(ViewIds.refreshLayout).finishRefresh(empty)
        if (empty) {
            val item = DayBookMultipleItem(
                    type = 2,
                    monthResponse = DayBookMonthResponse(currentMonth, "0.00", "0.00")
            )
            adapter?.setNewData(mutableListOf(item))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the filter dialog when the activity is destroyed.
        billFilter.dismiss()
    }

    /**
     * 加载账单类型
     */
    private fun requestBillTypes() {
        presenter?.loadBillTypes(BillTypeListRequest(
                orgId = orgId,
                tabLayout = tabLayout
        ))
    }

    /**
     * 加载账单状态
     */
    private fun requestDayBookStatus() {
        presenter?.loadDayBookStatus(DayBookStatusRequest(
                orgId = orgId,
                currentMonth = "${currentMonth}-01",
                billType = billType,
                tabLayout = tabLayout
        ))
    }

    /**
     * 显示账单类型筛选框
     */
    private fun showBillFilter() {
        // Size 1 means only the built-in "全部" entry exists because no types have arrived yet, so
        // there is nothing to filter by.
        if (billTypes.size <= 1) {
            showMessage("未获取到账单类型信息")
            return
        }
        billFilter.setBillTypes(billTypes)
        billFilter.showAt(getView<ImageView>(ViewIds.ivRight))
    }

    /**
     * 获取指定月时间
     * @param mode
     * @return
     */
    private fun getMonthDate(mode: Int): Date {
        // Mode 0 gives the time now moved back five months, and mode 1 gives the time now. Any
        // other mode returns the current time.
        var cld = Calendar.getInstance()
        val currentDate = Date()
        when (mode) {
            0 -> {
                cld.time = currentDate
                cld.add(Calendar.MONTH, -5)
            }
            1 -> {
                cld = Calendar.getInstance()
                cld.time = currentDate
                cld.add(Calendar.MONTH, 0)
            }
        }
        return cld.time
    }

    /**
     * 显示时间选择窗口
     */
    private fun showDatePicker() {
        // The picker allows the current month and the five before it, and starts on the current
        // month.
        val mindate = getMonthDate(0)
        val maxdate = getMonthDate(1)

        val dialog = DatePickerDialog2(this)
        dialog.show()
        dialog.setCancelButton("取消", null)
        dialog.setConfirmButton("确定", object : DatePickerDialog2.OnDateConfirmListener {
            override fun onDateConfirm(v: View, date: Date, datePickMode: Int): Boolean {
                // Only confirmations with datePickMode 1 change the month and reload. The page
                // reply is cleared and the header hidden, the same as for a bill type change.
                if (datePickMode == 1) {
                    currentMonth = formatMonth(date)
                    responsePage = null
                    getView<RelativeLayout>(ViewIds.layoutMonthTitle)?.hide()
                    requestDayBookStatus()
                }
                return false
            }
        })

        dialog.setDateRange(mindate, maxdate, true)
        dialog.setSelectedDate(maxdate)
        dialog.show()
    }

    /**
     * 加载账单明细
     * @param refreshMode
     */
    private fun fetchDayBookPage(refreshMode: Int) {
        // Only a first-page load scrolls the list back to the top; a load-more keeps the scroll
        // position. canScrollVertically(-1) is true when rows are hidden above, and a missing
        // RecyclerView also counts as not at the top.
        if (refreshMode == this.refreshMode) {
            if (getView<RecyclerView>(ViewIds.recyclerView)?.canScrollVertically(-1) != false) {
                Logger.log("DayBookActivity", "不是顶部")
                getView<RecyclerView>(ViewIds.recyclerView)?.scrollToPosition(0)
            }
        }
        // Each page request asks for 25 items and carries the same month, bill type and source as
        // the totals request.
        presenter?.loadItems(DayBookItemRequest(
                orgId = orgId,
                currentMonth = "${currentMonth}-01",
                billType = billType,
                tabLayout = tabLayout
        ), refreshMode, 25)
    }

    /**
     * 按id查找控件并缓存
     * @param id
     * @return
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T {
        // Each id is looked up with findViewById only on its first use, and the cached view is
        // returned after that. A null entry counts as missing, so an id that found nothing is
        // looked up again on the next call. The result is cast without a check to the type the
        // caller asks for.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view as T
    }


}
