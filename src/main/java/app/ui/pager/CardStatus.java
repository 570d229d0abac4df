/*
 * Lists seven card states, from PENDING_ACTIVATION to UNKNOWN, whose ordinals follow declaration
 * order, so reordering the constants changes them.
 */
package app.ui.pager;

public enum CardStatus {
    PENDING_ACTIVATION,
    ACTIVE,
    USER_FROZEN,
    CLOSED,
    EXPIRED,
    SYSTEM_FROZEN,
    UNKNOWN;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    CardStatus() {
    }
}
