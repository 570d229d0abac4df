package app.auth3;

import app.list.ExtendedList;
import app.ui.pager.ViewUtils;

public enum DeliveryStatus {
    PENDING,
    SENT,
    FAILED,
    DEAD;

    /**
     * Ordinals follow declaration order, PENDING 0 through DEAD 3. Reordering changes them.
     */
    private static final ExtendedList entries = ViewUtils.enumEntries(values());
}
