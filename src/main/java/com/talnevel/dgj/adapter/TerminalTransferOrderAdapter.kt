/*
 * Renders one transfer group per row: the device type name plus that group's terminal numbers. The
 * numbers are laid out two per inflated sub-row appended to llContent, and convert rebuilds these
 * sub-rows on every bind.
 */
package com.talnevel.dgj.adapter

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talnevel.dgj.entity.response.TransferTerminal
import com.talnevel.sxzfzs.R

import org.jetbrains.anko.find

class TerminalTransferOrderAdapter(data: ArrayList<TransferTerminal>) : BaseQuickAdapter<TransferTerminal, BaseViewHolder>(R.layout.item_transfer_terminal, data) {

    override fun convert(helper: BaseViewHolder?, item: TransferTerminal?) {
        helper?.setText(R.id.tvTerminalType,item?.deviceTypeName)
        val llContent = helper?.getView<LinearLayout>(R.id.llContent)
        // A recycled holder still carries the sub-rows from its last bind. Everything after the
        // first child is removed so the rows do not pile up.
        if (llContent?.childCount ?: 0 > 1) {
            llContent?.removeViews(1, llContent.childCount-1)
        }
        val devNos = item?.devNos
        val devNoSize: Int = devNos?.size ?: 0
        // The row count rounds up. For example, 5 numbers give 5 / 2 + 1 = 3 rows, and the last
        // row fills only tvTerminal1. Null devNos gives 0 rows.
        val flag = if (devNoSize % 2 == 1) 1 else 0

        // 每行显示两个终端编号
        for (i in 0 until (devNoSize / 2 + flag)) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_transfer_terminal_sn, null, false)
            val terminal1 = view.find<TextView>(R.id.tvTerminal1)
            val terminal2 = view.find<TextView>(R.id.tvTerminal2)
             if( i*2 < devNoSize){
                 // Empty numbers are skipped, which leaves that text view as inflated.
                 if (devNos?.get(i*2)?.isNotEmpty() ?: false) {
                     terminal1.text = devNos?.get(i*2)
                 }
             }
            if((i*2+1) < devNoSize){
                if (devNos?.get(i*2+1)?.isNotEmpty() ?: false) {
                    terminal2.text = devNos?.get(i*2+1)
                }
            }
            llContent?.addView(view)
        }

    }
}
