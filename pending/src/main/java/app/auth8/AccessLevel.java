package app.auth8;

import app.list.ExtendedList;
import app.ui.pager.ViewUtils;

/**
 * Access level for session-gated code paths.
 */
public enum AccessLevel {
    PUBLIC,
    AUTHENTICATED;

    private static final ExtendedList entries = ViewUtils.enumEntries(values());
}
