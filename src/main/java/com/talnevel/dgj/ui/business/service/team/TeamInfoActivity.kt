/*
 * Shows an organization's team statistics: summary counts at the top and a paged, pull-to-refresh
 * list of team details below, filtered by a day or month date range and an account status. The
 * activity is the view for a presenter. loadTeams sends one paged list query and one summary
 * query, and the presenter answers through showTeamList, showPageError and showTeamDetails. The
 * filter state lives in fields that the popup listeners, the date pickers and loadTeams all share.
 * The popup's views are inflated only when the filter is first opened. Choosing a different
 * organization through another screen resets the list to page 0.
 */
package com.talnevel.dgj.ui.business.service.team

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.talnevel.dgj.adapter.TeamInfoAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.TeamDetails
import com.talnevel.dgj.entity.response.TeamDetailsResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.institutions.QueryInstitutionsActivity
import com.talnevel.sxzfzs.R

import app.team.TeamInfoPresenter
import app.team.TeamInfoPresenterImpl
import app.team.TeamInfoView
import app.ui.helpers.inflateLayout
import app.ui.helpers.takeColor

import app.ui.popup.FilterPopup
import com.talnevel.dgj.ui.widget.MonthPickerDialog
import com.talnevel.dgj.ui.widget.MonthPickerDialog.OnMonthSetListener
import com.talnevel.dgj.util.DateUtils

import kotlinx.android.synthetic.main.service_activity_team_info.*
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivityForResult

import java.util.Calendar

/**
 * @description: 团队讯息
 */
class TeamInfoActivity : UenBaseActivity(), View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        TeamInfoView {

    /**
     * These popup widgets stay null until showFilterDialog first inflates the filter layout, so
     * calls through them before that do nothing.
     */
    private var dayRadio:RadioButton? = null //按天查询
    private var queryGroup:RadioGroup? = null
    private var eidtStar:TextView? = null
    private var eidtEnd:TextView? = null
    private var confirm:TextView? = null
    private var reset:TextView? = null
    private var accountGroup:RadioGroup? = null //账户状况
    private var openAccountRadio:RadioButton? = null

    private var adapter: TeamInfoAdapter? = null
    private var presenter:TeamInfoPresenter? = null
    /**
     * This list is handed to the adapter in setupAgentWeb and is replaced whenever a first page
     * arrives, so position-based toggling reads the rows currently shown.
     */
    private var teamList:List<TeamDetails> = arrayListOf()
    /**
     * "D" selects day mode and "M" selects month mode; loadTeams turns this into "2" for month and
     * "1" for anything else.
     */
    private var dateType:String = "D"
    /**
     * An empty value means not chosen yet; the confirm button refuses to query until both start
     * and end are set.
     */
    private var starTime:String= ""
    private var endTime:String = ""
    /**
     * Holds "1" to "4", matching the four status radio buttons in onCheckedChanged.
     */
    private var accountStatus:String = "1"
    private var orgId:String? = null
    private var orgNo:String? = null
    private var orgName:String? = null
    private var relationType:String? = null
    /**
     * Nothing here changes this from 0, so a response for page 0 is handled as a refresh and any
     * other page as a load-more.
     */
    private var currentPage = 0
    /**
     * This is paging metadata from the last successful list response, and it stays null until one
     * arrives, which blocks load-more.
     */
    private var page:ResponsePage? = null
    private var filterPopup:FilterPopup? = null
    private var filterView:View? = null

    override fun getLayoutId(): Int {
        return R.layout.service_activity_team_info
    }

    /**
     * Looks up the popup's views and registers this activity as the click and checked-change
     * listener for them; both radio groups share one handler because their button ids are
     * distinct.
     */
    private fun bindViews(view:View?){
        dayRadio = view?.find(R.id.rbDay)
        view?.find<RadioButton>(R.id.rbMonth)
        queryGroup = view?.find(R.id.rgQuery)
        view?.find<TextView>(R.id.tvQuery)
        eidtStar = view?.find(R.id.tvStartTime)
        eidtEnd = view?.find(R.id.tvEndTime)
        confirm = view?.find<TextView>(R.id.tvConfirm)
        reset = view?.find<TextView>(R.id.tvReset)
        accountGroup = view?.find(R.id.rgStatus)
        openAccountRadio = view?.find<RadioButton>(R.id.rbTypeTrading)
        view?.find<RadioButton>(R.id.rbTypeOpen)
        view?.find<RadioButton>(R.id.rbTypeStandard)
        view?.find<RadioButton>(R.id.rbTypeNewTeam)
        queryGroup?.setOnCheckedChangeListener(this)
        eidtStar?.setOnClickListener(this)
        eidtEnd?.setOnClickListener(this)
        confirm?.setOnClickListener(this)
        reset?.setOnClickListener(this)
        accountGroup?.setOnCheckedChangeListener(this)
    }

