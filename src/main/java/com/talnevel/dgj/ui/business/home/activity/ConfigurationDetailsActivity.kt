/*
 * Shows two panels of reward settings: the default activity from `activityResponse` in the
 * `isShow` container, and one organization's configured values from `configurationResponse` in
 * `llOrgConfig`. `readIntentExtras` fills the fields from the intent. `setupAgentWeb` then sets
 * the title and renders both panels. Each renderer branches on its own object's `activityType`
 * string code and builds label/value `CommonCustomRequest` rows, which `renderInfoRows` inflates
 * into the target container. Deposit types also fill a `TableView` or a `RecyclerView` and set
 * `hasDepositList`, which the expand toggle reads. The modify button opens
 * `ModifyConfigurationJzsActivity` with request code 100, and a `RESULT_OK` reply makes this
 * screen return `RESULT_OK` and close.
 */
package com.talnevel.dgj.ui.business.home.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talnevel.dgj.adapter.ActivityListDetailDepositItemAdapter
import com.talnevel.dgj.entity.OrgAwardRatioItem
import com.talnevel.dgj.entity.common.CommonCustomRequest
import com.talnevel.dgj.entity.response.ConfigurationListResponse
import com.talnevel.dgj.entity.response.DefaultActivityResponse
import com.talnevel.dgj.entity.response.DepositATOListItem
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.widget.taableview.TableView
import com.talnevel.sxzfzs.R
import app.ui.helpers.FeatureFlags
import app.ui.helpers.hide
import app.ui.helpers.inflateLayout
import app.ui.helpers.show
import org.jetbrains.anko.startActivityForResult
import app.ui.attrs.ViewIds

class ConfigurationDetailsActivity : UenBaseActivity(), View.OnClickListener {

    /**
     * Default activity settings. Its `activityType` picks the icon and rows in
     * `renderActivityInfo` and the screen title. Its `depositDTOList` also feeds the organization
     * panel for type "12", and the whole object is forwarded as "data" to the modify screen.
     */
    var activityResponse: DefaultActivityResponse? = null

    //配置详情
    var configurationResponse: ConfigurationListResponse? = null

    //机构的返现比例
    var orgAwardRatioItem: OrgAwardRatioItem? = null

    /**
     * `activityFlowId` and `activityNo` are read only to be forwarded to the modify screen. They
     * stay "" when the intent lacks the extra.
     */
    var activityFlowId: String = ""

    var activityNo: String = ""

    /**
     * Set to true by `renderDepositTable` or `renderDepositConfigWithList` when a non-empty
     * deposit list is rendered, and never reset. `onClick` uses it to decide whether expanding
     * also reshows `llTableView`.
     */
    var hasDepositList: Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_configuration_details

    /**
     * `getParcelableExtra` yields null for a missing key, which leaves the matching panel
     * unrendered. The sender must use these exact keys, including the Chinese literal key for the
     * configuration.
     */
    override fun readIntentExtras() {
        intent?.let { itx ->
            activityResponse = itx.getParcelableExtra<DefaultActivityResponse>("data")
            configurationResponse = itx.getParcelableExtra<ConfigurationListResponse>("配置活动")
            orgAwardRatioItem = itx.getParcelableExtra<OrgAwardRatioItem>("tradeType")
            activityFlowId = itx.getStringExtra("activityFlowId") ?: ""
            activityNo = itx.getStringExtra("activityNo") ?: ""
        }
    }

    override fun setupAgentWeb() {
        // The title comes from the default activity's type, not the configuration's. A null type
        // falls through to the generic "机构活动配置详情" title.
        findViewById<TextView>(ViewIds.tvCenter).text = titleForType(activityResponse?.activityType)

        // The two panels are rendered independently. Each dispatches on its own object's type, so
        // a mismatch between the two objects yields two differently shaped panels.
        renderActivityInfo()
        renderOrgInfo()
    }

