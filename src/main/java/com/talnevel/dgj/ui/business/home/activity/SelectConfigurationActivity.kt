/*
 * Shows a paged, searchable list of institutions, lets the user pick one, and passes that choice
 * on to a configuration screen together with the activity data this screen received. Setup creates
 * the presenter and the sorted list, then requests the start page. The presenter answers through
 * showInstitutions or showInstitutionsError, which end the refresh or load-more gesture and then
 * replace or extend the list. Pull-to-refresh and the search button reload page zero with the
 * current keyword, while load-more asks for the page after the last ResponsePage. The selection is
 * kept in selectedPosition and selectedAgent, and every start-page request resets both.
 */
package com.talnevel.dgj.ui.business.home.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.util.SortedList
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.activity.presenter.InstitutionActions
import app.activity.presenter.InstitutionPresenter
import app.activity.presenter.InstitutionView
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.session.UserCache
import app.ui.helpers.takeColor
import logging.Logger
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.adapter.SelectInstitutionsAdapter
import com.talnevel.dgj.entity.OrgAwardRatioItem
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.MyInstitutionRequest
import com.talnevel.dgj.entity.response.DefaultActivityResponse
import com.talnevel.dgj.entity.response.MyInstitutionResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.widget.sortList.ClearEditText
import com.talnevel.sxzfzs.R

import com.talnevel.dgj.widget.sortList.CharacterParser
import com.talnevel.dgj.ui.institutions.SortedInstitutionCallback
import org.jetbrains.anko.internals.AnkoInternals
import com.scwang.smartrefresh.layout.api.RefreshLayout
class SelectConfigurationActivity:UenBaseActivity(), InstitutionView, View.OnClickListener, OnRefreshLoadMoreListener {

    /**
     * Page index that counts as a fresh load: results for it replace the list, and results for any
     * other page are appended.
     */
    private var startPage: Int = 0
    /**
     * Paging info from the latest successful response. It stays null until the first one arrives,
     * and while it is null load-more ends at once.
     */
    private var page: ResponsePage? = null
    private var presenter: InstitutionActions? = null
    private var activityFlowId:String = ""
    private var activityNo:String = ""
    private var orgId = ""
    private var institutionType = "03"
    /**
     * Read from the search box only when the search button is pressed, so typing alone does not
     * change requests.
     */
    private var searchKeyword = ""
    /**
     * -1 means nothing is selected, and the confirm button checks this first.
     */
    private var selectedPosition: Int = -1
    private var selectedAgent: MyInstitutionResponse? = null
    private var activityResponse : DefaultActivityResponse? = null
    private var orgAwardRatio : OrgAwardRatioItem? = null


    /**
     * initRecyclerView gives this adapter the SortedList it fills, so that must happen before any
     * results arrive.
     */
    private val adapter by lazy {
        SelectInstitutionsAdapter(this)
    }

    companion object {}

    override fun getLayoutId(): Int = R.layout.activity_select_configuration


