/*
 * Holds three lookup tables that map dotted message keys such as "tab.home" to display text: one
 * in simplified Chinese, one in traditional Chinese and one in English. The tables are built once,
 * in the static initializer, by passing arrays of Kotlin Pair objects to Kotlin's mapOf, and are
 * exposed only through public static final fields. One local variable carries the simplified table
 * into its field and is then reused for the English table, so the assignments must keep their
 * current order. Keys are grouped by prefix (common, tab, recovery, web, legal, devtools,
 * networkLogs), and the three tables list the same keys in the same order.
 */
package app.i18n;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import kotlin.Pair;

/**
 * The class is abstract and has no instance members, so it works only as a holder for the static
 * tables. The first read of any field runs the static block once, under the JVM's
 * class-initialization rules. Those rules mean every thread that reads a field afterwards sees the
 * map fully built, with no extra locking needed here.
 */
public abstract class LocalizedMessages {

    /**
     * Holds the English table. It is typed as Object rather than Map, so a caller has to cast it
     * before calling get or iterating. For a non-empty argument list, Kotlin's mapOf returns a map
     * whose iteration follows the order in which the pairs are written. A key lookup therefore
     * gives the same entry no matter which of the two construction styles in the block produced
     * it.
     */
    public static final Object englishMessages;
    /**
     * Holds the traditional Chinese table. Unlike the other two fields, it is assigned directly
     * from its mapOf call rather than through the shared local, so moving its line within the
     * block cannot hand it the wrong table. It carries the same keys as the simplified table, so a
     * key present in one resolves in the other.
     */
    public static final Object zhHantMessages;
    /**
     * Holds the simplified Chinese table, which is the first map the static block builds. Like the
     * other two, it is declared as Object, so callers cast before use. It receives its value
     * through the local messageMap, not from a direct assignment, which is why its line must stay
     * ahead of the English one.
     */
    public static final Object zhHansMessages;

