package app.i18n;

import app.message.MessageEntry;
import app.message.MessageMapFactory;

/**
 * 买币前端字符串字典。
 */
public abstract class BuyStrings {

    /** 英文。 */
    public static final Object englishEntries = MessageMapFactory.fromEntries(
            new MessageEntry("buy.title", "Buy crypto"),
            new MessageEntry("buy.field.fiat", "Pay with"),
            new MessageEntry("buy.field.amount", "Amount"),
            new MessageEntry("buy.quote.rate", "Reference rate"),
            new MessageEntry("buy.quote.receive", "You receive"),
            new MessageEntry("buy.quote.fee", "Fee"),
            new MessageEntry("buy.quote.empty", "Enter an amount to get a live quote"),
            new MessageEntry("buy.quote.error", "Failed to get a quote. Please retry."),
            new MessageEntry("buy.action.quote", "Get quote"),
            new MessageEntry("buy.action.order", "Pay now"),
            new MessageEntry("buy.action.returned", "I've completed payment"),
            new MessageEntry("buy.action.retry", "Retry"),
            new MessageEntry("buy.action.back", "Back"),
            new MessageEntry("buy.order.pendingPayment",
                    "Pending payment: complete it on the payment provider's page"),
            new MessageEntry("buy.order.processing", "Confirming your payment…"),
            new MessageEntry("buy.order.success", "Purchase completed. The credited amount follows our records."),
            new MessageEntry("buy.order.failed", "Order not completed. Please place it again."),
            new MessageEntry("buy.order.hint",
                    "Payment is completed on the provider's secure page. "
                            + "This app never collects your card number or CVV."),
            new MessageEntry("buy.error.amountInvalid",
                    "Enter a valid amount (decimals must not exceed the currency precision)"),
            new MessageEntry("buy.error.generic",
                    "Buying crypto is unavailable right now. Please try again later."));

    /** 简体中文。 */
    public static final Object simplifiedChineseEntries = MessageMapFactory.fromEntries(
            new MessageEntry("buy.title", "买币"),
            new MessageEntry("buy.field.fiat", "支付法币"),
            new MessageEntry("buy.field.amount", "支付金额"),
            new MessageEntry("buy.quote.rate", "参考汇率"),
            new MessageEntry("buy.quote.receive", "预计到账"),
            new MessageEntry("buy.quote.fee", "手续费"),
            new MessageEntry("buy.quote.empty", "输入金额获取实时报价"),
            new MessageEntry("buy.quote.error", "报价获取失败，请重试"),
            new MessageEntry("buy.action.quote", "获取报价"),
            new MessageEntry("buy.action.order", "去支付"),
            new MessageEntry("buy.action.returned", "我已完成支付"),
            new MessageEntry("buy.action.retry", "重试"),
            new MessageEntry("buy.action.back", "返回"),
            new MessageEntry("buy.order.pendingPayment", "待支付：请在第三方支付页完成付款"),
            new MessageEntry("buy.order.processing", "支付确认中，请稍候…"),
            new MessageEntry("buy.order.success", "买币成功，入账以后端记账为准"),
            new MessageEntry("buy.order.failed", "订单未完成，请重新下单"),
            new MessageEntry("buy.order.hint",
                    "支付在第三方安全页面完成，本应用不收集你的卡号/CVV。"),
            new MessageEntry("buy.error.amountInvalid", "请输入有效金额（小数位不超过币种精度）"),
            new MessageEntry("buy.error.generic", "买币暂不可用，请稍后再试"));

    /** 繁體中文。 */
    public static final Object traditionalChineseEntries = MessageMapFactory.fromEntries(
            new MessageEntry("buy.title", "買幣"),
            new MessageEntry("buy.field.fiat", "支付法幣"),
            new MessageEntry("buy.field.amount", "支付金額"),
            new MessageEntry("buy.quote.rate", "參考匯率"),
            new MessageEntry("buy.quote.receive", "預計入賬"),
            new MessageEntry("buy.quote.fee", "手續費"),
            new MessageEntry("buy.quote.empty", "輸入金額獲取實時報價"),
            new MessageEntry("buy.quote.error", "報價獲取失敗，請重試"),
            new MessageEntry("buy.action.quote", "獲取報價"),
            new MessageEntry("buy.action.order", "去支付"),
            new MessageEntry("buy.action.returned", "我已完成支付"),
            new MessageEntry("buy.action.retry", "重試"),
            new MessageEntry("buy.action.back", "返回"),
            new MessageEntry("buy.order.pendingPayment", "待支付：請在第三方支付頁完成付款"),
            new MessageEntry("buy.order.processing", "支付確認中，請稍候…"),
            new MessageEntry("buy.order.success", "買幣成功，入賬以後端記賬為準"),
            new MessageEntry("buy.order.failed", "訂單未完成，請重新下單"),
            new MessageEntry("buy.order.hint",
                    "支付在第三方安全頁面完成，本應用程式不會收集你的卡號／CVV。"),
            new MessageEntry("buy.error.amountInvalid",
                    "請輸入有效金額（小數位不超過幣種精度）"),
            new MessageEntry("buy.error.generic", "買幣暫不可用，請稍後再試"));
}