    override fun initViews() {
        findViewById<TextView>(R.id.tvRight).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSearch).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(this)
        // The stored index is the item's position in the adapter's SortedList, found with indexOf,
        // not the i passed in. Clicks are ignored while that list is empty.
        adapter.onItemClickListener = { agentResponse, i ->
            Logger.log("SelectConfigurationActivity", "initListeners i = $i")
            if (adapter.agents.size() > 0) {
                selectedPosition = adapter.agents.indexOf(agentResponse)
                selectedAgent = agentResponse
                adapter.setSelectedPosition(selectedPosition)
            }
        }
    }

    override fun setupAgentWeb() {
        val title = findViewById<TextView>(R.id.tvCenter)
        title.text = "选择配置活动的机构/直营"
        findViewById<TextView>(R.id.tvRight).let {
            it.text = "确定  "
            it.setTextColor(takeColor(R.color.colorAccent))
        }
        // The presenter must exist before requestPage, because requests are skipped while it is
        // null.
        presenter = InstitutionPresenter(this, this)
        initRecyclerView()
        requestPage(startPage)
    }

    override fun readIntentExtras() {
        // With no cached user info orgId stays empty, and the empty value is still sent with every
        // request.
        val mOrgId = UserCache.INSTANCE.userInfo?.result?.orgId
        this.orgId = mOrgId ?: ""

        intent?.let {
            // These extras are forwarded under the same keys when the confirm button starts the
            // next screen.
            activityResponse = it.getParcelableExtra("data")
            orgAwardRatio = it.getParcelableExtra("orgAward")
            activityFlowId = it.getStringExtra("activityFlowId") ?: ""
            activityNo = it.getStringExtra("activityNo") ?: ""
        }
    }



    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showMessage(message: String?) {
        message?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The page argument is the requested index and hides the page field, so the field is set
     * through the qualified this inside run.
     */
    override fun showInstitutions(
            response: CommonResponse<out ArrayList<MyInstitutionResponse>>?, page: Int) {
        // The gesture is ended before the null check, so a null response still stops the
        // indicator.
        if (page == startPage) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }

        response?.run {
            this@SelectConfigurationActivity.page = response.page
            if (page == startPage) {
                // A null result becomes an empty list. On the start page that clears the list, so
                // a search with no matches shows nothing.
                setInstitutions(result as ArrayList<MyInstitutionResponse>? ?: arrayListOf(), true)
            } else {
                setInstitutions(result as ArrayList<MyInstitutionResponse>? ?: arrayListOf())
            }
        }
    }

    /**
     * Passing false reports the gesture as failed. The list and the page field stay as they were.
     */
    override fun showInstitutionsError(erroPage: Int) {
        if (erroPage == startPage) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code that onClick uses to start the configuration screen, and a
        // confirmed result closes this screen with RESULT_OK too.
        if (100 == requestCode && Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // Reloads page zero without the loading dialog and, like every start-page request, clears
        // the selection.
        requestPage(startPage, false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {

        val page1 = page
        if (page1 == null) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            return
        }
        // Both values are asserted non-null. The next page is requested only while pageNumber + 1
        // is below totalPages: with totalPages 3 and pageNumber 1 it asks for page 2, but with
        // pageNumber 2 the gesture just ends.
        val pages = page1.totalPages
        val pageNumber = page1.pageNumber
        if (pages!! > pageNumber!!.plus(1)) {
            requestPage(pageNumber.plus(1), false)
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
    }

    override fun onClick(v: View?) {

        // The clicked view is matched by comparing it with fresh findViewById results.
        when (v) {
            findViewById<TextView>(R.id.tvRight) -> {
                if (selectedPosition==-1) {
                    showMessage("请选择机构/直营")
                    return
                }
                if(adapter.agents.size()>0){
                    // orgId and orgName come from selectedAgent, not from the stored position.
                    val agent = selectedAgent ?: return
                    AnkoInternals.internalStartActivityForResult(this,
                            ModifyConfigurationJzsActivity::class.java,
                            100,
                            "orgId" to agent.orgId,
                            "orgName" to agent.orgName,
                            "title" to getTitleByType(activityResponse?.activityType),
                            "data" to activityResponse,
                            "activityFlowId" to activityFlowId,
                            "activityNo" to activityNo,
                            "orgAward" to orgAwardRatio
                    )
                }

            }
            findViewById<TextView>(R.id.tvSearch) -> {
                // The search box must hold non-null text, and surrounding spaces are trimmed off.
                searchKeyword = findViewById<ClearEditText>(R.id.etSearch).text!!.trim().toString()
                // A search restarts at page zero and so drops the current selection.
                requestPage(startPage)
            }
            else -> {

            }
        }

    }

    /**
     * Activity types 8, 9 and 11 each get their own title, while null or any other value gets the
     * default title.
     */
    private fun getTitleByType(data: String?): String {
        return when(data){
            "8"-> "机构奖励配置详情"
            "9"->"流量服务奖励配置详情"
            "11"->"回馈奖励配置详情"
            else -> "机构活动配置详情"
        }
    }

    private fun initRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.rvSelectInstitutions)
        recyclerView
                .run {
                    val layoutManager = LinearLayoutManager(this@SelectConfigurationActivity)
                    setLayoutManager(layoutManager)
                    // Item order is decided by the SortedList through SortedInstitutionCallback,
                    // which is given the adapter.
                    val sortedList = SortedList(MyInstitutionResponse::class.java, SortedInstitutionCallback(this@SelectConfigurationActivity.adapter))
                    this@SelectConfigurationActivity.adapter.agents = sortedList
                    setAdapter(this@SelectConfigurationActivity.adapter)
                }
    }


    /**
     * Gives each item a one-letter index before it reaches the adapter, then clears the list first
     * when clearAndAdd is set. For example, a name for which getSelling returns text starting with
     * "b" gets "B", while text starting with "3" or a null name gets "#".
     */
    fun setInstitutions(list: ArrayList<MyInstitutionResponse>, clearAndAdd: Boolean = false) {

        list.forEach {
            var firstLetter = "#"
            it.orgName?.let {
                firstLetter = CharacterParser.getInstance().getSelling(it).take(1).toUpperCase()
                if (!firstLetter.matches(Regex("[A-Z]"))) {
                    firstLetter = "#"
                }
            }
            it.orgNameFirstLetter = firstLetter
        }

        if (clearAndAdd) adapter.clearAgents()
        adapter.updateData(list)

    }


    /**
     * Sends orgId, institutionType and the last searched keyword, and passes showLoading through
     * to the presenter.
     */
    fun requestPage(page: Int, showLoading: Boolean = true) {

        // loading the first page again drops the current selection
        if (page == startPage) {
            selectedPosition = -1
            selectedAgent = null
        }

        // 25 items per page
        presenter?.fetchInstitutions(
                MyInstitutionRequest(orgId, institutionType, null, searchKeyword, null),
                page,
                25,
                showLoading
        )
    }

}
