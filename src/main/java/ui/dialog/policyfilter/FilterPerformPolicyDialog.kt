/*
 * Shows policies as a single-choice list inside a FilterPopup. Tapping a row moves the check flag
 * to it and tells the listener right away, without waiting for a confirm step. setPolicies
 * replaces the rows and takes the first checked row as the selection, and refresh redraws the rows
 * without changing the selection. onClick has an empty body, so a selection is reported only
 * through row taps.
 */
package ui.dialog.policyfilter

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import app.ui.helpers.inflateLayout
import app.ui.popup.FilterPopup

import app.core.RequestMetaFactory.INSTANCE as RequestMetaFactory
import app.util.DimensionUtils
import com.talnevel.dgj.adapter.FilterPerformPolicyAdapter
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse
import com.talnevel.sxzfzs.R

/**
 * 政策筛选Dialog
 */
class FilterPerformPolicyDialog(activity: Activity, height: Int?) : View.OnClickListener {
    private val activity = activity

    private val rootView = activity.inflateLayout(R.layout.widget_dialog_filter_performance_policy)

    private val recyclerView = rootView.findViewById<RecyclerView>(R.id.rcyActivity)

    private val adapter: FilterPerformPolicyAdapter

    /**
     * Passed to the adapter, so setPolicies refills this list in place instead of replacing it.
     */
    private val policies = ArrayList<SelectPolicyInfoResponse>()

    private var selectedIndex = 0

    private val popup: FilterPopup

    private var listener: OnPolicySelectListener? = null

    init {
        // Used only when the caller passes a null height: top-bar height plus status-bar height.
        val defaultHeight = DimensionUtils.getDimensionPixelSize(activity, R.dimen.height_top_bar) + RequestMetaFactory.getStatusBarHeight(activity)
        popup = FilterPopup(activity, rootView, height ?: defaultHeight)
        this.adapter = FilterPerformPolicyAdapter(this.activity, this.policies)

        this.recyclerView.layoutManager = LinearLayoutManager(this.activity)
        this.recyclerView.adapter = this.adapter

        // Example: with row 1 checked, tapping row 3 clears row 1, checks row 3, sets
        // selectedIndex to 3 and reports 3. The listener runs before the redraw but already sees
        // the updated check flags.
        this.adapter.setOnItemClickListener { adp, _, position ->
            if (selectedIndex >= 0) {
                policies[selectedIndex].check = false
            }
            policies[position].check = true
            selectedIndex = position
            listener?.onSelected(position)

            adp.notifyDataSetChanged()
        }
    }

    fun getListener(): OnPolicySelectListener? {
        return this.listener
    }

    fun setListener(listener: OnPolicySelectListener) {
        this.listener = listener
    }

    fun setPolicies(data: List<SelectPolicyInfoResponse>) {
        policies.clear()
        policies.addAll(data)
        // If no policy is checked, indexOfFirst gives -1 and coerceAtLeast makes it 0, so row 0 is
        // cleared on the next tap even though it was never marked.
        selectedIndex = policies.indexOfFirst { it.check }.coerceAtLeast(0)
        this.adapter.notifyDataSetChanged()
    }

    fun refresh() {
        adapter.notifyDataSetChanged()
    }

    fun dismiss() {
        if (popup.isShowing) {
            popup.dismiss()
        }
    }

    fun showAt(view: View) {
        if (!popup.isShowing) {
            popup.showAt(view)
        }
    }

    interface OnPolicySelectListener {
        fun onSelected(position: Int)
    }

    /**
     * No view in this class registers this object as a click listener.
     */
    override fun onClick(v: View?) {
    }
}
