/*
 * Shows a paged list of the organisation's earnings, in one of two kinds chosen by the earningType
 * extra, filtered by a policy tab and grouped by day or month. Each load builds a request from the
 * cached orgId and the current dateType and policyId, then hands it to the presenter, which
 * answers through the EarningsView callbacks. showEarnings fills the shared earnings list that the
 * adapter displays. Changing the grouping or the policy tab, or pulling to refresh, restarts at
 * page 0. Load-more follows the paging data of the last response. Tapping a row opens a follow-up
 * screen built from that row's statisticsTime.
 */
package com.talnevel.dgj.ui.business.service.income

import android.annotation.SuppressLint
import android.support.design.widget.TabLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.talnevel.dgj.adapter.EarningsDetailAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.DirectEarningSortRequest
import com.talnevel.dgj.entity.request.EarningRequest
import com.talnevel.dgj.entity.request.RateInfoRequest
import com.talnevel.dgj.entity.response.DirectEarningSortResponse
import com.talnevel.dgj.entity.response.EarningResponse
import com.talnevel.dgj.entity.response.EarningTotalResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R

import app.session.UserCache
import app.earnings.EarningsPresenter
import app.earnings.EarningsApi
import app.earnings.EarningsView
import app.ui.helpers.show
import config.AppConfig
import config.PolicyCache
import android.support.v4.content.ContextCompat
import kotlinx.android.synthetic.main.activity_earnings_detail.*
import org.jetbrains.anko.startActivity

class EarningsActivity : UenBaseActivity(), EarningsView {
    private var adapter: EarningsDetailAdapter? = null

    /**
     * Index of the first page. A response for this page replaces the list and ends the refresh
     * indicator; any other page appends and ends load-more.
     */
    private var firstPage = 0
    /**
     * Paging data from the latest response. While it is null, load-more only stops its indicator
     * and requests nothing.
     */
    private var page: ResponsePage? = null

    /**
     * 0=按日
     * 1=按月
     */
    private var dateType = "0"

    /**
     * 0=收益明细
     * 1=直营收益明细
     */
    private var earningType = "0"
    /**
     * Policy of the selected tab, null when PolicyCache has no policies. It is sent with every
     * list and total request.
     */
    private var policyId: String? = null
    private var startTime: String? = null
    private var endTime: String? = null
    /**
     * Backing list handed to the adapter and changed in place. Each change is followed by
     * notifyDataSetChanged, and row positions index straight into it.
     */
    private val earnings = ArrayList<EarningResponse>()
    private val presenter: EarningsApi by lazy { EarningsPresenter(this, this) }

    override fun getLayoutId() = R.layout.activity_earnings_detail

    override fun readIntentExtras() {
        intent?.let {
            // Keeps the default "0" when the extra is absent.
            earningType = it.getStringExtra(EARNING_TYPE) ?: earningType
        }
    }

    override fun initViews() {
        tvDataSwitch.setOnClickListener {
            if (dateType == "0") {
                tvDataSwitch.text = "按月"
                dateType = "1"//按月
                // Clearing page blocks load-more until the first page in the new grouping arrives,
                // so old paging data cannot drive a request in the new mode.
                page = null
                loadPage(firstPage)
            } else {
                tvDataSwitch.text = "按日"
                dateType = "0"//按日
                page = null
                loadPage(firstPage)
            }
        }
        // Rows are read by position from earnings. Nothing happens when no orgId is cached.
        adapter?.setOnItemClickListener { _, _, position ->
            val userInfo = UserCache.INSTANCE.userInfo
            val orgId = userInfo?.result?.orgId ?: return@setOnItemClickListener
            if (earningType == "0") {//收益明细列表
                val time = earnings[position].statisticsTime
                // The row's statisticsTime is passed as both start and end, so the request covers
                // just the tapped day or month.
                val earningRequest = EarningRequest(
                    orgId,
                    dateType,
                    time,
                    time,
                    policyId
                )
                startActivity<EarningsDetailsActivity>(
                    "request" to earningRequest,
                    "total_amount" to earnings[position].profitTotalAmount
                )
            } else {//直营收益排行列表
                val time = earnings[position].statisticsTime
                // In day mode the time goes in the fourth argument, and in month mode in the
                // fifth. The other slot is null.
                val directEarningSortRequest = if (dateType == "0") {
                    DirectEarningSortRequest(
                        orgId,
                        dateType, 1,
                        time,
                        null,
                        policyId
                    )
                } else {
                    DirectEarningSortRequest(
                        orgId,
                        dateType, 1,
                        null,
                        time,
                        policyId
                    )
                }
                startActivity<DirectEarningsSortActivity>(
                    "request" to directEarningSortRequest,
                    "time" to earnings[position].statisticsTime
                )
            }
        }

        srl_layout.setOnRefreshListener {
            //下拉刷新
            firstPage = 0
            loadPage(firstPage)
        }
        srl_layout.setOnLoadMoreListener {
            when {
                //加载更多
                page == null -> srl_layout.finishLoadMore()
                // The next page is loaded only while one remains. With totalPages 3 and pageNumber
                // 1, 3 > 2 loads page 2. At pageNumber 2, 3 > 3 fails and load-more just stops.
                page != null && page?.totalPages!! > page?.pageNumber!! + 1 -> loadPage(page?.pageNumber!! + 1)
                else -> srl_layout.finishLoadMore()
            }
        }
    }

