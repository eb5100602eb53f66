/*
 * Shows a paged, filterable list of an organisation's terminals and lets the user tick several of
 * them, then hands the ticked list on. The activity, type and policy popups, the number-range
 * fields and the search button all reset paging and call queryTerminals. Results come back through
 * the TerminalView callbacks, which fill the list and page state. Selection lives in three pieces
 * of state kept in step: checkedTerminals, checkedDevNos and checkedCount. The confirm button
 * either opens the rate screen or returns the list as the activity result.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.ui.helpers.ViewExtKt.hide
import app.ui.helpers.ViewExtKt.show
import app.terminal.TerminalView
import app.terminal.TerminalPresenter
import app.terminal.TerminalActivityPresenter
import app.terminal.FilterTerminalActivityDialog as TerminalActivityFilter
import app.terminal.FilterTerminalTypeDialog as TerminalTypeFilter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talnevel.dgj.adapter.TerminalSelectAdapter
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest
import com.talnevel.dgj.entity.request.TerminalsInOrgRequest
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse
import com.talnevel.dgj.entity.response.TerminalType
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.home.statistical.MachinesDetailsActivity
import com.talnevel.dgj.ui.business.money.terminal.rate.ModifyTerminalRateActivity
import config.PolicyCache
import app.core.RequestMetaFactory
import com.talnevel.sxzfzs.R
import kotlinx.android.synthetic.main.activity_terminal_select.*
import org.jetbrains.anko.dimen
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class TerminalSelectActivity : UenBaseActivity(),TerminalView,
        View.OnClickListener,BaseQuickAdapter.OnItemChildClickListener{

    /**
     * Built lazily with this activity as both context and view, so its callbacks land in the show*
     * overrides below.
     */
    private val presenter: TerminalPresenter by lazy {
        TerminalActivityPresenter(this, this)
    }
    private var adapter: TerminalSelectAdapter?=null
    private var currentPage = 0
    /**
     * Rows backing the adapter; refreshed on page 0 and appended to on later pages.
     */
    private val terminals = arrayListOf<TerminalsInOrgResponse>()

    /**
     * Selected terminals in the order they were ticked; this exact list is passed on when the user
     * confirms.
     */
    private val checkedTerminals = arrayListOf<TerminalsInOrgResponse>()

    /**
     * Device numbers of the selected terminals; used to reject duplicates and to re-tick rows when
     * a page is reloaded.
     */
    private val checkedDevNos= hashSetOf<String>()
    /**
     * Kept equal to the size of checkedDevNos; drives the counter text and whether confirm is
     * enabled.
     */
    private var checkedCount = 0

    /**
     * Seeded with one preselected "all" entry, so a size of 1 means the server returned no
     * activities.
     */
    private val activities = arrayListOf(TerminalActivitiesResponse("", "全部机具活动", null, true))
    /**
     * Seeded like activities; index 0 is the "all" entry, which the type listener treats
     * specially.
     */
    private val types = arrayListOf(TerminalType(null, "全部类型", true))
    /**
     * Filled from the cached policies in setupAgentWeb; each entry holds the policy id in its
     * deviceTypeId slot.
     */
    private val modelTypes = arrayListOf<TerminalType>()
    private val terminalActivityFilter by lazy {
        TerminalActivityFilter(this, showHeight())
    }
    private val terminalTypeFilter by lazy {
        TerminalTypeFilter(this, showHeight())
    }
    private val terminalModelsTypeFilter by lazy {
        TerminalTypeFilter(this, showHeight())
    }
    /**
     * Popup offset is the sum of the top bar, status bar and a 48dp row; for example 48 + 24 + 48
     * px gives 120.
     */
    private fun showHeight(): Int {
        val navHeight = dimen(R.dimen.height_top_bar)
        val statusHeight = RequestMetaFactory.INSTANCE.getStatusBarHeight(this)
        val otherHeight = dimen(R.dimen.dp_48)
        return navHeight + statusHeight + otherHeight
    }
    private var orgId: String?=null

    private var activityNo: String?=null
    private var deviceTypeId: String?=null
    private var policyId: String?=null
    private var deviceType: String?=null
    private var allChecked = false
    private var startNo :String?= null
    private var endNo:String?=null
    private var bindStatus:String?=null
    private var pageTitle:String?=null
    /**
     * Last page info from the server; null means the next query starts fresh and re-reads the
     * range fields.
     */
    private var responsePage: ResponsePage?=null

    private var jumpType: String? ="" //1设置费率

    /**
     * Checkbox changes from the adapter are routed to onTerminalChecked, which keeps the selection
     * state in step.
     */
    private fun initRecycler() {
        tRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = TerminalSelectAdapter(terminals)
        adapter?.setEmptyView(R.layout.common_view_empty,tRecyclerView?.parent as ViewGroup?)
        adapter?.setCheckListener(object : TerminalSelectAdapter.SelectCheckListener{
            override fun onCheckChanged(position: Int, isChecked: Boolean) {
                onTerminalChecked(position, isChecked)
            }
        })
        tRecyclerView.adapter = adapter
    }

    //包括搜索
    private fun queryTerminals(page: Int) {
        var isQueryUnbind :String?=null
        // Spaces are stripped, so "1234 5" becomes "12345"; a field that ends up blank is treated
        // as unset.
        if (responsePage==null){
            startNo = etFilterStart.text.toString().trim().replace(" ","")
            endNo = etFilterEnd.text.toString().trim().replace(" ","")
            if (startNo?.isEmpty()==true)
                startNo = null
            if (endNo?.isEmpty()==true)
                endNo = null
            // Exactly one bound filled, for example a start with no end, shows a toast and sends
            // no request.
            if ((startNo==null)xor(endNo==null)){
                Toast.makeText(this,"请填写正确的检索区间",Toast.LENGTH_SHORT).show()
                return
            }
        }
        // A full range disables pull-to-refresh and adds the unbind query flag.
        if (startNo!=null&&endNo!=null) {
            refreshLayout.setEnableRefresh(false)
            isQueryUnbind = "Y"
        }else {
            refreshLayout.setEnableRefresh(true)
        }
        // With no orgId the method returns without a request; pages are asked for 25 rows at a
        // time.
        val orgIdReq =
        TerminalsInOrgRequest(orgId ?: return,deviceTypeId,activityNo,policyId,startNo,endNo,bindStatus,isQueryUnbind)
        presenter.getTerminalInOrg(orgIdReq,page,25,false)
    }

    /**
     * Clears rows and the whole selection, and sets responsePage to null so the next query
     * re-reads the range inputs.
     */
    private fun resetPaging(){
        responsePage=null
        terminals.clear()
        checkedCount=0
        checkedDevNos.clear()
        checkedTerminals.clear()
    }

    private fun showActivityFilter(){
        // Size 1 means only the seeded "all" entry is present.
        if (activities.size<=1){
            Toast.makeText(this,"未获取到机具活动信息",Toast.LENGTH_SHORT).show()
            return
        }
        tvAllActivity.isActivated = true
        terminalActivityFilter.setData(activities)
        terminalActivityFilter.showAt(tvAllActivity)
    }

    private fun showTypeFilter(){
        if (types.size<=1){
            Toast.makeText(this,"未获取到机具类型信息",Toast.LENGTH_SHORT).show()
            return
        }
        tvAllType.isActivated = true
        terminalTypeFilter.setData(types)
        terminalTypeFilter.showPopup(tvAllType)
    }

    private fun showModelFilter(){
        // A non-null empty cache blocks the popup with a toast.
        PolicyCache.getPolicies()?.let {
            if (it.size==0){
                Toast.makeText(this,"未获取到机具政策信息",Toast.LENGTH_SHORT).show()
                return
            }
        }
        tvAllActivityModels.isActivated = true
        terminalModelsTypeFilter.setData(modelTypes)
        terminalModelsTypeFilter.showPopup(tvAllActivityModels)
    }

    /**
     * position indexes terminals; the set guards against adding the same device twice.
     */
    private fun onTerminalChecked(position: Int, isChecked:Boolean){
        if (isChecked){
            if (checkedDevNos.contains(terminals[position].devNo))
                return
            checkedTerminals.add(terminals[position])
            checkedDevNos.add(terminals[position].devNo)
            checkedCount++
        }else{
            if (checkedDevNos.contains(terminals[position].devNo)){
                // Removes the last entry with this device number from the ordered list, then drops
                // it from the set and count.
                val index=checkedTerminals.withIndex().lastOrNull { it.value.devNo==terminals[position].devNo }?.index?:-1
                if (index>=0)
                    checkedTerminals.removeAt(index)
                checkedDevNos.remove(terminals[position].devNo)
                checkedCount--
            }
        }
        // Counter and confirm button are refreshed after every change, and confirm stays enabled
        // only while something is selected.
        tvTerminalCheckedNumByFree.text = checkedCount.toString()
        btnConfirm.isEnabled = checkedCount>0
    }

    override fun showLoading() {
        showLoading(null)
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showMessage(message: String?) {
        // A null message shows nothing.
        message?:return
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
    }

    override fun getLayoutId() = R.layout.activity_terminal_select

    /**
     * When only_show_unbind is true, the bind status filter is fixed at "0" for every query.
     */
    override fun readIntentExtras() {
        intent?.let {
            orgId = it.getStringExtra("org_id")
            if (it.getBooleanExtra("only_show_unbind",false)){
                bindStatus = "0"
            }

            pageTitle = it.getStringExtra("title")
            jumpType = it.getStringExtra("jump_type")

        }
    }

    override fun initViews() {
        tvAllActivity.setOnClickListener(this)
        tvAllType.setOnClickListener(this)
        tvCheckAll.setOnClickListener(this)
        iv_scan_add.setOnClickListener(this)
        tv_search.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
        tvAllActivityModels.setOnClickListener(this)
        adapter?.onItemChildClickListener = this

        // currentPage stays 0, so a refresh always reloads the first page and replaces the list.
        refreshLayout.setOnRefreshListener {
            currentPage=0
            queryTerminals(currentPage)
        }
        // Without page info, for example after a failed first load, the spinner simply stops.
        refreshLayout.setOnLoadMoreListener {
            if (responsePage==null){
                refreshLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            // pageNumber is zero-based here: with pageNumber 0 and totalPages 3 page 1 is fetched;
            // with pageNumber 2 nothing more is requested.
            responsePage?.let { page ->
                if(page.totalPages!!>page.pageNumber!!+1){
                    queryTerminals(page.pageNumber!!+1)
                    return@setOnLoadMoreListener
                }
            }
            refreshLayout.finishLoadMore()
        }
        // Any index from 0 up, the "all" entry included, sets activityNo; a negative index keeps
        // the old filter but still reloads.
        terminalActivityFilter.setOnFilterConfirmListener(object : TerminalActivityFilter.OnFilterConfirmListener{
            override fun onConfirm(selectedIndex: Int) {
                tvAllActivity.isActivated = false
                if (selectedIndex>-1){
                    activityNo = activities[selectedIndex].activityNo
                    tvAllActivity.text = activities[selectedIndex].activityName
                }
                resetPaging()
                queryTerminals(currentPage)
            }
        })
        terminalTypeFilter.setListener(object : TerminalTypeFilter.OnItemSelectedListener{
            override fun onSelect(selectedIndex: Int) {
                tvAllType.isActivated = false
                // Choosing a specific type shows the number-range row.
                if (selectedIndex>0){
                    show(llTerminalNoFilter)
                    deviceTypeId = types[selectedIndex].deviceTypeId
                    tvAllType.text = types[selectedIndex].deviceTypeName
                }else if (selectedIndex>-1){
                    deviceTypeId = types[selectedIndex].deviceTypeId
                    tvAllType.text = types[selectedIndex].deviceTypeName
                    hide(llTerminalNoFilter)
                    etFilterStart.setText("")
                    etFilterEnd.setText("")
                    startNo=null
                    endNo=null
                }
                resetPaging()
                queryTerminals(currentPage)
            }
        })
        terminalModelsTypeFilter.setListener(object :TerminalTypeFilter.OnItemSelectedListener{
            override fun onSelect(selectedIndex: Int) {
                tvAllActivityModels.isActivated = false
                if (selectedIndex>-1){
                    // The policy id comes out of the deviceTypeId slot, matching how modelTypes is
                    // built.
                    policyId = modelTypes[selectedIndex].deviceTypeId
                    deviceType = modelTypes[selectedIndex].deviceType
                    tvAllActivityModels.text = modelTypes[selectedIndex].deviceTypeName
                }
                resetPaging()
                queryTerminals(currentPage)
            }
        })

    }

    override fun setupAgentWeb() {

        // Falls back to a default title when the caller passes none.
        tvCenter.text = pageTitle?: "选择机具"
        iv_scan_add.setImageResource(R.drawable.ic_terminal_filter_search)
        initRecycler()
        show(tvAllActivityModels)
        // The first cached policy is preselected as the policy filter and marked selected in
        // modelTypes.
        PolicyCache.getPolicies()?.let {
            if (it.isNotEmpty()){
                policyId= PolicyCache.getPolicies()?.get(0)?.policyId
                deviceType = PolicyCache.getPolicies()?.get(0)?.deviceType
                tvAllActivityModels.text = PolicyCache.getPolicies()?.get(0)?.policyName
                // Each policy is turned into one TerminalType entry; the filter result is not
                // kept, only the add side effect matters.
                it.withIndex().filter { i->
                    modelTypes.add(
                        TerminalType(i.value.policyId,i.value.policyName,i.index==0,i.value.deviceType)
                    )
                }
            }
        }


        // An empty org id ends the screen before any request is made.
        if (orgId.isNullOrEmpty()){
            Toast.makeText(application,"机构信息为空",Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Loads the first page, then the activity and type lists that feed the popups.
        queryTerminals(0)
        presenter.getTerminalActivities(TerminalActivitiesRequest(orgId ?: return))
        presenter.getTerminalTypes(CommonOrgIdReq(orgId ?: return))
    }

    /**
     * Where a short name exists it replaces the full name shown in the activity popup.
     */
    override fun showTerminalActivities(data: ArrayList<TerminalActivitiesResponse>) {
        data.forEach {
            it?.activityName = it.activityAbbreviation?:it.activityName
        }
        activities.addAll(data)
    }

    override fun showTerminalsInOrg(data: CommonResponse<List<TerminalsInOrgResponse>>?,pageNo:Int) {
        // pageNo equal to currentPage (always 0) means a refresh; any other value is a load-more.
        if (pageNo==currentPage){
            refreshLayout.finishRefresh()
        }else{
            refreshLayout.finishLoadMore()
        }
        data?.run {
            responsePage= page
            // Rows already in the selection are re-ticked, so reloading a page keeps what the user
            // picked.
            result?.forEach {
                if (checkedDevNos.contains(it.devNo)){
                    it.checked = true
                }
            }
            // A first page replaces the list and resets the select-all toggle.
            if (pageNo==currentPage){
                terminals.clear()
                (data.result as ArrayList<TerminalsInOrgResponse>?)?.let { terminals.addAll(it) }
                allChecked = false
                tvCheckAll.text = "全选"
            }else{
                // While select-all is on, each row from the next page is ticked and added to the
                // selection if not already present.
                if (allChecked) //加载更多情况下自动把前面选中的选中
                    data.result?.forEach {
                        it.checked = true
                        if (!checkedDevNos.contains(it.devNo)){
                            checkedTerminals.add(it)
                            checkedDevNos.add(it.devNo)
                            checkedCount++
                        }
                    }
                (data.result as ArrayList<TerminalsInOrgResponse>?)?.let { terminals.addAll(it) }
                if (allChecked){
                    tvTerminalCheckedNumByFree.text = checkedCount.toString()
                    btnConfirm.isEnabled = checkedCount>0
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun showTerminalTypes(data: ArrayList<TerminalType>) {
        types.addAll(data)

    }

    /**
     * Stops the matching spinner with a failure flag, using the same page test as
     * showTerminalsInOrg.
     */
    override fun showErrorPage(pageNo:Int) {
        if (pageNo==currentPage){
            refreshLayout.finishRefresh(false)
        }else{
            refreshLayout.finishLoadMore(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200 is the request code used when the search screen is opened from iv_scan_add.
        if (requestCode==200&&resultCode== Activity.RESULT_OK){
            data?.getParcelableExtra<TerminalsInOrgResponse?>("search_terminal")?.run {
                if (checkedDevNos.contains(devNo))
                    return
                checkedTerminals.add(this)
                checkedDevNos.add(devNo)
                checkedCount++
                tvTerminalCheckedNumByFree.text = checkedCount.toString()
                btnConfirm.isEnabled = checkedCount>0
                terminals.withIndex()
                        .find {
                            it.value.devNo==devNo
                        }?.let {
                            // Copies the returned item's checked flag onto the matching visible
                            // row, if that device is in the current list.
                            it.value.checked = checked
                            adapter?.notifyItemChanged(it.index)
                        }
            }

        }
    }

    override fun onClick(v: View?) {
        when(v){
        // Opens the terminal search screen for this org; its pick comes back through
        // onActivityResult.
        iv_scan_add->{
            startActivityForResult<MachinesDetailsActivity>(200,
                    "type" to 2,"trans_org_id" to orgId)
        }
        tvAllActivity -> {
            // Clears page info before the popup so the query made on confirm re-reads the range
            // inputs.
            responsePage= null
            currentPage=0
            showActivityFilter()
        }
        tvAllType -> {
            responsePage= null
            currentPage=0
            showTypeFilter()
        }
        tvAllActivityModels -> {
            responsePage= null
            currentPage=0
            showModelFilter()
        }
        // Search drops the current rows and selection and queries page 0 with the current filters.
        tv_search -> {
            resetPaging()
            queryTerminals(currentPage)
        }
        // Toggles every loaded row: turning it on adds rows not yet selected, turning it off
        // removes every selected entry with a matching device number.
        tvCheckAll -> {
            val isChecked = allChecked
            tvCheckAll.text = if (isChecked) "全选" else "全不选"
            allChecked = !allChecked
            terminals.forEach {
                it.checked = !isChecked
                if (it.checked){ //全选
                    if (!checkedDevNos.contains(it.devNo)){
                        checkedTerminals.add(it)
                        checkedDevNos.add(it.devNo)
                        checkedCount++
                    }
                }else {
                    if (checkedDevNos.contains(it.devNo)){
                        checkedTerminals.removeAll { t -> t.devNo==it.devNo }
                        checkedDevNos.remove(it.devNo)
                        checkedCount--
                    }
                }
            }
            tvTerminalCheckedNumByFree.text = checkedCount.toString()
            btnConfirm.isEnabled = checkedCount>0
            adapter?.notifyDataSetChanged()
        }
        btnConfirm -> {
            // Both branches pass the same list and device type, and both close this screen.
            if (jumpType == "1"){ //跳转设置费率
                startActivity<ModifyTerminalRateActivity>(
                        "terminal_list" to checkedTerminals ,"deviceType" to deviceType)
            }else{
                val intent = Intent().apply {
                    putParcelableArrayListExtra("terminal_list",checkedTerminals)
                    putExtra("deviceType",deviceType)
                }
                setResult(Activity.RESULT_OK,intent)
            }
            finish()
        }
    }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity popup closes through dismiss while the two type popups close through
        // dismissPopup.
        terminalModelsTypeFilter.dismissPopup()
        terminalActivityFilter.dismiss()
        terminalTypeFilter.dismissPopup()
    }

    companion object
}
