/*
 * Maps each EventCode ordinal to a switch case number; ACTIVATION_TAB_UPDATE gets 1, and every
 * other constant stays 0.
 */
package app.activityfilter;

import com.talnevel.dgj.constant.EventCode;

/**
 * EventCode 到 switch 分支序号的映射
 */
public final class EventCodeMapping {
    public static final int[] EVENT_CODE_CASES = new int[EventCode.values().length];

    static {
        EVENT_CODE_CASES[EventCode.ACTIVATION_TAB_UPDATE.ordinal()] = 1;
    }
}
