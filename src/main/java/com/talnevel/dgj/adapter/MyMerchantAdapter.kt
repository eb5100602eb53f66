/*
 * Shows merchants from a caller-supplied SortedList as clickable rows with shop name and number, a
 * first-letter group header, a pseudo-activation icon and, for some adapter types, a coloured
 * status label. setAgents must be called before anything else, including getItemCount, since the
 * backing list is lateinit. addMerchants and clearAgents change that shared list, and the adapter
 * never calls a notify method itself, so row updates come only from the callback the list was
 * created with. The adapterType passed at construction decides whether the status label is filled
 * in at all.
 */
package com.talnevel.dgj.adapter

import android.content.Context
import android.graphics.Color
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
import com.talnevel.dgj.entity.response.MyMerchantResponse
import com.talnevel.sxzfzs.R

/**
 * adapterType is fixed for the adapter's lifetime; only the values 0 and 1 turn on the status
 * label.
 */
class MyMerchantAdapter(val context: Context, val adapterType: Int) : RecyclerView.Adapter<MyMerchantAdapter.AgentViewHolder>(){
    inner class AgentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentLayout: LinearLayout = itemView.findViewById<View>(R.id.llItemContent) as LinearLayout
        val logoView: ImageView = itemView.findViewById<View>(R.id.ivLogo) as ImageView
        val shopNameView: TextView = itemView.findViewById<View>(R.id.tvShopName) as TextView
        val shopNoView: TextView = itemView.findViewById<View>(R.id.tvShopNo) as TextView
        val letterView: TextView = itemView.findViewById<View>(R.id.tvLetter) as TextView
        val stateView: TextView = itemView.findViewById<View>(R.id.tvState) as TextView
        val pseudoActivationView: ImageView = itemView.findViewById<View>(R.id.ivPseudoActivation) as ImageView
    }
    /**
     * Optional; a tap does nothing until this is assigned.
     */
    lateinit var onItemClickListener: ((data: MyMerchantResponse, position: Int) -> Unit)
    private lateinit var agents: SortedList<MyMerchantResponse>

    fun setAgents(list: SortedList<MyMerchantResponse>){
        agents = list
    }

    fun addMerchants(data: List<MyMerchantResponse>){
        // Grouping addAll in a batch lets the list report the insertions together instead of one
        // at a time.
        agents.beginBatchedUpdates()
        agents.addAll(data)
        agents.endBatchedUpdates()
    }

    fun clearAgents(){
        agents.clear()
    }

    override fun onBindViewHolder(holder: AgentViewHolder, position: Int) {
        val item = agents[position]

        holder.shopNameView.text = item.shopName
        holder.shopNoView.text = item.shopNo
        holder.letterView.text = item.shopNameFirstLetter

        // Both branches set visibility so that a recycled row never keeps the icon from an earlier
        // merchant.
        if (item.realTargetStatus == "1") {
            holder.pseudoActivationView.show()
        } else {
            holder.pseudoActivationView.hide()
        }

        // For any other adapterType this method never writes to stateView, so it keeps whatever it
        // held before.
        if (adapterType == 1 || adapterType == 0) {
            // Codes "1" to "4" share one colour and "0" has its own; any code outside "0"–"4"
            // clears the text without changing the colour.
            when (item.reachStaus) {
                "0" -> {
                    holder.stateView.text = "完全达标"
                    holder.stateView.setTextColor(Color.parseColor("#2CD2C4"))
                }
                "1" -> {
                    holder.stateView.text = "待激活"
                    holder.stateView.setTextColor(Color.parseColor("#FFB100"))
                }
                "2" -> {
                    holder.stateView.text = "第2次未达标"
                    holder.stateView.setTextColor(Color.parseColor("#FFB100"))
                }
                "3" -> {
                    holder.stateView.text = "第3次未达标"
                    holder.stateView.setTextColor(Color.parseColor("#FFB100"))
                }
                "4" -> {
                    holder.stateView.text = "第4次未达标"
                    holder.stateView.setTextColor(Color.parseColor("#FFB100"))
                }
                else -> holder.stateView.text = ""
            }
        }
        // The letter header is shown only on the first item of each letter group
        if (position != 0) {
            // Example: first letters C, C, D give header shown, hidden, shown; this relies on the
            // sorted list keeping equal letters next to each other.
            if (agents[position - 1].shopNameFirstLetter == item.shopNameFirstLetter) {
                holder.letterView.hide()
            } else {
                holder.letterView.show()
            }
        } else {
            holder.letterView.show()
        }
        holder.contentLayout.setOnClickListener {
                // Uses the item and position captured when this row was last bound.
                if (this::onItemClickListener.isInitialized) {
                    onItemClickListener.invoke(item, position)
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgentViewHolder{
        val view = context.inflateLayoutInto(R.layout.item_my_merchant, parent, attachToRoot = false)
        return AgentViewHolder(view)
    }

    override fun getItemCount(): Int {
        return agents.size()
    }

}
