/*
 * Shows a nullable list of institutions, fixed at construction, as rows with code, name, a
 * relation-type icon and a selection mark. A row is marked when its orgId equals selectedOrgId.
 * Changing that field does not redraw anything, so the caller has to notify the adapter
 * afterwards. Taps go to the listener registered with setOnInstitutionClickListener, along with
 * the row's position and institution.
 */
package com.talnevel.dgj.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.helpers.makeInvisible
import app.ui.helpers.show
import com.talnevel.dgj.entity.response.Institutions
import com.talnevel.sxzfzs.R

class QueryInstitutionsAdapter(private val institutions: List<Institutions>?) : RecyclerView.Adapter<QueryInstitutionsAdapter.QueryViewHolder>() {

    private var listener: OnInstitutionClickListener? = null
    /**
     * Null matches no row unless an institution's orgId is also null.
     */
    var selectedOrgId: String? = null //当前选中的机构ID

    override fun onBindViewHolder(holder: QueryViewHolder, position: Int) {
        // A null list gives a count of zero, so this guard only matters if a bind happens anyway.
        if (institutions == null || institutions.isEmpty()) return
        holder.codeView?.text = institutions[position].orgCode
        holder.nameView?.text = institutions[position].orgName
        //关联类型：01：MPOS 02：大POS
        when (institutions[position].relationType) {
            "01" -> holder.orgTypeView.setImageResource(R.drawable.ic_mpos)
            "02" -> holder.orgTypeView.setImageResource(R.drawable.ic_big_pos)
        }
        // makeInvisible, not hide, is used for unselected rows, so the mark keeps its space and
        // rows stay aligned.
        if (institutions[position].orgId == selectedOrgId) {
            holder.selectedView?.show()
        } else {
            holder.selectedView?.makeInvisible()
        }
        // If no listener has been registered, the safe call makes a tap do nothing.
        holder.itemView?.setOnClickListener { listener?.onInstitutionClick(position, institutions[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QueryViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_query_institutions, parent, false)
        return QueryViewHolder(view)
    }

    fun setOnInstitutionClickListener(inter: OnInstitutionClickListener) {
        listener = inter
    }

    /**
     * A null list is treated as empty.
     */
    override fun getItemCount(): Int = institutions?.size ?: 0

    interface OnInstitutionClickListener {
        fun onInstitutionClick(position: Int, institution: Institutions)
    }

    /**
     * Looks up each child view once, when the holder is created, so binding only sets values.
     */
    class QueryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var codeView: TextView? = itemView.findViewById<View>(R.id.tvInstitutionsCode) as TextView
        var nameView: TextView? = itemView.findViewById<View>(R.id.tvInstitutionsName) as TextView
        var selectedView: ImageView? = itemView.findViewById<View>(R.id.ivSelected) as ImageView
        var orgTypeView: ImageView = itemView.findViewById<View>(R.id.ivOrgType) as ImageView



    }
}
