/*
 * Shows a paged, pull-to-refresh list of the user's merchants for one merchant type, which is read
 * from the intent. setupAgentWeb creates the presenter, fills the RecyclerView and asks for page
 * 0. The presenter answers through showMerchants or showError, and these finish the refresh or
 * load-more spinner. Filter, search and refresh reload page 0 and replace the list; load-more asks
 * for the next page and adds to it. responsePage holds the last pagination info and decides
 * whether more pages exist.
 */
package com.talnevel.dgj.ui.business.money.merchants

import android.support.v7.util.SortedList
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import app.core.RequestMetaFactory
import app.earnings.FilterCashBackDialog
import app.merchant.MerchantListActions
import app.merchant.MerchantListPresenter
import app.merchant.MerchantListView
import app.session.UserCache
import app.ui.helpers.FeatureFlags
import app.ui.helpers.hide

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.talnevel.dgj.adapter.MyMerchantAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.MyMerchantRequest
import com.talnevel.dgj.entity.response.CashBackEarningTypeResponse
import com.talnevel.dgj.entity.response.MyMerchantResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.home.merchant.list.CommonDetailsActivity
import com.talnevel.dgj.widget.sortList.ClearEditText
import com.talnevel.sxzfzs.R

import app.util.DimensionUtils

import com.talnevel.dgj.widget.sortList.CharacterParser
import org.jetbrains.anko.internals.AnkoInternals

import config.AppConfig

