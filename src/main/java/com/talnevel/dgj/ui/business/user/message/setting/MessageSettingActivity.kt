/*
 * Lists push-message settings page by page and lets the user switch each one on or off.
 * setupAgentWeb creates the presenter, builds an empty adapter and asks for the first page. The
 * presenter answers through showPushList or showQueryError, which end the refresh or load-more
 * gesture. Toggling a row's switch stores its position in mPosition and sends the new status, and
 * setRefreshing redraws that row once the presenter stops refreshing.
 */
package com.talnevel.dgj.ui.business.user.message.setting

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talnevel.dgj.adapter.MessageSettingAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.PushQueryResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import kotlinx.android.synthetic.main.user_activity_message_setting.*
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import logging.Logger
import app.push.message.PushMessagePresenter
import app.push.message.PushMessageView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.session.UserCache

class MessageSettingActivity : UenBaseActivity(),
    PushMessageView,
    OnRefreshLoadMoreListener,
    BaseQuickAdapter.OnItemChildClickListener {

    /** 首页的页码 */
    var pageSize = 0
    /**
     * Paging info from the last non-null response, which onLoadMore uses to decide whether another
     * page exists.
     */
    var page: ResponsePage? = null
    var adapter: MessageSettingAdapter? = null

    private var presenter: PushMessagePresenter? = null

    /**
     * The row is redrawn only when refreshing stops and a toggled row is on record, so the switch
     * is rebound from the adapter's data.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (!refreshing) {
            if (mPosition != -1) {
                adapter?.notifyItemChanged(mPosition)
                return
            }
        }
    }

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun setupAgentWeb() {
        tvCenter?.text = "消息设置"
        presenter = PushMessagePresenter(this, this)

        setupRecyclerView()

        loadPushList(pageSize, true)
    }

    fun loadPushList(page: Int, isShowDialog: Boolean = false) {
        // No request is sent when no user id is cached; otherwise each request asks for 20 items
        // of the given page.
        val appUserId = UserCache.INSTANCE.userInfo?.result?.userId
        if (appUserId != null) {
            presenter?.queryPushMessages(appUserId, page, 20, isShowDialog)
        }
    }

    override fun showPushList(commonResponse: CommonResponse<ArrayList<PushQueryResponse>>?, page: Int) {

        // A page equal to pageSize (0) is the first page, so it closes the refresh; any other page
        // closes load-more.
        if (page == pageSize) {
            refreshLayout?.finishRefresh()
        } else {
            refreshLayout?.finishLoadMore()
        }

        // A null response ends the gesture but leaves the list as it was; the first page replaces
        // the data and later pages append to it.
        if (commonResponse != null) {
            this.page = commonResponse.page
            if (page == pageSize) {
                adapter?.setNewData(commonResponse.result)
            } else {
                (commonResponse.result as ArrayList<PushQueryResponse>?)?.let { adapter?.addData(it) }
            }
        }
    }

    fun setupRecyclerView() {
        messageRecyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = MessageSettingAdapter(ArrayList())
        // The empty view is placed in the recycler's parent and shows while the adapter holds no
        // items.
        adapter?.setEmptyView(R.layout.common_view_empty, messageRecyclerView?.parent as ViewGroup?)
        messageRecyclerView?.adapter = adapter
    }

    override fun initViews() {
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        // The safe call attaches the listener only if setupRecyclerView has already created the
        // adapter.
        adapter?.onItemChildClickListener = this
    }

    override fun showMessage(msg: String?) {
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        loadPushList(pageSize)
    }

    override fun showQueryError(page: Int) {
        if (page == pageSize) {
            // Passing false ends the gesture marked as failed.
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        if (page == null) {
            refreshLayout?.finishLoadMore()
            return
        }
        val totalPage = page?.totalPages
        // Another page is requested only while totalPages exceeds pageNumber; with totalPages 3
        // and pageNumber 1, page 2 is loaded next.
        if (totalPage!! > page?.pageNumber!!) {
            loadPushList(page?.pageNumber!! + 1)
        } else {
            refreshLayout?.finishLoadMore()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        if (view?.id == R.id.svPush) {
            mPosition = position

            Logger.log(TAG, "onItemChildClick mPosition = $mPosition")

            // A SwitchCompat toggles before its click is reported, so isChecked is already the new
            // state, sent as "1" for on and "0" for off.
            val svPush = adapter?.getViewByPosition(messageRecyclerView, position, R.id.svPush) as SwitchCompat
            val item = this.adapter?.getItem(position)
            if (item != null) {
                presenter?.updatePushStatus(item.pushMessageManagerId, if (svPush.isChecked) "1" else "0")
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.user_activity_message_setting
    }

    override fun readIntentExtras() {
    }

    /**
     * -1 means no row has been toggled yet, and setRefreshing then skips the redraw.
     */
    private var mPosition = -1

    companion object {
        private const val TAG = "MessageSettingActivity"
    }
}
