/*
 * Lists the token states, from NotToken to Unknown, and exposes them through a Kotlin EnumEntries
 * list built once from values() at class load.
 */
package app.auth5;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TokenStatus {
    NotToken,
    InvalidToken,
    TokenTimeout,
    BeReplaced,
    KickOut,
    TokenFreeze,
    NoPrefix,
    RefreshFailed,
    UserLogout,
    Unknown;

    private static final EnumEntries<TokenStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TokenStatus> getEntries() {
        return $ENTRIES;
    }
}
