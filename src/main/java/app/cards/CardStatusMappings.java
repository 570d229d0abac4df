/*
 * Builds two int tables when the class loads, each indexed by an enum ordinal: the first by
 * CardApplyState and the second by AccountStatus. Listed constants are numbered 1, 2, 3 and so on,
 * in the order written.
 */
package app.cards;

import app.ui.pager.CardApplyState;
import app.card3.AccountStatus;

// Ordinal lookup tables used by switches over the card enums
public abstract class CardStatusMappings {
    /**
     * Indexed by CardApplyState ordinal: NO_CARD holds 1, APPLYING 2, REJECTED 3 and HAS_CARDS 4.
     */
    public static final int[] $SwitchMap$app$ui$pager$CardApplyPhase;
    /**
     * Indexed by AccountStatus ordinal, with values from 1 (USER_FROZEN) through 7 (UNKNOWN).
     */
    public static final int[] $SwitchMap$app$ui$pager$CardStatus;

    static {
        // Sized from values().length, so every ordinal has a slot. Any constant not listed keeps
        // the default 0, which matches none of the values written here.
        int[] is = new int[CardApplyState.values().length];
        try {
            // Catching NoSuchFieldError lets the remaining entries fill in if a constant is
            // missing from the enum at run time. That slot stays 0 instead of class initialization
            // failing.
            is[CardApplyState.NO_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CardApplyState.APPLYING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[CardApplyState.REJECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[CardApplyState.HAS_CARDS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$pager$CardApplyPhase = is;
        int[] is1 = new int[AccountStatus.values().length];
        try {
            is1[AccountStatus.USER_FROZEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AccountStatus.PENDING_ACTIVATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AccountStatus.ACTIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AccountStatus.CLOSED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AccountStatus.EXPIRED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AccountStatus.SYSTEM_FROZEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AccountStatus.UNKNOWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$pager$CardStatus = is1;
    }
}
