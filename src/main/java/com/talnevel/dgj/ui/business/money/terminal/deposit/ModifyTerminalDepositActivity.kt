/*
 * Lets the user pick terminals from a paged list and change their deposit. The list is fetched
 * through the presenter using the current org, policy, type, activity, bind-status and
 * number-range filters. Results come back through the TerminalActivityView callbacks, which
 * replace the list on the first page and append on later pages. The selection lives in
 * selectedTerminals, selectedDevNos and checkedCount, which row checks, check-all, paging and the
 * search screen's result keep in step, and it survives filter changes. Confirming sends the
 * selected device numbers to fetch their activities, then two bottom dialogs pick an activity and
 * a deposit before changeDeposit is called.
 */
package com.talnevel.dgj.ui.business.money.terminal.deposit

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talnevel.dgj.adapter.TerminalModifyAdapter
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.ChangeActivityRequest
import com.talnevel.dgj.entity.request.GetActivityByDevNoRequest
import com.talnevel.dgj.entity.request.GetActivityDevListRequest
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest
import com.talnevel.dgj.entity.response.DepositDTOListItem
import com.talnevel.dgj.entity.response.ModifyTerminalsActivityResponse
import com.talnevel.dgj.entity.response.ModifyTerminalsAllResponse
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse
import com.talnevel.dgj.entity.response.TerminalType
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.home.statistical.MachinesDetailsActivity
import com.talnevel.dgj.widget.dialog.BottomDialog
import com.talnevel.sxzfzs.R
import app.util.DimensionUtils
import kotlinx.android.synthetic.main.activity_terminal_modify_deposit.*
import kotlinx.android.synthetic.main.widget_dialog_filter_terminal_deposit_activity.view.*
import logging.Logger

import config.PolicyCache
import app.core.RequestMetaFactory.INSTANCE as RequestMetaFactory
import org.jetbrains.anko.internals.AnkoInternals
import terminal.activity.TerminalActivityPresenter
import terminal.activity.TerminalActivityContract as TerminalActivityPresenterContract
import terminal.activity.TerminalActivityView
import app.terminal.FilterTerminalActivityDialog
import app.terminal.FilterTerminalTypeDialog
import app.ui.helpers.hide
import app.ui.helpers.show

/**
 * 押金修改
 *
 */
