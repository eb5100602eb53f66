/*
 * Binds institution records from a SortedList into selectable rows that show a logo, name, number,
 * an initial-letter header and a selection mark. The owner must assign agents, whose SortedList
 * callback decides the order, before the RecyclerView asks for the count. It then fills the list
 * through updateData or empties it with clearAgents. Row clicks go to onItemClickListener, and
 * setSelectedPosition leaves at most one item selected.
 */
package com.talnevel.dgj.adapter

import android.content.Context
import android.support.v7.util.SortedList
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.ui.helpers.hide
import app.ui.helpers.inflateLayoutInto
import app.ui.helpers.show

import com.talnevel.dgj.entity.response.MyInstitutionResponse
import com.talnevel.sxzfzs.R

import org.jetbrains.anko.find

class SelectInstitutionsAdapter(private val context: Context) : RecyclerView.Adapter<SelectInstitutionsAdapter.AgentViewHolder>() {

    /**
     * Every adapter method reads this without a check, so using the adapter before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var agents: SortedList<MyInstitutionResponse>
    lateinit var onItemClickListener: (item: MyInstitutionResponse, index: Int) -> Unit

    fun updateData(data: List<MyInstitutionResponse>) {
        // Batching makes SortedList hold back its change notifications until endBatchedUpdates, so
        // the inserts are dispatched together.
        agents.beginBatchedUpdates()
        agents.addAll(data)
        agents.endBatchedUpdates()
    }

    fun clearAgents() {
        agents.clear()
    }

    override fun onBindViewHolder(holder: AgentViewHolder, position: Int) {
        val item = agents[position]
        //置 logo
        if (item.userType == "01") {
            // Only the exact userType "01" gets this drawable; any other value, null included,
            // falls through to the default logo.
            holder.logoView.setImageResource(R.drawable.activity_institutions_directly_one)
        } else {
            holder.logoView.setImageResource(R.drawable.activity_institutions)
        }
        //设置代理商名称
        holder.orgNameView.text = item.orgName
        //设置代理商编号
        holder.orgCodeView.text = item.orgNo
        //设置姓名首字母
        holder.letterView.text = item.orgNameFirstLetter
        //设置选中
        holder.selectView.isSelected = item.isSelect
        // The header letter shows only where the initial differs from the row above. For example,
        // initials A, A, B show at 0, hide at 1 and show at 2. This groups rows only if the list
        // order keeps equal initials next to each other.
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

        // The lambda captures position at bind time. The isInitialized check makes clicks do
        // nothing until a listener has been assigned.
        holder.contentLayout.setOnClickListener {
            if (::onItemClickListener.isInitialized) {
                onItemClickListener(item, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return agents.size()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgentViewHolder =
        AgentViewHolder(context.inflateLayoutInto(R.layout.item_select_configuration, parent, false))

    fun setSelectedPosition(position: Int) {
        // Only the item at position ends up selected and every other item is cleared; a position
        // outside 0 until size clears all of them. A full refresh follows because changing
        // isSelect does not notify the SortedList.
        for (i in 0 until agents.size()) agents[i].isSelect = i == position
        this.notifyDataSetChanged()
    }

    inner class AgentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentLayout = itemView.find<LinearLayout>(R.id.llItemContent)
        val logoView = itemView.find<ImageView>(R.id.ivLogo)
        val orgNameView = itemView.find<TextView>(R.id.tvOrgName)
        val orgCodeView = itemView.find<TextView>(R.id.tvOrgCode)
        val letterView = itemView.find<TextView>(R.id.tvLetter)
        val selectView = itemView.find<ImageView>(R.id.ivSelect)
    }
}
