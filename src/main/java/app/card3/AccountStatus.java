/*
 * Account states, each tied to an integer code, with UNKNOWN carrying -1.
 * AccountStatusCompanion.fromCode maps a code back to a state.
 */
package app.card3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountStatus {
    PENDING_ACTIVATION(0),
    ACTIVE(1),
    USER_FROZEN(2),
    CLOSED(3),
    EXPIRED(4),
    SYSTEM_FROZEN(5),
    UNKNOWN(-1);

    private static final EnumEntries<AccountStatus> entries = EnumEntriesKt.enumEntries(values());
    public static final AccountStatusCompanion Companion = new AccountStatusCompanion();
    /**
     * Codes 0 to 5 are distinct. fromCode never matches UNKNOWN on its -1, but an unmatched -1
     * still falls back to UNKNOWN.
     */
    private final int code;

    AccountStatus(int i) {
        this.code = i;
    }

    public static EnumEntries<AccountStatus> getEntries() {
        return entries;
    }

    public final int getCode() {
        return this.code;
    }
}
