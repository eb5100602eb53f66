/*
 * Shows a list of terminal types in a FilterPopup and passes the chosen position to
 * OnItemSelectedListener. The adapter renders the shared terminalTypes list, and a row tap moves
 * the checked flag and selectedIndex to that row. Confirm dismisses the popup and reports
 * selectedIndex, while cancel dismisses it and reports -1. The popup is created once with the
 * inflated layout, so showPopup and dismissPopup only toggle whether it is showing.
 */
package app.terminal

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import app.core.RequestMetaFactory
import app.ui.helpers.inflateLayout
import app.ui.popup.FilterPopup
import app.util.DimensionUtils

import com.talnevel.dgj.adapter.FilterTerminalTypeAdapter
import com.talnevel.dgj.entity.response.TerminalType
import com.talnevel.sxzfzs.R

class FilterTerminalTypeDialog(private val context: Activity, width: Int?) : View.OnClickListener {
    interface OnItemSelectedListener {
        fun onSelect(position: Int)
    }

    private val rootView = context.inflateLayout(R.layout.widget_dialog_filter_terminal_activity)
    private val cancelView = rootView.findViewById<TextView>(R.id.tvCancel)
    private val confirmView = rootView.findViewById<TextView>(R.id.tvConfirm)
    private val recyclerView = rootView.findViewById<RecyclerView>(R.id.rcyActivity)

    /**
     * This is the adapter's own backing list, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private val terminalTypes = arrayListOf<TerminalType>()
    private val adapter = FilterTerminalTypeAdapter(terminalTypes)


    private val defaultHeight = DimensionUtils.getDimensionPixelSize(context, R.dimen.height_top_bar) +
            RequestMetaFactory.INSTANCE.getStatusBarHeight(context)
    /**
     * A null width falls back to the top bar height plus the status bar height.
     */
    private val popup = FilterPopup(context, rootView, width ?: defaultHeight)
    private var selectedIndex = 0
    private var listener: OnItemSelectedListener? = null

    init {
        cancelView.setOnClickListener(this)
        confirmView.setOnClickListener(this)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // The old row is unchecked only when selectedIndex lies inside the current list. For
        // example, a selectedIndex of 3 after setData shrank the list to two items skips the
        // uncheck and only marks the tapped row.
        adapter.setOnItemClickListener { _, _, position ->
            if (selectedIndex >= 0 && selectedIndex < terminalTypes.size) {
                terminalTypes[selectedIndex].checked = false
            }
            terminalTypes[position].checked = true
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

    /**
     * selectedIndex is left unchanged here, so confirming right after new data arrives reports the
     * earlier position.
     */
    fun setData(data: MutableList<TerminalType>) {
        terminalTypes.clear()
        terminalTypes.addAll(data)
        adapter.notifyDataSetChanged()
    }

    fun showPopup(view: View) {
        if (!popup.isShowing) {
            popup.show(view)
        }
    }

    /**
     * Both buttons dismiss the popup before notifying the listener, and -1 marks a cancel.
     */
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
