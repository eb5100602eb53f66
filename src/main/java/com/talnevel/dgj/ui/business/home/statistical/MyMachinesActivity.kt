/*
 * Shows a paged, filterable list of the user's terminals and opens a detail screen when one is
 * tapped. Setup builds the list and starts page 0; it also asks the presenter for the activity and
 * type lists that feed two dropdown filters. Filter choices are stored in fields and read when the
 * query is built. The presenter calls back into showMyTerminals, which replaces the list for the
 * first page or appends for later pages. The binding-status popup, the activity dialog and the
 * type dialog all end by clearing page and fetching from pageIndex.
 */
package com.talnevel.dgj.ui.business.home.statistical

import app.session.UserCache.INSTANCE as UserCache
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.adapter.MyMachinesAdapter
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.MyTerminalsRequest
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest
import com.talnevel.dgj.entity.response.MyTerminalsResponse
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse
import com.talnevel.dgj.entity.response.TerminalType
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import app.ui.popup.FilterPopup
import config.AppConfig
import org.jetbrains.anko.dimen
import org.jetbrains.anko.startActivity
import presenter.terminal.TerminalPresenter
import presenter.terminal.TerminalPresenterImpl
import presenter.terminal.TerminalView
import app.terminal.FilterTerminalActivityDialog
import app.terminal.FilterTerminalTypeDialog
import app.core.RequestMetaFactory.INSTANCE as StatusBarUtil
import app.ui.helpers.inflateLayout

