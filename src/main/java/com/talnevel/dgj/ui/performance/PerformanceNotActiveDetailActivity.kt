/*
 * Shows a paged list of records for one org. It reads the list through a presenter into a
 * RecyclerView inside a SmartRefreshLayout. setupAgentWeb uses the amounts read in
 * readIntentExtras, builds the presenter and list, then requests page 0. Pull-to-refresh reloads
 * page 0, and load-more asks for the page after the last one returned. The presenter answers
 * through showPerformanceNotActiveDetail or onPageLoadFailed with the same page index, which
 * decides whether refresh or load-more ends and whether rows replace or extend the list.
 */
package com.talnevel.dgj.ui.performance

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.adapter.PerformanceNotActiveDetailAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.OrgPerformanceNotActiveTypeRequest
import com.talnevel.dgj.entity.response.PerformanceNotActiveDetailResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import performance.PerformanceNotActiveDetailPresenter
import performance.PerformanceNotActiveDetailView
import app.core.PosStatusPrefs
import app.ui.helpers.takeColor

class PerformanceNotActiveDetailActivity : UenBaseActivity(), View.OnClickListener, PerformanceNotActiveDetailView {

    private var presenter: PerformanceNotActiveDetailPresenter? = null

    /**
     * Paging info from the latest successful response; stays null until one arrives, and load-more
     * reads it to choose the next index.
     */
    private var page: ResponsePage? = null
    private var orgId: String? = null
    private var notActiveAmount: String? = "0"
    private var pseudoAmount: String? = "0"
    /**
     * Starts empty, so the first request sends "" and the first click sets "1" (because "" is not
     * "0"); after that clicks alternate between "0" and "1".
     */
    private var activeFilter: String = ""

    override fun getLayoutId(): Int = R.layout.performance_activity_not_active_detail

    private var adapter: PerformanceNotActiveDetailAdapter? = null

    override fun readIntentExtras() {
        intent?.run {
            orgId = getStringExtra("orgId")
            // A missing extra falls back to "0" so the header never shows "null".
            notActiveAmount = getStringExtra("notActiveAmount") ?: "0"
            pseudoAmount = getStringExtra("pseudo_Amount") ?: "0"
        }
    }

    override fun initViews() {
        findViewById<LinearLayout>(R.id.llActiveFilter)?.setOnClickListener(this)

        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener {
            requestData(0)
        }

        // Load the next page while more pages remain, otherwise end the load-more state
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnLoadMoreListener {
            if (page == null) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
            } else {
                page?.run {
                    // Page numbers are zero-based: with totalPages 3 and pageNumber 1, 3 > 2 asks
                    // for page 2; at pageNumber 2, 3 > 3 fails and load-more just ends. A null
                    // field throws here.
                    if (totalPages!! > pageNumber!! + 1) {
                        requestData(pageNumber!! + 1)
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
                    }
                }
            }
        }
    }

    override fun setupAgentWeb() {
        findViewById<TextView>(R.id.tvTitle)?.text = ""
        findViewById<TextView>(R.id.tvActiveFilter)?.text = ""


        findViewById<TextView>(R.id.tvNotActiveAmount)?.text = "$notActiveAmount"
        findViewById<TextView>(R.id.tvPseudoAmount)?.text = "$pseudoAmount"

        //初始化布局
        findViewById<TextView>(R.id.tvActiveFilter)?.setTextColor(takeColor(R.color.color_4A4A4A))

        presenter = PerformanceNotActiveDetailPresenter(this, this)
        initRecyclerView()
        requestData(0)
    }

    override fun showPerformanceNotActiveDetail(t: CommonResponse<MutableList<PerformanceNotActiveDetailResponse>>?, pageIndex: Int) {

        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.run {
            // Index 0 always comes from the first load, a refresh or a filter change, so it closes
            // the refresh indicator; other indices close load-more.
            if (pageIndex == 0) {
                finishRefresh()
            } else {
                finishLoadMore()
            }
            t?.run {
                // Overwritten on every success, so the next load-more continues from the page just
                // shown.
                this@PerformanceNotActiveDetailActivity.page = this.page
                // Page 0 replaces all rows; later pages append, and a null result appends nothing.
                if (pageIndex == 0) adapter?.setNewData(t.result) else (t.result as ArrayList<PerformanceNotActiveDetailResponse>?)?.let { adapter?.addData(it) }
            }
        }
    }

    /**
     * Passing false marks the indicator as failed; page is left unchanged, so the next load-more
     * retries the same index.
     */
    override fun onPageLoadFailed(pageIndex: Int) {
        if (pageIndex == 0) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(false)
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(false)
        }
    }

    private fun requestData(pageIndex:Int) {
        // Each request sends ten rows per page and reads the current status from PosStatusPrefs at
        // call time.
        presenter?.performanceNotActiveDetail(OrgPerformanceNotActiveTypeRequest(orgId,PosStatusPrefs.getStatus(),activeFilter),
                RequestPage(pageIndex, 10))
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recyclerView)?.run {
            layoutManager = LinearLayoutManager(this@PerformanceNotActiveDetailActivity)
        }

        adapter = PerformanceNotActiveDetailAdapter(arrayListOf())

        // The empty view is attached to the RecyclerView's parent and shows while the adapter has
        // no rows.
        adapter?.setEmptyView(R.layout.common_view_empty, findViewById<RecyclerView>(R.id.recyclerView)?.parent as ViewGroup?)

        findViewById<RecyclerView>(R.id.recyclerView)?.run {
            // The qualified name assigns the activity's adapter rather than the RecyclerView's own
            // property.
            adapter = this@PerformanceNotActiveDetailActivity.adapter
        }
    }

    override fun onClick(v: View?) {
        if (v == findViewById<LinearLayout>(R.id.llActiveFilter)) {
            // Changing the filter restarts from page 0, so old rows are replaced, not appended.
            activeFilter = if (activeFilter.equals("0")) "1" else "0"
            findViewById<TextView>(R.id.tvActiveFilter)?.text = if (activeFilter.equals("0")) "" else ""
            requestData(0)
        }
    }

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showMessage(msg: String?) {
        // A null message shows no toast.
        msg?.run {
            val tastyToast =
                    Toast.makeText(this@PerformanceNotActiveDetailActivity, msg, Toast.LENGTH_SHORT)
            tastyToast.show()
        }
    }
}
