/*
 * Builds the user profile screen: after the base class calls onCreateViewLazy it inflates the
 * layout, joins the default EventBus, looks up the views, wires this fragment as their single
 * click listener and fills in the name and masked phone from the cached user info. The lateinit
 * view fields are filled in bindViews and read by every later step, so that call must come first.
 * Clicks on customer service, relJi and settings open their screens directly. Other clicks go to
 * handleClick, which opens a screen per view, and for userType "02" they first pass through the
 * activity's checkAuth. A CommonEvent with the refresh code fills in the user texts again while
 * the fragment is visible.
 */
package com.talnevel.dgj.ui.main.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.ui.account.info.PersonalInfoActivity
import com.talnevel.dgj.ui.account.settings.SettingsActivity
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.dgj.ui.business.service.income.EarningsActivity
import com.talnevel.dgj.ui.business.user.MyPolicyActivity
import com.talnevel.dgj.ui.business.user.PowerAttorneyActivity
import com.talnevel.dgj.ui.business.user.wallet.WalletActivity
import com.talnevel.dgj.ui.main.integral.IntegralActivity
import com.talnevel.dgj.widget.CustomerServiceDialog
import com.talnevel.sxzfzs.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.session.UserCache.INSTANCE as UserCache
import org.jetbrains.anko.internals.AnkoInternals

import config.PolicyCache
import app.ui.helpers.checkAuth
import app.ui.helpers.ViewExtKt.show

class UserFragment : UenBaseFragment(), View.OnClickListener {
    private var viewCache12: HashMap<Any, Any>? = null

