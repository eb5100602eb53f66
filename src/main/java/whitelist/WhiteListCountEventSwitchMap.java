/*
 * Maps EventCode ordinals to switch labels: WHITE_LIST_COUNT gets 1, WHITE_LIST gets 2, and every
 * other code stays 0, the no match value.
 */
package whitelist;

import com.talnevel.dgj.constant.EventCode;

public final class WhiteListCountEventSwitchMap {
    public static final int[] $SwitchMap$com$talnevel$dgj$constant$EventCode = new int[EventCode.values().length];

    static {
        $SwitchMap$com$talnevel$dgj$constant$EventCode[EventCode.WHITE_LIST_COUNT.ordinal()] = 1;
        $SwitchMap$com$talnevel$dgj$constant$EventCode[EventCode.WHITE_LIST.ordinal()] = 2;
    }
}
