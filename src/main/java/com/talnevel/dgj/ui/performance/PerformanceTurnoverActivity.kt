/*
 * Shows a paged list of turnover figures for one organisation, switchable between daily and
 * monthly grouping. The overridden setup methods read the org id and entry flag from the intent,
 * wire the date toggle and the refresh layout, build the presenter and recycler view, then request
 * page 0. Every list request goes through requestTurnList to TurnoverPresenter, which calls back
 * into showTurnList on success or showPageIndex on failure. The page saved from each response
 * decides whether load-more asks for another page. When the entry flag is "1", a separate API call
 * fills in the subordinate name row.
 */
package com.talnevel.dgj.ui.performance

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.adapter.PerformanceTurnoverAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.PerformanceTurnRequest
import com.talnevel.dgj.entity.request.SelectAgentTotalAmountRequest
import com.talnevel.dgj.entity.response.PerformanceTurnResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import app.core.PosStatusPrefs
import app.ui.helpers.setRightIcon
import app.ui.helpers.show
import app.ui.helpers.takeColor
import performance.PerformanceTurnView
import performance.TurnoverPresenter
import app.service.PerformanceTurnApi

/**
 * @desc 交易额度分布明细
 */
class PerformanceTurnoverActivity : UenBaseActivity(), View.OnClickListener, PerformanceTurnView {

