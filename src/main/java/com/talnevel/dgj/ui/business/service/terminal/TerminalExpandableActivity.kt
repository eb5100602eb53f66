/*
 * Shows a paged list of terminals for one institution, with summary counts above it and a popup
 * that filters by terminal status. The institution comes from the launching intent and can be
 * swapped through a picker opened with request code 100. Every change of institution and every
 * confirmed filter restarts from page 0. fetchTerminals sends both the list query and the summary
 * query to the presenter, which answers through showTerminalList, onListFailed and
 * showTerminalDetails. The filter keeps the pending choice in statusType and the last confirmed
 * one in confirmedStatusType, so closing the popup without confirming restores the confirmed
 * choice.
 */
package com.talnevel.dgj.ui.business.service.terminal

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.terminal.query.TerminalDetailsView
import app.terminal.query.TerminalQuery
import app.terminal.query.TerminalQueryPresenter
import app.ui.helpers.inflateLayout
import app.ui.helpers.takeColor
import com.talnevel.dgj.adapter.TerminalInfoAdapter
import com.talnevel.dgj.adapter.TerminalTypeAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.TerminalDetails
import com.talnevel.dgj.entity.response.TerminalDetailsResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.institutions.QueryInstitutionsActivity
import com.talnevel.sxzfzs.R
import kotlinx.android.synthetic.main.activity_terminal_expandable.*
import app.ui.popup.FilterPopup
import org.jetbrains.anko.internals.AnkoInternals

class TerminalExpandableActivity: UenBaseActivity(), View.OnClickListener, TerminalDetailsView {

    override fun getLayoutId() = R.layout.activity_terminal_expandable

    private var terminalAdapter: TerminalInfoAdapter? = null

    private var presenter: TerminalQuery? = null

    /**
     * Only ever set to 0, so it marks the first page: results whose index equals it replace the
     * list, and all others are appended.
     */
    private var pageIndex = 0

    /**
     * Paging info from the latest successful list response; while it is null, load-more finishes
     * at once without a request.
     */
    private var page: ResponsePage? = null

    private var orgId: String? = null
    private var orgNo: String? = null
    private var orgName: String? = null
    private var relationType: String? = null
    private var filterPopup: FilterPopup? = null
    private var filterView: View? = null
    private var confirmButton: TextView? = null
    private var resetButton: TextView? = null
    private var typeRecyclerView: RecyclerView? = null
    private var typeAdapter: TerminalTypeAdapter? = null
    /**
     * Replaced by the first-page result in showTerminalList, so the expand/collapse handler looks
     * up rows in the list last passed to setNewData.
     */
    private var terminals = mutableListOf<TerminalDetails>()

    // 筛选的终端类型，取值为类型列表下标加一，1为全部
    private var statusType = "1"

    // 最近一次确认的终端类型
    private var confirmedStatusType = "1"

    override fun setupAgentWeb() {

        tvLeft?.text = "筛选"
        tvLeft?.setTextColor(takeColor(R.color.colorAccent))

        //初始化 presenter
        presenter = TerminalQueryPresenter(this, this)

        rvTerminal?.layoutManager = LinearLayoutManager(applicationContext)
        terminalAdapter = TerminalInfoAdapter(terminals)
        // The empty placeholder is inflated into the list's parent view group.
        terminalAdapter?.setEmptyView(R.layout.common_view_empty, rvTerminal?.parent as ViewGroup?)
        rvTerminal?.adapter = terminalAdapter

        // 查询列表
        fetchTerminals(pageIndex, true)
    }

    override fun readIntentExtras() {
        intent?.let {
            orgId = it.getStringExtra("orgId")
            orgNo = it.getStringExtra("orgNo")
            orgName = it.getStringExtra("orgName")
            relationType = it.getStringExtra("relationType")
        }

        // The header shows the institution from the intent; a missing extra leaves the text blank.
        tvOrgName?.text = orgName
        tvOrgNo?.text = orgNo
    }

