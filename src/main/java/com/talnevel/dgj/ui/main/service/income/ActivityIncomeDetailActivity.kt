/*
 * Shows a paged list of income detail records for one organization, under a header filled from
 * intent extras. setupAgentWeb builds the list, creates the presenter, reads the extras and
 * requests page 0. Pull-to-refresh and load-more send further requests through requestPage, and
 * the presenter answers through the IncomeDetailView callbacks. showIncomeDetailList uses the
 * returned page number to decide whether to replace or append rows.
 */
package com.talnevel.dgj.ui.main.service.income

import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup
import android.widget.Toast
import app.income.IncomeDetailPresenter
import app.income.IncomeDetailView
import com.talnevel.dgj.adapter.ActivityIncomeDetailAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.ActivityIncomeDetailResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import kotlinx.android.synthetic.main.activity_activity_income_detail.*

class ActivityIncomeDetailActivity : UenBaseActivity(), IncomeDetailView {

    companion object {
        /**
         * Page size sent with every request.
         */
        private const val EVERY_PAGE_SIZE = 10
    }

    // Stays 0: refresh resets it and nothing advances it. Responses are compared against it to
    // tell a refresh result from a load-more result.
    private var pageNumber = 0
    // Page metadata from the last response. It is null until the first response arrives, and
    // load-more only closes its footer while it is null.
    private var page: ResponsePage? = null
    private lateinit var layoutManager: LinearLayoutManager
    private var adapter: ActivityIncomeDetailAdapter? = null
    private var presenter: IncomeDetailPresenter? = null
    private var items: ArrayList<ActivityIncomeDetailResponse> = arrayListOf()

    // Query parameters and header texts. Each defaults to empty when its extra is missing.
    private var orgId: String = ""
    private var date: String = ""
    private var timeType: String = ""
    private var relationType: String = ""
    private var showDate: String = ""
    private var totalAmount: String = ""
    private var orgName: String = ""
    private var orgNumber: String = ""
    private var orgTotalAmount: String = ""

    override fun getLayoutId(): Int = R.layout.activity_activity_income_detail

    // Left empty because the extras are read in setupAgentWeb.
    override fun readIntentExtras() {}

    override fun initViews() {
        //下拉刷新：从第0页重新加载
        smartRefresh_list?.setOnRefreshListener {
            pageNumber = 0
            requestPage(pageNumber)
        }
        //上拉加载：还有下一页时加载下一页
        smartRefresh_list?.setOnLoadMoreListener {
            val page = page
            if (page == null) {
                smartRefresh_list?.finishLoadMore()
            } else {
                // Both fields must be non-null here. Example: totalPages 3 and current pageNumber
                // 0 gives 3 > 0, so page 1 is requested; otherwise the footer is closed without a
                // request.
                if (page.totalPages!! > page.pageNumber!!) {
                    requestPage(page.pageNumber!!.plus(1))
                } else {
                    smartRefresh_list?.finishLoadMore()
                }
            }
        }
    }

    override fun setupAgentWeb() {
        tv_base_title?.text = "详情"
        adapter = ActivityIncomeDetailAdapter(items)
        layoutManager = LinearLayoutManager(this)
        adapter?.setEmptyView(R.layout.common_view_empty, mRv_main?.parent as ViewGroup?)
        mRv_main?.adapter = adapter
        mRv_main?.layoutManager = layoutManager
        // Created before the first requestPage below, since requestPage silently does nothing
        // while the presenter is null.
        presenter = IncomeDetailPresenter(this, this)
        // Extras are read before the query because requestPage sends orgId, date, timeType and
        // relationType.
        val intentData = intent
        if (intentData != null) {
            orgId = intentData.getStringExtra("org_id") ?: ""
            date = intentData.getStringExtra("date") ?: ""
            timeType = intentData.getStringExtra("timeType") ?: ""
            showDate = intentData.getStringExtra("showDate") ?: ""
            totalAmount = intentData.getStringExtra("totalAmount") ?: ""
            orgName = intentData.getStringExtra("orgName") ?: ""
            orgNumber = intentData.getStringExtra("orgNumber") ?: ""
            orgTotalAmount = intentData.getStringExtra("orgTotalAmount") ?: ""
            relationType = intentData.getStringExtra("relationType") ?: ""
        }
        tv_income_detail_activity_date?.text = "$showDate  收益"
        tv_income_detail_activity_amount?.text = totalAmount
        tv_income_detail_activity_name?.text = orgName
        tv_income_detail_activity_code?.text = orgNumber
        tv_income_detail_activity_income_amount?.text = "$orgTotalAmount（元）"
        requestPage(pageNumber)
    }

    private fun requestPage(pageNumber: Int) {
        // Uses the argument rather than the field, so load-more can ask for later pages without
        // changing pageNumber.
        presenter?.queryIncomeDetails(orgId, date, timeType, relationType, pageNumber, EVERY_PAGE_SIZE)
    }

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showMessage(message: String?) {
        // Null messages are ignored.
        message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }

    // A response page number equal to pageNumber (0) marks a refresh: the refresh indicator
    // finishes and the rows are replaced. Any other page number, or a missing page, finishes
    // load-more and appends the rows.
    override fun showIncomeDetailList(response: CommonResponse<List<ActivityIncomeDetailResponse>>) {
        //创建页码对象
        val page = response.page
        //根据页码的页号判断刷新或者加载
        if (page != null && page.pageNumber == pageNumber) smartRefresh_list.finishRefresh() else smartRefresh_list.finishLoadMore()
        //替换页码对象
        this.page = response.page
        //当前页为刷新页时替换数据，否则追加数据
        if (page != null && page.pageNumber == pageNumber) {
            //判断是否有返回数据
            val data = response.result
            // A null result on a refresh leaves the previous rows on screen.
            if (data != null) {
                // The result must be an ArrayList for this cast. It becomes the new items list.
                items = data as ArrayList<ActivityIncomeDetailResponse>
                adapter?.setNewData(items)
            }
        } else {
            (response.result as ArrayList<ActivityIncomeDetailResponse>?)?.let { adapter?.addData(it) }
        }
    }
}
