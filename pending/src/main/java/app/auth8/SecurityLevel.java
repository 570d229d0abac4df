package app.auth8;

import app.list.ExtendedList;
import app.ui.pager.ViewUtils;

/**
 * Security level for a request.
 */
public enum SecurityLevel {
    SECURE,
    NORMAL;

    /**
     * Entry list built once from values(), so it follows declaration order.
     */
    private static final ExtendedList entries = ViewUtils.enumEntries(values());
}
