package app.config3;

import app.list.ExtendedList;
import app.ui.pager.ViewUtils;

public enum BuildType {
    /**
     * BuildTypeMap indexes by ordinal, so reordering moves its table slots.
     */
    DEBUG,
    RELEASE;

    // ==================== 字段代码 ====================
    private static final ExtendedList entries = ViewUtils.enumEntries(values());

}
