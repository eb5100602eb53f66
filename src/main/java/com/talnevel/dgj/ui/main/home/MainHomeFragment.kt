/*
 * Runs the home tab: once the lazy view is created it inflates the layout, binds the views, builds
 * a three-column feature grid and asks HomePresenter for headlines, banners and institutions,
 * while AccountApi fetches the user record. Results come back through the HomeView callbacks,
 * which fill the broadcast line, the banner and the organization header. The mutable features list
 * is shared state: the grid adapter is built over it, user info and the refresh-user event add or
 * remove entries, and grid taps map an entry's title to a screen. Views must be found before any
 * callback touches them.
 */
package com.talnevel.dgj.ui.main.home

import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.talnevel.dgj.adapter.MainHomeFunctionAdapter
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.Feature
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.entity.request.AccountAuthRequest
import com.talnevel.dgj.entity.response.BannerAdvertisingResponse
import com.talnevel.dgj.entity.response.HeadlinesResponse
import com.talnevel.dgj.entity.response.InstitutionsItem
import app.service.AccountApiImpl
import app.service.AccountApi
import com.talnevel.dgj.ui.account.invoice.InvoiceRecordActivity
import com.talnevel.dgj.ui.affiliates.OrgListAdapter
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.dgj.ui.business.home.activity.ListActivity
import com.talnevel.dgj.ui.business.home.expand.ExpandMerchantActivity
import com.talnevel.dgj.ui.business.home.expand.ExpandTeamActivity
import com.talnevel.dgj.ui.business.home.query.ComprehensiveQueryActivity
import com.talnevel.dgj.ui.business.home.statistical.MachinesStatisticalActivity
import com.talnevel.dgj.ui.business.home.team.SalesTeamActivity
import com.talnevel.dgj.ui.business.home.team.TeamManagementActivity
import com.talnevel.dgj.ui.business.money.merchants.MyMerchantsStatActivity
import com.talnevel.dgj.ui.business.money.terminal.transfer.TransferRecordActivity
import com.talnevel.dgj.ui.business.user.message.MessageNewActivity
import com.talnevel.dgj.ui.certification.AccountAuthenticationActivity
import com.talnevel.dgj.ui.institutions.MyInstitutionsActivity
import com.talnevel.dgj.ui.webview.CommonWebActivity
import com.talnevel.dgj.ui.webview.H5PageType
import com.talnevel.dgj.ui.whitelist.WhiteListDetailsActivity
import com.talnevel.dgj.widget.dialog.BottomDialog
import com.talnevel.dgj.widget.dialog.PromptDialog
import com.talnevel.sxzfzs.R
import com.youth.banner.Banner

import app.session.UserCache.INSTANCE as UserCache
import app.home.HomePresenter
import app.home.HomeView
import app.image.BannerImageLoader
import config.PolicyCache
import logging.Logger
import app.ui.helpers.checkAuth
import app.ui.helpers.inflateLayout
import app.webbridge.WebUrls

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.find
import org.jetbrains.anko.support.v4.alert
import org.jetbrains.anko.support.v4.startActivity

/**
 * 首页
 */
class MainHomeFragment : UenBaseFragment(), HomeView, View.OnClickListener, OnItemClickListener {

    /**
     * Created on first use, which is the loadUserInfo call; the implementation receives this
     * fragment.
     */
    private val accountModel: AccountApi by lazy { AccountApiImpl(this) }

    companion object {

        fun newInstance(isLazyLoad: Boolean): MainHomeFragment {

            val args = Bundle()
            // Stores the flag under the key intent_boolean_lazyLoad; nothing in this class reads
            // it back.
            args.putBoolean("intent_boolean_lazyLoad", isLazyLoad)
            val mainHomeFragment = MainHomeFragment()
            mainHomeFragment.arguments = args
            return mainHomeFragment
        }
    }

    /**
     * These lateinit views are assigned only in findViews, so any callback that runs before it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var tvInstitutionsOrName: TextView /*机构名称*/
    private lateinit var ivMessage: ImageView /*消息图标*/
    private lateinit var ivSwitchOrg: ImageView /*首页机构图标*/
    private lateinit var llTopSwitchOrg: LinearLayout
    private lateinit var ivSwitchOrgArrow: ImageView  /*机构列表标识*/
    private lateinit var bannerHomeTop: Banner
    private lateinit var tvBroadcast: TextView
    private lateinit var hRecyclerView: RecyclerView

