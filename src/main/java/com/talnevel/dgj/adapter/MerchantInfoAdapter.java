/*
 * Renders a ranked merchant list in item_merchant_info rows. The first three positions show a
 * fixed logo image instead of a number, and later positions show their 1-based rank. Each row also
 * shows the shop name, phone and a formatted trade amount. The constructor passes only the layout,
 * so the list is not given at construction.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.MerchantsDetailsInfo;
import com.talnevel.sxzfzs.R;

import kotlin.jvm.internal.Intrinsics;
import app.core.AmountFormatter;

import kotlin.text.StringsKt;

public final class MerchantInfoAdapter extends BaseQuickAdapter<MerchantsDetailsInfo, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder baseViewHolder, MerchantsDetailsInfo merchantsDetailsInfo) {
        Integer pos = null;
        if (baseViewHolder != null) {
            pos = baseViewHolder.getAdapterPosition();
        }

        if (pos != null && pos == 0) {
            // Visible false means INVISIBLE, not GONE, so the rank slot keeps its space while the
            // logo is shown; positions 1 and 2 repeat this with other drawables.
            baseViewHolder.setVisible(R.id.ivLogo, true);
            baseViewHolder.setVisible(R.id.tvRank, false);
            baseViewHolder.setImageResource(R.id.ivLogo, R.drawable.trading_one);
        } else if (pos != null && pos == 1) {
            baseViewHolder.setVisible(R.id.ivLogo, true);
            baseViewHolder.setVisible(R.id.tvRank, false);
            baseViewHolder.setImageResource(R.id.ivLogo, R.drawable.trading_two);
        } else if (pos != null && pos == 2) {
            baseViewHolder.setVisible(R.id.ivLogo, true);
            baseViewHolder.setVisible(R.id.tvRank, false);
            baseViewHolder.setImageResource(R.id.ivLogo, R.drawable.trading_three);
        } else {
            if (baseViewHolder != null) {
                baseViewHolder.setVisible(R.id.tvRank, true);
            }

            if (baseViewHolder != null) {
                baseViewHolder.setVisible(R.id.ivLogo, false);
            }

            Integer pos2 = null;
            if (baseViewHolder != null) {
                pos2 = baseViewHolder.getAdapterPosition();
            }

            if (pos2 == null) {
                // This is reached only when the holder is null, since a non-null holder always
                // yields a boxed position; throwNpe then throws.
                Intrinsics.throwNpe();
            }
            // Positions 999 and above skip setText and keep the rank text the view already had;
            // position 3 shows "4".
            if (pos2 < 999) {
                baseViewHolder.setText(R.id.tvRank, String.valueOf(baseViewHolder.getAdapterPosition() + 1));
            }
        }

        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvMerchantName, merchantsDetailsInfo != null ? merchantsDetailsInfo.getShopName() : null);
        }
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvMerchantPhone, merchantsDetailsInfo != null ? merchantsDetailsInfo.getPhoneNo() : null);
        }
        if (baseViewHolder != null) {
            // A null item or tradeAmount passes null to formatDouble instead of calling toDoubleOrNull, and
            // String.valueOf turns the result into text.
            String tradeAmount = merchantsDetailsInfo != null ? merchantsDetailsInfo.getTradeAmount() : null;
            // For example, "1250.5" parses to 1250.5 before formatting, while text that is not a
            // number yields null.
            baseViewHolder.setText(R.id.tvMerchantAmount, String.valueOf(AmountFormatter.instance.formatDouble(tradeAmount != null ? StringsKt.toDoubleOrNull(tradeAmount) : null)));
        }
    }

    protected MerchantInfoAdapter() {
        super(R.layout.item_merchant_info);
    }
}
