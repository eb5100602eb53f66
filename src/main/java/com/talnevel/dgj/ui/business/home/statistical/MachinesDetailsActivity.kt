/*
 * Drives a terminal screen that either shows one terminal's details or searches for a terminal
 * number and hands the match back to the calling screen. The `type` extra read from the launching
 * intent picks the path: `setupAgentWeb` and `searchTerminal` use it to choose which layout
 * sections show and which `TerminalApi` query runs. Each query callback stores its result in a
 * field (`terminalDetail`, `orgResponse` or `modifyResponse`) and switches section visibility.
 * `onClick` later reads those fields to open the rate screen or to return the selected terminal
 * via `setResult`.
 */
package com.talnevel.dgj.ui.business.home.statistical

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.talnevel.dgj.entity.request.GetActivityDevListRequest
import com.talnevel.dgj.entity.request.TerminalDetailRequest
import com.talnevel.dgj.entity.request.TerminalsInOrgRequest
import com.talnevel.dgj.entity.response.ModifyTerminalsActivityResponse
import com.talnevel.dgj.entity.response.TerminalDetailResponse
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse
import app.service.TerminalApi
import app.service.TerminalApiClient
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.money.terminal.rate.TerminalRateInfoActivity
import com.talnevel.dgj.widget.sortList.ClearEditText
import com.talnevel.sxzfzs.R
import config.AppConfig
import app.ui.helpers.hide
import app.ui.helpers.show
import logging.Logger
import org.jetbrains.anko.internals.AnkoInternals

import app.ui.attrs.ViewIds

class MachinesDetailsActivity : UenBaseActivity(), View.OnClickListener {

    /**
     * Mode code taken from the intent. 1 loads details for a given terminal, 2 searches the
     * organisation's terminals, 4 searches the activity device list, and any other value runs a
     * plain detail lookup from the search box.
     */
    private var type = 0
    private var terminalNo : String? = null
    private var transOrgId : String? = null
    /**
     * Set only by `queryTerminalDetail`; the rate button reads it, so it is null until a detail
     * query succeeds.
     */
    private var terminalDetail : TerminalDetailResponse? = null
    /**
     * Candidate returned to the caller in mode 2; replaced on each successful org search with
     * rows.
     */
    private var orgResponse: TerminalsInOrgResponse? = null
    /**
     * Candidate returned to the caller in mode 4; a search whose list lacks the typed number
     * resets it to null.
     */
    private var modifyResponse: ModifyTerminalsActivityResponse? = null
    /**
     * Holds six entries, one per copy button; `onClick` maps `btnCopy1`..`btnCopy6` to indices
     * 0..5, so the sizes must stay in step.
     */
    private val sampleNumbers = arrayOf("M020000000011455","0000290257085566","T020000000086284","N030000000039112","F020000000000031",
            "H020000000000031")
    /**
     * Built on first use, so no API client exists until the first query runs.
     */
    private val terminalModel: TerminalApi by lazy { TerminalApiClient(this) }

    override fun readIntentExtras() {
        intent?.also {
            terminalNo = it.getStringExtra("terminal_no")
            // A missing extra gives 0, which means the search layout with a detail lookup.
            type = it.getIntExtra("type", 0)
            transOrgId = it.getStringExtra("trans_org_id")
        }
    }

