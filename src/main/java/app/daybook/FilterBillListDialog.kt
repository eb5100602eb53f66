/*
 * Shows bill types as a single-choice list inside a FilterPopup and reports the choice through
 * OnItemSelectListener. Tapping a row clears the check flag on the row in selectedIndex, sets it
 * on the tapped row and records that position. Confirm closes the popup and reports selectedIndex,
 * and cancel closes it and reports -1. Rows come from setBillTypes, which should be called before
 * showAt, and the listener must be set before a button is tapped or the result is dropped.
 */
package app.daybook

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import app.ui.helpers.inflateLayout
import app.ui.popup.FilterPopup
import app.util.DimensionUtils

import app.core.RequestMetaFactory
import com.talnevel.dgj.adapter.FilterBillListAdapter
import com.talnevel.dgj.entity.response.BillTypeListResponse
import com.talnevel.sxzfzs.R

/**
 * 账单页面筛选Diaog
 */
class FilterBillListDialog(activity: Activity, height: Int?) : View.OnClickListener {
    private val activity: Activity = activity

    private val rootView = activity.inflateLayout(R.layout.widget_dialog_list_filter)

    private val cancelView = rootView.findViewById<TextView>(R.id.tvCancel)

    private val confirmView = rootView.findViewById<TextView>(R.id.tvConfirm)
    /**
     * Position reported on confirm; setBillTypes resets it from the incoming rows.
     */
    private var selectedIndex = 0

    private val recyclerView = rootView.findViewById<RecyclerView>(R.id.rcyData)

    /**
     * The adapter keeps this same list object, so setBillTypes refills it in place, and
     * notifyDataSetChanged makes the adapter show the new rows.
     */
    private val billTypes = arrayListOf<BillTypeListResponse>()
    private val adapter = FilterBillListAdapter(billTypes)

    private val popup: FilterPopup

    private var listener: OnItemSelectListener? = null

    init {
        // Used only when the caller passes a null height: top-bar height plus status-bar height.
        val defaultHeight = DimensionUtils.getDimensionPixelSize(activity, R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(activity)
        this.popup = FilterPopup(activity, rootView, height ?: defaultHeight)

        this.cancelView.setOnClickListener(this)
        this.confirmView.setOnClickListener(this)

        this.recyclerView.layoutManager = LinearLayoutManager(activity)
        this.recyclerView.adapter = this.adapter
        // Example: with three rows and row 2 checked, tapping row 0 clears row 2, checks row 0 and
        // sets selectedIndex to 0. The full redraw updates both rows.
        this.adapter.setOnItemClickListener { adp, _, position ->
            if (selectedIndex >= 0) {
                billTypes[selectedIndex].check = false
            }
            billTypes[position].check = true
            selectedIndex = position

            adp.notifyDataSetChanged()
        }
    }

    fun dismiss() {
        if (popup.isShowing) {
            popup.dismiss()
        }
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        this.listener = listener
    }

    fun setBillTypes(data: List<BillTypeListResponse>) {
        this.billTypes.clear()
        this.billTypes.addAll(data)
        // If no row is checked, indexOfFirst returns -1 and coerceAtLeast turns it into 0, so
        // confirm reports row 0 even though no row is marked.
        this.selectedIndex = billTypes.indexOfFirst { it.check }.coerceAtLeast(0)
        this.adapter.notifyDataSetChanged()
    }

    fun showAt(view: View) {
        if (!this.popup.isShowing) {
            this.popup.showAt(view)
        }
    }

    override fun onClick(v: View) {
        when (v) {
            this.cancelView -> {
                dismiss()
                // -1 marks a cancel, which no row position can equal.
                listener?.onSelected(-1)
            }
            this.confirmView -> {
                dismiss()
                listener?.onSelected(selectedIndex)
            }
        }
    }

    interface OnItemSelectListener {
        fun onSelected(position: Int)
    }
}