    /**
     * Stays null until onCreateViewLazy, so every presenter?. call made before then is skipped.
     */
    private var presenter: HomePresenter? = null
    private var functionAdapter: MainHomeFunctionAdapter? = null
    /**
     * Keeps the last list passed to showInstitutions, even when it is null or empty, so the header
     * click can open the picker later.
     */
    private var institutionsList: List<InstitutionsItem>? = null

    /**
     * The order of this list is the grid order; loadUserInfo and setupRecyclerView remove entries,
     * and the refresh event inserts HOME_MACHINES_ORDER.
     */
    private val features: ArrayList<Feature> = arrayListOf(
            Feature.HOME_EXPAND_TEAM,
            Feature.HOME_EXPAND_MERCHANT,
            Feature.HOME_MANAGE_TEAM,
            Feature.HOME_MY_MERCHANT,
            Feature.HOME_MANAGE_TERMINAL,
            Feature.HOME_ACTIVITY_MANAGEMENT,
            Feature.HOME_QUERY,
            Feature.HOME_MANAGE_FINANCE,
            Feature.HOME_MATERIALS_MALL,
            Feature.HOME_WHITE_LIST)

    /**
     * Replaced by the first headline's url, which may be null, and opened as-is when the broadcast
     * text is tapped.
     */
    private var broadcastUrl: String? = ""


    /**
     * One dialog instance is reused for every tap on an organization with status "0".
     */
    private val promptDialog by lazy {
        PromptDialog()
    }