    /**
     * Both views share this activity as listener. `onClick` tells them apart by comparing the
     * clicked view with fresh `findViewById` results.
     */
    override fun initViews() {
        findViewById<TextView>(ViewIds.tvModify).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.llExpand).setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    fun renderActivityInfo() {
        // With a null `activityResponse` nothing is written, so the header, icon and rows keep
        // their layout defaults.
        activityResponse?.let { ar ->
            //活动名称
            findViewById<TextView>(ViewIds.tvActivityName).text = ar.activityAbbreviation ?: ar.activityName
            // The string template prints a null start or end date as the text "null".
            findViewById<TextView>(ViewIds.tvActivityTime).text = "活动时间：${ar.startDate}~${ar.endDate}"

            //渲染活动内容
            when (ar.activityType) {

                "1" -> {
                    //押金活动
                    findViewById<ImageView>(ViewIds.ivActivityIcon).setImageResource(R.drawable.activity_deposit)
                    // Type "1" shows deposit amount and deposit reward rows before the cashback
                    // rows.
                    renderDepositActivity(ar)
                }
                "2" -> {

                    //无押金活动
                    findViewById<ImageView>(ViewIds.ivActivityIcon).setImageResource(R.drawable.activity_no_deposit)
                    // Type "2" shows cashback rows only, with no deposit rows.
                    renderNoDepositActivity(ar)
                }
                "8" -> {
                    //机构奖励配置
                    findViewById<ImageView>(ViewIds.ivActivityIcon).setImageResource(R.drawable.activity_organization)

                    // Types "8", "9", "11" and "13" hide the activity time row. Types "1", "2" and
                    // "12" keep it visible.
                    findViewById<TextView>(ViewIds.tvActivityTime).hide()

                    // With the flag off, one row shows the single `rewardRate`, e.g. "0.05"
                    // renders as "0.05%*单笔交易额". With it on, per-channel ratios come from
                    // `orgAwardRatioItem` instead.
                    if (!FeatureFlags.usesChannelRatios()) {
                        val results = arrayListOf(
                            CommonCustomRequest("机构奖励", "${ar.rewardRate}%*单笔交易额")
                        )

                        renderInfoRows(results, findViewById(ViewIds.isShow))
                    } else {
                        renderRatios(true)
                    }
                }
                "9" -> {
                    //流量服务
                    findViewById<ImageView>(ViewIds.ivActivityIcon).setImageResource(R.drawable.activity_flux_service)
                    findViewById<TextView>(ViewIds.tvActivityTime).hide()

                    // Each of the eight traffic-service amounts becomes a row only when it is
                    // non-blank. Row order is fixed: 2G first-time daily, then monthly, then 2G
                    // non-first, then the same four for 4G. Example: only `serveAwardAmountD` =
                    // "3" gives one row showing "3元". If all eight are blank, the container is
                    // just cleared.
                    val list = ArrayList<CommonCustomRequest>()
                    if (!ar.serveAwardAmountD.isNullOrBlank()) {
                        list.add(CommonCustomRequest("首次流量服务奖励-2G（日结）", "${ar.serveAwardAmountD}元"))
                    }
                    if (!ar.serveAwardAmountM.isNullOrBlank()) {
                        list.add(CommonCustomRequest("首次流量服务奖励-2G（月结）", "${ar.serveAwardAmountM}元"))
                    }
                    if (!ar.nofirstServeAwardAmountD.isNullOrBlank()) {
                        list.add(CommonCustomRequest("非首次流量服务奖励-2G（日结）", "${ar.nofirstServeAwardAmountD}元"))
                    }
                    if (!ar.nofirstServeAwardAmountM.isNullOrBlank()) {
                        list.add(CommonCustomRequest("非首次流量服务奖励-2G（月结）", "${ar.nofirstServeAwardAmountM}元"))
                    }
                    if (!ar.fourServeAwardAmountD.isNullOrBlank()) {
                        list.add(CommonCustomRequest("首次流量服务奖励-4G（日结）", "${ar.fourServeAwardAmountD}元"))
                    }
                    if (!ar.fourServeAwardAmountM.isNullOrBlank()) {
                        list.add(CommonCustomRequest("首次流量服务奖励-4G（月结）", "${ar.fourServeAwardAmountM}元"))
                    }
                    if (!ar.nofirstFourServeAwardAmountD.isNullOrBlank()) {
                        list.add(CommonCustomRequest("非首次流量服务奖励-4G（日结）", "${ar.nofirstFourServeAwardAmountD}元"))
                    }
                    if (!ar.nofirstFourServeAwardAmountM.isNullOrBlank()) {
                        list.add(CommonCustomRequest("非首次流量服务奖励-4G（月结）", "${ar.nofirstFourServeAwardAmountM}元"))
                    }

                    renderInfoRows(list, findViewById(ViewIds.isShow))
                }
                "11" -> {
                    //回馈奖励配置
                    findViewById<ImageView>(ViewIds.ivActivityIcon).setImageResource(R.drawable.activity_fee_back)

                    findViewById<TextView>(ViewIds.tvActivityTime).hide()

                    // Type "11" and type "13" use different row labels here, whereas the
                    // organization panel labels both as "回馈奖励参数".
                    renderInfoRows(
                        arrayListOf(
                            CommonCustomRequest("回馈奖励参数", "${ar.feedbackAwardRate}%")
                        ),
                        findViewById(ViewIds.isShow)
                    )
                }
                "13" -> {
                    //二次回馈奖励配置
                    findViewById<ImageView>(ViewIds.ivActivityIcon).setImageResource(R.drawable.activity_fee_back)

                    findViewById<TextView>(ViewIds.tvActivityTime).hide()

                    renderInfoRows(
                        arrayListOf(
                            CommonCustomRequest("二次回馈奖励参数", "${ar.feedbackAwardRate}%")
                        ),
                        findViewById(ViewIds.isShow)
                    )
                }
                "12" -> {
                    //机构押金配置
                    findViewById<ImageView>(ViewIds.ivActivityIcon).setImageResource(R.drawable.activity_deposit)
                    // Type "12" keeps the deposit icon but renders through `renderDepositTable`,
                    // which can also fill the deposit table.
                    renderDepositTable(ar)
                }
                else -> {
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun renderOrgInfo() {
        // Mirrors `renderActivityInfo` for the organization's configuration but writes into
        // `llOrgConfig`. It sets no icon and never hides the time row. A null configuration leaves
        // the panel untouched.
        configurationResponse?.let { cr ->

            findViewById<TextView>(ViewIds.tvOrgName).text = cr.orgName

            // Types "1", "2" and "12" delegate to `config` helpers. Types "8", "9", "11" and "13"
            // build rows inline. Any other code renders nothing.
            when (cr.activityType) {
                "1" -> {
                    renderDepositConfig(cr)
                }
                "2" -> {
                    renderNoDepositConfig(cr)
                }
                "8" -> {
                    //机构奖励配置详情
                    if (!FeatureFlags.usesChannelRatios()) {
                        val results = arrayListOf(
                            CommonCustomRequest("机构奖励", "${cr.rewardRate}%*单笔交易额")
                        )

                        renderInfoRows(results, findViewById(ViewIds.llOrgConfig))
                    } else {
                        renderRatios(false)
                    }
                }
                "9" -> {
                    //渲染流量服务配置详情
                    val list = ArrayList<CommonCustomRequest>()
                    // Same eight-amount rule as the activity panel: only non-blank amounts become
                    // rows, in the same fixed order, here read from `cr`.
                    if (!cr.serveAwardAmountD.isNullOrBlank()) {
                        list.add(CommonCustomRequest("首次流量服务奖励-2G（日结）", "${cr.serveAwardAmountD}元"))
                    }
                    if (!cr.serveAwardAmountM.isNullOrBlank()) {
                        list.add(CommonCustomRequest("首次流量服务奖励-2G（月结）", "${cr.serveAwardAmountM}元"))
                    }
                    if (!cr.nofirstServeAwardAmountD.isNullOrBlank()) {
                        list.add(CommonCustomRequest("非首次流量服务奖励-2G（日结）", "${cr.nofirstServeAwardAmountD}元"))
                    }
                    if (!cr.nofirstServeAwardAmountM.isNullOrBlank()) {
                        list.add(CommonCustomRequest("非首次流量服务奖励-2G（月结）", "${cr.nofirstServeAwardAmountM}元"))
                    }
                    if (!cr.fourServeAwardAmountD.isNullOrBlank()) {
                        list.add(CommonCustomRequest("首次流量服务奖励-4G（日结）", "${cr.fourServeAwardAmountD}元"))
                    }
                    if (!cr.fourServeAwardAmountM.isNullOrBlank()) {
                        list.add(CommonCustomRequest("首次流量服务奖励-4G（月结）", "${cr.fourServeAwardAmountM}元"))
                    }
                    if (!cr.nofirstFourServeAwardAmountD.isNullOrBlank()) {
                        list.add(CommonCustomRequest("非首次流量服务奖励-4G（日结）", "${cr.nofirstFourServeAwardAmountD}元"))
                    }
                    if (!cr.nofirstFourServeAwardAmountM.isNullOrBlank()) {
                        list.add(CommonCustomRequest("非首次流量服务奖励-4G（月结）", "${cr.nofirstFourServeAwardAmountM}元"))
                    }

                    renderInfoRows(list, findViewById(ViewIds.llOrgConfig))
                }
                "11", "13" -> {
                    //回馈奖励配置详情
                    renderInfoRows(
                        arrayListOf(
                            CommonCustomRequest("回馈奖励参数", "${cr.feedbackAwardRate}%")
                        ),
                        findViewById(ViewIds.llOrgConfig)
                    )
                }
                "12" -> {
                    // The rows come from the configuration, but the deposit tiers come from
                    // `activityResponse`, so this branch depends on both intent extras.
                    renderDepositConfigWithList(cr)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Clears the container first, so repeated calls replace rows instead of appending. A null
     * `rows` only empties the container. A null container means the rows are inflated and then
     * dropped. Each entry inflates one row layout, with `text` as the title and `data` as the
     * content.
     */
    fun renderInfoRows(
        rows: List<CommonCustomRequest>?,
        container: LinearLayout?
    ) {
        container?.removeAllViews()

        rows?.forEach { row ->

            val view = inflateLayout(R.layout.view_common_activity_management)
            view.findViewById<TextView>(ViewIds.tvTitle)?.text = row.text
            view.findViewById<TextView>(ViewIds.tvContent)?.text = row.data

            container?.addView(view)
        }
    }

    /**
     * With the settlement-split flag off, the three cashback rows are always added, null values
     * included. With it on, the daily activation amount replaces the plain one when present, a
     * monthly row is added if present, and the tier rows appear only when non-null. Example: D =
     * "10", M = null, first = "5", others null gives two rows: the daily activation row "10" and
     * "第2次达标返现金额：" "5".
     */
    fun renderDepositTable(ar: DefaultActivityResponse) {
        val datum: MutableList<CommonCustomRequest> = ArrayList()
        if (!FeatureFlags.usesSettlementSplit()) {
            datum.add(CommonCustomRequest("激活/首次达标返现金额：", ar.activateCashbackAmount))
            datum.add(CommonCustomRequest("第2次达标返现金额：", ar.firstCashbackAmount))
            datum.add(CommonCustomRequest("第3次达标返现金额：", ar.secondCashbackAmount))
        } else {
            if (ar.activateCashbackAmountD != null) {
                datum.add(CommonCustomRequest("激活/首次达标返现金额（日结）：", ar.activateCashbackAmountD))
            } else {
                datum.add(CommonCustomRequest("激活/首次达标返现金额：", ar.activateCashbackAmount))
            }
            if (ar.activateCashbackAmountM != null) {
                datum.add(CommonCustomRequest("激活/首次达标返现金额（月结）：", ar.activateCashbackAmountM))
            }

            if (ar.firstCashbackAmount != null) {
                datum.add(CommonCustomRequest("第2次达标返现金额：", ar.firstCashbackAmount))
            }

            if (ar.secondCashbackAmount != null) {
                datum.add(CommonCustomRequest("第3次达标返现金额：", ar.secondCashbackAmount))
            }

            if (ar.fourthCashbackAmount != null) {
                datum.add(CommonCustomRequest("第4次达标返现金额：", ar.fourthCashbackAmount))
            }
        }


        // The table is touched only for a non-empty list. It is cleared before the header and rows
        // are added, so re-rendering does not stack old rows.
        if (ar.depositDTOList != null && ar.depositDTOList!!.size > 0) {
            hasDepositList = true
            findViewById<TableView>(ViewIds.tableView)?.clear()

            findViewById<TableView>(ViewIds.tableView)?.setHeader("押金金额", "押金奖励", "收押金单笔交易金额")
            for (item: DepositATOListItem in ar.depositDTOList!!) {
                // Each row shows the item's deposit amount, deposit reward and single-trade amount
                // as text. `refresh` runs after every added row rather than once at the end.
                findViewById<TableView>(ViewIds.tableView)?.addRow(
                    "${item.depositAmount}",
                    "${item.depositCashbackAmount}",
                    "${item.depositSingleTradeAmount}"
                )?.refresh()
            }
        }

        // Cashback rows go into `isShow`, the same container the expand toggle hides and shows
        // together with the table.
        renderInfoRows(datum, findViewById(ViewIds.isShow))
    }


    /**
     * Applies the same flag-driven cashback rules as `renderDepositTable` but draws no table,
     * writing only into `isShow`.
     */
    fun renderNoDepositActivity(activityMsg: DefaultActivityResponse) {
        val results: MutableList<CommonCustomRequest> = ArrayList()
        if (!FeatureFlags.usesSettlementSplit()) {
            results.add(CommonCustomRequest("激活/首次达标返现金额：", activityMsg.activateCashbackAmount))
            results.add(CommonCustomRequest("第2次达标返现金额：", activityMsg.firstCashbackAmount))
            results.add(CommonCustomRequest("第3次达标返现金额：", activityMsg.secondCashbackAmount))
        } else {
            if (activityMsg.activateCashbackAmountD != null) {
                results.add(CommonCustomRequest("激活/首次达标返现金额（日结）：", activityMsg.activateCashbackAmountD))
            } else {
                results.add(CommonCustomRequest("激活/首次达标返现金额：", activityMsg.activateCashbackAmount))
            }
            if (activityMsg.activateCashbackAmountM != null) {
                results.add(CommonCustomRequest("激活/首次达标返现金额（月结）：", activityMsg.activateCashbackAmountM))
            }

            if (activityMsg.firstCashbackAmount != null) {
                results.add(CommonCustomRequest("第2次达标返现金额：", activityMsg.firstCashbackAmount))
            }

            if (activityMsg.secondCashbackAmount != null) {
                results.add(CommonCustomRequest("第3次达标返现金额：", activityMsg.secondCashbackAmount))
            }

            if (activityMsg.fourthCashbackAmount != null) {
                results.add(CommonCustomRequest("第4次达标返现金额：", activityMsg.fourthCashbackAmount))
            }
        }

        renderInfoRows(results, findViewById(ViewIds.isShow))
    }


    /**
     * The deposit amount and deposit reward rows are always first, regardless of the flag. The
     * cashback rows then follow the same flag-driven rules as the other renderers.
     */
    fun renderDepositActivity(activityMsg: DefaultActivityResponse) {
        val results: MutableList<CommonCustomRequest> = ArrayList()

        results.add(CommonCustomRequest("押金金额：", activityMsg.depositAmount))
        results.add(CommonCustomRequest("押金奖励：", activityMsg.depositCashbackAmount))
        if (!FeatureFlags.usesSettlementSplit()) {
            results.add(CommonCustomRequest("激活/首次达标返现金额：", activityMsg.activateCashbackAmount))
            results.add(CommonCustomRequest("第2次达标返现金额：", activityMsg.firstCashbackAmount))
            results.add(CommonCustomRequest("第3次达标返现金额：", activityMsg.secondCashbackAmount))
        } else {
            if (activityMsg.activateCashbackAmountD != null) {
                results.add(CommonCustomRequest("激活/首次达标返现金额（日结）：", activityMsg.activateCashbackAmountD))
            } else {
                results.add(CommonCustomRequest("激活/首次达标返现金额：", activityMsg.activateCashbackAmount))
            }
            if (activityMsg.activateCashbackAmountM != null) {
                results.add(CommonCustomRequest("激活/首次达标返现金额（月结）：", activityMsg.activateCashbackAmountM))
            }

            if (activityMsg.firstCashbackAmount != null) {
                results.add(CommonCustomRequest("第2次达标返现金额：", activityMsg.firstCashbackAmount))
            }

            if (activityMsg.secondCashbackAmount != null) {
                results.add(CommonCustomRequest("第3次达标返现金额：", activityMsg.secondCashbackAmount))
            }

            if (activityMsg.fourthCashbackAmount != null) {
                results.add(CommonCustomRequest("第4次达标返现金额：", activityMsg.fourthCashbackAmount))
            }
        }

        renderInfoRows(results, findViewById(ViewIds.isShow))
    }

    /**
     * Organization-side counterpart of `renderDepositActivity`. It prepends only the deposit
     * reward row, with no deposit amount row, and writes into `llOrgConfig`.
     */
    @SuppressLint("SetTextI18n")
    fun renderDepositConfig(config: ConfigurationListResponse) {
        val results: MutableList<CommonCustomRequest> = ArrayList()

        results.add(CommonCustomRequest("押金奖励：", config.depositCashbackAmount))
        if (!FeatureFlags.usesSettlementSplit()) {
            results.add(CommonCustomRequest("激活/首次达标返现金额：", config.activateCashbackAmount))
            results.add(CommonCustomRequest("第2次达标返现金额：", config.firstCashbackAmount))
            results.add(CommonCustomRequest("第3次达标返现金额：", config.secondCashbackAmount))
        } else {
            if (config.activateCashbackAmountD != null) {
                results.add(CommonCustomRequest("激活/首次达标返现金额（日结）：", config.activateCashbackAmountD))
            } else {
                results.add(CommonCustomRequest("激活/首次达标返现金额：", config.activateCashbackAmount))
            }
            if (config.activateCashbackAmountM != null) {
                results.add(CommonCustomRequest("激活/首次达标返现金额（月结）：", config.activateCashbackAmountM))
            }

            if (config.firstCashbackAmount != null) {
                results.add(CommonCustomRequest("第2次达标返现金额：", config.firstCashbackAmount))
            }

            if (config.secondCashbackAmount != null) {
                results.add(CommonCustomRequest("第3次达标返现金额：", config.secondCashbackAmount))
            }

            if (config.fourthCashbackAmount != null) {
                results.add(CommonCustomRequest("第4次达标返现金额：", config.fourthCashbackAmount))
            }
        }

        renderInfoRows(results, findViewById(ViewIds.llOrgConfig))
    }

    @SuppressLint("SetTextI18n")
    fun renderNoDepositConfig(config: ConfigurationListResponse) {
        val results: MutableList<CommonCustomRequest> = ArrayList()

        if (!FeatureFlags.usesSettlementSplit()) {
            results.add(CommonCustomRequest("激活/首次达标返现金额：", config.activateCashbackAmount))
            results.add(CommonCustomRequest("第2次达标返现金额：", config.firstCashbackAmount))
            results.add(CommonCustomRequest("第3次达标返现金额：", config.secondCashbackAmount))
        } else {
            if (config.activateCashbackAmountD != null) {
                results.add(CommonCustomRequest("激活/首次达标返现金额（日结）：", config.activateCashbackAmountD))
            } else {
                results.add(CommonCustomRequest("激活/首次达标返现金额：", config.activateCashbackAmount))
            }
            if (config.activateCashbackAmountM != null) {
                results.add(CommonCustomRequest("激活/首次达标返现金额（月结）：", config.activateCashbackAmountM))
            }

            if (config.firstCashbackAmount != null) {
                results.add(CommonCustomRequest("第2次达标返现金额：", config.firstCashbackAmount))
            }

            if (config.secondCashbackAmount != null) {
                results.add(CommonCustomRequest("第3次达标返现金额：", config.secondCashbackAmount))
            }

            if (config.fourthCashbackAmount != null) {
                results.add(CommonCustomRequest("第4次达标返现金额：", config.fourthCashbackAmount))
            }
        }

        renderInfoRows(results, findViewById(ViewIds.llOrgConfig))
    }

    /**
     * Builds cashback rows from the configuration. It also lists the activity's deposit tiers,
     * labelled with the configuration's per-tier rewards, in a `RecyclerView`.
     */
    fun renderDepositConfigWithList(config: ConfigurationListResponse) {
        val results: MutableList<CommonCustomRequest> = ArrayList()

        if (!FeatureFlags.usesSettlementSplit()) {
            results.add(CommonCustomRequest("激活/首次达标返现金额：", config.activateCashbackAmount))
            results.add(CommonCustomRequest("第2次达标返现金额：", config.firstCashbackAmount))
            results.add(CommonCustomRequest("第3次达标返现金额：", config.secondCashbackAmount))
        } else {
            if (config.activateCashbackAmountD != null) {
                results.add(CommonCustomRequest("激活/首次达标返现金额（日结）：", config.activateCashbackAmountD))
            } else {
                results.add(CommonCustomRequest("激活/首次达标返现金额：", config.activateCashbackAmount))
            }
            if (config.activateCashbackAmountM != null) {
                results.add(CommonCustomRequest("激活/首次达标返现金额（月结）：", config.activateCashbackAmountM))
            }

            if (config.firstCashbackAmount != null) {
                results.add(CommonCustomRequest("第2次达标返现金额：", config.firstCashbackAmount))
            }

            if (config.secondCashbackAmount != null) {
                results.add(CommonCustomRequest("第3次达标返现金额：", config.secondCashbackAmount))
            }

            if (config.fourthCashbackAmount != null) {
                results.add(CommonCustomRequest("第4次达标返现金额：", config.fourthCashbackAmount))
            }
        }

        // The tier list appears only when `activityResponse` carries a non-empty `depositDTOList`.
        // Otherwise `llModifyDeposit` keeps its layout visibility.
        if (activityResponse?.depositDTOList != null && activityResponse?.depositDTOList?.isNotEmpty()!!) {

            hasDepositList = true
            // `assignDepositAmounts` writes `depositAmountShow` into the activity's own item
            // objects and returns that same list, so the adapter sees the mutated items.
            val listData = assignDepositAmounts(activityResponse?.depositDTOList!!)

            // Only this branch reveals the modify-deposit section.
            findViewById<LinearLayout>(ViewIds.llModifyDeposit).show()


            val adapter = ActivityListDetailDepositItemAdapter(listData as ArrayList<DepositATOListItem>)
            findViewById<RecyclerView>(ViewIds.rvModifyActivity).adapter = adapter
        }

        renderInfoRows(results, findViewById(ViewIds.llOrgConfig))
    }


    /**
     * 设置各个档位的奖励
     */
    fun assignDepositAmounts(list: List<DepositATOListItem?>): List<DepositATOListItem?> {
        // Maps tiers by position: the item at index i gets the configuration's (i+1)th-tier
        // deposit cashback, from `depositCashbackAmount` through `tenDepositCashbackAmount`. Only
        // sizes 1 to 10 are handled; an empty list or one longer than ten is returned unchanged.
        // Null items are skipped by the safe calls. Example: size 7 fills indexes 0 to 4 through
        // `fillDepositIntervals`, then index 5 gets `sixDepositCashbackAmount` and index 6 gets
        // `sevenDepositCashbackAmount`.
        when (list.size) {
            1 -> {
                list[0]?.depositAmountShow = configurationResponse?.depositCashbackAmount
            }
            2 -> {
                list[0]?.depositAmountShow = configurationResponse?.depositCashbackAmount
                list[1]?.depositAmountShow = configurationResponse?.twoDepositCashbackAmount
            }
            3 -> {
                list[0]?.depositAmountShow = configurationResponse?.depositCashbackAmount
                list[1]?.depositAmountShow = configurationResponse?.twoDepositCashbackAmount
                list[2]?.depositAmountShow = configurationResponse?.threeDepositCashbackAmount
            }
            4 -> {
                list[0]?.depositAmountShow = configurationResponse?.depositCashbackAmount
                list[1]?.depositAmountShow = configurationResponse?.twoDepositCashbackAmount
                list[2]?.depositAmountShow = configurationResponse?.threeDepositCashbackAmount
                list[3]?.depositAmountShow = configurationResponse?.fourDepositCashbackAmount
            }
            5 -> {
                // Sizes 5 to 10 share the first five assignments and then add the higher tiers one
                // by one.
                fillDepositIntervals(list)
            }
            6 -> {
                fillDepositIntervals(list)
                list[5]?.depositAmountShow = configurationResponse?.sixDepositCashbackAmount
            }
            7 -> {
                fillDepositIntervals(list)
                list[5]?.depositAmountShow = configurationResponse?.sixDepositCashbackAmount
                list[6]?.depositAmountShow = configurationResponse?.sevenDepositCashbackAmount
            }
            8 -> {
                fillDepositIntervals(list)
                list[5]?.depositAmountShow = configurationResponse?.sixDepositCashbackAmount
                list[6]?.depositAmountShow = configurationResponse?.sevenDepositCashbackAmount
                list[7]?.depositAmountShow = configurationResponse?.eightDepositCashbackAmount
            }
            9 -> {
                fillDepositIntervals(list)
                list[5]?.depositAmountShow = configurationResponse?.sixDepositCashbackAmount
                list[6]?.depositAmountShow = configurationResponse?.sevenDepositCashbackAmount
                list[7]?.depositAmountShow = configurationResponse?.eightDepositCashbackAmount
                list[8]?.depositAmountShow = configurationResponse?.nineDepositCashbackAmount
            }
            10 -> {
                fillDepositIntervals(list)
                list[5]?.depositAmountShow = configurationResponse?.sixDepositCashbackAmount
                list[6]?.depositAmountShow = configurationResponse?.sevenDepositCashbackAmount
                list[7]?.depositAmountShow = configurationResponse?.eightDepositCashbackAmount
                list[8]?.depositAmountShow = configurationResponse?.nineDepositCashbackAmount
                list[9]?.depositAmountShow = configurationResponse?.tenDepositCashbackAmount
            }
        }

        // Returns the same list instance it received, now mutated.
        return list
    }

    /**
     * 设置前面5个押金的返现金额
     */
    fun fillDepositIntervals(list: List<DepositATOListItem?>) {
        // Indexes 0 to 4 directly, so the list must hold at least five elements. It is called only
        // from the size 5 to 10 branches. A null `configurationResponse` writes null into every
        // tier.
        list[0]?.depositAmountShow = configurationResponse?.depositCashbackAmount
        list[1]?.depositAmountShow = configurationResponse?.twoDepositCashbackAmount
        list[2]?.depositAmountShow = configurationResponse?.threeDepositCashbackAmount
        list[3]?.depositAmountShow = configurationResponse?.fourDepositCashbackAmount
        list[4]?.depositAmountShow = configurationResponse?.fiveDepositCashbackAmount
    }

    /**
     * When `isDefaultActivity` is true, ratios come from `orgAwardRatioItem` into `isShow`.
     * Otherwise they come from `configurationResponse` into `llOrgConfig`. Each ratio becomes a
     * row only when non-null, in fixed channel order. Example: only `t0Ratio` = "0.6" gives one
     * row, "刷卡T0：" with "0.6%*单笔交易额". A null source object leaves the container cleared.
     */
    fun renderRatios(isDefaultActivity: Boolean) {
        val results: MutableList<CommonCustomRequest> = ArrayList()

        if (isDefaultActivity) {
            //默认配置
            orgAwardRatioItem?.let { oai ->

                oai.yxfRatio?.let { yf -> results.add(CommonCustomRequest("优选付：", "$yf%*单笔交易额")) }
                oai.t0Ratio?.let { t0 -> results.add(CommonCustomRequest("刷卡T0：", "$t0%*单笔交易额")) }
                oai.t1Ratio?.let { t1 -> results.add(CommonCustomRequest("刷卡T1：", "$t1%*单笔交易额")) }
                oai.ysfRatio?.let { ys -> results.add(CommonCustomRequest("手机pay：", "$ys%*单笔交易额")) }
                oai.wxRatio?.let { wx -> results.add(CommonCustomRequest("微信/支付宝：", "$wx%*单笔交易额")) }
                oai.ylRatio?.let { yl -> results.add(CommonCustomRequest("银联：", "$yl%*单笔交易额")) }
            }

            renderInfoRows(results, findViewById(ViewIds.isShow))
        } else {
            //活动配置
            configurationResponse?.let { cf ->
                cf.yxfRatio?.let { yf -> results.add(CommonCustomRequest("优选付：", "$yf%*单笔交易额")) }
                cf.t0Ratio?.let { t0 -> results.add(CommonCustomRequest("刷卡T0：", "$t0%*单笔交易额")) }
                cf.t1Ratio?.let { t1 -> results.add(CommonCustomRequest("刷卡T1：", "$t1%*单笔交易额")) }
                cf.ysfRatio?.let { ys -> results.add(CommonCustomRequest("手机pay：", "$ys%*单笔交易额")) }
                cf.wxRatio?.let { wx -> results.add(CommonCustomRequest("微信/支付宝：", "$wx%*单笔交易额")) }
                cf.ylRatio?.let { yl -> results.add(CommonCustomRequest("银联：", "$yl%*单笔交易额")) }
            }
            renderInfoRows(results, findViewById(ViewIds.llOrgConfig))
        }
    }

    /**
     * Views are matched by identity against fresh lookups, so only the two views registered in
     * `initViews` trigger anything.
     */
    override fun onClick(view: View?) {
        when (view) {
            // Request code 100 must match the check in `onActivityResult`. `orgId` and `orgName`
            // are forwarded as null when `configurationResponse` is absent, and the title is
            // recomputed from the activity type.
            findViewById<TextView>(ViewIds.tvModify) -> {
                //修改活动
                startActivityForResult<ModifyConfigurationJzsActivity>(
                    100,
                    "orgId" to configurationResponse?.orgId,
                    "orgName" to configurationResponse?.orgName,
                    "title" to titleForType(activityResponse?.activityType),
                    "data" to activityResponse,
                    "activityFlowId" to activityFlowId,
                    "activityNo" to activityNo,
                    "orgAward" to orgAwardRatioItem)
            }
            // Toggles the default-activity details. Collapsing hides both the rows and the deposit
            // table. Expanding reshows the table only when `hasDepositList` is set. Only VISIBLE
            // and GONE are handled, so any other visibility makes the tap do nothing.
            findViewById<LinearLayout>(ViewIds.llExpand) -> {
                when (findViewById<LinearLayout>(ViewIds.isShow).visibility) {
                    View.VISIBLE -> {
                        findViewById<LinearLayout>(ViewIds.isShow).hide()
                        findViewById<LinearLayout>(ViewIds.llTableView).hide()
                        // The arrow points down when collapsed and up when expanded, matching the
                        // state just set.
                        findViewById<ImageView>(ViewIds.ivExpandArrow).setImageResource(R.drawable.activity_yellow_down)
                    }
                    View.GONE -> {
                        findViewById<LinearLayout>(ViewIds.isShow).show()
                        if (hasDepositList) {
                            findViewById<LinearLayout>(ViewIds.llTableView).show()
                        }
                        findViewById<ImageView>(ViewIds.ivExpandArrow).setImageResource(R.drawable.activity_yellow_up)
                    }
                }
            }
            else -> {
            }
        }

    }

    /**
     * Types "11" and "13" share a title. "1", "2", "12", null and unknown codes all get the
     * generic organization activity title.
     */
    fun titleForType(type: String?): String {
        return when (type) {
            "8" -> "机构奖励配置详情"
            "9" -> "流量服务奖励配置详情"
            "11", "13" -> "回馈奖励配置详情"
            else -> "机构活动配置详情"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a `RESULT_OK` reply to request 100 passes `RESULT_OK` back to this screen's caller
        // and closes it. Any other result leaves the screen open and unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
