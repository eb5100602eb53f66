/*
 * Lists transfer history records for the logged-in user's organization in a refreshable, pageable
 * list, with a drop-down filter for transfer direction. Screen setup, pull-to-refresh and the
 * filter's confirm button all load page 0, while load-more asks for the page after the one in the
 * last response. The presenter calls back into showTransferRecords or showTransferRecordsError
 * with the requested page number. That number decides which indicator is closed and whether the
 * list is replaced or extended. The records list is shared with the adapter, so each change to it
 * is shown by notifying the adapter.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talnevel.dgj.adapter.TransferRecordAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.TransferHistoryRequest
import com.talnevel.dgj.entity.response.TransferHistoryInfo
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import app.core.RequestMetaFactory
import app.ui.helpers.inflateLayout
import kotlinx.android.synthetic.main.activity_transfer_record.*
import org.jetbrains.anko.dimen
import org.jetbrains.anko.startActivity
import app.ui.popup.FilterPopup
import app.session.UserCache.INSTANCE as UserCache
import app.terminal.TransferHistoryPresenter
import app.terminal.TransferHistoryPresenterImpl
import app.terminal.TransferHistoryView
import java.util.ArrayList

class TransferRecordActivity : UenBaseActivity() , TransferHistoryView , View.OnClickListener , BaseQuickAdapter.OnItemClickListener , RadioGroup.OnCheckedChangeListener {

    private var type: String? = null  //1调拨 否则回调

    /**
     * Paging info from the most recent successful response; while it is null, load-more just
     * finishes without requesting anything.
     */
    private var page: ResponsePage? = null

    private val presenter: TransferHistoryPresenter by lazy { TransferHistoryPresenterImpl(this, this) }

    private var adapter: TransferRecordAdapter? = null

    /**
     * This same list instance is handed to the adapter in setupRecyclerView, so it is changed in
     * place and never reassigned.
     */
    private val records = arrayListOf<TransferHistoryInfo>()

    /**
     * Pages are counted from zero; a request for this page replaces the list instead of appending
     * to it.
     */
    private val FIRST_PAGE = 0

    private var transferDirection: String? = null   //划拨方向
