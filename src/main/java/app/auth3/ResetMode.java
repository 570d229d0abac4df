/*
 * Two reset modes: VERIFY and RESET.
 */
package app.auth3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResetMode {
    VERIFY,
    RESET;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
