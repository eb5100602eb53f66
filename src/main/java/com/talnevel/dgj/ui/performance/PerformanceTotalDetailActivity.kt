/*
 * Shows a paged list of performance detail rows for one organisation, with a header chosen by
 * detailType, and lets the user switch the list between daily and monthly grouping. initViews
 * relies on the fields filled by readIntentExtras, builds the header, creates TotalDetailPresenter
 * and asks for page 0. The presenter answers through showTotalPerformanceDetail,
 * onTotalPerformanceFailed and showAgentName. Pull-to-refresh, load-more and the date toggle all
 * share the last ResponsePage, dateMode and the adapter, and each request is keyed by orgId, so
 * without that extra nothing is loaded.
 */
package com.talnevel.dgj.ui.performance

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.core.PosStatusPrefs
import app.ui.attrs.AppResources
import app.ui.helpers.FeatureFlags
import app.ui.helpers.hide
import app.ui.helpers.setRightIcon
import app.ui.helpers.show
import app.ui.helpers.takeColor
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talnevel.dgj.adapter.PerformanceTotalDetailAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.PerformanceTotalDetailRequest
import com.talnevel.dgj.entity.request.SelectAgentTotalAmountRequest
import com.talnevel.dgj.entity.response.PerformanceTotalDetailResponse
import com.talnevel.dgj.entity.response.SelectAgentNameResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import performance.PerformanceTotalView
import performance.TotalDetailPresenter

/**
 * 总数详情Activity
 */
