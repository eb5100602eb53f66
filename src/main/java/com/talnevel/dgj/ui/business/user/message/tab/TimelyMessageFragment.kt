/*
 * Shows a paged list of timely messages with pull-to-refresh and load-more. Once the lazy view is
 * created, the layout is bound, the list and its listeners are set up, and page firstPage is
 * requested through the message service with a page size of 25. Each response updates the shared
 * page field, which onLoadMore reads to decide whether another page exists. A first-page result
 * replaces the list and any other page is appended. Tapping a row opens MessageDetailsActivity
 * with the row's id and a type of "0".
 */
package com.talnevel.dgj.ui.business.user.message.tab

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.jetbrains.anko.internals.AnkoInternals

import app.service.MessageApiImpl
import app.service.MessageService
import app.ui.helpers.getStringFrom
import app.ui.helpers.inflateLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.adapter.TimelyMessageAdapter
import com.talnevel.dgj.core.base.LazyFragment
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.TimelyMessageResponse
import com.talnevel.dgj.ui.business.user.message.MessageDetailsActivity
import com.talnevel.sxzfzs.R

class TimelyMessageFragment : LazyFragment(), BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    /**
     * Built on the first getModel call, so the service is only created when a page is first
     * loaded; it receives this fragment.
     */
    private val mModelLazy = lazy { MessageApiImpl(this) }

    //初始页
    private var firstPage = 0

    //Page信息
    private var page: ResponsePage? = null

    //下拉刷新布局
    private var refreshLayout: SmartRefreshLayout? = null

    //RecyclerView 容器
    private var recyclerView: RecyclerView? = null

    //适配器
    private var adapter: TimelyMessageAdapter? = null

    //View缓存
    private var viewCache: HashMap<Any, Any>? = null

    companion object {
        /**
         * Stores the flag in the arguments under the key intent_boolean_lazyLoad, so the key
         * string must match wherever it is read.
         */
        fun newInstance(lazyLoad: Boolean): TimelyMessageFragment {
            val bundle = Bundle()
            bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad)
            val fragment = TimelyMessageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        //刷新
        loadPage(firstPage)
    }

    private fun showToast(msg: String?) {
        if (msg != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Relies on the page info from the last successful response; until one arrives, the load-more
     * spinner is simply closed.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        //加载更多
        if (page == null) {
            refreshLayout?.finishLoadMore()
            return
        }
        //总页数
        val totalPages = page?.totalPages!!
        //当前页
        val pageNumber = page?.pageNumber!!
        //还有下一页
        if (totalPages > pageNumber) {
            // For example, totalPages 3 with pageNumber 2 requests page 3; once pageNumber equals
            // totalPages, load-more just finishes.
            loadPage(pageNumber + 1)
        } else {
            refreshLayout?.finishLoadMore()
        }
    }

    /**
     * The order matters: views must be bound before the list setup reads recyclerView, and the
     * adapter must exist before setupListeners attaches the click listener to it.
     */
    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        setContentView(activity?.inflateLayout(R.layout.user_fragment_timely_message))
        //1.绑定界面
        bindViews()
        //2.列表初始化
        setupRecyclerView()
        //3.监听初始化
        setupListeners()
        //4.加载第一页
        loadPage(firstPage)
    }

    //列表初始化
    private fun setupRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        adapter = TimelyMessageAdapter(ArrayList<TimelyMessageResponse>())
        // The empty view is placed in the RecyclerView's parent and appears while the adapter
        // holds no rows.
        adapter?.setEmptyView(R.layout.common_view_empty_message, recyclerView?.parent as ViewGroup?)
        recyclerView?.adapter = adapter
    }

    //监听初始化
    private fun setupListeners() {
        adapter?.onItemClickListener = this
        refreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Reads the row from this fragment's own adapter field rather than from the adapter
        // parameter.
        val data = (this.adapter?.getItem(position)) as TimelyMessageResponse?
        if (data != null){

            val array = arrayOf(
                    "id" to data.pushMessageLogId,
                    "type" to "0"
                    )
            // The extras are passed as name/value pairs: the message log id and the fixed type
            // "0".
            AnkoInternals.internalStartActivity(requireActivity(), MessageDetailsActivity::class.java, array)
        }
    }

    //1.绑定界面
    private fun bindViews() {
        refreshLayout = getContentView()?.let { it.findViewById<View>(R.id.tmRefreshLayout) as SmartRefreshLayout }
        recyclerView = getContentView()?.let { it.findViewById<View>(R.id.tmRecyclerView) as RecyclerView }
    }

    private fun loadPage(pageNumber: Int) {
        // Requests the given page of 25 items, tagged with the odName string resource; both
        // success and failure end the matching refresh or load-more animation.
        getModel().queryTimelyMessages(getStringFrom(R.string.odName), pageNumber, 25) {
            it.onStart {

            }
            it.onNext {
                handleResponse(it, pageNumber)
            }
            it.onError {
                showToast(it?.toString())
                stopLoading(pageNumber)
            }
        }
    }
    //停止刷新
    private fun stopLoading(page: Int) {
        // The page number decides which animation stops, and false marks it as failed.
        if (page == firstPage) {
            refreshLayout?.finishRefresh(false)
        } else {
            refreshLayout?.finishLoadMore(false)
        }
    }
    //处理返回结果
    private fun handleResponse(response: CommonResponse<List<TimelyMessageResponse>>?, page: Int) {
        // A firstPage result ends the refresh and replaces all rows, while any other page ends
        // load-more and appends; a null response only stops the animation and leaves page
        // unchanged.
        if (page == firstPage) {
            refreshLayout?.finishRefresh()
        } else {
            refreshLayout?.finishLoadMore()
        }
        if (response != null) {
            //刷新Page
            this.page = response.page
            //显示数据
            if (page == firstPage) {
                adapter?.setNewData(response.result)
            } else {
                (response.result as ArrayList<TimelyMessageResponse>?)?.let { adapter?.addData(it) }
            }

        }
    }

    //获取Model
    private fun getModel(): MessageService {
        return mModelLazy.value
    }

    //清除界面缓存
    open fun clearViewCache() {
        viewCache?.clear()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
