/*
 * Shows a paged list of earnings records for one institution and its accumulated income, filtered
 * by a day or month date range. Institution fields come from the launching intent or from the
 * institution picker result. loadData sends them, with the query type and dates, to the presenter,
 * which answers through showMerchantsEarnings, showMerchantsEarningsError and
 * showMerchantsEarningsTotal. Pull-to-refresh reloads page 0, and load-more asks for the page
 * after the last one returned, using the stored page metadata. The filter popup is built lazily,
 * and its radio group, date fields and buttons all route through this activity's listeners, which
 * share queryType, startTime and endTime.
 */
package com.talnevel.dgj.ui.business.service.income

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.earnings.IncomePresenter
import app.earnings.MerchantsApi
import app.earnings.MerchantsEarningsView
import app.core.AmountFormatter
import app.ui.helpers.inflateLayout
import app.ui.helpers.setRightIcon
import app.ui.helpers.takeColor
import com.talnevel.dgj.adapter.OrgIncomeAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.MerchantsEarningsInfo
import com.talnevel.dgj.entity.response.MerchantsEarningsResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.institutions.QueryInstitutionsActivity
import app.ui.popup.FilterPopup
import com.talnevel.dgj.ui.widget.MonthPickerDialog
import com.talnevel.dgj.util.DateUtils
import com.talnevel.sxzfzs.R
import kotlinx.android.synthetic.main.service_activity_income_detail.*
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivityForResult
import java.util.Calendar

/**
 * 分润流水
 */
class IncomeDetailActivity : UenBaseActivity(), MerchantsEarningsView, View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {

    /**
     * Index of the first page. It is only ever set to 0 here, and callbacks compare a response's
     * page number against it to tell a refresh from a load-more.
     */
    private var pageNo = 0

    // 数据总量
    private var page: ResponsePage? = null
    private var adapter: OrgIncomeAdapter? = null
    /**
     * Created on first use by showFilterDialog and reused afterwards; filterView holds its
     * inflated content.
     */
    private var filterDialog: FilterPopup? = null
    private var filterView: View? = null
    private var startTimeView: TextView? = null
    private var endTimeView: TextView? = null
    private var queryGroup: RadioGroup? = null
    private var dayRadio: RadioButton? = null

    private var orgId: String? = ""
    private var orgNo: String? = ""
    private var orgName: String? = ""
    private var relationType: String? = ""
    private var queryType: String = "D" // D日，M月
    /**
     * Chosen range ends as formatted strings: yyyy-MM-dd in day mode and yyyy-MM in month mode.
     * Empty means not chosen, and loadData sends them as they are.
     */
    private var startTime: String = ""
    private var endTime: String = ""

    private var presenter: MerchantsApi? = null



    override fun getLayoutId(): Int = R.layout.service_activity_income_detail