    override fun initViews() {

        tvLeft?.setOnClickListener(this)
        rlChange?.setOnClickListener(this)
        //刷新加载监听
        refreshLayout.setOnRefreshListener {
            // Pull-to-refresh always reloads page 0 without the loading dialog.
            pageIndex = 0
            // 查询列表
            fetchTerminals(pageIndex, false)
        }
        refreshLayout.setOnLoadMoreListener {
            page?.let {
                // Loads the next page only if one remains. With totalPages 3 and pageNumber 1, 3 >
                // 2 holds and page 2 is fetched; at pageNumber 2, 3 > 3 fails and loading just
                // finishes.
                if (it.totalPages!! > it.pageNumber!! + 1) {
                    // 查询列表
                    fetchTerminals(it.pageNumber!! + 1, false)
                } else {
                    refreshLayout.finishLoadMore()
                }
            } ?: kotlin.run {
                refreshLayout.finishLoadMore()
            }
        }

        //展示收起
        terminalAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.rlFather -> {
                    // Flips the row's isShowData flag and redraws only that row; the empty check
                    // skips clicks that arrive while no rows are held.
                    if(terminals.isNotEmpty()) {
                        val bean = terminals[position]
                        bean.isShowData = !bean.isShowData
                        adapter?.notifyItemChanged(position)
                    }
                }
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
     * 查询终端列表回调
     */
    override fun showTerminalList(terminalBean: CommonResponse<MutableList<TerminalDetails>>?, index: Int) {
        // The index shows which request answered: page 0 ends the refresh, and any later page ends
        // load-more.
        if (index == pageIndex) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        terminalBean?.let {
            // A null response or null result still ends the spinner above, but leaves page and the
            // list unchanged.
            it.result?.let { res ->
                page = it.page
                if (index == pageIndex) {
                    terminals = res
                    terminalAdapter?.setNewData(res)
                } else {
                    terminalAdapter?.addData(res)
                }
            }
        }
    }

    override fun onListFailed(index: Int) {
        // Same split as in showTerminalList, with false marking the refresh or load-more as
        // failed.
        if (index == pageIndex) {
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    override fun showMessage(message: String?) {
        message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code used when opening the institution picker in onClick.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            data?.let {
                // Only a different institution triggers a reload; picking the current one leaves
                // the list and the filter as they are.
                if (orgId != it.getStringExtra("orgId")) {
                    orgId = it.getStringExtra("orgId")
                    orgName = it.getStringExtra("orgName")
                    orgNo = it.getStringExtra("orgNo")
                    relationType = it.getStringExtra("relationType")
                    //机构基础信息
                    tvOrgName?.text = orgName
                    tvOrgNo?.text = orgNo
                    // 重新查询终端列表
                    pageIndex = 0
                    fetchTerminals(pageIndex, true)
                }
            }
        }
    }

    override fun onClick(view: View?) {

        when {
            view == tvLeft -> {
                toggleFilterPopup()
            }
            view == rlChange -> {
                // 机构切换
                AnkoInternals.internalStartActivityForResult(this, QueryInstitutionsActivity::class.java, 100, arrayOf(Pair("org_id", orgId)))
            }
            view == confirmButton -> {
                // Confirm closes the popup, records the pending status as confirmed and reloads
                // page 0 with the loading dialog.
                filterPopup?.takeIf { it.isShowing }?.apply {
                    dismiss()
                }
                confirmedStatusType = statusType
                pageIndex = 0
                fetchTerminals(pageIndex, true)
            }
            view == resetButton -> {
                // 重置
                resetFilter()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The popup is dismissed here so its window does not stay showing after the activity is
        // destroyed.
        filterPopup?.takeIf { it.isShowing }?.apply {
            dismiss()
        }
    }

    /**
     * 根据筛选条件查询终端列表
     */
    private fun fetchTerminals(page: Int, loading: Boolean) {
        // 查询终端列表
        if (relationType != null && orgId != null) {
            // Reached only when both relationType and orgId are set; otherwise neither query is
            // sent. Each call asks for 15 rows of the given page, filtered by the pending
            // statusType, and also reloads the summary counts with the loading flag always on.
            presenter?.queryTerminalList(relationType!!, orgId!!, statusType, page, 15, loading)
            // 查询终端统计
            presenter?.queryTerminalDetails(relationType!!, orgId!!, statusType, true)
        }
    }

    private fun initTypeList() {
        // Three columns. The five status titles are always present, and "已失效数" is added as a sixth
        // only when relationType is "01".
        typeRecyclerView?.layoutManager = GridLayoutManager(applicationContext, 3)
        val titles = arrayListOf("终端总数", "已绑定数", "未绑定数", "已返现数", "未返现数")
        if (relationType == "01") titles.add("已失效数")
        typeAdapter = TerminalTypeAdapter(titles)
        typeRecyclerView?.adapter = typeAdapter
        typeAdapter?.setOnItemChildClickListener { adapter, view, position ->
            statusType = (position + 1).toString()
            typeAdapter?.setSelectedPosition(position)
        }
    }

    override fun showTerminalDetails(response: CommonResponse<TerminalDetailsResponse>?) {
        //拓展终端/近期新增
        response?.result?.let {
            tvExpandNum?.text = it.myTerminal.toString()
            // Recent additions get a plus sign, so 5 shows as "+5".
            tvRecentAdd?.text = "+${it.addMyTerminal}"
            tvTerminalNum?.text = it.terminalTotal.toString()
            tvTerminalRecentAdd?.text = "+${it.addTerminalTotal}"
        }
    }

    /**
     * 重置筛选条件
     */
    private fun resetFilter() {
        // Reset only moves the pending choice back to the first title, code "1"; nothing is
        // queried until confirm.
        typeAdapter?.setSelectedPosition(0)
        statusType = "1"
    }

    private fun bindFilterViews(view: View?) {
        // Runs once, before the popup is built. Because initTypeList reads relationType, the set
        // of titles is fixed by the institution that was active when the popup first opened.
        typeRecyclerView = view?.let { it.findViewById(R.id.rvTerminalType) as RecyclerView }
        confirmButton = view?.let { it.findViewById(R.id.tvConfirm) as TextView }
        resetButton = view?.let { it.findViewById(R.id.tvReset) as TextView }
        confirmButton?.setOnClickListener(this)
        resetButton?.setOnClickListener(this)
        initTypeList()
    }

    /**
     * 打开/关闭筛选弹窗
     */
    private fun toggleFilterPopup() {
        // The filter layout and popup are built on the first tap and reused afterwards.
        if (filterPopup == null) {
            filterView = inflateLayout(R.layout.widget_dialog_filter_terminal_information)
            bindFilterViews(filterView)
            filterPopup = FilterPopup(this, filterView!!)
        }
        if (filterPopup?.isShowing == true) {
            // Closing through the toggle discards an unconfirmed pick: statusType returns to the
            // confirmed code and the grid selection returns to its index, so "4" selects position
            // 3.
            statusType = confirmedStatusType
            typeAdapter?.setSelectedPosition(statusType.toInt() - 1)
            filterPopup?.dismiss()
        } else {
            // The popup is anchored to the top bar.
            filterPopup?.show(rlTopBar)
        }
    }

}
