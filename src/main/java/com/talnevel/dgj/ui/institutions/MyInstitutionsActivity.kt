/*
 * Shows the signed-in user's institutions in a pull-to-refresh list, fetched 25 per page through
 * the presenter, with a keyword search and a status filter popup. Each query sends orgId and
 * userType from the user cache plus the current rateType and keyword. Results come back through
 * showInstitutions, which replaces the list for page pageNum and appends for any other page, after
 * tagging each item with an index letter. The presenter and the sorted list must exist before the
 * first fetch, so setupAgentWeb builds both before it loads.
 */
package com.talnevel.dgj.ui.institutions

import android.support.v7.util.SortedList
import android.support.v7.widget.AppCompatRadioButton
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.talnevel.dgj.adapter.MyInstitutionsAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.MyInstitutionRequest
import com.talnevel.dgj.entity.response.MyInstitutionResponse
import com.talnevel.dgj.ui.account.invitation.InvitationJoinActivity
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.home.merchant.list.CommonDetailsActivity
import com.talnevel.sxzfzs.R

import kotlinx.android.synthetic.main.activity_my_institutions.*

import app.activity.presenter.InstitutionActions
import app.activity.presenter.InstitutionPresenter
import app.activity.presenter.InstitutionView
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.session.UserCache
import app.ui.helpers.getDrawable2
import app.ui.helpers.inflateLayout
import app.ui.helpers.setDrawableEnd
import app.ui.helpers.takeColor

import logging.Logger
import app.ui.popup.FilterPopup
import org.jetbrains.anko.internals.AnkoInternals

import com.talnevel.dgj.widget.sortList.CharacterParser
import com.scwang.smartrefresh.layout.api.RefreshLayout

