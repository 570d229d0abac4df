/*
 * Two idle modes, NORMAL and SAFE, in that declared order.
 */
package app.session2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IdleMode {
    NORMAL,
    SAFE;

    private static final EnumEntries<IdleMode> entries = EnumEntriesKt.enumEntries(values());
}
