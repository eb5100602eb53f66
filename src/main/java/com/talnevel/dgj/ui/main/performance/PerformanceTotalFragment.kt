/*
 * Shows a performance summary for one selected policy: it requests totals through PerformanceApi,
 * writes them into text views and reposts the raw result on EventBus. The selected policy id lives
 * in PosStatusPrefs, and every request reads it back with PosStatusPrefs.getStatus(). Picking a
 * policy from the horizontal list or from the filter dialog saves a new id and reloads the totals.
 * onCreateViewLazy inflates the layout and registers for events, then initData wires the views,
 * creates the presenter, reads the cached user and loads. Summary rows open detail screens keyed
 * by the user's orgId, and a CODE_REFRESH_USER_POLICY event runs initData again.
 */
package com.talnevel.dgj.ui.main.performance

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import config.PolicyCache
import app.core.PosStatusPrefs
import app.util.DimensionUtils
import logging.Logger

import app.service.PerformanceApi
import app.session.UserCache
import app.ui.attrs.ViewIds
import app.ui.helpers.checkAuth
import app.ui.helpers.inflateLayout
import app.core.RequestMetaFactory
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.App
import com.talnevel.dgj.adapter.PerformanceAdapter
import com.talnevel.dgj.adapter.PerformanceQ1Adapter
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.entity.request.PerformanceTotalWithBusinessTypeRequest
import com.talnevel.dgj.entity.request.SelectAgentTotalAmountWithBusinessTypeRequest
import com.talnevel.dgj.entity.request.UserInfo
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.dgj.ui.main.performance.activation.ActivationProgressQueryActivity
import com.talnevel.dgj.ui.performance.PerformanceDetailActivity
import com.talnevel.dgj.ui.performance.PerformanceNotActiveDetailActivity
import com.talnevel.dgj.ui.performance.PerformanceTotalActivity
import com.talnevel.dgj.ui.performance.PerformanceTotalDetailActivity
import com.talnevel.dgj.ui.performance.PerformanceTurnoverActivity
import com.talnevel.sxzfzs.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals
import ui.dialog.policyfilter.FilterPerformPolicyDialog

class PerformanceTotalFragment : UenBaseFragment(), View.OnClickListener {