class PerformanceTotalDetailActivity : UenBaseActivity(), PerformanceTotalView, View.OnClickListener {
    /**
     * When null, loadData sends nothing and the agent name is never queried.
     */
    private var orgId: String? = null
    /**
     * Values "0" to "4" pick a header branch in initViews and are also passed to the adapter and
     * every request; any other value leaves the title empty and no header block shown.
     */
    private var detailType = "0"
    private var openType = "account"
    /**
     * The three totals only feed header text, so they stay strings and default to "0".
     */
    private var totalAmount = "0"
    private var totalActive = "0"
    private var totalReached = "0"
    private var adapter: PerformanceTotalDetailAdapter? = null
    /**
     * Last page info from a successful response; while null, load-more just stops its footer.
     */
    private var page: ResponsePage? = null
    /**
     * "0" means daily (按日) and "1" monthly (按月), flipped in onClick and sent with every request.
     */
    private var dateMode = "0"
    private var presenter: TotalDetailPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.performance_activity_total_detail
    }

    override fun readIntentExtras() {
        intent?.run {
            // Each missing extra falls back to the same default as the field initialiser.
            detailType = getStringExtra("detailType") ?: "0"
            openType = getStringExtra("openType") ?: "account"
            orgId = getStringExtra("orgId")
            val orgName = getStringExtra("orgName") //机构名称，无用数据
            totalAmount = getStringExtra("totalAmount") ?: "0"
            totalActive = getStringExtra("totalActive") ?: "0"
            totalReached = getStringExtra("totalReached") ?: "0"
        }
    }

    override fun setupAgentWeb() {
        (findViewById<TextView>(AppResources.ViewIds.tvDateMode))?.run {
            setOnClickListener(this@PerformanceTotalDetailActivity)
        }
        findViewById<SmartRefreshLayout>(AppResources.ViewIds.refreshLayout)?.run {
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Refresh restarts at page 0 without the loading dialog, since isLoading
                    // defaults to false.
                    loadData(0)
                }
            })
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    if (page == null) {
                        // Finishing here is needed, or the footer keeps spinning with no request
                        // behind it.
                        findViewById<SmartRefreshLayout>(AppResources.ViewIds.refreshLayout)?.finishLoadMore()
                        return
                    }
                    page?.run {
                        // Pages are zero-based: with totalPages 3 and pageNumber 1, 3 > 2 loads
                        // page 2; at pageNumber 2, 3 > 3 fails and load-more ends.
                        if (totalPages!! > pageNumber!! + 1) {
                            loadData(pageNumber!! + 1)
                        } else {
                            findViewById<SmartRefreshLayout>(AppResources.ViewIds.refreshLayout)?.finishLoadMore()
                        }
                    }
                }
            })
        }
    }

    override fun initViews() {
        var title = ""
        when (detailType) {
            "0" -> {
                title = "绑定次数明细"
                findViewById<RelativeLayout>(AppResources.ViewIds.rlTotalAmount)?.show()
                findViewById<TextView>(AppResources.ViewIds.tvUnit)?.text = "单位：次"
                findViewById<TextView>(AppResources.ViewIds.tvTotalAmount)?.text = "总绑定次数：$totalAmount"
                // Only the binding-count view shows this label.
                findViewById<TextView>(AppResources.ViewIds.tvLabel)?.show()
            }

            "1" -> {
                title = "新增商户明细"
                findViewById<RelativeLayout>(AppResources.ViewIds.rlTotalAmount)?.show()
                findViewById<TextView>(AppResources.ViewIds.tvUnit)?.text = "单位：个"
                findViewById<TextView>(AppResources.ViewIds.tvTotalAmount)?.text = "总商户数：$totalAmount"
            }

            "2" -> {
                title = "交易笔数明细"
                findViewById<RelativeLayout>(AppResources.ViewIds.rlTotalAmount)?.show()
                findViewById<TextView>(AppResources.ViewIds.tvUnit)?.text = "单位：笔"
                findViewById<TextView>(AppResources.ViewIds.tvTotalAmount)?.text = "总交易笔数：$totalAmount"
            }

            "3" -> {
                title = "激活和达标数明细"
                // Types 3 and 4 use the terminal total block instead of rlTotalAmount, and show at
                // most one of the two terminal description blocks, each controlled by its own
                // feature flag.
                findViewById<LinearLayout>(AppResources.ViewIds.llTerminalTotal)?.show()

                if (FeatureFlags.isDgjTerminal()) {
                    findViewById<LinearLayout>(AppResources.ViewIds.llDgjTerminalDesc)?.show()
                } else {
                    findViewById<LinearLayout>(AppResources.ViewIds.llDgjTerminalDesc)?.hide()
                }
                findViewById<LinearLayout>(AppResources.ViewIds.llJsdTerminalDesc)?.hide()

                // Both totals share one line, e.g. totalActive "5" and totalReached "2" give
                // 总激活数：5台，总达标数：2次.
                findViewById<TextView>(AppResources.ViewIds.tvTotalActiveReached)?.text = "总激活数：${totalActive}台，总达标数：${totalReached}次"

            }

            "4" -> {
                title = "激活和达标数明细"
                findViewById<LinearLayout>(AppResources.ViewIds.llTerminalTotal)?.show()

                if (FeatureFlags.isJsdTerminalHidden()) {
                    findViewById<LinearLayout>(AppResources.ViewIds.llJsdTerminalDesc)?.hide()
                } else {
                    findViewById<LinearLayout>(AppResources.ViewIds.llJsdTerminalDesc)?.show()
                }

                findViewById<LinearLayout>(AppResources.ViewIds.llDgjTerminalDesc)?.hide()

                findViewById<TextView>(AppResources.ViewIds.tvTotalActiveReached)?.text = "总激活数：${totalActive}台，总达标数：${totalReached}次"
            }
        }

        // 页面标题
        findViewById<TextView>(AppResources.ViewIds.tvTitle)?.text = title


        (findViewById<TextView>(AppResources.ViewIds.tvDateMode))?.run {
            text = "按日"
            setTextColor(this@PerformanceTotalDetailActivity.takeColor(R.color.colorAccent))
            setRightIcon(R.drawable.ic_transform)
        }

        // Must exist before loadData, which calls through presenter?. and so would silently send
        // nothing.
        presenter = TotalDetailPresenter(this, this)

        // The adapter is set up before the first load so the presenter callbacks have a list to
        // fill.
        setupRecyclerView()

        // Only this first load and the date toggle ask for the loading dialog.
        loadData(0,true)
        //查询title名称
        if (openType == "org") {
            // The agent name row is filled only when opened for an organisation.
            orgId?.let {
                presenter?.loadAgentName(SelectAgentTotalAmountRequest(it))
            }
        }
    }

    /**
     * Requests 25 rows per page and reads PosStatusPrefs.getStatus() afresh on each call, so a
     * changed status applies from the next load.
     */
    fun loadData(page: Int,isLoading: Boolean = false) {
        orgId?.let {
            presenter?.loadTotalDetail(PerformanceTotalDetailRequest(
                    it, dateMode, detailType, PosStatusPrefs.getStatus()
            ), RequestPage(page, 25),isLoading)
        }
    }

    fun setupRecyclerView() {
        (findViewById<RecyclerView>(AppResources.ViewIds.rvDetail))?.run {
            layoutManager = LinearLayoutManager(this@PerformanceTotalDetailActivity)
        }

        adapter = PerformanceTotalDetailAdapter(arrayListOf(), detailType)
        // The empty view is placed in the RecyclerView's parent.
        adapter!!.setEmptyView(R.layout.common_view_empty, (findViewById<RecyclerView>(AppResources.ViewIds.rvDetail))?.parent as ViewGroup?)
        (findViewById<RecyclerView>(AppResources.ViewIds.rvDetail))?.run {
            adapter = this@PerformanceTotalDetailActivity.adapter
        }
    }

    override fun showTotalPerformanceDetail(response: CommonResponse<List<PerformanceTotalDetailResponse>>?, pageNumber: Int) {
        // The indicator is finished before the response is checked, so a null response still stops
        // the spinner.
        if (pageNumber == 0) {
            findViewById<SmartRefreshLayout>(AppResources.ViewIds.refreshLayout)?.finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(AppResources.ViewIds.refreshLayout)?.finishLoadMore()
        }
        response?.run {
            // Stored even when response.page is null, which then makes load-more stop at once.
            this@PerformanceTotalDetailActivity.page = response.page

            if (pageNumber == 0) {
                // Page 0 replaces the list; later pages are appended to it.
                adapter?.setNewData(response!!.result)
            } else {
                (response!!.result as ArrayList<PerformanceTotalDetailResponse>?)?.let { adapter?.addData(it) }
            }
        }
    }

    /**
     * Passing false tells the refresh layout that the load failed, on whichever indicator the page
     * number belongs to.
     */
    override fun onTotalPerformanceFailed(pageNumber: Int) {
        if (pageNumber == 0) {
            findViewById<SmartRefreshLayout>(AppResources.ViewIds.refreshLayout)?.run {
                this.finishRefresh(false)
            }

        } else {
            findViewById<SmartRefreshLayout>(AppResources.ViewIds.refreshLayout)?.run {
                this.finishLoadMore(false)
            }

        }
    }

    override fun showAgentName(response: SelectAgentNameResponse?) {
        // The row is shown even when the response is null; the label text changes only for user
        // types "01" and "02", otherwise the layout's own text stays.
        findViewById<RelativeLayout>(AppResources.ViewIds.rlOrgName)?.show()
        findViewById<TextView>(AppResources.ViewIds.tvDetailOrgName)?.text = response?.orgName
        when (response?.userType) {
            "01" -> findViewById<TextView>(AppResources.ViewIds.tvDetailOrgNameLeft)?.text = "直营名称"
            "02" -> findViewById<TextView>(AppResources.ViewIds.tvDetailOrgNameLeft)?.text = "机构名称"
        }
    }

    override fun showLoading() {
        // Delegates to the base class overload with an empty message.
        showLoading("")
    }

    override fun hideLoading() {
        // Closes the dialog opened by showLoading.
        dismissLoading()
    }

    override fun showMessage(msg: String?) {
        // Null messages are dropped without a toast.
        msg?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            // Matches the clicked view against a fresh lookup of the date toggle.
            findViewById<TextView>(AppResources.ViewIds.tvDateMode) -> {
                // Flipping "0" to "1" relabels the toggle 按月 and reloads from page 0, so rows from
                // the other mode are replaced, not mixed.
                dateMode = if (dateMode == "0") "1" else "0"
                (findViewById<TextView>(AppResources.ViewIds.tvDateMode))?.run {
                    text = if (dateMode == "0") "按日" else "按月"
                }
                loadData(0,true)
            }
            else -> {

            }
        }
    }

    companion object

}
