/*
 * Shows performance figures for one of several entry points, chosen by the detailFrom intent
 * extra, and lets the user filter them by day or by month. Setup builds a list adapter whose mode
 * string depends on the entry, creates the presenter and sends the first request. Pull-to-refresh
 * and the filter popup's confirm button send the same request again, built from the current field
 * values. The popup is inflated on first use, and binding it sets the shared startDate, endDate
 * and today fields that checkDateRange and requestPerformanceData read. The presenter answers
 * through showOrgPerformanceDetail, which fills the summary views and replaces the list data, or
 * through onLoadFailed.
 */
package com.talnevel.dgj.ui.performance

import android.app.DatePickerDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.DatePicker
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.core.PosStatusPrefs
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.ui.helpers.hide
import app.ui.helpers.inflateLayout
import app.ui.helpers.setRightIcon
import app.ui.helpers.takeColor
import com.talnevel.dgj.util.DateUtils
import com.talnevel.dgj.ui.widget.MonthPickerDialog
import app.ui.popup.FilterPopup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.adapter.OrgPerformanceDetailAdapter
import com.talnevel.dgj.entity.request.AccountPerformanceDetailWithRequestTypeRequest
import com.talnevel.dgj.entity.request.OrgPerformanceDetailWithBusinessTypeRequest
import com.talnevel.dgj.entity.request.ShopPerformanceDetailRequest
import com.talnevel.dgj.entity.response.OrgPerformanceDetailItemResponse
import com.talnevel.dgj.entity.response.OrgPerformanceDetailResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import performance.OrgPerformanceDetailPresenter
import performance.OrgPerformanceDetailView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.text.SimpleDateFormat
import java.util.Calendar

class PerformanceDetailActivity : UenBaseActivity(), View.OnClickListener, RadioGroup.OnCheckedChangeListener, OrgPerformanceDetailView {

    /**
     * Created in setupAgentWeb with a mode string chosen by detailFrom; each response replaces its
     * whole data set.
     */
    private var detailAdapter: OrgPerformanceDetailAdapter? = null

    /**
     * Built at the end of setupAgentWeb; because requestPerformanceData calls it through a safe
     * call, a request made before then does nothing.
     */
    private var presenter: OrgPerformanceDetailPresenter? = null

    /** 过滤器 **/
    private var filterPopup: FilterPopup? = null
    /**
     * Kept so the popup layout and its bound child views are built once and reused on every later
     * open.
     */
    private var filterView: View? = null

    /**
     * The activity listens to this group, so every change of choice resets both dates in
     * onCheckedChanged.
     */
    private var typeGroup: RadioGroup? = null

    private var dayButton: RadioButton? = null

    /**
     * onClick compares the clicked view with these references to decide which date field a picker
     * writes.
     */
    private var startTimeView: TextView? = null
    private var endTimeView: TextView? = null

    /**
     * Confirm and cancel buttons inside the popup; both route through onClick.
     */
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null

    /**
     * Held as yyyy-MM-dd in day mode and yyyy-MM in month mode; requestPerformanceData strips the
     * dashes, so the server gets yyyyMMdd or yyyyMM. Both stay null until the popup is first
     * bound, so the first request sends null dates.
     */
    private var endDate: String? = null
    private var startDate: String? = null

    /** 按月 1， 按日 0 **/
    private var dateMode = 0

    /**
     * Upper bounds for checkDateRange, compared as strings; this works because both sides use the
     * same zero-padded pattern. today is set when the popup is bound and on the day radio;
     * currentMonth only when the month radio is chosen, so the month check is skipped until then.
     */
    private var today: String? = null
    private var currentMonth: String? = null

    /** 机构ID **/
    private var orgId: String? = null
    /**
     * shopId is sent only by entry 4; itemName prefixes the title for entries 0 and 4 and falls
     * back to an empty string.
     */
    private var shopId: String? = null
    private var itemName: String? = null

    /** 1 按日， 2 按月 **/
    private var requestType = "01"
    /** 0 按日 1 按月 **/
    private var dateType = "0"

    /**
     * Defaults to 3 when the extra is absent, and decides the title, adapter mode, request class,
     * default dates and which response fields are shown.
     */
    private var detailFrom: Int = 3

    /**
     * 业绩详情不同入口
     * 0 ： 机构业绩详情， 标题带名称
     * 1 ： 我的团队业绩详情
     * 2 ： 直属商户业绩详情
     * 3 ： 账户收益业绩详情（默认）
     * 4 ： 商户业绩详情， 标题带名称
     */

