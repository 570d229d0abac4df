/*
 * Holds a fixed map from event type names to TxnTypeInfo entries, each with a route path, plus a
 * pattern for ids. The map is built once at class load. Each instance only creates its own
 * TxnRoutes.
 */
package app.session2;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;

public final class WalletTxnTypes {
    public final TxnRoutes routes;
    public static final Object TYPES;

    static {
        // Ten entries. Only DEPOSIT_SUCCESS has a code (1) and an enabled flag, and several types
        // share a path, such as both ADJUSTMENT types on wallet/txn/adjustment.
        Pair[] pairs = {
            new Pair(
                    "DEPOSIT_SUCCESS",
                    new TxnTypeInfo(1, "wallet/txn/fireblocks", true)),
            new Pair(
                    "REFUND_SUCCESS",
                    new TxnTypeInfo(null, "wallet/txn/tevau", false)),
            new Pair(
                    "CARD_CONSUME",
                    new TxnTypeInfo(null, "wallet/txn/tevau", false)),
            new Pair(
                    "ADJUSTMENT_IN",
                    new TxnTypeInfo(null, "wallet/txn/adjustment", false)),
            new Pair(
                    "ADJUSTMENT_OUT",
                    new TxnTypeInfo(null, "wallet/txn/adjustment", false)),
            new Pair(
                    "KYC_PASSED",
                    new TxnTypeInfo(null, "kyc/overview", false)),
            new Pair(
                    "KYC_REJECTED",
                    new TxnTypeInfo(null, "kyc/overview", false)),
            new Pair(
                    "CARD_SYSTEM_FROZEN",
                    new TxnTypeInfo(null, "card/list", false)),
            new Pair(
                    "CARD_APPLY_SUCCESS",
                    new TxnTypeInfo(null, "card/list", false)),
            new Pair(
                    "CARD_APPLY_REJECTED",
                    new TxnTypeInfo(null, "card/apply", false))
        };
        // mapOf keeps all ten pairs because the keys differ; a repeated key would keep its last
        // value.
        TYPES = MapsKt.mapOf(pairs);
    }

    public WalletTxnTypes() {
        TxnRoutes txnRoutes = new TxnRoutes();
        this.routes = txnRoutes;
    }

    /**
     * Matches runs of 1 to 64 ASCII letters, digits, underscores or hyphens. The pattern has no
     * anchors, so only a whole-string match limits the total length.
     */
    public static final Regex ID_PATTERN = new Regex("[A-Za-z0-9_-]{1,64}");
}
