/*
 * A shared listener that accepts item child click events from a quick adapter and discards them
 * without acting.
 */
package com.talnevel.dgj.ui.business.service.income

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

object EmptyItemChildClickListener : BaseQuickAdapter.OnItemChildClickListener{
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Item child clicks are ignored.
    }

}
