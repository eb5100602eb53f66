/*
 * Lists transfer target agents from a SortedList as rows with name, code and an initial-letter
 * header. The caller assigns agents and may assign onItemClickListener. Data then enters through
 * updateData in one batch, and clearAgents removes all of it. Bound rows read their neighbour in
 * the same list to decide whether the header letter shows.
 */
package com.talnevel.dgj.adapter

import android.content.Context
import android.support.v7.util.SortedList
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import app.ui.helpers.hide
import app.ui.helpers.inflateLayout
import app.ui.helpers.show

import com.talnevel.dgj.entity.response.TransferAgentsResponse
import com.talnevel.sxzfzs.R

import org.jetbrains.anko.find

class TransferObjectAdapter constructor(private val context: Context) : RecyclerView.Adapter<TransferObjectAdapter.AgentViewHolder>() {

    /**
     * Every adapter method reads this without a check, so it must be assigned before the
     * RecyclerView queries the count.
     */
    lateinit var agents: SortedList<TransferAgentsResponse>
    lateinit var onItemClickListener: (item: TransferAgentsResponse, index: Int) -> Unit

    fun updateData(data: List<TransferAgentsResponse>) {
        // SortedList defers its notifications until endBatchedUpdates, so the added records are
        // reported in one pass.
        agents.beginBatchedUpdates()
        agents.addAll(data)
        agents.endBatchedUpdates()
    }

    fun clearAgents() {
        agents.clear()
    }

    override fun onBindViewHolder(holder: AgentViewHolder, position: Int) {
        val item = agents[position]

        //设置代理商名称
        holder.orgNameView.text = item.orgName
        //设置代理商编号
        holder.orgCodeView.text = item.orgCode
        //设置姓名首字母
        holder.letterView.text = item.orgNameFirstLetter
        // Row 0 always shows its letter. Each later row shows it only if its initial differs from
        // the row above, so A, A, B show at 0 and 2 and hide at 1.
        if (position != 0) {
            //比较当前首字母和上一个首字母是否相同
            if (agents[position - 1].orgNameFirstLetter == item.orgNameFirstLetter) {
                holder.letterView.hide()
            } else {
                holder.letterView.show()
            }
        } else {
            holder.letterView.show()
        }

        // The position is the one captured at bind time. The isInitialized check turns clicks into
        // no-ops until a listener is set.
        holder.contentLayout.setOnClickListener {
            if (::onItemClickListener.isInitialized) {
                onItemClickListener(item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgentViewHolder =
            AgentViewHolder(context.inflateLayout(R.layout.item_transfers_object_sort))

    override fun getItemCount(): Int {
        return agents.size()
    }


    inner class AgentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentLayout = itemView.find<LinearLayout>(R.id.llItemContent)
        val orgNameView = itemView.find<TextView>(R.id.tvOrgName)
        val orgCodeView = itemView.find<TextView>(R.id.tvOrgCode)
        val letterView = itemView.find<TextView>(R.id.tvLetter)
    }
}