    static {
        // When mapOf is given several pairs with the same key, the map keeps only the value from
        // the last of them. A pasted duplicate key therefore silently replaces the earlier text
        // instead of failing at startup. The networkLogs.summary value contains index placeholders
        // {0} and {1}, which are left for the caller to fill. For example, with 3 entries shown
        // out of 40, the English form reads "Showing 3 / 40 · keeps up to 150". The figure 150 is
        // plain text in all three tables and is not tied to any constant here, so changing it
        // means editing three strings.
        Object messageMap = MapsKt.mapOf(new Pair[] {
                new Pair("common.error.badRequest", "请求参数不合法"),
                new Pair("common.error.badPage", "分页参数异常，请重试"),
                new Pair("common.error.forbidden", "暂无权限执行该操作"),
                new Pair("common.error.system", "系统繁忙，请稍后重试"),
                new Pair("common.action.loading", "请稍候…"),
                new Pair("common.action.cancel", "取消"),
                new Pair("common.action.confirm", "确定"),
                new Pair("common.action.back", "返回"),
                new Pair("common.comingSoon.title", "功能即将上线"),
                new Pair("common.comingSoon.body", "该功能正在建设中，敬请期待"),
                new Pair("tab.home", "首页"),
                new Pair("tab.cards", "卡片"),
                new Pair("tab.assets", "资产"),
                new Pair("tab.profile", "我的"),
                new Pair("recovery.title", "检测到多次启动异常"),
                new Pair("recovery.body", "应用连续多次启动失败。您可以直接重试，或清理缓存后重启（不影响账号与资金数据）。"),
                new Pair("recovery.retry", "重试"),
                new Pair("recovery.clean", "清理缓存并重启"),

                new Pair("web.error.loadFailed", "页面加载失败，请检查网络后重试"),
                new Pair("web.action.retry", "重新加载"),
                new Pair("web.action.done", "完成"),
                new Pair("legal.terms.title", "用户服务协议"),
                new Pair("legal.privacy.title", "隐私政策"),

                new Pair("devtools.entry", "开发者选项"),
                new Pair("devtools.title", "开发者选项"),
                new Pair("devtools.releaseOnly", "仅调试构建可用"),
                new Pair("devtools.section.app", "应用信息"),
                new Pair("devtools.section.device", "设备"),
                new Pair("devtools.section.session", "会话"),
                new Pair("devtools.section.env", "环境切换（重启后生效）"),
                new Pair("devtools.section.performance", "性能"),
                new Pair("devtools.section.security", "传输安全（重启后生效）"),
                new Pair("devtools.pinning.title", "SSL Pinning"),
                new Pair("devtools.pinning.hint", "仅测试环境可关；关掉才能用 Charles 等代理抓包。Release 恒开，不受此开关影响"),
                new Pair("devtools.pinning.saved", "已保存，重启应用后生效"),
                new Pair("devtools.section.danger", "危险操作"),
                new Pair("devtools.section.threeds", "3DS 挑战"),
                new Pair("devtools.fps.title", "显示 FPS"),
                new Pair("devtools.fps.hint", "仅 Debug 生效；显示实际 FPS、当前刷新率与设备同分辨率最高刷新率"),
                new Pair("devtools.threeds.title", "注入假挑战"),
                new Pair("devtools.threeds.hint", "3s 内弹出一笔假挑战，走完整轮询与倒计时。回告仍打真实后端，伪造单号必被判错——用来验请求发出、结果回来、提示与弹层收放。不落盘，重启失效"),
                new Pair("devtools.threeds.armed", "已注入，3s 内弹出"),
                new Pair("devtools.threeds.disarmed", "已停止注入"),
                new Pair("devtools.row.version", "版本"),
                new Pair("devtools.row.env", "当前环境"),
                new Pair("devtools.row.apiBaseUrl", "API 地址"),
                new Pair("devtools.row.deviceId", "设备 ID"),
                new Pair("devtools.row.pushToken", "推送令牌"),
                new Pair("devtools.row.hasSession", "登录态"),
                new Pair("devtools.row.tokenName", "鉴权头名"),
                new Pair("devtools.row.uid", "UID"),
                new Pair("devtools.row.email", "邮箱"),
                new Pair("devtools.row.hasPayPassword", "支付密码已设"),
                new Pair("devtools.row.language", "语言"),
                new Pair("devtools.row.region", "地区"),
                new Pair("devtools.row.kyc", "KYC（POI/POA/POF）"),
                new Pair("devtools.value.yes", "是"),
                new Pair("devtools.value.no", "否"),
                new Pair("devtools.value.none", "（空）"),
                new Pair("devtools.copied", "已复制"),
                new Pair("devtools.copyFailed", "复制失败"),
                new Pair("devtools.env.clearOverride", "清除覆盖（回构建默认）"),
                new Pair("devtools.env.saved", "已写入环境覆盖，重启应用后生效"),
                new Pair("devtools.action.clearSession", "清除会话凭证（模拟登出/过期）"),
                new Pair("devtools.session.cleared", "会话凭证已清除"),
                new Pair("devtools.op.failed", "操作失败，请重试"),
                new Pair("networkLogs.title", "网络请求日志"),
                new Pair("networkLogs.open", "查看请求日志"),
                new Pair("networkLogs.entryHint", "查看本次运行的请求与响应；内容原样展示（仅 Debug 可见），不会写入磁盘。"),
                new Pair("networkLogs.clear", "清空"),
                new Pair("networkLogs.filter", "输入 URL 片段过滤"),
                new Pair("networkLogs.summary", "显示 {0} / {1} 条 · 最多保留 150 条"),
                new Pair("networkLogs.empty", "还没有网络请求"),
                new Pair("networkLogs.noMatch", "没有匹配的 URL"),
                new Pair("networkLogs.detailTitle", "请求详情"),
                new Pair("networkLogs.copyAll", "复制全部"),
                new Pair("networkLogs.copied", "已复制"),
                new Pair("networkLogs.copyFailed", "复制失败"),
                new Pair("networkLogs.evicted", "该日志已被清理或淘汰"),
                new Pair("networkLogs.request", "REQUEST"),
                new Pair("networkLogs.response", "RESPONSE"),
                new Pair("networkLogs.headers", "Headers"),
                new Pair("networkLogs.body", "Body（JSON）"),
                new Pair("networkLogs.status", "状态"),
                new Pair("networkLogs.pending", "等待响应…"),
                new Pair("networkLogs.emptyBody", "（空 Body）"),
                new Pair("networkLogs.startedAt", "发起时间"),
                new Pair("networkLogs.duration", "耗时"),
                new Pair("networkLogs.copyUrl", "复制 URL"),
                new Pair("networkLogs.copy", "复制")
        });
        // This must run before messageMap is reassigned on the English line. If the two
        // assignments swapped places, zhHansMessages would receive the English map and the
        // simplified map would be lost. Because the field is final, the compiler allows exactly
        // one assignment to it along every path through the block.
        zhHansMessages = messageMap;
        // The text for each key is the traditional-script counterpart of the simplified entry.
        // Where the two scripts agree, as with the cancel and confirm actions or the "SSL Pinning"
        // title, the strings are the same. The placeholders {0} and {1} in networkLogs.summary
        // keep the same indices as the other tables, so a caller can format the summary the same
        // way for every table.
        zhHantMessages = MapsKt.mapOf(new Pair[] { new Pair("common.error.badRequest", "請求參數不合法"), new Pair("common.error.badPage", "分頁參數異常，請重試"), new Pair("common.error.forbidden", "暫無權限執行該操作"), new Pair("common.error.system", "系統繁忙，請稍後重試"), new Pair("common.action.loading", "請稍候…"), new Pair("common.action.cancel", "取消"), new Pair("common.action.confirm", "確定"), new Pair("common.action.back", "返回"), new Pair("common.comingSoon.title", "功能即將上線"), new Pair("common.comingSoon.body", "該功能正在建設中，敬請期待"), new Pair("tab.home", "首頁"), new Pair("tab.cards", "卡片"), new Pair("tab.assets", "資產"), new Pair("tab.profile", "我的"), new Pair("recovery.title", "偵測到多次啟動異常"), new Pair("recovery.body", "應用程式連續多次啟動失敗。你可以直接重試，或清理快取後重啟（不影響帳戶與資金資料）。"), new Pair("recovery.retry", "重試"), new Pair("recovery.clean", "清理快取並重啟"), new Pair("web.error.loadFailed", "頁面載入失敗，請檢查網絡後重試"), new Pair("web.action.retry", "重新載入"), new Pair("web.action.done", "完成"), new Pair("legal.terms.title", "用戶服務協議"), new Pair("legal.privacy.title", "私隱政策"), new Pair("devtools.entry", "開發者選項"), new Pair("devtools.title", "開發者選項"), new Pair("devtools.releaseOnly", "僅調試構建可用"), new Pair("devtools.section.app", "應用程式資訊"), new Pair("devtools.section.device", "裝置"), new Pair("devtools.section.session", "會話"), new Pair("devtools.section.env", "環境切換（重新啟動後生效）"), new Pair("devtools.section.performance", "效能"), new Pair("devtools.section.security", "傳輸安全（重啟後生效）"), new Pair("devtools.pinning.title", "SSL Pinning"), new Pair("devtools.pinning.hint", "僅測試環境可關；關掉才能用 Charles 等代理抓包。Release 恆開，不受此開關影響"), new Pair("devtools.pinning.saved", "已儲存，重啟應用後生效"), new Pair("devtools.section.danger", "危險操作"), new Pair("devtools.section.threeds", "3DS 挑戰"), new Pair("devtools.fps.title", "顯示 FPS"), new Pair("devtools.fps.hint", "僅 Debug 生效；顯示實際 FPS、目前更新率與裝置同解像度最高更新率"), new Pair("devtools.threeds.title", "注入假挑戰"), new Pair("devtools.threeds.hint", "3s 內彈出一筆假挑戰，走完整輪詢與倒數。回告仍打真實後端，偽造單號必被判錯——用來驗請求發出、結果回來、提示與彈層收放。不落盤，重啟失效"), new Pair("devtools.threeds.armed", "已注入，3s 內彈出"), new Pair("devtools.threeds.disarmed", "已停止注入"), new Pair("devtools.row.version", "版本"), new Pair("devtools.row.env", "當前環境"), new Pair("devtools.row.apiBaseUrl", "API 地址"), new Pair("devtools.row.deviceId", "裝置 ID"), new Pair("devtools.row.pushToken", "推送權杖"), new Pair("devtools.row.hasSession", "登入狀態"), new Pair("devtools.row.tokenName", "鑑權標頭名"), new Pair("devtools.row.uid", "UID"), new Pair("devtools.row.email", "電郵"), new Pair("devtools.row.hasPayPassword", "已設支付密碼"), new Pair("devtools.row.language", "語言"), new Pair("devtools.row.region", "地區"), new Pair("devtools.row.kyc", "KYC（POI/POA/POF）"), new Pair("devtools.value.yes", "是"), new Pair("devtools.value.no", "否"), new Pair("devtools.value.none", "（空）"), new Pair("devtools.copied", "已複製"), new Pair("devtools.copyFailed", "複製失敗"), new Pair("devtools.env.clearOverride", "清除覆蓋（回構建預設）"), new Pair("devtools.env.saved", "已寫入環境覆蓋，重新啟動應用程式後生效"), new Pair("devtools.action.clearSession", "清除會話憑證（模擬登出／過期）"), new Pair("devtools.session.cleared", "會話憑證已清除"), new Pair("devtools.op.failed", "操作失敗，請重試"), new Pair("networkLogs.title", "網絡請求日誌"), new Pair("networkLogs.open", "查看請求日誌"), new Pair("networkLogs.entryHint", "查看本次運行的請求與回應；內容原樣展示（僅 Debug 可見），不會寫入磁碟。"), new Pair("networkLogs.clear", "清空"), new Pair("networkLogs.filter", "輸入 URL 片段篩選"), new Pair("networkLogs.summary", "顯示 {0} / {1} 條 · 最多保留 150 條"), new Pair("networkLogs.empty", "還沒有網絡請求"), new Pair("networkLogs.noMatch", "沒有符合的 URL"), new Pair("networkLogs.detailTitle", "請求詳情"), new Pair("networkLogs.copyAll", "複製全部"), new Pair("networkLogs.copied", "已複製"), new Pair("networkLogs.copyFailed", "複製失敗"), new Pair("networkLogs.evicted", "該日誌已被清理或淘汰"), new Pair("networkLogs.request", "REQUEST"), new Pair("networkLogs.response", "RESPONSE"), new Pair("networkLogs.headers", "Headers"), new Pair("networkLogs.body", "Body（JSON）"), new Pair("networkLogs.status", "狀態"), new Pair("networkLogs.pending", "等待回應…"), new Pair("networkLogs.emptyBody", "（空 Body）"), new Pair("networkLogs.startedAt", "發起時間"), new Pair("networkLogs.duration", "耗時"), new Pair("networkLogs.copyUrl", "複製 URL"), new Pair("networkLogs.copy", "複製") });

        // The first fourteen entries use new Pair while the rest use TuplesKt.to. Kotlin's to(a,
        // b) simply returns new Pair(a, b), so both styles produce the same entries and the same
        // map. Reusing messageMap here drops only the local's reference to the simplified table,
        // because zhHansMessages still holds it.
        messageMap = MapsKt.mapOf(new Pair[] { new Pair("common.error.badRequest", "Invalid request"), new Pair("common.error.badPage", "Invalid page request. Please retry."), new Pair("common.error.forbidden", "You don't have permission to do this"), new Pair("common.error.system", "System busy, please try again later"), new Pair("common.action.loading", "Please wait…"), new Pair("common.action.cancel", "Cancel"), new Pair("common.action.confirm", "Confirm"), new Pair("common.action.back", "Back"), new Pair("common.comingSoon.title", "Coming soon"), new Pair("common.comingSoon.body", "This feature is under construction. Stay tuned."), new Pair("tab.home", "Home"), new Pair("tab.cards", "Cards"), new Pair("tab.assets", "Assets"), new Pair("tab.profile", "Profile"), TuplesKt.to("recovery.title", "Repeated startup issues detected"), TuplesKt.to("recovery.body", "The app failed to start several times in a row. You can retry, or clear the cache and restart (your account and funds are not affected)."), TuplesKt.to("recovery.retry", "Retry"), TuplesKt.to("recovery.clean", "Clear cache and restart"), TuplesKt.to("web.error.loadFailed", "Page failed to load. Check your network and try again."), TuplesKt.to("web.action.retry", "Reload"), TuplesKt.to("web.action.done", "Done"), TuplesKt.to("legal.terms.title", "Terms of Service"), TuplesKt.to("legal.privacy.title", "Privacy Policy"), TuplesKt.to("devtools.entry", "Developer options"), TuplesKt.to("devtools.title", "Developer options"), TuplesKt.to("devtools.releaseOnly", "Debug builds only"), TuplesKt.to("devtools.section.app", "App info"), TuplesKt.to("devtools.section.device", "Device"), TuplesKt.to("devtools.section.session", "Session"), TuplesKt.to("devtools.section.env", "Environment (applies after restart)"), TuplesKt.to("devtools.section.performance", "Performance"), TuplesKt.to("devtools.section.security", "Transport security (restart required)"), TuplesKt.to("devtools.pinning.title", "SSL pinning"), TuplesKt.to("devtools.pinning.hint", "Can only be turned off in test environments; disable it to capture traffic with proxies like Charles. Always on in Release, regardless of this switch."), TuplesKt.to("devtools.pinning.saved", "Saved. Restart the app to apply"), TuplesKt.to("devtools.section.danger", "Danger zone"), TuplesKt.to("devtools.section.threeds", "3DS challenge"), TuplesKt.to("devtools.fps.title", "Show FPS"), TuplesKt.to("devtools.fps.hint", "Debug only; shows actual FPS, active refresh rate, and the same-resolution maximum"), TuplesKt.to("devtools.threeds.title", "Inject mock challenge"), TuplesKt.to("devtools.threeds.hint", "Pops a mock challenge within 3s with real polling and countdown. The response still hits the live backend and the fabricated id is rejected — enough to verify the request, the result, the toast and how the sheet closes. Not persisted; cleared on restart"), TuplesKt.to("devtools.threeds.armed", "Injected — appears within 3s"), TuplesKt.to("devtools.threeds.disarmed", "Injection stopped"), TuplesKt.to("devtools.row.version", "Version"), TuplesKt.to("devtools.row.env", "Environment"), TuplesKt.to("devtools.row.apiBaseUrl", "API base URL"), TuplesKt.to("devtools.row.deviceId", "Device ID"), TuplesKt.to("devtools.row.pushToken", "Push token"), TuplesKt.to("devtools.row.hasSession", "Signed in"), TuplesKt.to("devtools.row.tokenName", "Auth header name"), TuplesKt.to("devtools.row.uid", "UID"), TuplesKt.to("devtools.row.email", "Email"), TuplesKt.to("devtools.row.hasPayPassword", "Payment password set"), TuplesKt.to("devtools.row.language", "Language"), TuplesKt.to("devtools.row.region", "Region"), TuplesKt.to("devtools.row.kyc", "KYC (POI/POA/POF)"), TuplesKt.to("devtools.value.yes", "Yes"), TuplesKt.to("devtools.value.no", "No"), TuplesKt.to("devtools.value.none", "(empty)"), TuplesKt.to("devtools.copied", "Copied"), TuplesKt.to("devtools.copyFailed", "Copy failed"), TuplesKt.to("devtools.env.clearOverride", "Clear override (back to build default)"), TuplesKt.to("devtools.env.saved", "Environment override saved. Restart the app to apply."), TuplesKt.to("devtools.action.clearSession", "Clear session credentials (simulate logout/expiry)"), TuplesKt.to("devtools.session.cleared", "Session credentials cleared"), TuplesKt.to("devtools.op.failed", "Operation failed. Please retry."), TuplesKt.to("networkLogs.title", "Network logs"), TuplesKt.to("networkLogs.open", "View request logs"), TuplesKt.to("networkLogs.entryHint", "View requests and responses from this run; shown as-is (Debug only) and never written to disk."), TuplesKt.to("networkLogs.clear", "Clear"), TuplesKt.to("networkLogs.filter", "Filter by URL fragment"), TuplesKt.to("networkLogs.summary", "Showing {0} / {1} · keeps up to 150"), TuplesKt.to("networkLogs.empty", "No network requests yet"), TuplesKt.to("networkLogs.noMatch", "No matching URLs"), TuplesKt.to("networkLogs.detailTitle", "Request details"), TuplesKt.to("networkLogs.copyAll", "Copy all"), TuplesKt.to("networkLogs.copied", "Copied"), TuplesKt.to("networkLogs.copyFailed", "Copy failed"), TuplesKt.to("networkLogs.evicted", "This log was cleared or evicted"), TuplesKt.to("networkLogs.request", "REQUEST"), TuplesKt.to("networkLogs.response", "RESPONSE"), TuplesKt.to("networkLogs.headers", "Headers"), TuplesKt.to("networkLogs.body", "Body (JSON)"), TuplesKt.to("networkLogs.status", "Status"), TuplesKt.to("networkLogs.pending", "Waiting for response…"), TuplesKt.to("networkLogs.emptyBody", "(empty body)"), TuplesKt.to("networkLogs.startedAt", "Started"), TuplesKt.to("networkLogs.duration", "Duration"), TuplesKt.to("networkLogs.copyUrl", "Copy URL"), TuplesKt.to("networkLogs.copy", "Copy") });
        // This is the last assignment in the block. After it, all three static finals are
        // definitely assigned, which Java requires for the class to compile at all. Any new table
        // added to this class must also be assigned inside this block, ahead of its closing brace,
        // for the same reason.
        englishMessages = messageMap;
    }
}
