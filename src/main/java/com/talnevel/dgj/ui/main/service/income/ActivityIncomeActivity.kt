/*
 * Shows a paged list of activity income for one organization, with a pull-to-refresh list, a
 * day/month date-range filter popup and an organization chooser. Setup reads the organization from
 * AppConfig, then loadData asks IncomeListPresenter for a page of 10, and the presenter answers
 * through showActivityIncomeList and showIncomeTotal. The filter popup edits timeMode, startDate
 * and endDate directly, while the confirmed* fields keep the last accepted filter so a dismissed
 * popup can roll back. Choosing another organization returns through onActivityResult and reloads
 * both the total and the first page, and tapping a row opens ActivityIncomeDetailActivity with the
 * current organization and time mode.
 */
package com.talnevel.dgj.ui.main.service.income

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.adapter.ActivityIncomeAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.ActivityIncomeResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.institutions.QueryInstitutionsActivity
import com.talnevel.sxzfzs.R
import config.AppConfig
import app.ui.helpers.inflateLayout
import app.ui.helpers.setRightIcon
import app.ui.helpers.setTextColorRes
import app.income.ActivityIncomeView
import app.income.IncomeListPresenter
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import com.talnevel.dgj.ui.widget.MonthPickerDialog
import com.talnevel.dgj.ui.widget.MonthPickerDialog.OnMonthSetListener
import app.ui.popup.FilterPopup
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talnevel.dgj.util.DateUtils
import java.util.ArrayList
import java.util.Calendar

