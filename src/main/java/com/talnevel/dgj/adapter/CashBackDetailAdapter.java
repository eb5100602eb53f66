/*
 * Fills cash-back detail rows from CashBackDetailResponse items, in one of two modes chosen by the
 * detailType given to the constructor. Type "0" shows the profit total, a times field and an icon
 * picked by pay type. Any other type shows the cashback total and an icon picked by cashback type.
 * A date label is shown on the first row and on each row whose createTime differs from the row
 * before, so a run of equal times sits under one date.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.CashBackDetailResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CashBackDetailAdapter extends BaseQuickAdapter<CashBackDetailResponse, BaseViewHolder> {
    /**
     * Compared with "0" in every bind; any other value, null included, selects the cashback mode.
     */
    public final String detailType;
    /**
     * Indexed by adapter position to read the previous row's createTime when deciding whether to
     * repeat the date.
     */
    public final ArrayList<CashBackDetailResponse> responseList;

    public CashBackDetailAdapter(String detailType, ArrayList<CashBackDetailResponse> data) {
        super(R.layout.item_cash_back_detail, data);
        this.detailType = detailType;
        this.responseList = data;
    }

    @Override
    public void convert(BaseViewHolder helper, CashBackDetailResponse item) {
        if (helper != null) {
            helper.setText(R.id.tvDate, item != null ? item.getCreateTime() : null);
        }
        if (helper != null) {
            helper.setText(R.id.tvTerminalNo, item != null ? item.getDevNo() : null);
        }
        if (helper != null) {
            helper.setText(R.id.tvTerminalShopName, item != null ? item.getMercName() : null);
        }
        if (Intrinsics.areEqual(detailType, "0")) {
            if (helper != null) {
                // A char plus a String concatenates, so this gives e.g. "+12.50", or "+null" for a
                // null item.
                helper.setText(R.id.tvAmount, '+' + (item != null ? item.getProfitTotalAmount() : null));
            }
            if (helper != null) {
                // Only this mode makes tvDetailTime visible and fills it; the other mode leaves
                // the view as it was.
                helper.setVisible(R.id.tvDetailTime, true);
            }
            if (helper != null) {
                helper.setText(R.id.tvDetailTime, item != null ? item.getTimes() : null);
            }
        } else {
            if (helper != null) {
                helper.setText(R.id.tvAmount, '+' + (item != null ? item.getTotalCashbackAmount() : null));
            }
        }

        // unknown types leave no icon
        int ivType = 0;
        if (Intrinsics.areEqual(detailType, "0")) {
            String payType = item != null ? item.getPayType() : null;
            if (payType != null) {
                // Matches on String.hashCode before equals; e.g. "10" hashes to 49*31+48 = 1567.
                // Codes "20" and "30" share the card icon.
                switch (payType.hashCode()) {
                    case 1567:
                        if (payType.equals("10")) {
                            ivType = R.drawable.earnings_youxuan;
                        }
                        break;
                    case 1598:
                        if (payType.equals("20")) {
                            ivType = R.drawable.earnings_swiping_card;
                        }
                        break;
                    case 1629:
                        if (payType.equals("30")) {
                            ivType = R.drawable.earnings_swiping_card;
                        }
                        break;
                    case 1632:
                        if (payType.equals("33")) {
                            ivType = R.drawable.earnings_cloud_flash_pay;
                        }
                        break;
                    case 1660:
                        if (payType.equals("40")) {
                            ivType = R.drawable.earnings_wechat;
                        }
                        break;
                    case 1691:
                        if (payType.equals("50")) {
                            ivType = R.drawable.earnings_alipay;
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            String cashbackType = item != null ? item.getCashbackType() : null;
            if (cashbackType != null) {
                // Same hash-then-equals matching, e.g. "01" hashes to 48*31+49 = 1537. Codes "06",
                // "07" and "09" share one icon, as do "10" and "30", and "08" and "12".
                switch (cashbackType.hashCode()) {
                    case 1537:
                        if (cashbackType.equals("01")) {
                            // Codes "01" and "02" change icons with the odName string resource:
                            // with "dgj", "01" is active and "02" is reach; otherwise "01" is
                            // deposit and "02" is active.
                            ivType = Intrinsics.areEqual(mContext.getString(R.string.odName),"dgj") ? R.drawable.ic_cash_back_active : R.drawable.ic_cash_back_deposit;
                        }
                        break;
                    case 1538:
                        if (cashbackType.equals("02")) {
                            ivType = Intrinsics.areEqual(mContext.getString(R.string.odName), "dgj") ? R.drawable.ic_cash_back_reach : R.drawable.ic_cash_back_active;
                        }
                        break;
                    case 1539:
                        if (cashbackType.equals("03")) {
                            ivType = R.drawable.ic_cash_back_deposit;
                        }
                        break;
                    case 1540:
                        if (cashbackType.equals("04")) {
                            ivType = R.drawable.ic_benefit_reward_2;
                        }
                        break;
                    case 1541:
                        if (cashbackType.equals("05")) {
                            ivType = R.drawable.ic_agent_reward;
                        }
                        break;
                    case 1542:
                        if (cashbackType.equals("06")) {
                            ivType = R.drawable.ic_cash_back_reach;
                        }
                        break;
                    case 1543:
                        if (cashbackType.equals("07")) {
                            ivType = R.drawable.ic_cash_back_reach;
                        }
                        break;
                    case 1544:
                        if (cashbackType.equals("08")) {
                            ivType = R.drawable.ic_cash_back_flux_service;
                        }
                        break;
                    case 1545:
                        if (cashbackType.equals("09")) {
                            ivType = R.drawable.ic_cash_back_reach;
                        }
                        break;
                    case 1567:
                        if (cashbackType.equals("10")) {
                            ivType = R.drawable.ic_cash_back_fee_back;
                        }
                        break;
                    case 1568:
                        if (cashbackType.equals("11")) {
                            ivType = R.drawable.ic_cash_back_deposit;
                        }
                        break;
                    case 1569:
                        if (cashbackType.equals("12")) {
                            ivType = R.drawable.ic_cash_back_flux_service;
                        }
                        break;
                    case 1629:
                        if (cashbackType.equals("30")) {
                            ivType = R.drawable.ic_cash_back_fee_back;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        if (helper != null) {
            helper.setImageResource(R.id.ivType, ivType);
        }
        if (helper != null) {
            // For example createTimes A, A, B show the date on rows 0 and 2; row 1 matches row 0,
            // so setGone with false removes its date.
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.tvDate, true);

            } else if (Intrinsics.areEqual(responseList.get(helper.getAdapterPosition() - 1).getCreateTime(), item != null ? item.getCreateTime() : null)) {
                helper.setGone(R.id.tvDate, false);
            } else {
                helper.setVisible(R.id.tvDate, true);
            }
        }
    }
}
