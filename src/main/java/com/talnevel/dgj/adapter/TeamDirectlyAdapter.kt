/*
 * Shows team members from a SortedList as rows with the organisation name, a masked user name, an
 * initial-letter header and a login-restriction label. agents must be assigned before the
 * RecyclerView queries the adapter. After that, updateData adds records in one batch and
 * clearAgents empties the list. Row clicks pass the item and its bind-time position to
 * onItemClickListener, but only once it has been set.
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
import app.ui.helpers.inflateLayoutInto
import app.ui.helpers.show

import com.talnevel.dgj.entity.response.TeamDirectlyResponse
import com.talnevel.sxzfzs.R

import org.jetbrains.anko.find

class TeamDirectlyAdapter constructor(private val context: Context) : RecyclerView.Adapter<TeamDirectlyAdapter.AgentViewHolder>() {

    /**
     * Every adapter method reads this without a check, so it must be assigned before the adapter
     * is attached or updated.
     */
    lateinit var agents: SortedList<TeamDirectlyResponse>
    lateinit var onItemClickListener: (item: TeamDirectlyResponse, index: Int) -> Unit

    fun updateData(data: List<TeamDirectlyResponse>) {
        // SortedList holds back its notifications until endBatchedUpdates, so the whole batch of
        // inserts is reported together.
        agents.beginBatchedUpdates()
        agents.addAll(data)
        agents.endBatchedUpdates()
    }

    fun clearAgents() {
        agents.clear()
    }

    override fun onBindViewHolder(holder: AgentViewHolder, position: Int) {
        // The user name keeps its first three and last four characters, e.g. "13812345678" becomes
        // "138****5678". A null name stays null, and names under 7 characters are shown unchanged.
        val item = agents[position]

        //设置代理商名称
        holder.nameView.text = item.orgName
        //设置用户名，中间部分以 **** 代替
        holder.phoneView.text = item.userName?.let { if (it.length >= 7) it.replaceRange(3, it.length - 4, "****") else it }
        holder.letterView.text = item.userNameFirstLetter
        // Any dataStatus other than exactly "0", null included, takes the else branch. The text is
        // cleared there so a recycled holder does not keep the label from an earlier row.
        if ("0" == item.dataStatus) {
            //登录状态为 0 时限制登录
            holder.loginStatusView.visibility = View.VISIBLE
            holder.loginStatusView.text = "限制登录"
        } else {
            holder.loginStatusView.visibility = View.GONE
            holder.loginStatusView.text = ""
        }
        // The letter header appears only at the first row of each initial, e.g. initials B, B, C
        // show, hide, show. This relies on the list order keeping equal initials adjacent.
        if (position != 0) {
            //比较当前首字母和上一个首字母是否相同
            if (agents[position - 1].userNameFirstLetter == item.userNameFirstLetter) {
                holder.letterView.hide()
            } else {
                holder.letterView.show()
            }
        } else {
            holder.letterView.show()
        }

        // The click reports the position captured when this row was bound. Clicks are ignored
        // while no listener is assigned.
        holder.contentLayout.setOnClickListener {
            if (::onItemClickListener.isInitialized) {
                onItemClickListener(item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgentViewHolder =
            AgentViewHolder(context.inflateLayoutInto(R.layout.item_team_directly, parent, false))

    override fun getItemCount(): Int {
        return agents.size()
    }


    inner class AgentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentLayout = itemView.find<LinearLayout>(R.id.llItemContent)
        val nameView = itemView.find<TextView>(R.id.tvName)
        val phoneView = itemView.find<TextView>(R.id.tvPhone)
        val letterView = itemView.find<TextView>(R.id.tvLetter)
        val loginStatusView = itemView.find<TextView>(R.id.tvLoginStatus)

    }
}
