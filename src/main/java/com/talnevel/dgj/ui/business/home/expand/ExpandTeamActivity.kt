/*
 * Two buttons open RegisterSubTeamActivity with a "register_type" extra: "02" for
 * tvOpenInstitution and "01" for the other button.
 */
package com.talnevel.dgj.ui.business.home.expand

import android.view.View
import android.widget.TextView
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import org.jetbrains.anko.startActivity

/**
 * 拓展团队：代开机构（register_type "02"）或代开直营（"01"），在 RegisterSubTeamActivity 中开通
 */
class ExpandTeamActivity : UenBaseActivity(), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.activity_expand_team

    override fun initViews() {
        findViewById<TextView>(R.id.tvCenter).text = "拓展团队"
        findViewById<View>(R.id.tvOpenInstitution).setOnClickListener(this)
        findViewById<View>(R.id.tvOpenDirect).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Only these two views get this listener, so the else branch is always tvOpenDirect.
        val registerType = if (v.id == R.id.tvOpenInstitution) "02" else "01"
        startActivity<RegisterSubTeamActivity>("register_type" to registerType)
    }
}
