package app.ui.helpers;

import app.config.ConfigHelper;

/**
 * 功能开关
 */
public final class FeatureFlags {

    /**
     * Only D and E are read from ConfigHelper, on every call. All other flags are fixed constants.
     */
    public static final boolean isFlagA() {
        return false;
    }

    public static final boolean isFlagB() {
        return true;
    }

    public static final boolean isFlagC() {
        return true;
    }

    public static final boolean isFlagD() {
        return ConfigHelper.INSTANCE.isFlagD();
    }

    public static final boolean isFlagE() {
        return ConfigHelper.INSTANCE.isFlagE();
    }

    public static final boolean isFlagF() {
        return false;
    }

    public static final boolean isFlagG() {
        return true;
    }

    public static final boolean isFlagH() {
        return true;
    }

    public static final boolean isFlagI() {
        return true;
    }

    public static final boolean isFlagJ() {
        return true;
    }

    // More named switches (which letter each stands for is a choice, as below).

    public static boolean isTerminalFilterEnabled() {
        return isFlagG();
    }

    public static boolean isOrgQueryEnabled() {
        return isFlagH();
    }

    public static boolean isDgjTerminal() {
        return isFlagI();
    }

    public static boolean isJsdTerminalHidden() {
        return isFlagI();
    }

    public static boolean isShareEconomyEnabled() {
        return isFlagJ();
    }

    public static boolean isTradeCountDetailEnabled() {
        return isFlagD();
    }

    // Named switches the screens read. Which lettered flag each stands for is not told by the code;
    // these are choices: org award by trade type (per-channel ratios) is B, the day/month cashback
    // split with its 4th stage is C, split merchant stats and merchant user type stay off (A).
    public static final boolean isTradeTypeEnabled() {
        return isFlagB();
    }

    public static final boolean usesTradeTypeRatios() {
        return isFlagB();
    }

    public static final boolean usesChannelRatios() {
        return isFlagB();
    }

    public static final boolean isOrgAwardByDealType() {
        return isFlagB();
    }

    public static final boolean isAwardByDealType() {
        return isFlagB();
    }

    public static final boolean isRatioDetailEnabled() {
        return isFlagB();
    }

    public static final boolean isCashbackUpgraded() {
        return isFlagC();
    }

    public static final boolean isSettlementSplit() {
        return isFlagC();
    }

    public static final boolean usesSettlementSplit() {
        return isFlagC();
    }

    public static final boolean isFourthStageEnabled() {
        return isFlagC();
    }

    public static final boolean isSplitMerchantMode() {
        return isFlagA();
    }

    public static final boolean isUserTypeEnabled() {
        return isFlagA();
    }
}
