/*
 * Shows the user's points total and a paged, pull-to-refresh list of points records. setupAgentWeb
 * sets up the title bar and the list, then requests the total and the first page. Both requests
 * need the organisation id from UserCache and are skipped without notice when it or the user info
 * is missing. fetchPage asks for 20 records at a time. handleResponse and the error path compare
 * the requested page with currentPage to choose between replacing the list (refresh) and appending
 * to it (load more). responsePage keeps the paging data of the last success and drives onLoadMore.
 */
package com.talnevel.dgj.ui.main.integral

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.service.ActivityApi
import app.service.ActivityConfigService
import app.session.UserCache
import app.ui.attrs.ViewIds
import app.ui.helpers.show
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.talnevel.dgj.adapter.IntegralAdapter
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.IntegralResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import org.jetbrains.anko.startActivity

class IntegralActivity : UenBaseActivity(), OnRefreshLoadMoreListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_integral
    }

    override fun readIntentExtras() {

    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // A refresh always asks again for currentPage, and handleResponse then replaces the whole
        // list.
        fetchPage(page = currentPage)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {

        // Page numbers start at zero. With totalPages 3 and pageNumber 1, page 2 is fetched; at
        // pageNumber 2 the check 3 > 3 fails and load-more just ends. Before any successful
        // response, responsePage is null and load-more also ends.
        responsePage?.run {
            if (totalPages!! > pageNumber!! + 1) {
                fetchPage(page = pageNumber!! + 1)
            } else {
               refreshLayout?.finishLoadMore()
            }
        }?:kotlin.run{
            refreshLayout?.finishLoadMore()
        }

    }

    /**
     * Created on first use, with this activity passed to the service.
     */
    val iModel: ActivityApi by lazy { ActivityConfigService(this) }

    private var adapter: IntegralAdapter? = null

    /**
     * Paging data from the most recent successful response; null until the first one arrives.
     */
    private var responsePage: ResponsePage? = null


    override fun initViews() {
        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).setOnRefreshLoadMoreListener(this)

        findViewById<ImageView>(ViewIds.ivRight).setOnClickListener {
            startActivity<IntegralRulesActivity>()
        }
    }

    override fun setupAgentWeb() {

        findViewById<TextView>(ViewIds.tvTitle)?.text = "我的积分"
        findViewById<ImageView>(ViewIds.ivRight)?.show()
        findViewById<ImageView>(ViewIds.ivRight).setImageResource(R.drawable.iv_question_mark)

        initRecyclerView()

        fetchIntegralInfo()

        // Only this first load shows the blocking loading dialog; refresh and load-more rely on
        // the refresh layout's own indicators.
        fetchPage(page = currentPage, isLoading = true)
    }

    /**
     * Ends the indicator as failed: the refresh indicator when page equals currentPage, otherwise
     * the load-more indicator.
     */
    private fun finishLoading(page: Int) {
        if (page == currentPage) {
            findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).finishRefresh(false)
        } else {
            findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).finishLoadMore(false)
        }
    }

    /**
     * Ends the matching indicator as successful, even when response is null. A response for
     * currentPage replaces the list; any other page appends its result after a cast to ArrayList,
     * and a null result appends nothing.
     */
    private fun handleResponse(response: CommonResponse<List<IntegralResponse>>?, page: Int) {

        if (page == currentPage) {
            findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).finishLoadMore()
        }

        response?.run {

            // Stored before the data is applied, so the next onLoadMore works from this page's
            // numbers.
            responsePage = this.page

            if (page == currentPage) {
                adapter?.setNewData(result)
            } else {
                (result as ArrayList<IntegralResponse>?)?.let { adapter?.addData(it) }
            }

        }
    }

    private fun initRecyclerView() {

        findViewById<RecyclerView>(ViewIds.recyclerView)?.layoutManager = LinearLayoutManager(this@IntegralActivity)

        val integralAdapter = IntegralAdapter(arrayListOf())
        adapter = integralAdapter

        // The empty view goes into the RecyclerView's parent and shows whenever the adapter holds
        // no data, including after a failed refresh.
        integralAdapter.setEmptyView(R.layout.common_view_empty, findViewById<RecyclerView>(ViewIds.recyclerView)?.parent as ViewGroup?)

        findViewById<RecyclerView>(ViewIds.recyclerView)?.adapter = adapter
    }

    /**
     * Starting page index. Nothing in this class changes it, so a request for this page is always
     * treated as a refresh.
     */
    private var currentPage = 0

    /**
     * Requests the given page, 20 records long, for the cached user's orgId; isLoading only
     * decides whether the loading dialog is shown and dismissed.
     */
    private fun fetchPage(page: Int,isLoading: Boolean = false) {

        UserCache.INSTANCE.userInfo?.run {
            this.result?.run {
                orgId?.let {

                    iModel.getIntegralList(CommonOrgIdReq(orgId = it), RequestPage(page, 20)) {

                        it.onStart {
                            if (isLoading) {
                                showLoading("")
                            }
                        }

                        it.onNext {
                            if (isLoading) {
                                dismissLoading()
                            }
                            handleResponse(it, page)
                        }

                        it.onError {
                            if (isLoading) {
                                dismissLoading()
                            }
                            Toast.makeText(this@IntegralActivity, it?.message.toString(), Toast.LENGTH_SHORT).show()
                            finishLoading(page)
                            // When a refresh fails the list is cleared, which brings up the empty view.
                            if (page == currentPage) {
                                adapter?.setNewData(null)
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Fetches the points total. Unlike fetchPage, it always shows the loading dialog.
     */
    private fun fetchIntegralInfo() {

        UserCache.INSTANCE.userInfo?.run {

            this.result?.run {
                orgId?.let {

                    iModel.getIntegralInfo(CommonOrgIdReq(orgId = it)) {

                        it.onStart {
                            showLoading("")
                        }

                        it.onNext {

                            dismissLoading()

                            // A non-empty scoreTotal is shown and onNext returns early; a null
                            // result or an empty score falls through and shows 0.
                            it.result?.run {
                                if (this.scoreTotal != null && this.scoreTotal.isNotEmpty()) {
                                    findViewById<TextView>(ViewIds.tvTotalSum).text = it.result?.scoreTotal
                                    return@onNext
                                }
                            }

                            findViewById<TextView>(ViewIds.tvTotalSum).text = "0"
                        }

                        it.onError {
                            dismissLoading()
                            Toast.makeText(this@IntegralActivity, it?.message.toString(), Toast.LENGTH_SHORT).show()
                        }

                    }
                }
            }

        }
    }

    companion object
}
