/*
 * Shows a paged list of deposit reward records for the cached user's org, switchable between two
 * range types. setupAgentWeb prepares the adapter and requests page 0. Pull-to-refresh, the range
 * toggle and load-more all go through requestPage. Its success path calls onDataLoaded, which
 * stores the returned ResponsePage and either replaces or appends adapter data. Failures go to
 * onLoadFailed, which only stops the refresh or load-more indicator. The stored page is what
 * load-more reads to pick the next page number.
 */
package com.talnevel.dgj.ui.business.home.query

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.service.AgentDepositRewardApi
import app.service.AgentDepositRewardServiceImpl
import app.session.UserCache
import app.ui.helpers.setRightIcon
import app.ui.helpers.takeColor
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.adapter.DepositBonusDetailAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.QueryAgentDepositRewardRequest
import com.talnevel.dgj.entity.response.QueryAgentDepositRewardResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R

class DepositBonusDetailsActivity : UenBaseActivity(), View.OnClickListener {

    /**
     * Only ever set to 0, so comparing a requested page with it tells a first-page load from a
     * load-more.
     */
    private var currentPage: Int = 0
    /**
     * Pagination from the last successful response; while it is null, load-more ends at once
     * without a request.
     */
    private var page: ResponsePage? = null
    private var adapter: DepositBonusDetailAdapter? = null

    /**
     * Either "0" or "1", sent with every request; the title-bar label shows 按日 for "0" and 按月 for
     * "1".
     */
    private var rangeType = "0"

    override fun getLayoutId(): Int {
        return R.layout.activity_deposit_bonus_details
    }

    override fun readIntentExtras() {

    }

    override fun initViews() {

        findViewById<TextView>(R.id.tv_right)?.setOnClickListener(this)

        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener {
            currentPage = 0
            requestPage(currentPage)
        }

        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnLoadMoreListener {
            if (page == null) {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                return@setOnLoadMoreListener
            }
            // With totalPages 3 and pageNumber 1, 3 > 2 so page 2 is requested; at pageNumber 2, 3
            // > 3 fails and load-more simply finishes.
            if (page?.totalPages!! > page?.pageNumber!! + 1) {
                requestPage(page!!.pageNumber!! + 1)
            } else {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
            }
        }
    }

    override fun setupAgentWeb() {

        findViewById<TextView>(R.id.tv_title_bar)?.text = "押金奖励明细"
        findViewById<TextView>(R.id.tv_right)?.text = "按日"
        findViewById<TextView>(R.id.tv_right)?.setTextColor(takeColor(R.color.colorAccent))
        findViewById<TextView>(R.id.tv_right)?.setRightIcon(R.drawable.ic_change)

        initAdapter()
        requestPage(currentPage)
    }

    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.tv_right)) {
            rangeType = if (rangeType == "0") {
                "1"
            } else {
                "0"
            }
            findViewById<TextView>(R.id.tv_right)?.text = if (rangeType == "0") "按日" else "按月"
            // currentPage is 0 here, so switching the range reloads the first page and replaces
            // the list.
            requestPage(currentPage)
        }
    }

    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = LinearLayoutManager(this)
        adapter = DepositBonusDetailAdapter(arrayListOf())
        adapter?.setEmptyView(R.layout.common_view_empty, findViewById<RecyclerView>(R.id.recyclerView)?.parent as ViewGroup?)
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
    }

    /**
     * Built lazily on first use, so the service gets the activity only once a request is made.
     */
    private val queryModelImg: AgentDepositRewardApi by lazy {
        AgentDepositRewardServiceImpl(this)
    }

    /**
     * 发送请求
     */
    private fun requestPage(page: Int) {
        // With no org id in the cache, no request is sent and none of the callbacks below run.
        val orgId = UserCache.INSTANCE.userInfo?.result?.orgId
        if (orgId != null) {
            queryModelImg.queryAgentDepositReward(
                QueryAgentDepositRewardRequest(orgId, rangeType),
                RequestPage(page, 25)) {
                it.onStart {
                    showLoading("")
                }
                it.onNext {
                    dismissLoading()
                    // The requested page number is passed along so the handler knows whether to
                    // replace or append.
                    onDataLoaded(it as CommonResponse<ArrayList<QueryAgentDepositRewardResponse>>, page)
                }
                it.onError {
                    dismissLoading()
                    onLoadFailed(page)
                    Toast.makeText(this@DepositBonusDetailsActivity, it.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun onLoadFailed(page: Int) {
        // Page 0 came from a refresh, the first load or a range switch; any other page came from
        // load-more.
        if (page == currentPage) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
        }
    }

    private fun onDataLoaded(response: CommonResponse<ArrayList<QueryAgentDepositRewardResponse>>?, page: Int) {
        if (page == currentPage) {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
        }
        if (response != null) {
            // Saved so the next load-more can compare pageNumber with totalPages.
            this.page = response.page
            // Page 0 replaces the adapter contents; later pages are appended in the order they
            // arrive.
            if (page == 0) {
                adapter?.setNewData(response.result)
            } else {
                (response.result as ArrayList<QueryAgentDepositRewardResponse>?)?.let { adapter?.addData(it) }
            }
        }
    }

    companion object
}
