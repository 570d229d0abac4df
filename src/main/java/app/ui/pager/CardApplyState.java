/*
 * Lists four states, from NO_CARD to HAS_CARDS, whose ordinals follow declaration order.
 */
package app.ui.pager;

public enum CardApplyState {
    NO_CARD,
    APPLYING,
    REJECTED,
    HAS_CARDS;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    CardApplyState() {
    }
}
