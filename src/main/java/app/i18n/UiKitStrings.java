/*
 * Holds the UIKit's display text as three static lookup tables, one per locale, each mapping a
 * dotted string key to the text shown for it. The tables are built once, when the class is
 * initialized, by passing Kotlin Pair objects to MapsKt.mapOf. No method here picks a locale or
 * resolves a key, so the caller must choose the table and do the lookup. Because each field is
 * declared as Object, a reader has to cast it to a Map before calling get. Keys are grouped by the
 * screen area in their second segment, so adding a string means adding one pair under the same key
 * to all three tables.
 */
package app.i18n;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * UIKit strings in simplified Chinese, traditional Chinese and English.
 *
 * <p>All three maps share the same keys in the same order.
 */
public abstract class UiKitStrings {

    /**
     * Simplified Chinese table, built from raw Pair objects, so at compile time both key and value
     * are plain Object and nothing checks that either is a String. A mistyped key therefore
     * compiles and only shows up as a null from Map.get. Kotlin's vararg mapOf keeps entries in
     * the order they are passed. If the same key were listed twice, the later pair would replace
     * the earlier one without any error, so a duplicated key silently loses its first text. Values
     * with no locale-specific wording, such as the Tether USD subtitle and the about version, are
     * repeated as literals in every table rather than shared.
     */
    public static final Object zhCN = MapsKt.mapOf(
        new Pair("uikit.balance.total", "总资产(USDT)"),
        new Pair("uikit.balance.deposit", "获取额度"),
        new Pair("uikit.section.myCard", "我的U卡"),
        new Pair("uikit.section.manage", "管理"),
        new Pair("uikit.section.recent", "最近记录"),
        new Pair("uikit.card.detail", "卡片详情"),
        new Pair("uikit.card.freeze", "卡片冻结"),
        new Pair("uikit.empty.noCard.title", "还没有 U 卡"),
        new Pair("uikit.empty.noCard.subtitle", "申请专属虚拟卡，绑定 Visa 畅享全球支付"),
        new Pair("uikit.empty.noCard.action", "立即申请"),
        new Pair("uikit.txn.empty.title", "暂无交易记录"),
        new Pair("uikit.txn.empty.subtitle", "转入资产或消费后，记录将显示在这里"),
        new Pair("uikit.txn.empty.subtitle.card", "消费或退款后，记录将显示在这里"),
        new Pair("uikit.txn.status.success", "成功"),
        new Pair("uikit.txn.status.credited", "已到账"),
        new Pair("uikit.assets.segment.all", "全部"),
        new Pair("uikit.assets.segment.earn", "理财"),
        new Pair("uikit.assets.empty", "暂无资产"),
        new Pair("uikit.assets.coin.usdt.sub", "Tether USD"),
        new Pair("uikit.assets.coin.earn.sub", "活期理财"),
        new Pair("uikit.refresh.pull", "下拉刷新"),
        new Pair("uikit.refresh.release", "松开刷新"),
        new Pair("uikit.refresh.refreshing", "刷新中…"),
        new Pair("uikit.kyc.title", "身份认证"),
        new Pair("uikit.kyc.subtitle", "完成认证，提升额度与权限"),
        // Settings
        new Pair("uikit.settings.loginPassword", "登录密码"),
        new Pair("uikit.settings.payPassword", "支付密码"),
        new Pair("uikit.settings.payPassword.value", "未设置"),
        new Pair("uikit.settings.email", "绑定邮箱"),
        new Pair("uikit.settings.language", "语言设置"),
        new Pair("uikit.settings.language.value", "简体中文"),
        new Pair("uikit.settings.theme", "主题设置"),
        new Pair("uikit.settings.theme.value", "暗夜模式"),
        new Pair("uikit.settings.support", "联系客服"),
        new Pair("uikit.settings.support.value", "7X24小时为您服务"),
        new Pair("uikit.settings.about", "关于我们"),
        new Pair("uikit.settings.about.value", "v1.1.0"),
        new Pair("uikit.settings.logout", "退出登录"),
        // a11y
        new Pair("uikit.a11y.bell", "通知"),
        new Pair("uikit.a11y.eye", "切换金额显示"),
        new Pair("uikit.a11y.copyUid", "复制 UID"),
        // Gallery
        new Pair("uikit.gallery.title", "UIKit 预览"),
        new Pair("uikit.gallery.skin", "皮肤"),
        new Pair("uikit.gallery.skin.dark", "暗色"),
        new Pair("uikit.gallery.skin.light", "浅色"),
        new Pair("uikit.gallery.shimmer", "骨架光"),
        new Pair("uikit.gallery.shimmer.on", "开"),
        new Pair("uikit.gallery.shimmer.off", "关"),
        new Pair("uikit.gallery.page.home", "首页"),
        new Pair("uikit.gallery.page.cards", "卡片"),
        new Pair("uikit.gallery.page.assets", "资产"),
        new Pair("uikit.gallery.page.profile", "我的"),
        new Pair("uikit.gallery.page.splash", "启动页"),
        new Pair("uikit.gallery.page.components", "组件"),
        new Pair("uikit.gallery.entry", "UIKit 预览（四 Tab）")
    );

