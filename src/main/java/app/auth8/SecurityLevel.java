/*
 * Two-constant enum, SECURE then NORMAL, exposing a Kotlin EnumEntries list built from values().
 */
package app.auth8;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Security level for a request.
 */
public enum SecurityLevel {
    SECURE,
    NORMAL;

    private static final EnumEntries<SecurityLevel> entries = EnumEntriesKt.enumEntries(values());
}
