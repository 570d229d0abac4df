package app.auth8;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Access level for session-gated code paths.
 */
public enum AccessLevel {
    PUBLIC,
    AUTHENTICATED;

    private static final EnumEntries<AccessLevel> entries = EnumEntriesKt.enumEntries(values());
}
