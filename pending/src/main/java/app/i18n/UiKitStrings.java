package app.i18n;

import n8.g_2;
import o8.y_2;

/**
 * UIKit strings in simplified Chinese, traditional Chinese and English.
 *
 * <p>All three maps share the same keys in the same order.
 */
public abstract class UiKitStrings {

    /**
     * Each field holds 55 key and text pairs in one fixed order, grouped by screen: balance,
     * sections, card, empty states, transactions, assets, refresh, identity, settings, a11y and
     * gallery. zhHK and enUS repeat exactly these keys in exactly this order. Add, remove or
     * rename a key in all three fields at the same position.
     */
    public static final Object zhCN = y_2.c0(
        new g_2("uikit.balance.total", "总资产(USDT)"),
        new g_2("uikit.balance.deposit", "获取额度"),
        new g_2("uikit.section.myCard", "我的U卡"),
        new g_2("uikit.section.manage", "管理"),
        new g_2("uikit.section.recent", "最近记录"),
        new g_2("uikit.card.detail", "卡片详情"),
        new g_2("uikit.card.freeze", "卡片冻结"),
        new g_2("uikit.empty.noCard.title", "还没有 U 卡"),
        new g_2("uikit.empty.noCard.subtitle", "申请专属虚拟卡，绑定 Visa 畅享全球支付"),
        new g_2("uikit.empty.noCard.action", "立即申请"),
        new g_2("uikit.txn.empty.title", "暂无交易记录"),
        new g_2("uikit.txn.empty.subtitle", "转入资产或消费后，记录将显示在这里"),
        new g_2("uikit.txn.empty.subtitle.card", "消费或退款后，记录将显示在这里"),
        new g_2("uikit.txn.status.success", "成功"),
        new g_2("uikit.txn.status.credited", "已到账"),
        new g_2("uikit.assets.segment.all", "全部"),
        new g_2("uikit.assets.segment.earn", "理财"),
        new g_2("uikit.assets.empty", "暂无资产"),
        new g_2("uikit.assets.coin.usdt.sub", "Tether USD"),
        new g_2("uikit.assets.coin.earn.sub", "活期理财"),
        new g_2("uikit.refresh.pull", "下拉刷新"),
        new g_2("uikit.refresh.release", "松开刷新"),
        new g_2("uikit.refresh.refreshing", "刷新中…"),
        new g_2("uikit.kyc.title", "身份认证"),
        new g_2("uikit.kyc.subtitle", "完成认证，提升额度与权限"),
        // Settings
        new g_2("uikit.settings.loginPassword", "登录密码"),
        new g_2("uikit.settings.payPassword", "支付密码"),
        new g_2("uikit.settings.payPassword.value", "未设置"),
        new g_2("uikit.settings.email", "绑定邮箱"),
        new g_2("uikit.settings.language", "语言设置"),
        new g_2("uikit.settings.language.value", "简体中文"),
        new g_2("uikit.settings.theme", "主题设置"),
        new g_2("uikit.settings.theme.value", "暗夜模式"),
        new g_2("uikit.settings.support", "联系客服"),
        new g_2("uikit.settings.support.value", "7X24小时为您服务"),
        new g_2("uikit.settings.about", "关于我们"),
        new g_2("uikit.settings.about.value", "v1.1.0"),
        new g_2("uikit.settings.logout", "退出登录"),
        // a11y
        new g_2("uikit.a11y.bell", "通知"),
        new g_2("uikit.a11y.eye", "切换金额显示"),
        new g_2("uikit.a11y.copyUid", "复制 UID"),
        // Gallery
        new g_2("uikit.gallery.title", "UIKit 预览"),
        new g_2("uikit.gallery.skin", "皮肤"),
        new g_2("uikit.gallery.skin.dark", "暗色"),
        new g_2("uikit.gallery.skin.light", "浅色"),
        new g_2("uikit.gallery.shimmer", "骨架光"),
        new g_2("uikit.gallery.shimmer.on", "开"),
        new g_2("uikit.gallery.shimmer.off", "关"),
        new g_2("uikit.gallery.page.home", "首页"),
        new g_2("uikit.gallery.page.cards", "卡片"),
        new g_2("uikit.gallery.page.assets", "资产"),
        new g_2("uikit.gallery.page.profile", "我的"),
        new g_2("uikit.gallery.page.splash", "启动页"),
        new g_2("uikit.gallery.page.components", "组件"),
        new g_2("uikit.gallery.entry", "UIKit 预览（四 Tab）")
    );

