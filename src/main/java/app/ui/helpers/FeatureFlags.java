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


}
