/*
 * Shows a details screen for one of three entry kinds: a merchant, a directly operated team or an
 * institution. The "class" string extra picks the kind, and the matching parcelable is read from
 * an extra keyed by that same string. readIntentExtras fills the fields. setupAgentWeb then uses
 * them to set the header, icon, visible buttons and rate policy list, and onClick and the list's
 * item click use them to start follow-up screens. Tapping a policy row first writes that policy
 * into AppConfig, which the merchant branch later reads to build its one-row list.
 */
package com.talnevel.dgj.ui.business.home.merchant.list

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talnevel.dgj.adapter.CommonDetailsAdapter
import com.talnevel.dgj.entity.response.MyInstitutionResponse
import com.talnevel.dgj.entity.response.MyMerchantResponse
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse
import com.talnevel.dgj.entity.response.TeamDirectlyResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.home.team.DirectlyOrgPermissionConfigActivity
import com.talnevel.dgj.ui.webview.CommonWebActivity
import com.talnevel.dgj.ui.webview.H5PageType
import com.talnevel.sxzfzs.R
import config.AppConfig
import config.PolicyCache
import app.ui.helpers.hide
import app.ui.helpers.show
import app.ui.helpers.takeColor
import kotlinx.android.synthetic.main.activity_common_details.*
import org.jetbrains.anko.startActivity
import app.webbridge.WebUrls

class CommonDetailsActivity : UenBaseActivity(), View.OnClickListener {

    companion object {
    }

    private var myMerchant: MyMerchantResponse? = null
    private var myInstitution: MyInstitutionResponse? = null
    private var directlyTeam: TeamDirectlyResponse? = null
    /**
     * Stays empty when the "class" extra is missing; then setupAgentWeb matches no branch and the
     * basic-information click sends null ids.
     */
    private var entryType: String = ""
    /**
     * Defaults to 1 when absent and is only forwarded to BasicInformationActivity.
     */
    private var merchantType: Int = 1

