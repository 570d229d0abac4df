package app.auth3;

import app.list.ExtendedList;
import app.ui.pager.ViewUtils;

public enum ResetMode {
    VERIFY,
    RESET;

    /**
     * Declaration order gives VERIFY ordinal 0 and RESET ordinal 1.
     */
    private static final ExtendedList entries = ViewUtils.enumEntries(values());
}
