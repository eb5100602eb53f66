/*
 * Shows a paged list of either trade profit-share details (detailType "0") or cash-back earning
 * details for the EarningRequest passed in the intent, with a type filter popup. After
 * readIntentExtras fills request and detailType, setupAgentWeb sets the title, starts loading page
 * 0 and the filter types, and binds the adapter to the shared details list. Pull-to-refresh,
 * load-more and filter selection all rebuild a CashBackDetailRequest through buildRequest and call
 * fetchTradeIncomeList or loadCashBackDetail. Their responses replace details for page 0 and
 * append for later pages. The page info from the last response decides whether load-more fetches
 * another page.
 */
package com.talnevel.dgj.ui.business.service.income

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import config.AppConfig
import app.core.RequestMetaFactory
import app.util.DimensionUtils
import app.ui.helpers.hasYxf
import app.earnings.FilterCashBackDialog as CashBackEarningFilter
import com.talnevel.dgj.adapter.CashBackDetailAdapter
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.CashBackDetailRequest
import com.talnevel.dgj.entity.request.CashBackEarningTypeRequest
import com.talnevel.dgj.entity.request.EarningRequest
import com.talnevel.dgj.entity.response.CashBackDetailResponse
import com.talnevel.dgj.entity.response.CashBackEarningTypeResponse
import app.service.EarningApiImpl
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import kotlinx.android.synthetic.main.user_activity_cash_back_detail.*

/**
 * 返现明细详情
 */
class CashBackDetailActivity : UenBaseActivity(), View.OnClickListener {

    companion object

    private val incomeModel by lazy { EarningApiImpl(this) }

