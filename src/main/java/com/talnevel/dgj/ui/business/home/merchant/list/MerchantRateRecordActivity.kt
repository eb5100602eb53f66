/*
 * Shows a shop's rate-record history as a list, fetched 25 records per request from the merchant
 * service, with pull-to-refresh and load-more. readIntentExtras supplies the shop id and name.
 * setupAgentWeb then builds the list and loads the first page behind a loading dialog. Every load
 * goes through loadPage, whose callbacks send success to handleResponse, which replaces or appends
 * rows and keeps the returned page info, and send failure to finishRefresh.
 */
package com.talnevel.dgj.ui.business.home.merchant.list

import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup
import android.widget.Toast

import app.service.MerchantService
import app.service.MerchantApiImpl

import com.talnevel.dgj.adapter.MerchantRateRecordAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.CommonShopIdReq
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.MerchantRateRecordResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R

import kotlinx.android.synthetic.main.activity_merchant_rate_record.*

import org.jetbrains.anko.startActivity

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 *  商户费率历史
 */
class MerchantRateRecordActivity : UenBaseActivity(), OnRefreshLoadMoreListener {

    private val mModel: MerchantService by lazy { MerchantApiImpl(this) }

    private var shopId: String? = null
    private var shopName: String? = null
    /**
     * Paging info from the latest response, used by onLoadMore to decide whether another page
     * exists; until a response arrives it is null, so load-more only stops its animation.
     */
    private var page: ResponsePage? = null
    /**
     * A request for this page number counts as a refresh, which ends the refresh animation and
     * replaces the rows; any other number counts as load-more, which appends.
     */
    private var firstPage = 0
    private var adapter: MerchantRateRecordAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_merchant_rate_record

    override fun initViews() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this)

        adapter?.setOnItemClickListener { _, _, position ->
            adapter?.getItem(position)?.let {
                // Passes the tapped record's batch number and creation time along with the shop
                // name.
                startActivity<MerchantRateRecordDetailsActivity>(
                        "shopName" to shopName,
                        "batchNo" to it.batchNo,
                        "createTime" to it.createTime)
            }
        }
    }

    override fun readIntentExtras() {
        intent?.run {
            // Missing extras become an empty string, so shopId is non-null and loadPage still
            // sends a request.
            shopId = getStringExtra("id") ?: ""
            shopName = getStringExtra("name") ?: ""
        }
    }

    override fun setupAgentWeb() {
        tvAppTitle?.text = "历史费率"
        tvTitle?.text = shopName

        initRecyclerView()
        loadPage(firstPage, true)
    }

    private fun initRecyclerView() {
        rvRecordList?.layoutManager = LinearLayoutManager(this)

        adapter = MerchantRateRecordAdapter(arrayListOf())
        // The empty view is placed in the list's parent and shows while the adapter has no rows.
        adapter?.setEmptyView(R.layout.common_view_empty, rvRecordList?.parent as ViewGroup?)
        rvRecordList?.adapter = adapter

    }


    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        page?.run {
            // For example, totalPages 3 and pageNumber 2 requests page 3; once pageNumber reaches
            // 3, no request is sent.
            if (totalPages!! > pageNumber!!) {
                loadPage(pageNumber!! + 1)
                return
            }
        }
        // Reached when no page info exists yet or the last page is already loaded.
        refreshLayout?.finishLoadMore()
    }


    override fun onRefresh(refreshLayout: RefreshLayout?) {

        loadPage(firstPage)
    }


    // Ends the refresh or load-more animation of a failed request
    private fun finishRefresh(requestPage: Int) {
        if (requestPage == firstPage) {
            mRefreshLayout.finishRefresh(false)
        } else {
            mRefreshLayout.finishLoadMore(false)
        }
    }

    private fun handleResponse(responeData: CommonResponse<List<MerchantRateRecordResponse>>?, requestPage: Int) {
        when (requestPage) {
            firstPage -> mRefreshLayout.finishRefresh()
            else -> mRefreshLayout.finishLoadMore()
        }

        responeData?.run {
            // Overwritten on every successful response, so the next load-more uses the newest page
            // numbers.
            this@MerchantRateRecordActivity.page = responeData.page
            when (requestPage) {
                firstPage -> adapter?.setNewData(result)
                else -> (result as ArrayList<MerchantRateRecordResponse>?)?.let { adapter?.addData(it) }
            }
        }
    }

    private fun loadPage(page: Int, withLoading: Boolean = false) {
        shopId?.apply {
            mModel.queryMerchantRateRecords(CommonShopIdReq(shopId = this),
                    RequestPage(pageNumber = page, pageSize = 25)) {
                it.onStart {
                    // Only the first load passes true; refresh and load-more show the layout's own
                    // animation instead.
                    if (withLoading) {
                        showLoading("")
                    }
                }
                it.onNext {
                    if (withLoading) {
                        dismissLoading()
                    }
                    handleResponse(it, page)
                }
                it.onError {
                    if (withLoading) {
                        dismissLoading()
                    }
                    // Ends the matching animation with a failed state before the error message is
                    // shown.
                    finishRefresh(page)
                    showToast(it?.toString())
                }
            }
        }
    }

    fun showToast(msg: String?) {
        // A null message shows no toast.
        msg?.apply {
            Toast.makeText(this@MerchantRateRecordActivity, msg, Toast.LENGTH_SHORT).show()
        }
    }

    companion object

}