    /**
     * Traditional Chinese uses its own wording rather than a character-by-character conversion of
     * zhCN, so edit it by hand instead of regenerating it. For example, "刷新中…" becomes "重新整理中…",
     * "退出登录" becomes "登出", and "卡片冻结" is reordered to "凍結卡片".
     */
    public static final Object zhHK = y_2.c0(
        new g_2("uikit.balance.total", "總資產(USDT)"),
        new g_2("uikit.balance.deposit", "獲取額度"),
        new g_2("uikit.section.myCard", "我的U卡"),
        new g_2("uikit.section.manage", "管理"),
        new g_2("uikit.section.recent", "最近記錄"),
        new g_2("uikit.card.detail", "卡片詳情"),
        new g_2("uikit.card.freeze", "凍結卡片"),
        new g_2("uikit.empty.noCard.title", "還沒有 U 卡"),
        new g_2("uikit.empty.noCard.subtitle", "申請專屬虛擬卡，綁定 Visa 暢享全球支付"),
        new g_2("uikit.empty.noCard.action", "立即申請"),
        new g_2("uikit.txn.empty.title", "暫無交易記錄"),
        new g_2("uikit.txn.empty.subtitle", "轉入資產或消費後，記錄將顯示在這裡"),
        new g_2("uikit.txn.empty.subtitle.card", "消費或退款後，記錄將顯示在這裡"),
        new g_2("uikit.txn.status.success", "成功"),
        new g_2("uikit.txn.status.credited", "已入賬"),
        new g_2("uikit.assets.segment.all", "全部"),
        new g_2("uikit.assets.segment.earn", "理財"),
        new g_2("uikit.assets.empty", "暫無資產"),
        new g_2("uikit.assets.coin.usdt.sub", "Tether USD"),
        new g_2("uikit.assets.coin.earn.sub", "活期理財"),
        new g_2("uikit.refresh.pull", "下拉重新整理"),
        new g_2("uikit.refresh.release", "放開即可重新整理"),
        new g_2("uikit.refresh.refreshing", "重新整理中…"),
        new g_2("uikit.kyc.title", "身份認證"),
        new g_2("uikit.kyc.subtitle", "完成認證，提升額度與權限"),
        // Settings
        new g_2("uikit.settings.loginPassword", "登入密碼"),
        new g_2("uikit.settings.payPassword", "支付密碼"),
        new g_2("uikit.settings.payPassword.value", "未設定"),
        new g_2("uikit.settings.email", "綁定郵箱"),
        new g_2("uikit.settings.language", "語言設定"),
        new g_2("uikit.settings.language.value", "簡體中文"),
        new g_2("uikit.settings.theme", "主題設定"),
        new g_2("uikit.settings.theme.value", "暗夜模式"),
        new g_2("uikit.settings.support", "聯絡客服"),
        new g_2("uikit.settings.support.value", "7X24小時為您服務"),
        new g_2("uikit.settings.about", "關於我們"),
        new g_2("uikit.settings.about.value", "v1.1.0"),
        new g_2("uikit.settings.logout", "登出"),
        // a11y
        new g_2("uikit.a11y.bell", "通知"),
        new g_2("uikit.a11y.eye", "切換金額顯示"),
        new g_2("uikit.a11y.copyUid", "複製 UID"),
        // Gallery
        new g_2("uikit.gallery.title", "UIKit 預覽"),
        new g_2("uikit.gallery.skin", "皮膚"),
        new g_2("uikit.gallery.skin.dark", "暗色"),
        new g_2("uikit.gallery.skin.light", "淺色"),
        new g_2("uikit.gallery.shimmer", "骨架光"),
        new g_2("uikit.gallery.shimmer.on", "開"),
        new g_2("uikit.gallery.shimmer.off", "關"),
        new g_2("uikit.gallery.page.home", "首頁"),
        new g_2("uikit.gallery.page.cards", "卡片"),
        new g_2("uikit.gallery.page.assets", "資產"),
        new g_2("uikit.gallery.page.profile", "我的"),
        new g_2("uikit.gallery.page.splash", "啟動頁"),
        new g_2("uikit.gallery.page.components", "組件"),
        new g_2("uikit.gallery.entry", "UIKit 預覽（四 Tab）")
    );