    companion object {

        /**
         * The flag travels in the arguments Bundle under "intent_boolean_lazyLoad", which the
         * system restores when it recreates the fragment, unlike constructor parameters.
         */
        fun newInstance(lazyLoad: Boolean): UserFragment {
            val args = Bundle()
            args.putBoolean("intent_boolean_lazyLoad", lazyLoad)
            val fragment = UserFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        // The layout is inflated without a parent, so the root's own layout params are not applied
        // from one; the SuppressLint above silences the lint warning about this.
        val mainContent = LayoutInflater.from(activity).inflate(R.layout.main_fragment_user, null)
        setContentView(mainContent)
        // Both this call and bindViews run on the main thread in one pass, so a main-thread event
        // cannot reach onMessageEvent before the views are bound; the matching unregister is in
        // onDestroyViewLazy.
        EventBus.getDefault().register(this)
        // Must run before the two calls below, since they read the lateinit views and would throw
        // UninitializedPropertyAccessException otherwise.
        bindViews()
        bindClickListeners()
        refreshUserInfo()
    }

    override fun onDestroyViewLazy() {
        super.onDestroyViewLazy()
        EventBus.getDefault().unregister(this)
    }

    private fun bindClickListeners() {
        ivAvatar.setOnClickListener(this)
        tvWallet.setOnClickListener(this)
        tvDirectEarningsDetail.setOnClickListener(this)
        tvEarningsDetail.setOnClickListener(this)
        tvPolicy.setOnClickListener(this)
        tvPowerAttorney.setOnClickListener(this)
        tvCustomerService.setOnClickListener(this)
        tvSetUp.setOnClickListener(this)
        relJi.setOnClickListener(this)
    }

    /**
     * Views are compared by reference, so only the exact bound instances match.
     */
    override fun onClick(v: View?) {
        if (tvCustomerService == v) {
            //_dial_
            val customerServiceDialog = CustomerServiceDialog.newInstance()
            customerServiceDialog.show(activity?.supportFragmentManager, "cs")
            return
        }
        if (relJi == v) {
            AnkoInternals.internalStartActivity(activity, IntegralActivity::class.java)
            return
        }
        if (tvSetUp == v) { //_settings
            AnkoInternals.internalStartActivity(activity, SettingsActivity::class.java)
            return
        }
        // For userType "02", handleClick is passed as the block to checkAuth; if the activity is
        // already gone, the call is skipped and nothing happens.
        if (UserCache.getUserInfo()?.result?.userType == "02") activity?.checkAuth { handleClick(v) } else handleClick(v)
    }

    private lateinit var ivAvatar: ImageView
    private lateinit var tvOrgName: TextView
    private lateinit var tvOrgNumber: TextView
    private lateinit var tvWallet: TextView
    private lateinit var tvDirectEarningsDetail: TextView
    private lateinit var tvEarningsDetail: TextView
    private lateinit var tvPolicy: TextView
    private lateinit var tvPowerAttorney: TextView
    private lateinit var tvCustomerService: TextView
    private lateinit var tvSetUp: TextView
    private lateinit var relJi: RelativeLayout

    /**
     * Delivered on the main thread, so refreshUserInfo can touch views safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommonEvent) {
        val code = event.code
        if (EventCode.CODE_REFRESH_USER_INFO == code) {
            // An event that arrives while the fragment is not visible is dropped, and the texts
            // keep their old values until a later event or a new view.
            if (userVisibleHint) {
                refreshUserInfo()
            }
        }
    }

    private fun bindViews() {
        ivAvatar = contentView.findViewById<View>(R.id.ivAvatar) as ImageView
        val ivHeadPortrait = contentView.findViewById<View>(R.id.ivHeadPortrait) as ImageView
        tvOrgName = contentView.findViewById<View>(R.id.tvOrgName) as TextView
        tvOrgNumber = contentView.findViewById<View>(R.id.tvOrgNumber) as TextView
        tvWallet = contentView.findViewById<View>(R.id.tvWallet) as TextView
        tvDirectEarningsDetail = contentView.findViewById<View>(R.id.tvDirectEarningsDetail) as TextView
        tvEarningsDetail = contentView.findViewById<View>(R.id.tvEarningsDetail) as TextView
        tvPolicy = contentView.findViewById<View>(R.id.tvPolicy) as TextView
        tvPowerAttorney = contentView.findViewById<View>(R.id.tvPowerAttorney) as TextView
        tvCustomerService = contentView.findViewById<View>(R.id.tvCustomerService) as TextView
        tvSetUp = contentView.findViewById<View>(R.id.tvSetUp) as TextView
        relJi = contentView.findViewById(R.id.relJi)
        // Only for userType "02" are the wallet and direct-earnings entries passed to show; for
        // other users they keep whatever the layout sets.
        if (UserCache.getUserInfo()?.result?.userType == "02") {
            show(tvWallet)
            show(tvDirectEarningsDetail)
            tvWallet.text = "钱包"
            show(tvWallet)
        }
    }

    private fun handleClick(v: View?) {
        if (v === ivAvatar) {
            AnkoInternals.internalStartActivity(activity, PersonalInfoActivity::class.java)
        } else if (v === tvWallet) {
            activity?.let {
                AnkoInternals.internalStartActivity(it, WalletActivity::class.java)
            }
        } else if (v === tvDirectEarningsDetail) {
            // True for both a null and an empty list: null != false and true != false both hold,
            // while a non-empty list gives false != false, which is false.
            if (PolicyCache.getPolicies()?.isEmpty() != false) {
                Toast.makeText(activity, "policyId数据缺失, 功能无法使用", Toast.LENGTH_SHORT).show()
            } else
                AnkoInternals.internalStartActivity(activity, EarningsActivity::class.java, "earningType" to "1")
        } else if (v === tvEarningsDetail) {
            if (PolicyCache.getPolicies()?.isEmpty() != false) {
                Toast.makeText(activity, "policyId数据缺失, 功能无法使用", Toast.LENGTH_SHORT).show()
            } else
                AnkoInternals.internalStartActivity(activity, EarningsActivity::class.java, "earningType" to "0")
        } else if (v === tvPolicy) {
            if (PolicyCache.getPolicies()?.isEmpty() != false) {
                Toast.makeText(activity, "policyId数据缺失, 功能无法使用", Toast.LENGTH_SHORT).show()
            } else
                AnkoInternals.internalStartActivity(activity, MyPolicyActivity::class.java)
        } else if (v === tvPowerAttorney) {
            AnkoInternals.internalStartActivity(activity, PowerAttorneyActivity::class.java)
        }
    }

    private fun refreshUserInfo() {
        // With no cached result it returns at once and leaves the layout's texts as they are.
        val userInfo = UserCache.getUserInfo()?.result ?: return
        // For example, userType "01" with userName "A" and phone "12345678901" gives "A8901". Type
        // "02" with checkStatus "00" gives orgName when orgType is "02", otherwise the same
        // name-plus-digits form. Any other checkStatus gives "机构8901", and an unknown userType
        // gives null.
        var unionType = when (userInfo.userType) {
            "01" -> StringBuilder().append(userInfo.userName).append(userInfo.phoneNumber.substring(userInfo.phoneNumber.length - 4))
                    .toString()
            "02" -> if (userInfo.checkStatus == "00") {
                if (userInfo.orgType == "02") {
                    userInfo.orgName
                } else {
                    StringBuilder().append(userInfo.userName)
                            .append(userInfo.phoneNumber.substring(userInfo.phoneNumber.length - 4)).toString()
                }
            } else
                StringBuilder().append("机构").append(userInfo.phoneNumber.substring(userInfo.phoneNumber.length - 4)).toString()
            else -> null
        }
        // A null or empty name leaves the previous text in place.
        if (!TextUtils.isEmpty(unionType)) {
            tvOrgName.text = unionType
        }
        unionType = userInfo.phoneNumber
        // keep the first three and the last four digits, hide the rest
        tvOrgNumber.text = if (unionType!!.length >= 7)
            unionType.replaceRange(3, unionType.length - 4, "****").toString()
        else
            unionType
    }

    override fun clearViewCache() {
        viewCache12?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
