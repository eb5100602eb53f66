/*
 * Shows a searchable, paged list of direct team entries for the cached user's organisation,
 * fetched through InstitutionService into a RecyclerView backed by a SortedList. Pull-to-refresh,
 * the search button and a CODE_PERFORMANCE_TOTAL event all reload the first page and replace the
 * list. Load-more appends the next page while the last ResponsePage reports more pages. Every
 * request carries the stored type, filter and search keyword, and the requested page index decides
 * whether the refresh or the load-more indicator is closed. onCreateViewLazy must bind the views
 * and set up the adapter before the first load.
 */
package com.talnevel.dgj.ui.business.home.team


import com.scwang.smartrefresh.layout.api.RefreshLayout
import android.os.Bundle
import android.support.v7.util.SortedList
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.adapter.TeamDirectlyAdapter
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.entity.request.MyInstitutionRequest
import com.talnevel.dgj.entity.response.TeamDirectlyResponse
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.dgj.ui.business.home.merchant.list.CommonDetailsActivity
import com.talnevel.dgj.widget.sortList.ClearEditText
import com.talnevel.sxzfzs.R
import logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.talnevel.dgj.widget.sortList.CharacterParser
import com.talnevel.dgj.App
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.jetbrains.anko.internals.AnkoInternals
import app.service.InstitutionRemote
import app.service.InstitutionService
import app.session.UserCache

class DirectlyFragment : UenBaseFragment(), OnRefreshLoadMoreListener, View.OnClickListener {

    private val adapter by lazy {
        TeamDirectlyAdapter(App.getInstance())
    }

    private val iModel: InstitutionService by lazy { InstitutionRemote(null) }

    /**
     * Stays 0. A load whose index equals it is treated as a first-page refresh that replaces the
     * list; any other index is a load-more page that appends.
     */
    private var pageIndex = 0
    /**
     * Paging data from the latest successful response. While it is null, load-more only closes its
     * indicator.
     */
    private var page: ResponsePage? = null

    private lateinit var searchView: TextView
    private lateinit var searchEdit: ClearEditText
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView

    /**
     * Sent as the type field of every request and not changed in this class.
     */
    private var directType = "01"
    private var orgFilter: String? = null

    /**
     * Trimmed text from the last search click, reused by every later refresh and load-more so
     * paging stays within the same search.
     */
    private var searchKeyword = ""

    companion object {

        /**
         * Stores the lazy-load flag in the fragment arguments under "intent_boolean_lazyLoad".
         */
        fun newInstance(params: Boolean): DirectlyFragment = DirectlyFragment().apply {
            arguments = Bundle().apply {
                putBoolean("intent_boolean_lazyLoad", params)
            }
        }
    }

    /**
     * Reloads the first page without the loading dialog; handleResponse then closes the refresh
     * indicator.
     */
    override fun onRefresh(layout: RefreshLayout?) {
        loadPage(pageIndex, false)
    }

    fun showToast(msg: String?) {
        if (msg != null) {
            val toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun onLoadMore(layout: RefreshLayout?) {
        page?.let { page ->
            if (page.totalPages!! > page.pageNumber!! + 1) {
                loadPage(page.pageNumber!! + 1, false)
            } else {
                refreshLayout.finishLoadMore()
            }

        } ?: kotlin.run {
            refreshLayout.finishLoadMore()
        }
    }

    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)

        setContentView(R.layout.fragment_team_directly)

        // Views are bound first because the later steps and loadPage use the lateinit fields.
        initViews()
        initRecyclerView()
        initListeners()
        loadPage(pageIndex)
    }

    override fun onClick(v: View?) {
        searchKeyword = searchEdit.text.trim().toString()
        loadPage(pageIndex) // 重新从01页开始加载

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommonEvent) {
        when (event.code) {
            EventCode.CODE_PERFORMANCE_TOTAL -> { // 刷新列表
                loadPage(pageIndex, false)
            }
            else -> {}
        }
    }

