package app.auth5;

import app.ui.pager.n2_2;

/**
 * Declaration order fixes ordinals; reordering constants changes every stored or compared ordinal.
 */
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

    /**
     * Built once at class load, so getEntries returns the same object every call.
     */
    private static final u8.a_2 $ENTRIES = n2_2.e(values());
    public static final TokenStatusCompanion Companion = new TokenStatusCompanion();

    public static u8.a_2 getEntries() {
        return $ENTRIES;
    }
}
