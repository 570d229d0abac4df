/*
 * Builds a table once at class load, indexed by ApplicationStatus ordinal, with NONE, APPLYING,
 * REJECTED and ACTIVE mapped to 1 through 4 in that order; any slot not set stays 0.
 */
package app.cards;

import app.ui.pager.ApplicationStatus;

public abstract class ApplicationStatusSwitchMap {
    public static final int[] $SwitchMap$app$ui$pager$ApplicationStatus;

    static {
        int[] statusMap = new int[ApplicationStatus.values().length];
        // Each assignment sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError and leaves only its own slot at 0.
        try {
            statusMap[ApplicationStatus.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            statusMap[ApplicationStatus.APPLYING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            statusMap[ApplicationStatus.REJECTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            statusMap[ApplicationStatus.ACTIVE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$ui$pager$ApplicationStatus = statusMap;
    }
}
