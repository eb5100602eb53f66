/*
 * Shows institutions from a caller-supplied SortedList as clickable rows with name, number, a
 * first-letter group header and a coloured verification status. setAgents must run before any
 * other call, including getItemCount, because the list is lateinit and reading it earlier throws.
 * addInstitutions and clearAgents change that same list, and the adapter never calls a notify
 * method itself, so rows refresh only through the callback the list was built with.
 */
package com.talnevel.dgj.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.util.SortedList
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.helpers.hide
import app.ui.helpers.inflateLayoutInto
import app.ui.helpers.show
import com.talnevel.dgj.entity.response.MyInstitutionResponse
import com.talnevel.sxzfzs.R

class MyInstitutionsAdapter(val context: Context) : RecyclerView.Adapter<MyInstitutionsAdapter.AgentViewHolder>(){
    inner class AgentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentLayout: LinearLayout = itemView.findViewById<View>(R.id.llItemContent) as LinearLayout
    val orgNameView: TextView = itemView.findViewById<View>(R.id.tvOrgName) as TextView
        val orgCodeView: TextView = itemView.findViewById<View>(R.id.tvOrgCode) as TextView
        val letterView: TextView = itemView.findViewById<View>(R.id.tvLetter) as TextView
        val statusView: TextView = itemView.findViewById<View>(R.id.tvFlStatus) as TextView
}
    /**
     * Optional; until it is assigned, taps on a row are ignored because the click handler checks
     * isInitialized first.
     */
    lateinit var onItemClickListener: ((data: MyInstitutionResponse, position: Int) -> Unit)
    /**
     * Set only through setAgents; the list's own sort order decides which rows are adjacent, which
     * the letter-header logic depends on.
     */
    private lateinit var agents: SortedList<MyInstitutionResponse>

    fun setAgents(list: SortedList<MyInstitutionResponse>){
        agents = list
    }

    fun addInstitutions(data: List<MyInstitutionResponse>){
        // Batching makes the list report the whole addAll as grouped changes instead of one change
        // per item.
        agents.beginBatchedUpdates()
        agents.addAll(data)
        agents.endBatchedUpdates()
    }

    fun clearAgents(){
        agents.clear()
    }

    override fun onBindViewHolder(holder: AgentViewHolder, position: Int) {
        val item = agents[position]

        holder.orgNameView.text = item.orgName
        holder.orgCodeView.text = item.orgNo
        holder.letterView.text = item.orgNameFirstLetter
        // Only the codes "00" and "01" get fixed labels; any other code is shown as its raw text
        // in a third colour.
        when(item.checkStatus){
            "00" -> {
                holder.statusView.text = "认证成功"
                holder.statusView.setTextColor(Color.parseColor("#2CD2C4"))
            }
            "01" -> {
                holder.statusView.text = "未认证"
                holder.statusView.setTextColor(Color.parseColor("#FFB100"))
            }
            else -> {
                holder.statusView.text = item.checkStatus
                holder.statusView.setTextColor(Color.parseColor("#4A4A4A"))
            }
        }
        // The letter header is shown only on the first item of each letter group
        if (position != 0) {
            // With rows whose letters are A, A, B, the headers come out shown, hidden, shown; this
            // only groups correctly if equal letters are adjacent in the sorted list.
            if (agents[position - 1].orgNameFirstLetter == item.orgNameFirstLetter) {
                holder.letterView.hide()
            } else {
                holder.letterView.show()
            }
        } else {
            holder.letterView.show()
        }
        holder.contentLayout.setOnClickListener {
                // The item and position are captured at bind time, so the callback receives the
                // values from the most recent bind of this row.
                if (this::onItemClickListener.isInitialized) {
                    onItemClickListener.invoke(item, position)
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgentViewHolder{
        val view = context.inflateLayoutInto(R.layout.item_my_institutions, parent, attachToRoot = false)
        return AgentViewHolder(view)
    }

    override fun getItemCount(): Int {
        return agents.size()
    }

}