    /**
     * The response for page 0 ends the refresh animation and replaces the list; any other page
     * ends load-more and appends. page is updated only when the result list is present, so a null
     * result leaves both the list and the paging state as they were.
     */
    override fun showMerchantsEarnings(result: CommonResponse<List<MerchantsEarningsInfo>>?, pageNo: Int) {
        if (pageNo == this.pageNo) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        // 显示列表
        result?.result?.let {
            page = result.page
            if (pageNo == this.pageNo) {
                adapter?.setNewData(it)
            } else {
                adapter?.addData(it as ArrayList<MerchantsEarningsInfo>)
            }
        }
    }

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    /**
     * Passing false marks the refresh or load-more as failed, chosen the same way as in
     * showMerchantsEarnings.
     */
    override fun showMerchantsEarningsError(pageNo: Int) {
        if (pageNo == this.pageNo) {
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    override fun showMessage(message: String?) {
        message?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Toggles from the filter icon. The first call inflates and binds the popup; later calls show
     * it anchored to tvRight or, if it is open, clear the filter choices and close it. Closing
     * this way also clears dates confirmed earlier, so later refresh and load-more requests go out
     * without a range.
     */
    private fun showFilterDialog() {
        if (filterDialog == null) {
            filterView = inflateLayout(R.layout.widget_dialog_filter_income)
            bindFilterViews(filterView)
            filterDialog = FilterPopup(this, filterView!!)
        }
        if (filterDialog?.isShowing == true) {
            resetFilter()
            filterDialog?.dismiss()
        } else {
            filterDialog?.show(tvRight)
        }
    }

    /**
     * Registers this activity as the listener for confirm, reset, both date fields and the
     * day/month group, so onClick and onCheckedChanged dispatch on the view id.
     */
    private fun bindFilterViews(view: View?) {
        view?.find<TextView>(R.id.tvConfirm)?.setOnClickListener(this)
        view?.find<TextView>(R.id.tvReset)?.setOnClickListener(this)
        dayRadio = view?.find<RadioButton>(R.id.rbDay)
        view?.find<RadioButton>(R.id.rbMonth)
        queryGroup = view?.find<RadioGroup>(R.id.rgQuery)
        view?.find<TextView>(R.id.tvQuery)
        queryGroup?.setOnCheckedChangeListener(this)
        startTimeView = view?.find<TextView>(R.id.tvStartTime)
        endTimeView = view?.find<TextView>(R.id.tvEndTime)
        startTimeView?.setOnClickListener(this)
        endTimeView?.setOnClickListener(this)
    }

    /**
     * Missing extras fall back to empty strings, so the null guard in loadData lets the request go
     * out.
     */
    override fun readIntentExtras() {
        intent?.run {
            orgId = getStringExtra("orgId") ?: ""
            orgNo = getStringExtra("orgNo") ?: ""
            orgName = getStringExtra("orgName") ?: ""
            relationType = getStringExtra("relationType") ?: ""
        }
        // 显示机构
        tvOrgName?.text = orgName
        tvOrgNo?.text = orgNo
    }

    override fun initViews() {
        ivFilter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showFilterDialog()
            }
        })
        tvOrgName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Request code 100 is the one onActivityResult checks before taking the picked
                // institution.
                this@IncomeDetailActivity.startActivityForResult<QueryInstitutionsActivity>(
                    100,
                    "org_id" to orgId
                )
            }
        })
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh restarts from page 0 without the loading dialog, since the refresh
                // header is already showing.
                pageNo = 0
                // 刷新逻辑
                loadData(pageNo, false)
            }
        })
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // 加载更多数据
                if (page == null) {
                    // Before any successful page response there is no paging data, so load-more
                    // just stops.
                    refreshLayout.finishLoadMore()
                    return
                }
                // 下一页数据
                if (page?.totalPages!! > page?.pageNumber!! + 1) {
                    loadData(page?.pageNumber!! + 1, false)
                } else {
                    refreshLayout.finishLoadMore()
                }
            }
        })
        adapter?.setOnItemChildClickListener(EmptyItemChildClickListener)
    }

    /**
     * Sets up the filter label, the presenter, and the list with its empty view, then loads page 0
     * with the loading dialog shown.
     */
    override fun setupAgentWeb() {
        tvRight?.text = "筛选日期"
        tvRight?.setTextColor(takeColor(R.color.colorAccent))
        tvOrgName?.setRightIcon(R.drawable.ic_arrow_gray)
        presenter = IncomePresenter(this, this)
        rcvIncomeDetail.layoutManager = LinearLayoutManager(this)
        adapter = OrgIncomeAdapter(arrayListOf())
        adapter!!.setEmptyView(R.layout.common_view_empty, rcvIncomeDetail?.parent as ViewGroup?)
        rcvIncomeDetail.adapter = adapter
        // 默认加载第一页数据
        loadData(pageNo, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 100 that carries data replaces the institution. The
        // list then reloads from page 0 with the current date filter.
        if (requestCode == 100 && Activity.RESULT_OK == resultCode && data != null) {
            orgName = data.getStringExtra("orgName") ?: ""
            orgId = data.getStringExtra("orgId") ?: ""
            orgNo = data.getStringExtra("orgNo") ?: ""
            relationType = data.getStringExtra("relationType") ?: ""
            tvOrgName?.text = orgName
            tvOrgNo?.text = orgNo
            loadData(pageNo, true)
        }
    }

    /**
     * Switching between day and month mode clears both dates and their labels, since a date picked
     * in one mode has the other mode's format.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbDay -> {
                queryType = "D"
                startTimeView?.text = "开始时间"
                endTimeView?.text = "结束时间"
                startTime = ""
                endTime = ""
            }
            R.id.rbMonth -> {
                queryType = "M"
                startTimeView?.text = "开始时间"
                endTimeView?.text = "结束时间"
                startTime = ""
                endTime = ""
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvStartTime, R.id.tvEndTime -> {
                // The picker type follows the current mode: day mode opens a full date picker, and
                // month mode opens a year-month picker.
                showDatePicker(v, queryType == "D")
            }
            R.id.tvConfirm -> {
                // Both ends must be chosen before the filter is applied. Confirming closes the
                // popup without resetting, so the chosen range stays in effect for later loads.
                if (startTime.isBlank()) {
                    showMessage("请选择开始时间")
                    return
                }
                if (endTime.isBlank()) {
                    showMessage("请选择结束时间")
                    return
                }
                if (filterDialog?.isShowing == true) {
                    filterDialog?.dismiss()
                }
                this.pageNo = 0
                loadData(pageNo, true)
            }
            R.id.tvReset -> {
                // Reset only clears the popup's choices; the list is not reloaded until confirm.
                resetFilter()
            }
        }
    }

    /**
     * Returns the filter to day mode with no dates. Checking dayRadio may also fire
     * onCheckedChanged, which clears the same fields.
     */
    private fun resetFilter() {
        dayRadio?.isChecked = true
        startTimeView?.text = "开始时间"
        endTimeView?.text = "结束时间"
        startTime = ""
        endTime = ""
        queryType = "D"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the popup window from outliving the activity.
        if (filterDialog?.isShowing == true) {
            filterDialog?.dismiss()
        }
    }

    /**
     * Sends two requests with the same institution, mode and range: a page of 15 records and the
     * accumulated total. queryType M sends type code 2, and any other value sends 1.
     */
    private fun loadData(pageNo: Int, showLoading: Boolean) {
        // 发起请求更新流水
        if (null == orgId || null == relationType) return
        presenter?.queryMerchantsEarnings(
            orgId!!, relationType!!, if ("M" == queryType) {
                "2"
            } else {
                "1"
            }, startTime, endTime, pageNo, 15, showLoading
        )
        // 更新累计收益
        presenter?.queryRateInfo(
            orgId!!, relationType!!, if ("M" == queryType) {
                "2"
            } else {
                "1"
            }, startTime, endTime
        )
    }

    /**
     * Only the accumulated income is shown, formatted by AmountFormatter with the unit label
     * appended; a null result leaves the previous value.
     */
    override fun showMerchantsEarningsTotal(result: CommonResponse<MerchantsEarningsResponse>?) {
        result?.result?.let {
            tvIncomeAmount.text = "${AmountFormatter.instance.formatDouble(it.accuIncome)}(元)"
        }
    }

    /**
     * Builds a fresh Calendar on each call, so the picker opens at the current date. The picked
     * value goes to startTime or endTime depending on which field v is, and that field's label
     * shows the same string.
     */
    private fun showDatePicker(v: View?, isDayPicker: Boolean) {
        // 获取日历实例
        val c = Calendar.getInstance()
        if (isDayPicker) {
            val dialog = DatePickerDialog(
                this, object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                        c.set(Calendar.YEAR, year)
                        // DatePicker reports months zero-based, as Calendar expects, so month is
                        // stored unchanged; for example, March arrives as 2 and formats as 03.
                        c.set(Calendar.MONTH, month)
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        if (v?.id == R.id.tvStartTime) {
                            startTime = DateUtils.date2String(c.time, "yyyy-MM-dd")
                            startTimeView?.text = startTime
                        } else if (v?.id == R.id.tvEndTime) {
                            endTime = DateUtils.date2String(c.time, "yyyy-MM-dd")
                            endTimeView?.text = endTime
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)
            )
            dialog.show()
        } else {
            MonthPickerDialog(
                this, c, object : MonthPickerDialog.OnMonthSetListener {
                    override fun onMonthSet(selectedYear: Int, selectedMonth: Int) {
                        // The day is set to 1 first so the month cannot roll over. Picking
                        // February on January 31 would otherwise resolve to a day in March and
                        // format as the wrong month.
                        c.set(Calendar.DAY_OF_MONTH, 1)
                        c.set(Calendar.YEAR, selectedYear)
                        c.set(Calendar.MONTH, selectedMonth)
                        if (v?.id == R.id.tvStartTime) {
                            startTime = DateUtils.date2String(c.time, "yyyy-MM")
                            startTimeView?.text = startTime
                        } else if (v?.id == R.id.tvEndTime) {
                            endTime = DateUtils.date2String(c.time, "yyyy-MM")
                            endTimeView?.text = endTime
                        }
                    }
                }
            ).show()
        }
    }
}
