/*
 * Shows the team's terminals for the current organization and policy in a paged list, with
 * pull-to-refresh, load-more and an ascending/descending sort toggle. Every load goes through
 * loadPartnerTerminals, which asks TerminalApi for one page of 25 items and passes a
 * TerminalsRequestBuilder that attaches start, success and error callbacks. Those callbacks call
 * back into the activity, where page 0 replaces the shared terminals list and later pages append
 * to it. The stored ResponsePage decides whether another page exists. setupAgentWeb builds the
 * recycler view before the first load, so the adapter is there to be notified.
 */
package com.talnevel.dgj.ui.business.home.statistical

import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup
import android.widget.Toast
import app.callback.CallbackDispatcher
import app.service.TerminalApi
import app.service.TerminalApiClient
import app.session.UserCache
import com.talnevel.dgj.adapter.PartnerMachinesAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.PartnerTerminalsRequest
import com.talnevel.dgj.entity.response.PartnerTerminalsResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import config.AppConfig
import kotlinx.android.synthetic.main.activity_partner_machines.*
import exception.ApiException
import io.reactivex.disposables.Disposable
/**
 * @description: 队员机具 Activity
 */
class PartnerMachinesActivity : UenBaseActivity() {

    private val terminals = arrayListOf<PartnerTerminalsResponse>()

    private var responsePage: ResponsePage? = null

    /**
     * Only ever set to 0, so it marks the first page: a result for that page is handled as a
     * refresh, any other page as load-more.
     */
    private var currentPage = 0

    /**
     * Sent with every request; starts as DESC and changes only when the sort button is tapped.
     */
    private var sortOrder = "DESC"

    private var adapter: PartnerMachinesAdapter? = null

    private val terminalModel: TerminalApi by lazy { TerminalApiClient(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_partner_machines
    }

    override fun readIntentExtras() {
        intent
    }

    override fun initViews() {
        refreshLayout.setOnRefreshListener {
            currentPage = 0
            loadPartnerTerminals(false, currentPage)
        }
        refreshLayout.setOnLoadMoreListener {
            if (responsePage == null) {
                refreshLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            // Example: totalPages 3 and pageNumber 0 give 3 > 1, so page 1 is requested; at
            // pageNumber 2, 3 > 3 is false and load-more just stops.
            val totalPages = responsePage!!.totalPages!!
            val pageNumber = responsePage!!.pageNumber!!
            if (totalPages > pageNumber + 1) {
                loadPartnerTerminals(false, pageNumber + 1)
            } else {
                refreshLayout.finishLoadMore()
            }
        }

        // 为 true 时下一次点击按升序排序
        var sortAscending = true
        // The captured flag flips after each request, so the first tap sorts ascending, the second
        // descending, and so on; each tap restarts from page 0 with the loading dialog.
        sortImg.setOnClickListener {
            currentPage = 0
            sortOrder = if (sortAscending) "ASC" else "DESC"
            loadPartnerTerminals(true, currentPage)
            sortAscending = !sortAscending
        }
    }

    override fun setupAgentWeb() {
        tvCenter.text = AppConfig.policyName + "-团队机具"
        sortImg.setImageResource(R.drawable.machines_sort)
        setupRecyclerView()
        loadPartnerTerminals(true, 0)
    }

    private fun loadPartnerTerminals(isRefresh: Boolean, page: Int) {
        // Without a cached user or org id, no request is made.
        val userInfo = UserCache.INSTANCE.userInfo ?: return
        val orgNo = userInfo.result?.orgId ?: return

        val request = PartnerTerminalsRequest(
            orgNo,
            sortOrder,
            AppConfig.policyId
        )

        // 25 is the page size; the builder keeps page and isRefresh so the callbacks can route the
        // result.
        terminalModel.getPartnerTerminals(
            request,
            page,
            25,
            TerminalsRequestBuilder(this, page, isRefresh)
        )
    }

    private fun setupRecyclerView() {
        partnerTerminalsRV?.layoutManager = LinearLayoutManager(this)
        adapter = PartnerMachinesAdapter(terminals)
        adapter?.setEmptyView(R.layout.common_view_empty, partnerTerminalsRV?.parent as ViewGroup?)
        partnerTerminalsRV?.adapter = adapter
    }

    private fun handleTerminalsResponse(resp: CommonResponse<List<PartnerTerminalsResponse>>?, page: Int) {
        // The indicator is finished before the null check, so a null response still ends the
        // refresh or load-more animation.
        if (page == currentPage) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }

        if (resp == null) return

        // Kept for the load-more listener, which reads totalPages and pageNumber from it.
        responsePage = resp.page

        // Page 0 clears the list first, so a refresh or re-sort drops rows from the old order;
        // other pages append.
        if (page == currentPage) {
            terminals.clear()
            (resp.result as ArrayList<PartnerTerminalsResponse>?)?.let { terminals.addAll(it) }
        } else {
            (resp.result as ArrayList<PartnerTerminalsResponse>?)?.let { terminals.addAll(it) }
        }
        adapter?.notifyDataSetChanged()
    }

    private fun finishLoading(page: Int) {
        if (page == currentPage) {
            // Passing false ends the indicator as failed; only the error callback calls this.
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * Wires one request's dispatcher; isRefresh decides whether the loading dialog is shown and
     * dismissed, and page decides replace versus append.
     */
    class TerminalsRequestBuilder(
        private val activity: PartnerMachinesActivity,
        private val page: Int,
        private val isRefresh: Boolean
    ) : (CallbackDispatcher<CommonResponse<List<PartnerTerminalsResponse>>>) -> Unit {
        override fun invoke(dispatcher: CallbackDispatcher<CommonResponse<List<PartnerTerminalsResponse>>>) {
            dispatcher.setStartListener(ShowLoadingCallback(this))
            dispatcher.setNextListener(SuccessCallback(this))
            dispatcher.setErrorListener(ErrorCallback(this))
        }

        internal class ShowLoadingCallback(
            private val builder: TerminalsRequestBuilder
        ) : (Disposable) -> Unit {
            override fun invoke(event: Disposable) {
                // Pull-to-refresh and load-more pass false and rely only on the refresh layout's
                // indicator.
                if (builder.isRefresh) {
                    builder.activity.showLoading("")
                }
            }
        }

        internal class SuccessCallback(
            private val builder: TerminalsRequestBuilder
        ) : (CommonResponse<List<PartnerTerminalsResponse>>) -> Unit {
            override fun invoke(resp: CommonResponse<List<PartnerTerminalsResponse>>) {
                if (builder.isRefresh) {
                    builder.activity.dismissLoading()
                }
                builder.activity.handleTerminalsResponse(resp, builder.page)
            }
        }

        internal class ErrorCallback(
            private val builder: TerminalsRequestBuilder
        ) : (ApiException?) -> Unit {
            override fun invoke(exception: ApiException?) {
                if (builder.isRefresh) {
                    builder.activity.dismissLoading()
                }
                // A null exception skips the toast but still ends the indicator below.
                exception?.run {
                    Toast.makeText(builder.activity, exception.toString(), Toast.LENGTH_SHORT).show()
                }
                builder.activity.finishLoading(builder.page)
            }
        }
    }

    companion object
}