class MyMachinesActivity : UenBaseActivity(),
    View.OnClickListener,
    BaseQuickAdapter.OnItemClickListener,
    RadioGroup.OnCheckedChangeListener,
    TerminalView {

    companion object

    /**
     * Created in initRecyclerView and stays null before that, so every use goes through a safe
     * call.
     */
    private var adapter: MyMachinesAdapter? = null

    /**
     * The one list the adapter reads; it is changed in place and then announced with
     * notifyDataSetChanged, never swapped for a new list.
     */
    private val terminals = arrayListOf<MyTerminalsResponse>()
    /**
     * Only ever 0 in this code, so it stands for the first page; showMyTerminals and showErrorCode
     * compare against it to tell a refresh from a load-more.
     */
    private var pageIndex = 0
    /**
     * Paging data from the last response; while it is null, load-more ends at once without a
     * request.
     */
    private var page: ResponsePage? = null

    /**
     * Filter values passed into every MyTerminalsRequest; null means that filter is not set.
     */
    private var bindingStatus: String? = null
    private var activityNo: String? = null
    private var deviceTypeId: String? = null

    /**
     * The vertical offset adds the top bar, the status bar and one more 48dp row, so the dialog
     * opens below the filter row rather than below the title bar.
     */
    private val terminalActivityFilter by lazy {
        FilterTerminalActivityDialog(this, dimen(R.dimen.height_top_bar) + StatusBarUtil.getStatusBarHeight(this) + dimen(R.dimen.dp_48))
    }

    private val terminalTypeFilter by lazy {
        FilterTerminalTypeDialog(this, dimen(R.dimen.height_top_bar) + StatusBarUtil.getStatusBarHeight(this) + dimen(R.dimen.dp_48))
    }

    private val presenter: TerminalPresenter by lazy {
        TerminalPresenterImpl(this, this)
    }

    /**
     * Index 0 holds a preset entry for the full list, so a size above 1 means server results have
     * been appended after it.
     */
    private var activities = arrayListOf<TerminalActivitiesResponse>(TerminalActivitiesResponse("", "全部机具活动", null, true))
    private var deviceTypes = arrayListOf<TerminalType>(TerminalType(null, "全部类型", true))

    private var filterPopup: FilterPopup? = null
    private var filterView: View? = null
    private var bindingGroup: RadioGroup? = null
    private var confirmButton: TextView? = null
    private var cancelButton: TextView? = null

    /**
     * Nothing is requested when the cached user info has no orgId. Pages hold 25 items, and
     * showLoading only decides whether the presenter shows its loading view.
     */
    private fun fetchTerminals(showLoading: Boolean, page: Int) {
        UserCache.getUserInfo()?.result?.orgId?.let {
            val params =
                MyTerminalsRequest(it, deviceTypeId, bindingStatus, activityNo, AppConfig.policyId)
            presenter.queryMyTerminals(params, page, 25, showLoading)
        }
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rvList)?.apply { layoutManager = LinearLayoutManager(this@MyMachinesActivity) }
        adapter = MyMachinesAdapter(terminals)
        // The empty view goes into the RecyclerView's parent, so it shows whenever terminals is
        // empty.
        adapter?.setEmptyView(R.layout.common_view_empty, findViewById<RecyclerView>(R.id.rvList)?.parent as ViewGroup?)
        findViewById<RecyclerView>(R.id.rvList)?.adapter = adapter
    }

    private fun bindFilterViews(parent: View?) {
        // The same parent view supplies all three controls; a null parent leaves all three fields
        // null and attaches no listeners.
        bindingGroup = parent?.let { it.findViewById<View>(R.id.rg) as RadioGroup }
        confirmButton = parent?.let { it.findViewById<View>(R.id.tvConfirm) as TextView }
        cancelButton = parent?.let { it.findViewById<View>(R.id.tvCancel) as TextView }
        bindingGroup?.setOnCheckedChangeListener(this)
        confirmButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
    }

    /**
     * The popup and its views are built on first use and then reused, so checked filter state
     * lasts across openings.
     */
    private fun toggleFilterPopup() {
        if (filterPopup == null) {
            filterView = inflateLayout(R.layout.widget_dialog_filter_my_machines)
            bindFilterViews(filterView)
            filterPopup = FilterPopup(this, filterView!!, dimen(R.dimen.height_top_bar) + StatusBarUtil.getStatusBarHeight(this))
        }
        if (filterPopup?.isShowing == true) {
            filterPopup?.dismiss()
        } else {
            filterPopup?.showBelow(findViewById<RelativeLayout>(R.id.rlTopBar))
        }
    }

    override fun getLayoutId() = R.layout.activity_my_machines

    override fun readIntentExtras() {

    }

    override fun initViews() {
        findViewById<ImageView>(R.id.ivFilter).setOnClickListener(this)
        findViewById<TextView>(R.id.tvAllActivity).setOnClickListener(this)
        findViewById<TextView>(R.id.tvAllType).setOnClickListener(this)
        adapter?.onItemClickListener = this
        // A pull-to-refresh resets to page 0, so showMyTerminals replaces the list instead of
        // appending.
        findViewById<SmartRefreshLayout>(R.id.srlList).setOnRefreshListener {
            pageIndex = 0
            fetchTerminals(false, pageIndex)
        }
        findViewById<SmartRefreshLayout>(R.id.srlList).setOnLoadMoreListener {
            when {
                page == null -> findViewById<SmartRefreshLayout>(R.id.srlList).finishLoadMore()
                // Next page only when one exists: with totalPages 3 and pageNumber 1, 3 > 2 so
                // page 2 is fetched; with pageNumber 2, 3 > 3 fails and loading ends.
                page != null && (page?.totalPages!! > (page?.pageNumber!! + 1)) ->
                    fetchTerminals(showLoading = false, page = page?.pageNumber!! + 1)
                else -> findViewById<SmartRefreshLayout>(R.id.srlList).finishLoadMore()
            }
        }
        terminalActivityFilter.setOnFilterConfirmListener(object : FilterTerminalActivityDialog.OnFilterConfirmListener {
            override fun onConfirm(index: Int) {
                findViewById<TextView>(R.id.tvAllActivity).isActivated = false
                // An index of -1 keeps the previous activity but still reloads. Index 0 picks the
                // preset entry, so activityNo takes that entry's value.
                if (index > -1) {
                    activityNo = activities[index].activityNo
                    findViewById<TextView>(R.id.tvAllActivity).text = activities[index].activityName
                }
                // Clearing page blocks load-more until the filtered first page arrives with new
                // paging data.
                page = null
                fetchTerminals(showLoading = false, page = pageIndex)
            }
        })

        terminalTypeFilter.setListener(object : FilterTerminalTypeDialog.OnItemSelectedListener {
            override fun onSelect(position: Int) {
                findViewById<TextView>(R.id.tvAllType).isActivated = false
                if (position > -1) {
                    // Position 0 is the preset entry whose id is null, so picking it sets
                    // deviceTypeId back to null.
                    deviceTypeId = deviceTypes[position].deviceTypeId
                    findViewById<TextView>(R.id.tvAllType).text = deviceTypes[position].deviceTypeName
                }
                page = null
                fetchTerminals(showLoading = false, page = pageIndex)
            }
        })
    }

    override fun setupAgentWeb() {
        findViewById<TextView>(R.id.tvCenter).text = AppConfig.policyName + "-我的机具"
        findViewById<ImageView>(R.id.ivFilter).setImageResource(R.drawable.ic_filter)

        initRecyclerView()
        // Page 0 matches pageIndex, so this first result fills the list instead of appending to
        // it.
        fetchTerminals(showLoading = false, page = 0)

        UserCache.getUserInfo()?.result?.orgId?.let {
            presenter.queryActivities(TerminalActivitiesRequest(it))                             // 查询机具活动
            presenter.queryTerminalTypes(CommonOrgIdReq(it))                                     // 查询机具类型
        }
    }

    /**
     * Each name is swapped for its abbreviation when one exists. The results are appended after
     * the preset entry, so a second call would add them again.
     */
    override fun showActivities(data: ArrayList<TerminalActivitiesResponse>) {
        data.forEach {
            it?.activityName = it?.activityAbbreviation ?: it?.activityName
        }
        activities.addAll(data)
    }

    override fun showTerminalTypes(data: ArrayList<TerminalType>) {    // 获取类型回调
        deviceTypes.addAll(data)
    }

    /**
     * A page equal to pageIndex ends the refresh animation and replaces the list; any other page
     * ends load-more and appends. The paging data is saved first either way, for the next
     * load-more check.
     */
    override fun showMyTerminals(data: CommonResponse<out List<MyTerminalsResponse>>, page: Int) {
        if (page == pageIndex) {
            findViewById<SmartRefreshLayout>(R.id.srlList).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.srlList).finishLoadMore()
        }
        this.page = data.page
        if (page == pageIndex) {
            terminals.clear()
            (data.result as ArrayList<MyTerminalsResponse>?)?.let { terminals.addAll(it) }
        } else {
            (data.result as ArrayList<MyTerminalsResponse>?)?.let { terminals.addAll(it) }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun showErrorCode(errCode: Int) {
        // An error code equal to pageIndex, which is 0, marks the refresh as failed; any other
        // code marks load-more as failed.
        if (errCode == pageIndex) {
            findViewById<SmartRefreshLayout>(R.id.srlList).finishRefresh(false)
        } else {
            findViewById<SmartRefreshLayout>(R.id.srlList).finishLoadMore(false)
        }
    }

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showMessage(msg: String?) {
        msg?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The popup is tied to this window, so a visible one is dismissed when the activity is
        // destroyed.
        if (filterPopup != null && filterPopup?.isShowing == true) {
            filterPopup?.dismiss()
        }
    }

    /** click listener */

    override fun onClick(view: View?) {
        when {
            view == findViewById<ImageView>(R.id.ivFilter) -> toggleFilterPopup()
            view == findViewById<TextView>(R.id.tvAllActivity) -> showActivityFilter()
            view == findViewById<TextView>(R.id.tvAllType) -> showDeviceTypeFilter()
            // Cancel only closes the popup; a radio choice already made stays in bindingStatus and
            // is used by the next query.
            view == cancelButton ->
                if (filterPopup?.isShowing == true) {
                    filterPopup?.dismiss()
                }
            // Confirm applies whatever the radio group last stored and reloads from the first
            // page.
            view == confirmButton -> {
                if (filterPopup?.isShowing == true) {
                    filterPopup?.dismiss()
                }
                page = null
                fetchTerminals(showLoading = false, page = pageIndex)
            }

        }
    }

    /**
     * Only stores the status; no query runs until confirm is pressed. IDs not listed here leave
     * the value as it is.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbAll -> bindingStatus = null
            R.id.rbBinding -> bindingStatus = "1"
            R.id.rbNotBinding -> bindingStatus = "0"
        }
    }

    /**
     * position indexes terminals directly, which matches the adapter because both use the same
     * list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        startActivity<MachinesDetailsActivity>(
            "terminal_no" to terminals[position].devNo,
            "type" to 1
        )
    }

    fun showActivityFilter() {
        // While only the preset entry exists, server data has not arrived, so a toast shows
        // instead of the dialog.
        if (activities.size > 1) {
            findViewById<TextView>(R.id.tvAllActivity).isActivated = true
            terminalActivityFilter.setData(activities)
            terminalActivityFilter.showAt(findViewById<TextView>(R.id.tvAllActivity))
        } else {
            Toast.makeText(this, "未获取到机具活动信息", Toast.LENGTH_SHORT).show()
        }
    }

    fun showDeviceTypeFilter() {
        // Same rule as the activity filter: the preset type entry alone means no server data, so
        // only a toast shows.
        if (deviceTypes.size > 1) {
            findViewById<TextView>(R.id.tvAllType).isActivated = true
            terminalTypeFilter.setData(deviceTypes)
            terminalTypeFilter.showPopup(findViewById<TextView>(R.id.tvAllType))
        } else {
            Toast.makeText(this, "未获取到机具类型信息", Toast.LENGTH_SHORT).show()
        }

    }
}
