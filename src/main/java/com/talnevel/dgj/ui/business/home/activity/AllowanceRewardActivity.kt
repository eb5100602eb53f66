/*
 * Shows the title and the percentage passed under the extra key "", falling back to "0" when that
 * extra is absent, so a value "12.5" reads "12.5%".
 */
package com.talnevel.dgj.ui.business.home.activity

import android.widget.TextView
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R

/**
 * 津贴奖励: the list's "none" activity. Shows the ratio returned to the parent org, which the list
 * passes under the blank key.
 */
class AllowanceRewardActivity : UenBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_allowance_reward

    override fun initViews() {
        findViewById<TextView>(R.id.tvCenter).text = "津贴奖励"
        findViewById<TextView>(R.id.tvParentOrgBackRatio).text = (intent.getStringExtra("") ?: "0") + "%"
    }
}
