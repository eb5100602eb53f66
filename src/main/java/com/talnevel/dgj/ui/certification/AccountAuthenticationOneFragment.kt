/*
 * Runs the first step of an account certification flow. The user picks one of two radio options,
 * which sets a type code and updates the step counter text. The next button then passes that code
 * to the hosting context. onAttach requires the host to be a CompletionListener. onCreateViewLazy
 * inflates the layout, looks up the views and then wires their listeners. The chosen code is kept
 * only in accountType and is sent with event 2 under the "账号类型" key.
 */
package com.talnevel.dgj.ui.certification

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import app.auth.CompletionListener
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.sxzfzs.R

class AccountAuthenticationOneFragment : UenBaseFragment(),View.OnClickListener {

    /**
     * Assigned in onAttach; onClick reports the chosen type through it.
     */
    var listener: CompletionListener? = null
    private lateinit var rgCertification: RadioGroup
    private lateinit var btnNextStep: Button
    private lateinit var tvSteps:TextView
    /**
     * Stays empty until an option is checked: "01" for rbPersonal and "02" for rbEnterprise, set
     * only by the checked-change listener.
     */
    private var accountType:String=""

    @SuppressLint("InflateParams")
    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        setContentView(LayoutInflater.from(activity).inflate(R.layout.fragment_account_authentication_one, null))
        // findViews must run before bindListeners, because the listeners are attached to lateinit
        // fields that throw if read before they are assigned.
        findViews()
        bindListeners()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A context that is not a CompletionListener throws here; a null context fails at the !!
        // instead.
        if (context is CompletionListener) {
            listener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement " + "OnCertificationPageListener")
        }
    }

    override fun onClick(view: View?) {
        if(view==btnNextStep){
            // Validation reads the group's checked id rather than accountType; with nothing
            // checked the id is -1, which matches neither button.
            if(rgCertification.checkedRadioButtonId!=R.id.rbPersonal&&rgCertification.checkedRadioButtonId!=R.id.rbEnterprise){
                Toast.makeText(activity, "请选择开户类型", Toast.LENGTH_SHORT).show()
            }else{
                val bundle=Bundle()
                // This is the same key that AccountAuthenticationTwoFragment reads from its
                // arguments in readArguments.
                bundle.putString("账号类型", accountType)
                listener?.onEvent(2, bundle)
            }
        }
    }

    private fun bindListeners(){
        //账户完善资料类型
        rgCertification.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.rbPersonal->{
                    //个人开户，共3步
                    tvSteps.text="第1步，共3步"
                    accountType="01"
                }
                R.id.rbEnterprise->{
                    //对公账户，共4步
                    tvSteps.text="第1步，共4步"
                    accountType="02"
                }
            }
        }
        btnNextStep.setOnClickListener(this)
    }

    private fun findViews() {
        rgCertification = contentView.findViewById(R.id.rgCertification) as RadioGroup
        btnNextStep = contentView.findViewById(R.id.btnNextStep) as Button
        tvSteps=contentView.findViewById(R.id.tvSteps) as TextView
    }

    companion object {

        fun newInstance(): AccountAuthenticationOneFragment {
            val fragment = AccountAuthenticationOneFragment()
            return fragment
        }
    }
}