class MyMerchantsActivity : UenBaseActivity(), MerchantListView, View.OnClickListener,
    OnRefreshLoadMoreListener {

    private var presenter: MerchantListActions? = null
    /**
     * The dialog gets the top bar height plus the status bar height. It is built lazily on first
     * use, which is the setListener call in initViews.
     */
    private val filterPopup: FilterCashBackDialog by lazy {
        val height = DimensionUtils.getDimensionPixelSize(
            this@MyMerchantsActivity,
            R.dimen.height_top_bar
        ) + RequestMetaFactory.INSTANCE.getStatusBarHeight(this)
        FilterCashBackDialog(this, height)
    }

    /**
     * Built on first access with the value merchantType has at that moment, so merchantType must
     * already be set from the intent when the adapter is first used.
     */
    private val merchantAdapter: MyMerchantAdapter by lazy {
        MyMerchantAdapter(this, merchantType)
    }

    /**
     * Nothing assigns this after declaration, so it stays 0. It is the first-page index, and
     * responses are checked against it to tell a refresh apart from a load-more.
     */
    private var currentPage = 0
    private var responsePage: ResponsePage? = null
    private var orgId: String? = ""
    private var searchKeyword: String? = ""
    private var listType: String? = null
    private var merchantType = 1
    private var filterTypes: ArrayList<CashBackEarningTypeResponse> = arrayListOf(
        CashBackEarningTypeResponse(null, "全部", true),
        CashBackEarningTypeResponse("5", "待激活", false),
        CashBackEarningTypeResponse("4", "已激活", false),
        CashBackEarningTypeResponse("1", "首次未达标", false),
        CashBackEarningTypeResponse("2", "第2次未达标", false),
        CashBackEarningTypeResponse("3", "第3次未达标", false),
        CashBackEarningTypeResponse("0", "完全达标", false)
    )

    /**
     * Runs after the property initializer above, so this list is the one the filter dialog shows.
     * The index the dialog returns selects from it.
     */
    init {
        filterTypes = arrayListOf(
            CashBackEarningTypeResponse(null, "全部", true),
            CashBackEarningTypeResponse("1", "待激活", false),
            CashBackEarningTypeResponse("2", "第2次未达标", false),
            CashBackEarningTypeResponse("3", "第3次未达标", false)
        )
        // The optional fourth-stage entry goes in before the "0" entry, which keeps that entry
        // last. With the flag on there are 6 entries and "0" sits at index 5; with it off there
        // are 5 and "0" sits at index 4.
        if (FeatureFlags.isFourthStageEnabled()) {
            filterTypes.add(CashBackEarningTypeResponse("4", "第4次未达标", false))
        }
        filterTypes.add(CashBackEarningTypeResponse("0", "完全达标", false))
    }

    override fun getLayoutId(): Int {
        return R.layout.money_activity_merchants
    }

    override fun readIntentExtras() {
        val userInfo = UserCache.INSTANCE.userInfo
        val userInfoResult = userInfo?.result
        // With no cached user or result, orgId becomes an empty string rather than null.
        orgId = userInfoResult?.orgId?:""
        intent?.let {
            merchantType = it.getIntExtra("type", 1)
        }
    }

    override fun initViews() {
        findViewById<ImageView>(R.id.ivRight).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.fresh_layout).setOnRefreshLoadMoreListener(this)
        merchantAdapter.onItemClickListener = { merchant, _ ->
            merchant?.let {
                AnkoInternals.internalStartActivity(
                    this, CommonDetailsActivity::class.java, arrayOf(
                        "class" to "我的商户",
                        "merchantType" to merchantType,
                        "我的商户" to merchant
                    )
                )
            }
        }
        filterPopup.setListener(object : FilterCashBackDialog.OnItemSelectedListener {
            override fun onSelect(category: Int) {
                // A negative category leaves the list unchanged. responsePage is cleared so that
                // load-more stops until the reloaded page 0 brings new pagination info.
                if (category > -1) {
                    listType = filterTypes[category].listType
                    responsePage = null
                    loadMerchants(currentPage, true)
                }
            }
        })
    }

    /**
     * filterPopup is a lazy property, so this call builds the dialog if initViews never used it.
     */
    override fun onDestroy() {
        super.onDestroy()
        filterPopup.dismissPopup()
    }

    override fun setupAgentWeb() {
        // Only type 1 shows the filter icon; every other type hides it. A type outside 0..5 leaves
        // the title as the layout set it.
        if (merchantType == 1) {
            findViewById<ImageView>(R.id.ivRight).setImageResource(R.drawable.ic_filter)
        } else {
            findViewById<ImageView>(R.id.ivRight)?.hide()
        }
        when (merchantType) {
            0 -> findViewById<TextView>(R.id.tvCenter).text = "直营商户"
            1 -> findViewById<TextView>(R.id.tvCenter).text = "全部商户"
            2 -> findViewById<TextView>(R.id.tvCenter).text = "优质商户"
            3 -> findViewById<TextView>(R.id.tvCenter).text = "活跃商户"
            4 -> findViewById<TextView>(R.id.tvCenter).text = "沉默商户"
            5 -> findViewById<TextView>(R.id.tvCenter).text = "新商户"
        }
        // The presenter has to exist before loadMerchants, because loadMerchants does nothing
        // while presenter is null.
        presenter = MerchantListPresenter(this, this)
        setupRecyclerView()
        loadMerchants(currentPage, true)
    }

    override fun showMerchants(
        response: CommonResponse<ArrayList<MyMerchantResponse>>?,
        currentPage: Int
    ) {
        // A response for page 0 ends the pull-to-refresh; any other page ends the load-more.
        if (currentPage == this.currentPage) {
            findViewById<SmartRefreshLayout>(R.id.fresh_layout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.fresh_layout).finishLoadMore()
        }
        // A null response only stops the spinner and keeps the old responsePage. A null result
        // list counts as empty, so on page 0 it clears the adapter.
        response?.let {
            responsePage = it.page
            if (currentPage == this.currentPage) {
                bindMerchants(it.result as ArrayList<MyMerchantResponse>? ?: arrayListOf(), true)
            } else {
                bindMerchants(it.result as ArrayList<MyMerchantResponse>? ?: arrayListOf())
            }
        }
    }

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    /**
     * Passing false finishes the spinner in its failed state.
     */
    override fun showError(currentPage: Int) {
        if (currentPage == this.currentPage) {
            findViewById<SmartRefreshLayout>(R.id.fresh_layout).finishRefresh(false)
        } else {
            findViewById<SmartRefreshLayout>(R.id.fresh_layout).finishLoadMore(false)
        }
    }

    override fun onClick(v: View) {
        when (v) {
            findViewById<ImageView>(R.id.ivRight) -> {
                showFilterPopup()
            }
            findViewById<TextView>(R.id.tv_search) -> {
                // The trimmed search text becomes the keyword for this request and every later
                // one, until the user searches again.
                searchKeyword =
                    findViewById<ClearEditText>(R.id.etSearch).text!!.trim().toString()
                loadMerchants(currentPage, true)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh reloads page 0 with load left false, while the filter and search paths
        // pass true.
        loadMerchants(currentPage)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With no pagination info yet, for example right after a filter change, the spinner just
        // stops.
        if (responsePage == null) {
            findViewById<SmartRefreshLayout>(R.id.fresh_layout).finishLoadMore()
            return
        }
        responsePage?.let {
            val totalPages = it.totalPages
            // Pages count from 0. With totalPages 3 and pageNumber 1, 3 > 2, so page 2 is
            // requested. With pageNumber 2, 3 > 3 is false, so loading stops.
            if (totalPages!! > it.pageNumber!! + 1) {
                loadMerchants(it.pageNumber!! + 1, false)
            } else {
                findViewById<SmartRefreshLayout>(R.id.fresh_layout).finishLoadMore()
            }
        }
    }

    override fun showMessage(message: String?) {
        message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }

    private fun showFilterPopup() {
        filterPopup.setData(filterTypes)
        filterPopup.showPopup(findViewById<ImageView>(R.id.ivRight))
    }

    private fun bindMerchants(merchants: ArrayList<MyMerchantResponse>, isClear: Boolean = false) {
        merchants.forEach {
            // The first character of getSelling's result for the shop name is upper-cased and kept
            // only if it is A-Z. A result starting "z" gives "Z"; one starting with a digit, or a
            // null name, gives "#".
            val firstLetter = if (it.shopName != null) {
                val pinyin = CharacterParser.getInstance().getSelling(it.shopName)
                val sortString = pinyin.take(1).toUpperCase()
                if (sortString.matches("[A-Z]".toRegex()))
                    sortString
                else
                    "#"
            } else
                "#"
            it.shopNameFirstLetter = firstLetter
            // isDirect is true only when the list type is 0.
            it.isDirect = merchantType == 0
        }
        // A refresh empties the adapter first, so page 0 replaces the list rather than adding to
        // it.
        if (isClear) {
            merchantAdapter.clearAgents()
        }
        merchantAdapter.addMerchants(merchants)
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.rvMerchants).apply {
            layoutManager = LinearLayoutManager(this@MyMerchantsActivity)
            // The items sit in a SortedList ordered by SortedMerchantCallback. Each added page is
            // therefore placed by that callback's comparison, not added in arrival order.
            merchantAdapter.setAgents(SortedList(
                MyMerchantResponse::class.java,
                SortedMerchantCallback(merchantAdapter)
            ))
            adapter = merchantAdapter
        }
    }

    /**
     * Every request sends the current orgId, keyword, filter listType, merchant type and policy
     * id, with a page size of 25.
     */
    private fun loadMerchants(page: Int, load: Boolean = false) {
        presenter?.requestMerchants(
            MyMerchantRequest(
                orgId,
                searchKeyword,
                listType,
                merchantType.toString(),
                AppConfig.policyId
            ), page, 25, load
        )
    }

    companion object
}