    //当前页码
    private var page: ResponsePage? = null
    //查询日统计/月统计
    private var dateType: String = "0"
    //组织ID
    private var orgId: String? = null
    //为"1"时查询并显示下级名称
    private var entryType: String? = null
    //请求网络
    private var performanceTurnApi: PerformanceTurnApi? = null
    //adapter
    private var adapter: PerformanceTurnoverAdapter? = null
    //Presenter
    private var presenter: TurnoverPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_turnover
    }

    override fun readIntentExtras() {
        val title = findViewById<TextView>(R.id.tvTitle)
        title?.let {
            title.text = "交易额分布明细"
        }

        //初始化
        performanceTurnApi = PerformanceTurnApi(this)
        //获取Intent传递过来的值
        intent?.let {
            orgId = it.getStringExtra("orgId")
            entryType = it.getStringExtra("0")

        }
        if (entryType == "1") {
            loadSelectAgentName()
        }

    }

    override fun initViews() {
        val viewDate = findViewById<TextView>(R.id.tvDateType)
        viewDate?.let {
            it.setOnClickListener(this)
        }

        val layout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        layout?.let {
            it.setOnRefreshListener {
                // Pull-to-refresh always restarts at page 0, so showTurnList replaces the adapter
                // data instead of appending to it.
                requestTurnList(0)
            }
        }
        layout?.let {
            it.setOnLoadMoreListener U@{
                // Until a response has stored a page, load-more is closed at once so its spinner
                // does not stay open.
                if (page == null) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
                    return@U
                }
                // pageNumber is zero-based. With totalPages 3 on pageNumber 1, 3 > 2 requests page
                // 2; on pageNumber 2, 3 > 3 fails and load-more just finishes.
                if (page != null && (page!!.totalPages!!) > (page!!.pageNumber!!) + 1) {
                    requestTurnList(page!!.pageNumber!! + 1)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
                }
            }
        }

    }

    override fun setupAgentWeb() {
        val viewDate = findViewById<TextView>(R.id.tvDateType)
        viewDate?.let {
            it.text = "按日"
        }
        viewDate?.let {
            it.setTextColor(takeColor(R.color.colorAccent))
        }
        viewDate?.let {
            viewDate.setRightIcon(R.drawable.ic_transform)
        }
        //初始化Presenter
        presenter = TurnoverPresenter(this, this)
        //初始化数据显示
        setupRecyclerView()
        // The first load passes showLoading true, while pull-to-refresh relies on the default
        // false because the refresh layout shows its own indicator.
        requestTurnList(0, true)


    }


    /**
     * @desc  配置recyclerView
     */
    private fun setupRecyclerView() {
        //设置线性管理器
        findViewById<RecyclerView>(R.id.rvTurnover)?.layoutManager = LinearLayoutManager(this)
        adapter = PerformanceTurnoverAdapter(mutableListOf())
        // The empty view is attached to the recycler's parent; the cast gives null when no
        // recycler is found.
        adapter?.setEmptyView(R.layout.common_view_empty, findViewById<RecyclerView>(R.id.rvTurnover)?.parent as ViewGroup?)
        findViewById<RecyclerView>(R.id.rvTurnover)?.adapter = adapter
    }

    /**
     * @desc 请求交易额统计明细（机构下的）
     */
    private fun requestTurnList(pageIndex: Int, showLoading: Boolean = false) {
        orgId?.let {
            // Each request carries the org id, the current dateType and the stored POS status,
            // with a page size of 8. Nothing is requested while orgId is null.
            presenter?.loadTurnList(PerformanceTurnRequest(it, dateType, PosStatusPrefs.getStatus()), RequestPage(pageIndex, 8), showLoading)
        }
    }


    /**
     * @desc  获取下级名称
     */
    private fun loadSelectAgentName(){
        orgId?.let { id ->
            performanceTurnApi?.getSelectAgentName(SelectAgentTotalAmountRequest(id)){
                it.setStartListener{
                    // The start listener opens the loading dialog, and both the next and error
                    // listeners dismiss it.
                    showLoading("")
                }
                it.setNextListener { response ->
                    dismissLoading()
                    findViewById<RelativeLayout>(R.id.rlOrgName)?.let { it.show() }
                    findViewById<TextView>(R.id.tvDetailOrgName)?.let { it.text = response.result?.orgName }

                    // userType "01" labels the row as a direct-operated name and "02" as an
                    // institution name; any other value keeps the label from the layout.
                    if (response.result?.userType == "01"){
                        findViewById<TextView>(R.id.tvDetailOrgNameLeft)?.text = "直营名称"
                    }else if (response.result?.userType ?: null == "02"){
                        findViewById<TextView>(R.id.tvDetailOrgNameLeft)?.text = "机构名称"
                    }

                }
                it.setErrorListener {
                    dismissLoading()

                }
            }
        }
    }


    override fun onClick(view: View?) {
        when (view) {
            //切换按日/按月统计
            findViewById<TextView>(R.id.tvDateType) -> {
                // Toggles between "0" (daily) and "1" (monthly), then reloads from page 0 with
                // loading shown, since pages already loaded belong to the other grouping.
                dateType = if (dateType == "0") {
                    "1"
                } else {
                    "0"
                }
                findViewById<TextView>(R.id.tvDateType)?.let { it.text = if (dateType == "0") "按日" else "按月" }
                requestTurnList(0, true)
            }
        }
    }

    /**
     * @desc 显示交易额统计
     */
    override fun showTurnList(response: CommonResponse<MutableList<PerformanceTurnResponse>>, pageIndex: Int) {
        // pageIndex tells which gesture to close: 0 finishes the refresh, anything else finishes
        // the load-more.
        val refreshView = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        //刷新控件完成,取消刷新/加载
        if (pageIndex == 0) refreshView?.finishRefresh() else refreshView?.finishLoadMore()
        //统计明细
        response?.let {
            // The page stored here is what the load-more listener checks before requesting the
            // next page.
            page = it.page
            // Page 0 replaces the whole list, and later pages are appended after the rows already
            // shown.
            if (pageIndex == 0) {
                adapter?.setNewData(it.result)
            } else {
                (it.result as ArrayList<PerformanceTurnResponse>?)?.let { adapter?.addData(it) }
            }
        }
    }

    override fun showPageIndex(pageIndex: Int){
        //添加刷新控制条件
        if (pageIndex == 0)
            // Passing false closes the refresh or load-more as failed rather than successful,
            // chosen by the same pageIndex rule as showTurnList.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(false)
        else
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(false)
    }

    /**
     * The presenter's loading callbacks map onto the base activity's dialog with an empty message.
     */
    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showMessage(str: String?) {
        // Null messages are ignored; any other message shows as a short toast.
        str?.let {
            Toast.makeText(this, str, Toast.LENGTH_SHORT).show()
        }
    }

    companion object

}
