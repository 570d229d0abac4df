/*
 * Four delivery states; entries holds an EnumEntries view built from values().
 */
package app.auth3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeliveryStatus {
    PENDING,
    SENT,
    FAILED,
    DEAD;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