class ActivityIncomeActivity : UenBaseActivity(), ActivityIncomeView, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    private var groupQuery:RadioGroup? = null
    private var dayButton:RadioButton? = null
    /**
     * Only ever set to 0 here, so it serves as the first page's number: loads with it replace the
     * list, and responses whose page number matches it are treated as a refresh.
     */
    private var pageIndex:Int = 0
    /**
     * Paging metadata from the latest response; load-more reads totalPages and pageNumber from it
     * and stops when it is null.
     */
    private var page: ResponsePage? = null
    private lateinit var layoutManager: LinearLayoutManager
    private var adapter: ActivityIncomeAdapter? = null
    private var presenter: IncomeListPresenter? = null
    private var filterPopup: FilterPopup? = null
    private var filterView:View? = null
    private var orgId: String = ""
    /**
     * "D" for daily or "M" for monthly; loadData and the row click turn it into the server time
     * type "1" or "2".
     */
    private var timeMode: String = "D"
    private var startDate: String = ""
    private var endDate: String = ""
    private var incomeList:java.util.ArrayList<ActivityIncomeResponse> = arrayListOf()
    private var orgName:String = ""
    private var orgNumber:String = ""
    private var orgTotalAmount: String = ""
    /**
     * Overwritten from AppConfig during setup and again by the organization chooser result.
     */
    private var relationType: String = "01"
    private var startTimeView: TextView? = null
    private var endTimeView: TextView? = null
    /**
     * Snapshot of the filter taken on confirm, used to undo unconfirmed edits when the popup is
     * toggled closed.
     */
    private var confirmedMode: String = "D"
    private var confirmedStart: String = ""
    private var confirmedEnd: String = ""

    /**
     * Re-queries the first page, because pageIndex is never advanced.
     */
    private fun reloadData() = loadData(pageIndex)

    private fun loadData(pageNumber: Int) {
        // The length and suffix check leaves a value that already ends in -01 unchanged, so
        // repeated reloads do not keep appending -01.
        if (timeMode == "M") {
            // 按月查询时把 yyyy-MM 补全为 yyyy-MM-01
            startDate = if (startDate.isEmpty()) "" else
                if (startDate.length == 10 && startDate.endsWith("-01")) startDate else "$startDate-01"
            endDate = if (endDate.isEmpty()) "" else
                if (endDate.length == 10 && endDate.endsWith("-01")) endDate else "$endDate-01"
        }
        // For example, a month filter with relationType "01" requests time type "2", the given
        // page and a page size of 10.
        presenter?.queryActivityIncomeList(orgId,startDate,endDate,if (timeMode == "M") "2" else "1",relationType,pageNumber,10)
    }

    /**
     * Picks a day (yyyy-MM-dd) or a month (yyyy-MM) starting from today and writes it to whichever
     * field the tapped view is; the list is not reloaded until the filter is confirmed.
     */
    private fun showDatePicker(anchor: View?, isDay: Boolean) {
        val c: Calendar = Calendar.getInstance()
        if (isDay) {
            val dialog = DatePickerDialog(this, { _, year, monthOfYear, dayOfMonth ->
                c.set(Calendar.YEAR, year)
                c.set(Calendar.MONTH, monthOfYear)
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                if (anchor?.id == R.id.tvStartTime) {
                    startDate = DateUtils.date2String(c.time, "yyyy-MM-dd")
                    startTimeView?.text = startDate
                } else if (anchor?.id == R.id.tvEndTime) {
                    endDate = DateUtils.date2String(c.time, "yyyy-MM-dd")
                    endTimeView?.text = endDate
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
            dialog.show()
        } else {
            val dialog = MonthPickerDialog(this, c, object : OnMonthSetListener {
                override fun onMonthSet(year: Int, month: Int) {
                    // The day is set to 1 before year and month because a lenient Calendar would
                    // roll a late day such as the 31st into the next month when the target month
                    // is shorter.
                    c.set(Calendar.DAY_OF_MONTH, 1)
                    c.set(Calendar.YEAR, year)
                    c.set(Calendar.MONTH, month)
                    if (anchor?.id == R.id.tvStartTime) {
                        startDate = DateUtils.date2String(c.time, "yyyy-MM")
                        startTimeView?.text = startDate
                    } else if (anchor?.id == R.id.tvEndTime) {
                        endDate = DateUtils.date2String(c.time, "yyyy-MM")
                        endTimeView?.text = endDate
                    }
                }
            })
            dialog.showPicker()
        }
    }

    /**
     * Checking dayButton switches the group back to daily; the label and date resets here also
     * cover the case where daily is already checked and no change event fires.
     */
    private fun resetFilter() {
        dayButton?.isChecked = true
        startTimeView?.text = "开始时间"
        endTimeView?.text = "结束时间"
        startDate = ""
        endDate = ""
    }

    /**
     * Order matters: checking rbMonth triggers onCheckedChanged, which clears the dates, so the
     * confirmed dates are copied back only after the mode is restored.
     */
    private fun restoreConfirmedFilter() {
        resetFilter()
        if (confirmedMode == "M") groupQuery?.check(R.id.rbMonth)
        startDate = confirmedStart
        endDate = confirmedEnd
        if (startDate.isNotEmpty()) startTimeView?.text = startDate
        if (endDate.isNotEmpty()) endTimeView?.text = endDate
    }

    private fun bindFilterViews(view: View?) {
        // Confirm, reset and both date labels route to onClick, and the radio group routes to
        // onCheckedChanged.
        view?.run { findViewById<View>(R.id.tvConfirm) as TextView }?.setOnClickListener(this)
        view?.run { findViewById<View>(R.id.tvReset) as TextView }?.setOnClickListener(this)
        dayButton = view?.run { findViewById<View>(R.id.rbDay) as RadioButton }
        val monthButton = view?.run { findViewById<View>(R.id.rbMonth) as RadioButton }
        groupQuery = view?.run { findViewById<View>(R.id.rgQuery) as RadioGroup }
        val queryInfo = view?.run { findViewById<View>(R.id.tvQuery) as TextView }

        groupQuery?.setOnCheckedChangeListener(this)

        startTimeView = view?.run { findViewById<View>(R.id.tvStartTime) as TextView }
        endTimeView = view?.run { findViewById<View>(R.id.tvEndTime) as TextView }
        startTimeView?.setOnClickListener(this)
        endTimeView?.setOnClickListener(this)
    }

    /**
     * The popup and its views are built once and then reused, so the filter fields keep their
     * state between openings.
     */
    private fun toggleFilterDialog() {
        if (filterPopup == null) {
            filterView = inflateLayout(R.layout.widget_dialog_filter_income)
            bindFilterViews(filterView)
            filterPopup = FilterPopup(this, filterView!!)
        }
        // Closing through the toggle counts as cancel, so unconfirmed edits are replaced by the
        // last confirmed filter.
        if (filterPopup?.isShowing()?:false) {
            restoreConfirmedFilter()
            filterPopup?.dismiss()
        } else {
            filterPopup?.let {
                val rlTopBar = findViewById<RelativeLayout>(R.id.rlTopBar)
                it.showAsDropDown(rlTopBar)
            }
        }
    }

    override fun showLoading() = showLoading("")

    override fun hideLoading() = dismissLoading()

    override fun showMessage(msg: String?) {
        msg?.let {
            Toast.makeText(this,msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun initViews() {
        findViewById<SmartRefreshLayout>(R.id.srlContainer)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                // A pull-to-refresh resets to the first page, and the response then replaces the
                // list instead of appending to it.
                pageIndex = 0
                loadData(pageIndex)
            }
        })
        findViewById<TextView>(R.id.tvOrgName)?.setOnClickListener {
            // Request code 100 is the one onActivityResult checks before reading the chosen
            // organization.
            startActivityForResult<QueryInstitutionsActivity>(100, "org_id" to orgId)
        }
        findViewById<SmartRefreshLayout>(R.id.srlContainer)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                // 开始加载分页
                page?:run {
                    findViewById<SmartRefreshLayout>(R.id.srlContainer)?.finishLoadMore()
                    return
                }
                val totalPages = page?.totalPages!!
                val pageNumber = page?.pageNumber!!
                // For example, totalPages 3 with pageNumber 2 requests page 3, while pageNumber 3
                // only ends the load-more spinner.
                if (totalPages > pageNumber) {
                    loadData(pageNumber + 1)
                } else {
                    // 不需要加载分页
                    findViewById<SmartRefreshLayout>(R.id.srlContainer)?.finishLoadMore()
                }
            }
        })
        findViewById<TextView>(R.id.tvShowMore)?.setOnClickListener {
            toggleFilterDialog()
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter?.data!![position] as ActivityIncomeResponse
            // Uses the live timeMode, which matches the listed rows only while the filter has not
            // been edited since the last load.
            val mode = if (timeMode == "M") "2" else "1"
            startActivity<ActivityIncomeDetailActivity>(
                    "org_id" to orgId,
                    "date" to item.statisticsTimeDay,
                    "timeType" to mode,
                    "showDate" to item.statisticsTime,
                    "totalAmount" to item.cashbackAmountTotal,
                    "orgName" to orgName,
                    "orgNumber" to orgNumber,
                    "orgTotalAmount" to orgTotalAmount,
                    "relationType" to relationType
            )
        }
    }

    /**
     * Does the one-time setup: creates the presenter and adapter, attaches them to the
     * RecyclerView, takes the current organization from AppConfig, then starts the first list load
     * and the total query.
     */
    override fun setupAgentWeb() {
        val tv = findViewById<TextView>(R.id.tvShowMore)
        tv?.text = "筛选日期"
        tv?.setTextColorRes(R.color.colorButtonNormal)
        val org = findViewById<TextView>(R.id.tvOrgName)
        org.setRightIcon(R.drawable.ic_arrow_light_gray)

        presenter = IncomeListPresenter(this,this)
        adapter = ActivityIncomeAdapter(incomeList)
        layoutManager = LinearLayoutManager(this)
        // The empty view is placed in the RecyclerView's parent and is shown when the list has no
        // rows.
        adapter?.setEmptyView(R.layout.common_view_empty,findViewById<RecyclerView>(R.id.rvList)?.parent as ViewGroup?)
        findViewById<RecyclerView>(R.id.rvList)?.adapter = adapter
        findViewById<RecyclerView>(R.id.rvList)?.layoutManager = layoutManager

        orgId = AppConfig.orgId?:""
        orgName = AppConfig.orgName?:""
        orgNumber = AppConfig.orgNumber?:""
        relationType = AppConfig.relationType?:""
        findViewById<TextView>(R.id.tvOrgName)?.text = orgName
        findViewById<TextView>(R.id.tvOrgNumber)?.text = orgNumber

        loadData(pageIndex)
        presenter?.queryIncomeTotal(orgId,relationType)
    }

    /**
     * The page number decides both which spinner ends and whether rows are replaced or appended: a
     * match with pageIndex is a refresh, anything else a load-more.
     */
    override fun showActivityIncomeList(response: CommonResponse<MutableList<ActivityIncomeResponse>>) {
        if (response.page?.pageNumber == pageIndex) {
            findViewById<SmartRefreshLayout>(R.id.srlContainer)?.finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.srlContainer)?.finishLoadMore()
        }
        page = response.page
        if (response.page?.pageNumber == pageIndex) {
            response.result?.let {
                // incomeList is swapped to the response list so that later appends and this field
                // refer to the same list the adapter shows.
                incomeList = it as ArrayList<ActivityIncomeResponse>
                adapter?.setNewData(incomeList)
            }
        } else {
            (response.result as ArrayList<ActivityIncomeResponse>?)?.let { adapter?.addData(it) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the organization chooser changes the organization; a
        // cancel leaves the current one.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            data?.let {
                orgName = it.getStringExtra("orgName")?:""
                // The returned "orgNo" extra is the org number and "orgId" the org id for
                // later queries.
                orgNumber = it.getStringExtra("orgNo")?:""
                relationType = it.getStringExtra("relationType")?:""
                orgId = it.getStringExtra("orgId")?:""
                findViewById<TextView>(R.id.tvOrgName)?.text = orgName
                findViewById<TextView>(R.id.tvOrgNumber)?.text = orgNumber
                presenter?.queryIncomeTotal(orgId,relationType)
                // Loads with pageIndex, so the new organization's first page replaces the old
                // rows.
                loadData(pageIndex)
            }
        }
    }


    /**
     * Switching between daily and monthly clears both dates, because a value picked in one format
     * does not fit the other.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.rbDay) {
            timeMode = "D"
            startTimeView?.text = "开始时间"
            endTimeView?.text = "结束时间"
            startDate = ""
            endDate = ""
        } else if (checkedId == R.id.rbMonth) {
            timeMode = "M"
            startTimeView?.text = "开始时间"
            endTimeView?.text = "结束时间"
            startDate = ""
            endDate = ""
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_activity_income
    }

    override fun readIntentExtras() {

    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tvReset -> {
                resetFilter()
            }
            R.id.tvConfirm -> {
                // Both ends of the range are required, and when either is blank the popup stays
                // open and nothing is saved or reloaded.
                if (startDate.isBlank()) {
                    showMessage("请选择开始时间")
                    return
                }
                if (endDate.isBlank()) {
                    showMessage("请选择结束时间")
                    return
                }
                if (filterPopup?.isShowing()?:false) {
                    filterPopup?.dismiss()
                }
                // The snapshot is taken only here, so it holds exactly the last range that was
                // actually queried.
                confirmedMode = timeMode
                confirmedStart = startDate
                confirmedEnd = endDate
                reloadData()
            }
            R.id.tvStartTime,R.id.tvEndTime -> {
                // The picker type follows the current mode, so a range is picked as days in daily
                // mode and as months in monthly mode.
                showDatePicker(v,timeMode=="D")
            }
        }
    }

    override fun showIncomeTotal(response: String?) {
        // The raw amount is kept so the detail screen can be given the organization total.
        orgTotalAmount = response?:""
        findViewById<TextView>(R.id.tvTitle)?.text = "$response(元)"
    }

    companion object
}
