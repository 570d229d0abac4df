package app.ui.pager;

/**
 * Declaration order fixes ordinal(). UNKNOWN is last, so inserting constants before it shifts its
 * ordinal.
 */
public enum CardStatus {
    PENDING_ACTIVATION,
    ACTIVE,
    USER_FROZEN,
    CLOSED,
    EXPIRED,
    SYSTEM_FROZEN,
    UNKNOWN;

    private static final u8.a_2 entries = ViewUtils.enumEntries(values());

    CardStatus() {
    }
}
