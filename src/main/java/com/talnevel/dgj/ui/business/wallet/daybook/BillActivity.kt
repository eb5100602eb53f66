/*
 * Shows a paged list of day-book entries with income and spending totals, a day/month toggle, a
 * month picker and a bill-type filter popup. Setup runs in two steps. initViews wires the
 * listeners, then setupAgentWeb styles the title bar, builds the list and asks the presenter for
 * bill types and day-book status using the cached user's org id. The presenter answers through
 * showBillTypes and showDayBookStatus. Filter, toggle, refresh and load-more reset or advance the
 * paging state and then go through loadData.
 */
package com.talnevel.dgj.ui.business.wallet.daybook

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.talnevel.dgj.adapter.BillAdapter
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.BillTypeListRequest
import com.talnevel.dgj.entity.request.DayBookStatusRequest
import com.talnevel.dgj.entity.response.BillTypeListResponse
import com.talnevel.dgj.entity.response.DayBookItemResponse
import com.talnevel.dgj.entity.response.DayBookStatusResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R

import app.util.DimensionUtils
import app.ui.helpers.getDrawable2
import app.ui.helpers.setDrawableEnd
import app.ui.helpers.takeColor
import kotlinx.android.synthetic.main.activity_bill.*

import datepicker.DatePickerDialog2
import app.session.UserCache.INSTANCE as UserCache
import app.core.RequestMetaFactory.INSTANCE as StatusBarUtils
import app.daybook.BillPresenter
import app.daybook.BillTypeView
import app.daybook.FilterBillListDialog as BillFilter
import org.jetbrains.anko.internals.AnkoInternals

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class BillActivity : UenBaseActivity(), BillTypeView, View.OnClickListener,
    BaseQuickAdapter.OnItemClickListener {
    /**
     * The presenter receives this activity twice; lazy delays building it until requestBillTypes
     * first uses it in setupAgentWeb.
     */
    private val presenter: BillPresenter by lazy { BillPresenter(this, this) }
    //查看模式 0：日1：月
    private var dateMode: String = "0"

    /**
     * The same list object is handed to BillAdapter, so onItemClick can index it with adapter
     * positions.
     */
    private val dayBookItems = ArrayList<DayBookItemResponse>()
    /**
     * Index 0 is a placeholder with a null billType, so picking it clears the filter. Server types
     * are appended after it, so popup positions map straight to indices.
     */
    private var billTypes =
        arrayListOf(BillTypeListResponse(null, "全部", true))
    /**
     * The second argument is the top bar height plus StatusBarUtils.getStatusBarHeight, for
     * example 144 + 72 = 216 pixels.
     */
    private val billFilter: BillFilter by lazy {
        BillFilter(
            this,
            DimensionUtils.getDimensionPixelSize(this, R.dimen.height_top_bar) + StatusBarUtils.getStatusBarHeight(this)
        )
    }
    private var adapter: BillAdapter? = null
    /**
     * Pages are zero-based; pull-to-refresh puts this back to 0.
     */
    private var pageNumber = 0
    /**
     * Holds the last page metadata; null means nothing is known, so load-more stops at once.
     */
    private var responsePage: ResponsePage? = null
    private var monthKey: String? = null
    private var dayKey: String? = null

    private var monthFormat: SimpleDateFormat? = null
    private var displayFormat: SimpleDateFormat? = null
    /// billType 交易类型
    private var billType: String? = null

    companion object {}

    override fun readIntentExtras() {
    }

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showMessage(message: String?) {
        message?.let { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }

    override fun getLayoutId(): Int = R.layout.activity_bill

    override fun initViews() {

        tvRight.setOnClickListener(this)
        tvDataSwitch.setOnClickListener(this)

        tvDataSwitchDialog.setOnClickListener(this)
        adapter?.onItemClickListener = this
        setupDateSwitch()
        // Pull-to-refresh always restarts from the first page.
        sl_refresh.setOnRefreshListener { refreshLayout ->
            pageNumber = 0
            loadData(pageNumber)
        }
        sl_refresh.setOnLoadMoreListener {
            // There is no page info before the first result, or after a filter or toggle has
            // cleared it, so only the spinner is closed.
            if (responsePage == null) {
                sl_refresh.finishLoadMore()
                return@setOnLoadMoreListener
            }
            if (responsePage != null) {
                // With totalPages 3 and pageNumber 1, 3 > 2 requests page 2. At pageNumber 2, 3 >
                // 3 is false and the spinner stops.
                if (responsePage?.totalPages!! > responsePage?.pageNumber!! + 1) {
                    loadData(responsePage?.pageNumber!! + 1)
                    return@setOnLoadMoreListener
                }
            }
            sl_refresh.finishLoadMore()
        }

        billFilter.setOnItemSelectListener(object : BillFilter.OnItemSelectListener {
            override fun onSelected(pos: Int) {
                // A position of -1 keeps the current billType but still reloads.
                if (pos > -1) {
                    billType = billTypes[pos].billType
                }
                // Clears the old page metadata so load-more cannot continue paging results from
                // the previous filter.
                responsePage = null
                loadData(pageNumber)
            }
        })
    }

    override fun setupAgentWeb() {
        tvCenter.text = "账单"
        tvRight.text = "筛选"
        tvRight.setDrawableEnd(getDrawable2(R.drawable.ic_filter))
        tvRight.compoundDrawablePadding = 10
        tvRight.setTextColor(takeColor(R.color.colorAccent))

        setupRecyclerView()
        loadData(pageNumber)
        requestBillTypes()
        UserCache.getUserInfo()?.result?.orgId?.let {
            presenter.loadDayBookStatus(
                DayBookStatusRequest(it)
            )
        }
    }

    override fun onClick(view: View?) {
        when (view) {
            tvRight -> {
                showBillTypeFilter()
            }

            tvDataSwitch -> {
                // "0" is day mode and "1" is month mode. Each tap flips both the mode and the
                // label, then drops the paging state before reloading.
                if (dateMode == "0") {
                    tvDataSwitch.text = "按月"
                    dateMode = "1"
                } else {
                    tvDataSwitch.text = "按日"
                    dateMode = "0"
                }
                responsePage = null
                loadData(pageNumber)
            }
        }
    }

    private fun setupRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = BillAdapter(dayBookItems)
        adapter!!.setEmptyView(R.layout.common_view_empty, recyclerView?.parent as ViewGroup?)
        recyclerView?.adapter = adapter
    }

    private fun setupDateSwitch() {
        tvDataSwitchDialog.setOnClickListener {
            // The pickable range runs from five months before today up to today.
            val min: Date = getDate(0)
            val max: Date = getDate(1)
            val dialog = DatePickerDialog2(this)
            dialog.show()
            dialog.setCancelButton("取消", null)
            dialog.setConfirmButton(
                "确定", object : DatePickerDialog2.OnDateConfirmListener {
                    override fun onDateConfirm(
                        v: View,
                        selectedDate: Date,
                        datePickerMode: Int
                    ): Boolean {
                        // Only mode 1 stores a six-digit yyyyMM monthKey and empties dayKey; in
                        // every other mode only the label text changes.
                        if (datePickerMode != 1) {
                            monthFormat = SimpleDateFormat("yyyyMM")
                            displayFormat = SimpleDateFormat("yyyy-MM")
                        } else {
                            monthFormat = SimpleDateFormat("yyyyMM")
                            displayFormat = SimpleDateFormat("yyyy-MM")
                            monthKey = monthFormat?.format(selectedDate)
                            dayKey = ""
                        }
                        tvDataSwitchDialog.text = displayFormat?.format(selectedDate)
                        return false
                    }
                })
            dialog.setDateRange(min, max, true)
            // Preselects the upper bound, which is the current date.
            dialog.setSelectedDate(max)
            dialog.show()
        }
    }

    fun requestBillTypes() {
        // No request is sent when the user info or org id is missing; the second request argument
        // is passed as null.
        UserCache.getUserInfo()?.result?.orgId?.let {
            presenter.loadBillTypes(
                BillTypeListRequest(it, null)
            )
        }
    }

    // Only reads the org id; no list request is sent from here.
    private fun loadData(page: Int) {
        UserCache.getUserInfo()?.result?.orgId
    }

    /**
     * Type 0 gives now minus five months, type 1 gives now, and any other value falls through to
     * now. Calendar.add handles year rollover, so February minus five months is the previous
     * September.
     */
    private fun getDate(type: Int): Date {
        var calendar: Calendar = Calendar.getInstance()
        val date = Date()
        when (type) {
            0 -> {
                calendar.time = date
                calendar.add(Calendar.MONTH, -5)
            }
            1 -> {
                calendar = Calendar.getInstance()
                calendar.time = (date)
                calendar.add(Calendar.MONTH, 0)
            }
        }
        return calendar.time
    }

    private fun showBillTypeFilter() {
        // A size of 1 means only the placeholder is present, so no server types have arrived yet.
        if (billTypes.size <= 1) {
            Toast.makeText(this, "未获取到账单类型信息", Toast.LENGTH_SHORT).show()
            return
        }
        billFilter.setBillTypes(billTypes)
        billFilter.showAt(ivRight)
    }

    override fun showBillTypes(billtypes: List<BillTypeListResponse>?) {
        // The cast expects the presenter to pass a non-null ArrayList. Every call appends after
        // the existing entries, so repeated calls add the types again.
        billTypes.addAll(billtypes as ArrayList<BillTypeListResponse>)
    }

    override fun showDayBookStatus(data: DayBookStatusResponse) {
        // A missing amount is shown as "¥0.00".
        tvIncomeAmount.text = "¥${(data.entryAmount ?: "0.00")}"
        tvSpendingAmount.text = "¥${data.outAmount ?: "0.00"}"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the popup with the activity. Because billFilter is lazy, this line builds the
        // popup if it was never opened.
        billFilter.dismiss()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only type "80" opens BillDetailsActivity, passing the tapped entry under the "detail"
        // key; all other types are ignored.
        when (dayBookItems[position].billType) {
            "80" -> {
                AnkoInternals.internalStartActivity(this, BillDetailsActivity::class.java, arrayOf("detail" to dayBookItems[position] ))
            }
        }
    }
}
