/*
 * Shows the configuration records for one activity together with that activity's default
 * parameters, and lets the user open a record or start a new configuration.
 * DefaultActivityPresenter runs two queries from setupAgentWeb and answers through the
 * DefaultActivityView callbacks. showDefaultActivity fills the header and the parameter rows
 * inside isShow. showConfigurations fills the paged list. The two callbacks share configType,
 * which decides the activityType written onto both the header and the list records. The stored
 * page and activityResponse drive later paging and navigation. Returning from either child screen
 * with RESULT_OK reloads the list from the first page.
 */
package com.talnevel.dgj.ui.business.home.activity


import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talnevel.dgj.adapter.DefaultConfigurationAdapter
import com.talnevel.dgj.entity.OrgAwardRatioItem
import com.talnevel.dgj.entity.common.CommonCustomRequest
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.DefaultActivityRequest
import com.talnevel.dgj.entity.response.ConfigurationListResponse
import com.talnevel.dgj.entity.response.DefaultActivityResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import config.AppConfig
import app.ui.helpers.FeatureFlags
import app.ui.helpers.hide
import app.ui.helpers.inflateLayout
import app.ui.helpers.inflateLayoutInto
import app.ui.helpers.show
import app.ui.helpers.takeColor
import kotlinx.android.synthetic.main.activity_default_configuration.*
import logging.Logger
import app.activity.presenter.DefaultActivityActions
import app.activity.presenter.DefaultActivityPresenter
import app.activity.presenter.DefaultActivityView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.session.UserCache
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Serves as its own click, item-click, refresh and load-more listener, and as the presenter's
 * view, so every callback below runs on this single screen instance.
 */