class ModifyTerminalDepositActivity : UenBaseActivity(), TerminalActivityView,
    View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Created on first use; the presenter reports back into this activity through view callbacks
     * such as showActivityList, showActivityListError and showActivityDevices.
     */
    private val presenter: TerminalActivityPresenterContract by lazy {
        TerminalActivityPresenter(this, this)
    }
    private var adapter: TerminalModifyAdapter? = null
    /**
     * Rows the adapter shows; cleared when a first page arrives and extended by each later page.
     */
    private val terminals = arrayListOf<ModifyTerminalsActivityResponse>()
    /**
     * Selected terminals across all pages and searches; it must change together with
     * selectedDevNos and checkedCount, which mirror it.
     */
    private val selectedTerminals = arrayListOf<ModifyTerminalsActivityResponse>()
    /**
     * Device numbers of the selection, used to reject duplicates and to re-check rows when pages
     * are loaded again.
     */
    private val selectedDevNos = hashSetOf<String>()
    /**
     * Index treated as the first page; loadPage callers and the response callbacks compare against
     * it to choose refresh or load-more handling.
     */
    private var initialPage = 0
    /**
     * Paging info of the last response. Null marks a fresh search, which makes loadPage re-read
     * the range inputs; non-null makes it reuse the stored range.
     */
    private var responsePage: ResponsePage? = null
    private var checkedCount = 0
    private var orgId: String? = null
    private var activityNo: String? = null
    private var deviceTypeId: String? = null
    private var policyId: String? = null
    private var deviceType: String? = null
    /**
     * True after check-all; later pages have their rows selected as they arrive, and a reload of
     * the first page sets it back to false.
     */
    private var allChecked = false
    private var filterStart: String? = null
    private var filterEnd: String? = null
    /**
     * Set only from the only_show_unbind extra and sent unchanged in every list request.
     */
    private var bindStatus: String? = null
    private var title: String? = null

    /**
     * Index of the activity picked in showTerminalDialog; kept between dialogs and reset to 0 when
     * a new list is too short for it.
     */
    var currentActivityIndex: Int = 0

    /**
     * Starts with one placeholder entry, so the filter needs more than one entry to know that real
     * activities were loaded.
     */
    private var activities: ArrayList<TerminalActivitiesResponse> = arrayListOf<TerminalActivitiesResponse>().apply {
        add(TerminalActivitiesResponse("", "全部机具活动", null, true))
    }

    private val terminalActivityFilter: FilterTerminalActivityDialog by lazy {
        // Distance passed to the dialog: top bar height plus status bar height plus 48dp.
        val distance = DimensionUtils.getDimensionPixelSize(this, R.dimen.height_top_bar) +
                RequestMetaFactory.getStatusBarHeight(this) +
            DimensionUtils.getDimensionPixelSize(this, R.dimen.dp_48)
        FilterTerminalActivityDialog(this, distance)
    }

    /**
     * Placeholder first entry with a null type id; picking it clears the type filter.
     */
    private var terminalTypes: ArrayList<TerminalType> = arrayListOf<TerminalType>().apply {
        add(TerminalType(null, "全部类型", true))
    }

    /**
     * Filled from the cached policies in setupAgentWeb; each entry stores the policy id in its
     * deviceTypeId slot.
     */
    private var policyTypes: ArrayList<TerminalType> = arrayListOf()

    private val terminalTypeFilter: FilterTerminalTypeDialog by lazy {
        val distance = DimensionUtils.getDimensionPixelSize(this, R.dimen.height_top_bar) +
                RequestMetaFactory.getStatusBarHeight(this) +
                DimensionUtils.getDimensionPixelSize(this, R.dimen.dp_48)
        FilterTerminalTypeDialog(this, distance)
    }
    private val terminalModelsTypeFilter: FilterTerminalTypeDialog by lazy {
        val distance = DimensionUtils.getDimensionPixelSize(this, R.dimen.height_top_bar) +
                RequestMetaFactory.getStatusBarHeight(this) +
                DimensionUtils.getDimensionPixelSize(this, R.dimen.dp_48)
        FilterTerminalTypeDialog(this, distance)
    }


    private fun initRecyclerView() {
        tRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = TerminalModifyAdapter(terminals)
        adapter?.setEmptyView(R.layout.common_view_empty, tRecyclerView?.parent as ViewGroup?)
        // Row check toggles go to onTerminalChecked with the row's position in terminals.
        adapter?.setCheckListener(object : TerminalModifyAdapter.CheckedChangeListener {
            override fun onCheckChanged(position: Int, check: Boolean) {
                onTerminalChecked(position, check)

            }

        })
        tRecyclerView.adapter = adapter
    }

    /**
     * Adds the row at position to the cross-page selection or removes it. Checking a device that
     * is already selected, or unchecking one that is not, leaves the lists and the count
     * untouched.
     */
    private fun onTerminalChecked(position: Int, check: Boolean) {
        if (check) {
            if (selectedDevNos.contains(terminals[position].devNo)) {
                return
            }
            selectedTerminals.add(terminals[position])
            selectedDevNos.add(terminals[position].devNo)
            checkedCount++
        } else if (selectedDevNos.contains(terminals[position].devNo)) {
            // Matches by device number; if several entries matched, the last one found is removed.
            var findIndex = -1
            selectedTerminals.forEachIndexed { index, deactivationTerminalResponse ->
                if (deactivationTerminalResponse.devNo == terminals[position].devNo) {
                    findIndex = index
                }
            }
            if (findIndex >= 0) {
                selectedTerminals.removeAt(findIndex)
            }
            selectedDevNos.remove(terminals[position].devNo)
            checkedCount--
        }
        tvTerminalCheckedNumByFree.text = checkedCount.toString()
    }

    /**
     * Requests one page of 25 devices for the current filters. The range inputs are read, trimmed
     * and stripped of spaces only when responsePage is null, so load-more and pull-to-refresh
     * reuse the last range.
     */
    private fun loadPage(initialPage: Int) {
        if (responsePage == null) {
            val deviceNoStart = etFilterStart.text
            filterStart = deviceNoStart.trim().toString().replace(" ", "")
            val deviceNoEnd = etFilterEnd.text
            filterEnd = deviceNoEnd.trim().toString().replace(" ", "")
            // Blank inputs become null so that an empty field counts as no bound.
            if (filterStart?.isEmpty() == true) {
                filterStart = null
            }
            if (filterEnd?.isEmpty() == true) {
                filterEnd = null
            }
            // Rejects exactly one filled bound: a start with a blank end gives true != false, so a
            // toast is shown and nothing is requested. Both bounds filled, or neither, pass.
            if (filterStart != null != (filterEnd != null)) {
                Toast.makeText(this, "请填写正确的检索区间", Toast.LENGTH_SHORT).show()
                return
            }
        }
        // With both bounds set, the request carries the Y flag and load-more is turned off, so a
        // range search yields a single page.
        val vhId = if (filterStart != null && filterEnd != null) {
            refreshLayout.setEnableLoadMore(false)
            "Y"
        } else {
            refreshLayout.setEnableLoadMore(true)
            null
        }
        // Nothing is sent while orgId or policyId is null. policyId is normally set from the
        // first cached policy in setupAgentWeb.
        val currentPolicyId = policyId
        if (currentPolicyId == null) {
            refreshLayout.finishRefresh()
            return
        }
        // No request is sent while orgId is null.
        orgId?.run {
            presenter.loadActivityDevList(
                GetActivityDevListRequest(
                    this,
                    currentPolicyId,
                    deviceTypeId,
                    activityNo,
                    filterStart,
                    filterEnd,
                    bindStatus,
                    vhId
                ), initialPage, 25
            )
        }
    }

    /**
     * Shows the activity popup under its tab, or a toast when only the placeholder is present.
     */
    private fun showActivityFilter() {
        if (activities.size <= 1) {
            Toast.makeText(this, "未获取到机具活动信息", Toast.LENGTH_SHORT).show()
            return
        }
        tvAllActivity.isActivated = true
        terminalActivityFilter.setData(activities)

        terminalActivityFilter.showAt(tvAllActivity)
    }

    /**
     * Same rule as the activity filter: at least one loaded type beyond the placeholder is
     * required.
     */
    private fun showTypeFilter() {
        if (terminalTypes.size <= 1) {
            Toast.makeText(this, "未获取到机具类型信息", Toast.LENGTH_SHORT).show()
            return
        }
        tvAllType.isActivated = true
        terminalTypeFilter.setData(terminalTypes)
        terminalTypeFilter.showPopup(tvAllType)
    }

    /**
     * Opens the policy popup from policyTypes; the toast covers only a cache that is non-null but
     * empty.
     */
    private fun showModelsFilter() {
        val policies = PolicyCache.getPolicies()
        if (policies != null && policies.size == 0) {
            Toast.makeText(this, "未获取到机具政策信息", Toast.LENGTH_SHORT).show()
            return
        }
        tvAllActivityModels.isActivated = true
        terminalModelsTypeFilter.setData(policyTypes)
        terminalModelsTypeFilter.showPopup(tvAllActivityModels)
    }

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    /**
     * Sets the title from the title extra or a default, builds the list, and preselects the first
     * cached policy so that loadPage has a policyId. Without orgId the activity closes before any
     * request; otherwise it loads page 0 plus the activity and type lists for the filters.
     */
    override fun setupAgentWeb() {
        tvCenter.text = title ?: "选择要修改押金的机具"
        iv_titleBar.setImageResource(R.drawable.ic_terminal_filter_search)
        initRecyclerView()
        tvAllActivityModels.show()
        if (!PolicyCache.getPolicies().isNullOrEmpty()) {
            policyId = PolicyCache.getPolicies()?.get(0)?.policyId
            PolicyCache.getPolicies()?.get(0)?.deviceType
            tvAllActivityModels.text = PolicyCache.getPolicies()?.get(0)?.policyName
            // Entries keep cache order, and only the first is flagged selected, matching the tab
            // text set above.
            PolicyCache.getPolicies()?.filterIndexed { index, policy ->
                policyTypes.add(
                    TerminalType(
                        policy.policyId,
                        policy.policyName,
                        index == 0,
                        policy.deviceType
                    )
                )
            }
        }
        if (orgId.isNullOrEmpty()) {
            Toast.makeText(application, "机构信息为空", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        loadPage(0)
        orgId?.run {
            presenter.loadTerminalActivities(
                TerminalActivitiesRequest(
                    this
                )
            )
            presenter.loadTerminalTypes(CommonOrgIdReq(this))
        }
    }

    /**
     * Uses the abbreviation as the display name when one exists, then appends after the
     * placeholder.
     */
    override fun showTerminalActivities(data: ArrayList<TerminalActivitiesResponse>) {
        data.forEach {
            it?.activityName = it?.activityAbbreviation ?: it?.activityName
        }
        this.activities.addAll(data)
    }

    override fun showTerminalTypes(data: ArrayList<TerminalType>) {
        this.terminalTypes.addAll(data)
    }

    /**
     * Ends the refresh or load-more spinner by comparing page with initialPage, then merges the
     * result. Rows whose device number is already selected come back checked, so the selection
     * persists across reloads and filter changes.
     */
    override fun showActivityList(response: CommonResponse<List<ModifyTerminalsActivityResponse>>?, page: Int) {
        if (page == initialPage) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        response?.run {
            responsePage = this.page
            this.result?.forEach {
                if (selectedDevNos.contains(it.devNo)) {
                    it.checked = true
                }
            }
            // A first page replaces the list and resets the check-all state and label, but the
            // selection itself is kept.
            if (page == initialPage) {
                terminals.clear()
                (this.result as ArrayList<ModifyTerminalsActivityResponse>?)?.let { terminals.addAll(it) }
                allChecked = false
                tvCheckAll.text = "全选"
            } else {
                // While check-all is on, appended rows are selected too, skipping device numbers
                // already held.
                if (allChecked) {
                    this.result?.forEach {
                        it.checked = true
                        if (!selectedDevNos.contains(it.devNo)) {
                            selectedTerminals.add(it)
                            selectedDevNos.add(it.devNo)
                            checkedCount++
                        }
                    }
                }
                (this.result as ArrayList<ModifyTerminalsActivityResponse>?)?.let { terminals += it }
                if (allChecked) {
                    tvTerminalCheckedNumByFree.text = checkedCount.toString()
                }
            }

            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Stops the matching spinner with a failure flag; the list and selection stay as they were.
     */
    override fun showActivityListError(page: Int) {
        if (page == initialPage) {
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    override fun showMessage(msg: String?) {
        msg?.run{
            Toast.makeText(this@ModifyTerminalDepositActivity, this, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onClick(v: View?) {
        // Opens the search screen with type 4 and the org id; its result returns in
        // onActivityResult under request code 200.
        if (v == iv_titleBar) { // to search devices
            AnkoInternals.internalStartActivityForResult(
                this,
                MachinesDetailsActivity::class.java,
                200,
                arrayOf<Pair<String, Any?>>(
                    "type" to 4,
                    "trans_org_id" to orgId
                )
            )
        } else if (v == tvAllActivity) {
            showActivityFilter()
        } else if (v == tvAllType) {
            showTypeFilter()
        } else if (v == tvAllActivityModels) {
            showModelsFilter()
        } else if (v == btnSearch) {
            // Clearing responsePage makes loadPage read the range fields again.
            responsePage = null
            loadPage(initialPage)
        } else if (v == tvCheckAll) {
            // Confirm is enabled here and nowhere else in this class.
            btnConfirm.isEnabled = true
            val newAllChecked = !allChecked
            tvCheckAll.text = if(newAllChecked) "全不选" else "全选"
            allChecked = newAllChecked
            terminals.forEach {
                it.checked = newAllChecked
                if (it.checked) {
                    if (!selectedDevNos.contains(it.devNo)) {
                        selectedTerminals.add(it)
                        selectedDevNos.add(it.devNo)
                        checkedCount++
                    }
                } else {
                    if (!selectedDevNos.contains(it.devNo)) {
                        return@forEach
                    }
                    selectedTerminals.remove(it)
                    selectedDevNos.remove(it.devNo)
                    checkedCount--
                }
            }
            tvTerminalCheckedNumByFree.text = checkedCount.toString()
            adapter?.notifyDataSetChanged()

        } else if (v == btnConfirm) {
            if(selectedDevNos.isEmpty()){
                Toast.makeText(this, "请选择机具", Toast.LENGTH_SHORT).show()
                return
            }
            orgId?.run{
                // Asks for the activities available to the selected devices; the answer arrives in
                // showActivityDevices.
                presenter.loadActivityByDevNo(GetActivityByDevNoRequest(this, selectedDevNos.toList()))
            }


        }

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    override fun readIntentExtras() {
        intent?.run {
            orgId = getStringExtra("org_id")
            // Without this extra bindStatus stays null in the request.
            if (getBooleanExtra("only_show_unbind", false)) {
                bindStatus = "0"
            }
            title = getStringExtra("title")
            when (getStringExtra("jump_type")) {
            }
        }

    }

    override fun initViews() {
        tvAllActivity.setOnClickListener(this)
        tvAllType.setOnClickListener(this)
        tvCheckAll.setOnClickListener(this)
        iv_titleBar.setOnClickListener(this)
        btnSearch.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
        tvAllActivityModels.setOnClickListener(this)
        adapter?.onItemChildClickListener = this
        // Pull-to-refresh returns to the first page but keeps responsePage, so the range inputs
        // are not re-read.
        refreshLayout.setOnRefreshListener {
            initialPage = 0
            loadPage(initialPage)
        }
        // Loads the next zero-based page while one remains: with totalPages 3, pageNumber 1 loads
        // page 2, while pageNumber 2 just ends the spinner.
        refreshLayout.setOnLoadMoreListener {
            if (responsePage != null) {
                val total = responsePage?.totalPages!!
                val current = responsePage?.pageNumber!!
                if (total > current + 1) {
                    loadPage(current + 1)
                    return@setOnLoadMoreListener
                }
            }
            refreshLayout.finishLoadMore()
        }
        terminalActivityFilter.setOnFilterConfirmListener(object : FilterTerminalActivityDialog.OnFilterConfirmListener {
            override fun onConfirm(selected: Int) {
                tvAllActivity.isActivated = false
                // A negative index leaves the activity filter as it was, but the list still
                // reloads.
                if (selected > -1) {
                    activityNo = activities[selected].activityNo
                    tvAllActivity.text = activities[selected].activityName
                }
                responsePage = null
                loadPage(initialPage)
            }
        })
        terminalTypeFilter.setListener(object : FilterTerminalTypeDialog.OnItemSelectedListener {
            override fun onSelect(selected: Int) {
                tvAllType.isActivated = false
                // A real type (index above 0) shows the number-range row. The placeholder at 0
                // sets a null type id, hides the row and clears the range, so the next request has
                // no bounds.
                if (selected > 0) {
                    llTerminalNoFilter.show()
                    deviceTypeId = terminalTypes[selected].deviceTypeId
                    tvAllType.text = terminalTypes[selected].deviceTypeName
                } else if (selected > -1) {
                    deviceTypeId = terminalTypes[selected].deviceTypeId
                    tvAllType.text = terminalTypes[selected].deviceTypeName
                    llTerminalNoFilter.hide()
                    etFilterStart.setText("")
                    etFilterEnd.setText("")
                    filterStart = null
                    filterEnd = null
                }
                responsePage = null
                loadPage(initialPage)
            }
        })
        terminalModelsTypeFilter.setListener(object : FilterTerminalTypeDialog.OnItemSelectedListener {
            override fun onSelect(selected: Int) {
                tvAllActivityModels.isActivated = false
                if (selected > -1) {
                    // The policy id is read from the deviceTypeId slot where setupAgentWeb stored
                    // it.
                    policyId = policyTypes[selected].deviceTypeId
                    deviceType = policyTypes[selected].deviceType
                    tvAllActivityModels.text = policyTypes[selected].deviceTypeName
                }
                responsePage = null
                loadPage(initialPage)

            }
        })
    }

    override fun getLayoutId() = R.layout.activity_terminal_modify_deposit

    /**
     * Dismisses the activity and type popups; reading the lazy fields here creates them if they
     * were never opened.
     */
    override fun onDestroy() {
        super.onDestroy()
        terminalActivityFilter.dismiss()
        terminalTypeFilter.dismissPopup()
    }

    /**
     * Handles the terminal chosen on the search screen, adding it to the selection when it is new.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            200 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val devices =
                        data?.getParcelableExtra<ModifyTerminalsActivityResponse>("search_terminal")
                    // A device that is already selected is ignored entirely, and the count stays
                    // the same.
                    if (null != devices && !selectedDevNos.contains(devices.devNo)) {
                        selectedTerminals.add(devices)
                        selectedDevNos.add(devices.devNo)
                        checkedCount++
                        tvTerminalCheckedNumByFree.text = checkedCount.toString()
                        // Copies the returned checked flag onto the matching loaded row and
                        // redraws only that row; the return leaves onActivityResult after the
                        // first match.
                        terminals.forEachIndexed { index, deactivationTerminalResponse ->
                            if (deactivationTerminalResponse.devNo == devices.devNo) {
                                deactivationTerminalResponse.checked = devices.checked
                                adapter?.notifyItemChanged(index)
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the two-step dialog flow with the activities returned for the selected devices.
     */
    override fun showActivityDevices(data: ArrayList<ModifyTerminalsAllResponse>) {
        this.showTerminalDialog(data)
        Logger.log("TerminalSelectActivity", "showTerminalActivitybyNo:")

    }

    /**
     * Second step: lists the deposit options of the chosen activity. Tapping a row moves the
     * single check mark, and OK sends the org id, the chosen option's activity number and deposit
     * stage, and all selected device numbers to changeDeposit.
     */
    private fun showDepositDialog(b: ModifyTerminalsAllResponse) {
        BottomDialog(this, R.layout.widget_dialog_filter_terminal_deposit_activity)
            .configure { dialog, v ->
                val rvRoot = v.rvDeposit
                rvRoot?.layoutManager = LinearLayoutManager(this)
                val data = b.depositDTOList as ArrayList<DepositDTOListItem>
                val rootAdapter = DepositListNumberAdapter(data)
                rvRoot?.adapter = rootAdapter
                // Starts at 0, so pressing OK without a tap uses the first deposit option.
                var currentIndex = 0
                rootAdapter.setOnItemClickListener { adapter, view, position ->
                    if (currentIndex >= 0) {
                        data[currentIndex].check = false
                    }
                    data[position].check = true
                    currentIndex = position
                    rootAdapter.notifyDataSetChanged()
                }

                val tvCancel = v.wheel_id_title_bar_cancel
                val tvOk = v.wheel_id_title_bar_ok
                tvCancel.setOnClickListener { dialog.dismiss() }
                tvOk.setOnClickListener {

                    val selectedDepositActivity = data[currentIndex]
                    val devNos = selectedDevNos.toList()
                    presenter.changeDeposit(
                        ChangeActivityRequest(
                            orgId!!,
                            selectedDepositActivity.activityNo!!,
                            selectedDepositActivity.depositStage!!,
                            devNos
                        )
                    )
                    dialog.dismiss()
                }
            }.show()
    }
    /**
     * First step: lists the activities for the selected devices. Tapping a row or pressing OK
     * opens showDepositDialog for that activity and closes this dialog.
     */
    private fun showTerminalDialog(data: ArrayList<ModifyTerminalsAllResponse>) {
        // currentActivityIndex outlives the dialog, so it is reset when the new list cannot hold
        // it: index 3 with a list of 2 becomes 0.
        if (currentActivityIndex >= data.size) {
            currentActivityIndex = 0
        }
        BottomDialog(this, R.layout.widget_dialog_filter_terminal_deposit_activity)
            .configure { dialog, v ->
                val rvRoot = v.rvDeposit
                rvRoot?.layoutManager = LinearLayoutManager(this)
                val rootAdapter = DepositListAdapter(data)
                rvRoot?.adapter = rootAdapter
                rootAdapter.setOnItemClickListener { adapter, view, position ->
                    if (currentActivityIndex >= 0) {
                        data[currentActivityIndex].check = false
                    }
                    data[position].check = true
                    currentActivityIndex = position
                    rootAdapter.notifyDataSetChanged()
                    val select_data = data[currentActivityIndex]
                    showDepositDialog(select_data)
                    dialog.dismiss()
                }

                val tvCancel = v.wheel_id_title_bar_cancel
                val tvOk = v.wheel_id_title_bar_ok
                tvCancel.setOnClickListener { dialog.dismiss() }
                tvOk.setOnClickListener {
                    val select_data = data[currentActivityIndex]
                    showDepositDialog(select_data)
                    dialog.dismiss()
                }
            }.show()
    }

    companion object
}
