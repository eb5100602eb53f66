/*
 * Shows banks fetched from BankRemote 20 per page, filtered by a space-stripped keyword.
 * Pull-to-refresh reloads page 1, and load-more fetches further pages until the server's
 * totalPages is reached. setupAgentWeb creates the remote and adapter and requests page 1, while
 * initViews wires refresh, search and row taps. Every fetch goes through loadPage, which records
 * the page in pageNumber; the response and error paths read that field to choose which indicator
 * to stop and whether to replace or append rows.
 */
package com.talnevel.dgj.ui.certification

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.adapter.ChooseBankNameAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.BankListRequest
import com.talnevel.dgj.entity.response.BankResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import app.ui.attrs.ViewIds
import app.service.BankRemote
import text.SimpleTextWatcher

/**
 * Paged, searchable bank list; the picked bank is returned as the "bankInfo" extra.
 */
class ChooseBankNameActivity : UenBaseActivity() {

    companion object

    private var presenter: BankRemote? = null

    /**
     * Paging info from the last response that carried one; it stays null until then, which blocks
     * load-more.
     */
    private var responsePage: ResponsePage? = null

    private var adapter: ChooseBankNameAdapter? = null

    private var keyword: String = ""
    private var pageNumber: Int = 1
    private val bankList: ArrayList<BankResponse> = arrayListOf()

    override fun getLayoutId(): Int = R.layout.account_activity_choose_bank_name

    override fun initViews() {
        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)?.setOnRefreshListener {
            loadPage(1)
        }
        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)?.setOnLoadMoreListener {
            if (responsePage == null) {
                it.finishLoadMore()
                return@setOnLoadMoreListener
            }
            // Example: with totalPages 3, pageNumber 2 requests page 3, while pageNumber 3 only
            // stops the spinner.
            if (responsePage?.totalPages!! > 0 && pageNumber < responsePage?.totalPages!!) {
                pageNumber += 1
                loadPage(pageNumber)
            } else {
                it.finishLoadMore()
            }
        }
        // adapter is created in setupAgentWeb, so this listener is attached only if that ran
        // first.
        adapter?.setOnItemClickListener { adapter, _, position ->
            val data = adapter?.data?.get(position) as BankResponse
            setResult(
                RESULT_OK,
                Intent().apply {
                    putExtra("bankInfo", data)
                }
            )
            finish()
        }
        findViewById<EditText>(ViewIds.searchInput)?.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An empty keyword reloads the unfiltered list at once, but a non-empty one waits
                // for the search button.
                keyword = s.toString().replace(" ", "")
                if (keyword.isEmpty()) {
                    loadPage(1)
                }
            }
        })
        findViewById<ImageView>(ViewIds.searchButton)?.setOnClickListener { loadPage(1) }
    }

    override fun setupAgentWeb() {
        presenter = BankRemote(this)

        adapter = ChooseBankNameAdapter(arrayListOf()).apply {
            setEmptyView(
                R.layout.common_view_empty,
                findViewById<RecyclerView>(ViewIds.recyclerView)?.parent as ViewGroup?
            )
        }
        findViewById<RecyclerView>(ViewIds.recyclerView)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.recyclerView)?.adapter = adapter
        loadPage(1)
    }

    /**
     * Sets pageNumber before the request, so a refresh resets paging and later callbacks know
     * which page they belong to.
     */
    private fun loadPage(page: Int) {
        pageNumber = page
        presenter?.getBankList(
            BankListRequest(keyword),
            RequestPage(page, 20)
        ) { with(it) {
            setStartListener {
                showLoading("")
            }
            setNextListener {
                dismissLoading()
                handleResponse(it)
            }
            // On error, dismisses loading, stops the active indicator and shows the error message
            // in a toast when one exists.
            setErrorListener {
                dismissLoading()
                finishRefresh()
                it?.message?.let { it1 -> Toast.makeText(this@ChooseBankNameActivity, it1, Toast.LENGTH_SHORT).show() }
            }
        } }
    }

    /**
     * Page 1 came from a refresh or search, and any other page came from load-more.
     */
    private fun finishRefresh() {
        if (pageNumber == 1) {
            findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)?.finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)?.finishLoadMore()
        }
    }

    private fun handleResponse(it: CommonResponse<List<BankResponse>>?) {
        if (pageNumber == 1) {
            findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)?.finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)?.finishLoadMore()
        }
        it?.page?.let {
            responsePage = it
        }
        // Page 1 replaces the rows shown by the adapter, and later pages are appended to them.
        it?.result?.let {
            if (pageNumber == 1) {
                adapter?.setNewData(it)
                bankList.clear()
            } else {
                adapter?.addData(it)
                bankList.addAll(it)
            }
        }
    }

    override fun readIntentExtras() {
    }
}
