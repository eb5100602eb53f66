/*
 * Shows a paged, sortable list of direct earnings for the request passed in the intent. Data is
 * loaded through the presenter and rendered by a RecyclerView adapter over one shared items list.
 * Every fetch copies the intent request's fields into a fresh request whose sortType comes from
 * the pageNumber field, which the right-hand icon toggles. Pull-to-refresh and the sort icon
 * restart at page 0, and load-more asks for the next page using the last ResponsePage.
 * showDirectEarningSort ends the matching refresh state, replaces the items on page 0 and appends
 * them on later pages.
 */
package com.talnevel.dgj.ui.business.service.income

import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.adapter.EarningsDetailSortAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.DirectEarningSortRequest
import com.talnevel.dgj.entity.response.DirectEarningSortResponse
import com.talnevel.dgj.entity.response.EarningResponse
import com.talnevel.dgj.entity.response.EarningTotalResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import config.AppConfig
import app.earnings.EarningsApi
import app.earnings.EarningsPresenter
import app.earnings.EarningsView

class DirectEarningsSortActivity : UenBaseActivity(), EarningsView {

    companion object

    val presenter: EarningsApi by lazy { EarningsPresenter(this, this) }

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    private var request: DirectEarningSortRequest? = null
    private var time: String? = null
    /**
     * Backing list handed to the adapter by reference; showDirectEarningSort changes it in place
     * and then notifies the adapter.
     */
    private val items = arrayListOf<DirectEarningSortResponse>()
    private var adapter: EarningsDetailSortAdapter? = null

    /**
     * Zero-based index of the first page; the refresh paths and showDirectEarningSort compare
     * against it to tell a reload from an append.
     */
    private var firstPage = 0
    /**
     * Not a page index: loadPage sends this value as sortType, and the sort icon flips it between
     * 1 and 0.
     */
    private var pageNumber = 1
    /**
     * Paging data from the latest response; it is null until a response arrives or after a sort
     * change, and while null load-more only stops.
     */
    private var page: ResponsePage? = null

    override fun showMessage(msg: String?) {
        msg?.let { Toast.makeText(this@DirectEarningsSortActivity, it, Toast.LENGTH_SHORT).show() }
    }

    override fun getLayoutId(): Int = R.layout.activity_direct_earnings_sort

    override fun readIntentExtras() {
        request = intent?.getParcelableExtra("request")
        time = intent?.getStringExtra("time")
        // Without a request, no first page is fetched here.
        request ?: return
        loadPage(firstPage)
    }

    override fun initViews() {
        findViewById<ImageView>(R.id.ivRight)?.setOnClickListener {
            pageNumber = if (pageNumber == 0) {
                1
            } else {
                0
            }
            // Clearing the old paging data keeps load-more from requesting a page of the previous
            // ordering before the new first page returns.
            page = null
            loadPage(firstPage)
        }

        val refresh = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.setOnRefreshListener {
            firstPage = 0
            loadPage(firstPage)
        }
        refresh.setOnLoadMoreListener U@{
            if (page == null) {
                refresh.finishLoadMore()
                return@U
            }
            // Load the next page while more pages remain, otherwise just end the load-more state
            page?.let {
                val totalPages = it.totalPages!!
                val pageNumber = it.pageNumber!!
                // Pages are zero-based: with totalPages 3 and pageNumber 1, 3 > 2 so page 2 loads;
                // at pageNumber 2, 3 > 3 fails and load-more just ends.
                if (totalPages > pageNumber + 1) {
                    // Load-more is not finished here; showDirectEarningSort finishes it when this
                    // page arrives.
                    loadPage(it.pageNumber!! + 1)
                    return@U
                }
            }
            refresh.finishLoadMore()
        }
    }

    override fun setupAgentWeb() {
        findViewById<TextView>(R.id.tvTitle)?.text = "${AppConfig.getAppName()}直营收益分布"
        findViewById<ImageView>(R.id.ivRight)?.setImageResource(R.drawable.machines_sort)
        findViewById<TextView>(R.id.tvTime)?.text = time

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager =
            LinearLayoutManager(this@DirectEarningsSortActivity)
        adapter = EarningsDetailSortAdapter(items)
        // The empty placeholder layout is inflated against the RecyclerView's parent view.
        adapter?.setEmptyView(R.layout.common_view_empty, findViewById<RecyclerView>(R.id.recyclerView)?.parent as ViewGroup?)
        findViewById<RecyclerView>(R.id.recyclerView)?.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(this@DirectEarningsSortActivity, R.drawable.shape_divider)!!)
            }
        )
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
    }

    /**
     * The argument is the page index, while the sort order comes from the field this.pageNumber; a
     * fixed 25 is passed along with both.
     */
    private fun loadPage(pageNumber: Int) {

        presenter.getDirectEarningSort(
            DirectEarningSortRequest(
                orgId = request?.orgId!!,
                timeType = request?.timeType,
                sortType = this.pageNumber,
                beginDate = request?.beginDate,
                month = request?.month,
                policyId = request?.policyId
            ), pageNumber, 25
        )
    }

    override fun showEarnings(response: CommonResponse<ArrayList<EarningResponse>>?, type: Int) {
    }

    override fun showDirectEarningSort(
        response: CommonResponse<ArrayList<DirectEarningSortResponse>>?,
        pageNumber: Int
    ) {
        // The indicator is ended before the null check, so a null response still stops the refresh
        // or load-more spinner.
        if (pageNumber == firstPage) {
            findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        } else {
            findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
        }
        response?.let {
            // The time row is hidden whenever the response carries no result list.
            findViewById<LinearLayout>(R.id.llDirectTime)?.visibility = if (it.result == null) View.GONE else View.VISIBLE
            page = it.page
            // Page 0 replaces the list and later pages append, so a refresh never duplicates rows.
            if (pageNumber == firstPage) {
                items.clear()
            }
            it.result?.let { result -> items.addAll(result) }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun showEarningTotal(data: CommonResponse<EarningTotalResponse>) {
    }

    override fun showEarningsError(type: Int) {
    }

}
