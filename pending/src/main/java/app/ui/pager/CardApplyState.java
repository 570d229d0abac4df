package app.ui.pager;

/**
 * There are four states in declaration order, and reordering them changes every ordinal() result.
 */
public enum CardApplyState {
    NO_CARD,
    APPLYING,
    REJECTED,
    HAS_CARDS;

    private static final u8.a_2 entries = ViewUtils.enumEntries(values());

    CardApplyState() {
    }
}
