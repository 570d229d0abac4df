package app.auth3;

import app.list.ExtendedList;
import app.ui.pager.ViewUtils;

public enum RecoveryMethod {
    EMAIL,
    CODE,
    PASSWORD;

    /**
     * Built from values(), in declaration order: EMAIL, CODE, PASSWORD.
     */
    private static final ExtendedList entries = ViewUtils.enumEntries(values());
}
