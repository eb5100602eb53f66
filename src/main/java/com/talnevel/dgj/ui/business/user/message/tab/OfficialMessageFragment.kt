/*
 * Shows a paged list of official messages for the cached user inside a pull-to-refresh layout, and
 * opens a details screen when a row is tapped. Once the view is lazily created, the views are
 * built, the first page is requested and then the refresh, load-more and click listeners are
 * attached. Each request carries its page number. When the reply arrives, that number decides
 * whether the list is replaced or appended to, and which spinner is closed. The details screen
 * sends back a read state with a row position, and that state is written into the messages list.
 */
package com.talnevel.dgj.ui.business.user.message.tab

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.jetbrains.anko.internals.AnkoInternals
import app.service.MessageService
import app.service.MessageApiImpl
import app.session.UserCache
import app.ui.helpers.getStringRes
import app.ui.helpers.inflateLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.App
import com.talnevel.dgj.adapter.OfficialMessageAdapter
import com.talnevel.dgj.core.base.LazyFragment
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.OfficialMessageResponse
import com.talnevel.dgj.ui.business.user.message.MessageDetailsActivity
import com.talnevel.sxzfzs.R



import com.scwang.smartrefresh.layout.api.RefreshLayout
class OfficialMessageFragment : LazyFragment(), OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener{

    /**
     * Created on first use, with this fragment passed to the implementation.
     */
    private val mModel : MessageService by lazy { MessageApiImpl(this) }

    /**
     * Page 0 is the first page; requestPage, stopLoading and handleResponse compare against it to
     * tell a refresh from a load-more.
     */
    private var firstPageNumber : Int = 0

    /**
     * Paging info from the latest successful reply; while it is null, load-more ends at once
     * without a request.
     */
    private var page : ResponsePage? = null

    /**
     * The list handed to the adapter in initViews; each first-page reply replaces it with the
     * reply's list.
     */
    private var messages : ArrayList<OfficialMessageResponse>? = arrayListOf()

    private var adapter: OfficialMessageAdapter? = null

    private var refreshLayout : SmartRefreshLayout? = null

    private var recyclerView : RecyclerView? = null

    companion object {
        /**
         * The flag is stored in the arguments under the key "intent_boolean_lazyLoad".
         */
        fun newInstance(isLazyLoad: Boolean): OfficialMessageFragment {
            val fragment = OfficialMessageFragment()
            val arguments = Bundle()
            arguments.putBoolean("intent_boolean_lazyLoad", isLazyLoad)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Order matters here: initViews creates the adapter, and setListeners only attaches the click
     * listener if the adapter already exists.
     */
    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)

        setContentView(activity?.let { it.inflateLayout(R.layout.user_fragment_official_message) })

        initViews()

        loadFirstPage()

        setListeners()
    }

    private fun loadFirstPage() {
        requestPage(firstPageNumber)
    }

    private fun setListeners() {
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        adapter?.setOnItemClickListener(this)
    }

    /**
     * Request code 100 matches onItemClick. For example, a result with position 3 and is_read true
     * sets item 3's readStatus to "1" and redraws only that row; a position of -1 or one past the
     * list's end changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            100 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        data?.let {
                            val position = it.getIntExtra("position", -1)
                            val isRead = it.getBooleanExtra("is_read", false)
                            val hasMsg = it.getBooleanExtra("has_msg", false)
                            // Reflect the read state returned by the details screen
                            if (position != -1){
                                if (messages?.size!! > 0){
                                    if (messages?.size!! > position){
                                        messages?.get(position)?.readStatus = if(isRead) "1" else "0"
                                        adapter?.notifyItemChanged(position)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        requestPage(firstPageNumber)
    }

    /**
     * With totalPages 5 and pageNumber 2, page 3 is requested; at pageNumber 5 the spinner closes
     * and no request is made.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        val currentPage = page
        if (currentPage == null) {
            refreshLayout?.finishLoadMore()
            return
        }
        // Request the next page while one is left, otherwise end loading
        if (currentPage.totalPages!! > currentPage.pageNumber!!) {
            requestPage(currentPage.pageNumber!! + 1)
        } else {
            refreshLayout?.finishLoadMore()
        }
    }

    /**
     * A readStatus of "1" counts as read; the row position is passed along so onActivityResult can
     * update that row.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        messages?.let {
            val isRead = it[position].readStatus == "1"

            startActivityForResult(AnkoInternals.createIntent(activity, MessageDetailsActivity::class.java, arrayOf(
                    "id" to it[position].msgId, "type" to "1", "is_read" to isRead, "position" to position
            )), 100)
        }
    }

    private fun initViews(){
        refreshLayout = getContentView()?.let { it.findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout }
        recyclerView = getContentView()?.let { it.findViewById<View>(R.id.rlOfficialMessageTab) as RecyclerView }
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        adapter = OfficialMessageAdapter(messages!!)
        // The empty view is attached to the RecyclerView's parent and shows while there are no
        // items.
        adapter?.setEmptyView(R.layout.common_view_empty_message, recyclerView?.parent as ViewGroup)
        recyclerView?.adapter = adapter
    }

    /**
     * The parameter is a page number, and 0 means refresh. Each request asks for 20 items and
     * passes the odName string resource. No request is made when there is no cached user id.
     */
    private fun requestPage(isRefresh : Int) {
        val userId = UserCache.INSTANCE.userInfo?.result?.userId
        if (userId != null) {
            mModel.queryOfficialMessages(App.getInstance().getStringRes(R.string.odName), userId, isRefresh, 20){
                it.setStartListener { }
                it.setNextListener {
                    handleResponse(it, isRefresh)
                }
                it.setErrorListener {
                    showToast(it?.toString())
                    stopLoading(isRefresh)
                }
            }
        }
    }

    /**
     * Closes the spinner that the failed request started, marking it as unsuccessful.
     */
    private fun stopLoading(isRefresh: Int){
        if(isRefresh == firstPageNumber){
            refreshLayout?.finishRefresh(false)
        }else{
            refreshLayout?.finishLoadMore(false)
        }
    }

    /**
     * The spinner is closed before the null check, so it stops even when data is null. The first
     * page replaces the list and resets the adapter, while later pages are appended; page is taken
     * from every non-null reply.
     */
    private fun handleResponse(data : CommonResponse<List<OfficialMessageResponse>>?, isRefresh: Int){
        if (isRefresh == firstPageNumber) {
            refreshLayout?.finishRefresh()
        } else {
            refreshLayout?.finishLoadMore()
        }
        data?.let {
            page = it.page
            if (isRefresh == firstPageNumber) {
                messages = it.result as ArrayList<OfficialMessageResponse>?
                adapter?.setNewData(messages)
            } else {
                (it.result as ArrayList<OfficialMessageResponse>?)?.let { adapter?.addData(it) }
            }
        }
    }

    /**
     * A null message shows no toast.
     */
    fun showToast(message : String?){
        if (message!= null){
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).apply {
                show()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
