/*
 * Shows a bottom-anchored sheet listing customer-service phone numbers and QQ contacts read from
 * the cached user info, one row per entry. onCreateView inflates the layout, keeps references to
 * the containers, fills them and wires the cancel button. Tapping a phone row goes through
 * CallPermissionDispatcher, and the permission callbacks (showPermissionDialog, callPhone,
 * showCallPermissionDeniedToast, onRequestPermissionsResult) finish that flow. Tapping a QQ row
 * dismisses the sheet and opens a QQ chat if the app is installed, otherwise it shows a toast.
 */
package com.talnevel.dgj.widget

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import app.session.UserCache.INSTANCE as UserCache
import app.ui.helpers.hide
import app.ui.helpers.setDrawableStart
import logging.Logger
import dispatch.CallPermissionDispatcher
import com.talnevel.sxzfzs.R
import android.support.v4.content.ContextCompat
import app.util.DimensionUtils
import org.jetbrains.anko.support.v4.alert
import permissions.dispatcher.PermissionRequest
import org.jetbrains.anko.support.v4.makeCall

class CustomerServiceDialog : DialogFragment() {
    private var phoneContainer: LinearLayout? = null
    private var qqContainer: LinearLayout? = null
    private var cancelButton: TextView? = null
    private var workTimeFirst: TextView? = null
    private var workTimeSecond: TextView? = null

