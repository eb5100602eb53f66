/*
 * Shows a customer service screen with two full-width images: one opens the online service
 * activity and the other shows the hotline dialog. setupAgentWeb looks up both image views and
 * sizes them to the display width. initViews attaches this activity as their click listener, so it
 * needs those fields to be already set. onClick picks the action by comparing the clicked view
 * with the stored fields.
 */
package com.talnevel.dgj.ui.account.customerservice

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.widget.CustomerServiceDialog
import com.talnevel.sxzfzs.R
import app.ui.attrs.ViewIds
import org.jetbrains.anko.startActivity

class CustomerServiceActivity : UenBaseActivity(), View.OnClickListener {

    private var onlineServiceView: ImageView? = null
    private var hotLineView: ImageView? = null

    override fun readIntentExtras() {
        val title = findViewById<TextView>(ViewIds.tvCenter)
        title.text = "我的客服"
    }

    override fun initViews() {
        // The safe calls attach listeners only if setupAgentWeb has already stored the views;
        // otherwise nothing is attached.
        onlineServiceView?.setOnClickListener(this)
        hotLineView?.setOnClickListener(this)
    }

    override fun setupAgentWeb() {
        onlineServiceView = findViewById<View>(R.id.ivOnlineService) as ImageView
        hotLineView = findViewById<View>(R.id.ivHotLineService) as ImageView
        val mMetrics = windowManager.defaultDisplay
        val width = mMetrics.width
        // Both service images span the screen width and keep their aspect ratio
        onlineServiceView?.let {
            val lp = it.layoutParams as ViewGroup.LayoutParams
            lp.width = width
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = lp
            it.maxWidth = width
            // With WRAP_CONTENT height, the cap is five times the width; for example, a 1080 px
            // width allows up to 5400 px of height.
            it.maxHeight = width * 5
        }
        hotLineView?.let {
            val lp = it.layoutParams as ViewGroup.LayoutParams
            lp.width = width
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = lp
            it.maxWidth = width
            it.maxHeight = width * 5
        }
    }

    /**
     * The when compares the clicked view with the stored fields by equality; a view that matches
     * neither does nothing.
     */
    override fun onClick(view: View?) {
        when (view) {
            onlineServiceView -> {
                startActivity<CustomerOnLineServiceActivity>()
            }
            hotLineView -> {
                CustomerServiceDialog.newInstance().show(supportFragmentManager, "hotline")
            }
        }

    }

    override fun getLayoutId(): Int
        = R.layout.account_activity_customer_service

    override fun onCreate(bundle: Bundle?) {
        // This runs before super.onCreate, so on API 23 and up the tint setting is already in
        // place when the base onCreate runs.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            setStatusBarTintEnabled(false)
        }
        super.onCreate(bundle)
        applyStatusBarStyle(false)
    }
}
