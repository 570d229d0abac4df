/*
 * Holds three static read-only maps from message key to display text for the swap screens, one
 * each for Simplified Chinese, Traditional Chinese and English, built once when the class is
 * loaded. Each is created by Kotlin's mapOf from an array of Pair objects and exposed as Object,
 * so a reader must cast it to a Map before looking up a key. The three tables carry the same 25
 * keys, so switching tables changes only the wording; a key added to one must be added to all
 * three, or lookups in the others find nothing. Texts containing {0} or {1} are templates whose
 * positional arguments the caller fills in.
 */
package app.i18n;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * 闪兑文案：简体、繁体与英文三套键值表。
 */
public abstract class SwapMessages {

    /**
     * Simplified Chinese table. The slippage value template takes the whole and fractional parts
     * as two separate arguments, so {0}=0 and {1}=5 render as 0.5%. The countdown and order
     * templates each take one argument: the seconds left and the order number.
     */
    public static final Object ZH_HANS = MapsKt.mapOf(new Pair[] {
            new Pair("swap.title", "闪兑"),
            new Pair("swap.field.from", "兑出"),
            new Pair("swap.field.to", "兑入"),
            new Pair("swap.field.amount", "兑出数量"),
            new Pair("swap.quote.rate", "参考汇率"),
            new Pair("swap.quote.receive", "预计兑入"),
            new Pair("swap.quote.slippage", "滑点上限"),
            new Pair("swap.quote.slippage.value", "{0}.{1}%"),
            new Pair("swap.quote.fee", "手续费"),
            new Pair("swap.quote.countdown", "报价有效 {0}s"),
            new Pair("swap.quote.expired", "报价已过期，正在刷新…"),
            new Pair("swap.quote.empty", "输入数量获取实时报价"),
            new Pair("swap.quote.error", "报价获取失败，请重试"),
            new Pair("swap.confirm.title", "确认闪兑"),
            new Pair("swap.confirm.hint", "成交以后端报价为准，到账以后端记账为准。"),
            new Pair("swap.action.quote", "获取报价"),
            new Pair("swap.action.swap", "闪兑"),
            new Pair("swap.action.confirm", "确认成交"),
            new Pair("swap.action.cancel", "取消"),
            new Pair("swap.action.retry", "重试"),
            new Pair("swap.action.back", "返回"),
            new Pair("swap.result.accepted", "闪兑下单成功"),
            new Pair("swap.result.order", "订单号 {0}"),
            new Pair("swap.error.amountInvalid", "请输入有效数量（小数位不超过币种精度）"),
            new Pair("swap.error.generic", "闪兑暂不可用，请稍后再试")
    });

    /**
     * Traditional Chinese table with the same keys and placeholders as ZH_HANS. Only the
     * characters and some wording differ, for example in the expired-quote and order-number texts.
     */
    public static final Object ZH_HANT = MapsKt.mapOf(new Pair[] {
            new Pair("swap.title", "閃兌"),
            new Pair("swap.field.from", "兌出"),
            new Pair("swap.field.to", "兌入"),
            new Pair("swap.field.amount", "兌出數量"),
            new Pair("swap.quote.rate", "參考匯率"),
            new Pair("swap.quote.receive", "預計兌入"),
            new Pair("swap.quote.slippage", "滑點上限"),
            new Pair("swap.quote.slippage.value", "{0}.{1}%"),
            new Pair("swap.quote.fee", "手續費"),
            new Pair("swap.quote.countdown", "報價有效 {0}s"),
            new Pair("swap.quote.expired", "報價已過期，正在重新整理…"),
            new Pair("swap.quote.empty", "輸入數量獲取實時報價"),
            new Pair("swap.quote.error", "報價獲取失敗，請重試"),
            new Pair("swap.confirm.title", "確認閃兌"),
            new Pair("swap.confirm.hint", "成交以後端報價為準，入賬以後端記賬為準。"),
            new Pair("swap.action.quote", "獲取報價"),
            new Pair("swap.action.swap", "閃兌"),
            new Pair("swap.action.confirm", "確認成交"),
            new Pair("swap.action.cancel", "取消"),
            new Pair("swap.action.retry", "重試"),
            new Pair("swap.action.back", "返回"),
            new Pair("swap.result.accepted", "閃兌下單成功"),
            new Pair("swap.result.order", "訂單編號 {0}"),
            new Pair("swap.error.amountInvalid", "請輸入有效數量（小數位不超過幣種精度）"),
            new Pair("swap.error.generic", "閃兌暫不可用，請稍後再試")
    });

    /**
     * English table. Each placeholder sits where its sentence needs it, so the countdown template
     * with 30 gives Quote valid for 30s. Keeping {0} and {1} the same across all three tables lets
     * one call site format any language.
     */
    public static final Object EN = MapsKt.mapOf(new Pair[] {
            new Pair("swap.title", "Swap"),
            new Pair("swap.field.from", "From"),
            new Pair("swap.field.to", "To"),
            new Pair("swap.field.amount", "Amount to swap"),
            new Pair("swap.quote.rate", "Reference rate"),
            new Pair("swap.quote.receive", "You receive"),
            new Pair("swap.quote.slippage", "Max slippage"),
            new Pair("swap.quote.slippage.value", "{0}.{1}%"),
            new Pair("swap.quote.fee", "Fee"),
            new Pair("swap.quote.countdown", "Quote valid for {0}s"),
            new Pair("swap.quote.expired", "Quote expired. Refreshing…"),
            new Pair("swap.quote.empty", "Enter an amount to get a live quote"),
            new Pair("swap.quote.error", "Failed to get a quote. Please retry."),
            new Pair("swap.confirm.title", "Confirm swap"),
            new Pair("swap.confirm.hint", "The executed rate and the credited amount follow our system's records."),
            new Pair("swap.action.quote", "Get quote"),
            new Pair("swap.action.swap", "Swap"),
            new Pair("swap.action.confirm", "Confirm"),
            new Pair("swap.action.cancel", "Cancel"),
            new Pair("swap.action.retry", "Retry"),
            new Pair("swap.action.back", "Back"),
            new Pair("swap.result.accepted", "Swap order submitted"),
            new Pair("swap.result.order", "Order number {0}"),
            new Pair("swap.error.amountInvalid", "Enter a valid amount (decimals must not exceed the currency precision)"),
            new Pair("swap.error.generic", "Swap is unavailable right now. Please try again later.")
    });
}
