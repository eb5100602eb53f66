/*
 * Binds a list of bank cards to swipeable rows, each showing the bank name, a masked card number
 * and a background chosen by bank. A row's delete area reports its position to the
 * OnCardClickListener. The owner then calls removeItem, which also rebinds the later rows so that
 * the positions their listeners captured stay current.
 */
package com.talnevel.dgj.ui.business.user.wallet.deposit_manger

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.core.BankCardColorMapper
import com.daimajia.swipe.SwipeLayout
import com.talnevel.dgj.App
import com.talnevel.dgj.entity.response.BankCardListResponse
import com.talnevel.sxzfzs.R

class CardAdapter(private var cards: ArrayList<BankCardListResponse>?, private var onClickCallback: OnCardClickListener) : RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

    fun removeItem(position: Int) {
        cards?.removeAt(position)
        notifyItemRemoved(position)
        // Rebinding from position onward refreshes the positions captured by the delete listeners:
        // after removing index 1 of four cards, the old rows 2 and 3 rebind as 1 and 2.
        cards?.let { notifyItemRangeChanged(position, it.size) }
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards?.get(position)

        (holder.view as SwipeLayout).showMode = SwipeLayout.ShowMode.LayDown
        // The listener captures position at bind time and also stores it in the view's tag before
        // calling back.
        holder.deleteLayout?.setOnClickListener {
            it.tag = position
            onClickCallback.onCardClick(it, position)
        }
        holder.bind(card)
    }

    interface OnCardClickListener {
        fun onCardClick(v: View, position: Int)
    }

    class CardViewHolder(val view: View?) : RecyclerView.ViewHolder(view!!) {
        private var bankName: TextView? = null
        private var cardNumber: TextView? = null
        private var cardBg: ImageView? = null
        val deleteLayout: FrameLayout?

        init {
            bankName = itemView.findViewById(R.id.tvBankName)
            cardNumber = itemView.findViewById(R.id.tvCardNum)
            cardBg = itemView.findViewById(R.id.iv_card_bg)
            deleteLayout = itemView.findViewById(R.id.delete_layout)
        }

        fun bind(card: BankCardListResponse?) {
            bankName?.text = card?.bankName
            cardNumber?.text = card?.cardNo?.let { cardNo ->
                if (cardNo.length < 4) {
                    "**** $cardNo"
                } else {
                    // Keeps only the last four characters: "1234567890123456" has 16 characters,
                    // so indices 0 to 12 become "**** ", giving "**** 3456"; numbers shorter than
                    // four are shown whole after the prefix.
                    cardNo.replaceRange(
                            0, cardNo.length - 4, "**** "
                    )
                }
            }
            cardBg?.setImageResource(
                    BankCardColorMapper.instance.getCardDrawableRes(card?.bankName ?: "")
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // Inflates with the application context and attachToRoot false, so the RecyclerView
        // attaches the row itself.
        val view = LayoutInflater.from(App.getInstance())?.inflate(R.layout.item_account_card, parent, false)
        return CardViewHolder(view)
    }

    override fun getItemCount(): Int {
        return cards!!.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
