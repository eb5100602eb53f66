/*
 * Shows the cached policy list and, when a row is tapped, records that policy's device type, name
 * and id in AppConfig, then opens RateInfoActivity. setupAgentWeb sets the title and hands the
 * cache to showPolicyList, which builds the adapter and its click handler.
 */
package com.talnevel.dgj.ui.business.user

import android.support.v7.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talnevel.dgj.adapter.CommonDetailsAdapter
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.home.merchant.list.RateInfoActivity
import com.talnevel.sxzfzs.R
import kotlinx.android.synthetic.main.activity_my_policy.*
import org.jetbrains.anko.internals.AnkoInternals

import config.AppConfig
import config.PolicyCache
class MyPolicyActivity : UenBaseActivity() {

    override fun setupAgentWeb() {
        tvCenter.text = "我的政策"
        // Only a non-empty cache builds the list; with a null or empty cache the recycler gets no
        // adapter and stays blank.
        if (!PolicyCache.getPolicies().isNullOrEmpty()) {
            showPolicyList(PolicyCache.getPolicies() as java.util.ArrayList<SelectPolicyInfoResponse>)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_policy
    }

    fun showPolicyList(list: java.util.ArrayList<SelectPolicyInfoResponse>) {
        policyRecyclerView?.layoutManager = LinearLayoutManager(this)
        val adapter = CommonDetailsAdapter(list)
        policyRecyclerView?.adapter = adapter
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val item = if (adapter != null && adapter.data != null) {
                // The safe cast yields null for a row of any other type, so a tap on it is
                // ignored.
                adapter.data[position] as? SelectPolicyInfoResponse
            } else null
            if (item != null) {
                AppConfig.deviceType = item.deviceType
                AppConfig.policyName = item.policyName
                AppConfig.policyId = item.policyId
                // The extra pair passes this screen's title under the key "class".
                AnkoInternals.internalStartActivity(
                    this@MyPolicyActivity,
                    RateInfoActivity::class.java,
                    arrayOf("class" to "我的政策")
                )
            }
        }
    }

    override fun readIntentExtras() {
    }

    override fun initViews() {
    }
}