class MyInstitutionsActivity : UenBaseActivity(), InstitutionView, View.OnClickListener, OnRefreshLoadMoreListener,
        RadioGroup.OnCheckedChangeListener {
    /**
     * Lazy, so the same adapter instance gets the SortedList in initRecyclerView and is also used
     * as that list's callback.
     */
    private val adapter by lazy { MyInstitutionsAdapter(this) }
    /**
     * Never changed, so it is both the page index every new query starts from and the marker that
     * tells a refresh result from a load-more result.
     */
    private var pageNum = 0
    /**
     * Paging data from the last successful response; null until then, and onLoadMore only
     * continues once it is set.
     */
    private var page: ResponsePage? = null
    private var myInstitutionPresenter: InstitutionActions? = null

    /**
     * Built on first use in toggleFilterDialog, so it and the filter views below are null until
     * the status button is first tapped.
     */
    private var filterPopup: FilterPopup? = null
    private var filterView: View? = null
    private var rgFilter: RadioGroup? = null
    private var rbAll: AppCompatRadioButton? = null
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null

    /**
     * Empty strings are the defaults and are sent as-is when the cache has no user info.
     */
    private var orgId = ""
    private var userType = ""
    private var rateType = ""
    private var keyword = ""

    override fun getLayoutId(): Int = R.layout.activity_my_institutions

    /**
     * Values come from the user cache, not the intent; a missing user or field leaves an empty
     * string.
     */
    override fun readIntentExtras() {
        val userInfo = UserCache.INSTANCE.userInfo?.result
        orgId = userInfo?.orgId ?: ""
        userType = userInfo?.userType ?: ""
    }

    override fun initViews() {
        tvRight.setOnClickListener(this)
        tv_search.setOnClickListener(this)
        ivAdd.setOnClickListener(this)

        srl_list.setOnRefreshLoadMoreListener(this)

        adapter.onItemClickListener = { item, position ->
            Logger.info("MyInstitutionsActivity", "initListeners i = $position")
            item?.let {
                AnkoInternals.internalStartActivity(this, CommonDetailsActivity::class.java,
                        "class" to "机构",
                        "机构" to item)
            }
        }
    }

    override fun setupAgentWeb() {
        tvCenter.text = "我的机构"
        tvRight.text = "状态"
        tvRight.setDrawableEnd(getDrawable2(R.drawable.triangle_down))
        tvRight.compoundDrawablePadding = 10
        tvRight.setTextColor(takeColor(R.color.colorAccent))


        // The presenter must exist before refreshPage, whose safe call would otherwise skip the
        // fetch silently.
        myInstitutionPresenter = InstitutionPresenter(this, this)

        initRecyclerView()

        refreshPage(pageNum)

    }

    //机构排序
    fun addInstitutions(list: ArrayList<MyInstitutionResponse>, refresh: Boolean = false) {
        // Items with a null orgName, or whose converted name does not start with A–Z, get "#"; for
        // example a converted name starting with "z" yields "Z", one starting with a digit yields
        // "#".
        list.forEach {
            val pingYin = it.orgName?.run {
                val pingYinUpperCase = CharacterParser.getInstance().getSelling(this)
                val str = pingYinUpperCase.take(1).toUpperCase()
                if (str.matches(Regex("[A-Z]"))) {
                    str
                } else {
                    "#"
                }
            } ?: "#"
            it.orgNameFirstLetter = pingYin
        }
        // On a refresh the old rows are cleared before adding, so a new query replaces the list
        // instead of mixing with earlier results.
        if (refresh) {
            adapter.clearAgents()
        }
        adapter.addInstitutions(list)
    }

    fun initRecyclerView() {
        rvInstitutions.layoutManager = LinearLayoutManager(this)
        val c = MyInstitutionResponse::class.java
        val comparator = SortedInstitutionCallback(adapter)
        // Rows are kept in the order that SortedInstitutionCallback defines, not in arrival order.
        // The list must be set on the adapter before any data arrives.
        val sortedList = SortedList(c, comparator)
        adapter.setAgents(sortedList)
        rvInstitutions.adapter = adapter
    }


    override fun onClick(v: View?) {
        when (v) {
            tvRight -> toggleFilterDialog()
            tv_search -> {
                // A search always restarts from the first page, so showInstitutions replaces the
                // current rows.
                keyword = etSearch.text.trim().toString()
                refreshPage(pageNum)
            }
            ivAdd -> AnkoInternals.internalStartActivity(this, InvitationJoinActivity::class.java)
            // Cancel both closes the popup and drops the chosen status, then reloads with no
            // status filter.
            tvCancel -> {
                filterPopup?.run { if (isShowing) dismiss() }
                resetFilter()
                refreshPage(pageNum)
            }
            // Confirm keeps the rateType already set by onCheckedChanged and reloads with it.
            tvConfirm -> {
                filterPopup?.run { if (isShowing) dismiss() }
                refreshPage(pageNum)
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        filterPopup?.let {
            if (it.isShowing) {
                filterPopup?.dismiss()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the popup is open, Back only closes it, resets the filter and reloads.
            // Returning true keeps the activity from finishing.
            filterPopup?.let {
                if (it.isShowing) {
                    filterPopup?.run {
                        dismiss()
                    }
                    resetFilter()
                    refreshPage(pageNum)
                    return true
                }
            }
        }
        // With no popup showing, Back behaves as usual.
        return super.onKeyDown(keyCode, event)
    }


    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any other checked id leaves rateType unchanged. The value only takes effect on the next
        // refreshPage call.
        when (checkedId) {
            R.id.rbAll -> rateType = ""
            R.id.rbRateConfiguration -> rateType = "0"
        }
    }

    private fun refreshPage(page: Int, showLoading: Boolean = true) {
        myInstitutionPresenter?.fetchInstitutions(
                MyInstitutionRequest(orgId, userType, rateType, keyword),
                page, 25, showLoading)
    }

    /**
     * rateType is also set directly because checking a button that is already checked reports no
     * change to the group listener. Before the popup exists, rbAll is null and only rateType is
     * reset.
     */
    fun resetFilter() {
        rbAll?.run {
            isChecked = true
        }
        rateType = ""
    }

    fun bindFilterView(view: View?) {
        // Listeners are attached here, before the popup is first shown, so the radio group and
        // buttons report to this activity.
        rgFilter = view?.run { findViewById<View>(R.id.rg) as RadioGroup }
        rbAll = view?.run { findViewById<View>(R.id.rbAll) as AppCompatRadioButton }
        tvConfirm = view?.run { findViewById<View>(R.id.tvConfirm) as TextView }
        tvCancel = view?.run { findViewById<View>(R.id.tvCancel) as TextView }
        rgFilter?.setOnCheckedChangeListener(this)
        tvConfirm?.setOnClickListener(this)
        tvCancel?.setOnClickListener(this)
    }

    /**
     * Closing through the status button counts as a cancel: it resets the filter and reloads, just
     * like Cancel.
     */
    private fun toggleFilterDialog() {
        if (filterPopup == null) {
            filterView = inflateLayout(R.layout.widget_dialog_filter_my_institutions)
            bindFilterView(filterView)
            filterPopup = FilterPopup(this, filterView!!)
        }
        filterPopup?.run {
            if (isShowing) {
                dismiss()
                resetFilter()
                refreshPage(pageNum)
            } else {
                show(rlTopBar)
            }
        }
    }

    override fun showInstitutions(response: CommonResponse<out ArrayList<MyInstitutionResponse>>?, pageIndex: Int) {
        // pageIndex equal to pageNum means a first-page request, which ends the refresh animation
        // and replaces the rows; any other index ends load-more and appends.
        if (pageIndex == pageNum) {
            srl_list.finishRefresh()
        } else {
            srl_list.finishLoadMore()
        }
        // A null response still stops the animation above but leaves page and the rows unchanged.
        response?.run {
            this@MyInstitutionsActivity.page = response.page
            if (pageIndex == pageNum) {
                addInstitutions(response.result as ArrayList<MyInstitutionResponse>? ?: arrayListOf(), true)
            } else {
                addInstitutions(response.result as ArrayList<MyInstitutionResponse>? ?: arrayListOf())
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
     * No loading dialog here, because the pull header already shows progress.
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        refreshPage(pageNum, false)
    }

    override fun showMessage(message: String?) {
        message?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Passing false marks the refresh or load-more as failed instead of successful.
     */
    override fun showInstitutionsError(pageIndex: Int) {
        if (pageIndex == pageNum) {
            srl_list.finishRefresh(false)
        } else {
            srl_list.finishLoadMore(false)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        if (page == null) {
            srl_list.finishLoadMore()
            return
        }
        // load the next page while more pages remain
        page?.run {
            // pageNumber is zero-based here: with totalPages 3 and pageNumber 1, 3 > 2 so page 2
            // is requested; at pageNumber 2, 3 > 3 fails and load-more simply finishes.
            if (totalPages!! > pageNumber!! + 1) {
                refreshPage(pageNumber!! + 1, false)
                return
            }
        }
        srl_list.finishLoadMore()
    }

    companion object {

    }
}
