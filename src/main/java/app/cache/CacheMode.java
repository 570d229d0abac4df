/*
 * Three modes, NONE, SOFT and FORCE, with an EnumEntries list built from values() in declaration
 * order.
 */
package app.cache;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum CacheMode {
    NONE,
    SOFT,
    FORCE;
    
    private static final EnumEntries $ENTRIES;

    static {
        CacheMode[] values = values();
        $ENTRIES = EnumEntriesKt.enumEntries(values);
    }
}