    /**
     * Stays null until initData creates it, and every request goes through presenter?., so a load
     * started before that sends nothing.
     */
    private var presenter: PerformanceApi? = null
    private var userInfo: UserInfo?= null
    /**
     * Filled from activityTotal on the last successful total response and passed to the target
     * detail screen, where null becomes "0".
     */
    private var totalActive: String? = null
    private var totalReached: String? = null
    /**
     * A copy of the cached policy list whose first entry starts as the checked, saved selection;
     * it stays null when the cache is empty.
     */
    private var policyInfos:ArrayList<SelectPolicyInfoResponse>?= null
    private var viewPager: ViewPager?= null
    private var pageIndex:Int = 0
    private var policyAdapter:PerformanceQ1Adapter?= null
    private var policyPopup: FilterPerformPolicyDialog? = null
    /**
     * Raw strings from the last successful response, passed unchanged as extras to the not-active
     * detail screen; "0" until a response arrives.
     */
    private var notActiveAmount = "0"
    private var pseudoAmount = "0"
    /**
     * Registers this fragment as the click listener for every summary row, so all taps arrive at
     * onClick and then handleClick.
     */
    private fun bindClickListeners() {
        getContentView()?.findViewById<RelativeLayout>(ViewIds.rlActivityTarget)?.setOnClickListener(this)
        getContentView()?.findViewById<RelativeLayout>(ViewIds.rlNotActive)?.setOnClickListener(this)
        getContentView()?.findViewById<RelativeLayout>(ViewIds.rlDeviceAmount)?.setOnClickListener(this)
        getContentView()?.findViewById<RelativeLayout>(ViewIds.rlShopAmount)?.setOnClickListener( this)
        getContentView()?.findViewById<RelativeLayout>(ViewIds.rlTradeTotal)?.setOnClickListener( this)
        getContentView()?.findViewById<RelativeLayout>(ViewIds.rlPerformanceTypeZero)?.setOnClickListener( this)
        getContentView()?.findViewById<RelativeLayout>(ViewIds.rlPerformanceTypeOne)?.setOnClickListener( this)
        getContentView()?.findViewById<TextView>(ViewIds.tvPerformanceDetail)?.setOnClickListener( this)
        getContentView()?.findViewById<RelativeLayout>(ViewIds.rlTurnover)?.setOnClickListener( this)
        getContentView()?.findViewById<TextView>(ViewIds.tvPerformancePolicy)?.setOnClickListener(this)
        getContentView()?.findViewById<RelativeLayout>(ViewIds.rlActivationProgress)?.setOnClickListener(this)

            val ivBackground: ImageView? = getContentView()?.findViewById(ViewIds.ivPerformanceBackground)
            ivBackground?.setBackgroundResource(R.drawable.image_performance_orange)


        // Pull-to-refresh reloads both totals; the success and error callbacks both call
        // finishRefresh, so the refresh indicator always stops.
        getContentView()?.findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)?.setOnRefreshListener {
            loadPerformanceTotal()
        }
    }
    /**
     * Builds the policy state only when the cache has policies: it copies the list, saves the
     * first policyId as the current selection, checks that entry and labels the filter text with
     * its name. The dialog gets a vertical offset equal to the top-bar height plus the status-bar
     * height plus the dp_48 dimension.
     */
    private fun initView() {
        Logger.d("PerformanceTotalFragment","initView")
        val policies = PolicyCache.getPolicies()
        if(!policies.isNullOrEmpty()){
            policyInfos = ArrayList()
            policyInfos?.clear()
            policyInfos?.addAll(policies)
            PosStatusPrefs.saveStatus(App.getInstance() ,policyInfos?.get(0)?.policyId)
            policyInfos?.get(0)?.check = true
            val height = DimensionUtils.getDimensionPixelSize(activity,R.dimen.height_top_bar)+ RequestMetaFactory.INSTANCE.getStatusBarHeight(activity!!) + DimensionUtils.getDimensionPixelSize(activity,R.dimen.dp_48)
            policyPopup = FilterPerformPolicyDialog(activity!!, height)
            val tvAgentType = getContentView().findViewById<TextView>(ViewIds.tvPerformancePolicy)
            tvAgentType.text = policyInfos?.get(0)?.policyName
            // On the first run from initData the presenter is not yet created, so this sends
            // nothing. When a refresh event reruns initData, the existing presenter is used and
            // the request goes out.
            loadPerformanceTotal()
        }
        // Three indicator dots, one for each of the three pager pages; the first dot starts
        // highlighted.
        val lsPoints: MutableList<ImageView?> = mutableListOf()
        lsPoints.add(view?.findViewById(ViewIds.ivDotFirst))
        lsPoints.add(view?.findViewById(ViewIds.ivDotSecond))
        lsPoints.add(view?.findViewById(ViewIds.ivDotThird))

        pageIndex = 0
        lsPoints[0]?.setImageResource(R.drawable.shape_dot_choose)

        getContentView()?.findViewById<ViewPager>(ViewIds.vpPerformance)?.adapter = PerformanceAdapter(childFragmentManager,3)

        // A limit of 3 keeps all three pages alive, so swiping never recreates them.
        getContentView()?.findViewById<ViewPager>(ViewIds.vpPerformance)?.offscreenPageLimit = 3
        viewPager?.addOnPageChangeListener(object :ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }

            // Highlights only the dot whose index matches the selected page; for example,
            // selecting page 2 marks the third dot chosen and the other two not chosen.
            override fun onPageSelected(i: Int) {
                for (index in lsPoints.indices) {
                    if (i == index) {
                        lsPoints[index]?.setImageResource(R.drawable.shape_dot_choose)
                    } else {
                        lsPoints[index]?.setImageResource(R.drawable.shape_dot_notchoose)
                    }
                }
            }

            override fun onPageScrollStateChanged(i: Int) {

            }
        })
        // Runs after policyInfos and policyPopup are set, because the adapter and the dialog
        // listener read them. With no cached policies the popup is null and no dialog listener is
        // attached.
        initRecyclerView()
    }

    /**
     * Finds the branch by comparing the tapped view by reference with each view looked up by id,
     * and the first match wins. Except for activation progress and the policy filter, each branch
     * does nothing while userInfo or its orgId is null.
     */
    private fun handleClick(view: View) {
         when {
            view == getView()?.findViewById<RelativeLayout>(ViewIds.rlActivationProgress) -> {
                val params = arrayOf<Pair<String, Any>>()
                AnkoInternals.internalStartActivity(requireActivity(), ActivationProgressQueryActivity::class.java, params)
            }
            view == getView()?.findViewById<RelativeLayout>(ViewIds.rlActivityTarget) -> {
                userInfo?.orgId?.let {
                         // detailType is "3" or "4" depending on the odName string resource; the
                         // totals fall back to "0" if no response has arrived yet.
                         val params = arrayOf(
                        "detailType" to if(getString(R.string.odName) == "dgj") "3" else "4",
                                "totalActive" to (totalActive ?: "0"),
                                "totalReached" to (totalReached ?: "0"),
                                 "orgId" to it)
                    AnkoInternals.internalStartActivity(requireActivity(), PerformanceTotalDetailActivity::class.java, params)
                }
            }
            view == getView()?.findViewById<RelativeLayout>(ViewIds.rlDeviceAmount) -> {
                userInfo?.orgId?.let {
                         // Passes whatever text the amount view currently shows, so the detail
                         // screen gets the figure from the last successful load.
                         val tvAgentActiveVolume = getView()?.findViewById<TextView>(ViewIds.tvDeviceAmount)
                         val params = arrayOf(
                        "detailType" to "0",
                        "totalAmount" to tvAgentActiveVolume?.text.toString(),
                                 "orgId" to it)
                    AnkoInternals.internalStartActivity(requireActivity(), PerformanceTotalDetailActivity::class.java, params)
                }
            }
            view == getView()?.findViewById<RelativeLayout>(ViewIds.rlShopAmount) -> {
                userInfo?.orgId?.let {
                         val tvAgentActiveVolume = getView()?.findViewById<TextView>(ViewIds.tvShopAmount)
                         val params = arrayOf(
                        "detailType" to "1",
                        "totalAmount" to tvAgentActiveVolume?.text.toString(),
                                 "orgId" to it)
                    AnkoInternals.internalStartActivity(requireActivity(), PerformanceTotalDetailActivity::class.java, params)
                }
            }

            view == getView()?.findViewById<RelativeLayout>(ViewIds.rlNotActive) -> {
                userInfo?.orgId?.let {
                         // Passes the two raw totals separately, not the summed figure shown in
                         // tvNotActiveTotal.
                         val params = arrayOf(
                        "notActiveAmount" to notActiveAmount,
                        "pseudo_Amount" to pseudoAmount,
                        "orgId" to it)
                    AnkoInternals.internalStartActivity(requireActivity(), PerformanceNotActiveDetailActivity::class.java, params)
                }
            }
            view == getView()?.findViewById<RelativeLayout>(ViewIds.rlTradeTotal) -> {
                userInfo?.orgId?.let {
                         val tvTerminalTradeVolume = getView()?.findViewById<TextView>(ViewIds.tvTradeTotal)
                         val params = arrayOf(
                        "detailType" to "2",
                        "totalAmount" to tvTerminalTradeVolume?.text.toString(),
                                 "orgId" to it)
                    AnkoInternals.internalStartActivity(requireActivity(), PerformanceTotalDetailActivity::class.java, params)
                }
            }

            view == getView()?.findViewById<RelativeLayout>(ViewIds.rlTurnover) -> {
                    userInfo?.orgId?.let{
                        val params = arrayOf("orgId" to it, "0" to "0")
                        AnkoInternals.internalStartActivity(requireActivity(), PerformanceTurnoverActivity::class.java, params)
                        }
                    }
            view == getView()?.findViewById<RelativeLayout>(ViewIds.rlPerformanceTypeZero) -> {
                userInfo?.orgId?.let {
                         // performanceType 0 and 1 open the same activity; only this value differs
                         // between the two rows.
                         val params = arrayOf(
                        "performanceType" to 0,
                                 "orgId" to it)
                    AnkoInternals.internalStartActivity(requireActivity(), PerformanceTotalActivity::class.java, params)
                }
            }
            view == getView()?.findViewById<RelativeLayout>(ViewIds.rlPerformanceTypeOne) -> {
                userInfo?.orgId?.let {
                         val params = arrayOf(
                        "performanceType" to 1,
                                 "orgId" to it)
                    AnkoInternals.internalStartActivity(requireActivity(), PerformanceTotalActivity::class.java, params)
                }
            }
            view == getView()?.findViewById<TextView>(ViewIds.tvPerformanceDetail) -> {
                userInfo?.orgId?.let {
                         val params = arrayOf(
                        "detailFrom" to 3,
                                 "orgId" to it)
                    AnkoInternals.internalStartActivity(requireActivity(), PerformanceDetailActivity::class.java, params)
                }

            }
            view == getView()?.findViewById<TextView>(ViewIds.tvPerformancePolicy) -> {
                showPolicyPopup()

            }
        }
    }

    /**
     * The order matters. The views and policy state come first, then the click listeners, then the
     * presenter and user info, and only then a load that can actually send a request with the
     * orgId.
     */
    private fun initData() {
        initView()
        bindClickListeners()
        presenter = PerformanceApi(this)
        // Takes the result part of the cached user info. It may be null, and then the requests
        // carry a null orgId and the detail rows stay inert.
        userInfo = UserCache.INSTANCE.userInfo?.result
        loadPerformanceTotal()
    }

    private fun showPolicyPopup() {
        // An empty or missing policy list shows a toast instead of an empty popup.
        if (policyInfos.isNullOrEmpty()){
            Toast.makeText(activity, "未获取到机具活动信息", Toast.LENGTH_SHORT).show()
            return
        }
        // The list is handed to the dialog each time before it opens, anchored under the policy
        // label.
        policyPopup?.setPolicies(policyInfos!!)
        policyPopup?.showAt(getContentView().findViewById<TextView>(ViewIds.tvPerformancePolicy))
    }

    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        setContentView(activity?.inflateLayout(R.layout.main_fragment_performance))
        // viewPager must be assigned before initData, because initView attaches the page-change
        // listener through this field.
        viewPager = getContentView().findViewById(R.id.vpPerformance)
        // The check keeps a repeated view creation from registering this fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initData()

    }

    override fun onDestroyViewLazy() {
        super.onDestroyViewLazy()
        // Dismissing the popup and unregistering here stops a dialog or an event from reaching a
        // fragment whose view has gone.
        policyPopup?.dismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onClick(v: View) {
        // For userType "02" the click is handed to checkAuth as a block and handleClick runs from
        // inside it; if the activity is gone the click is dropped. Every other user type is
        // handled at once.
        if(userInfo?.userType == "02"){
           activity?.let {
                it.checkAuth {
                    handleClick(v)
                }
            }
        }else{
            handleClick(v)
        }
    }

    /**
     * Delivered on the main thread because initData touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommonEvent) {
        when (event.code) {
            EventCode.CODE_REFRESH_USER_POLICY -> {
                // Rebuilds only once the fragment is initialized, so an event that arrives before
                // the lazy view exists is ignored.
                if (isInitialized)
                    initData()
            }
            else -> {
            }
        }
    }

    /**
     * Requests the agent's total amount for the current orgId and saved policy status, then writes
     * tradeAmount, or "0" when it is null, into tvTradeAmount.
     */
    private fun loadAgentTotal(){
        presenter?.getSelectAgentTotalAmount(SelectAgentTotalAmountWithBusinessTypeRequest(userInfo?.orgId,PosStatusPrefs.getStatus())){
            it.onStart {
                showLoading("")
            }
            it.onSuccess {
                dismissLoading()
                getContentView()?.findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)?.finishRefresh()
                view?.findViewById<TextView>(ViewIds.tvTradeAmount)?.let { textView ->
                    textView.text = it.result?.tradeAmount ?: "0"
                }
            }
            it.onError {
                getContentView()?.findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)?.finishRefresh()
                dismissLoading()

            }
        }
    }

    /**
     * Sends two independent requests, the agent total first and then the performance total. Each
     * shows and dismisses the loading dialog and finishes the refresh on its own.
     */
    private fun loadPerformanceTotal() {
        loadAgentTotal()
        presenter?.getPerformanceTotal(PerformanceTotalWithBusinessTypeRequest(userInfo?.orgId,PosStatusPrefs.getStatus())) {
            it.onStart {
                showLoading("")
            }

            it.onSuccess {
                policyPopup?.dismiss()
                dismissLoading()

                getContentView()?.findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)?.finishRefresh()

                // Reposts the whole response as a CODE_PERFORMANCE_TOTAL event so that any
                // subscriber, such as the pager pages, can read the same data.
                EventBus.getDefault().post(CommonEvent(EventCode.CODE_PERFORMANCE_TOTAL, "", it.result))
                view?.findViewById<TextView>(ViewIds.tvTotalAmount)?.let { textView ->
                    textView.text = it.result?.totalAmount ?: "0"
                }
                view?.findViewById<TextView>(ViewIds.tvShopAmount)?.let { textView ->
                    textView.text = it.result?.shopAmount ?: "0"
                }
                view?.findViewById<TextView>(ViewIds.tvDeviceAmount)?.let { textView ->
                    textView.text = it.result?.deviceAmount ?: "0"
                }
                view?.findViewById<TextView>(ViewIds.tvTradeTotal)?.let { textView ->
                    textView.text = it.result?.tradeTotal ?: "0"
                }
                // The field copies are kept as strings for the not-active detail extras, and the
                // display sum below works on parsed integers.
                notActiveAmount = it.result?.notActiveTotal ?: "0"
                pseudoAmount = it.result?.pseudoActivationTotal ?: "0"
                // the not-active count shown is the real not-active total plus the pseudo activations
                val notActiveCount = it.result?.notActiveTotal?.toInt() ?: 0
                // A local Int that shadows the string field of the same name; it stays 0 when the
                // pseudo total is null.
                var pseudoAmount =  0
                if(it.result?.pseudoActivationTotal!=null){
                    pseudoAmount = it.result?.pseudoActivationTotal!!.toInt()
                }
                 // For example, notActiveTotal "5" and pseudoActivationTotal "2" give 7 in
                 // tvNotActiveTotal, and a null pseudo total gives 5.
                 var total = notActiveCount + pseudoAmount
                view?.findViewById<TextView>(ViewIds.tvNotActiveTotal)?.let { textView ->
                    textView.text =total.toString()
                }

                // Stored for the target detail click; a null value there is sent as "0".
                totalActive = it.result?.activityTotal
                totalReached = it.result?.targetAmount
            }
            it.onError {
                getContentView()?.findViewById<SmartRefreshLayout>(ViewIds.refreshLayout)?.finishRefresh()
                // The popup is also dismissed on error, so a selection made in the dialog always
                // closes it once its reload finishes.
                policyPopup?.dismiss()
                dismissLoading()
            }
        }
    }

    /**
     * Shows the same policyInfos list in a horizontal row, which gives a second way to switch
     * policy besides the filter dialog.
     */
    private fun initRecyclerView(){
        getContentView().findViewById<RecyclerView>(ViewIds.perRecyclerView).layoutManager = LinearLayoutManager(context)
        (getContentView().findViewById<RecyclerView>(ViewIds.perRecyclerView).layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.HORIZONTAL

        policyAdapter = PerformanceQ1Adapter(policyInfos)
        getContentView().findViewById<RecyclerView>(ViewIds.perRecyclerView).adapter = policyAdapter
        // A tap moves the adapter's selection, saves that policy id and reloads. The policy label
        // text is not changed here, unlike the dialog path.
        policyAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as SelectPolicyInfoResponse
            policyAdapter?.selectedPosition = position
            PosStatusPrefs.saveStatus(App.getInstance() ,item.policyId)
            loadPerformanceTotal()
        }
        policyPopup?.setListener(object : FilterPerformPolicyDialog.OnPolicySelectListener {
            // The index refers to policyInfos. The label, the saved policy id and the dialog are
            // updated before the reload, so the request reads the new id.
            override fun onSelected(index: Int) {
                getContentView().findViewById<TextView>(ViewIds.tvPerformancePolicy).text = policyInfos?.get(index)?.policyName
                PosStatusPrefs.saveStatus(App.getInstance() ,policyInfos?.get(index)?.policyId)
                policyPopup?.refresh()
                loadPerformanceTotal()
            }

        })
    }

    companion object {

        /**
         * Stores the lazyLoad flag under "intent_boolean_lazyLoad" in the fragment arguments, to
         * be read by the base fragment.
         */
        fun newInstance(lazyLoad: Boolean): PerformanceTotalFragment {
            val args = Bundle()
            args.putBoolean("intent_boolean_lazyLoad", lazyLoad)
            val performanceFragment = PerformanceTotalFragment()
            performanceFragment.arguments = args
            return performanceFragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
