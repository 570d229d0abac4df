/*
 * Enum with two constants, ARRIVAL and TAP, also exposed as an entries list.
 */
package app.session2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ArrivalTrigger {
    ARRIVAL,
    TAP;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
