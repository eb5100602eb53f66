/*
 * Shows a dialog for entering an email address and hands a trimmed, validated address to the
 * listener a caller assigns. A blank entry or one that fails FormValidator.isEmail produces a
 * toast and keeps the dialog open; a valid one reaches the listener and closes the dialog.
 * onResume brings up the keyboard after a short delay, and onStart sets the dialog to 80% of the
 * screen width.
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
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import app.core.FormValidator.Companion as FormValidator
import logging.Logger
import com.talnevel.sxzfzs.R

class EditorEmailDialog : DialogFragment() {
    companion object {
    }

    /**
     * The caller assigns this before confirming. If it is null, a valid address is dropped but the
     * dialog still closes.
     */
    var listener: OnEmailConfirmListener? = null
    private var confirmButton: Button? = null
    private var closeIcon: ImageView? = null
    private var emailInput: EditText? = null

    /**
     * Called once per valid confirmation, with the address trimmed of surrounding whitespace.
     */
    interface OnEmailConfirmListener {
        fun onConfirm(email: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog_personal_email)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.info("EditorEmailDialog", "onCreateView")
        val root = inflater.inflate(R.layout.widget_dialog_personal_email, null)
        bindViews(root)
        bindListeners()
        return root
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("EditorEmailDialog", "onResume")
        // shows the keyboard once the dialog is on screen
        Handler().postDelayed(object : Runnable {
            override fun run() {
                val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.toggleSoftInput(0, 2)
            }
        }, 200)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val metrics = DisplayMetrics()
            val window = this.window
            (activity?.windowManager)?.defaultDisplay?.getMetrics(metrics)
            val attributes = window?.attributes
            // Width is 80% of the display width in pixels, truncated; for example, 1080 px gives
            // 864.
            attributes?.width = (getResources().displayMetrics.widthPixels * 0.8).toInt()
            window?.setAttributes(attributes)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // a failing commit is logged instead of crashing
    override fun show(fragmentManager: FragmentManager?, tag: String?) {
        try {
            val transaction = fragmentManager?.beginTransaction()
            // Adds and commits the fragment directly; an IllegalStateException from committing
            // after state save is caught and logged.
            transaction?.add(this@EditorEmailDialog, tag)
            transaction?.commit()
        } catch (e: IllegalStateException) {
            Logger.info("EditorEmailDialog", e.toString())
        }
    }

    private fun bindViews(view: View?) {
        // Each view is cast to its concrete type, so the layout must supply a Button, an ImageView
        // and an EditText under these ids.
        confirmButton = view?.let { it.findViewById<View>(R.id.btnConfirm) as Button }
        closeIcon = view?.let { it.findViewById<View>(R.id.ivCloseEmail) as ImageView }
        emailInput = view?.let { it.findViewById<View>(R.id.etEditorEmail) as EditText }
    }

    private fun bindListeners() {
        // The close icon dismisses without calling the listener.
        closeIcon?.setOnClickListener {
            dismiss()
        }

        confirmButton?.setOnClickListener {
            val email = emailInput?.text?.trim()?.toString()
            if (!email!!.isBlank()) {
                // The format check runs only on non-blank input, so each failure case gets its own
                // toast.
                if (FormValidator.isEmail(email)) {
                    listener?.let { it.onConfirm(email) }
                    dismiss()
                } else {
                    Toast.makeText(activity, "邮箱输入格式有误", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(activity, "邮箱输入不能为空", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