    /**
     * Each item gets an index letter: the uppercased first letter of its orgName's pinyin if that
     * letter is A–Z, otherwise "#", which also covers a null orgName. With reset, the adapter is
     * cleared first so a first-page result replaces the list instead of extending it.
     */
    private fun addItems(listItems: ArrayList<TeamDirectlyResponse>, reset: Boolean = false) {
        listItems.forEach {
            var userNameFirstLetter = "#"

            if (it.orgName != null) {
                //汉字转换成拼音
                var pinyin = CharacterParser.getInstance().getSelling(it.orgName)
                var sortString = pinyin.take(1).toUpperCase()

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches(Regex("[A-Z]")))
                    userNameFirstLetter = sortString
            }
            it.userNameFirstLetter = userNameFirstLetter
        }

        if (reset) {
            adapter.clearAgents()
        }

        adapter.updateData(listItems)
    }

    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter reads its items through this SortedList, ordered by
        // SortedTeamDirectlyCallback. It must be attached before the first load reaches
        // updateData.
        val sortedList = SortedList<TeamDirectlyResponse>(TeamDirectlyResponse::class.java, SortedTeamDirectlyCallback(adapter))
        adapter.agents = sortedList
        recyclerView.adapter = adapter
    }

    private fun initListeners() {
        searchView.setOnClickListener(this)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        adapter.onItemClickListener = { item, i ->
            Logger.log("DirectlyFragment", "initListeners i = $i")
            item?.let {
                // Opens the details screen with "class" set to the direct-type label and the
                // clicked item passed under that same label as its key.
                AnkoInternals.internalStartActivity(activity, CommonDetailsActivity::class.java, arrayOf<Pair<String, Any?>>("class" to "直营", "直营" to it))
            }
        }
    }

    private fun initViews() {
        searchView = contentView.findViewById(R.id.tvSearch) as TextView
        searchEdit = contentView.findViewById(R.id.etSearch) as ClearEditText
        refreshLayout = contentView.findViewById(R.id.refreshLayout) as SmartRefreshLayout
        recyclerView = contentView.findViewById(R.id.rvDirectly) as RecyclerView
    }

    /**
     * Does nothing when there is no cached user or orgId. Requests 25 entries per page. Refresh,
     * load-more and the event pass showLoading false, so only the first open and a search show the
     * dialog.
     */
    private fun loadPage(pageIndex: Int, showLoading: Boolean = true) {
        UserCache.INSTANCE.userInfo?.let { response ->
            response.result?.orgId?.let {
                iModel.queryTeamDirectly(MyInstitutionRequest(it, directType, orgFilter, searchKeyword, null), pageIndex, 25) {
                    it.setStartListener {
                        if (showLoading) {
                            this@DirectlyFragment.showLoading("")
                        }
                    }
                    it.setNextListener {
                        if (showLoading) {
                            dismissLoading()
                        }
                        handleResponse(it, pageIndex)
                    }
                    it.setErrorListener {
                        if (showLoading) {
                            dismissLoading()
                        }
                        // On failure, the matching indicator is closed as failed and the error
                        // text is shown as a toast.
                        finishLoading(pageIndex)
                        showToast(it?.toString())
                    }
                }
            }

        }
    }

    private fun finishLoading(pageIndex: Int) {
        if (pageIndex == this@DirectlyFragment.pageIndex) {
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * The indicator is closed even for a null response. A null result list becomes empty, so a
     * first-page response with no items clears the list.
     */
    private fun handleResponse(it: CommonResponse<List<TeamDirectlyResponse>>?, pageIndex: Int) {
        if (pageIndex == this@DirectlyFragment.pageIndex) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        it?.apply {
            this@DirectlyFragment.page = it.page
            if (pageIndex == this@DirectlyFragment.pageIndex) {
                addItems(result as ArrayList<TeamDirectlyResponse>? ?: arrayListOf(), true)
            } else {
                addItems(result as ArrayList<TeamDirectlyResponse>? ?: arrayListOf())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
