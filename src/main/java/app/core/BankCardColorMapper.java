/*
 * Maps a bank name to a card background drawable using substring tests. The groups are checked in
 * a fixed order (blue, then green, then red, then orange), and the first group with any matching
 * substring decides the result. A name that matches none gets the default drawable.
 */
package app.core;

import kotlin.text.StringsKt;
import com.talnevel.sxzfzs.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * @description: 根据银行设置对应的银行卡样式
 **/
public final class BankCardColorMapper {

    public static final BankCardColorMapper instance = new BankCardColorMapper();

    public final int getCardDrawableRes(String bankName) {
        // The name must be non-null. Matching is a plain contains test, so a listed substring
        // anywhere in the name counts.
        Intrinsics.checkParameterIsNotNull(bankName, "bankName");
        if (StringsKt.contains(bankName, "浦发", false) || StringsKt.contains(bankName, "中国建设", false)
                || StringsKt.contains(bankName, "交通", false)
                || StringsKt.contains(bankName, "上海银行", false)
                || StringsKt.contains(bankName, "兴业", false)
                || StringsKt.contains(bankName, "花旗", false)
                || StringsKt.contains(bankName, "发展", false)
                || StringsKt.contains(bankName, "上海", false)) {
            return R.drawable.bg_card_blue;
        }
        // Reached only when no blue substring matched, so a name containing substrings from two
        // groups takes the earlier group's color.
        if (StringsKt.contains(bankName, "渣打", false)
                || StringsKt.contains(bankName, "邮政", false)
                || StringsKt.contains(bankName, "农业", false)
                || StringsKt.contains(bankName, "民生", false)) {
            return R.drawable.bg_card_green;
        }
        if (StringsKt.contains(bankName, "招商", false)
                || StringsKt.contains(bankName, "中信", false)
                || StringsKt.contains(bankName, "工商", false)
                || StringsKt.contains(bankName, "中国银行", false)
                || StringsKt.contains(bankName, "华夏", false)
                || StringsKt.contains(bankName, "北京", false)
                || StringsKt.contains(bankName, "广发", false)
                || StringsKt.contains(bankName, "光大", false)
                || StringsKt.contains(bankName, "上海农商", false)) {
            return R.drawable.bg_card_red;
        }
        // Checked last among the colored groups, so it applies only when no blue, green or red
        // substring is present.
        if (StringsKt.contains(bankName, "平安", false)) {
            return R.drawable.bg_card_orange;
        }
        // Fallback for any name, including an empty one, that no group matched.
        return R.drawable.bg_card_defult;
    }

}
