/*
 * Holds three static read-only maps from message key to display text for confirming or declining a
 * pending card purchase and reporting the result, one each for Simplified Chinese, Traditional
 * Chinese and English. They are built at class load by Kotlin's mapOf from Pair arrays and typed
 * as Object, so callers cast them to a Map before lookup. All three carry the same 19 keys. The
 * pending.* keys cover the prompt and its loading and retry states, and the result.* keys cover
 * the outcome after the user approves or declines.
 */
package app.i18n;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * 3DS 待验证交易与授权回告文案：简体、繁体与英文三套键值表。
 */
public abstract class ThreeDsMessages {

    /**
     * Simplified Chinese table. The amount template takes one argument, so {0}=12.5 renders as
     * ≈12.5 USDT. The countdown template takes the seconds left, and the card value template takes
     * the text appended after the card label, whose form the caller decides.
     */
    public static final Object ZH_HANS = MapsKt.mapOf(new Pair[] {
            new Pair("threeds.pending.title", "交易验证·3D Secure"),
            new Pair("threeds.pending.verified", "Verified by VISA"),
            new Pair("threeds.pending.usdt", "≈{0} USDT"),
            new Pair("threeds.pending.merchant", "商户"),
            new Pair("threeds.pending.card", "卡号"),
            new Pair("threeds.pending.cardValue", "Lumen Wallet 虚拟卡{0}"),
            new Pair("threeds.pending.time", "时间"),
            new Pair("threeds.pending.secondsUnit", "s"),
            new Pair("threeds.pending.countdown", "请在 {0} 秒内确认，超时将自动取消本次交易"),
            new Pair("threeds.pending.approve", "确认授权"),
            new Pair("threeds.pending.reject", "拒绝"),
            new Pair("threeds.pending.unavailable", "这笔授权信息不全，请到发卡渠道处理"),
            new Pair("threeds.pending.loading", "正在获取待验证交易…"),
            new Pair("threeds.pending.loadingRetry", "网络异常，正在重试…"),
            new Pair("threeds.result.approved", "授权已确认"),
            new Pair("threeds.result.rejected", "授权已拒绝"),
            new Pair("threeds.result.expired", "该笔授权已过期"),
            new Pair("threeds.result.failed", "回告失败，请重试"),
            new Pair("threeds.result.notPending", "当前没有待验证交易")
    });

    /**
     * Traditional Chinese table with the same keys and placeholders as ZH_HANS. Only the
     * characters and some wording differ, for example in the timeout and network-issue texts.
     */
    public static final Object ZH_HANT = MapsKt.mapOf(new Pair[] {
            new Pair("threeds.pending.title", "交易驗證·3D Secure"),
            new Pair("threeds.pending.verified", "Verified by VISA"),
            new Pair("threeds.pending.usdt", "≈{0} USDT"),
            new Pair("threeds.pending.merchant", "商戶"),
            new Pair("threeds.pending.card", "卡號"),
            new Pair("threeds.pending.cardValue", "Lumen Wallet 虛擬卡{0}"),
            new Pair("threeds.pending.time", "時間"),
            new Pair("threeds.pending.secondsUnit", "s"),
            new Pair("threeds.pending.countdown", "請在 {0} 秒內確認，逾時將自動取消本次交易"),
            new Pair("threeds.pending.approve", "確認授權"),
            new Pair("threeds.pending.reject", "拒絕"),
            new Pair("threeds.pending.unavailable", "這筆授權資訊不全，請到發卡渠道處理"),
            new Pair("threeds.pending.loading", "正在取得待驗證交易…"),
            new Pair("threeds.pending.loadingRetry", "網路異常，正在重試…"),
            new Pair("threeds.result.approved", "授權已確認"),
            new Pair("threeds.result.rejected", "授權已拒絕"),
            new Pair("threeds.result.expired", "該筆授權已過期"),
            new Pair("threeds.result.failed", "回告失敗，請重試"),
            new Pair("threeds.result.notPending", "目前沒有待驗證交易")
    });

    /**
     * English table. The verified line, the amount template and the seconds unit are identical in
     * all three tables, so only the surrounding wording changes per language. Each {0} stays where
     * its sentence needs it, as in Confirm within {0}s.
     */
    public static final Object EN = MapsKt.mapOf(new Pair[] {
            new Pair("threeds.pending.title", "Verify Purchase · 3D Secure"),
            new Pair("threeds.pending.verified", "Verified by VISA"),
            new Pair("threeds.pending.usdt", "≈{0} USDT"),
            new Pair("threeds.pending.merchant", "Merchant"),
            new Pair("threeds.pending.card", "Card"),
            new Pair("threeds.pending.cardValue", "Lumen Wallet Virtual Card {0}"),
            new Pair("threeds.pending.time", "Time"),
            new Pair("threeds.pending.secondsUnit", "s"),
            new Pair("threeds.pending.countdown", "Confirm within {0}s, or this purchase is cancelled automatically."),
            new Pair("threeds.pending.approve", "Authorize"),
            new Pair("threeds.pending.reject", "Decline"),
            new Pair("threeds.pending.unavailable", "This request is incomplete. Please handle it with your card issuer."),
            new Pair("threeds.pending.loading", "Loading the purchase to verify…"),
            new Pair("threeds.pending.loadingRetry", "Network issue. Retrying…"),
            new Pair("threeds.result.approved", "Purchase approved"),
            new Pair("threeds.result.rejected", "Purchase declined"),
            new Pair("threeds.result.expired", "This request has expired"),
            new Pair("threeds.result.failed", "Could not submit. Please try again."),
            new Pair("threeds.result.notPending", "There is no purchase awaiting verification")
    });
}
