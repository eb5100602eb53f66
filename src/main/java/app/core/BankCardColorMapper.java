package app.core;

import com.talnevel.sxzfzs.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * @description: 根据银行设置对应的银行卡样式
 **/
public final class BankCardColorMapper {

    public static final BankCardColorMapper instance = new BankCardColorMapper();

    /**
     * Groups are tested top to bottom and the first match returns, so a name matching keys in two
     * groups takes the earlier group's colour. Names matching no key get bg_card_defult. bankName
     * must be non-null.
     */
    public final int getCardDrawableRes(String bankName) {
        Intrinsics.checkParameterIsNotNull(bankName, "bankName");
        if (z7.o_2.m(bankName, "浦发", false, 2, null) || z7.o_2.m(bankName, "中国建设", false, 2, null)
                || z7.o_2.m(bankName, "交通", false, 2, null)
                || z7.o_2.m(bankName, "上海银行", false, 2, null)
                || z7.o_2.m(bankName, "兴业", false, 2, null)
                || z7.o_2.m(bankName, "花旗", false, 2, null)
                || z7.o_2.m(bankName, "发展", false, 2, null)
                || z7.o_2.m(bankName, "上海", false, 2, null)) {
            return R.drawable.bg_card_blue;
        }
        if (z7.o_2.m(bankName, "渣打", false, 2, null)
                || z7.o_2.m(bankName, "邮政", false, 2, null)
                || z7.o_2.m(bankName, "农业", false, 2, null)
                || z7.o_2.m(bankName, "民生", false, 2, null)) {
            return R.drawable.bg_card_green;
        }
        if (z7.o_2.m(bankName, "招商", false, 2, null)
                || z7.o_2.m(bankName, "中信", false, 2, null)
                || z7.o_2.m(bankName, "工商", false, 2, null)
                || z7.o_2.m(bankName, "中国银行", false, 2, null)
                || z7.o_2.m(bankName, "华夏", false, 2, null)
                || z7.o_2.m(bankName, "北京", false, 2, null)
                || z7.o_2.m(bankName, "广发", false, 2, null)
                || z7.o_2.m(bankName, "光大", false, 2, null)
                || z7.o_2.m(bankName, "上海农商", false, 2, null)) {
            return R.drawable.bg_card_red;
        }
        if (z7.o_2.m(bankName, "平安", false, 2, null)) {
            return R.drawable.bg_card_orange;
        }
        return R.drawable.bg_card_defult;
    }

}