    /**
     * Traditional Chinese table, kept key-for-key parallel with zhCN. Several values are reworded
     * rather than converted character by character: the pull prompt becomes 下拉重新整理 where zhCN has
     * 下拉刷新, the freeze label reverses its word order, and logout becomes the shorter 登出. A
     * mechanical simplified-to-traditional conversion of zhCN would therefore not reproduce this
     * table, and edits should be made here directly. A key present in zhCN but absent here would
     * return null on lookup, because this class has no fallback from one table to another.
     */
    public static final Object zhHK = MapsKt.mapOf(
        new Pair("uikit.balance.total", "總資產(USDT)"),
        new Pair("uikit.balance.deposit", "獲取額度"),
        new Pair("uikit.section.myCard", "我的U卡"),
        new Pair("uikit.section.manage", "管理"),
        new Pair("uikit.section.recent", "最近記錄"),
        new Pair("uikit.card.detail", "卡片詳情"),
        new Pair("uikit.card.freeze", "凍結卡片"),
        new Pair("uikit.empty.noCard.title", "還沒有 U 卡"),
        new Pair("uikit.empty.noCard.subtitle", "申請專屬虛擬卡，綁定 Visa 暢享全球支付"),
        new Pair("uikit.empty.noCard.action", "立即申請"),
        new Pair("uikit.txn.empty.title", "暫無交易記錄"),
        new Pair("uikit.txn.empty.subtitle", "轉入資產或消費後，記錄將顯示在這裡"),
        new Pair("uikit.txn.empty.subtitle.card", "消費或退款後，記錄將顯示在這裡"),
        new Pair("uikit.txn.status.success", "成功"),
        new Pair("uikit.txn.status.credited", "已入賬"),
        new Pair("uikit.assets.segment.all", "全部"),
        new Pair("uikit.assets.segment.earn", "理財"),
        new Pair("uikit.assets.empty", "暫無資產"),
        new Pair("uikit.assets.coin.usdt.sub", "Tether USD"),
        new Pair("uikit.assets.coin.earn.sub", "活期理財"),
        new Pair("uikit.refresh.pull", "下拉重新整理"),
        new Pair("uikit.refresh.release", "放開即可重新整理"),
        new Pair("uikit.refresh.refreshing", "重新整理中…"),
        new Pair("uikit.kyc.title", "身份認證"),
        new Pair("uikit.kyc.subtitle", "完成認證，提升額度與權限"),
        // Settings
        new Pair("uikit.settings.loginPassword", "登入密碼"),
        new Pair("uikit.settings.payPassword", "支付密碼"),
        new Pair("uikit.settings.payPassword.value", "未設定"),
        new Pair("uikit.settings.email", "綁定郵箱"),
        new Pair("uikit.settings.language", "語言設定"),
        new Pair("uikit.settings.language.value", "簡體中文"),
        new Pair("uikit.settings.theme", "主題設定"),
        new Pair("uikit.settings.theme.value", "暗夜模式"),
        new Pair("uikit.settings.support", "聯絡客服"),
        new Pair("uikit.settings.support.value", "7X24小時為您服務"),
        new Pair("uikit.settings.about", "關於我們"),
        new Pair("uikit.settings.about.value", "v1.1.0"),
        new Pair("uikit.settings.logout", "登出"),
        // a11y
        new Pair("uikit.a11y.bell", "通知"),
        new Pair("uikit.a11y.eye", "切換金額顯示"),
        new Pair("uikit.a11y.copyUid", "複製 UID"),
        // Gallery
        new Pair("uikit.gallery.title", "UIKit 預覽"),
        new Pair("uikit.gallery.skin", "皮膚"),
        new Pair("uikit.gallery.skin.dark", "暗色"),
        new Pair("uikit.gallery.skin.light", "淺色"),
        new Pair("uikit.gallery.shimmer", "骨架光"),
        new Pair("uikit.gallery.shimmer.on", "開"),
        new Pair("uikit.gallery.shimmer.off", "關"),
        new Pair("uikit.gallery.page.home", "首頁"),
        new Pair("uikit.gallery.page.cards", "卡片"),
        new Pair("uikit.gallery.page.assets", "資產"),
        new Pair("uikit.gallery.page.profile", "我的"),
        new Pair("uikit.gallery.page.splash", "啟動頁"),
        new Pair("uikit.gallery.page.components", "組件"),
        new Pair("uikit.gallery.entry", "UIKit 預覽（四 Tab）")
    );