    private fun setupBannerOutline() {
        // Only Lollipop and later get rounded corners; older devices keep a square banner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bannerHomeTop.outlineProvider = object : ViewOutlineProvider() {

                override fun getOutline(view: View, outline: Outline) {
                    // The radius is 15dp converted to pixels, e.g. density 3 gives a 45px radius
                    // over the measured size.
                    outline.setRoundRect(0, 0, view.measuredWidth, view.measuredHeight, 15 * view.resources.displayMetrics.density)
                }
            }
            bannerHomeTop.clipToOutline = true
        }
    }

    private fun setupListeners() {
        ivMessage.setOnClickListener(this)
        tvBroadcast.setOnClickListener(this)
        llTopSwitchOrg.setOnClickListener(this)
        // setupRecyclerView creates a new adapter each time, so this must run after it or the grid
        // loses its click listener.
        functionAdapter?.onItemClickListener = this
    }

    private fun findViews() {
        // contentView must already be set by setContentView, otherwise find has nothing to search.
        tvInstitutionsOrName = contentView.find(R.id.tvInstitutionsOrName)
        ivMessage = contentView.find(R.id.ivMessage)
        ivSwitchOrg = contentView.find(R.id.ivSwitchOrg)
        llTopSwitchOrg = contentView.find(R.id.llTopSwitchOrg)
        ivSwitchOrgArrow = contentView.find(R.id.ivSwitchOrgArrow)
        bannerHomeTop = contentView.find(R.id.bannerHomeTop)
        tvBroadcast = contentView.find(R.id.tvBroadcast)
        hRecyclerView = contentView.find(R.id.hRecyclerView)
    }

    private fun switchOrg(item: InstitutionsItem) {
        presenter?.bindOrganization(item.orgId)
    }

    private fun showOrgPicker(institutions: ArrayList<InstitutionsItem>) {
        // context!! throws if the fragment is detached when the header is tapped.
        BottomDialog(context!!, R.layout.widget_dialog_switch_org).configure { dialog, v ->

            val rvOrg = v.findViewById<RecyclerView>(R.id.rvOrg)
            rvOrg?.layoutManager = LinearLayoutManager(context!!)

            val adapter = OrgListAdapter(institutions)
            rvOrg?.adapter = adapter
            adapter.onItemClickListener = object : OnItemClickListener {

                override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // The list is cast to ArrayList so the flags can be rewritten in place on the
                    // adapter's own data.
                    val data = baseAdapter?.data as ArrayList<InstitutionsItem>
                    val item = data[position]
                    /*点击非正常状态机构时弹框提示，且不设置为选中*/
                    if (item.orgStatus == "0") {
                        // The dialog stays open and no flag changes, so the previous selection
                        // remains.
                        promptDialog.show(activity?.supportFragmentManager, "MainHomeFragment")
                    } else {
                        // Exactly one item ends up flagged: tapping position 2 of four gives flags
                        // "0","0","1","0".
                        data.forEachIndexed { index, institutionsItem ->
                            institutionsItem.chooseFlag = if (index == position) "1" else "0"
                        }

                        // This finds the item just flagged, so the header updates and the bind
                        // request is sent before the sheet closes.
                        data.find { it.chooseFlag == "1" }?.also {
                            updateOrgView(it)
                            switchOrg(it)

                        }
                        // The redraw happens before dismissal so the new check mark is correct if
                        // the same adapter is shown again.
                        adapter.notifyDataSetChanged()
                        dialog.dismiss()
                    }

                }
            }

        }.show()

    }

    /*重新认证弹窗*/
    private fun showReauthDialog() {
        // The alert has no title; only the positive button acts.
        alert("您上次提交的资料有误，认证被驳回，请重新进行认证！", null) {

            positiveButton("重新认证") { dialog ->
                val authInfo = UserCache.getUserInfo()?.result?.orgType

                // Only orgType "02" gets a prefilled request; every other value, including null,
                // only shows a toast.
                when (authInfo) {
                            "02" -> Bundle().apply {
                                this.putSerializable("authInfo", AccountAuthRequest().apply {
                                    this.orgType = "02"
                                    this.accountType = UserCache.getUserInfo()?.result?.accountType
                                    this.userRealName = UserCache.getUserInfo()?.result?.userName
                                    this.cerNo = UserCache.getUserInfo()?.result?.identityNo
                                })
                                // The request travels inside a Bundle under "authInfo", and the
                                // screen opens on fragment index 4.
                                startActivity<AccountAuthenticationActivity>("currentFragment" to 4, "bundle" to this)

                            }
                            else -> {
                                Toast.makeText(activity,"个人/个体户 审核被驳回",Toast.LENGTH_SHORT).show()
                            }

                }
            }

            negativeButton("取消") { dialog ->
            }
        }.show()
    }

    private fun updateOrgView(item: InstitutionsItem?) {
        // The name is always replaced, even with null, while the icon below changes only for the
        // six listed odName values and otherwise keeps its previous image.
        tvInstitutionsOrName.text = item?.orgName
        when (item?.odName) {
            "sxzfm" -> ivSwitchOrg.setImageResource(R.drawable.ic_org_sxzfmpos)
            "sxzfp" -> ivSwitchOrg.setImageResource(R.drawable.ic_org_top_sxzfp)
            "sxzfmn" -> ivSwitchOrg.setImageResource(R.drawable.ic_org_sxzfmini)
            "sxzfsktp" -> ivSwitchOrg.setImageResource(R.drawable.ic_org_top_sxzfsktp)
            "sxzf" -> ivSwitchOrg.setImageResource(R.drawable.ic_org_top_sxzf)
            "sxzfzgbp" -> ivSwitchOrg.setImageResource(R.drawable.ic_org_top_zgbplus)
        }
    }


    private fun loadUserInfo() {

        // The user record is looked up by the phone held in PolicyCache; the loading indicator is
        // dismissed on start, success and error alike.
        accountModel.getUserInfo(PolicyCache.getPhone()) {
            it.onStart {
                dismissLoading()
            }
            it.onNext {

                dismissLoading()

               // Pruning happens only when this build's odName resource is one of the four listed
               // values; other builds keep the full grid.
               if (getString(R.string.odName)=="sxzs"||getString(R.string.odName)=="sxzse"||getString(R.string.odName)=="sxzsjg"||getString(R.string.odName)=="sxzszyb"){
                   // sxzf服务商：功能菜单去掉【拓展商户】，【扩展团队】，团队管理；
                   if (it.result?.odName != "sxzf" && it.result?.odName != "sxzfzgbp" && it.result?.odName != "sxzfsktp" && it.result?.odName != "sxzfhfp"){
                       // remove does nothing when the entry is already gone, so repeated callbacks
                       // leave the list unchanged.
                       features.remove(Feature.HOME_EXPAND_TEAM)
                       features.remove(Feature.HOME_EXPAND_MERCHANT)
                       features.remove(Feature.HOME_MANAGE_TEAM)
                   }
                   // Rebinding the views and rebuilding the adapter is what makes the pruned list
                   // visible; setupListeners then attaches the click listener to the new adapter.
                   findViews()
                   setupRecyclerView()
                   setupListeners()
               }

            }
            it.onError {
                dismissLoading()
               // An error with no message shows nothing.
               it?.message?.also { message ->
                   Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
               }
            }

        }
    }

    override fun showLoading() {
        // An empty message is passed, so the indicator appears with no text.
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showHeadlines(list: MutableList<HeadlinesResponse>?) {
        // A null or empty list changes nothing; otherwise only the first headline is used.
        list?.also {
            if (it.isNotEmpty()) {
                // Blank content keeps the current text, yet the url below is still replaced.
                if (it[0].msgContent.isNotBlank()) {
                    tvBroadcast.text = it[0].msgContent
                }
                broadcastUrl = it[0].url
            }
        }

    }

    override fun showMessage(message: String?) {
        message?.also {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onOrgBound() {
        // The user info is reloaded for the cached phone.
        PolicyCache.getPhone().also {
            // The cached phone is handed to the presenter unchanged.
            presenter?.updateUserPhone(it)
        }
    }

    override fun onCreateViewLazy(bundle: Bundle?) {
        super.onCreateViewLazy(bundle)
        // The layout must be set before findViews, and setupRecyclerView must run before
        // setupListeners so the adapter exists when the listener is attached.
        setContentView(activity?.inflateLayout(R.layout.main_fragment_home_new))
        /** 事件监听*/
        EventBus.getDefault().register(this)

        // EventBus registration here is paired with unregistering in onDestroyViewLazy;
        // registering the same object twice makes EventBus throw.
        presenter = HomePresenter(this, this)

        findViews()
        setupBannerOutline()
        setupRecyclerView()
        setupListeners()

        // The build's odName string resource is the key for both the headlines and banners
        // requests.
        presenter?.loadHeadlines(resources.getString(R.string.odName)!!)
        presenter?.loadBanners(resources.getString(R.string.odName)!!)
        presenter?.loadInstitutions()

        // This runs after the grid is built, so any pruning it does rebuilds the grid a second
        // time.
        loadUserInfo()
    }

    override fun onDestroyViewLazy() {
        super.onDestroyViewLazy()
        /** 解除注册 */
        EventBus.getDefault().unregister(this)
    }

    /**刷新用户信息*/
    override fun onUserInfoRefreshed() {
        // Nothing is requested when the cached user has no orgId.
        UserCache.getUserInfo()?.result?.orgId?.also { presenter?.selectPolicy(CommonOrgIdReq(it)) }
    }

    override fun showBanners(list: List<BannerAdvertisingResponse>?) {
        bannerHomeTop.apply {
            setIndicatorGravity(6)
            setBannerStyle(1)
            setImageLoader(BannerImageLoader())

            // With no data, two bundled drawables are shown and no click listener is set.
            if (list.isNullOrEmpty()) {

                setImages(arrayListOf<Int>().apply {
                    add(R.drawable.bg_banner_money)
                    add(R.drawable.bg_banner_money_1)
                })

            } else {
                setImages(list)

                // 点击位置从1开始
                setOnBannerClickListener {
                    // Positions start at 1, so position 1 reads list[0]; the size check keeps the
                    // index in range, e.g. with size 3 position 3 reads index 2.
                    if (list.size > it - 1 && list[it - 1].linkUrl != null) {
                        list[it - 1].linkUrl?.also {
                            // Blank links open nothing.
                            if (it.isNotBlank()) {
                                startActivity<CommonWebActivity>("url" to it)
                            }
                        }

                    }
                }
            }

            // start is called only after the loader and images are set.
            start()
        }
    }

    override fun showInstitutions(institutions: List<InstitutionsItem>?) {

        // The list is stored before the emptiness check, so an empty list still reaches the picker
        // on a header tap.
        institutionsList = institutions

        if (institutions.isNullOrEmpty()) {
            return
        }
        institutions?.also {
            // This is reached only with at least one item, so the arrow hides when there is
            // exactly one; nothing here shows it again.
            if (it.size <= 1) {
                ivSwitchOrgArrow.visibility = View.INVISIBLE
            }

            // The first item flagged "1" is used; if none is flagged, the header stays as it was.
            val item: InstitutionsItem? = institutions.find { item -> item.chooseFlag == "1" }
            item?.also {
                updateOrgView(it)
            }
        }
    }

    override fun onClick(v: View?) {

        when (v) {
            ivMessage -> startActivity<MessageNewActivity>()
            tvBroadcast -> startActivity<CommonWebActivity>("url" to broadcastUrl)
            // The picker needs an ArrayList, so any other List is copied; a null list does
            // nothing.
            llTopSwitchOrg -> institutionsList?.also { showOrgPicker(it as? ArrayList<InstitutionsItem> ?: ArrayList(it)) }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // For userType "02" the navigation is passed through the activity's checkAuth, and nothing
        // happens if the activity is null; all other types navigate directly.
        val authStatus = UserCache.getUserInfo()?.result?.userType

        if (authStatus == "02"){
            activity?.checkAuth {
                // The position indexes the adapter, whose items come from the features list.
                val featureByPosition = functionAdapter?.getItem(position)
                featureByPosition?.title?.also {
                    navigateByTitle(it)
                }
            }

        }else{
            val featureByPosition = functionAdapter?.getItem(position)
            featureByPosition?.title?.also {
                navigateByTitle(it)
            }
        }
    }

    /**更新用户信息 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommonEvent) {
        // Only CODE_REFRESH_USER_INFO is handled; every other code is ignored.
        when (event.code) {
            EventCode.CODE_REFRESH_USER_INFO->{
                 // Institutions are reloaded first, so showInstitutions refreshes the header.
                 presenter?.loadInstitutions()

                UserCache.getUserInfo()?.result?.also {
                    /*按用户类型读取认证信息，结果不使用*/
                    when (it.userType) {
                        "02" -> {
                            if (it.checkStatus == "00") {
                                if (it.orgType == "02") it.orgName else {
                                    it.userName
                                    // substring(length - 4) keeps the last four characters, e.g.
                                    // "12345678" gives "5678", and needs a number at least four
                                    // characters long.
                                    it.phoneNumber.substring(it.phoneNumber.length - 4)
                                }
                            } else {
                                it.phoneNumber.substring(it.phoneNumber.length - 4)
                            }

                        }
                        "01" -> {
                            it.userName
                            it.phoneNumber.substring(it.phoneNumber.length - 4)
                        }
                    }
                    /*指定渠道的用户显示机器订购入口*/
                    if (UserCache.getUserInfo()?.result?.channelType == "01" && UserCache.getUserInfo()?.result?.userType == "02") {

                        // The contains check keeps the entry unique. Index 4 needs at least four
                        // entries: in the full list of ten it lands between HOME_MY_MERCHANT and
                        // HOME_MANAGE_TERMINAL.
                        if (!features.contains(Feature.HOME_MACHINES_ORDER)) {
                            features.add(4, Feature.HOME_MACHINES_ORDER)
                            functionAdapter?.notifyDataSetChanged()
                        }
                    }

                    /**消息获取入口*/
                    Logger.log("MainHomeFragment", "onMessageEvent hasMsg = ${it.hasMsg}")
                    // Only hasMsg == 1 selects the unread icon; any other value shows the default
                    // one.
                    ivMessage.setImageResource(if (it.hasMsg == 1) R.drawable.home_message else R.drawable.home_message_default)

                    // The reauthentication dialog appears again on every refresh event while
                    // auditStatus is "02".
                    if (it.auditStatus == "02") {
                        showReauthDialog()
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Features are matched by title text, so a title not listed here does nothing. Four features
     * also require PolicyCache.getPolicies() to be non-empty before their screen opens.
     */
    private fun navigateByTitle(title: String?) {
        when (title) {

            Feature.HOME_MANAGE_TERMINAL.title -> {
                if (PolicyCache.getPolicies().isNullOrEmpty()) {
                    showMessage("policyId数据缺失, 功能无法使用 ")
                } else {
                    startActivity<MachinesStatisticalActivity>()
                }

            }
            Feature.HOME_SALES_TEAM.title -> startActivity<SalesTeamActivity>()

            Feature.HOME_ACTIVITY_MANAGEMENT.title -> {
                if (PolicyCache.getPolicies().isNullOrEmpty()) {
                    showMessage("policyId数据缺失, 功能无法使用 ")
                } else {
                    startActivity<ListActivity>()
                }
            }
            Feature.HOME_TRANSFERS_MACHINES.title -> startActivity<TransferRecordActivity>()
            Feature.HOME_MY_INSTITUTIONS.title -> startActivity<MyInstitutionsActivity>()
            Feature.HOME_MY_MERCHANT.title -> {
                if (PolicyCache.getPolicies().isNullOrEmpty()) {
                    showMessage("policyId数据缺失, 功能无法使用 ")
                } else {
                    startActivity<MyMerchantsStatActivity>()
                }

            }

            Feature.HOME_SHARE_INVITATION.title -> {
                val checkStatus = UserCache.getUserInfo()?.result?.checkStatus
                // Only checkStatus "01" opens authentication; any other status leaves the tap
                // without effect.
                if (checkStatus == "01") {
                    startActivity<AccountAuthenticationActivity>()
                }
            }

            Feature.HOME_INVOICE_RECORDS.title -> startActivity<InvoiceRecordActivity>()
            Feature.HOME_QUERY.title -> {
                if (PolicyCache.getPolicies().isNullOrEmpty()) {
                    showMessage("policyId数据缺失, 功能无法使用 ")
                } else {
                    startActivity<ComprehensiveQueryActivity>()
                }
            }

            Feature.HOME_MANAGE_FINANCE.title -> {
                // No screen exists for this entry; it only shows a toast.
                Toast.makeText(getActivity(), "敬请期待", Toast.LENGTH_SHORT).show()
            }

            Feature.HOME_EXPAND_MERCHANT.title -> startActivity<ExpandMerchantActivity>()

            Feature.HOME_EXPAND_TEAM.title -> {
                startActivity<ExpandTeamActivity>()
            }
            Feature.HOME_MANAGE_TEAM.title -> {
                if (PolicyCache.getPolicies().isNullOrEmpty()) {
                    showMessage("policyId数据缺失, 功能无法使用 ")
                } else {
                    startActivity<TeamManagementActivity>()
                }

            }
            Feature.HOME_MACHINES_ORDER.title ->{
                UserCache.getUserInfo()?.result?.also {
                    // The URL is the page base plus a query, e.g. orgId 12 and userId 34 give base
                    // + "?orgId=12&agentRegisterUserId=34"; nothing opens without a cached user.
                    startActivity<CommonWebActivity>("url" to WebUrls.getUrl(h5PageType = H5PageType.MACHINE_ORDER)
                            + "?orgId=${it.orgId}"
                            +"&agentRegisterUserId=${it.userId}")
                }
            }
            Feature.HOME_MATERIALS_MALL.title ->{
                UserCache.getUserInfo()?.result?.also {
                    startActivity<CommonWebActivity>("url" to WebUrls.getUrl(h5PageType = H5PageType.MATERIALS_MALL)
                            + "?orgId=${it.orgId}"
                            +"&agentRegisterUserId=${it.userId}")

                }
            }

            Feature.HOME_WHITE_LIST.title -> {
                startActivity<WhiteListDetailsActivity>()
            }
        }
    }

    private fun setupRecyclerView() {
        hRecyclerView.apply {
            // Three columns, so ten entries fill four rows, the last holding one.
            layoutManager = GridLayoutManager(getActivity(), 3)
            if (getString(R.string.odName)=="sxzs"||getString(R.string.odName)=="sxzse"||getString(R.string.odName)=="sxzsjg"||getString(R.string.odName)=="sxzszyb") {
                // This prunes the shared list for the same four odName values that loadUserInfo
                // checks.
                features.remove(Feature.HOME_MANAGE_FINANCE)
            }
            // A new adapter replaces the old one on every call, so click listeners must be
            // attached again afterwards.
            functionAdapter = MainHomeFunctionAdapter(features)
            adapter = functionAdapter
        }
    }

}
