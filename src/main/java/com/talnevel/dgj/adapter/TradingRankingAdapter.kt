/*
 * Fills ranking rows with an organisation name and its first character.
 */
package com.talnevel.dgj.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talnevel.dgj.entity.response.TransactionNumberResponse
import com.talnevel.sxzfzs.R

class TradingRankingAdapter protected constructor() : BaseQuickAdapter<TransactionNumberResponse, BaseViewHolder>(0) {

    override fun convert(holder: BaseViewHolder?, item: TransactionNumberResponse?) {
        // A null item leaves the row unbound. An empty orgName sets neither view, which also keeps
        // substring(0, 1) from throwing.
        if (item == null) {
            return
        }
        if (item.orgName.isNotEmpty()) {
            holder?.setText(R.id.tvPartnerName, item.orgName)
            holder?.setText(R.id.tvSurname, item.orgName.substring(0, 1))
        }
    }

}
