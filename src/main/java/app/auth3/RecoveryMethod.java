/*
 * Three recovery methods; entries holds an EnumEntries view built from values().
 */
package app.auth3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecoveryMethod {
    EMAIL,
    CODE,
    PASSWORD;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