    /**
     * Some values are the same literal in every field, such as "Tether USD" for the USDT subtitle
     * and "v1.1.0" for the about value. Changing one of them means editing all three fields the
     * same way.
     */
    public static final Object enUS = y_2.c0(
        new g_2("uikit.balance.total", "Total assets (USDT)"),
        new g_2("uikit.balance.deposit", "Get credit limit"),
        new g_2("uikit.section.myCard", "My U Card"),
        new g_2("uikit.section.manage", "Manage"),
        new g_2("uikit.section.recent", "Recent activity"),
        new g_2("uikit.card.detail", "Card details"),
        new g_2("uikit.card.freeze", "Freeze card"),
        new g_2("uikit.empty.noCard.title", "No U Card yet"),
        new g_2("uikit.empty.noCard.subtitle", "Apply for a virtual card and pay globally with Visa"),
        new g_2("uikit.empty.noCard.action", "Apply now"),
        new g_2("uikit.txn.empty.title", "No transactions yet"),
        new g_2("uikit.txn.empty.subtitle", "Your activity will appear here after you add assets or spend"),
        new g_2("uikit.txn.empty.subtitle.card", "Your activity will appear here after a purchase or refund"),
        new g_2("uikit.txn.status.success", "Success"),
        new g_2("uikit.txn.status.credited", "Credited"),
        new g_2("uikit.assets.segment.all", "All"),
        new g_2("uikit.assets.segment.earn", "Earn"),
        new g_2("uikit.assets.empty", "No assets yet"),
        new g_2("uikit.assets.coin.usdt.sub", "Tether USD"),
        new g_2("uikit.assets.coin.earn.sub", "Flexible savings"),
        new g_2("uikit.refresh.pull", "Pull to refresh"),
        new g_2("uikit.refresh.release", "Release to refresh"),
        new g_2("uikit.refresh.refreshing", "Refreshing…"),
        new g_2("uikit.kyc.title", "Identity verification"),
        new g_2("uikit.kyc.subtitle", "Verify to raise limits and unlock features"),
        // Settings
        new g_2("uikit.settings.loginPassword", "Login password"),
        new g_2("uikit.settings.payPassword", "Payment password"),
        new g_2("uikit.settings.payPassword.value", "Not set"),
        new g_2("uikit.settings.email", "Email"),
        new g_2("uikit.settings.language", "Language"),
        new g_2("uikit.settings.language.value", "简体中文"),
        new g_2("uikit.settings.theme", "Theme"),
        new g_2("uikit.settings.theme.value", "Dark"),
        new g_2("uikit.settings.support", "Contact support"),
        new g_2("uikit.settings.support.value", "24/7 at your service"),
        new g_2("uikit.settings.about", "About"),
        new g_2("uikit.settings.about.value", "v1.1.0"),
        new g_2("uikit.settings.logout", "Log out"),
        // a11y
        new g_2("uikit.a11y.bell", "Notifications"),
        new g_2("uikit.a11y.eye", "Toggle balance visibility"),
        new g_2("uikit.a11y.copyUid", "Copy UID"),
        // Gallery
        new g_2("uikit.gallery.title", "UIKit preview"),
        new g_2("uikit.gallery.skin", "Skin"),
        new g_2("uikit.gallery.skin.dark", "Dark"),
        new g_2("uikit.gallery.skin.light", "Light"),
        new g_2("uikit.gallery.shimmer", "Shimmer"),
        new g_2("uikit.gallery.shimmer.on", "On"),
        new g_2("uikit.gallery.shimmer.off", "Off"),
        new g_2("uikit.gallery.page.home", "Home"),
        new g_2("uikit.gallery.page.cards", "Cards"),
        new g_2("uikit.gallery.page.assets", "Assets"),
        new g_2("uikit.gallery.page.profile", "Profile"),
        new g_2("uikit.gallery.page.splash", "Splash"),
        new g_2("uikit.gallery.page.components", "Components"),
        new g_2("uikit.gallery.entry", "UIKit preview (4 tabs)")
    );
}