    override fun readIntentExtras() {
        intent.apply {
            entryType = this.getStringExtra("class") ?: ""
            // Extra keys reuse the entryType values, so normally only the entity matching
            // entryType is present and the other two stay null.
            myMerchant = this.getParcelableExtra<MyMerchantResponse>("我的商户")
            myInstitution = this.getParcelableExtra<MyInstitutionResponse>("机构")
            directlyTeam = this.getParcelableExtra<TeamDirectlyResponse>("直营")
             merchantType = this.getIntExtra("merchantType", 1)


        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_details
    }

    override fun initViews() {

        // All four buttons share this activity as listener; onClick tells them apart by which view
        // was tapped.
        tvBasicInformation.setOnClickListener(this)
        tvActivityDetails.setOnClickListener(this)
        tvMembershipDetails.setOnClickListener(this)
        tvPermissionDetails.setOnClickListener(this)
    }

    override fun setupAgentWeb() {
        when (entryType) {
            "我的商户" -> {
                tvCenter.text = myMerchant?.shopName
                iv_tag.setImageResource(R.drawable.my_merchant_one)
                // Membership details is hidden in all three branches, and activity details stays
                // visible only here, for merchants.
                tvMembershipDetails.hide()
                setupPolicyList(ArrayList<SelectPolicyInfoResponse>().apply {
                    add(SelectPolicyInfoResponse(
                            AppConfig.deviceType,
                            AppConfig.policyName,
                            AppConfig.policyId)
                    )   // 以当前保存的策略信息构建列表
                })
            }
            "直营" -> {
                tvCenter.text = directlyTeam?.orgName
                iv_tag.setImageResource(R.drawable.activity_institutions_directly)
                tvState.text = directlyTeam?.userName?.let {
                    // Keeps the first 3 and last 4 characters and puts "****" between them;
                    // "13812345678" (11 characters) shows as "138****5678". Names shorter than 7
                    // characters are shown unmasked.
                    if (it.length >= 7) {
                        (it.replaceRange(3, it.length - 4, "****"))
                    } else {
                        it
                    }
                }
                tvBasicInformation.hide()


                // A null or empty cache leaves the list with no adapter, so no rate rows appear.
                if (PolicyCache.getPolicies().isNullOrEmpty()) {
                } else {
                    // The cast needs the cache to return an ArrayList instance; any other List
                    // type throws ClassCastException here.
                    setupPolicyList(PolicyCache.getPolicies() as ArrayList<SelectPolicyInfoResponse>)
                }
                tvActivityDetails.hide()
                tvMembershipDetails.hide()


                // The permission button shows only when the odName string resource equals one of
                // these four values.
                if ("sxzs" == getString(R.string.odName) ||
                        "sxzse" == getString(R.string.odName) ||
                        "sxzsjg" == getString(R.string.odName) ||
                        "sxzszyb" == getString(R.string.odName)) {
                    tvPermissionDetails.show()
                } else {
                    tvPermissionDetails.hide()
                }

            }
            "机构" -> {
                tvCenter.text = myInstitution?.orgName
                iv_tag.setImageResource(R.drawable.activity_institutions_one)

                if (PolicyCache.getPolicies().isNullOrEmpty()) {
                } else {
                    setupPolicyList(PolicyCache.getPolicies() as ArrayList<SelectPolicyInfoResponse>)
                }
                tvActivityDetails.hide()
                tvMembershipDetails.hide()

                //checkStatus: "00" 认证成功, "01" 未认证, 其他直接显示状态值
                when (myInstitution?.checkStatus) {
                    "01" -> {
                        tvState.text = "未认证"
                        tvState.setTextColor(takeColor(R.color.cFFB100))
                    }
                    "00" -> {
                        tvState.text = "认证成功"
                        tvState.setTextColor(takeColor(R.color.color_2CD2C4))
                    }
                    else -> {
                        // A null checkStatus, for example when no institution extra was passed,
                        // lands here and sets null text.
                        tvState.text = myInstitution?.checkStatus
                        tvState.setTextColor(takeColor(R.color.color_4A4A4A))
                    }

                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    override fun onClick(v: View?) {
        // Each branch compares the tapped view with a layout view, so only these four views react.
        when (v) {

            tvBasicInformation -> {
                var id: String? = null
                var shopNo: String? = null
                // An entryType outside the three values leaves both id and shopNo null.
                when (entryType) {
                    "我的商户" -> {
                        id = myMerchant?.shopId
                        // Only merchants carry a shop number; team and institution entries forward
                        // null shopNo.
                        shopNo = myMerchant?.shopNo
                    }
                    "直营" -> {
                        id = directlyTeam?.orgId
                    }
                    "机构" -> {
                        id = myInstitution?.orgId
                    }
                }
                startActivity<BasicInformationActivity>("class" to entryType, "id" to id, "shopNo" to shopNo, "merchantType" to merchantType)
            }
            tvActivityDetails -> {
                // Uses only merchant fields; this button is visible only in the merchant branch.
                startActivity<MerchantsDetailsJzsActivity>("id" to myMerchant?.shopId, "name" to myMerchant?.shopName)
            }
            tvMembershipDetails -> {
                //会员详情
                val _url = WebUrls.getUrl(H5PageType.MEMBER_DETAIL) + "?shopId=" + myMerchant?.shopId + "&appType=" + resources.getString(R.string.odName)
                startActivity<CommonWebActivity>("url" to _url)

            }
            tvPermissionDetails -> {
                // Reachable only for team entries whose odName showed the button.
                startActivity<DirectlyOrgPermissionConfigActivity>("orgId" to directlyTeam?.orgId, "orgName" to directlyTeam?.orgName)
            }

        }
    }


    /**
     * 设置列表 费率详情列表
     */
    fun setupPolicyList(list: ArrayList<SelectPolicyInfoResponse>) {
        // Each call replaces both layout manager and adapter; the safe calls skip setup when the
        // list view is null.
        rv_rate_list?.layoutManager = LinearLayoutManager(this)
        val mAdapter = CommonDetailsAdapter(list)
        rv_rate_list?.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Resolves the tapped row; a null adapter or data list, or a row of another type,
                // gives null and the click is ignored.
                val model = adapter.takeIf { it != null }?.let { adt ->
                    adt.data.takeIf { adList ->
                        adList != null
                    }?.get(position) as? SelectPolicyInfoResponse
                }

                model?.apply {
                    // Saves the tapped policy globally before opening the rate screen; the
                    // merchant branch later rebuilds its single-row list from these values.
                    AppConfig.deviceType = deviceType
                    AppConfig.policyName = policyName
                    AppConfig.policyId = policyId
                    // Forwards entryType and all three entities under the same keys
                    // readIntentExtras reads, so any null entities are passed along as null.
                    startActivity<RateInfoActivity>(    "class" to entryType,
                                                        "我的商户" to myMerchant,
                                                        "机构" to myInstitution,
                                                        "直营" to directlyTeam
                    )
                }
            }
        })
    }
}
