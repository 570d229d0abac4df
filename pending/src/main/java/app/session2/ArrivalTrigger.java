package app.session2;

import app.ui.pager.n2_2;

public enum ArrivalTrigger {
    ARRIVAL,
    TAP;

    /**
     * Built from values(), so entries follow declaration order and reordering constants changes
     * ordinals.
     */
    private static final u8.a_2 $ENTRIES = n2_2.e(values());
}
