/*
 * Shows a paged list of activities for the current user's organisation, with one tab per cached
 * policy, and opens a configuration screen for the tapped row. Choosing a tab or pulling to
 * refresh reloads the page held in currentPage. Pulling up requests the next page, going by the
 * page data of the last response. Every request goes through loadPage, and its success and error
 * callbacks share the currentPage test to tell a refresh, which replaces the adapter's rows, from
 * a load-more, which appends to them.
 */
package com.talnevel.dgj.ui.business.home.activity

import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.adapter.ActivityListAdapter
import com.talnevel.dgj.entity.OrgAwardRatioItem
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.RateInfoRequest
import com.talnevel.dgj.entity.response.ActivityListResponse
import app.service.ActivityApi
import app.service.ActivityConfigService
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.webview.CommonWebActivity
import com.talnevel.dgj.ui.webview.H5PageType

import app.session.UserCache
import config.AppConfig
import config.PolicyCache
import app.ui.helpers.FeatureFlags
import app.ui.helpers.show
import app.webbridge.WebUrls
import org.jetbrains.anko.startActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class ListActivity : UenBaseActivity(), BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener,
    View.OnClickListener {

    /**
     * Never reassigned in this class, so it stays 0; comparing a page number against it is how
     * callbacks tell a refresh from a load-more.
     */
    private var currentPage: Int = 0
    /**
     * Page data from the last response that was not null; it stays null until then, and onLoadMore
     * relies on that.
     */
    private var lastPage: ResponsePage? = null
    private var selectedPolicyId: String? = null
    private var adapter: ActivityListAdapter? = null
    private var orgId = ""
    /**
     * Created on first use, so the service gets this activity only when the first page is
     * requested.
     */
    private val iModel: ActivityApi by lazy { ActivityConfigService(this) }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        loadPage(currentPage)
    }

    fun showToast(msg: String?) {
        if (msg != null) {
            val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * For example, with totalPages 3 and pageNumber 1, 3 > 2 so page 2 is requested; at pageNumber
     * 2, 3 > 3 fails and the spinner just stops.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        if (lastPage == null) {
            refreshLayout?.finishLoadMore()
            return
        }
        lastPage?.let {
            if (it.totalPages!! > it.pageNumber!! + 1) {
                loadPage(it.pageNumber!! + 1)
            } else {
                refreshLayout?.finishLoadMore()
            }
        }
    }

    /**
     * orgId keeps its initial value when any link in the cached user chain is null.
     */
    override fun readIntentExtras() {
        UserCache.INSTANCE.userInfo?.result?.orgId?.run {
            orgId = this
        }
    }

    override fun initViews() {
        // The safe call skips this assignment if initRecyclerView has not yet created the adapter.
        adapter?.onItemClickListener = this
        findViewById<View>(com.talnevel.sxzfzs.R.id.tvRight).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(com.talnevel.sxzfzs.R.id.refreshLayout).setOnRefreshLoadMoreListener(this)
        findViewById<TabLayout>(com.talnevel.sxzfzs.R.id.mTabLayout)?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            // The tab position indexes the cached policy list, and a null tab falls back to index
            // 0; the id is written both locally, for the request body, and to the shared
            // AppConfig.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                PolicyCache.getPolicies()?.run {
                    if (isNotEmpty()) {
                        selectedPolicyId = PolicyCache.getPolicies()?.get(tab?.position ?: 0)?.policyId
                        AppConfig.policyId = PolicyCache.getPolicies()?.get(tab?.position ?: 0)?.policyId
                        loadPage(currentPage, showLoading = true)
                    }
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return com.talnevel.sxzfzs.R.layout.activity_list
    }

    /**
     * Sets the title text and shows the tab strip, then builds the tabs only if there are cached
     * policies.
     */
    override fun setupAgentWeb() {
        findViewById<TextView>(com.talnevel.sxzfzs.R.id.tvTitle)?.run {
            text = "活动列表"
        }
        val list = findViewById<LinearLayout>(com.talnevel.sxzfzs.R.id.linTablayout)
        list.show()
        PolicyCache.getPolicies()?.run {
            if (isNotEmpty()) {
                // The first policy is preselected so the first request is filtered by it.
                selectedPolicyId = PolicyCache.getPolicies()?.get(0)?.policyId
                AppConfig.policyId = PolicyCache.getPolicies()?.get(0)?.policyId
                // With 4 or more policies the tabs scroll; with 3 or fewer the mode set in the
                // layout is kept.
                if ((PolicyCache.getPolicies()?.size ?: 0) > 3) {
                    findViewById<TabLayout>(com.talnevel.sxzfzs.R.id.mTabLayout).tabMode = TabLayout.MODE_SCROLLABLE
                }
                forEach {
                    findViewById<TabLayout>(com.talnevel.sxzfzs.R.id.mTabLayout).addTab(
                        findViewById<TabLayout>(com.talnevel.sxzfzs.R.id.mTabLayout)
                            .newTab().setText(it.policyName)
                    )
                }
                loadPage(currentPage, showLoading = true)
            }
        }
        initRecyclerView()
    }

    /**
     * tvRight is the only view given this listener here, so any click opens the rules page in the
     * web screen.
     */
    override fun onClick(v: View?) {
        startActivity<CommonWebActivity>(
            "url" to WebUrls.getUrl(H5PageType.ACTIVITY_RULES))
    }

    /**
     * Closes a refresh that is still running when the screen is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (findViewById<SmartRefreshLayout>(com.talnevel.sxzfzs.R.id.refreshLayout).isRefreshing()) {
            findViewById<SmartRefreshLayout>(com.talnevel.sxzfzs.R.id.refreshLayout).finishRefresh()
        }
    }

    /**
     * The chosen screen and its extras depend on activityType, and unknown types do nothing. For
     * most types an activityTime of "1" blocks navigation; the "none" and "8" branches open
     * without that check.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = this.adapter?.getItem(position) as ActivityListResponse?
        when (data?.activityType) {
            "1",
            "2" -> {
                if (data.activityTime != "1") {
                    startActivity<DefaultConfigurationActivity>(
                        "activityNo" to data.activityNo)
                }
            }
            "9" -> {
                if (data.activityTime != "1") {
                    startActivity<DefaultConfigurationActivity>(
                        "activityNo" to data.activityNo,
                        "activityFlowId" to data.activityFlowId,
                        "" to "2")
                }
            }
            "11" -> {
                if (data.activityTime != "1") {
                    startActivity<DefaultConfigurationActivity>(
                        "activityNo" to data.activityNo,
                        "" to "3")
                }
            }
            "none" -> {
                startActivity<AllowanceRewardActivity>(
                    "" to data?.parentOrgBackRatio)
            }
            "8" -> {
                // The flag decides whether the six ratio fields are packed into an
                // OrgAwardRatioItem and passed as tradeType.
                if (!FeatureFlags.isTradeTypeEnabled()) {
                    startActivity<DefaultConfigurationActivity>("" to "1")
                } else {
                    val item = OrgAwardRatioItem(data.yxfRatio, data.t0Ratio, data.t1Ratio, data.ysfRatio, data.wxRatio, data.ylRatio)
                    startActivity<DefaultConfigurationActivity>(
                        "" to "1",
                        "tradeType" to item)
                }
            }
            "12" -> {
                if (data.activityTime != "1") {
                    startActivity<DefaultConfigurationActivity>(
                        "" to "5",
                        "activityNo" to data.activityNo)
                }
            }
            "13" -> {
                if (data.activityTime != "1") {
                    startActivity<DefaultConfigurationActivity>(
                        "" to "4",
                        "activityNo" to data.activityNo)
                }
            }
        }
    }

    /**
     * Stops the matching indicator with the failure flag, so a failed refresh and a failed
     * load-more each end their own spinner.
     */
    private fun finishPageLoading(page: Int) {
        findViewById<SmartRefreshLayout>(com.talnevel.sxzfzs.R.id.refreshLayout).run {
            if (page == currentPage) {
                finishRefresh(false)
            } else {
                finishLoadMore(false)
            }
        }
    }

    /**
     * Stops the indicator first, even when the response is null; a null response leaves lastPage
     * and the rows unchanged.
     */
    private fun handleResponse(it: CommonResponse<List<ActivityListResponse>>?, page: Int) {
        findViewById<SmartRefreshLayout>(com.talnevel.sxzfzs.R.id.refreshLayout).let { list ->
            if (page == currentPage) {
                list.finishRefresh()
            } else {
                list.finishLoadMore()
            }
        }
        if (it != null) {
            // Stored so that onLoadMore can work out whether another page exists.
            lastPage = it.page
            if (page == currentPage) {
                it.result?.forEach { activity ->
                    activity?.run {
                        // Rows that have an abbreviation show it as their name; otherwise the full
                        // name is kept.
                        activityName = activityAbbreviation ?: activityName
                    }
                }
                // A refresh replaces all rows, so a tab switch does not mix rows from different
                // policies.
                adapter?.setNewData(it.result)
                adapter?.notifyDataSetChanged()
            } else {
                it.result?.forEach { activity ->
                    activity.run {
                        activityName = activityAbbreviation ?: activityName
                    }
                }
                // A load-more appends after the rows already shown.
                it.result?.let { result -> adapter?.addData(result as ArrayList<ActivityListResponse>) }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(com.talnevel.sxzfzs.R.id.recyclerView)?.run {
            layoutManager = LinearLayoutManager(this@ListActivity)
        }
        adapter = ActivityListAdapter(arrayListOf())
        // The empty view is attached to the RecyclerView's parent and shows while the adapter has
        // no rows.
        adapter?.setEmptyView(com.talnevel.sxzfzs.R.layout.common_view_empty,
            findViewById<RecyclerView>(com.talnevel.sxzfzs.R.id.recyclerView)?.parent as ViewGroup?)
        findViewById<RecyclerView>(com.talnevel.sxzfzs.R.id.recyclerView)?.adapter = adapter
    }

    /**
     * Asks for up to 25 rows of the given page for orgId and the selected policy. showLoading is
     * true only for the first load and for tab switches, since pull gestures show their own
     * indicator.
     */
    private fun loadPage(page: Int, showLoading: Boolean = false) {
        iModel.getActivityList(RateInfoRequest(orgId, selectedPolicyId),
            RequestPage(page, 25)) {
            // The blocking loader is shown only when the caller asked for it, and each callback
            // that follows dismisses it under the same condition.
            it.onStart {
                if (showLoading) {
                    showLoading("")
                }
            }
            it.onNext {
                if (showLoading) {
                    dismissLoading()
                }
                handleResponse(it, page)
            }
            it.onError {
                if (showLoading) {
                    dismissLoading()
                }
                // The error text is shown as a toast, and nothing is shown if the error is null.
                showToast(it?.toString())
                finishPageLoading(page)
                // A failed refresh clears the list; a failed load-more keeps the rows already loaded.
                if (page == currentPage) {
                    adapter?.setNewData(null)
                }
            }
        }
    }

    companion object

}
