/*
 * Shows a paged list of institutions for the organisation of the cached user, and refreshes it on
 * pull, on search and on filter events. loadInstitutions builds a request from the org id, type,
 * status, keyword and state filter and asks the service for one page of 25 items. On success,
 * handleSuccessResponse stops the refresh or load-more indicator, stores the paging info, and
 * passes the items to fillInstitutions. fillInstitutions tags each item with an initial letter and
 * then replaces or appends the adapter's SortedList contents. EventBus registration in
 * onCreateViewLazy is paired with unregistration in onDestroyViewLazy.
 */
package com.talnevel.dgj.ui.business.home.team

import android.os.Bundle
import android.support.v7.util.SortedList
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import android.widget.Toast

import app.service.InstitutionService
import app.service.InstitutionRemote
import app.session.UserCache

import logging.Logger

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.App
import com.talnevel.dgj.adapter.MyInstitutionsAdapter
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.entity.request.MyInstitutionRequest
import com.talnevel.dgj.entity.response.MyInstitutionResponse
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.dgj.ui.business.home.merchant.list.CommonDetailsActivity
import com.talnevel.dgj.ui.institutions.SortedInstitutionCallback
import com.talnevel.dgj.widget.sortList.ClearEditText
import com.talnevel.sxzfzs.R

import org.greenrobot.eventbus.EventBus

