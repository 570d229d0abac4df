/*
 * Immutable triple of an optional Integer code, a route path and a flag. It serves as the value
 * type of WalletTxnTypes.TYPES.
 */
package app.session2;

public final class TxnTypeInfo {
    public final Integer code;
    public final String path;
    public final boolean flagEnabled;

    public TxnTypeInfo(Integer num, String str, boolean z) {
        this.code = num;
        this.path = str;
        this.flagEnabled = z;
    }
}
