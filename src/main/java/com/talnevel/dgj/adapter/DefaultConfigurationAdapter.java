/*
 * Renders one row per configuration record: the update time, the organisation name and a content
 * line whose wording depends on the record's activityType. convert picks the text for each type.
 * Deposit types "1" and "12" go to buildDepositText, and type "8" goes to buildRatioText when the
 * ratio-detail flag is on. The FeatureFlags checks run on every bind, so the text follows the flag
 * state at bind time.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.entity.response.ConfigurationListResponse;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;

import app.ui.helpers.FeatureFlags;

import kotlin.text.StringsKt;

public final class DefaultConfigurationAdapter extends BaseQuickAdapter<ConfigurationListResponse, BaseViewHolder> {
   public DefaultConfigurationAdapter(ArrayList<ConfigurationListResponse> data) {
      super(R.layout.item_default_configuration, data);
   }

   /**
    * Builds the deposit-reward line: the deposit cashback amount, then cashback amounts whose
    * shape depends on the settlement-split flag. With the flag on, a null daily activation amount
    * selects the activation plus second-time cashback pair; otherwise it selects the daily and
    * monthly activation amounts. With the flag off, the activation, second and third cashbacks are
    * all listed. The response is dereferenced without a check, so callers pass a non-null record.
    */
   public final String buildDepositText(ConfigurationListResponse response) {
      StringBuilder builder;
      if (FeatureFlags.isSettlementSplit()) {
         builder = new StringBuilder();
         builder.append("押金奖励：");
         builder.append(response.getDepositCashbackAmount());
         builder.append('，');
         String cashbackText;
         // A null daily amount is taken to mean the record has no daily/monthly split.
         if (response.getActivateCashbackAmountD() == null) {
            cashbackText = "激活/首次达标返现金额：" + response.getActivateCashbackAmount() + "，第2次达标返现：" + response.getFirstCashbackAmount();
         } else {
            cashbackText = "激活/首次达标返现金额（日结）：" + response.getActivateCashbackAmountD() + "，激活/首次达标返现金额（月结）：" + response.getActivateCashbackAmountM();
         }

         builder.append(cashbackText);
      } else {
         builder = new StringBuilder();
         builder.append("押金奖励：");
         builder.append(response.getDepositCashbackAmount());
         builder.append("，");
         builder.append("激活/首次达标返现金额：");
         builder.append(response.getActivateCashbackAmount());
         builder.append("，第2次达标返现：");
         builder.append(response.getFirstCashbackAmount());
         builder.append("，第3次达标返现：");
         builder.append(response.getSecondCashbackAmount());
      }

      return builder.toString();
   }

   /**
    * Joins each non-null ratio, in the order yxf, T0, T1, ysf, wx, as a "label: ratio% times
    * single trade amount" segment ending in a full-width comma. For example, yxfRatio "0.5" and
    * t1Ratio "0.6" give two segments, and the final comma is then trimmed. A null response or
    * all-null ratios return the empty string.
    */
   public final String buildRatioText(ConfigurationListResponse response) {
      String text = "";
      if (response != null) {
         String yxfRatio = response.getYxfRatio();
         if (yxfRatio != null) {
            text = "优选付：" + yxfRatio + "%*单笔交易额，";
         }

         String t0Ratio = response.getT0Ratio();
         if (t0Ratio != null) {
            text = text + "刷卡T0：" + t0Ratio + "%*单笔交易额，";
         }

         String t1Ratio = response.getT1Ratio();
         if (t1Ratio != null) {
            text = text + "刷卡T1：" + t1Ratio + "%*单笔交易额，";
         }

         String ysfRatio = response.getYsfRatio();
         if (ysfRatio != null) {
            text = text + "手机pay：" + ysfRatio + "%*单笔交易额，";
         }

         String wxRatio = response.getWxRatio();
         if (wxRatio != null) {
            text = text + "微信/支付宝：" + wxRatio + "%*单笔交易额，";
         }
      }

      // Drop the trailing separator
      if (text != null && text.length() != 0) {
         // Each segment ends in exactly one separator character, so cutting one character leaves
         // the last segment whole. The length check skips empty text, where substring would throw.
         text = text.substring(0, text.length() - 1);
      }

      return text;
   }

   @Override
   public void convert(BaseViewHolder holder, ConfigurationListResponse response) {
      // A null record leaves the row's previous texts in place.
      if (response != null) {
         if (holder != null) {
            holder.setText(R.id.tvTime, response.getUpdateTime());
         }

         if (holder != null) {
            holder.setText(R.id.tvOrgName, response.getOrgName());
         }

         if (holder != null) {
            // A null or unlisted activityType sets an empty content line, which also clears text
            // left over from a recycled row.
            String activityType = response.getActivityType();
            String content;
            if (activityType == null) {
               content = "";
            } else {
               switch (activityType) {
               case "1":
                  content = buildDepositText(response);
                  break;
               // Type "2" makes the same cashback choices as buildDepositText but without the
               // leading deposit amount. Its unsplit wording also differs slightly for the second
               // and third rounds.
               case "2":
                  if (!FeatureFlags.isSettlementSplit()) {
                     content = "激活/首次达标返现金额：" + response.getActivateCashbackAmount() + "，第2次达标返现金额：" + response.getFirstCashbackAmount() + "，第3次达标返现金额：" + response.getSecondCashbackAmount();
                  } else if (response.getActivateCashbackAmountD() == null) {
                     content = "激活/首次达标返现金额：" + response.getActivateCashbackAmount() + "，第2次达标返现：" + response.getFirstCashbackAmount();
                  } else {
                     content = "激活/首次达标返现金额（日结）：" + response.getActivateCashbackAmountD() + "，激活/首次达标返现金额（月结）：" + response.getActivateCashbackAmountM();
                  }
                  break;
               // Type "8" shows a single organisation reward rate unless the ratio-detail flag
               // asks for the per-channel breakdown.
               case "8":
                  if (!FeatureFlags.isRatioDetailEnabled()) {
                     content = "机构奖励：" + response.getRewardRate() + "%*单笔交易额";
                  } else {
                     content = buildRatioText(response);
                  }
                  break;
               // Type "9" shows only the first first-time traffic service reward it finds, checked
               // in the order 2G daily, 2G monthly, 4G daily. Blank strings count as absent, and
               // the 4G monthly amount is the fallback, with no check.
               case "9": {
                  String serveAwardAmountD = response.getServeAwardAmountD();
                  if (serveAwardAmountD != null && !StringsKt.isBlank(serveAwardAmountD)) {
                     content = "首次流量服务奖励-2G（日结）：" + response.getServeAwardAmountD() + "元";
                  } else {
                     String serveAwardAmountM = response.getServeAwardAmountM();
                     if (serveAwardAmountM != null && !StringsKt.isBlank(serveAwardAmountM)) {
                        content = "首次流量服务奖励-2G（月结)：" + response.getServeAwardAmountM() + "元";
                     } else {
                        String fourServeAwardAmountD = response.getFourServeAwardAmountD();
                        if (fourServeAwardAmountD != null && !StringsKt.isBlank(fourServeAwardAmountD)) {
                           content = "首次流量服务奖励-4G（日结）：" + response.getFourServeAwardAmountD() + "元";
                        } else {
                           content = "首次流量服务奖励-4G（月结）：" + response.getFourServeAwardAmountM() + "元";
                        }
                     }
                  }
                  break;
               }
               // Types "11" and "13" show the same feedback reward rate text, as a percentage.
               case "11":
                  content = "回馈奖励参数：" + response.getFeedbackAwardRate() + "%";
                  break;
               case "12":
                  content = buildDepositText(response);
                  break;
               case "13":
                  content = "回馈奖励参数：" + response.getFeedbackAwardRate() + "%";
                  break;
               default:
                  content = "";
                  break;
               }
            }

            holder.setText(R.id.tvContent, content);
         }
      }

   }
}
