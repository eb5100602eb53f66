/*
 * Shows a bottom-anchored dialog that lists CommonFilterText entries in a RecyclerView and reports
 * the entry the user taps. onCreate runs on the first show or create. It inflates the layout and
 * calls initViews, which builds the adapter with an empty list and wires the item and cancel
 * clicks. Callers push entries through setData and the title through updateTitle. Both act through
 * nullable views, so they have no effect until onCreate has run. A tap passes the item and its
 * position to listener, then dismisses the dialog.
 */
package ui.commonfilter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.helpers.hide
import app.ui.helpers.show
import com.talnevel.dgj.adapter.CommonFilterAdapter
import com.talnevel.dgj.entity.CommonFilterText
import com.talnevel.sxzfzs.R

/**
 * 筛选对话框
 */
class CommonFilterDialog(context: Context) : Dialog(context, R.style.WheelDialog) {

    var titleLayout: FrameLayout? = null
    var titleText: TextView? = null
    var cancelButton: TextView? = null
    var recyclerView: RecyclerView? = null

    var adapter: CommonFilterAdapter? = null

    @JvmField
    var listener: OnItemSelectListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because the window rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window?.let {
            it.setGravity(Gravity.BOTTOM)
            // Clearing the window background and making the decor transparent leaves the layout's
            // own background as the only visible sheet.
            it.setBackgroundDrawable(null)
            it.decorView.setBackgroundColor(Color.TRANSPARENT)
        }
        this.setContentView(R.layout.dialog_common_filter)
        initViews()
    }

    fun initViews() {
        titleLayout = findViewById(R.id.flDialogTitle)

        titleText = findViewById(R.id.wheel_id_title_bar_title)
        cancelButton = findViewById(R.id.wheel_id_title_bar_cancel)
        val okButton: TextView? = findViewById(R.id.wheel_id_title_bar_ok)

        recyclerView = findViewById(R.id.rvCommonFilter)

        recyclerView?.layoutManager = LinearLayoutManager(this.context)
        val data: ArrayList<CommonFilterText> = arrayListOf()
        adapter = CommonFilterAdapter(data)
        recyclerView?.adapter = adapter

        // A tap dismisses the dialog even when listener is null; the item is fetched only to pass
        // it along.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = (adapter?.data?.get(position) as CommonFilterText)
            listener?.onItemSelected(item, position)
            this@CommonFilterDialog.dismiss()
        }

        cancelButton?.setOnClickListener {
            this.dismiss()
        }
    }

    fun setListener(lis: OnItemSelectListener) {
        listener = lis
    }

    override fun show() {
        super.show()
        // Runs after super.show(), so the window is set up; the width fills the screen while the
        // height follows the list.
        this.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setData(data: List<CommonFilterText>) {
        adapter?.setNewData(data)
    }

    /**
     * When visible is false, title is ignored and the whole title bar is hidden rather than
     * emptied.
     */
    fun updateTitle(visible: Boolean, title: String) {
        if (visible) {
            titleLayout?.show()
            titleText?.text = title
        }else{
            titleLayout?.hide()
        }
    }

    interface OnItemSelectListener {
        fun onItemSelected(item: CommonFilterText, position: Int)
    }

}
