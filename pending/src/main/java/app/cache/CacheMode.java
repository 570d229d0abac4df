package app.cache;

import app.ui.pager.ViewUtils;
import kotlin.enums.EnumEntries;

public enum CacheMode {
    NONE,
    SOFT,
    FORCE;
    
    private static final EnumEntries $ENTRIES;

    static {
        CacheMode[] values = values();
        // $ENTRIES is built once, in declaration order: NONE, SOFT, FORCE.
        $ENTRIES = ViewUtils.enumEntries(values);
    }
}
