/*
 * Shows a paged list of the organisation's balance records and lets the user filter them by type
 * and date range. Each query goes through BalancePresenter.queryBalance with the cached user's
 * orgId, typeFilter, startDate, endDate, a page index and a page size of 25. No query is sent
 * while orgId is null. The presenter answers through showBalanceList or onError, which end the
 * refresh or load-more animation and either replace or append the adapter data. The filter popup
 * is built on first use, and its controls only change the filter fields until confirm starts a new
 * query.
 */
package com.talnevel.dgj.ui.business.service.balance

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import app.balance.BalancePresenter
import app.balance.BalanceView
import app.session.UserCache.INSTANCE as UserCache
import app.ui.helpers.getDrawable2
import app.ui.helpers.inflateLayout
import app.ui.helpers.setDrawableEnd
import app.ui.helpers.show
import app.ui.helpers.takeColor
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.adapter.BalanceAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.BalanceResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R

import app.ui.popup.FilterPopup
import com.talnevel.dgj.util.DateUtils
import org.jetbrains.anko.internals.AnkoInternals
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 用户余额账单页面
 */
class BalanceActivity: UenBaseActivity(), BalanceView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

  //presenter
  private var presenter: BalancePresenter? = null

  //adapter
  private var adapter: BalanceAdapter? = null

  // 分页页码
  private var pageIndex = 0

  // Filter popup
  private var filterDialog: FilterPopup? = null
  /**
   * Popup content view, inflated once by showFilterDialog; the child view fields below are found
   * from it in bindFilterViews and stay null until then.
   */
  private var filterView: View? = null
  private var typeGroup: RadioGroup? = null
  private var dateGroup: RadioGroup? = null
  private var typeAllButton: RadioButton? = null
  private var dateAllButton: RadioButton? = null
  private var startTimeView: TextView? = null
  private var endTimeView: TextView? = null

  /**
   * Backing list handed to the adapter; it is replaced by the rows of each page-0 response.
   */
  private var balanceList: ArrayList<BalanceResponse>? = arrayListOf()
  /**
   * Sent to the presenter as "ALL", "IN" or "OUT", as chosen in onCheckedChanged.
   */
  private var typeFilter = "ALL"
  /**
   * Empty strings mean no date limit; the month buttons write yyyy-MM-dd and the date picker
   * writes yyyyMMdd.
   */
  private var startDate = ""
  private var endDate = ""

  /**
   * Read from UserCache in setupAgentWeb; while it is null, every queryBalance call here is
   * skipped.
   */
  private var orgId: String? = null
  /**
   * Paging info from the last successful response, which load-more uses to decide whether another
   * page exists.
   */
  private var page: ResponsePage? = null

  override fun getLayoutId(): Int = R.layout.service_activity_balance

  override fun readIntentExtras() {}

  override fun initViews() {
    findViewById<TextView>(R.id.tvRight).setOnClickListener(this)
    // Only records of type "80" or "86" open BalanceDetailsActivity, with the clicked item passed
    // under the "info" extra.
    adapter?.setOnItemClickListener { adapter, _, position ->
      val item = adapter.getItem(position) as BalanceResponse
      // 仅这两种类型可查看详情
      if (item.type == "80" || item.type == "86") {
        AnkoInternals.internalStartActivity(this, BalanceDetailsActivity::class.java, arrayOf("info" to item))
      }
    }
  }

  /**
   * Besides styling the title bar, this creates the presenter and adapter, wires the refresh
   * callbacks and sends the first query.
   */
  override fun setupAgentWeb() {
    findViewById<TextView>(R.id.tvTitle)?.text = "账户明细"
    findViewById<TextView>(R.id.tvRight).show()
    findViewById<TextView>(R.id.tvRight).text = "筛选"
    findViewById<TextView>(R.id.tvRight).setDrawableEnd(getDrawable2(R.drawable.ic_filter))
    findViewById<TextView>(R.id.tvRight).compoundDrawablePadding = 10
    findViewById<TextView>(R.id.tvRight).setTextColor(takeColor(R.color.colorAccent))

    presenter = BalancePresenter(this, this)
    findViewById<RecyclerView>(R.id.recyclerView)?.apply {
      layoutManager = LinearLayoutManager(this@BalanceActivity)
    }
    // balanceList starts as an empty list, so the !! holds here; when the adapter has no rows it
    // shows common_view_empty in the RecyclerView's parent.
    adapter = BalanceAdapter(balanceList!!)
    adapter?.setEmptyView(R.layout.common_view_empty, findViewById<RecyclerView>(R.id.recyclerView)?.parent as ViewGroup?)
    findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter

    val userInfo = UserCache.getUserInfo()
    orgId = userInfo?.result?.orgId
    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
      // Pull-to-refresh always restarts at page 0 with the current filters.
      pageIndex = 0
      orgId?.also {
        presenter?.queryBalance(it, typeFilter, startDate, endDate, pageIndex,
            25)
      }
    }
    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
      // A further page is requested only when totalPages exceeds pageNumber. For example,
      // totalPages 3 and pageNumber 2 request page 3, while pageNumber 3 just closes the load-more
      // indicator.
      if (page != null && page!!.totalPages!! > page!!.pageNumber!!) {
        orgId?.also {
          presenter?.queryBalance(it, typeFilter, startDate, endDate, page!!.pageNumber!! + 1,
              25)
        }
      } else {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
      }
    }

    // 查询余额信息
    orgId?.also {
      presenter?.queryBalance(it, typeFilter, startDate, endDate, pageIndex,
          25)
    }
  }

  @SuppressLint("SimpleDateFormat")
  override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
    when (checkedId) {
      // A radio change only updates the filter fields and labels; nothing is queried until
      // tvConfirm is clicked.
      R.id.rbTypeAll -> {
        typeFilter = "ALL"
      }
      R.id.rbTypeInBill -> {
        typeFilter = "IN"
      }
      R.id.rbTypeOutBill -> {
        typeFilter = "OUT"
      }
      R.id.rbDateAll -> {
        startDate = ""
        endDate = ""
        startTimeView?.text = "开始时间"
        endTimeView?.text = "结束时间"
      }
      R.id.rbDateCurrentMonth -> {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val calendar: Calendar = Calendar.getInstance()
        //本月第一天
        calendar.add(Calendar.MONTH, 0)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val startTime: Date = calendar.time
        startDate = sdf.format(startTime)
        startTimeView?.text = startDate
        //本月最后一天
        val c = Calendar.getInstance()
        // getActualMaximum gives the real length of the current month, such as 30 for a 30-day
        // month.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH))
        val endTime: Date = c.time
        endDate = sdf.format(endTime)
        endTimeView?.text = endDate
      }
      R.id.rbDateLastMonth -> {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        //上个月第一天
        val calendar: Calendar = Calendar.getInstance()
        // Going back one month and then setting day 1 gives the first day of the previous month.
        calendar.add(Calendar.MONTH, -1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val startTime: Date = calendar.time
        startDate = sdf.format(startTime)
        startTimeView?.text = startDate

        //上个月最后一天
        val ca = Calendar.getInstance()
        // The lenient Calendar turns day 0 into the day before the 1st of this month, which is the
        // last day of the previous month.
        ca.set(Calendar.DAY_OF_MONTH, 0)
        val endTime: Date = ca.time
        endDate = sdf.format(endTime)
        endTimeView?.text = endDate
      }
    }
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.tvRight -> showFilterDialog()
      R.id.tvConfirm -> {
        // The popup is closed if it is open, and then the list restarts from page 0 with the
        // chosen filters.
        if (filterDialog?.isShowing() == true) {
          filterDialog?.dismiss()
        }

        resetAndQuery()
      }
      R.id.tvReset -> resetFilter()
      // Both date labels share one handler, and showDatePicker tells them apart by view id.
      R.id.tvStartTime, R.id.tvEndTime -> showDatePicker(v)
    }
  }

  /**
   * Runs when the popup is first inflated. It sends confirm, reset and date clicks to onClick and
   * both radio groups to onCheckedChanged; a null view leaves every reference null.
   */
  fun bindFilterViews(view: View?) {
    view?.let { (it.findViewById<View>(R.id.tvConfirm) as TextView).setOnClickListener(this) }
    view?.let { (it.findViewById<View>(R.id.tvReset) as TextView).setOnClickListener(this) }
    typeAllButton = view?.let { it.findViewById<View>(R.id.rbTypeAll) as RadioButton }
    dateAllButton = view?.let { it.findViewById<View>(R.id.rbDateAll) as RadioButton }
    typeGroup = view?.let { it.findViewById<View>(R.id.rgType) as RadioGroup }
    dateGroup = view?.let { it.findViewById<View>(R.id.rgDate) as RadioGroup }
    typeGroup?.setOnCheckedChangeListener(this)
    dateGroup?.setOnCheckedChangeListener(this)
    startTimeView = view?.let { it.findViewById<View>(R.id.tvStartTime) as TextView }
    endTimeView = view?.let { it.findViewById<View>(R.id.tvEndTime) as TextView }
    startTimeView?.setOnClickListener(this)
    endTimeView?.setOnClickListener(this)
  }

  /**
   * The first call inflates and binds the popup, and later calls reuse it, so selections persist
   * between openings. Each call toggles the popup, showing it anchored to titleBar.
   */
  fun showFilterDialog() {
    if (filterDialog == null) {
      filterView = inflateLayout(R.layout.widget_dialog_filter_balance)
      bindFilterViews(filterView)
      filterDialog = FilterPopup(this, filterView!!)
    }
    when (filterDialog?.isShowing()) {
      true -> filterDialog?.dismiss()
      else -> filterDialog?.show(findViewById<View>(R.id.titleBar))
    }
  }

  /**
   * While the popup is open, back closes it and is consumed instead of leaving the activity.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK &&
        filterDialog?.isShowing() == true) {
      filterDialog?.dismiss()
      return true
    }
    return super.onKeyDown(keyCode, event)
  }

  fun resetAndQuery() {
    pageIndex = 0
    orgId?.also { presenter?.queryBalance(it, typeFilter, startDate, endDate, pageIndex, 25) }
  }

  fun showDatePicker(view: View?) {
    val calendar = Calendar.getInstance()
    // The picker opens on today's date. Its zero-based month goes straight into Calendar.MONTH,
    // which is also zero-based.
    DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, day ->
      calendar.set(Calendar.YEAR, year)
      calendar.set(Calendar.MONTH, month)
      calendar.set(Calendar.DATE, day)
      if (view != null && view.id == R.id.tvStartTime) {
        startDate = DateUtils.date2String(calendar.time, "yyyyMMdd")
        startTimeView?.text = startDate
      } else if (view != null && view.id == R.id.tvEndTime) {
        endDate = DateUtils.date2String(calendar.time, "yyyyMMdd")
        endTimeView?.text = endDate
      }
    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
  }

  /**
   * Only the selections and fields are reset; the shown list keeps its old rows until confirm
   * sends a new query.
   */
  fun resetFilter() {
    typeAllButton?.isChecked = true
    dateAllButton?.isChecked = true
    startTimeView?.text = "开始时间"
    endTimeView?.text = "结束时间"
    typeFilter = "ALL"
    startDate = ""
    endDate = ""
  }

  override fun showBalanceList(balanceList: CommonResponse<ArrayList<BalanceResponse>>?, pageIndex: Int) {
    // this.pageIndex is only ever set to 0. A response for page 0 therefore ends the refresh and
    // replaces the rows, while any other page ends load-more and appends.
    if (pageIndex == this.pageIndex) {
      findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
    } else {
      findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }

    if (balanceList != null) {
      // Stored before the rows are handled, so the next load-more checks the newest totals.
      page = balanceList.page
      if (pageIndex == this.pageIndex) {
        this.balanceList = balanceList.result
        adapter?.setNewData(this.balanceList)
      } else {
        (balanceList.result as ArrayList<BalanceResponse>?)?.let { adapter?.addData(it) }
      }
    }
  }

  override fun onError(pageIndex: Int) {
    if (pageIndex == this.pageIndex) {
      // Passing false ends the matching indicator as failed, and the rows already shown are kept.
      findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
    } else {
      findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
    }
  }

  override fun showLoading() {
    showLoading("")
  }

  override fun hideLoading() {
    dismissLoading()
  }

  override fun showMessage(content: String?) {
    // Null messages are dropped without a toast.
    content?.also { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
  }
}