    /**
     * Every view registered here must also have a branch in `onClick`, or its clicks do nothing.
     */
    override fun initViews () {
        findViewById<TextView>(ViewIds.tvSearch).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tvRight).setOnClickListener(this)
        findViewById<Button>(ViewIds.btnCopy1).setOnClickListener(this)
        findViewById<Button>(ViewIds.btnCopy2).setOnClickListener(this)
        findViewById<Button>(ViewIds.btnCopy3).setOnClickListener(this)
        findViewById<Button>(ViewIds.btnCopy4).setOnClickListener(this)
        findViewById<Button>(ViewIds.btnCopy5).setOnClickListener(this)
        findViewById<Button>(ViewIds.btnCopy6).setOnClickListener(this)
        findViewById<View>(ViewIds.viewSelectTerminal).setOnClickListener(this)
    }

    /**
     * Despite its name, this sets the title and section visibility by mode and, in mode 1, starts
     * loading at once.
     */
    override fun setupAgentWeb () {
        findViewById<TextView>(ViewIds.tvCenter).text = if (type ==1 ) "机具详情" else "机具查询"
        if (type == 1) {
            findViewById<TextView>(ViewIds.tvRight).apply {
                text = "机具费率"
                show()
            }
        }
        if (type == 1) {
            // With no `terminal_no` extra, mode 1 shows an empty detail panel and makes no
            // request.
            terminalNo?.also { queryTerminalDetail(it)}
            findViewById<View>(ViewIds.viewBlock).show()
            findViewById<LinearLayout>(ViewIds.llContent).show()
            findViewById<View>(ViewIds.llExample).hide()
        } else {
            findViewById<RelativeLayout>(ViewIds.rlSearch).show()
            findViewById<LinearLayout>(ViewIds.llMerchantLabel).hide()
            findViewById<View>(ViewIds.llExample).show()
        }
    }

    override fun onClick(v: View?) {
        // Branches compare the clicked view by equality against fresh `findViewById` lookups, so
        // each id must resolve to the same view instance.
        when (v) {
            findViewById<TextView>(ViewIds.tvSearch) ->{
                val text = findViewById<ClearEditText>(ViewIds.etTerminal).text
                // Trims the input and drops inner spaces, so " M02 0001 " is searched as
                // "M020001".
                searchTerminal(text.trim().toString().replace(" ", "", false))
            }
            findViewById<TextView>(ViewIds.tvRight) -> {
                // The extras may be null if the detail query has not finished or has failed.
                AnkoInternals.internalStartActivity(
                        this, TerminalRateInfoActivity::class.java,
                        "terminal_no" to terminalDetail?.devNo,
                        "terminal_type_name" to terminalDetail?.deviceTypeName
                )
            }
            findViewById<Button>(ViewIds.btnCopy1) -> copyToClipboard(0)
            findViewById<Button>(ViewIds.btnCopy2) -> copyToClipboard(1)
            findViewById<Button>(ViewIds.btnCopy3) -> copyToClipboard(2)
            findViewById<Button>(ViewIds.btnCopy4) -> copyToClipboard(3)
            findViewById<Button>(ViewIds.btnCopy5) -> copyToClipboard(4)
            findViewById<Button>(ViewIds.btnCopy6) -> copyToClipboard(5)
            findViewById<View>(ViewIds.viewSelectTerminal) -> {
                // Mode 4 finishes even without a match and sets no result in that case. Other
                // modes stay open until `orgResponse` is set.
                if (type == 4) {
                    modifyResponse?.also {
                        it.checked = true
                        val intent = Intent()
                        intent.putExtra("search_terminal", it)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                    finish()
                } else {
                    orgResponse?.also {
                        // The flag is set on the stored object before it goes into the result
                        // intent, so the caller receives it already marked as checked.
                        it.checked = true
                        val intent = Intent()
                        intent.putExtra("search_terminal", it)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_machines_details

    /**
     * `i` must be in 0..5; the copied value is the sample string at that index.
     */
    private fun copyToClipboard(i: Int) {
        val clipboard: ClipboardManager
        clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", sampleNumbers[i])
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show()
    }

    /**
     * Fetches `rows` entries from `offset` and filters locally by exact `devNo`. With offset 0 and
     * rows 25, a device at position 30 is never found.
     */
    private fun queryActivityDevList(request: GetActivityDevListRequest, offset: Int, rows: Int, devNo: String) {
        terminalModel.getActivityDevList(request, offset, rows) { it.run {
            setStartListener { showLoading("") }
            setNextListener {
                dismissLoading()
                it.result.also { result ->
                    if (result != null && result.isNotEmpty()) {
                        // `find` yields null when no entry matches exactly. The selection panel
                        // then stays hidden and no toast appears; only an empty or null list
                        // triggers the not-found toast.
                        modifyResponse = result.find { it.devNo == devNo }
                        modifyResponse?.also {
                            findViewById<View>(ViewIds.llExample).hide()
                            findViewById<LinearLayout>(ViewIds.llContent).hide()
                            findViewById<LinearLayout>(ViewIds.llTerminalSelect).show()
                            findViewById<TextView>(ViewIds.tvSn).text = "${it.devNo} (${it.deviceTypeName})"
                        }
                    } else {
                        Toast.makeText(this@MachinesDetailsActivity, "不存在此机具号", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            setErrorListener {
                Toast.makeText(this@MachinesDetailsActivity, "查询失败", Toast.LENGTH_SHORT).show()
                dismissLoading()
            }
        } }
    }


    /**
     * Used by mode 1 on start and by the default search mode. On error it shows the error object's
     * text only when one is passed.
     */
    private fun queryTerminalDetail(terminalNo : String) {
        terminalModel.getTerminalDetail(TerminalDetailRequest(terminalNo)) { it.run {
            setStartListener { showLoading("") }
            setNextListener {
                dismissLoading()
                // Stored before `showDetail`, which rewrites `activityName` on this same object,
                // so the rate screen sees the stored, rewritten object.
                terminalDetail = it.result
                showDetail(it.result)
            }
            setErrorListener {
                dismissLoading()
                it?.also {
                    Toast.makeText(this@MachinesDetailsActivity, it.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        } }
    }



    /**
     * Shows no loading indicator, unlike the other queries. Only the first of up to 10 returned
     * rows is kept.
     */
    private fun queryTerminalsInOrg(request: TerminalsInOrgRequest, offset: Int, rows: Int) {
        terminalModel.getTerminalsInOrg(request, offset, rows) { it.run {
            setStartListener { }
            setNextListener {
                it.result!!.also {
                    if (it.size > 0) {
                        orgResponse = it[0]
                        orgResponse?.also {
                            findViewById<View>(ViewIds.llExample).hide()
                            findViewById<LinearLayout>(ViewIds.llContent).hide()
                            findViewById<LinearLayout>(ViewIds.llTerminalSelect).show()
                            findViewById<TextView>(ViewIds.tvSn).text = "${it.devNo} (${it.deviceTypeName})"
                            // Only a `depositMark` of "1" gives the deposit label; any other
                            // value, null included, gives the other label.
                            findViewById<TextView>(ViewIds.tvDepositStatus).text = if (it.depositMark == "1") "有押金" else "无押金"
                        }
                    } else {
                        Toast.makeText(this@MachinesDetailsActivity, "不存在此机具号", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            setErrorListener {
                Toast.makeText(this@MachinesDetailsActivity, "查询失败", Toast.LENGTH_SHORT).show()
            }
        } }
    }


    /**
     * Hides the detail panel before querying. Results decide which section appears next.
     */
    private fun searchTerminal(terminal_no : String) {
        // `isBlank` already covers empty input. After trimming in `onClick`, only an empty string
        // reaches this branch.
        if (terminal_no.isEmpty()  || terminal_no.isBlank()) {
            Toast.makeText(this, "请输入完整机具号", Toast.LENGTH_SHORT).show()
            findViewById<LinearLayout>(ViewIds.llContent).hide()
            findViewById<View>(ViewIds.llExample).show()
        } else {
            findViewById<LinearLayout>(ViewIds.llContent).hide()
            when(type) {
                2 -> {
                    // The typed number fills two request fields. With no `transOrgId` extra, no
                    // request is sent and the screen stays unchanged.
                    transOrgId?.let { queryTerminalsInOrg(TerminalsInOrgRequest(it,null,null,null,terminal_no,terminal_no,null, "Y"),0,10) }
                }
                4 -> {
                    // Asks for the first 25 rows under the configured policy id; the typed number
                    // is used only for local matching.
                    transOrgId?.let { queryActivityDevList(GetActivityDevListRequest(it, AppConfig.policyId!!),0,25,terminal_no) }
                    Logger.log("search","ddddddd")
                }
                else -> {
                    queryTerminalDetail(terminal_no)
                }
            }
        }
    }

    /**
     * Switches to the detail panel even when `data` is null, which leaves the fields with their
     * previous text.
     */
    private fun showDetail(data: TerminalDetailResponse?) {
        findViewById<View>(ViewIds.llExample).hide()
        findViewById<LinearLayout>(ViewIds.llContent).show()
        findViewById<LinearLayout>(ViewIds.llTerminalSelect).hide()
        data?.apply {
            // Prefers the abbreviation. This overwrites `activityName` on the passed object for
            // good, so a second call keeps the abbreviation.
            activityName = if (this.activityAbbreviation != null) this.activityAbbreviation else this.activityName
        }

        data?.let {
            findViewById<TextView>(ViewIds.tvMachinesNo).text = it.devNo
            findViewById<TextView>(ViewIds.tvMachinesModel).text = it.deviceTypeName
            // Only "1" shows the bound label; any other status shows the waiting label.
            findViewById<TextView>(ViewIds.tvState).text = if (it.devStatus == "1") "已绑定" else "待绑定"
            findViewById<TextView>(ViewIds.tvBindingTime).text = it.bindTime
            val status = if (it.depositStatus == "1") "已交" else "未交"
            // The deposit paid or unpaid text appears only inside the has-deposit label. Without a
            // deposit mark of "1", `depositStatus` is ignored.
            findViewById<TextView>(ViewIds.tvAttribute).text = if (it.depositMark == "1") "有押金($status)" else "无押金"
            findViewById<TextView>(ViewIds.tvActivity).text = it.activityName
            findViewById<TextView>(ViewIds.tvMerchantCode).text = it.shopNo
            findViewById<TextView>(ViewIds.tvMerchantName).text = it.shopName
            // The safe call allows layouts without this view; the text is built from `createTime`
            // even when it is null.
            findViewById<TextView>(ViewIds.tvStorageTime)?.text = "入库时间 ${it.createTime}"
        }

    }

    companion object

}
