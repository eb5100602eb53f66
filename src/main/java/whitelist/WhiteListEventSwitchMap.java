/*
 * Maps EventCode ordinals to switch labels, giving WHITE_LIST_FINISH 1 and leaving every other
 * code at 0.
 */
package whitelist;

import com.talnevel.dgj.constant.EventCode;

public final class WhiteListEventSwitchMap {
    public static final int[] $SwitchMap$com$talnevel$dgj$constant$EventCode = new int[EventCode.values().length];

    static {
        $SwitchMap$com$talnevel$dgj$constant$EventCode[EventCode.WHITE_LIST_FINISH.ordinal()] = 1;
    }
}
