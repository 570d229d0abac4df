package app.config3;

import app.list.ExtendedList;
import app.ui.pager.ViewUtils;

/**
 * AppDefaults picks ANDROID; entries is built once from values().
 */
public enum Platform {
    ANDROID,
    IOS,
    HARMONY;

    // ==================== 字段代码 ====================
    private static final ExtendedList entries = ViewUtils.enumEntries(values());

}
