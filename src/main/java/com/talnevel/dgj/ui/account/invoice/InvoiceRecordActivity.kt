/*
 * Shows the invoice records of the cached user's organisation and lets the user filter them by
 * year and by settlement status. One CommonFilterDialog is shared by both filter labels. Each
 * choice stores a filter field, updates the label and calls loadInvoices, which builds an
 * InvoiceRequest from both filters, the org id and the tab type. Results come back through
 * showInvoices, which replaces the list, and finishRefresh. Tapping a row opens
 * InvoiceDetailActivity with that record.
 */
package com.talnevel.dgj.ui.account.invoice

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.ui.attrs.ViewIds
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.adapter.InvoiceRecordAdapter
import com.talnevel.dgj.entity.CommonFilterText
import com.talnevel.dgj.entity.request.InvoiceRequest
import com.talnevel.dgj.entity.response.InvoiceResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import ui.commonfilter.CommonFilterDialog
import invoicerecord.InvoiceRecordPresenter
import invoicerecord.InvoiceRecordView

import app.session.UserCache
import org.jetbrains.anko.internals.AnkoInternals
import java.util.Calendar
import java.util.Date

/**
 * 开票记录页面
 */
class InvoiceRecordActivity : UenBaseActivity(), InvoiceRecordView {

    private var presenter: InvoiceRecordPresenter? = null


    private var adapter: InvoiceRecordAdapter? = null
    /**
     * Null means every year; otherwise it holds the chosen year label, such as "2021", sent as is.
     */
    private var yearFilter: String? = null
    /**
     * Null means every status; "1" is sent for 已结清 and "0" for 待结清.
     */
    private var statusFilter: String? = null
    /**
     * Read from the "tablayout" extra and passed unchanged into every request.
     */
    private var tabType: String? = null

    override fun showLoading() {
        // Delegates to the base overload with an empty message.
        this.showLoading("")
    }

    override fun initData() {
        dismissLoading()
    }

    /**
     * 提示
     */
    override fun showToast(message: String?) {
        // A null message shows nothing instead of an empty toast.
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun readIntentExtras() {
        tabType = intent.getStringExtra("tablayout")
    }

    override fun initViews() {
        val filterData: MutableList<CommonFilterText> = mutableListOf()
        filterData.add(CommonFilterText("全部", "#000000"))
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val year = calendar.get(Calendar.YEAR)

        // Years run from the current one down to 2019 inclusive, so a year three past 2019 gives
        // 全部 plus four year entries.
        for (item in year downTo 2019) {
            filterData.add(CommonFilterText(item.toString(), "#000000"))
        }
        val yearFilterView = findViewById<TextView>(ViewIds.yearFilterView)
        // The dialog is shared with the status filter, so each click resets its data and listener;
        // the filter opened last decides what a selection does.
        yearFilterView?.setOnClickListener {
            filterDialog?.show()
            filterDialog?.updateTitle(false, "")
            filterDialog?.setCanceledOnTouchOutside(true)
            filterDialog?.setData(filterData)
            filterDialog?.listener = object : CommonFilterDialog.OnItemSelectListener {
                override fun onItemSelected(item: CommonFilterText, position: Int) {
                    // 全部 clears the year filter instead of being sent as a value.
                    yearFilter = if (item.text == "全部") {
                        null
                    } else {
                        item.text
                    }
                    //更新ui
                    findViewById<TextView>(ViewIds.yearFilterView)?.text = item.text
                    loadInvoices()
                }

            }
            filterDialog?.show()
        }

        val statusFilterView = findViewById<TextView>(ViewIds.statusFilterView)
        statusFilterView?.setOnClickListener {
            val data: MutableList<CommonFilterText> = mutableListOf()
            data.add(CommonFilterText("全部"))
            data.add(CommonFilterText("已结清", "#3889FF"))
            data.add(CommonFilterText("待结清", "#FB560A"))
            data.add(CommonFilterText("取消", "#F78148"))

            filterDialog?.show()
            filterDialog?.updateTitle(false, "")
            filterDialog?.setCanceledOnTouchOutside(true)
            filterDialog?.setData(data)
            filterDialog?.listener = object : CommonFilterDialog.OnItemSelectListener {
                override fun onItemSelected(item: CommonFilterText, position: Int) {
                    // Maps the label text to the status code the request expects.
                    when (item.text) {
                        "全部" -> statusFilter = null
                        "已结清" -> statusFilter = "1"
                        "待结清" -> statusFilter = "0"
                        // "取消" closes the list and keeps the current filter.
                        "取消" -> return
                    }
                    //更新ui
                    findViewById<TextView>(ViewIds.statusFilterView)?.text = item.text
                    loadInvoices()
                }

            }
            filterDialog?.show()
        }

        // This attaches only if the adapter already exists when initViews runs, because the
        // adapter is created in setupAgentWeb.
        adapter?.setOnItemClickListener { adapter, _, position ->
            val record = adapter?.data?.get(position) as InvoiceResponse
            // The whole record is passed as the "invoiceRecord" extra, so the detail page needs no
            // further request.
            AnkoInternals.internalStartActivity(this, InvoiceDetailActivity::class.java, arrayOf<Pair<String, Any?>>("invoiceRecord" to record))

        }

    }

    private var filterDialog: CommonFilterDialog? = null

    /**
     * 初始化列表、下拉刷新和标题
     */
    override fun setupAgentWeb() {
        filterDialog = CommonFilterDialog(this)
        presenter = InvoiceRecordPresenter(this, this)
        this.adapter = InvoiceRecordAdapter(mutableListOf())
        findViewById<RecyclerView>(ViewIds.recyclerView)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.recyclerView)?.adapter = adapter
        // The empty layout is placed in the RecyclerView's parent and appears while the adapter
        // has no rows.
        adapter?.setEmptyView(R.layout.common_view_empty, findViewById<RecyclerView>(ViewIds.recyclerView)?.parent as ViewGroup?)
        // A pull refresh reloads with whatever filters are currently set.
        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).setOnRefreshListener {
            loadInvoices()
        }
        findViewById<TextView>(ViewIds.titleView)?.text = "开票记录"
        // The first load runs with both filters null, so it asks for all years and statuses.
        loadInvoices()

    }

    override fun getLayoutId(): Int
        = R.layout.account_activity_invoice


    override fun showInvoices(list: MutableList<InvoiceResponse>?) {
        // The spinner stops even when the list is null. A null list keeps the rows already shown,
        // and a non-null one replaces them all.
        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)?.finishRefresh()
        if (list != null) {
            adapter?.setNewData(list)
        }
    }

    /**
     * With no cached user or org id, no request is sent, so a pull refresh started here is not
     * stopped by this method.
     */
    private fun loadInvoices() {
        val orgId = UserCache.INSTANCE.userInfo?.result?.orgId
        orgId?.let {
            presenter?.requestInvoices(InvoiceRequest(statusFilter, yearFilter, it, tabType))
        }
    }

    /**
     * Stops the refresh animation and leaves the list unchanged.
     */
    override fun finishRefresh() {
        findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)?.finishRefresh()
    }

    companion object


}