class DefaultConfigurationActivity : UenBaseActivity(),
    View.OnClickListener,
    BaseQuickAdapter.OnItemClickListener,
    DefaultActivityView,
    OnRefreshLoadMoreListener {

    /**
     * Closes whichever gesture started the request, using currentPage == firstPage to decide, then
     * stores the page info and shows the records. A null response still stops the spinner but
     * leaves the list and page unchanged.
     */
    override fun showConfigurations(response: CommonResponse<ArrayList<ConfigurationListResponse>>?, currentPage: Int) {
        if (currentPage == firstPage) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }

        response?.let {
            // Kept for onLoadMore, which reads totalPages and pageNumber from it to decide whether
            // another page exists.
            page = it.page
            // Maps configType onto the record type: "1" becomes "8", "2" becomes "9", "3" becomes
            // "11" and "4" becomes "13". showDefaultActivity applies the same mapping to the
            // header. Any other configType keeps the server's activityType.
            if (configType != null && configType == "1")
                it.result?.forEach { t ->
                    t.activityType = "8"
                }
            if (configType != null && configType == "2")
                it.result?.forEach { t ->
                    t.activityType = "9"
                }
            if (configType != null && configType == "3")
                it.result?.forEach { t ->
                    t.activityType = "11"
                }
            if (configType != null && configType == "4") {
                it.result?.forEach { t ->
                    t.activityType = "13" //二次回馈
                }
            }
            // The first page replaces the adapter data, and later pages append. For example, a
            // refresh after two loaded pages drops back to 20 rows.
            if (currentPage == firstPage) {
                adapter?.setNewData(it.result)
            } else {
                (it.result as ArrayList<ConfigurationListResponse>?)?.let { adapter?.addData(it) }
            }
        }
    }

    /**
     * Passing false tells the refresh layout the request failed. The list and stored page are left
     * as they were, so a later load-more retries from the same pageNumber.
     */
    override fun showConfigurationError(currentPage: Int) {
        if (currentPage == firstPage) {
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    /**
     * Renders the default activity header and its parameter rows. A null response changes nothing.
     * For configType "1" to "4" the type and name are overridden first, so the branch taken below
     * follows configType rather than the server's type.
     */
    @SuppressLint("SetTextI18n")
    override fun showDefaultActivity(response: DefaultActivityResponse?) {
        Logger.debug("DefaultConfigurationActivity", "defaultActivitySuccess data = $response")
        response?.let {
            if (configType != null && configType == "1") {
                it.activityType = "8"
                it.activityName = "机构奖励活动"
            }

            if (configType != null && configType == "2") {
                it.activityType = "9"
                // For configType "2", unlike the other types, the server's name is kept when
                // present, and the fixed name is used only when it is null.
                it.activityName = it.activityName ?: "流量服务奖励活动"
            }
            if (configType != null && configType == "3") {
                it.activityType = "11"
                it.activityName = "回馈奖励活动"
            }
            if (configType != null && configType == "4") {
                it.activityType = "13"
                it.activityName = "二次回馈奖励活动"
            }
            // Saved so the right-hand button and item clicks can pass it to the next screen. Until
            // this runs, tvRight does nothing.
            activityResponse = it
            // The abbreviation wins over the full name. If both are null, the TextView gets null
            // and shows nothing.
            val title = it.activityAbbreviation ?: it.activityName
            tvActivityName.text = title
            tvActivityTime.text = "活动时间：" + it.startDate + "~" + it.endDate

            // Only types "1", "2", "8", "9", "11", "12" and "13" render parameter rows. Any other
            // type leaves whatever isShow already holds. The time row is hidden for types 8, 9, 11
            // and 13.
            when (it.activityType) {
                "1" -> {
                    activity_type.setImageResource(R.drawable.activity_deposit)
                    showDepositDetail(it)
                }
                "2" -> {
                    activity_type.setImageResource(R.drawable.activity_no_deposit)
                    showNoDepositDetail(it)
                }
                "8" -> {
                    activity_type.setImageResource(R.drawable.activity_organization)
                    tvActivityTime.hide()
                    // With the flag off, a single row shows rewardRate as a percentage of each
                    // trade. With it on, one row is shown per non-null ratio from the intent's
                    // OrgAwardRatioItem.
                    if(!FeatureFlags.usesTradeTypeRatios()) {
                        val defaultRequest =
                            arrayListOf(CommonCustomRequest("机构奖励", it.rewardRate + "%*单笔交易额"))
                        showRequestRows(defaultRequest)
                    }else{
                        showOrgRatios()
                    }
                }
                "9" -> {
                    activity_type.setImageResource(R.drawable.activity_flux_service)
                    tvActivityTime.hide()
                    // Each of the eight amounts, for first and later service and for 2G and 4G
                    // with D and M variants, becomes a row only when it is not null or blank. If
                    // all are blank, the list is empty and showRequestRows simply clears isShow.
                    val requests = ArrayList<CommonCustomRequest>()
                    if (!it.serveAwardAmountD.isNullOrBlank()) {
                        requests.add(
                            CommonCustomRequest(
                                "首次流量服务奖励-2G（日结）",
                                it.serveAwardAmountD + "元"
                            )
                        )
                    }
                    if (!it.serveAwardAmountM.isNullOrBlank()) {
                        requests.add(
                            CommonCustomRequest(
                                "首次流量服务奖励-2G（月结）",
                                it.serveAwardAmountM + "元"
                            )
                        )
                    }
                    if (!it.nofirstServeAwardAmountD.isNullOrBlank()) {
                        requests.add(
                            CommonCustomRequest(
                                "非首次流量服务奖励-2G（日结）",
                                it.nofirstServeAwardAmountD + "元"
                            )
                        )
                    }
                    if (!it.nofirstServeAwardAmountM.isNullOrBlank()) {
                        requests.add(
                            CommonCustomRequest(
                                "非首次流量服务奖励-2G（月结)",
                                it.nofirstServeAwardAmountM + "元"
                            )
                        )
                    }

                    if (!it.fourServeAwardAmountD.isNullOrBlank()) {
                        requests.add(
                            CommonCustomRequest(
                                "首次流量服务奖励-4G（日结）",
                                it.fourServeAwardAmountD + "元"
                            )
                        )
                    }
                    if (!it.fourServeAwardAmountM.isNullOrBlank()) {
                        requests.add(
                            CommonCustomRequest(
                                "首次流量服务奖励-4G（月结）",
                                it.fourServeAwardAmountM + "元"
                            )
                        )
                    }
                    if (!it.nofirstFourServeAwardAmountD.isNullOrBlank()) {
                        requests.add(
                            CommonCustomRequest(
                                "非首次流量服务奖励-4G（日结）",
                                it.nofirstFourServeAwardAmountD + "元"
                            )
                        )
                    }
                    if (!it.nofirstFourServeAwardAmountM.isNullOrBlank()) {
                        requests.add(
                            CommonCustomRequest(
                                "非首次流量服务奖励-4G（月结）",
                                it.nofirstFourServeAwardAmountM + "元"
                            )
                        )
                    }
                    showRequestRows(requests)
                }
                "11" -> {
                    activity_type.setImageResource(R.drawable.activity_fee_back)
                    tvActivityTime.hide()
                    // Types "11" and "13" produce the same single row from feedbackAwardRate; only
                    // their header icon is shared as well.
                    val requests =
                        arrayListOf(
                            CommonCustomRequest(
                                "回馈奖励参数",
                                it.feedbackAwardRate + "%"
                            )
                        )
                    showRequestRows(requests)
                }
                "12" -> {
                    // Type "12" uses the same cashback rows as the no-deposit case and may also
                    // fill the deposit table.
                    activity_type.setImageResource(R.drawable.activity_deposit)
                    showCashbackAndTable(it)
                }

                "13" -> {    //二次回馈奖励活动
                    activity_type.setImageResource(R.drawable.activity_fee_back)
                    tvActivityTime.hide()
                    val requests =
                        arrayListOf(
                            CommonCustomRequest(
                                "回馈奖励参数",
                                it.feedbackAwardRate + "%"
                            )
                        )
                    showRequestRows(requests)
                }
            }
        }
    }

    //region Fields


    private var firstPage: Int = 0
    /**
     * Set to true only by showCashbackAndTable when the deposit list is non-empty, and never
     * reset. The expand toggle in onClick reads it to decide whether llTableView is shown.
     */
    private var hasDepositTable = false
    /**
     * The last paging info returned by showConfigurations. While it is null, load-more finishes at
     * once without a request.
     */
    private var page: ResponsePage? = null
    /**
     * Created in initRecyclerView; the null-safe calls elsewhere skip work before that.
     */
    private var adapter: DefaultConfigurationAdapter? = null
    private var presenter: DefaultActivityActions? = null
    /**
     * Stays empty when the cached user has no orgId, and is sent as-is in both requests.
     */
    private var orgId = ""
    private var activityNo: String? = null
    private var activityFlowId:String? = null
    /**
     * Selects the record-type mapping, the header overrides, the screen title and the empty-view
     * hint. It is also sent to the server.
     */
    private var configType: String? = null
    private var activityResponse: DefaultActivityResponse? = null
    /**
     * Read from the intent's "tradeType" extra. It feeds showOrgRatios and is forwarded as
     * "orgAward" or "tradeType" to the child screens.
     */
    private var orgAwardRatio:OrgAwardRatioItem? = null
    //endregion

    //region LifeViewCycle
    override fun getLayoutId(): Int {
        return R.layout.activity_default_configuration
    }

    /**
     * Copies the org id from the session cache and the activity identifiers from the launching
     * intent. setupAgentWeb builds its requests from these fields, so they must be set before it
     * runs.
     */
    override fun readIntentExtras() {

        val data = UserCache.INSTANCE.userInfo
        data?.let {
            it.result?.let {
                if (it.orgId != null) {
                    orgId = it.orgId!!
                }
            }
        }
        intent?.let {
            activityNo = it.getStringExtra("activityNo")
            activityFlowId = it.getStringExtra("activityFlowId")
            configType = it.getStringExtra("")
            orgAwardRatio = it.getParcelableExtra("tradeType")
        }
    }

    override fun initViews() {
        tvRight.setOnClickListener(this)
        adapter?.onItemClickListener = this
        refreshLayout.setOnRefreshLoadMoreListener(this)
        echo_activity_organization_parameter.setOnClickListener(this)
    }

    /**
     * Sets the title from configType, then creates the presenter and the list before sending both
     * requests. Those requests answer into adapter and presenter-backed callbacks, so this order
     * keeps the results from being dropped by the null-safe calls.
     */
    override fun setupAgentWeb() {
        val title = when (configType) {
            "1" -> {
                "机构奖励配置记录"
            }
            "2" -> {
                "流量服务奖励配置记录"
            }
            "3" -> {
                "回馈奖励配置记录"
            }
            "4" -> {
                "回馈奖励配置记录"
            }

            "5" -> {
                "机构活动配置记录"
            }
            else -> {
                "配置记录"
            }
        }
        tvCenter.text = title
        tvRight.text = "去配置  "
        tvRight.setTextColor(takeColor(R.color.colorAccent))
        presenter = DefaultActivityPresenter(this, this)
        initRecyclerView()
        // Fetches the default activity for the header. It is independent of the list query below,
        // so the two callbacks may arrive in either order.
        presenter?.submitDefaultActivity(
            DefaultActivityRequest(
                orgId,
                activityNo, configType, AppConfig.policyId
            )
        )
        loadPage(firstPage)
    }
    //endregion

    //region BaseActions

    // Pull to refresh: reload the first page
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // Restarts paging from page 0; showConfigurations then replaces rather than appends.
        loadPage(firstPage)
    }

    /**
     * A null message shows no toast.
     */
    override fun showMessage(message: String?) {
        message?.let {
            val message = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            message.show()
        }
    }

    // Load more: request the next page while one is left
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        // Without paging info there is nothing to continue, so the load-more spinner is closed
        // right away.
        if (page == null) {
            refreshLayout?.finishLoadMore()
            return
        }
        page?.let {
            // Both values are force-unwrapped, so a page with a null total or number throws here.
            val totalPages = it.totalPages!!
            val pageNumber = it.pageNumber!!
            // Loads only while a later zero-based page exists. With totalPages 3 and pageNumber 1,
            // 3 > 2, so page 2 is requested. With pageNumber 2, 3 > 3 is false and the spinner is
            // closed instead.
            if (totalPages > pageNumber + 1) {
                loadPage(pageNumber + 1)
                return
            }
        }
        refreshLayout?.finishLoadMore()
    }
    //endregion

    //region Navigation

    override fun onClick(view: View) {
        when (view) {
            tvRight -> {
                activityResponse?.let {
                    // Opens the configuration picker with request code 100, passing the current
                    // default activity, the identifiers and the ratio item. The result is handled
                    // in onActivityResult.
                    AnkoInternals.internalStartActivityForResult(
                        this, SelectConfigurationActivity::class.java, 100,
                        arrayOf(
                            "data" to it,
                            "activityNo" to activityNo,
                            "activityFlowId" to activityFlowId,
                            "orgAward" to orgAwardRatio
                        )
                    )
                }
            }
            echo_activity_organization_parameter -> {
                // Toggles the parameter panel. The table is shown again only when a deposit table
                // was filled. A panel in the INVISIBLE state matches neither branch, so the click
                // does nothing.
                if (isShow.visibility == View.VISIBLE) {
                    isShow.hide()
                    llTableView.hide()
                    echo_activity_take_icon.setImageResource(R.drawable.activity_yellow_down)
                } else if (isShow.visibility == View.GONE) {
                    isShow.show()
                    if (hasDepositTable)
                        llTableView.show()
                    echo_activity_take_icon.setImageResource(R.drawable.activity_yellow_up)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a refresh animation still running when the screen is destroyed.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh()
        }
    }

    /**
     * Reads the tapped record from this screen's own adapter rather than the adapter parameter,
     * and opens its details with request code 100. The extras carry both the default activity and
     * the tapped record.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val item = this.adapter?.getItem(position)
        item?.let {
            AnkoInternals.internalStartActivityForResult(
                this, ConfigurationDetailsActivity::class.java, 100,
                arrayOf(
                    "data" to activityResponse,
                    "配置活动" to it,
                    "activityNo" to activityNo,
                    "activityFlowId" to activityFlowId,
                    "tradeType" to orgAwardRatio
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both child screens use request code 100, so a RESULT_OK from either one reloads the
        // list.
        if (100 == requestCode && resultCode == Activity.RESULT_OK) {
            val smartRefreshLayout = refreshLayout
            if (smartRefreshLayout != null) {
                // autoRefresh runs the refresh animation and calls onRefresh, which reloads the
                // first page. The direct loadPage call is the path used when the layout is null.
                smartRefreshLayout.autoRefresh()
            } else {
                loadPage(firstPage)
            }
        }
    }

    //region Private

    fun initRecyclerView() {
        // Sets up an empty adapter whose empty view is inflated against the list's parent without
        // being attached, so the adapter can show it when there is no data.
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = DefaultConfigurationAdapter(ArrayList())
        val parent = recyclerView?.parent as ViewGroup
        val emptyView = inflateLayoutInto(R.layout.common_view_empty, parent, false)
        // The explanatory hint is set only when no configType was passed.
        if (configType == null) {
            (emptyView.findViewById<TextView>(R.id.tvFlag)).hint =
                "暂未对任一直属下级机构/直营进行活动配置\n则其均默认按 “我的活动配置” "
        }
        adapter?.setEmptyView(emptyView)
        recyclerView?.adapter = adapter
    }

    /**
     * Requests one page of 20 records using the same request fields as the default-activity query.
     * Results arrive in showConfigurations or showConfigurationError.
     */
    fun loadPage(currentPage: Int) {
        presenter?.queryConfigurations(
            DefaultActivityRequest(
                orgId,
                activityNo, configType, AppConfig.policyId
            ), currentPage, 20
        )
    }

    fun showDepositDetail(response: DefaultActivityResponse) {
        showRequestRows(buildCashbackRequests(response))
    }

    /**
     * Always starts with the two deposit rows. With the split flag off, three cashback rows follow
     * even if their values are null. With it on, the daily activation amount replaces the combined
     * one when present, and the monthly, 2nd, 3rd and 4th amounts appear only when non-null.
     */
    fun buildCashbackRequests(response: DefaultActivityResponse):ArrayList<CommonCustomRequest>{
        val requests = ArrayList<CommonCustomRequest>()
        requests.add(CommonCustomRequest("押金金额：", response.depositAmount))
        requests.add(CommonCustomRequest("押金奖励：", response.depositCashbackAmount))

        if (!FeatureFlags.isSettlementSplit()) {
            requests.add(CommonCustomRequest("激活/首次达标返现金额：", response.activateCashbackAmount))
            requests.add(CommonCustomRequest("第2次达标返现金额：", response.firstCashbackAmount))
            requests.add(CommonCustomRequest("第3次达标返现金额：", response.secondCashbackAmount))
        } else {
            if (response.activateCashbackAmountD != null) {
                requests.add(
                    CommonCustomRequest(
                        "激活/首次达标返现金额（日结）：",
                        response.activateCashbackAmountD
                    )
                )
            }else{
                requests.add(
                    CommonCustomRequest(
                        "激活/首次达标返现金额：",
                        response.activateCashbackAmount
                    )
                )
            }
            if (response.activateCashbackAmountM != null) {
                requests.add(
                    CommonCustomRequest(
                        "激活/首次达标返现金额（月结）：",
                        response.activateCashbackAmountM
                    )
                )
            }
            if (response.firstCashbackAmount != null) {
                requests.add(
                    CommonCustomRequest(
                        "第2次达标返现金额：",
                        response.firstCashbackAmount
                    )
                )
            }

            if (response.secondCashbackAmount != null) {
                requests.add(
                    CommonCustomRequest(
                        "第3次达标返现金额：",
                        response.secondCashbackAmount
                    )
                )
            }

            if (response.fourthCashbackAmount != null) {
                requests.add(
                    CommonCustomRequest(
                        "第4次达标返现金额：",
                        response.fourthCashbackAmount
                    )
                )
            }
        }
        return requests
    }

    /**
     * Builds the same cashback rows as buildCashbackRequests, without the two deposit rows.
     */
    fun showNoDepositDetail(response: DefaultActivityResponse) {
        val requests = ArrayList<CommonCustomRequest>()
        if (!FeatureFlags.isSettlementSplit()) {
            requests.add(CommonCustomRequest("激活/首次达标返现金额：", response.activateCashbackAmount))
            requests.add(CommonCustomRequest("第2次达标返现金额：", response.firstCashbackAmount))
            requests.add(CommonCustomRequest("第3次达标返现金额：", response.secondCashbackAmount))
        } else {
            if (response.activateCashbackAmountD != null) {
                requests.add(
                    CommonCustomRequest(
                        "激活/首次达标返现金额（日结）：",
                        response.activateCashbackAmountD
                    )
                )
            }else{
                requests.add(
                    CommonCustomRequest(
                        "激活/首次达标返现金额：",
                        response.activateCashbackAmount
                    )
                )
            }
            if (response.activateCashbackAmountM != null) {
                requests.add(
                    CommonCustomRequest(
                        "激活/首次达标返现金额（月结）：",
                        response.activateCashbackAmountM
                    )
                )
            }
            if (response.firstCashbackAmount != null) {
                requests.add(
                    CommonCustomRequest(
                        "第2次达标返现金额：",
                        response.firstCashbackAmount
                    )
                )
            }

            if (response.secondCashbackAmount != null) {
                requests.add(
                    CommonCustomRequest(
                        "第3次达标返现金额：",
                        response.secondCashbackAmount
                    )
                )
            }

            if (response.fourthCashbackAmount != null) {
                requests.add(
                    CommonCustomRequest(
                        "第4次达标返现金额：",
                        response.fourthCashbackAmount
                    )
                )
            }
        }
        showRequestRows(requests)
    }

    /**
     * Clears isShow, then inflates one title/content row per entry in list order. A null or empty
     * list just leaves the panel empty.
     */
    fun showRequestRows(list: List<CommonCustomRequest>?) {
        val echoActivityOrganizationParameter =
            isShow
        echoActivityOrganizationParameter?.removeAllViews()
        list?.let {
            list.forEach {
                val uiRequest = inflateLayout(R.layout.view_common_activity_management)
                uiRequest?.findViewById<TextView>(R.id.tvTitle)?.let { view ->
                    view.text = it.text
                }
                uiRequest?.findViewById<TextView>(R.id.tvContent)?.let { view ->
                    view.text = it.data
                }
                isShow?.let { parent ->
                    parent.addView(uiRequest)
                }
            }
        }
    }

    /**
     * Builds the same rows as showNoDepositDetail and also fills the deposit table when
     * depositDTOList is non-empty.
     */
    fun showCashbackAndTable(response: DefaultActivityResponse) {
        val requests = arrayListOf<CommonCustomRequest>()
        if (!FeatureFlags.isSettlementSplit()) {
            requests.add(CommonCustomRequest("激活/首次达标返现金额：", response.activateCashbackAmount))
            requests.add(CommonCustomRequest("第2次达标返现金额：", response.firstCashbackAmount))
            requests.add(CommonCustomRequest("第3次达标返现金额：", response.secondCashbackAmount))
        } else {
            if (response.activateCashbackAmountD != null) {
                requests.add(
                    CommonCustomRequest(
                        "激活/首次达标返现金额（日结）：",
                        response.activateCashbackAmountD
                    )
                )
            }else{
                requests.add(
                    CommonCustomRequest(
                        "激活/首次达标返现金额：",
                        response.activateCashbackAmount
                    )
                )
            }
            if (response.activateCashbackAmountM != null) {
                requests.add(
                    CommonCustomRequest(
                        "激活/首次达标返现金额（月结）：",
                        response.activateCashbackAmountM
                    )
                )
            }
            if (response.firstCashbackAmount != null) {
                requests.add(
                    CommonCustomRequest(
                        "第2次达标返现金额：",
                        response.firstCashbackAmount
                    )
                )
            }

            if (response.secondCashbackAmount != null) {
                requests.add(
                    CommonCustomRequest(
                        "第3次达标返现金额：",
                        response.secondCashbackAmount
                    )
                )
            }

            if (response.fourthCashbackAmount != null) {
                requests.add(
                    CommonCustomRequest(
                        "第4次达标返现金额：",
                        response.fourthCashbackAmount
                    )
                )
            }
        }
        response.depositDTOList?.let { depositDtos ->
            if(depositDtos.isNotEmpty()) {
                hasDepositTable = true
                // Clearing before adding keeps a repeated response from stacking duplicate rows in
                // the table.
                echo_activity_cashback_table?.clear()
                echo_activity_cashback_table?.setHeader(
                    "押金金额", "押金奖励",
                    "收押金单笔交易金额"
                )
                depositDtos.forEach {
                    echo_activity_cashback_table?.addRow(
                        it.depositAmount.toString(),
                        it.depositCashbackAmount.toString(),
                        it.depositSingleTradeAmount.toString()
                    )?.refresh()
                }
            }
        }
        showRequestRows(requests)
    }

    /**
     * Adds one row per non-null ratio, in a fixed order, each as a percentage of the single trade.
     * A null OrgAwardRatioItem or all-null ratios produce an empty list, which clears the panel.
     */
    fun showOrgRatios(){
        val requests = arrayListOf<CommonCustomRequest>()
        orgAwardRatio?.let {
            it.yxfRatio?.let { safe ->
                requests.add(CommonCustomRequest("优选付：",safe + "%*单笔交易额"))
            }
            it.t0Ratio?.let { safe ->
                requests.add(CommonCustomRequest("刷卡T0：",safe + "%*单笔交易额"))
            }
            it.t1Ratio?.let { safe ->
                requests.add(CommonCustomRequest("刷卡T1：",safe + "%*单笔交易额"))
            }
            it.ysfRatio?.let { safe ->
                requests.add(CommonCustomRequest("手机pay：",safe + "%*单笔交易额"))
            }
            it.wxRatio?.let { safe ->
                requests.add(CommonCustomRequest("微信/支付宝：",safe + "%*单笔交易额"))
            }
            it.ylRatio?.let { safe ->
                requests.add(CommonCustomRequest("银联：",safe + "%*单笔交易额"))
            }
        }

        showRequestRows(requests)
    }
    //endregion

    companion object
}