    /**
     * The agent name and number labels are set even when there is no intent, in which case they
     * receive null.
     */
    override fun readIntentExtras() {
        val intent = intent
        if (intent != null){
            orgId = intent.getStringExtra("orgId")
            orgNo = intent.getStringExtra("orgNo")
            orgName = intent.getStringExtra("orgName")
            relationType = intent.getStringExtra("relationType")
        }
        tvAgentName?.text = orgName
        tvAgentNo?.text = orgNo
    }

    override fun initViews() {
        tvRight?.setOnClickListener(this)
        tvEmpty?.setOnClickListener(this)
        // A manual refresh restarts at page 0 without the loading dialog.
        refreshLayout.setOnRefreshListener {
            currentPage = 0
            loadTeams(currentPage, false)
        }
        refreshLayout.setOnLoadMoreListener {
            if (page == null){
                refreshLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            // Page numbers are zero-based here: with totalPages 3 and pageNumber 1, 3 > 2 requests
            // page 2; with pageNumber 2, 3 > 3 fails and loading stops.
            if (page!!.totalPages!! > (page!!.pageNumber!! + 1)){
                loadTeams(page!!.pageNumber!! + 1, false)
            }else{
                refreshLayout.finishLoadMore()
            }
        }
        adapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.rlFather){
                if (!teamList.isEmpty()){
                    // Tapping a row's header flips its expanded flag and redraws only that row.
                    teamList[position].isShowData = !teamList[position].isShowData
                    adapter?.notifyItemChanged(position)
                }
            }
        }
    }

    override fun setupAgentWeb() {
        tvRight?.text = "筛选"
        tvRight?.setTextColor(takeColor(R.color.colorAccent))
        // The presenter must exist before loadTeams runs, because its calls are skipped while it
        // is null.
        presenter = TeamInfoPresenterImpl(this, this)
        rvTeamInfo?.layoutManager = LinearLayoutManager(applicationContext)
        adapter = TeamInfoAdapter(teamList)
        // The empty placeholder is placed inside the RecyclerView's parent and appears while the
        // list has no rows.
        adapter?.setEmptyView(R.layout.common_view_empty, rvTeamInfo?.parent as ViewGroup?)
        rvTeamInfo?.adapter = adapter
        loadTeams(currentPage, true)
    }

    /**
     * The popup is inflated and bound only once, then reused. The button toggles it, and closing
     * it this way resets the filter without reloading.
     */
    private fun showFilterDialog(){
        if (filterPopup == null){
            filterView = inflateLayout(R.layout.widget_dialog_filter_team_info)
            bindViews(filterView)
            filterPopup = FilterPopup(this, filterView!!)
        }
        if (filterPopup?.isShowing == true){
            resetFilter()
            filterPopup?.dismiss()
        }else{
            filterPopup?.show(rlTopBar)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 200 matches the QueryInstitutionsActivity launch in onClick.
        if (requestCode == 200){
            if (resultCode == Activity.RESULT_OK){
                if (data != null){
                    // If the same organization is chosen again, the method returns before anything
                    // is reloaded.
                    if (orgId == data.getStringExtra("orgId")){
                        return
                    }
                    orgId = data.getStringExtra("orgId")
                    orgName = data.getStringExtra("orgName")
                    orgNo = data.getStringExtra("orgNo")
                    relationType = data.getStringExtra("relationType")
                    tvAgentName?.text = orgName
                    tvAgentNo?.text = orgNo
                    currentPage = 0
                    loadTeams(currentPage, true)
                }
            }
        }
    }

    /**
     * Switching between day and month clears both times, because the stored strings use different
     * formats (yyyy-MM-dd versus yyyy-MM).
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        //单项选择事件监听
        when (checkedId) {
            R.id.rbDay -> {
                dateType = "D"
                eidtStar?.text = "开始时间"
                eidtEnd?.text = "结束时间"
                starTime = ""
                endTime = ""
            }
            R.id.rbMonth -> {
                dateType = "M"
                eidtStar?.text = "开始时间"
                eidtEnd?.text = "结束时间"
                starTime = ""
                endTime = ""
            }
            R.id.rbTypeTrading -> {
                accountStatus = "1"
            }
            R.id.rbTypeOpen -> {
                accountStatus = "2"
            }
            R.id.rbTypeStandard -> {
                accountStatus = "3"
            }
            R.id.rbTypeNewTeam -> {
                accountStatus = "4"
            }
        }
    }

    override fun onClick(v: View) {
        // Views are matched by identity, and a popup field that is still null can never equal the
        // clicked view.
        when(v){
            tvRight -> {
                showFilterDialog()
            }
            tvEmpty -> {
                // The current organization id goes to the chooser, and the result returns through
                // onActivityResult with code 200.
                startActivityForResult<QueryInstitutionsActivity>(200, "org_id" to orgId)
            }
            eidtStar -> showDatePicker(v, dateType == "D")
            eidtEnd -> showDatePicker(v, dateType == "D")
            confirm -> {
                // Both bounds must be chosen before a filtered query is sent; the picked values
                // themselves are not compared with each other.
                if (starTime.isBlank()){
                    showMessage("请选择开始时间")
                    return
                }
                if (endTime.isBlank()){
                    showMessage("请选择结束时间")
                    return
                }
                if (filterPopup?.isShowing == true){
                    filterPopup?.dismiss()
                }
                currentPage = 0
                loadTeams(0, true)
            }
            reset -> {
                resetFilter()
            }
        }
    }

    /**
     * Nothing is requested unless both relationType and orgId are known. Each call, load-more
     * included, also re-requests the summary counts and always shows loading for them. List pages
     * hold 15 rows.
     */
    private fun loadTeams(pageNum:Int, isShowLoading: Boolean){
        if (relationType != null && orgId != null){
            presenter?.queryTeamInfoPage(
                    relationType!!,
                    orgId!!,
                    if (dateType == "M") "2" else "1", // dateType 1-天 2-月
                    starTime,
                    endTime,
                    accountStatus,
                    pageNum,
                    15,
                    isShowLoading
            )
            presenter?.queryTeamInfo(
                    relationType!!,
                    orgId!!,
                    if (dateType == "M") "2" else "1", // dateType 1-天 2-月
                    starTime,
                    endTime,
                    accountStatus,
                    true
            )
        }
    }

    override fun showPageError(pageNum:Int) {
        // Passing false tells the refresh layout the operation failed.
        if (pageNum == currentPage){
            refreshLayout.finishRefresh(false)
        }else{
            refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * The indicator stops first, even when the response or its result is null. A first page
     * replaces the list and its page data, while later pages are appended.
     */
    override fun showTeamList(response: CommonResponse<out List<TeamDetails>>?, pageNum:Int) {
        if (pageNum == currentPage){
            refreshLayout.finishRefresh()
        }else{
            refreshLayout.finishLoadMore()
        }
        if (response != null){
            val result = response.result
            if (result != null){
                page = response.page
                if (pageNum == currentPage){
                    teamList = result
                    adapter?.setNewData(result)
                }else{
                    adapter?.addData(result)
                }
            }
        }
    }

    /**
     * Checking the radio buttons can also fire onCheckedChanged, which keeps dateType and
     * accountStatus in step with the buttons.
     */
    private fun resetFilter(){
        dayRadio?.isChecked = true
        eidtStar?.text = "开始时间"
        eidtEnd?.text = "结束时间"
        starTime = ""
        endTime = ""
        openAccountRadio?.isChecked = true
        accountStatus = "1"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the popup's window from staying attached to a destroyed activity.
        if (filterPopup != null && filterPopup?.isShowing == true){
            filterPopup?.dismiss()
        }
    }

    /**
     * Each call starts from a fresh Calendar set to now, which both pickers use as their initial
     * selection. The clicked view's id decides whether the start or end time is written.
     */
    private fun showDatePicker(v:View?, isDay:Boolean){
        val calendar = Calendar.getInstance()
        if (isDay){
            val datePickerDialog = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                if (v != null){
                    when(v.id){
                        R.id.tvStartTime -> {
                            starTime = DateUtils.date2String(calendar.time, "yyyy-MM-dd")
                            eidtStar?.text = starTime
                        }
                        R.id.tvEndTime -> {
                            endTime = DateUtils.date2String(calendar.time, "yyyy-MM-dd")
                            eidtEnd?.text = endTime
                        }
                    }
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
            datePickerDialog.show()
        }else{
            val monthPickerDialog = MonthPickerDialog(this, calendar, object :
                    OnMonthSetListener {
                override fun onMonthSet(year: Int, month: Int) {
                    // The day is set to 1 before the month. On the 31st, choosing a 30-day month
                    // would otherwise roll over into the next month.
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, month)
                    if (v != null){
                        when(v.id){
                            R.id.tvStartTime -> {
                                starTime = DateUtils.date2String(calendar.time, "yyyy-MM")
                                eidtStar?.text = starTime
                            }
                            R.id.tvEndTime -> {
                                endTime = DateUtils.date2String(calendar.time, "yyyy-MM")
                                eidtEnd?.text = endTime
                            }
                        }
                    }
                }
            })
            monthPickerDialog.show()
        }
    }

    /**
     * Forwards to the base class loader with a null argument.
     */
    override fun showLoading() {
        showLoading(null)
    }

    override fun hideLoading() {
        dismissLoading()
    }

    /**
     * Null messages are ignored.
     */
    override fun showMessage(message: String?) {
        message?.apply {
            Toast.makeText(this@TeamInfoActivity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fills the four summary labels. The increase values get a "+" prefix, so an addMyAgent of 5
     * shows as "+5".
     */
    override fun showTeamDetails(response: CommonResponse<TeamDetailsResponse>?){
        if (response != null){
            val result = response.result
            if (result != null){
                tvAgent?.text = "${result.myAgent}"
                tvAgentAll?.text = "+" + result.addMyAgent
                tvTeamSeat?.text = "${result.agentTotal}"
                tvTeamAll?.text = "+" + result.addAgentTotal
            }
        }
    }
}
