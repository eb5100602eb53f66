/*
 * Lists the branches of one parent bank, filtered by a county keyword, and hands the tapped branch
 * back to the calling screen. readIntentExtras takes the parent bank number and county name, and
 * trims a trailing 市, 县, 区 or 新区 from the county. setupAgentWeb builds the list and loads page
 * one, and loadBranches sends each request with a page size of 20. Results go to handleResult,
 * which replaces the list for page one and appends for later pages. It also stores the paging data
 * that onLoadMore checks before asking for the next page, while the search button swaps the county
 * filter for the typed text and reloads page one.
 */
package com.talnevel.dgj.ui.business.money.register

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.service.BankRemote
import app.ui.attrs.ViewIds
import logging.Logger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.adapter.ChooseBankBranchNewAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.BankBranchRequest
import com.talnevel.dgj.entity.response.BankBranchResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.widget.sortList.ClearEditText
import com.talnevel.sxzfzs.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
/**
 * 选择银行支行
 */
class ChooseBankBranchNewActivity : UenBaseActivity(), BaseQuickAdapter.OnItemClickListener,
        OnRefreshLoadMoreListener, View.OnClickListener {

    companion object

    /**
     * Paging data from the last successful response that had a result list; it stays null until
     * then, and onLoadMore reads it to decide whether another page exists.
     */
    var page: ResponsePage? = null

    var adapter: ChooseBankBranchNewAdapter? = null

    /**
     * Page index treated as a refresh: handleResult and finishLoading compare against it to choose
     * between replacing the list or appending, and between closing the refresh or the load-more
     * indicator.
     */
    var firstPage = 1

    val commonModel by lazy {
        BankRemote(this)
    }

    /**
     * parentBankNo and countyName are the two filters sent in every BankBranchRequest; countyName
     * is overwritten by the search box.
     */
    var parentBankNo = ""

    var cityName = ""

    var countyName = ""

    override fun onRefresh(refreshLayout: RefreshLayout?) {

        loadBranches(firstPage, false)

    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {

        // With totalPages 3 and pageNumber 2, page 3 is requested. When they are equal, or nothing
        // has loaded yet, only the load-more indicator is closed.
        if (page != null && page!!.totalPages!! > page!!.pageNumber!!) {
            loadBranches(page!!.pageNumber!! + 1, false)
        } else {
            findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)?.finishLoadMore()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.money_activity_bank_branch_new
    }

    override fun readIntentExtras() {

        val intent = intent
        if (intent != null) {
            parentBankNo = intent!!.getStringExtra("parentBankNo") ?: ""
            intent!!.getStringExtra("province_name")
            cityName = intent!!.getStringExtra("city_name") ?: ""
            countyName = intent!!.getStringExtra("county_name") ?: ""
            Logger.d("ChooseBankBranchNewActivity", "before: cityName:${cityName} countyName:${countyName} parentBankNo:${parentBankNo}")
            // 去掉区县名末尾的“市/县/区/新区”
            if (!TextUtils.isEmpty(countyName)) {
                // Example: 浦东新区 ends in 区 and its last two characters are 新区, so it becomes 浦东;
                // 海淀区 becomes 海淀. Names ending in other characters are kept unchanged.
                if (countyName.substring(countyName.length - 1) == "市" ||
                        countyName.substring(countyName.length - 1) == "县" ||
                        countyName.substring(countyName.length - 1) == "区") {
                    if (countyName.substring(countyName.length - 2) == "新区") {
                        countyName = countyName.substring(0, countyName.length - 2)
                    } else {
                        countyName = countyName.substring(0, countyName.length - 1)
                    }
                }
            }
            Logger.d("ChooseBankBranchNewActivity", "after: cityName:${cityName} countyName:${countyName} parentBankNo:${parentBankNo}")
        }

    }

    override fun initViews() {

        this.adapter?.setOnItemClickListener(this)

        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)?.setOnRefreshLoadMoreListener(this)

        findViewById<ImageView>(ViewIds.searchButton)?.setOnClickListener(this)

    }

    override fun setupAgentWeb() {

        findViewById<TextView>(ViewIds.titleText)?.text ="选择支行"

        initRecyclerView()

        loadBranches(firstPage, true)

    }

    /**
     * Called only from the error path; passes false so the indicator shows the load as failed.
     */
    private fun finishLoading(i: Int) {

        if (i == firstPage) {
            findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)?.finishRefresh(false)
        } else {
            findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)?.finishLoadMore(false)
        }

    }

    /**
     * The indicator is closed first, before any checks. A null response or a null result list
     * leaves both the displayed list and page as they were.
     */
    private fun handleResult(commonResponse: CommonResponse<List<BankBranchResponse>>?, i: Int) {

        if (i == firstPage) {
            findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)?.finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)?.finishLoadMore()
        }

        if (commonResponse != null) {

            val t = commonResponse!!.result
            if (t != null) {

                page = commonResponse!!.page

                if (i == firstPage) {
                    adapter?.setNewData(t)
                } else {
                    adapter?.addData(t as ArrayList<BankBranchResponse>)
                }

            }

        }

    }

    override fun onClick(p0: View?) {

        // The trimmed search text becomes the county filter as typed, without the suffix trimming
        // done in readIntentExtras.
        countyName = findViewById<ClearEditText>(ViewIds.searchInput)?.text?.trim()?.toString().toString()
        loadBranches(firstPage, true)

    }

    /**
     * p2 is the tapped adapter position; if no item is found there, the screen stays open and no
     * result is set.
     */
    override fun onItemClick(p0: BaseQuickAdapter<*, *>?, p1: View?, p2: Int) {

        val item = adapter?.getItem(p2)

        // The caller reads the chosen branch from these four extras under RESULT_OK.
        val resultIntent = Intent()
        if (item != null) {
            resultIntent.putExtra("branch_name", item.bankName)
            resultIntent.putExtra("branch_code", item.bankCode)
            resultIntent.putExtra("branch_back_no", item.bankNo)
            resultIntent.putExtra("branch_parent_back_no", item.parentBankNo)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

    }

    private fun initRecyclerView() {

        findViewById<RecyclerView>(ViewIds.recyclerView)?.layoutManager = LinearLayoutManager(this)

        val data = ArrayList<BankBranchResponse>()
        adapter = ChooseBankBranchNewAdapter(data)
        // The empty view is attached to the RecyclerView's parent, so it shows whenever the
        // adapter holds no rows.
        adapter!!.setEmptyView(R.layout.common_view_empty, findViewById<RecyclerView>(ViewIds.recyclerView)?.parent as ViewGroup?)
        findViewById<RecyclerView>(ViewIds.recyclerView)?.adapter = adapter

    }

    /**
     * isLoading is true for the first load and for searches, which show a blocking dialog.
     * Pull-to-refresh and load-more pass false and rely on the refresh layout's own indicator.
     */
    private fun loadBranches(pageIndex: Int, isLoading: Boolean) {

        commonModel.getBankBranchList(
                BankBranchRequest(parentBankNo, countyName),

                RequestPage(pageIndex, 20)
        )
        { with(it) {

            onStart {
                if (isLoading) {
                    showLoading("")
                }
            }

            onSuccess {

                if (isLoading) {
                    dismissLoading()
                }

                handleResult(it, pageIndex)

            }

            onError {

                if (isLoading) {
                    dismissLoading()
                }

                // On failure, page and the list are left as they were, so a later load-more
                // retries from the same page number.
                finishLoading(pageIndex)

                if (it != null) {
                    Toast.makeText(this@ChooseBankBranchNewActivity, it.toString(), Toast.LENGTH_SHORT).show()
                }

            }

        } }

    }

}
