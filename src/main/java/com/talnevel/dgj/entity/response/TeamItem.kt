/*
 * Provides an expandable group row whose children are TeamChildItem entries, for the adapter
 * library's multi-type lists.
 */
package com.talnevel.dgj.entity.response

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

data class TeamItem(
        val orgName : String,
        val orgCode : String): AbstractExpandableItem<TeamChildItem>(), MultiItemEntity {

    /**
     * Returning 0 for both type and level marks every TeamItem as the same top-level group row.
     */
    override fun getItemType(): Int {
        return 0
    }

    override fun getLevel(): Int {
        return 0
    }
}
