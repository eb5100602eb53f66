/*
 * Runs a four-step account authentication flow by swapping one step fragment at a time into a
 * single container. The starting step and its arguments come from the launching intent, and later
 * steps arrive through onEvent. Each step gets a new fragment with the given bundle and is pushed
 * onto the back stack. setupAgentWeb must run before any step is shown: until it sets the fragment
 * manager, replaceFragment does nothing. When the flow completes, the activity posts an event,
 * shows a toast and closes.
 */
package com.talnevel.dgj.ui.certification

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.auth.CompletionListener
import app.ui.attrs.ViewIds
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.sxzfzs.R
import org.greenrobot.eventbus.EventBus

class AccountAuthenticationActivity : UenBaseActivity(), CompletionListener {

    private var fragmentManager: FragmentManager? = null
    private var fragmentTransaction: FragmentTransaction? = null
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Steps are numbered 1 to 4, and this holds the most recently requested one.
     */
    private var currentFragment: Int = 1
    private var intentBundle: Bundle? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_account_authentication
    }

    override fun readIntentExtras() {
        val intent = this.intent
        intent?.let {
            // If the intent lacks this extra, the flow starts at step 1.
            currentFragment = intent.getIntExtra("currentFragment", 1)
            intentBundle = intent.getBundleExtra("bundle")
        }
    }

    override fun initViews() {
    }

    override fun back(view: View) {
        onBackPressed()
    }

    override fun setupAgentWeb() {
        findViewById<TextView>(ViewIds.tvCenter).text = "账号认证"

        inputMethodManager =
            this@AccountAuthenticationActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        fragmentManager = supportFragmentManager
        showStep(currentFragment, intentBundle)
    }

    override fun onEvent(step: Int, bundle: Bundle?) {
        currentFragment = step
        showStep(step, bundle)
    }

    fun showStep(step: Int, bundle: Bundle?) {
        // A step outside 1 to 4 gives null, so nothing is replaced and the current step stays on
        // screen.
        val container = when (step) {
            1 -> AccountAuthenticationOneFragment.newInstance()
            2 -> AccountAuthenticationTwoFragment.newInstance()
            3 -> AccountAuthenticationThreeFragment.newInstance()
            4 -> AccountAuthenticationFourFragment.newInstance()
            else -> null
        }

        container?.let {
            replaceFragment(it, bundle)
        }
    }

    fun replaceFragment(container: Fragment, bundle: Bundle?) {
        fragmentTransaction = fragmentManager?.beginTransaction()
        // With a null bundle, the new fragment gets no arguments.
        bundle?.let {
            container.arguments = bundle
        }
        fragmentTransaction?.replace(R.id.flCertificationContent, container)?.run {
            // Every step is pushed onto the back stack, so Back returns to the previous step. For
            // example, after steps 1, 2 and 3 the count is 3, and Back pops to step 2.
            addToBackStack(null)
            commit()
        }
    }

    override fun onBackPressed() {
        // Closes any open keyboard before popping a step or finishing.
        inputMethodManager?.hideSoftInputFromWindow(findViewById<RelativeLayout>(ViewIds.rlTopBar).windowToken, 0)
        // With only the first step on the back stack, leave the screen instead of popping it
        if (fragmentManager?.backStackEntryCount != 1) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    override fun onComplete() {
        // Asks other subscribers to query personal information again before this screen closes.
        EventBus.getDefault().post(CommonEvent(EventCode.CODE_QUERY_PERSONAL_INFORMATION))
        Toast.makeText(application, "认证完成", Toast.LENGTH_SHORT).show()
        finish()
    }

    companion object
}
