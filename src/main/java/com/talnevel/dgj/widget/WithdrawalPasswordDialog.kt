/*
 * Shows a withdrawal amount, takes a six-digit password and hands it to a callback once it passes
 * local checks. newInstance stores the amount in arguments, onCreate reads it back, and
 * onCreateView inflates the layout and binds views and clicks. Each onResume clears the input and,
 * after a short delay, focuses it and raises the soft keyboard; onDestroyView hides it again. Taps
 * on all four bound views go through the single onClick, which branches on which view was tapped.
 */
package com.talnevel.dgj.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.talnevel.dgj.ui.account.password.WithdrawalForgetPwdActivity
import com.talnevel.sxzfzs.R
import logging.Logger
import org.jetbrains.anko.internals.AnkoInternals

class WithdrawalPasswordDialog : DialogFragment(), View.OnClickListener {
    private var closeButton: ImageButton? = null
    private var amountView: TextView? = null
    private var amount: String? = null
    private var passwordInput: InputView? = null
    private var forgotPasswordView: TextView? = null
    private var confirmButton: Button? = null

    /**
     * Receives the trimmed password. It is checked with isInitialized before use, so if it is
     * never set, confirm taps are ignored.
     */
    lateinit var onConfirmClickListener: (String) -> Unit

    /**
     * 清空密码并重新弹出键盘
     */
    fun refresh() {
        // Reruns the onResume steps, so the input is cleared and the keyboard returns about 500 ms
        // later. Confirm never dismisses the dialog, so this lets a caller ask for the password
        // again.
        onResume()
    }

    override fun onClick(v: View?) {
        when (v) {
            closeButton -> {
                dismiss()
            }
            forgotPasswordView -> {
                AnkoInternals.internalStartActivity(activity, WithdrawalForgetPwdActivity::class.java, arrayOf())
            }
            confirmButton -> {
                // The text is trimmed first, so " 123456 " passes as six characters, while " 12 "
                // becomes "12" and fails the length check below.
                val password =
                    passwordInput?.let { it.text.trim().toString() }
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(activity, "请输入提现密码", Toast.LENGTH_SHORT).show()
                    return
                }
                // Only exactly six characters pass: "12345" (5) or "1234567" (7) both show this
                // toast. Digits are not checked here.
                if (password == null || password.length != 6) {
                    Toast.makeText(activity, "请输入6位数的密码", Toast.LENGTH_SHORT).show()
                    return
                }
                if (::onConfirmClickListener.isInitialized) {
                    onConfirmClickListener.invoke(password)
                }
            }
            // The input cannot take focus by touch outside showKeyboard, so taps on it arrive here
            // and must raise the keyboard explicitly.
            passwordInput -> {
                showKeyboard()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_personal_email)
        // The two-argument getString returns the default for a missing or null value, so
        // newInstance(null) displays "¥ 0".
        amount = arguments?.getString("actualAmount", "0")
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.widget_dialog_withdraw_password, null)
        bindViews(view)
        bindClickListeners()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d("WithdrawalPasswordDialog", "onDestroyView == ")
        hideKeyboard()
    }

    /**
     * 隐藏软键盘
     */
    fun hideKeyboard() {
        Logger.d("WithdrawalPasswordDialog", "hideKeyboard == ")
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(passwordInput?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    override fun onResume() {
        super.onResume()
        Logger.d("WithdrawalPasswordDialog", "onResume == ")
        passwordInput?.setText("")
        // The delay lets the dialog window attach before focus is requested. The Handler runs the
        // task on the looper of the thread that created it.
        Handler().postDelayed({ showKeyboard() }, 500)
    }

    /**
     * 显示软键盘
     */
    fun showKeyboard() {
        Logger.d("WithdrawalPasswordDialog", "showKeyboard == ")
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        passwordInput?.isFocusableInTouchMode = true
        passwordInput?.requestFocus()
        imm?.showSoftInput(passwordInput, 0)
        passwordInput?.isFocusableInTouchMode = false
    }

    /**
     * 绑定view
     */
    @SuppressLint("SetTextI18n")
    fun bindViews(view: View?) {
        closeButton = view?.let { it.findViewById(R.id.ibClose) as ImageButton }
        amountView = view?.let { it.findViewById(R.id.tvAmount) as TextView }
        passwordInput = view?.let { it.findViewById(R.id.etWithdrawPassword) as InputView }
        forgotPasswordView = view?.let { it.findViewById(R.id.tvForgotPassword) as TextView }
        confirmButton = view?.let { it.findViewById(R.id.btnConfirm) as Button }
        amount?.let { amountView?.text = "¥ $it" }
        passwordInput?.isLongClickable = false
        // 键盘不使用全屏输入界面
        passwordInput?.imeOptions = 0x10000000
    }

    /**
     * 绑定点击事件
     */
    fun bindClickListeners() {
        closeButton?.setOnClickListener(this)
        forgotPasswordView?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
        passwordInput?.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (null != dialog) {
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            val params = window?.attributes
            // The width is 80% of the screen width in pixels, so 1080 px gives 864. The
            // transparent background lets the layout's own shape show.
            params?.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            window?.attributes = params
        }
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        try {
            // If the host state is already saved, commit throws IllegalStateException. It is
            // logged instead of crashing, and the dialog just does not appear.
            val transaction = manager?.beginTransaction()
            transaction?.add(this, tag)
            transaction?.commit()
        } catch (e: IllegalStateException) {
            Logger.e("WithdrawalPasswordDialog", e.toString())
        }
    }

    companion object Factory {
        /**
         * The amount travels in arguments, which survive fragment recreation, unlike constructor
         * parameters.
         */
        fun newInstance(amount: String?): WithdrawalPasswordDialog {
            val dialog = WithdrawalPasswordDialog()
            val bundle = Bundle()
            bundle.putString("actualAmount", amount)
            dialog.arguments = bundle
            return dialog
        }
    }
}