import com.talnevel.dgj.widget.sortList.CharacterParser
import org.jetbrains.anko.internals.AnkoInternals

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class InstitutionsFragment : UenBaseFragment(), OnRefreshLoadMoreListener, View.OnClickListener {

    private val adapter by lazy { MyInstitutionsAdapter(App.getInstance()) }
    private val iModel: InstitutionService by lazy { InstitutionRemote(null) }

    lateinit var tvSearch: TextView
    lateinit var etSearch: ClearEditText

    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var rvInstitutions: RecyclerView

    /**
     * Stays null until the first successful response; onLoadMore reads totalPages and pageNumber
     * from it.
     */
    var page: ResponsePage? = null
    /**
     * Pages count from zero, which is why onLoadMore compares totalPages with pageNumber + 1.
     */
    var firstPage = 0
    var institutionType = "02" // 默认查询02
    var institutionStatus: String? =null
    /**
     * Comes from CODE_INSTITUTIONS_STATE events and is sent with every request until replaced.
     */
    var stateFilter: String? = null
    var searchKeyword :String = ""


    // Pull to refresh: reload the first page
    override fun onRefresh(layout: RefreshLayout?) {
        // Passes false so no loading dialog appears, because the pull-to-refresh header already
        // shows progress.
        loadInstitutions(firstPage,false)
    }

    companion object {
        fun newInstance(lazyLoad: Boolean): InstitutionsFragment {
            val args = Bundle()
            args.putBoolean("intent_boolean_lazyLoad", lazyLoad)
            val fragment = InstitutionsFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    fun showToast(msg:String?){
        if(msg!=null) {
            val textToast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT)
            textToast.show()
        }
    }


    // Load more: request the next page while there is one
    override fun onLoadMore(layout: RefreshLayout?) {
        // Before any page has loaded there is nothing to extend, so only the indicator is stopped.
        if(page==null){
            refreshLayout.finishLoadMore()
        }else if((page?.totalPages!!)>((page?.pageNumber!!)+1)){
            loadInstitutions((page?.pageNumber!!) + 1,false)
        }else{
            refreshLayout.finishLoadMore()
        }
    }

    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        setContentView(R.layout.fragment_team_institutions)
        EventBus.getDefault().register(this)
        // Must run before setupRecyclerView and initListeners, which use these lateinit views and
        // would throw if they were unset.
        bindViews()
        setupRecyclerView()
        initListeners()
        loadInstitutions(firstPage)
    }

    override fun onDestroyViewLazy() {
        super.onDestroyViewLazy()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View?) {
        // The keyword is captured only on this click, so later edits to the text have no effect
        // until search is tapped again.
        searchKeyword = etSearch.getText().trim().toString()
        loadInstitutions(firstPage)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommonEvent) {
        when (event.code) {
            EventCode.CODE_INSTITUTIONS_STATE ->{
                Logger.d("InstitutionsFragment","onMessageEvent obj =" + event.msg)
                // The event's msg replaces the filter outright, so a null msg clears it, and the
                // list reloads from the first page.
                stateFilter = event.msg
                loadInstitutions(firstPage)
            }
            else ->{}
        }
    }
    fun fillInstitutions(data: ArrayList<MyInstitutionResponse>,isReplace:Boolean =false) {
        for(i in data) {
            // Example: a spelling starting with "b" gives "B"; one starting with a digit, or a
            // null orgName, gives "#".
            i.orgNameFirstLetter  = if (i.orgName != null) {
                val name = CharacterParser.getInstance().getSelling(i.orgName)
                val SortString = name.take(1).toUpperCase()
                val reg = "[A-Z]"
                if (SortString.matches(reg.toRegex())) {
                    SortString
                } else {
                    "#"
                }
            } else "#"
        }
        // The first page clears old rows so a refresh or new search does not mix with earlier
        // results.
        if(isReplace) {
            adapter.clearAgents()
        }
        adapter.addInstitutions(data)
    }


    fun setupRecyclerView() {
        rvInstitutions.layoutManager = LinearLayoutManager(getActivity())
        // The adapter holds this SortedList, so row order is set by SortedInstitutionCallback
        // rather than by arrival order.
        val sortedList = SortedList(MyInstitutionResponse::class.java, SortedInstitutionCallback(adapter))
        adapter.setAgents(sortedList)
        rvInstitutions.adapter = adapter
    }

    fun initListeners() {
        tvSearch.setOnClickListener(this)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        // Only non-null items open the details screen, passed under the "机构" extra with "class"
        // set to "机构".
        adapter.onItemClickListener = ({ institution, i ->
            Logger.d("InstitutionsFragment","initListeners i = $i")
            if (institution != null) {
                AnkoInternals.internalStartActivity(activity, CommonDetailsActivity::class.java, arrayOf("class" to "机构", "机构" to institution))
            }
        })
    }

    fun bindViews() {
        tvSearch = contentView.findViewById(R.id.tvSearch) as TextView
        etSearch = contentView.findViewById(R.id.etSearch) as ClearEditText
        refreshLayout = contentView.findViewById(R.id.refreshLayout) as SmartRefreshLayout
        rvInstitutions = contentView.findViewById(R.id.rvInstitutions) as RecyclerView
    }

    fun loadInstitutions(p: Int, isdialog:Boolean =true) {
        // If the cache has no user, result or orgId, nothing is requested and none of the
        // listeners below run.
        UserCache.INSTANCE.userInfo?.result?.orgId?.let { orgId ->
            iModel.queryMyInstitutions(MyInstitutionRequest(orgId, institutionType,institutionStatus, searchKeyword,stateFilter), p, 25, {
                // isdialog controls only the loading dialog; the refresh and load-more indicators
                // are finished in the success and error paths either way.
                it.setStartListener { if(isdialog) showLoading("") }
                it.setNextListener {
                    if(isdialog) dismissLoading()
                    handleSuccessResponse(it as CommonResponse<ArrayList<MyInstitutionResponse>>, p)
                }
                it.setErrorListener {
                    if(isdialog) dismissLoading()
                    // Finishing with false marks the refresh or load-more as failed, picking which
                    // one by p.
                    finishLoading(p)
                    showToast(it?.toString())
                }
            })
        }
    }

    fun finishLoading(p: Int) {
        if (p == firstPage) {
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    fun handleSuccessResponse(response: CommonResponse<ArrayList<MyInstitutionResponse>>?, p: Int) {
        // The indicator stops before the null check, so it also ends when the response is null.
        if (p == firstPage) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        if (response != null) {
            page = response?.page
            if (p == firstPage) {
                // A null result becomes an empty list, so a first page with no result clears the
                // shown rows, while a later page adds nothing.
                fillInstitutions(response?.result as ArrayList<MyInstitutionResponse>? ?: arrayListOf(), true)
            } else {
                fillInstitutions(response?.result as ArrayList<MyInstitutionResponse>? ?: arrayListOf())
            }
        }
    }

}
