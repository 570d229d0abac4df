/*
 * Two login methods: CODE and PASSWORD.
 */
package app.auth3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoginMethod {
    CODE,
    PASSWORD;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
