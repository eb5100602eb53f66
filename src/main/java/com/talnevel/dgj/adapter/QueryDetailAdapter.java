/*
 * Binds each QueryDetailResponse row into the item_query_detail layout, with the fixed mode field
 * deciding how the row is shown. Modes 0 and 1 show a payment record, mode 2 shows a cashback
 * record, and mode 3 shows an organization award summary with a nested two-column grid. convert
 * runs two switches on mode. The first fills the texts and shows one of the two sections. The
 * second picks the row icon from the pay type or cashback type code. payTypeLabel and
 * cashbackTypeLabel turn those codes into display text and give back any unknown code unchanged.
 * buildOrgAwardItems supplies the nested grid's list in mode 3.
 */
package com.talnevel.dgj.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.OrgAwardQueryItem;
import com.talnevel.dgj.entity.response.QueryDetailResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import app.core.AmountFormatter;
import app.ui.helpers.ContextExtKt;

public final class QueryDetailAdapter extends BaseQuickAdapter<QueryDetailResponse, BaseViewHolder> {

    /**
     * Chosen once at construction and applied to every row. Values above 3 skip every branch of
     * the first switch and only get the ic_launcher icon from the second.
     */
    public final int mode;

    public QueryDetailAdapter(ArrayList<QueryDetailResponse> data, int mode) {
        super(R.layout.item_query_detail, data);
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder holder, QueryDetailResponse response) {
        // Stays 0 in modes 0 to 2 when the type code is null or matches no case, and that 0 is
        // what reaches setImageResource at the end.
        int iconRes = 0;
        switch (mode) {
            case 0: {
                if (holder != null) {
                    // In this library setGone's flag means visible: true shows llQueryDetail, and
                    // false hides the org award section.
                    holder.setGone(R.id.llQueryDetail, true);
                    holder.setGone(R.id.llQueryOrgAwardDetail, false);
                    holder.setText(R.id.tvQueryTypeName, payTypeLabel(response != null ? response.getPayType() : null));
                    holder.setText(R.id.tvQueryDetailTime, response != null ? response.getPayTime() : null);
                    holder.setVisible(R.id.tvQueryDetailTime, true);
                    holder.setText(R.id.tvQueryAmount, response != null ? response.getPayAmount() : null);
                    holder.setText(R.id.tvQueryDetailStatus, response != null ? response.getPayStatus() : null);
                    // The status is read again here so its text color can follow its value. Only
                    // the two exact strings below recolor it.
                    String status = response != null ? response.getPayStatus() : null;
                    if (status != null) {
                        // The hashCode test only narrows the choice cheaply, and equals confirms
                        // the match. The two constants are the hash codes of the two status
                        // strings compared below.
                        int hashCode = status.hashCode();
                        if (hashCode != 625608259) {
                            if (hashCode == 625663678 && status.equals("交易成功")) {
                                holder.setTextColor(R.id.tvQueryDetailStatus, ContextExtKt.takeColor(mContext, R.color.auth_audit_success));
                            }
                        } else if (status.equals("交易失败")) {
                            holder.setTextColor(R.id.tvQueryDetailStatus, ContextExtKt.takeColor(mContext, R.color.auth_audit_failure));
                        }
                    }
                    holder.setVisible(R.id.tvQueryDetailStatus, true);
                }
                break;
            }
            // Same fields as mode 0, but the amount gets a "+" prefix and the status is neither
            // recolored nor forced visible.
            case 1: {
                if (holder != null) {
                    holder.setGone(R.id.llQueryDetail, true);
                    holder.setGone(R.id.llQueryOrgAwardDetail, false);
                    holder.setText(R.id.tvQueryTypeName, payTypeLabel(response != null ? response.getPayType() : null));
                    holder.setText(R.id.tvQueryDetailTime, response != null ? response.getPayTime() : null);
                    holder.setVisible(R.id.tvQueryDetailTime, true);
                    holder.setText(R.id.tvQueryAmount, "+" + (response != null ? response.getPayAmount() : null));
                    holder.setText(R.id.tvQueryDetailStatus, response != null ? response.getPayStatus() : null);
                }
                break;
            }
            // The type, time and amount come from the cashback fields, but the status still comes
            // from the pay status. The time and status visibility is not touched here.
            case 2: {
                if (holder != null) {
                    holder.setGone(R.id.llQueryDetail, true);
                    holder.setGone(R.id.llQueryOrgAwardDetail, false);
                    holder.setText(R.id.tvQueryTypeName, cashbackTypeLabel(response != null ? response.getCashbackType() : null));
                    holder.setText(R.id.tvQueryDetailTime, response != null ? response.getCashbackTime() : null);
                    holder.setText(R.id.tvQueryAmount, "+" + (response != null ? response.getCashbackAmount() : null));
                    holder.setText(R.id.tvQueryDetailStatus, response != null ? response.getPayStatus() : null);
                }
                break;
            }
            case 3: {
                if (holder != null) {
                    // This is the reverse of modes 0 to 2: it hides the detail block and shows the
                    // org award block.
                    holder.setGone(R.id.llQueryDetail, false);
                    holder.setGone(R.id.llQueryOrgAwardDetail, true);
                    holder.setText(R.id.tvItemOrgAwardTime, response != null ? response.getCreateTime() : null);
                    // formatAmountOrZero receives null when the response is null, and the result
                    // is prefixed with "总计：".
                    holder.setText(R.id.tvItemOrgAwardTotal, "总计：" + AmountFormatter.instance.formatAmountOrZero(response != null ? response.getTotalCashbackAmount() : null));
                }
                // The nested grid gets a new two-column GridLayoutManager and a new
                // OrgAwardQueryAdapter on every bind. That way a recycled row always shows the
                // current response's items.
                RecyclerView recyclerView = holder != null ? (RecyclerView) holder.getView(R.id.rcyOrgAwardQuery) : null;
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                }
                ArrayList<OrgAwardQueryItem> listData = buildOrgAwardItems(response);
                OrgAwardQueryAdapter adapter = new OrgAwardQueryAdapter(listData);
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }
                if (recyclerView != null) {
                    // Keeps the nested grid from taking focus in touch mode while it sits inside
                    // the outer list.
                    recyclerView.setFocusableInTouchMode(false);
                }
            }
        }
        // Second pass picks the icon. Modes 0 and 1 use the pay type code, mode 2 uses the
        // cashback type code, and every other mode falls to ic_launcher.
        switch (mode) {
            case 0:
            case 1: {
                String payType = response != null ? response.getPayType() : null;
                if (payType != null) {
                    // Pay codes are two-digit strings, so the hash is first char × 31 + second
                    // char. For "20" that is 50 × 31 + 48 = 1598, which routes to the equals("20")
                    // check.
                    int hashCode = payType.hashCode();
                    if (hashCode != 1567) {
                        if (hashCode != 1598) {
                            if (hashCode != 1629) {
                                if (hashCode != 1632) {
                                    if (hashCode != 1660) {
                                        if (hashCode != 1691) {
                                            if (hashCode == 1815 && payType.equals("90")) {
                                                iconRes = R.drawable.earnings_union_pay;
                                            }
                                        } else if (payType.equals("50")) {
                                            iconRes = R.drawable.earnings_alipay;
                                        }
                                    } else if (payType.equals("40")) {
                                        iconRes = R.drawable.earnings_wechat;
                                    }
                                } else if (payType.equals("33")) {
                                    iconRes = R.drawable.earnings_cloud_flash_pay;
                                }
                            } else if (payType.equals("30")) {
                                // Codes "30" and "20" share the card-swipe icon.
                                iconRes = R.drawable.earnings_swiping_card;
                            }
                        } else if (payType.equals("20")) {
                            iconRes = R.drawable.earnings_swiping_card;
                        }
                    } else if (payType.equals("10")) {
                        iconRes = R.drawable.earnings_youxuan;
                    }
                }
                break;
            }
            case 2: {
                String str = response != null ? response.getCashbackType() : null;
                if (str != null) {
                    int hashCode = str.hashCode();
                    switch (hashCode) {
                        case 1537: {
                            if (str.equals("01")) {
                                // When the odName string resource equals "dgj", codes "01" and
                                // "02" get different icons than otherwise. The same test is used
                                // in cashbackTypeLabel.
                                iconRes = "dgj".equals(mContext.getString(R.string.odName)) ? R.drawable.ic_cash_back_active : R.drawable.ic_cash_back_deposit;
                            }
                            break;
                        }
                        case 1538: {
                            if (str.equals("02")) {
                                iconRes = "dgj".equals(mContext.getString(R.string.odName)) ? R.drawable.ic_cash_back_reach : R.drawable.ic_cash_back_active;
                            }
                            break;
                        }
                        case 1539: {
                            if (str.equals("03")) {
                                iconRes = R.drawable.ic_cash_back_deposit;
                            }
                            break;
                        }
                        case 1540: {
                            if (str.equals("04")) {
                                iconRes = R.drawable.ic_benefit_reward_2;
                            }
                            break;
                        }
                        case 1541: {
                            if (str.equals("05")) {
                                iconRes = R.drawable.ic_agent_reward;
                            }
                            break;
                        }
                        case 1542: {
                            if (str.equals("06")) {
                                iconRes = R.drawable.ic_cash_back_reach;
                            }
                            break;
                        }
                        case 1543: {
                            if (str.equals("07")) {
                                iconRes = R.drawable.ic_cash_back_reach;
                            }
                            break;
                        }
                        case 1544: {
                            if (str.equals("08")) {
                                iconRes = R.drawable.ic_cash_back_flux_service;
                            }
                            break;
                        }
                        case 1545: {
                            if (str.equals("09")) {
                                iconRes = R.drawable.ic_cash_back_reach;
                            }
                            break;
                        }
                        case 1567: {
                            if (str.equals("10")) {
                                iconRes = R.drawable.ic_cash_back_fee_back;
                            }
                            break;
                        }
                        case 1568: {
                            if (str.equals("11")) {
                                iconRes = R.drawable.ic_cash_back_deposit;
                            }
                            break;
                        }
                        case 1569: {
                            if (str.equals("12")) {
                                iconRes = R.drawable.ic_cash_back_flux_service;
                            }
                            break;
                        }
                        case 1629: {
                            if (str.equals("30")) {
                                iconRes = R.drawable.ic_cash_back_fee_back;
                            }
                            break;
                        }
                    }
                }
                break;
            }
            // Covers mode 3 and any mode outside 0 to 3.
            default:
                iconRes = R.drawable.ic_launcher;
        }
        if (holder != null) {
            // Always runs once a holder exists, so an unmatched code in modes 0 to 2 passes 0
            // here.
            holder.setImageResource(R.id.ivQueryType, iconRes);
        }
    }

    /**
     * Maps a pay type code to its label through the same hash-then-equals dispatch. For example,
     * "33" hashes to 51 × 31 + 51 = 1632 and returns 手机pay. null and unlisted codes fall through
     * and come back as given.
     */
    public final String payTypeLabel(String type) {
        if (type != null) {
            switch (type.hashCode()) {
                case 1567: {
                    if (type.equals("10")) return "优选付";
                    break;
                }
                case 1598: {
                    if (type.equals("20")) return "刷卡T1";
                    break;
                }
                case 1629: {
                    if (type.equals("30")) return "刷卡T0";
                    break;
                }
                case 1632: {
                    if (type.equals("33")) return "手机pay";
                    break;
                }
                case 1660: {
                    if (type.equals("40")) return "微信";
                    break;
                }
                case 1691: {
                    if (type.equals("50")) return "支付宝";
                    break;
                }
                case 1815: {
                    if (type.equals("90")) return "银联";
                    break;
                }
            }
        }
        return type;
    }

    /**
     * Maps a cashback type code to its label. Codes "01", "02" and "06" read the odName string
     * resource through mContext and switch wording when it equals "dgj". Outside "dgj", "01" and
     * "11" both give 押金奖励. Unknown codes and null are returned unchanged.
     */
    public final String cashbackTypeLabel(String type) {
        if (type != null) {
            switch (type.hashCode()) {
                case 1537: {
                    if (type.equals("01")) return "dgj".equals(mContext.getString(R.string.odName)) ? "激活返现" : "押金奖励";
                    break;
                }
                case 1538: {
                    if (type.equals("02")) return "dgj".equals(mContext.getString(R.string.odName)) ? "首次达标" : "激活/首次达标奖励";
                    break;
                }
                case 1539: {
                    if (type.equals("03")) return "押金退还";
                    break;
                }
                case 1540: {
                    if (type.equals("04")) return "津贴奖励";
                    break;
                }
                case 1541: {
                    if (type.equals("05")) return "机构奖励";
                    break;
                }
                case 1542: {
                    if (type.equals("06")) return "dgj".equals(mContext.getString(R.string.odName)) ? "第二和第三次达标" : "第三次达标";
                    break;
                }
                case 1543: {
                    if (type.equals("07")) return "第二次达标";
                    break;
                }
                case 1544: {
                    if (type.equals("08")) return "首次流量服务奖励";
                    break;
                }
                case 1545: {
                    if (type.equals("09")) return "第四次达标";
                    break;
                }
                case 1567: {
                    if (type.equals("10")) return "回馈奖励";
                    break;
                }
                case 1568: {
                    if (type.equals("11")) return "押金奖励";
                    break;
                }
                case 1569: {
                    if (type.equals("12")) return "非首次流量服务奖励";
                    break;
                }
                case 1629: {
                    if (type.equals("30")) return "二次回馈奖励";
                    break;
                }
            }
        }
        return type;
    }

    /**
     * Builds the nested grid items in a fixed order: T0, T1, 手机pay, 微信, 支付宝, 优选付, 银联. A null field
     * is skipped. A negative amount is also skipped, so "-1.5" is dropped and "0" is kept. A value
     * that does not parse as a number is skipped as well. A null response gives an empty
     * list.
     */
    public final ArrayList<OrgAwardQueryItem> buildOrgAwardItems(QueryDetailResponse response) {
        ArrayList<OrgAwardQueryItem> list = new ArrayList<OrgAwardQueryItem>();
        if (response != null) {
            String amount = response.getT0Amount();
            // The null check comes first because isNonNegativeAmount hands the string straight to
            // Double.parseDouble.
            if (amount != null && isNonNegativeAmount(amount)) {
                list.add(new OrgAwardQueryItem("刷卡T0", amount));
            }
            
            amount = response.getT1Amount();
            if (amount != null && isNonNegativeAmount(amount)) {
                list.add(new OrgAwardQueryItem("刷卡T1", amount));
            }
            
            amount = response.getYsfAmount();
            if (amount != null && isNonNegativeAmount(amount)) {
                list.add(new OrgAwardQueryItem("手机pay", amount));
            }
            amount = response.getWxAmount();
            if (amount != null && isNonNegativeAmount(amount)) {
                list.add(new OrgAwardQueryItem("微信", amount));
            }
            amount = response.getZfbAmount();
            if (amount != null && isNonNegativeAmount(amount)) {
                list.add(new OrgAwardQueryItem("支付宝", amount));
            }
            amount = response.getYxfAmount();
            if (amount != null && isNonNegativeAmount(amount)) {
                list.add(new OrgAwardQueryItem("优选付", amount));
            }
            amount = response.getYlAmount();
            if (amount != null && isNonNegativeAmount(amount)) {
                list.add(new OrgAwardQueryItem("银联", amount));
            }
            
        }
        return list;
    }

    /**
     * The check rests on Double.parseDouble. "0.00" and "-0" both compare ≥ 0 and are kept. "NaN"
     * parses, but NaN ≥ 0 is false, so that value is skipped.
     */
    private static boolean isNonNegativeAmount(String amount) {
        try {
            return Double.parseDouble(amount) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