    // Built on first use; the offset passed is the top bar dimension plus the status bar height,
    // both in pixels.
    private val cashBackFilter: CashBackEarningFilter by lazy {
        CashBackEarningFilter(this, DimensionUtils.getDimensionPixelSize(this, R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(this))
    }

    override fun getLayoutId(): Int = R.layout.user_activity_cash_back_detail

    private var request: EarningRequest? = null

    // Only ever 0 here; a response whose requested page equals it is treated as a refresh that
    // replaces the list rather than appending to it.
    private var pageIndex: Int = 0
    // Paging info from the latest successful response; null before the first one and after a
    // filter change, which makes load-more finish immediately.
    private var page: ResponsePage? = null
    private var adapter: CashBackDetailAdapter? = null
    // Code of the selected filter entry; null matches the "全部" entry, meaning no type filter.
    private var listType: String? = null
    // The same list instance is handed to the adapter, so it is changed in place and followed by
    // notifyDataSetChanged, never reassigned.
    private var details = arrayListOf<CashBackDetailResponse>()
    // 0 分润明细，否则返现明细
    private var detailType = "0"

    override fun readIntentExtras() {
        intent?.apply {
            request = getParcelableExtra("request")
            // A missing extra keeps the default "0".
            detailType = getStringExtra("detailType") ?: detailType
        }
    }

    override fun initViews() {
        ivRight.setOnClickListener(this)
        refreshLayout.setOnRefreshListener {
            // 下拉刷新，恢复为0页
            pageIndex = 0
            if (detailType == "0") {
                fetchTradeIncomeList(buildRequest(), pageIndex)
            } else
                loadCashBackDetail(buildRequest(), pageIndex)
        }
        refreshLayout.setOnLoadMoreListener U@{
            // 上拉加载更多
            if (page == null) {
                refreshLayout.finishLoadMore()
                return@U
            }
            page?.apply {
                // Pages are zero-based: with totalPages 3 and pageNumber 1, 3 > 2 so page 2 is
                // requested; with pageNumber 2, 3 > 3 fails and load-more ends.
                if (totalPages!! > pageNumber!! + 1) { // 有下一页
                    if (detailType == "0") {
                        fetchTradeIncomeList(buildRequest(), pageNumber!! + 1)
                    } else
                        loadCashBackDetail(buildRequest(), pageNumber!! + 1)
                } else {
                    refreshLayout.finishLoadMore() // 没有更多
                }
            }
        }
        cashBackFilter.setListener(object : CashBackEarningFilter.OnItemSelectedListener {
            override fun onSelect(index: Int) {
                // An index of -1 leaves the previous listType in place but still reloads page 0.
                if (index > -1)
                    listType = earningTypes[index].listType
                // Clearing page stops load-more from using the old filter's paging until the new
                // response arrives.
                page = null
                if (detailType == "0") {
                    fetchTradeIncomeList(buildRequest(), pageIndex)
                } else
                    loadCashBackDetail(buildRequest(), pageIndex)
            }
        })
    }

    // Both branches copy org, time range and policy from the intent request. The selected type
    // goes into listType for trade details but into statType for cash-back. For cash-back,
    // timeType is left null because loadCashBackDetail passes it as a separate argument.
    private fun buildRequest(): CashBackDetailRequest {
        return if (detailType == "0") CashBackDetailRequest(
                request?.orgId,
                statType = null,
                listType = listType,
                timeS = request?.timeS,
                timeE = request?.timeE,
                timeType = request?.timeType,
                policyId = request?.policyId
        )
        else CashBackDetailRequest(
                request?.orgId,
                listType = null,
                statType = listType,
                timeS = request?.timeS,
                timeE = request?.timeE,
                timeType = null,
                policyId = request?.policyId
        )
    }

    override fun setupAgentWeb() {
        if (detailType == "0") {
            tvCenter.text = AppConfig.merchantName + "的交易分润明细"
        } else {
            tvCenter.text = AppConfig.merchantName + "的返现收益明细"
        }
        ivRight.setImageResource(R.drawable.ic_filter)
        // If no request extra arrived, nothing is loaded and the filter keeps only its "全部" entry.
        request?.apply {
            if (detailType == "0") {
                fetchTradeIncomeList(buildRequest(), pageIndex)
                // Trade details use a fixed local type list, while cash-back details fetch theirs
                // from the server.
                initEarningTypes()
            } else {
                loadCashBackDetail(buildRequest(), pageIndex)
                loadEarningTypes(this)
            }
        }
        rvDetail?.layoutManager = LinearLayoutManager(this)
        // The response callbacks fill details, the same list given here, and reach the adapter
        // through adapter?.
        adapter = CashBackDetailAdapter(detailType, details)
        adapter!!.setEmptyView(R.layout.common_view_empty, rvDetail?.parent as ViewGroup?)
        rvDetail?.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the popup here keeps it from outliving the activity window.
        cashBackFilter.dismissPopup()
    }

    // Index 0 is the "全部" entry with a null listType, checked by default; other entries are
    // appended after it, so filter indices map straight into this list.
    private var earningTypes = arrayListOf(CashBackEarningTypeResponse(listType = null, listTypeName = "全部", check = true))

    private fun initEarningTypes() {
        val cardPayT0 = CashBackEarningTypeResponse(listType = "30", listTypeName = "刷卡T0", check = false)
        val cardPayT1 = CashBackEarningTypeResponse(listType = "20", listTypeName = "刷卡T1", check = false)
        val cardCloud = CashBackEarningTypeResponse(listType = "33", listTypeName = "手机pay", check = false)
        val weChat = CashBackEarningTypeResponse(listType = "40", listTypeName = "微信", check = false)
        val aliPay = CashBackEarningTypeResponse(listType = "50", listTypeName = "支付宝", check = false)
        val unionPay = CashBackEarningTypeResponse(listType = "90", listTypeName = "银联", check = false)

        // The 优选付 entry is appended first and only when hasYxf() is true, so the list ends with 7
        // or 8 entries.
        if (hasYxf()) {
            val yxfPay = CashBackEarningTypeResponse(listType = "10", listTypeName = "优选付", check = false)
            earningTypes.add(yxfPay)
        }
        earningTypes.add(cardPayT0)
        earningTypes.add(cardPayT1)
        earningTypes.add(cardCloud)
        earningTypes.add(weChat)
        earningTypes.add(aliPay)
        earningTypes.add(unionPay)
    }

    override fun onClick(view: View?) {
        when (view) {
            ivRight -> {
                //返现明细筛选
                showFilterPopup()
            }
            else -> {
            }
        }
    }

    private fun showFilterPopup() {
        earningTypes.apply {
            // A size of 1 means only the default entry exists, for example when the cash-back type
            // request failed or returned nothing, so the popup is not shown.
            if (size <= 1) {
                Toast.makeText(this@CashBackDetailActivity, "未获取到返现收益明细类型信息", Toast.LENGTH_SHORT).show()
                return
            }
        }
        cashBackFilter.setData(earningTypes)
        cashBackFilter.showPopup(ivRight)
    }

    private fun fetchTradeIncomeList(request: CashBackDetailRequest, reqPage: Int) {
        // Requests 25 rows per page.
        incomeModel.getTradeIncomeDetail(request, reqPage, 25) {
            it.onStart {
                showLoading("")
            }
            it.onNext { inner ->
                dismissLoading()
                // A reply for page 0 ends the refresh indicator, and any other page ends
                // load-more.
                if (reqPage == pageIndex)
                    refreshLayout.finishRefresh()
                else
                    refreshLayout.finishLoadMore()
                page = inner.page
                val reqResult = inner.result as ArrayList<CashBackDetailResponse>
                // Page 0 replaces the rows, while later pages append; for example, page 1 adds up
                // to 25 rows after the first 25.
                if (reqPage == pageIndex) {
                    details.clear()
                    details.addAll(reqResult)
                } else
                    details.addAll(reqResult)
                adapter?.notifyDataSetChanged()
            }
            // On error the loading dialog is dismissed and a toast is shown; details and page keep
            // their previous values.
            it.onError { ex ->
                dismissLoading()
                if (ex != null) {
                    Toast.makeText(this@CashBackDetailActivity, ex.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Follows the same flow as fetchTradeIncomeList but calls the cash-back endpoint and sends the
    // intent's timeType as its own argument, since buildRequest leaves it null for this type.
    private fun loadCashBackDetail(request: CashBackDetailRequest, reqPage: Int) {
        incomeModel.getCashBackDetail(request, this.request?.timeType, reqPage, 25) {
            it.onStart {
                showLoading("")
            }
            it.onNext { inner ->
                dismissLoading()
                if (reqPage == pageIndex)
                    refreshLayout.finishRefresh()
                else
                    refreshLayout.finishLoadMore()
                page = inner.page
                val reqResult = inner.result as ArrayList<CashBackDetailResponse>
                if (reqPage == pageIndex) {
                    details.clear()
                    details.addAll(reqResult)
                } else
                    details.addAll(reqResult)
                adapter?.notifyDataSetChanged()
            }
            it.onError { ex ->
                dismissLoading()
                if (ex != null) {
                    Toast.makeText(this@CashBackDetailActivity, ex.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun loadEarningTypes(request: EarningRequest) {
        // A null orgId is sent as an empty string.
        val typeRequest = CashBackEarningTypeRequest(request.orgId ?: "", request.policyId)
        incomeModel.getCashBackEarningTypeList(typeRequest) {
            it.onStart { }
            it.onNext { inner ->
                val reqResult = inner.result as ArrayList<CashBackEarningTypeResponse>
                // Fetched types are appended after the default entry, so the filter popup opens
                // only once this succeeds with at least one entry.
                earningTypes.addAll(reqResult)
            }
            it.onError { exception ->
                if (exception != null) {
                    Toast.makeText(this@CashBackDetailActivity, exception.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
