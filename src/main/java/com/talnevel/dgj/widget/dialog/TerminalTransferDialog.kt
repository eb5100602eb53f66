/*
 * Asks the user to confirm a transfer, showing the partner name and the total count. Both values
 * arrive only through arguments under the keys "count" and "name", because the companion object is
 * empty. Confirm only calls the listener and leaves the dialog open, while close dismisses it
 * without calling the listener. onStart sizes the window to 80% of the screen width, and show
 * commits its own transaction and logs an IllegalStateException instead of throwing it.
 */
package com.talnevel.dgj.widget.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.talnevel.sxzfzs.R
import logging.Logger

class TerminalTransferDialog : DialogFragment() {

    private var countView: TextView? = null
    private var nameView: TextView? = null
    private var closeButton: ImageView? = null
    private var confirmButton: Button? = null
    private var count = 0
    private var name: String? = null
    private var listener: TransferConfirmListener? = null

    fun getListener(): TransferConfirmListener? {
        return listener
    }

    fun setListener(listener: TransferConfirmListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
        // getInt already returns 0 for a missing key, and the elvis covers null arguments, so the
        // count shows 0 in both cases.
        count = arguments?.getInt("count") ?: 0
        // name becomes "" when it is missing or null, so the label reads "调拨伙伴： " with nothing
        // after it.
        name = arguments?.getString("name", "")
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.e("TerminalTransferDialog", "onCreateView")
        val view = inflater.inflate(R.layout.dialog_terminal_transfer, null)
        bindViews(view)
        bindClickListeners(view)
        return view
    }

    fun bindClickListeners(view: View?) {
        closeButton?.setOnClickListener {
            dialog?.dismiss()
        }
        confirmButton?.setOnClickListener {
            // Does not dismiss, so the dialog stays up until something else closes it. With no
            // listener set, a tap does nothing.
            getListener()?.onConfirm()
        }
    }

    fun bindViews(view: View?) {
        nameView = view?.let { it.findViewById(R.id.tvName) as TextView }
        countView = view?.let { it.findViewById(R.id.tvCount) as TextView }
        closeButton = view?.let { it.findViewById(R.id.btnClose) as ImageView }
        confirmButton = view?.let { it.findViewById(R.id.btnConfirm) as Button }
        // Both labels are formatted once at bind time, so count 3 shows "调拨总台数： 3". Later changes
        // to count or name are not shown.
        countView?.text = "调拨总台数： $count"
        nameView?.text = "调拨伙伴： $name"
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
            // 80% of the screen width in pixels, so 1080 px gives 864.
            params.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            window.attributes = params
        }
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        try {
            val transaction = manager?.beginTransaction()
            transaction?.add(this, tag)
            // Commit throws IllegalStateException once the host has saved its state. The exception
            // is logged, and the dialog is simply not shown.
            transaction?.commit()
        } catch (e: IllegalStateException) {
            Logger.e("TerminalTransferDialog", e.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 调拨按钮确定接口监听
     */
    interface TransferConfirmListener {
        /**
         * Called on every confirm tap, which can happen more than once because the dialog stays
         * open.
         */
        fun onConfirm()
    }

    companion object {
    }
}
