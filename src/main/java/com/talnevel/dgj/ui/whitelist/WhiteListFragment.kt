/*
 * Shows a paged, pull-to-refresh list of whitelist entries for the cached user's organisation,
 * filtered by a keyword and by the list type passed in the arguments. When the lazy view is
 * created, the fragment inflates its layout, registers on EventBus, reads its arguments and builds
 * the presenter, adapter and listeners, then requests the first page. Each request goes through
 * WhiteListPresenter, which calls back into showWhiteList and onWhiteListLoadFinished; these stop
 * the active spinner and either replace or append the list data. EventBus events change the
 * keyword and reload from the first page. Tapping an item opens a detail screen chosen by
 * AppConfig.selectedTab and the entry's status.
 */
package com.talnevel.dgj.ui.whitelist

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup
import android.widget.Toast
import com.talnevel.dgj.adapter.WhiteListAdapter
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.entity.request.WhiteListRequest
import com.talnevel.dgj.entity.response.WhiteListResponse
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.sxzfzs.R
import config.AppConfig
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.fragment_white_list.*
import kotlinx.android.synthetic.main.fragment_white_list.view.*
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.jetbrains.anko.internals.AnkoInternals

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.session.UserCache
import whitelist.WhiteListPresenter
import whitelist.WhiteListView

class WhiteListFragment : UenBaseFragment(), WhiteListView {

    companion object {

        /**
         * The type is stored under "type" and the flag under "intent_boolean_lazyLoad"; in this
         * class only "type" is read back, by readArguments.
         */
        fun newInstance(type: String, lazyLoad: Boolean): WhiteListFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad)
            val fragment = WhiteListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    private var adapter: WhiteListAdapter? = null
    private var presenter: WhiteListPresenter? = null
    private var keyword: String? = null
    /**
     * Zero-based index of the first page; showWhiteList compares the requested page with it to
     * decide between replacing and appending data.
     */
    private var firstPage = 0
    /**
     * Paging info from the last response; while it is null, load-more only stops its spinner.
     */
    private var page: ResponsePage? = null
    /**
     * readArguments overwrites this initial empty string, and sets it to null if the "type" key is
     * absent.
     */
    private var listType: String? = ""


    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    /**
     * Stops whichever spinner is running, either refresh or load-more, judged by isRefreshing.
     */
    override fun onWhiteListLoadFinished() {
        getContentView()?.refreshLayout?.run {
            if (this.isRefreshing) {
                this.finishRefresh()
            } else {
                this.finishLoadMore()
            }
        }
    }

    override fun showMessage(message: String?) {
        message?.run {
            val toast = Toast.makeText(activity, this, Toast.LENGTH_SHORT)
            toast.show()
        }
    }


    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        setContentView(R.layout.fragment_white_list)
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        readArguments()
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommonEvent) {
        // WHITE_LIST_COUNT takes the keyword from event.obj, and a null value clears the filter;
        // WHITE_LIST uses WhiteListActivity.cachedOrgId as the keyword; other codes are ignored.
        when (event.code) {
            EventCode.WHITE_LIST_COUNT -> {
                keyword = event.obj as String?
                requestPage(firstPage)
            }
            EventCode.WHITE_LIST -> {
                keyword = WhiteListActivity.cachedOrgId
                requestPage(firstPage)
            }
            else -> {}
        }
    }


    private fun readArguments() {
        arguments?.run {
            listType = getString("type")
        }
    }


    private fun setupViews() {
        presenter = WhiteListPresenter(this, this)
        getContentView()?.rvList?.layoutManager = LinearLayoutManager(activity)
        adapter = WhiteListAdapter(ArrayList())
        // The empty view is attached to the RecyclerView's parent, so it appears while the adapter
        // holds no data.
        adapter?.setEmptyView(R.layout.common_view_empty, getContentView()?.rvList?.parent as ViewGroup?)
        getContentView()?.rvList?.adapter = adapter
        getContentView()?.refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                requestPage(0)
            }
        })
        getContentView()?.refreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(layout: RefreshLayout) {
                // Page numbers are zero-based, so the next page exists only when totalPages >
                // pageNumber + 1; with 3 pages and pageNumber 1, page 2 is requested, and at
                // pageNumber 2 loading simply stops.
                if (null == page) {
                    layout.finishLoadMore()
                    return
                }
                if (page?.totalPages!! > page?.pageNumber!! + 1) {
                    requestPage(page?.pageNumber!! + 1)
                } else {
                    layout.finishLoadMore()
                }
            }
        })
        adapter?.setOnItemClickListener { adapter, view, position ->
            val entity = adapter?.data!!.get(position) as WhiteListResponse
            // On tab 0, auditStatus "1" to "5" is passed as "type" and any other status sends
            // "56"; on other tabs only the listed orgAuditStatus values open
            // MerchantsInformationActivity, and other statuses do nothing.
            if (AppConfig.selectedTab == 0) {
                when(entity.auditStatus){
                    "1","2","3","4","5" ->{
                        AnkoInternals.internalStartActivity(requireActivity(), WhiteListPassActivity::class.java,
                                arrayOf(Pair("type", entity.auditStatus),
                                Pair("select", entity)))
                    }
                    else ->{
                        AnkoInternals.internalStartActivity(requireActivity(), WhiteListPassActivity::class.java,
                                arrayOf(Pair("type", "56"),
                                Pair("select", entity)))
                    }
                }
            } else {
                when(entity.orgAuditStatus){
                    "0","6","7","8","9","10" ->{
                        AnkoInternals.internalStartActivity(requireActivity(), MerchantsInformationActivity::class.java,
                                arrayOf(Pair("orgAuditStatus", entity),
                                Pair("type","approval")))
                    }
                }
            }
        }

        requestPage(firstPage)
    }

    private fun requestPage(page: Int) {
        // Nothing is requested while the cached user has no orgId, and no spinner is stopped in
        // that case; pages hold 15 items.
        UserCache.INSTANCE.userInfo?.result?.orgId?.run {
            presenter?.loadWhiteList(WhiteListRequest(this, keyword, listType), RequestPage(page, 15))
        }
    }

    /**
     * page is the requested index; info.page is kept so load-more can find the next page.
     */
    override fun showWhiteList(info: CommonResponse<out List<WhiteListResponse>>, page: Int) {
        getContentView()?.refreshLayout?.run {
            if (this.isRefreshing) {
                this.finishRefresh()
            } else {
                this.finishLoadMore()
            }
        }
        this.page = info.page
        if (page == firstPage) {
            adapter?.setNewData(info.result)
        } else {
            (info.result as ArrayList<WhiteListResponse>?)?.let { adapter?.addData(it) }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
