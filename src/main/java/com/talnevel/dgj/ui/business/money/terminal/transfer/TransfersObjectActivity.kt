/*
 * Lets the user pick a transfer target from a paged, searchable list of agents and returns the
 * chosen agent to the calling screen as the activity result. Loads go through the presenter, which
 * calls back showTransferAgents or showTransferAgentsError with the page number that was
 * requested. Page 0 replaces the list and any other page is appended to it. The paging data from
 * the last response, the keyword and the agent type are kept in fields that pull-to-refresh,
 * load-more, search and the filter popup share, and each of these starts a new load through
 * loadAgents. Each agent gets an index letter before it reaches the adapter, whose list stays
 * sorted by SortedAgentsCallback.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer

import android.app.Activity
import android.content.Intent
import android.support.v7.util.SortedList
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.talnevel.dgj.adapter.TransferObjectAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.TransferAgentsRequest
import com.talnevel.dgj.entity.response.TransferAgentsResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import kotlinx.android.synthetic.main.activity_transfers_object.*
import logging.Logger
import org.jetbrains.anko.dimen
import com.talnevel.dgj.widget.sortList.CharacterParser
import app.ui.popup.FilterPopup
import app.core.RequestMetaFactory.INSTANCE as StatusBarUtils
import app.session.UserCache.INSTANCE as UserCache
import app.terminal.TransferAgentsPresenter
import app.terminal.TransferAgentsPresenterImpl
import app.terminal.TransferAgentsView
import app.ui.helpers.inflateLayout

class TransfersObjectActivity : UenBaseActivity(), TransferAgentsView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Stays 0, because only the refresh listener writes it. A callback whose requestPage equals it
     * is therefore treated as a refresh, and any other page as a load-more.
     */
    private var currentPage: Int = 0
    /**
     * Paging data from the latest response. It is cleared before a search or filter load, so
     * load-more does nothing until that load's response arrives.
     */
    private var page: ResponsePage? = null

    /**
     * Agent-type code chosen in the filter popup, or null for all types. It is only sent with the
     * next load.
     */
    private var agentType: String? = null

    private var keyword: String? = null

    private var filterPopup: FilterPopup? = null
    private var filterView: View? = null
    private var radioGroup: RadioGroup? = null
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null

    private val presenter: TransferAgentsPresenter by lazy {
        TransferAgentsPresenterImpl(this, this)
    }
    private val adapter by lazy {
        TransferObjectAdapter(this)
    }

    companion object {}

    override fun getLayoutId() = R.layout.activity_transfers_object

    override fun showLoading() {
        this.showLoading("")
    }

    override fun hideLoading() {
        this.dismissLoading()
    }

    /**
     * Stops whichever indicator matches the request. A null response leaves the list unchanged,
     * and otherwise page 0 clears the adapter before adding the new agents.
     */
    override fun showTransferAgents(response: CommonResponse<ArrayList<TransferAgentsResponse>>?, requestPage: Int) {
        if (requestPage == currentPage) {
            refreshLayout_transfersObject.finishRefresh()
        } else {
            refreshLayout_transfersObject.finishLoadMore()
        }
        response?.run {
            this@TransfersObjectActivity.page = this.page
            addAgents(this.result as ArrayList<TransferAgentsResponse>, requestPage == currentPage)
        }
    }

    override fun showMessage(message: String?) {
        message?.run {
            var toast = Toast.makeText(this@TransfersObjectActivity, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun showTransferAgentsError(requestPage: Int) {
        if (requestPage == currentPage) {
            refreshLayout_transfersObject.finishRefresh(false)
        } else {
            refreshLayout_transfersObject.finishLoadMore(false)
        }
    }

    override fun readIntentExtras() {
    }

    override fun initViews() {
        iv_com_filter.setOnClickListener(this)
        tv_com_search.setOnClickListener(this)

        refreshLayout_transfersObject.setOnRefreshListener {
            currentPage = 0
            loadAgents(currentPage)
        }
        refreshLayout_transfersObject.setOnLoadMoreListener {
            page?.run {
                // Loads the next page only while pages remain. For example, with totalPages 3 and
                // pageNumber 1, 3 > 2 holds, so page 2 is loaded. With pageNumber 2, 3 > 3 fails
                // and only the load-more indicator is stopped.
                if (this.totalPages!! > this.pageNumber!! + 1) {
                    loadAgents(this.pageNumber!! + 1)
                } else {
                    refreshLayout_transfersObject.finishLoadMore()
                }
            } ?: refreshLayout_transfersObject.finishLoadMore()
        }
        // Returns the tapped agent to the caller under the "transfer_agent" extra with RESULT_OK,
        // then closes this screen. A null item is ignored.
        adapter.onItemClickListener = {
            agentResponse, position ->
            Logger.log("TransfersObjectActivity", "initListeners i = $position")
            agentResponse?.run {
                val intent = Intent()
                intent.putExtra("transfer_agent", this)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun setupAgentWeb() {
        tvCenter.text = "选择调拨对象"

        iv_com_filter.setImageResource(R.drawable.ic_filter)

        rcvAgents.layoutManager = LinearLayoutManager(this)

        initAdapter()

        loadAgents(0)
    }

    /**
     * 添加代理商
     */
    private fun addAgents(agents: ArrayList<TransferAgentsResponse>, isReset:Boolean=false) {
        // Sets an index letter from the first character of getSelling's result, upper-cased. A
        // result that is not A–Z, or a null orgName, gives "#". For example, a name whose
        // converted form starts with "3" is grouped under "#".
        agents.forEach {
            it.orgNameFirstLetter = it.orgName?.let {
                val selling = CharacterParser.getInstance().getSelling(it)
                val targetChar = selling.take(1).toUpperCase()
                if (!targetChar.matches(Regex("[A-Z]"))) "#" else targetChar
            } ?: "#"
        }
        if (isReset) {
            adapter.clearAgents()
        }
        adapter.updateData(agents)
    }

    /**
     * The radio button id is mapped to the code held in agentType. The choice only takes effect
     * when confirm starts a load.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbAll -> {
                agentType = null
            }
            R.id.rbSalesTeam -> {
                agentType = "01"
            }
            R.id.rbInstitutions -> {
                agentType = "02"
            }
        }
    }

    override fun onClick(v: View?) {
        when {
            v == iv_com_filter -> {
                toggleFilterPopup()
            }
            v == tv_com_search -> {
                // Removes every space, not just the outer ones, so " ab c " becomes the keyword
                // "abc". The keyword is then applied to a fresh page 0 load that replaces the
                // list.
                keyword = etSearch.text.trim().toString().replace(" ", "")
                page = null
                loadAgents(currentPage)
            }
            v == cancelButton -> {
                filterPopup?.run {
                    if (isShowing())
                        dismiss()
                }
            }
            // Closes the popup and reloads from page 0 with the agent type that was last checked.
            v == confirmButton -> {
                filterPopup?.run {
                    if (isShowing())
                        dismiss()
                }
                page = null
                loadAgents(currentPage)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a popup that is still showing so its window does not outlive the activity.
        filterPopup?.run {
            if (isShowing())
                dismiss()
        }
    }

    /**
     * 请求代理商
     */
    private fun loadAgents(page: Int) {
        // Nothing is requested when the cached user info has no orgId. In that case no callback
        // arrives to stop a running refresh or load-more indicator.
        UserCache.getUserInfo()?.result?.orgId?.run {
            val request = TransferAgentsRequest(this, agentType, keyword)
            presenter.getTransferAgents(request, page, 25, false)
        }
    }

    private fun initAdapter() {
        // The adapter's agents live in a SortedList, so appended pages are placed by
        // SortedAgentsCallback's order rather than in the order they arrive.
        adapter.agents = SortedList(TransferAgentsResponse::class.java, SortedAgentsCallback(adapter))
        rcvAgents.adapter = adapter
    }

    private fun toggleFilterPopup() {
        // The popup is built once and reused. Its offset is the status bar height plus the top bar
        // height, so it opens below the top bar.
        if (filterPopup == null) {
            filterView = inflateLayout(R.layout.widget_dialog_filter_transfer_object)
            bindFilterView(filterView)
            filterPopup = FilterPopup(this, filterView!!, StatusBarUtils.getStatusBarHeight(this) + dimen(R.dimen.height_top_bar))
        }
        filterPopup?.run {
            if (isShowing()) {
                dismiss()
            } else {
                show(rlTopBar)
            }
        }
    }

    private fun bindFilterView(view: View?) {
        // The confirm, cancel and radio-group controls all report to this activity, whose onClick
        // and onCheckedChanged tell them apart by comparing the view against these stored fields.
        radioGroup = view?.run { findViewById(R.id.rg) as RadioGroup }
        confirmButton = view?.run { findViewById(R.id.tvConfirm) as TextView }
        cancelButton = view?.run { findViewById(R.id.tvCancel) as TextView }
        radioGroup?.setOnCheckedChangeListener(this)
        confirmButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
    }
}