    /**
     * English table with the same keys as the two Chinese tables, so a caller can switch tables
     * without changing any key. Its text follows English usage rather than a literal rendering:
     * for example, the support value reads 24/7 where the Chinese tables use 7X24, and the gallery
     * entry spells its tab count as a digit. Entries that hold identical text in every table, such
     * as the Tether USD subtitle and the about version, must still appear here. A missing entry
     * would make lookups in this locale return null, even though the other tables define it.
     */
    public static final Object enUS = MapsKt.mapOf(
        new Pair("uikit.balance.total", "Total assets (USDT)"),
        new Pair("uikit.balance.deposit", "Get credit limit"),
        new Pair("uikit.section.myCard", "My U Card"),
        new Pair("uikit.section.manage", "Manage"),
        new Pair("uikit.section.recent", "Recent activity"),
        new Pair("uikit.card.detail", "Card details"),
        new Pair("uikit.card.freeze", "Freeze card"),
        new Pair("uikit.empty.noCard.title", "No U Card yet"),
        new Pair("uikit.empty.noCard.subtitle", "Apply for a virtual card and pay globally with Visa"),
        new Pair("uikit.empty.noCard.action", "Apply now"),
        new Pair("uikit.txn.empty.title", "No transactions yet"),
        new Pair("uikit.txn.empty.subtitle", "Your activity will appear here after you add assets or spend"),
        new Pair("uikit.txn.empty.subtitle.card", "Your activity will appear here after a purchase or refund"),
        new Pair("uikit.txn.status.success", "Success"),
        new Pair("uikit.txn.status.credited", "Credited"),
        new Pair("uikit.assets.segment.all", "All"),
        new Pair("uikit.assets.segment.earn", "Earn"),
        new Pair("uikit.assets.empty", "No assets yet"),
        new Pair("uikit.assets.coin.usdt.sub", "Tether USD"),
        new Pair("uikit.assets.coin.earn.sub", "Flexible savings"),
        new Pair("uikit.refresh.pull", "Pull to refresh"),
        new Pair("uikit.refresh.release", "Release to refresh"),
        new Pair("uikit.refresh.refreshing", "Refreshing…"),
        new Pair("uikit.kyc.title", "Identity verification"),
        new Pair("uikit.kyc.subtitle", "Verify to raise limits and unlock features"),
        // Settings
        new Pair("uikit.settings.loginPassword", "Login password"),
        new Pair("uikit.settings.payPassword", "Payment password"),
        new Pair("uikit.settings.payPassword.value", "Not set"),
        new Pair("uikit.settings.email", "Email"),
        new Pair("uikit.settings.language", "Language"),
        new Pair("uikit.settings.language.value", "简体中文"),
        new Pair("uikit.settings.theme", "Theme"),
        new Pair("uikit.settings.theme.value", "Dark"),
        new Pair("uikit.settings.support", "Contact support"),
        new Pair("uikit.settings.support.value", "24/7 at your service"),
        new Pair("uikit.settings.about", "About"),
        new Pair("uikit.settings.about.value", "v1.1.0"),
        new Pair("uikit.settings.logout", "Log out"),
        // a11y
        new Pair("uikit.a11y.bell", "Notifications"),
        new Pair("uikit.a11y.eye", "Toggle balance visibility"),
        new Pair("uikit.a11y.copyUid", "Copy UID"),
        // Gallery
        new Pair("uikit.gallery.title", "UIKit preview"),
        new Pair("uikit.gallery.skin", "Skin"),
        new Pair("uikit.gallery.skin.dark", "Dark"),
        new Pair("uikit.gallery.skin.light", "Light"),
        new Pair("uikit.gallery.shimmer", "Shimmer"),
        new Pair("uikit.gallery.shimmer.on", "On"),
        new Pair("uikit.gallery.shimmer.off", "Off"),
        new Pair("uikit.gallery.page.home", "Home"),
        new Pair("uikit.gallery.page.cards", "Cards"),
        new Pair("uikit.gallery.page.assets", "Assets"),
        new Pair("uikit.gallery.page.profile", "Profile"),
        new Pair("uikit.gallery.page.splash", "Splash"),
        new Pair("uikit.gallery.page.components", "Components"),
        new Pair("uikit.gallery.entry", "UIKit preview (4 tabs)")
    );
}
