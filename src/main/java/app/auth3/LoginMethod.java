package app.auth3;

import app.list.ExtendedList;
import app.ui.pager.ViewUtils;

public enum LoginMethod {
    CODE,
    PASSWORD;

    /**
     * Built from values(), which follows declaration order: CODE, then PASSWORD.
     */
    private static final ExtendedList entries = ViewUtils.enumEntries(values());
}