    /**
     * Does nothing without a cached orgId. Type "0" asks for the earning total, and any other type
     * calls getRateInfo with the same request.
     */
    private fun loadEarningTotal() {
        val userInfo = UserCache.INSTANCE.userInfo
        val orgId = userInfo?.result?.orgId ?: return
        if (earningType == "0") {
            presenter.getEarningTotal(RateInfoRequest(orgId, policyId))
        } else {
            presenter.getRateInfo(RateInfoRequest(orgId, policyId))
        }
    }

    override fun setupAgentWeb() {
        if (earningType == "0")
            tv_title?.text = "我的收益明细"
        else
            tv_title?.text = "直营收益明细"
        linTab.show()

        // The first cached policy becomes the default filter and the AppConfig name before any tab
        // is touched.
        if (!PolicyCache.getPolicies().isNullOrEmpty()) {
            policyId = PolicyCache.getPolicies()?.get(0)?.policyId
            AppConfig.policyName = PolicyCache.getPolicies()?.get(0)?.policyName
            // More than three policies make the tab strip scrollable.
            if ((PolicyCache.getPolicies()?.size ?: 0) > 3) {
                mTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            }
            PolicyCache.getPolicies()?.forEach {
                mTabLayout.addTab(mTabLayout.newTab().setText(it.policyName))
            }
        }
        // The tab listener is added only after the tabs exist, so the first tab selected while
        // adding does not fire it. The first list and total are therefore requested here directly.
        setupRecyclerView()
        loadPage(firstPage)
        loadEarningTotal()
    }

    private fun setupRecyclerView() {
        rv_list?.layoutManager = LinearLayoutManager(this)
        adapter = EarningsDetailAdapter(earnings)
        adapter?.setEmptyView(R.layout.common_view_empty, rv_list?.parent as ViewGroup?)
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider)!!)
        rv_list.addItemDecoration(itemDecoration)
        rv_list?.adapter = adapter

        mTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(f_: TabLayout.Tab?) {
            }

            override fun onTabUnselected(f_: TabLayout.Tab?) {
            }

            override fun onTabSelected(f_: TabLayout.Tab?) {
                if (PolicyCache.getPolicies().isNullOrEmpty()) return
                // Tab position indexes the cache list, so the tabs must be in the same order as
                // PolicyCache.getPolicies().
                policyId = PolicyCache.getPolicies()?.get(f_?.position ?: 0)?.policyId
                AppConfig.policyName = PolicyCache.getPolicies()?.get(f_?.position ?: 0)?.policyName
                loadPage(firstPage)
                loadEarningTotal()
            }
        })
    }

    /**
     * The page parameter hides the field of the same name. Requests ask for 25 rows per page, and
     * earningType picks the presenter call.
     */
    private fun loadPage(page: Int) {
        val userInfo = UserCache.INSTANCE.userInfo
        val orgId = userInfo?.result?.orgId ?: return
        val request = EarningRequest(
            orgId,
            dateType,
            startTime,
            endTime,
            policyId
        )
        if (earningType == "0") {
            presenter.getEarnings(request, page, 25)
        } else {
            presenter.getDirectEarnings(request, page, 25)
        }
    }

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showMessage(message: String?) {
        // A null message shows no toast.
        Toast.makeText(this, message ?: return, Toast.LENGTH_SHORT).show()
    }

    override fun showEarnings(response: CommonResponse<ArrayList<EarningResponse>>?, page: Int) {
        if (page == firstPage) {
            srl_layout.finishRefresh()
        } else {
            srl_layout.finishLoadMore()
        }
        // Indicators are stopped before the null check, so a null response still ends the spinner.
        response ?: return
        if (response.result != null) {
            // The totals block is shown only when the response has a result list.
            llIncomeTotal.visibility = View.VISIBLE
        } else {
            llIncomeTotal.visibility = View.GONE
        }
        // Saved for the load-more check. For example, a response with pageNumber 0 and totalPages
        // 1 ends further loading.
        this.page = response.page
        if (page == firstPage) {
            earnings.clear()
            response.result?.let { earnings.addAll(it) }
        } else {
            response.result?.let { earnings.addAll(it) }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun showEarningsError(page: Int) {
        if (page == firstPage) {
            srl_layout.finishRefresh()
        } else {
            srl_layout.finishLoadMore()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showEarningTotal(data: CommonResponse<EarningTotalResponse>) {
        // Missing fields are shown as "0.00".
        tv_total_income?.text = "总收益：${data.result?.profitTotalAmount ?: "0.00"}元"
        tv_trade_total_income?.text =
                "总交易分润：${data.result?.tradeProfitAmount ?: "0.00"}元，总返现收益：${data.result?.fxAmount ?: "0.00"}元"
    }

    override fun showDirectEarningSort(response: CommonResponse<ArrayList<DirectEarningSortResponse>>?, page: Int) {
    }

    companion object {
        const val EARNING_TYPE = "earningType"
    }
}