//    1转入 0转出

    private var filterPopup: FilterPopup? = null

    private var filterView: View? = null

    private var filterGroup: RadioGroup? = null

    private var cancleView: TextView? = null

    private var okView: TextView? = null


    /**
     * Inside the run block, page still means this Int parameter, because locals take precedence
     * over the response's members; the field is reached through the qualified this.
     */
    override fun showTransferRecords(response: CommonResponse<ArrayList<TransferHistoryInfo>>?, page: Int) {
        if (page == FIRST_PAGE){
            mRefreshLayout.finishRefresh()
        }else{
            mRefreshLayout.finishLoadMore()
        }
        response?.run {
            this@TransferRecordActivity.page = response.page
            if (page == FIRST_PAGE){
                // A first-page result replaces all rows, so a refresh or a newly confirmed filter
                // never mixes with older records.
                records.clear()
                (result as ArrayList<TransferHistoryInfo>?)?.let { records.addAll(it) }
            }else{
                (result as MutableList<TransferHistoryInfo>?)?.let { records.addAll(it) }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Passing false closes the indicator as failed; the records already shown are left unchanged.
     */
    override fun showTransferRecordsError(page: Int) {
        if (page == FIRST_PAGE){
            mRefreshLayout.finishRefresh(false)
        }else{
            mRefreshLayout.finishLoadMore(false)
        }
    }


    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showMessage(message: String?) {
        message?.run {
            Toast.makeText(this@TransferRecordActivity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun readIntentExtras() {
        intent?.run {
            this@TransferRecordActivity.type = intent.getStringExtra("type")
        }
    }

    override fun initViews() {
        ivFilter.setOnClickListener(this)
        ivTransfer.setOnClickListener(this)
        adapter?.onItemClickListener = this
        mRefreshLayout.setOnRefreshListener {
            loadTransferRecords(FIRST_PAGE)
        }

        // Example: totalPages 3 and pageNumber 1 gives 3 > 2, so page 2 is requested; with
        // pageNumber 2, 3 > 3 fails and load-more simply finishes.
        mRefreshLayout.setOnLoadMoreListener {
            if (page == null){
                mRefreshLayout.finishLoadMore()
            }else{
                if (page?.totalPages!! > page?.pageNumber!! + 1){
                    loadTransferRecords(page?.pageNumber!! + 1)
                }else{
                    mRefreshLayout.finishLoadMore()
                }
            }
        }
    }

    override fun setupAgentWeb() {
        tvCenter.text = if (type == "1") "调拨记录" else "回调记录"
        ivFilter.setImageResource(R.drawable.ic_filter)
        setupRecyclerView()
        loadTransferRecords(0)
    }


    /**
     * Only stores the chosen direction; nothing reloads until the confirm button is pressed, and a
     * choice followed by cancel stays stored for the next load.
     */
    override fun onCheckedChanged(group: RadioGroup?, id: Int) {
        when(id){
            R.id.rbAll -> {
                transferDirection = null
            }

            R.id.rbOut -> {
                transferDirection = "0"
            }

            R.id.rbInput -> {
                transferDirection = "1"
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            ivFilter -> {
                toggleFilterPopup()
            }

            ivTransfer -> {
                startActivity<TransfersObjectActivity>()
            }

            cancleView -> {
                if (filterPopup?.isShowing == true) filterPopup?.dismiss()
            }

            okView -> {
                if (filterPopup?.isShowing == true) filterPopup?.dismiss()
                // Clearing the paging info stops load-more from running until the filtered first
                // page arrives.
                page = null
                loadTransferRecords(FIRST_PAGE)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the popup window from outliving the activity.
        if (filterPopup != null && filterPopup?.isShowing == true){
            filterPopup?.dismiss()
        }
    }

    /**
     * position indexes records directly, which matches the rows because the adapter displays that
     * same list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val title = if (type == "1") "调拨单详情" else "回调详情"
        startActivity<TransferRecordDetailActivity>(
            "0" to title,
            "transfer_batch" to records[position].allotBatch
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_transfer_record


    private fun setupRecyclerView(){
        rcvTerminal.layoutManager = LinearLayoutManager(this)
        adapter = TransferRecordAdapter(records)
        // The empty-state layout is attached using the recycler view's parent as its container.
        adapter?.setEmptyView(R.layout.common_view_empty , rcvTerminal?.parent as ViewGroup?)
        rcvTerminal.adapter = adapter
    }

    private fun loadTransferRecords(page: Int){
        // Without a cached orgId no request is made at all.
        UserCache.getUserInfo()?.result?.orgId?.run {
            presenter.getTransferRecords(TransferHistoryRequest(this , transferDirection , type , null) ,page , 300, false)
        }
    }



    /**
     * Hooks the popup's radio group and its confirm and cancel views to this activity, so
     * onCheckedChanged and onClick handle their events.
     */
    private fun bindFilterViews(view: View?) {
        filterGroup = view?.let { it.findViewById<View>(R.id.rg) as RadioGroup }
        okView = view?.let { it.findViewById<View>(R.id.tvConfirm) as TextView }
        cancleView = view?.let { it.findViewById<View>(R.id.tvCancel) as TextView }
        filterGroup?.setOnCheckedChangeListener(this)
        okView?.setOnClickListener(this)
        cancleView?.setOnClickListener(this)
    }

    /**
     * The popup and its views are built on first use and reused afterwards, so the radio selection
     * persists between openings; later calls only show it below the top bar or dismiss it.
     */
    private fun toggleFilterPopup(){
        if (filterPopup == null){
            filterView = inflateLayout(R.layout.widget_dialog_filter_transfer_record)
            bindFilterViews(filterView)
            filterPopup = FilterPopup(
                this ,
                filterView!! ,
                dimen(R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(this)
            )
        }

        if (filterPopup?.isShowing == true) filterPopup?.dismiss() else filterPopup?.showAsDropDown(rlTopBar)

    }
}
