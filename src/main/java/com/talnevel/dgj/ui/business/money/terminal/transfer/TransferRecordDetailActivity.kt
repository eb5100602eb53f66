/*
 * Shows one terminal transfer order in one of two modes, chosen by the title extra. In the "调拨单"
 * mode it shows an order still to be confirmed, built from terminals and an agent passed in the
 * intent. In the other mode it asks the presenter for a saved order by org id and batch and shows
 * the reply in showTransferTerminalDetail. readIntentExtras groups the passed terminals by device
 * type into terminalTypeList, and server data is appended to that same list. setupRecyclerView
 * gives the list to the adapter after the mode branch runs.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup
import android.widget.Toast
import com.talnevel.dgj.adapter.TerminalTransferOrderAdapter
import com.talnevel.dgj.entity.request.TransferTerminalOrderInfoRequest
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse
import com.talnevel.dgj.entity.response.TransferAgentsResponse
import com.talnevel.dgj.entity.response.TransferTerminal
import com.talnevel.dgj.entity.response.TransferTerminalDetailResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import app.terminal.TransferTerminalDetailView
import app.terminal.TransferTerminalOrderPresenter
import app.terminal.TransferTerminalOrderPresenterImpl
import app.ui.helpers.getDrawable2
import app.ui.helpers.hide
import app.ui.helpers.setDrawableBottom
import app.ui.helpers.setDrawableTop
import app.ui.helpers.show
import kotlinx.android.synthetic.main.activity_transfer_record_detail.*
import app.session.UserCache.INSTANCE as UserCache

class TransferRecordDetailActivity : UenBaseActivity(), TransferTerminalDetailView {

    /**
     * Terminals from the intent; their count fills the header in the "调拨单" mode, and
     * submitTransfer checks them before submitting.
     */
    private var terminals: List<TerminalsInOrgResponse>? = null
    private var transferAgent: TransferAgentsResponse? = null
    private var adapter: TerminalTransferOrderAdapter? = null
    /**
     * Used only in the saved-order mode; no request is sent unless it is non-null and non-empty.
     */
    private var transferBatch: String? = null

    /**
     * Lazy, so the presenter is created only when the saved-order branch first calls it.
     */
    private val presenter: TransferTerminalOrderPresenter by lazy {
        TransferTerminalOrderPresenterImpl(this, this)
    }

    /**
     * Decides the screen mode in setupAgentWeb; falls back to "调拨单详情" when the extra is absent.
     */
    private var title = ""

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showMessage(message: String?) {
        message?.let {
            Toast.makeText(this@TransferRecordDetailActivity, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Filled by readIntentExtras from the intent and by showTransferTerminalDetail from the
     * server, then handed to the adapter.
     */
    private var terminalTypeList = ArrayList<TransferTerminal>()

    override fun readIntentExtras() {
        intent.apply {
            title = getStringExtra("0") ?: "调拨单详情"
            terminals = getParcelableArrayListExtra<TerminalsInOrgResponse>("terminal_list")
            transferAgent = getParcelableExtra<TransferAgentsResponse>("transfer_agent")

            transferBatch = getStringExtra("transfer_batch")

            //映射机器类型
            val hashMap = linkedMapOf<CharSequence?, java.util.ArrayList<String?>>()
            terminals?.forEach { x ->
                val deviceTypeName = x.deviceTypeName
                val devNo = x.devNo
                when {
                    // Terminals with a null or empty type name are all collected under the "未知类型"
                    // key.
                    deviceTypeName.isNullOrEmpty() -> {
                        if(!hashMap.containsKey("未知类型"))
                            hashMap["未知类型"] = ArrayList()
                        hashMap["未知类型"]?.add(devNo)
                    }
                    //map字典里已经存在此品牌
                    hashMap.containsKey(deviceTypeName) -> {
                        hashMap[deviceTypeName]?.add(devNo)
                    }
                    //Map字典之中不存在
                    else -> {
                        // The key is stored as a String, which the cast to String when building
                        // TransferTerminal depends on.
                        hashMap[deviceTypeName.toString()] = ArrayList()
                        hashMap[deviceTypeName]?.add(devNo)
                    }
                }
            }

            //处理分类数据
            hashMap.forEach { x ->
                terminalTypeList.add(TransferTerminal(x.key as String, x.value))
            }
        }
    }

    override fun initViews() {
        btnConfirmTransfers
            .setOnClickListener {
                submitTransfer()
            }
    }

    override fun setupAgentWeb() {
        tvCenter.text = title
        // Only this exact title selects the confirm mode; any other title shows a saved order.
        if (title == "调拨单") {
            tvTime.hide()
            btnConfirmTransfers.show()

            tvTransfers
                .apply {
                    setDrawableTop(null)
                    setDrawableBottom(this@TransferRecordDetailActivity.getDrawable2(R.drawable.transfers_out))
                    setTextColor(Color.parseColor("#FB5D3B"))
                    text = "调出"
                }

            tvTransfersNum
                .apply {
                    setTextColor(Color.parseColor("#FB5D3B"))
                }

            tvTransfersLeft
                .apply {
                    text = transferAgent?.orgName
                }

            tvTransfersRight
                .apply {
                    text = UserCache.getUserInfo()?.result?.orgName
                }

            // Shows "(0)" when no terminal list was passed.
            tvTransfersNum.text = "(${terminals?.size ?: "0"})"
        } else {
            tvTime.show()
            btnConfirmTransfers.hide()

            // No request is made when the cached user has no orgId.
            UserCache.getUserInfo()?.result?.orgId?.let { orgId ->
                if (transferBatch != null
                    && transferBatch!!.isNotEmpty()) {
                    TransferTerminalOrderInfoRequest(
                        orgId,
                        transferBatch!!
                    )
                        .run {
                            presenter.getTransferTerminalOrderInfo(this)
                        }
                }
            }

        }

        // Runs in both modes, so the adapter exists before any presenter reply arrives.
        setupRecyclerView()
    }

    override fun showTransferTerminalDetail(data: TransferTerminalDetailResponse) {
        when {
            // direction "-1" is checked first, so it shows "回调" even when transferSign is "1".
            data.direction == "-1" -> tvTransfers.text = "回调"
            data.transferSign == "1" -> tvTransfers.text = "调入"
            else -> tvTransfers.text = "调出"
        }


        // The arrow and colour follow only transferSign, so a "回调" order without sign "1" gets the
        // outbound arrow and orange colour.
        if (data.transferSign == "1") {
            //代表调入
            tvTransfersLeft
                .setText(UserCache.getUserInfo()?.result?.orgName)
            tvTransfersRight
                .setText("+(${data.allotCount})")
            tvTransfers
                .apply {
                    setDrawableBottom(
                        this@TransferRecordDetailActivity.getDrawable2(R.drawable.transfers_input_arrow))
                    setTextColor(Color.parseColor("#5B95FC"))
                }
        } else {
            //代表调出
            tvTransfersLeft.text = data.outOrgName
            tvTransfersRight.text = data.inOrgName
            tvTransfers
                .apply {
                    setDrawableBottom(
                            this@TransferRecordDetailActivity.getDrawable2(R.drawable.transfers_out_arrow))
                        setTextColor(Color.parseColor("#FB5D3B"))
                }
        }

        tvTransfersNum.text = "(${data.allotCount})"

        tvTime.text = data.allotTime

        // Server groups are appended after any groups built from the intent, then the adapter is
        // told to redraw.
        terminalTypeList.addAll(data.deviceTypeList as ArrayList<TransferTerminal>)
        adapter?.notifyDataSetChanged()

    }

    private fun setupRecyclerView() {
        rcvTerminal.apply {
            layoutManager = LinearLayoutManager(this@TransferRecordDetailActivity)
            adapter = TerminalTransferOrderAdapter(terminalTypeList).apply {
                // The empty view is attached to the list's parent.
                setEmptyView(R.layout.common_view_empty, rcvTerminal?.parent as ViewGroup?)
                // Keeps the adapter in the field so showTransferTerminalDetail can notify it
                // later.
                this@TransferRecordDetailActivity.adapter = this
            }
        }
    }


    override fun getLayoutId() = R.layout.activity_transfer_record_detail

    /**
     * Checks run in order, and each shows a toast and returns: first that terminals were chosen,
     * then that an agent was given.
     */
    private fun submitTransfer() {
        if (terminals.isNullOrEmpty()) {
            Toast.makeText(this, "未选择调拨机具", Toast.LENGTH_SHORT).show()
            return
        }

        if (transferAgent == null) {
            Toast.makeText(this, "调拨对象为空", Toast.LENGTH_SHORT).show()
            return
        }

        // Device numbers are gathered in the same order as the passed terminals, only when the
        // cached user has an orgId.
        if (UserCache.getUserInfo()?.result?.orgId != null) {
            val devNos = ArrayList<String?>()
            terminals?.forEach { x -> devNos.add(x.devNo) }
        }

    }

    companion object
}