    /** 显示Loading框 */
    override fun showLoading() {
        // Passes null to the base loading dialog.
        super.showLoading(null)
    }

    override fun hideLoading() {
        dismissLoading()
    }

    /**
     * Null messages are ignored.
     */
    override fun showMessage(message: String?) {
        message?.let {
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun onLoadFailed() {
        // Ends the pull-to-refresh animation in the failed state; the list keeps its current rows.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(false)
    }

    override fun getLayoutId(): Int = R.layout.performance_activity_detail

    /**
     * A missing orgId leaves the field null, and then requestPerformanceData sends nothing for any
     * entry.
     */
    override fun readIntentExtras() {
        intent?.let {
            detailFrom = it.getIntExtra("detailFrom", 3)
            orgId = it.getStringExtra("orgId")
            shopId = it.getStringExtra("shopId")
            itemName = it.getStringExtra("name") ?: ""
        }
    }

    override fun initViews() {
        // The refresh listener reruns the request with whatever filter values are currently
        // stored.
        findViewById<TextView>(R.id.tvFilterBtn)?.setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.run {
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout?) {
                    requestPerformanceData()
                }
            })
        }
    }

    /**
     * Sets the title, the filter button and the per-entry adapter. The adapter must exist before
     * it is attached to the RecyclerView, and the presenter before the first request, which is why
     * the steps run in this order.
     */
    override fun setupAgentWeb() {
        findViewById<TextView>(R.id.tvMidTitle)?.text = "业绩详情"
        findViewById<TextView>(R.id.tvFilterBtn)?.run {
            text = "按日"
            setTextColor(takeColor(R.color.colorAccent))
            setRightIcon(R.drawable.ic_transform)
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(false)

        // Entries 0 and 1 share adapter mode "1"; a detailFrom outside 0 to 4 leaves detailAdapter
        // null, so the list gets no adapter.
        when(detailFrom) {
            4 -> {
                findViewById<TextView>(R.id.tvMidTitle)?.text = "${itemName}业绩详情"
                val orgInfoList = ArrayList<OrgPerformanceDetailItemResponse>()
                detailAdapter = OrgPerformanceDetailAdapter(orgInfoList, "3")

                findViewById<RelativeLayout>(R.id.mTransLayout)?.hide()
                findViewById<RelativeLayout>(R.id.mProfitLayout)?.hide()
            }
            3 -> {
                val orgInfoList = ArrayList<OrgPerformanceDetailItemResponse>()
                detailAdapter = OrgPerformanceDetailAdapter(orgInfoList, "0")

                /** 业绩统计数据显示 **/
                findViewById<TextView>(R.id.tvTrans)?.text = "总收益（元）"
                // Entry 3 relabels the summary captions for account income.
                findViewById<TextView>(R.id.tvProfit)?.text = "交易分润"
                findViewById<TextView>(R.id.tvReturn)?.text = "返现收益"

                findViewById<RelativeLayout>(R.id.mTransLayout)?.hide()
                findViewById<RelativeLayout>(R.id.mProfitLayout)?.hide()
            }
            2 -> {
                findViewById<TextView>(R.id.tvMidTitle)?.text = "直属商户业绩详情"
                val orgInfoList = ArrayList<OrgPerformanceDetailItemResponse>()
                detailAdapter = OrgPerformanceDetailAdapter(orgInfoList, "2")

                findViewById<RelativeLayout>(R.id.mTransLayout)?.hide()
                findViewById<RelativeLayout>(R.id.mProfitLayout)?.hide()
            }
            1 -> {
                findViewById<TextView>(R.id.tvMidTitle)?.text = "我的团队业绩详情"
                val orgInfoList = ArrayList<OrgPerformanceDetailItemResponse>()
                detailAdapter = OrgPerformanceDetailAdapter(orgInfoList, "1")

                findViewById<RelativeLayout>(R.id.mTransLayout)?.hide()
                findViewById<RelativeLayout>(R.id.mProfitLayout)?.hide()
            }
            0 -> {
                findViewById<TextView>(R.id.tvMidTitle)?.text = "${itemName}业绩详情"
                val orgInfoList = ArrayList<OrgPerformanceDetailItemResponse>()
                detailAdapter = OrgPerformanceDetailAdapter(orgInfoList, "1")

                findViewById<RelativeLayout>(R.id.mTransLayout)?.hide()
                findViewById<RelativeLayout>(R.id.mProfitLayout)?.hide()
            }
        }

        // Attached once; later responses only swap the adapter's data.
        findViewById<RecyclerView>(R.id.rvPerformanceDetailList)?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = detailAdapter
        }

        presenter = OrgPerformanceDetailPresenter(this, this)
        requestPerformanceData()
    }

    /**
     * Both branches reset start and end to the current date or month, dropping earlier picks, and
     * change the request mode before confirm is pressed.
     */
    override fun onCheckedChanged(set: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rbTypeDay -> {
                // Same pattern as DateUtils uses in the picker, so string comparisons against
                // today stay valid.
                val formatter = SimpleDateFormat("yyyy-MM-dd")

                val cal = Calendar.getInstance()
                startDate = formatter.format(cal.time)
                endDate = formatter.format(cal.time)

                startTimeView?.text = startDate
                endTimeView?.text = endDate
                today = formatter.format(cal.time)

                // Switches later picker clicks to the day dialog.
                dateMode = 0
                // requestType, dateType and the filter label change as soon as the radio changes.
                // Entries 4 and 2 send dateType; 3, 1 and 0 send requestType.
                requestType = "01"
                dateType = "0"
                findViewById<TextView>(R.id.tvFilterBtn)?.text = "按日"
            }
            R.id.rbTypeMonth -> {
                // Month granularity; values look like yyyy-MM and compare against currentMonth.
                val formatter = SimpleDateFormat("yyyy-MM")

                val cal = Calendar.getInstance()
                startDate = formatter.format(cal.time)
                endDate = formatter.format(cal.time)

                startTimeView?.text = startDate
                endTimeView?.text = endDate
                currentMonth = formatter.format(cal.time)

                // Switches later picker clicks to the month dialog.
                dateMode = 1
                requestType = "02"
                dateType = "1"
                findViewById<TextView>(R.id.tvFilterBtn)?.text = "按月"
            }
        }
    }

    /**
     * Routes by view identity against the stored references, so these fields must be bound before
     * their clicks arrive.
     */
    override fun onClick(v: View) {
        when (v) {
            findViewById<TextView>(R.id.tvFilterBtn) -> showFilterPopup()
            // Which picker opens is decided by dateMode at click time, not when the popup was
            // built.
            startTimeView -> showDatePicker(v, dateMode == 0)
            endTimeView -> showDatePicker(v, dateMode == 0)
            cancelView -> filterPopup?.dismiss()
            // dateType is derived again from whichever radio is checked; requestType keeps the
            // value set in onCheckedChanged.
            confirmView -> {
                if (typeGroup?.checkedRadioButtonId == R.id.rbTypeMonth) {
                    dateType = "1"
                }
                if (typeGroup?.checkedRadioButtonId == R.id.rbTypeDay) {
                    dateType = "0"
                }
                if (dateMode == 0) {
                    findViewById<TextView>(R.id.tvFilterBtn)?.text = "按日"
                } else {
                    findViewById<TextView>(R.id.tvFilterBtn)?.text = "按月"
                }
                // On a failed check the popup stays open so the user can correct the range; only a
                // passing range sends the request and closes it.
                if (checkDateRange()) {
                    requestPerformanceData()
                    filterPopup?.run {
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Returns true when both dates are null or both pass the bound for the current mode. Only one
     * side set fails. In day mode entry 3 accepts up to today, while other entries need dates
     * before today. In month mode neither date may be after the current month. A toast explains
     * each rejection.
     */
    private fun checkDateRange(): Boolean {

        // Exactly one bound set is rejected; both null passes and requests with no range.
        if ((startDate == null && endDate != null) || (startDate != null && endDate == null)) {
            val toast = Toast.makeText(this, "请选择开始时间或结束时间", Toast.LENGTH_SHORT)
            toast.show()

            return false
        }

        if (startDate != null && endDate != null) {
            // 按日选择
            today?.let {
                if (dateMode == 0) {
                    // Entry 3 rejects only dates after today: if today is the 10th, an end date on
                    // the 10th passes here.
                    if (detailFrom == 3) {
                        if (startDate!!.compareTo(today!!) > 0) {
                            val toast = Toast.makeText(this, "选择日期不能大于当前日期", Toast.LENGTH_SHORT)
                            toast.show()

                            return false
                        }
                        if (endDate!!.compareTo(today!!) > 0) {
                            val toast = Toast.makeText(this, "选择日期不能大于当前日期", Toast.LENGTH_SHORT)
                            toast.show()

                            return false
                        }
                    } else {
                        // Other entries use >=, so the same end date on the 10th fails; the latest
                        // accepted day is the 9th.
                        if (startDate!!.compareTo(today!!) >= 0) {
                            val toast = Toast.makeText(this, "选择日期不能大于昨日日期", Toast.LENGTH_SHORT)
                            toast.show()

                            return false
                        }
                        if (endDate!!.compareTo(today!!) >= 0) {
                            val toast = Toast.makeText(this, "选择日期不能大于昨日日期", Toast.LENGTH_SHORT)
                            toast.show()

                            return false
                        }
                    }
                }
            }

            // 按月选择
            currentMonth?.let {
                // Lexical comparison of yyyy-MM strings, for example "…-11" is greater than
                // "…-09", so a later month is rejected.
                if (dateMode == 1) {
                    if (startDate!!.compareTo(currentMonth!!) > 0 ||
                            endDate!!.compareTo(currentMonth!!) > 0) {
                        val toast = Toast.makeText(this, "选择月份不能大于当前月份", Toast.LENGTH_SHORT)
                        toast.show()

                        return false
                    }
                }
            }
        }

        // Start is not compared with end; any pair within the bounds passes.
        return true
    }

    /**
     * Builds one request per entry with dashes removed from both dates and the POS status read
     * fresh from PosStatusPrefs. Entries 4 and 2 share ShopPerformanceDetailRequest, entries 1 and
     * 0 share OrgPerformanceDetailWithBusinessTypeRequest, each pair through different presenter
     * methods.
     */
    private fun requestPerformanceData() {
        when(detailFrom) {
            4 -> {
                // With orgId null no request is made for this entry.
                orgId?.let {
                    presenter?.loadShopPerformanceDetail(
                            ShopPerformanceDetailRequest(it,
                                    dateType,
                                    startDate?.replace("-", ""),
                                    endDate?.replace("-", ""),
                                    shopId,
                                    PosStatusPrefs.getStatus()))
                }
            }
            3 -> {
                orgId?.let {
                    presenter?.loadAccountPerformanceDetail(
                            AccountPerformanceDetailWithRequestTypeRequest(it,
                                    requestType,
                                    startDate?.replace("-", ""),
                                    endDate?.replace("-", ""),
                                    PosStatusPrefs.getStatus()))
                }
            }
            2-> {
                orgId?.let {
                    // Entry 2 passes null where entry 4 passes shopId.
                    presenter?.reloadShopPerformanceDetail(ShopPerformanceDetailRequest(it,
                            dateType,
                            startDate?.replace("-", ""),
                            endDate?.replace("-", ""),
                            null,
                            PosStatusPrefs.getStatus()))
                }
            }
            1 -> {
                orgId?.let {
                    presenter?.loadOrgPerformanceDetail(OrgPerformanceDetailWithBusinessTypeRequest(it,
                            requestType,
                            startDate?.replace("-", ""),
                            endDate?.replace("-", ""),
                            PosStatusPrefs.getStatus()))
                }
            }
            0 -> {
                orgId?.let {
                    presenter?.reloadOrgPerformanceDetail(OrgPerformanceDetailWithBusinessTypeRequest(it,
                            requestType,
                            startDate?.replace("-", ""),
                            endDate?.replace("-", ""),
                            PosStatusPrefs.getStatus()))
                }
            }
        }
    }

    /**
     * Both dialogs open on the current date held in cal. The clicked view's id decides whether the
     * picked value becomes startDate or endDate, and it is formatted in the pattern for the
     * current mode.
     */
    private fun showDatePicker(target: View?, byDay: Boolean) {

        val cal = Calendar.getInstance()

        if (byDay) {
            // 按日
            val datePickerDialog = DatePickerDialog(
                    this,
                    object : DatePickerDialog.OnDateSetListener {
                        override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
                            // DatePicker months are zero-based like Calendar.MONTH, so no offset
                            // is needed.
                            cal.set(Calendar.YEAR, year)
                            cal.set(Calendar.MONTH, month)
                            cal.set(Calendar.DAY_OF_MONTH, day)

                            target?.run {
                                if (id == R.id.tvStartTime) {
                                    startDate = DateUtils.format(cal.time, "yyyy-MM-dd")
                                    startTimeView?.text = startDate
                                } else if (id == R.id.tvEndTime) {
                                    endDate = DateUtils.format(cal.time, "yyyy-MM-dd")
                                    endTimeView?.text = endDate
                                }
                            }
                        }
                    },
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH))

            datePickerDialog.show()
        } else {
            // 按月
            val monthPickerDialog = MonthPickerDialog(this, cal, object : MonthPickerDialog.OnMonthSetListener {
                override fun onMonthSet(year: Int, month: Int) {
                    // Day is set to 1 before the month: on the 31st, picking a 30-day month would
                    // otherwise roll over into the month after.
                    cal.set(Calendar.DAY_OF_MONTH, 1)
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, month)

                    target?.run {
                        if (id == R.id.tvStartTime) {
                            startDate = DateUtils.format(cal.time, "yyyy-MM")
                            startTimeView?.text = startDate
                        } else if (id == R.id.tvEndTime) {
                            endDate = DateUtils.format(cal.time, "yyyy-MM")
                            endTimeView?.text = endDate
                        }
                    }
                }
            })

            monthPickerDialog.show()
        }
    }

    /**
     * Finishes the refresh as successful, then fills the header and summary fields for the entry
     * and replaces the list rows. With a null response the summary views keep their old text, but
     * the list is cleared.
     */
    override fun showOrgPerformanceDetail(response: OrgPerformanceDetailResponse?) {

        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()

        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        // Today's string is formatted before add(-1), so one Calendar yields both today and
        // yesterday.
        val yestodayCal = Calendar.getInstance()
        val todayDateString = dateFormat.format(yestodayCal.time)
        yestodayCal.add(Calendar.DATE, -1)
        val yestodayDateString = dateFormat.format(yestodayCal.time)

        response?.run {
            when(detailFrom) {
                3 -> {
                    // The inner let yields null when endDate is null, so the fallback runs when
                    // either bound is missing.
                    startDate?.let {
                        endDate?.let {
                            findViewById<TextView>(R.id.tvDate)?.text = startDate + "至" + endDate
                        }
                    } ?: run {
                        // Entry 3 falls back to today, matching its default range in
                        // bindFilterViews.
                        findViewById<TextView>(R.id.tvDate)?.text = todayDateString
                    }

                    // 根据按日还是按月来显示
                    if (dateType == "0") {
                        // 总收益
                        findViewById<TextView>(R.id.tvTotalAmount)?.text = response.dayActiveAmount

                        // Day mode shows the day fields; the values come from the response as they
                        // are, with no formatting.
                        findViewById<TextView>(R.id.tvTransProfitAmount)?.text = response.dayAmount

                        findViewById<TextView>(R.id.tvTotalActive)?.text = response.dayActiveTotal
                    } else {
                        // 总收益
                        findViewById<TextView>(R.id.tvTotalAmount)?.text = response.monthActiveAmount

                        // 交易分润
                        findViewById<TextView>(R.id.tvTransProfitAmount)?.text = response.monthAmount

                        // 总活跃数
                        findViewById<TextView>(R.id.tvTotalActive)?.text = response.monthActiveTotal
                    }

                    // Shown in both date modes.
                    findViewById<TextView>(R.id.tvTotalHandle)?.text = response.targetTotal

                    // 交易分润
                    findViewById<TextView>(R.id.tvProfitAmount)?.text = response.profitAmount

                    // 返现收益
                    findViewById<TextView>(R.id.tvReturnAmount)?.text = response.returnAmount
                }
                0, 1 -> {
                    startDate?.let {
                        endDate?.let {
                            findViewById<TextView>(R.id.tvDate)?.text = startDate + "至" + endDate
                        }
                    } ?: run {
                        // Entries 0 and 1 fall back to yesterday, matching their default range.
                        findViewById<TextView>(R.id.tvDate)?.text = yestodayDateString
                    }

                    // 根据按日还是按月来显示
                    if (dateType == "0") {
                        // 总收益
                        findViewById<TextView>(R.id.tvTotalAmount)?.text = response.dayActiveAmount

                        findViewById<TextView>(R.id.tvTransProfitAmount)?.text = response.dayAmount

                        findViewById<TextView>(R.id.tvTotalActive)?.text = response.dayActiveTotal
                    } else {
                        // 总收益
                        findViewById<TextView>(R.id.tvTotalAmount)?.text = response.monthActiveAmount

                        // 交易分润
                        findViewById<TextView>(R.id.tvTransProfitAmount)?.text = response.monthAmount

                        // 总活跃数
                        findViewById<TextView>(R.id.tvTotalActive)?.text = response.monthActiveTotal
                    }

                    findViewById<TextView>(R.id.tvTotalHandle)?.text = response.targetTotal

                    // 交易分润
                    findViewById<TextView>(R.id.tvProfitAmount)?.text = response.profitAmount

                    // 返现收益
                    findViewById<TextView>(R.id.tvReturnAmount)?.text = response.returnAmount
                }
                else -> {
                    // Entries 2 and 4 show trade, devote and active totals regardless of the date
                    // mode.
                    if (startDate != null && endDate != null) {
                        findViewById<TextView>(R.id.tvDate)?.text = startDate + "至" + endDate
                    } else {
                        findViewById<TextView>(R.id.tvDate)?.text = yestodayDateString
                    }

                    findViewById<TextView>(R.id.tvTotalAmount)?.text = response.tradeAmount

                    findViewById<TextView>(R.id.tvTransProfitAmount)?.text = response.devoteAmount

                    // 活跃数
                    findViewById<TextView>(R.id.tvTotalActive)?.text = response.activeTotal

                    findViewById<TextView>(R.id.tvTotalHandle)?.text = response.targetTotal

                    findViewById<TextView>(R.id.tvProfitAmount)?.text = response.profitAmount

                    // 返现收益
                    findViewById<TextView>(R.id.tvReturnAmount)?.text = response.returnAmount
                }
            }
        }

        // Entries 0, 1 and 3 list orgList and the others list detailList; a null list becomes an
        // empty one so old rows are cleared.
        when(detailFrom) {
            0, 3, 1 -> {
                if (response?.orgList == null) {
                    detailAdapter?.setNewData(ArrayList())
                } else {
                    detailAdapter?.setNewData(response.orgList)
                }
            }
            else -> {
                if (response?.detailList == null) {
                    detailAdapter?.setNewData(ArrayList())
                } else {
                    detailAdapter?.setNewData(response.detailList)
                }
            }
        }
    }

    /**
     * The popup layout must contain every id looked up here, since each cast throws on a missing
     * view.
     */
    private fun bindFilterViews(view: View?) {
        confirmView = view?.let { it.findViewById<View>(R.id.tvConfirm) as TextView }
        cancelView = view?.let { it.findViewById<View>(R.id.tvCancel) as TextView }
        typeGroup = view?.let { it.findViewById<View>(R.id.rgType) as RadioGroup }
        dayButton = view?.let { it.findViewById<View>(R.id.rbTypeDay) as RadioButton }
        view?.let { it.findViewById<View>(R.id.rbTypeMonth) as RadioButton }
        // The listener is attached before the day button is checked, so checking it runs
        // onCheckedChanged and sets day mode with today's dates.
        typeGroup?.setOnCheckedChangeListener(this)
        dayButton?.isChecked = true

        startTimeView = view?.let { it.findViewById<View>(R.id.tvStartTime) as TextView }
        endTimeView = view?.let { it.findViewById<View>(R.id.tvEndTime) as TextView }

        startTimeView?.setOnClickListener(this)
        endTimeView?.setOnClickListener(this)

        confirmView?.setOnClickListener(this)
        cancelView?.setOnClickListener(this)

        val cal = Calendar.getInstance()
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        // Sets the bound used by checkDateRange's day comparison.
        today = formatter.format(cal.time)

        // Runs after the listener, overwriting its dates: entries other than 3 start from
        // yesterday, which passes their strict before-today check.
        if (detailFrom != 3) {
            cal.add(Calendar.DATE, -1)
            startDate = formatter.format(cal.time)
            endDate = formatter.format(cal.time)
        } else {
            startDate = formatter.format(cal.time)
            endDate = formatter.format(cal.time)
        }

        startTimeView?.text = startDate
        endTimeView?.text = startDate
    }

    /**
     * The popup is built and bound only once, so these defaults apply on first open and later
     * opens keep the user's picks; each call toggles visibility.
     */
    private fun showFilterPopup() {
        if (filterPopup == null) {
            filterView = inflateLayout(R.layout.widget_dialog_filter_performance)
            bindFilterViews(filterView)
            // inflateLayout's result is assumed to be non-null here.
            filterPopup = FilterPopup(this, filterView!!)
        }

        filterPopup?.run {
            if (isShowing) {
                dismiss()
            } else {
                // Drops the popup below the title bar.
                showAsDropDown(findViewById<View>(R.id.titleBar))
            }
        }
    }
}
