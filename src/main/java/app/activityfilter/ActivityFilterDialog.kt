/*
 * A popup that lists activity entries and keeps track of the last tapped row. Tapping a row
 * unchecks the previously selected entry, checks the tapped one, stores its index, tells the
 * listener and redraws the list. The adapter holds the same ArrayList as this class, so setData
 * refills that list in place. show and dismiss only act when the popup's showing state calls for
 * it.
 */
package app.activityfilter

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import app.ui.popup.FilterPopup
import app.ui.helpers.inflateLayout
import app.core.RequestMetaFactory
import com.talnevel.dgj.adapter.ActivityListAdapter
import com.talnevel.dgj.entity.response.ActivityListResponse
import com.talnevel.sxzfzs.R
import org.jetbrains.anko.dimen

class ActivityFilterDialog(val context: Activity, barHeight: Int?){

    private val rootView: View = context.inflateLayout(R.layout.widget_dialog_filter_performance_policy)
    private val recyclerView: RecyclerView = rootView.findViewById(R.id.rcyActivity)
    private val titleView: TextView = rootView.findViewById(R.id.tvTitle)
    private val activityList: ArrayList<ActivityListResponse> = arrayListOf()
    private val adapter: ActivityListAdapter = ActivityListAdapter(activityList)
    /**
     * The elvis binds looser than the plus, so with no barHeight the offset is the top bar height
     * plus the status bar height.
     */
    private val popupHelper = FilterPopup(context = context, contentView = rootView, baseDistance = barHeight
            ?: context.dimen(R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(context))
    /**
     * Starts at 0 even though no row has been tapped yet, so the first tap clears the check flag
     * on entry 0.
     */
    private var selectedIndex = 0

    var listener: OnItemSelectedListener? = null

    init {
        titleView.text = ""
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->
            if (selectedIndex >= 0) {
                activityList[selectedIndex].check = false
            }
            activityList[position].check = true
            selectedIndex = position
            listener?.onItemSelected(position)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Check flags come from the new entries as they are; selectedIndex is not reapplied to them.
     */
    fun setData(data: List<ActivityListResponse>){
        activityList.clear()
        activityList.addAll(data)
        // A stale index is reset so the next tap never indexes past the end, e.g. index 3 with a
        // new list of 2 entries becomes 0.
        if (selectedIndex >= activityList.size) {
            selectedIndex = 0
        }
        adapter.notifyDataSetChanged()
    }

    fun show(showAtView: View) {
        if (!popupHelper.isShowing()) {
            popupHelper.show(showAtView)
        }
    }

    fun dismiss() {
        if (popupHelper.isShowing()) {
            popupHelper.dismiss()
        }
    }

    /**
     * Redraws the rows after a caller has changed fields of entries already in the list.
     */
    fun refresh() {
        adapter.notifyDataSetChanged()
    }

    interface OnItemSelectedListener {
        fun onItemSelected(index: Int)
    }
}