    companion object {
        /**
         * Attaches an empty arguments Bundle, so callers get an instance with no required
         * arguments.
         */
        fun newInstance(): CustomerServiceDialog {
            val fragment = CustomerServiceDialog()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent; size and position come from the window settings
        // applied in onStart.
        val root = inflater.inflate(R.layout.dialog_customer_service, null)
        bindViews(root)
            // This must run after bindViews, because it fills the containers that bindViews looked
            // up.
            refreshServiceItems()
            bindCancelListener()
        return root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so it is configured here: transparent background,
        // full width, height wrapping the content, the action-sheet animation, and gravity pinned
        // to the bottom of the screen.
        dialog?.apply {
            val window = this.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setWindowAnimations(R.style.ActionSheetDialogAnimation)
            val metrics = DisplayMetrics()
            val attributes = window?.attributes
            (activity?.windowManager)?.defaultDisplay?.getMetrics(metrics)
            attributes?.gravity = Gravity.BOTTOM
            window?.setAttributes(attributes)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(STYLE_NO_FRAME, R.style.CustomDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindViews(view: View?) {
        phoneContainer = view?.findViewById(R.id.llPhone)
        qqContainer = view?.findViewById(R.id.llQq)
        cancelButton = view?.findViewById(R.id.tvCancel)
        workTimeFirst = view?.findViewById(R.id.tvTime1)
        workTimeSecond = view?.findViewById(R.id.tvTime2)
    }

    private fun refreshServiceItems() {
        // Clearing both containers first means another call rebuilds the rows instead of appending
        // duplicates.
        phoneContainer?.removeAllViews()
        qqContainer?.removeAllViews()
        UserCache.getUserInfo()?.let { userInfo ->
            userInfo.result?.customService?.let { serviceMap ->
                if (!serviceMap.isEmpty()) {
                    // Only consecutive repeats are skipped, because previousValue is updated
                    // before the key is checked. Entries phone "123", QQ "123" add just the phone
                    // row; "123", "456", "123" add all three. Keys with neither prefix add no row,
                    // but they still become the value compared against.
                    var previousValue = ""
                    for ((key, value) in serviceMap.entries) {
                        val itemView = (activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                                .inflate(R.layout.view_phone_qq, null)
                        // Each row is given a fixed height of 50 dp, converted to pixels for the
                        // current activity.
                        val params = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                DimensionUtils.dpToPx(activity, 50)
                        )
                        itemView?.layoutParams = params
                        val textView = itemView?.findViewById<TextView>(R.id.tvValue)
                        textView?.text = value
                        // an entry repeating the previous value is not added again
                        if (previousValue != value) {
                            previousValue = value
                            when {
                                key.startsWith("customServicePhone") -> {
                                    textView?.setDrawableStart(ContextCompat.getDrawable(activity!!, R.drawable.ic_customer_service))
                                    itemView?.setOnClickListener {
                                        // The call is not placed directly here; the dispatcher
                                        // checks the phone permission and passes the number along.
                                        CallPermissionDispatcher.callPhoneWithPermissionCheck(this@CustomerServiceDialog, value)
                                    }
                                    phoneContainer?.addView(itemView)
                                }
                                key.startsWith("customServiceQQ") -> {
                                    textView?.setDrawableStart(ContextCompat.getDrawable(activity!!, R.drawable.iv_qq))
                                    itemView?.setOnClickListener { sendQq(value) }
                                    qqContainer?.addView(itemView)
                                }
                            }
                        }
                    }
                }
            }
        }

        // This applies only when channelType equals "02". The first work-time line is hidden, and
        // the second shows a single fixed text in grey.
        UserCache.getUserInfo()?.result?.channelType?.takeIf { it == "02" }?.let {
            workTimeFirst?.hide()
            workTimeSecond?.text = "工作时间:8:30～20:00(节假日正常)"
            workTimeSecond?.setTextColor(Color.parseColor("#999999"))
        }
    }

    private fun bindCancelListener() {
        cancelButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(dialogInterface: View?) {
                dismiss()
            }
        })
    }

    private fun sendQq(qq: String) {
        // Dismissing first closes the sheet even when QQ is missing and only the toast appears.
        dismiss()
        if (isQqInstalled()) {
            // The contact value is used as the uin parameter of the QQ chat URI and opened with
            // ACTION_VIEW.
            context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=$qq&version=1")))
        } else {
            Toast.makeText(activity, "本机未安装QQ应用", Toast.LENGTH_SHORT).show()
        }
    }

    fun callPhone(phone: String) {
        dismiss()
        // Dismisses the sheet, then starts a call to the given number through Anko's makeCall.
        makeCall(phone)
    }

    fun showPermissionDialog(request: PermissionRequest) {
        // The dialog is made non-cancelable, so it can only be closed with its one button, and
        // that button calls request.proceed() to continue the permission request.
        val dialog = alert(
                message = "请确认提供电话权限以便拨号",
                title = "提示"
        ) {
            positiveButton("我知道了") {
                request.proceed()
            }
        }.build()
        (dialog as AlertDialog).apply {
            setCancelable(false)
            show()
        }
    }


    fun showCallPermissionDeniedToast() {
        Toast.makeText(activity, "拒绝电话权限将无法进行拨号", Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are forwarded to the dispatcher, so a pending phone-call check can
        // finish.
        CallPermissionDispatcher.onRequestPermissionsResult(this@CustomerServiceDialog, requestCode, grantResults)
    }

    // a failing commit is logged instead of crashing
    override fun show(fragmentManager: FragmentManager?, tag: String?) {
        // Adds and commits the fragment directly. An IllegalStateException, which a commit throws
        // after the host's state has been saved, is caught here.
        try {
            val transaction = fragmentManager?.beginTransaction()
            transaction?.add(this, tag)
            transaction?.commit()
        } catch (e: IllegalStateException) {
            Logger.info("CustomerServiceDialog", e.toString())
        }
    }

    /**
     * Walks the installed-package list and looks for an exact match on the QQ package name. It
     * returns false when there is no context or no list.
     */
    private fun isQqInstalled(): Boolean {
        val packageManager = context?.packageManager
        val packages = packageManager?.getInstalledPackages(0)
        packages?.let {
            for (info in it) {
                if (info.packageName == "com.tencent.mobileqq") {
                    return true
                }
            }
        }
        return false
    }
}
