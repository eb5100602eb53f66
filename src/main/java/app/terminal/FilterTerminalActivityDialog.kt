/*
 * Shows a popup list of terminal activities so the user can pick one and then confirm or cancel.
 * Callers fill the list with setData, open it with showAt and get the outcome through
 * OnFilterConfirmListener. Tapping a row moves the check flag onto that row and stores its
 * position in selectedIndex. Confirm reports that index and Cancel reports -1, each after closing
 * the popup.
 */
package app.terminal

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talnevel.dgj.adapter.FilterTerminalActivityAdapter
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse
import com.talnevel.sxzfzs.R
import app.core.RequestMetaFactory
import app.ui.helpers.inflateLayout
import app.ui.popup.FilterPopup
import app.util.DimensionUtils
class FilterTerminalActivityDialog(private val context: Activity, top: Int?) : View.OnClickListener {
    
    private val view = context.inflateLayout(R.layout.widget_dialog_filter_terminal_activity)
    private val cancelView: TextView? = view.findViewById(R.id.tvCancel) as TextView
    private val confirmView: TextView? = view.findViewById(R.id.tvConfirm) as TextView
    private val recyclerView: RecyclerView? = view.findViewById(R.id.rcyActivity) as RecyclerView
    
    private val activities: ArrayList<TerminalActivitiesResponse> = arrayListOf()
    private val adapter = FilterTerminalActivityAdapter(activities)
    
    private val popupWindow: FilterPopup?
    private var listener: OnFilterConfirmListener? = null
    
    /**
     * Index reported on confirm. It starts at 0 even though no row is checked yet, and setData
     * leaves it unchanged.
     */
    private var selectedIndex = 0
    
    init {
        // Offset used when the caller passes no top: top bar height plus status bar height, e.g.
        // 48 + 24 = 72 pixels.
        val calTop = DimensionUtils.getDimensionPixelSize(context, R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(context)
        popupWindow = FilterPopup(context, view, top ?: calTop)
        
        cancelView?.setOnClickListener(this)
        confirmView?.setOnClickListener(this)
        
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        
        adapter.setOnItemClickListener({ adapter, view, position ->
            if (selectedIndex >= 0 && selectedIndex < activities.size)
                activities[selectedIndex].check = false
            activities[position].check = true
            selectedIndex = position
            // A full refresh redraws both the row that was unchecked and the newly checked row.
            adapter.notifyDataSetChanged()
        })
    }
    
    fun dismiss() {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }
    
    fun setData(data: List<TerminalActivitiesResponse>) {
        activities.clear()
        activities.addAll(data)
        adapter.notifyDataSetChanged()
    }
    
    fun setOnFilterConfirmListener(listener: OnFilterConfirmListener?) {
        this.listener = listener
    }
    
    fun showAt(view: View) {
        // Opens only when not already showing, so repeated calls do not reopen the popup.
        if (popupWindow?.isShowing == false)
            popupWindow?.showAt(view)
    }
    
    override fun onClick(v: View?) {
        when(v) {
            cancelView -> {
                dismiss()
                listener?.onConfirm(-1)
            }
            confirmView -> {
                dismiss()
                listener?.onConfirm(selectedIndex)
            }
        }
    }
    
    interface OnFilterConfirmListener {
        fun onConfirm(index: Int)
    }
    
}
