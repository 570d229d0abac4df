/*
 * Holds the deposit screen text for three languages as static tables. Each table is built once,
 * when the class initializes, by passing an array of key and text pairs to MessageMapFactory.of.
 * All three tables use the same twenty keys, so a key that resolves in one language also resolves
 * in the others. A key added to one table has to be added to the other two to keep that true. Some
 * texts carry positional placeholders such as {0} and {1}, which the caller fills in. The fields
 * are typed Object, so what a lookup returns depends on the factory.
 */
package app.i18n;

import app.message.MessageEntry;
import app.message.MessageMapFactory;

/**
 * Declared abstract and holds only static fields, so it is used through its constants and is never
 * instantiated.
 */
public abstract class RechargeMessages {
        /**
         * Simplified Chinese table. The keys fall into three groups by prefix: recharge.deposit
         * for the screen's labels and notices, recharge.action for the back and retry buttons, and
         * recharge.error for failure messages. The riskArrival text takes two arguments: {0} is
         * the network name and {1} is the minimum per transfer. Filling it with a network name and
         * 10 gives a sentence that names that network and a minimum of 10 USDT. The
         * confirmations.value text takes one argument, the count.
         */
        public static final Object SIMPLIFIED_CHINESE = MessageMapFactory.of(new MessageEntry[] {
                        new MessageEntry("recharge.deposit.title", "获取额度"),
                        new MessageEntry("recharge.deposit.coin", "转入币种"),
                        new MessageEntry("recharge.deposit.coin.search", "搜索币种"),
                        new MessageEntry("recharge.deposit.coin.empty", "没有匹配的币种"),
                        new MessageEntry("recharge.deposit.notice",
                                        "请核对转入币种，此币种只支持下方网络转入，建议您转出的币种及网络一致，避免不必要的损失"),
                        new MessageEntry("recharge.deposit.address", "转入地址"),
                        new MessageEntry("recharge.deposit.copy", "复制地址"),
                        new MessageEntry("recharge.deposit.copied", "地址已复制"),
                        new MessageEntry("recharge.deposit.minAmount", "最小转入金额"),
                        new MessageEntry("recharge.deposit.minAmount.value", "{0} {1}"),
                        new MessageEntry("recharge.deposit.confirmations", "到账确认数"),
                        new MessageEntry("recharge.deposit.confirmations.value", "{0} 次确认"),
                        new MessageEntry("recharge.deposit.riskArrival",
                                        "请仅向此地址转入 {0} 网络的 USDT 资产，转错币种或网络将无法找回；单笔转入不低于 {1} USDT，否则无法到账。"),
                        new MessageEntry("recharge.deposit.error", "地址加载失败，请重试"),
                        new MessageEntry("recharge.action.back", "返回"),
                        new MessageEntry("recharge.action.retry", "重试"),
                        new MessageEntry("recharge.error.badParam", "转入参数异常"),
                        new MessageEntry("recharge.error.noAddress", "该网络转入地址未配置，请稍后再试"),
                        new MessageEntry("recharge.error.busyRetry", "地址分配中，请稍后重试"),
                        new MessageEntry("recharge.error.networkUnavailable", "该网络暂不可用") });

        /**
         * Traditional Chinese table, with the same keys in the same order as the simplified one.
         * Its placeholder numbers match the other tables, with {0} for the network and {1} for the
         * minimum in riskArrival. That match is what lets the same arguments fill the text
         * correctly in each language.
         */
        public static final Object TRADITIONAL_CHINESE = MessageMapFactory.of(new MessageEntry[] {
                        new MessageEntry("recharge.deposit.title", "獲取額度"),
                        new MessageEntry("recharge.deposit.coin", "轉入幣種"),
                        new MessageEntry("recharge.deposit.coin.search", "搜尋幣種"),
                        new MessageEntry("recharge.deposit.coin.empty", "沒有符合的幣種"),
                        new MessageEntry("recharge.deposit.notice",
                                        "請核對轉入幣種，此幣種只支援下方網絡轉入，建議您轉出的幣種及網絡一致，避免不必要的損失"),
                        new MessageEntry("recharge.deposit.address", "轉入地址"),
                        new MessageEntry("recharge.deposit.copy", "複製地址"),
                        new MessageEntry("recharge.deposit.copied", "地址已複製"),
                        new MessageEntry("recharge.deposit.minAmount", "最小轉入金額"),
                        new MessageEntry("recharge.deposit.minAmount.value", "{0} {1}"),
                        new MessageEntry("recharge.deposit.confirmations", "到賬確認數"),
                        new MessageEntry("recharge.deposit.confirmations.value", "{0} 次確認"),
                        new MessageEntry("recharge.deposit.riskArrival",
                                        "請僅向此地址轉入 {0} 網絡的 USDT 資產，轉錯幣種或網絡將無法找回；單筆轉入不低於 {1} USDT，否則無法到賬。"),
                        new MessageEntry("recharge.deposit.error", "地址載入失敗，請重試"),
                        new MessageEntry("recharge.action.back", "返回"),
                        new MessageEntry("recharge.action.retry", "重試"),
                        new MessageEntry("recharge.error.badParam", "轉入參數異常"),
                        new MessageEntry("recharge.error.noAddress", "此網絡的轉入地址尚未設定，請稍後再試"),
                        new MessageEntry("recharge.error.busyRetry", "地址分配中，請稍後重試"),
                        new MessageEntry("recharge.error.networkUnavailable", "此網絡暫不可用") });

        /**
         * English table with the same keys. Like the others it is typed Object, so the compiler
         * cannot check that callers treat all three tables alike. The minAmount.value entry is
         * just its two arguments separated by a space in every language. Any change to the units
         * or order it shows has to come from the values passed in.
         */
        public static final Object ENGLISH = MessageMapFactory.of(new MessageEntry[] {
                        new MessageEntry("recharge.deposit.title", "Get credit limit"),
                        new MessageEntry("recharge.deposit.coin", "Asset"),
                        new MessageEntry("recharge.deposit.coin.search", "Search token"),
                        new MessageEntry("recharge.deposit.coin.empty", "No matching token"),
                        new MessageEntry("recharge.deposit.notice",
                                        "Check the asset carefully. It can only be sent over the networks listed below — send from a matching asset and network to avoid losing funds."),
                        new MessageEntry("recharge.deposit.address", "Deposit address"),
                        new MessageEntry("recharge.deposit.copy", "Copy address"),
                        new MessageEntry("recharge.deposit.copied", "Address copied"),
                        new MessageEntry("recharge.deposit.minAmount", "Minimum amount"),
                        new MessageEntry("recharge.deposit.minAmount.value", "{0} {1}"),
                        new MessageEntry("recharge.deposit.confirmations", "Confirmations"),
                        new MessageEntry("recharge.deposit.confirmations.value", "{0} confirmations"),
                        new MessageEntry("recharge.deposit.riskArrival",
                                        "Only send USDT on the {0} network to this address — funds sent on the wrong asset or network cannot be recovered. Minimum per transfer is {1} USDT, or it will not be credited."),
                        new MessageEntry("recharge.deposit.error", "Failed to load address, please try again"),
                        new MessageEntry("recharge.action.back", "Back"),
                        new MessageEntry("recharge.action.retry", "Retry"),
                        new MessageEntry("recharge.error.badParam", "Invalid deposit request"),
                        new MessageEntry("recharge.error.noAddress",
                                        "No deposit address is configured for this network, please try again later"),
                        new MessageEntry("recharge.error.busyRetry", "Assigning address. Please try again shortly."),
                        new MessageEntry("recharge.error.networkUnavailable", "This network is currently unavailable") });
}
