/*
 * Shows a titled message with close and confirm buttons and tells an optional listener when
 * confirm is tapped. newInstance puts title and content into arguments, onCreate reads them, and
 * bindViews writes them into the inflated layout. Arguments must therefore be set before the
 * fragment is created. onStart gives the window a transparent background and a width of 80% of the
 * screen.
 */
package com.talnevel.dgj.widget.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.talnevel.sxzfzs.R
import logging.Logger

/**
 * @description 提示对话框
 */
class PromptDialog : DialogFragment() {

    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var closeButton: ImageView? = null
    private var confirmButton: Button? = null
    private var title: String? = ""
    private var content: String? = ""
    /**
     * When this is null, confirm still dismisses the dialog, but no one is told.
     */
    private var listener: PromptConfirmListener? = null

    fun getListener(): PromptConfirmListener? {
        return listener
    }

    fun setListener(listener: PromptConfirmListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString("title")
        // A key missing from arguments gives null here, replacing the "" defaults, and the text
        // view then shows empty text.
        content = arguments?.getString("content")
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.e("TerminalTransferDialog", "onCreateView")
        val view = inflater.inflate(R.layout.dialog_prompt, null)
        bindViews(view)
        bindClickListeners(view)
        return view
    }

    fun bindClickListeners(view: View?) {
        closeButton?.setOnClickListener {
            // Close only dismisses; the listener is not called.
            dialog?.dismiss()
        }
        confirmButton?.setOnClickListener {
            // The listener runs before dismiss, so its work happens while the dialog is still
            // showing.
            getListener()?.onConfirm()
            dialog?.dismiss()
        }
    }

    fun bindViews(view: View?) {
        closeButton = view?.let { it.findViewById(R.id.ivClose) as ImageView }
        confirmButton = view?.let { it.findViewById(R.id.btnConfirm) as Button }
        titleView = view?.let { it.findViewById(R.id.tvTitle) as TextView }
        contentView = view?.let { it.findViewById(R.id.tvContent) as TextView }
        titleView?.text = title
        contentView?.text = content
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (null != dialog) {
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            val params = window.attributes
            // 80% of the screen width in pixels, so 720 px gives 576.
            params.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            window.attributes = params
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 确定按钮监听
    interface PromptConfirmListener {
        /**
         * Called once per confirm tap, just before the dialog closes.
         */
        fun onConfirm()
    }

    companion object Factory {

        fun newInstance(title: String, content: String): PromptDialog {
            val dialog = PromptDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            dialog.arguments = bundle
            return dialog
        }
    }
}
