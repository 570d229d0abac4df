/*
 * Defines three fixed UI text tables, one each in Simplified Chinese, Traditional Chinese and
 * English, under keys that start with home. or assets. Each table is built once, when the class is
 * first initialized, by passing an array of key/text entries to MessageMapFactory.ofEntries, and
 * is exposed only as an Object reference. All three use the same 51 dotted keys in the same order,
 * so a caller picks a table by locale and looks up one key to get matching text in any language.
 * Texts with {0} or {1} keep those placeholders for the caller to fill.
 */
package app.i18n;

import app.message.MessageMapFactory;
import app.message.MessageEntry;

/**
 * Declared abstract and holding only static fields, so code reads the tables through the class
 * name rather than an instance. Static initializers run in source order, so the Simplified Chinese
 * table is built first and the English one last; none refers to another, so that order does not
 * change any result.
 */
public abstract class MessageBundles {
    /**
     * Simplified Chinese table: 29 home.* keys followed by 22 assets.* keys. The txn.type and
     * txn.status keys end in upper-case codes, so a caller can append a code to the prefix; for
     * example status PROCESSING gives home.txn.status.PROCESSING and the text 处理中, while a code
     * outside RECHARGE, CONSUME and FEE, or outside SUCCESS, PROCESSING and FAILED, has no entry
     * in any table. home.balance.fiat carries the literal currency USD, whereas assets.total.fiat
     * takes a second argument in that place; if the caller passes 12.50 and USD it reads ≈ 12.50
     * USD.
     */
    public static final Object zhCnMessages = MessageMapFactory.ofEntries(new MessageEntry[] {
        new MessageEntry("home.balance.title", "总资产(USDT)"),
        new MessageEntry("home.balance.fiat", "≈ {0} USD"),
        new MessageEntry("home.card.none", "还没有 U 卡"),
        new MessageEntry("home.card.applyReview", "开卡审核中"),
        new MessageEntry("home.card.frozen", "卡片已冻结"),
        new MessageEntry("home.brand.name", "Sample Wallet"),
        new MessageEntry("home.a11y.notifications", "通知"),
        new MessageEntry("home.myCard.title", "我的U卡"),
        new MessageEntry("home.myCard.manage", "管理"),
        new MessageEntry("home.card.type", "虚拟卡 · Visa"),
        new MessageEntry("home.myCard.count", "{0} 张 U 卡"),
        new MessageEntry("home.card.apply", "立即申请"),
        new MessageEntry("home.recent.all", "全部"),
        new MessageEntry("home.quick.deposit", "获取额度"),
        new MessageEntry("home.quick.transactions", "交易记录"),
        new MessageEntry("home.quick.swap", "闪兑"),
        new MessageEntry("home.quick.buy", "买币"),
        new MessageEntry("home.recent.title", "最近记录"),
        new MessageEntry("home.recent.empty", "暂无交易记录"),
        new MessageEntry("home.txn.type.RECHARGE", "额度转入"),
        new MessageEntry("home.txn.type.CONSUME", "卡消费"),
        new MessageEntry("home.txn.type.FEE", "手续费"),
        new MessageEntry("home.txn.status.SUCCESS", "成功"),
        new MessageEntry("home.txn.status.PROCESSING", "处理中"),
        new MessageEntry("home.txn.status.FAILED", "失败"),
        new MessageEntry("home.error.title", "首页加载失败"),
        new MessageEntry("home.action.retry", "重试"),
        new MessageEntry("home.a11y.refresh", "下拉刷新首页"),
        new MessageEntry("home.a11y.unread", "{0} 条未读消息"),
        new MessageEntry("assets.refresh.pull", "下拉刷新"),
        new MessageEntry("assets.refresh.release", "松开刷新"),
        new MessageEntry("assets.refresh.refreshing", "刷新中…"),
        new MessageEntry("assets.total.title", "总资产估值"),
        new MessageEntry("assets.total.fiat", "≈ {0} {1}"),
        new MessageEntry("assets.account.pendingActivation", "账户待激活，暂无法转入或消费"),
        new MessageEntry("assets.account.frozen", "账户已冻结，请联系客服"),
        new MessageEntry("assets.account.closed", "账户已注销"),
        new MessageEntry("assets.seg.coin", "币种"),
        new MessageEntry("assets.a11y.history", "交易记录"),
        new MessageEntry("assets.list.title", "持仓币种"),
        new MessageEntry("assets.holding.price", "单价 {0}"),
        new MessageEntry("assets.holding.available", "可用"),
        new MessageEntry("assets.holding.frozen", "冻结"),
        new MessageEntry("assets.empty.title", "暂无持仓"),
        new MessageEntry("assets.empty.body", "转入资产后这里会展示你的币种资产"),
        new MessageEntry("assets.error.title", "资产加载失败"),
        new MessageEntry("assets.error.walletNotFound", "钱包账户尚未创建，请稍后重试"),
        new MessageEntry("assets.action.retry", "重试"),
        new MessageEntry("assets.a11y.hideBalance", "隐藏余额"),
        new MessageEntry("assets.a11y.showBalance", "显示余额"),
        new MessageEntry("assets.a11y.refresh", "下拉刷新资产")
    });
    /**
     * Traditional Chinese table with the same keys and order as the Simplified one; only the text
     * differs, sometimes in wording as well as script, such as 下拉重新整理 for pull to refresh. Its
     * placeholders sit in the same positions, so one call with the same arguments fits either
     * Chinese table. A key added to one table but not the others exists only in that locale.
     */
    public static final Object zhTwMessages = MessageMapFactory.ofEntries(new MessageEntry[] {
        new MessageEntry("home.balance.title", "總資產(USDT)"),
        new MessageEntry("home.balance.fiat", "≈ {0} USD"),
        new MessageEntry("home.card.none", "尚未擁有 U 卡"),
        new MessageEntry("home.card.applyReview", "開卡審核中"),
        new MessageEntry("home.card.frozen", "卡片已凍結"),
        new MessageEntry("home.brand.name", "Sample Wallet"),
        new MessageEntry("home.a11y.notifications", "通知"),
        new MessageEntry("home.myCard.title", "我的 U 卡"),
        new MessageEntry("home.myCard.manage", "管理"),
        new MessageEntry("home.card.type", "虛擬卡 · Visa"),
        new MessageEntry("home.myCard.count", "{0} 張 U 卡"),
        new MessageEntry("home.card.apply", "立即申請"),
        new MessageEntry("home.recent.all", "全部"),
        new MessageEntry("home.quick.deposit", "獲取額度"),
        new MessageEntry("home.quick.transactions", "交易記錄"),
        new MessageEntry("home.quick.swap", "閃兌"),
        new MessageEntry("home.quick.buy", "買幣"),
        new MessageEntry("home.recent.title", "最近記錄"),
        new MessageEntry("home.recent.empty", "暫無交易記錄"),
        new MessageEntry("home.txn.type.RECHARGE", "額度轉入"),
        new MessageEntry("home.txn.type.CONSUME", "卡片消費"),
        new MessageEntry("home.txn.type.FEE", "手續費"),
        new MessageEntry("home.txn.status.SUCCESS", "成功"),
        new MessageEntry("home.txn.status.PROCESSING", "處理中"),
        new MessageEntry("home.txn.status.FAILED", "失敗"),
        new MessageEntry("home.error.title", "首頁載入失敗"),
        new MessageEntry("home.action.retry", "重試"),
        new MessageEntry("home.a11y.refresh", "下拉重新整理首頁"),
        new MessageEntry("home.a11y.unread", "{0} 則未讀訊息"),
        new MessageEntry("assets.refresh.pull", "下拉重新整理"),
        new MessageEntry("assets.refresh.release", "放開即可重新整理"),
        new MessageEntry("assets.refresh.refreshing", "重新整理中…"),
        new MessageEntry("assets.total.title", "總資產估值"),
        new MessageEntry("assets.total.fiat", "≈ {0} {1}"),
        new MessageEntry("assets.account.pendingActivation", "帳戶待啟用，暫無法轉入或消費"),
        new MessageEntry("assets.account.frozen", "帳戶已凍結，請聯絡客服"),
        new MessageEntry("assets.account.closed", "帳戶已註銷"),
        new MessageEntry("assets.seg.coin", "幣種"),
        new MessageEntry("assets.a11y.history", "交易記錄"),
        new MessageEntry("assets.list.title", "持有幣種"),
        new MessageEntry("assets.holding.price", "單價 {0}"),
        new MessageEntry("assets.holding.available", "可用"),
        new MessageEntry("assets.holding.frozen", "凍結"),
        new MessageEntry("assets.empty.title", "暫無持有"),
        new MessageEntry("assets.empty.body", "轉入資產後這裡會顯示你的幣種資產"),
        new MessageEntry("assets.error.title", "資產載入失敗"),
        new MessageEntry("assets.error.walletNotFound", "錢包帳戶尚未建立，請稍後重試"),
        new MessageEntry("assets.action.retry", "重試"),
        new MessageEntry("assets.a11y.hideBalance", "隱藏餘額"),
        new MessageEntry("assets.a11y.showBalance", "顯示餘額"),
        new MessageEntry("assets.a11y.refresh", "下拉重新整理資產")
    });
    /**
     * English table, again with the same 51 keys in the same order. The brand name entry and the
     * two fiat patterns have identical text in all three tables, so they do not vary with locale.
     * Each placeholder index used here also appears in the matching Chinese text, so arguments
     * prepared for one language fit the others; for example filling {0} of home.a11y.unread with 3
     * gives 3 unread messages, 3 条未读消息 or 3 則未讀訊息.
     */
    public static final Object enMessages = MessageMapFactory.ofEntries(new MessageEntry[] {
        new MessageEntry("home.balance.title", "Total assets (USDT)"),
        new MessageEntry("home.balance.fiat", "≈ {0} USD"),
        new MessageEntry("home.card.none", "No U Card yet"),
        new MessageEntry("home.card.applyReview", "Card application under review"),
        new MessageEntry("home.card.frozen", "Card frozen"),
        new MessageEntry("home.brand.name", "Sample Wallet"),
        new MessageEntry("home.a11y.notifications", "Notifications"),
        new MessageEntry("home.myCard.title", "My U Card"),
        new MessageEntry("home.myCard.manage", "Manage"),
        new MessageEntry("home.card.type", "Virtual card · Visa"),
        new MessageEntry("home.myCard.count", "{0} cards"),
        new MessageEntry("home.card.apply", "Apply now"),
        new MessageEntry("home.recent.all", "All"),
        new MessageEntry("home.quick.deposit", "Get credit limit"),
        new MessageEntry("home.quick.transactions", "Transactions"),
        new MessageEntry("home.quick.swap", "Swap"),
        new MessageEntry("home.quick.buy", "Buy crypto"),
        new MessageEntry("home.recent.title", "Recent activity"),
        new MessageEntry("home.recent.empty", "No transactions yet"),
        new MessageEntry("home.txn.type.RECHARGE", "Credit"),
        new MessageEntry("home.txn.type.CONSUME", "Card spending"),
        new MessageEntry("home.txn.type.FEE", "Fee"),
        new MessageEntry("home.txn.status.SUCCESS", "Successful"),
        new MessageEntry("home.txn.status.PROCESSING", "Processing"),
        new MessageEntry("home.txn.status.FAILED", "Failed"),
        new MessageEntry("home.error.title", "Failed to load home"),
        new MessageEntry("home.action.retry", "Retry"),
        new MessageEntry("home.a11y.refresh", "Pull to refresh home"),
        new MessageEntry("home.a11y.unread", "{0} unread messages"),
        new MessageEntry("assets.refresh.pull", "Pull to refresh"),
        new MessageEntry("assets.refresh.release", "Release to refresh"),
        new MessageEntry("assets.refresh.refreshing", "Refreshing…"),
        new MessageEntry("assets.total.title", "Total asset value"),
        new MessageEntry("assets.total.fiat", "≈ {0} {1}"),
        new MessageEntry("assets.account.pendingActivation", "Account pending activation. Adding assets and spending are unavailable."),
        new MessageEntry("assets.account.frozen", "Account frozen. Please contact support."),
        new MessageEntry("assets.account.closed", "Account closed"),
        new MessageEntry("assets.seg.coin", "Coins"),
        new MessageEntry("assets.a11y.history", "Transactions"),
        new MessageEntry("assets.list.title", "Holdings"),
        new MessageEntry("assets.holding.price", "Price {0}"),
        new MessageEntry("assets.holding.available", "Available"),
        new MessageEntry("assets.holding.frozen", "Frozen"),
        new MessageEntry("assets.empty.title", "No holdings yet"),
        new MessageEntry("assets.empty.body", "Your holdings will appear here after you add assets"),
        new MessageEntry("assets.error.title", "Failed to load assets"),
        new MessageEntry("assets.error.walletNotFound", "Your wallet account is not ready. Please try again later."),
        new MessageEntry("assets.action.retry", "Retry"),
        new MessageEntry("assets.a11y.hideBalance", "Hide balance"),
        new MessageEntry("assets.a11y.showBalance", "Show balance"),
        new MessageEntry("assets.a11y.refresh", "Pull to refresh assets")
    });
}
