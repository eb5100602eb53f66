/*
 * Shows a list of cash-back earning types in a FilterPopup and reports the user's choice through
 * OnItemSelectedListener. setData fills the cashBackTypes list that the adapter renders, and
 * tapping a row moves the check flag and selectedIndex to that row. Confirm dismisses the popup
 * and reports selectedIndex, while cancel dismisses it and reports -1. The popup is built once at
 * construction, so showPopup and dismissPopup only change whether it is visible.
 */
package app.earnings

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import app.core.RequestMetaFactory
import app.ui.helpers.inflateLayout
import app.util.DimensionUtils
import app.ui.popup.FilterPopup

import com.talnevel.dgj.adapter.FilterCashBackEarningListAdapter
import com.talnevel.dgj.entity.response.CashBackEarningTypeResponse
import com.talnevel.sxzfzs.R

class FilterCashBackDialog(private val context: Activity, width: Int?) : View.OnClickListener {
    interface OnItemSelectedListener {
        fun onSelect(position: Int)
    }

    private val rootView = context.inflateLayout(R.layout.widget_dialog_list_filter)
    private val cancelView = rootView.findViewById<TextView>(R.id.tvCancel)!!
    private val confirmView = rootView.findViewById<TextView>(R.id.tvConfirm)!!

    private val recyclerView = rootView.findViewById<RecyclerView>(R.id.rcyData)!!

    /**
     * The adapter holds this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private val cashBackTypes = arrayListOf<CashBackEarningTypeResponse>()
    private val adapter = FilterCashBackEarningListAdapter(cashBackTypes)

    private val defaultHeight = DimensionUtils.getDimensionPixelSize(context, R.dimen.height_top_bar) +
            RequestMetaFactory.INSTANCE.getStatusBarHeight(context)
    /**
     * When width is null, the top bar height plus the status bar height is passed instead.
     */
    private val popup = FilterPopup(context, rootView, width ?: defaultHeight)
    private var selectedIndex = 0
    private var listener: OnItemSelectedListener? = null

    init {
        cancelView.setOnClickListener(this)
        confirmView.setOnClickListener(this)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Clears the old row's flag before setting the new one. For example, with selectedIndex 2
        // and a tap on row 4, row 2 is unchecked, row 4 is checked and selectedIndex becomes 4.
        adapter.setOnItemClickListener { _, _, position ->
            if (selectedIndex >= 0) {
                cashBackTypes[selectedIndex].check = false
            }
            cashBackTypes[position].check = true
            selectedIndex = position
            adapter.notifyDataSetChanged()
        }
    }


    fun dismissPopup() {
        if (popup.isShowing) {
            popup.dismiss()
        }
    }

    fun setListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    fun setData(data: MutableList<CashBackEarningTypeResponse>) {
        cashBackTypes.clear()
        cashBackTypes.addAll(data)
        // Keeps selectedIndex inside the new list, so 5 with three items becomes 0. The items'
        // check flags are taken from data unchanged.
        if (selectedIndex >= cashBackTypes.size) {
            selectedIndex = 0
        }
        adapter.notifyDataSetChanged()
    }

    fun showPopup(view: View) {
        if (!popup.isShowing) {
            popup.show(view)
        }
    }

    override fun onClick(v: View?) {
        if (v == cancelView) {
            dismissPopup()
            listener?.onSelect(-1)
        } else if (v == confirmView) {
            dismissPopup()
            listener?.onSelect(selectedIndex)
        }
    }
}
