package app.i18n;

import collections.MessageMapFactory;
import com.bumptech.glide.CommonUtils;
import tuples.MessageEntry;

/**
 * Everything here is static and the class is abstract, so it is never instantiated directly. The
 * three tables are built once, when the class is first initialized, by the static block below.
 */
public abstract class LocalizedMessages {

    /**
     * This is declared as Object, so code reading a table has to cast it to the type
     * MessageMapFactory.ofEntries produces. Keys are dotted paths grouped by prefix: common, tab,
     * recovery, web, legal, devtools and networkLogs.
     */
    public static final Object englishMessages;
    /**
     * This is the traditional Chinese table. It uses the same keys as englishMessages and
     * zhHansMessages.
     */
    public static final Object zhHantMessages;
    /**
     * This is the simplified Chinese table. It uses the same keys as englishMessages and
     * zhHantMessages.
     */
    public static final Object zhHansMessages;

    static {
        // This builds the simplified Chinese table. All three tables carry the same keys in the
        // same order, so adding, renaming or removing a key here needs the matching change in the
        // traditional Chinese and English tables. The networkLogs.summary value uses indexed
        // placeholders {0} and {1}, so arguments 12 and 40 render as "显示 12 / 40 条 · 最多保留 150 条".
        // The 150 is literal text in all three tables, not a value taken from code, so each copy
        // has to be edited by hand. Some values, such as "SSL Pinning", "REQUEST", "RESPONSE" and
        // "Headers", are kept in English in every table. Distinct keys may share the same text, as
        // devtools.entry and devtools.title do; callers look them up separately.
        Object messageMap = MessageMapFactory.ofEntries(new MessageEntry[] {
                new MessageEntry("common.error.badRequest", "请求参数不合法"),
                new MessageEntry("common.error.badPage", "分页参数异常，请重试"),
                new MessageEntry("common.error.forbidden", "暂无权限执行该操作"),
                new MessageEntry("common.error.system", "系统繁忙，请稍后重试"),
                new MessageEntry("common.action.loading", "请稍候…"),
                new MessageEntry("common.action.cancel", "取消"),
                new MessageEntry("common.action.confirm", "确定"),
                new MessageEntry("common.action.back", "返回"),
                new MessageEntry("common.comingSoon.title", "功能即将上线"),
                new MessageEntry("common.comingSoon.body", "该功能正在建设中，敬请期待"),
                new MessageEntry("tab.home", "首页"),
                new MessageEntry("tab.cards", "卡片"),
                new MessageEntry("tab.assets", "资产"),
                new MessageEntry("tab.profile", "我的"),
                new MessageEntry("recovery.title", "检测到多次启动异常"),
                new MessageEntry("recovery.body", "应用连续多次启动失败。您可以直接重试，或清理缓存后重启（不影响账号与资金数据）。"),
                new MessageEntry("recovery.retry", "重试"),
                new MessageEntry("recovery.clean", "清理缓存并重启"),

                new MessageEntry("web.error.loadFailed", "页面加载失败，请检查网络后重试"),
                new MessageEntry("web.action.retry", "重新加载"),
                new MessageEntry("web.action.done", "完成"),
                new MessageEntry("legal.terms.title", "用户服务协议"),
                new MessageEntry("legal.privacy.title", "隐私政策"),

                new MessageEntry("devtools.entry", "开发者选项"),
                new MessageEntry("devtools.title", "开发者选项"),
                new MessageEntry("devtools.releaseOnly", "仅调试构建可用"),
                new MessageEntry("devtools.section.app", "应用信息"),
                new MessageEntry("devtools.section.device", "设备"),
                new MessageEntry("devtools.section.session", "会话"),
                new MessageEntry("devtools.section.env", "环境切换（重启后生效）"),
                new MessageEntry("devtools.section.performance", "性能"),
                new MessageEntry("devtools.section.security", "传输安全（重启后生效）"),
                new MessageEntry("devtools.pinning.title", "SSL Pinning"),
                new MessageEntry("devtools.pinning.hint", "仅测试环境可关；关掉才能用 Charles 等代理抓包。Release 恒开，不受此开关影响"),
                new MessageEntry("devtools.pinning.saved", "已保存，重启应用后生效"),
                new MessageEntry("devtools.section.danger", "危险操作"),
                new MessageEntry("devtools.section.threeds", "3DS 挑战"),
                new MessageEntry("devtools.fps.title", "显示 FPS"),
                new MessageEntry("devtools.fps.hint", "仅 Debug 生效；显示实际 FPS、当前刷新率与设备同分辨率最高刷新率"),
                new MessageEntry("devtools.threeds.title", "注入假挑战"),
                new MessageEntry("devtools.threeds.hint", "3s 内弹出一笔假挑战，走完整轮询与倒计时。回告仍打真实后端，伪造单号必被判错——用来验请求发出、结果回来、提示与弹层收放。不落盘，重启失效"),
                new MessageEntry("devtools.threeds.armed", "已注入，3s 内弹出"),
                new MessageEntry("devtools.threeds.disarmed", "已停止注入"),
                new MessageEntry("devtools.row.version", "版本"),
                new MessageEntry("devtools.row.env", "当前环境"),
                new MessageEntry("devtools.row.apiBaseUrl", "API 地址"),
                new MessageEntry("devtools.row.deviceId", "设备 ID"),
                new MessageEntry("devtools.row.pushToken", "推送令牌"),
                new MessageEntry("devtools.row.hasSession", "登录态"),
                new MessageEntry("devtools.row.tokenName", "鉴权头名"),
                new MessageEntry("devtools.row.uid", "UID"),
                new MessageEntry("devtools.row.email", "邮箱"),
                new MessageEntry("devtools.row.hasPayPassword", "支付密码已设"),
                new MessageEntry("devtools.row.language", "语言"),
                new MessageEntry("devtools.row.region", "地区"),
                new MessageEntry("devtools.row.kyc", "KYC（POI/POA/POF）"),
                new MessageEntry("devtools.value.yes", "是"),
                new MessageEntry("devtools.value.no", "否"),
                new MessageEntry("devtools.value.none", "（空）"),
                new MessageEntry("devtools.copied", "已复制"),
                new MessageEntry("devtools.copyFailed", "复制失败"),
                new MessageEntry("devtools.env.clearOverride", "清除覆盖（回构建默认）"),
                new MessageEntry("devtools.env.saved", "已写入环境覆盖，重启应用后生效"),
                new MessageEntry("devtools.action.clearSession", "清除会话凭证（模拟登出/过期）"),
                new MessageEntry("devtools.session.cleared", "会话凭证已清除"),
                new MessageEntry("devtools.op.failed", "操作失败，请重试"),
                new MessageEntry("networkLogs.title", "网络请求日志"),
                new MessageEntry("networkLogs.open", "查看请求日志"),
                new MessageEntry("networkLogs.entryHint", "查看本次运行的请求与响应；内容原样展示（仅 Debug 可见），不会写入磁盘。"),
                new MessageEntry("networkLogs.clear", "清空"),
                new MessageEntry("networkLogs.filter", "输入 URL 片段过滤"),
                new MessageEntry("networkLogs.summary", "显示 {0} / {1} 条 · 最多保留 150 条"),
                new MessageEntry("networkLogs.empty", "还没有网络请求"),
                new MessageEntry("networkLogs.noMatch", "没有匹配的 URL"),
                new MessageEntry("networkLogs.detailTitle", "请求详情"),
                new MessageEntry("networkLogs.copyAll", "复制全部"),
                new MessageEntry("networkLogs.copied", "已复制"),
                new MessageEntry("networkLogs.copyFailed", "复制失败"),
                new MessageEntry("networkLogs.evicted", "该日志已被清理或淘汰"),
                new MessageEntry("networkLogs.request", "REQUEST"),
                new MessageEntry("networkLogs.response", "RESPONSE"),
                new MessageEntry("networkLogs.headers", "Headers"),
                new MessageEntry("networkLogs.body", "Body（JSON）"),
                new MessageEntry("networkLogs.status", "状态"),
                new MessageEntry("networkLogs.pending", "等待响应…"),
                new MessageEntry("networkLogs.emptyBody", "（空 Body）"),
                new MessageEntry("networkLogs.startedAt", "发起时间"),
                new MessageEntry("networkLogs.duration", "耗时"),
                new MessageEntry("networkLogs.copyUrl", "复制 URL"),
                new MessageEntry("networkLogs.copy", "复制")
        });
        // This captures the first table before messageMap is overwritten further down. Each static
        // final field must be assigned exactly once in this block, and the compiler rejects a
        // missing or second assignment.
        zhHansMessages = messageMap;
        // This builds the traditional Chinese table straight into its field without going through
        // the shared local. Its keys mirror the simplified table one for one, and only the values
        // differ.
        zhHantMessages = MessageMapFactory.ofEntries(new MessageEntry[] { new MessageEntry("common.error.badRequest", "請求參數不合法"), new MessageEntry("common.error.badPage", "分頁參數異常，請重試"), new MessageEntry("common.error.forbidden", "暫無權限執行該操作"), new MessageEntry("common.error.system", "系統繁忙，請稍後重試"), new MessageEntry("common.action.loading", "請稍候…"), new MessageEntry("common.action.cancel", "取消"), new MessageEntry("common.action.confirm", "確定"), new MessageEntry("common.action.back", "返回"), new MessageEntry("common.comingSoon.title", "功能即將上線"), new MessageEntry("common.comingSoon.body", "該功能正在建設中，敬請期待"), new MessageEntry("tab.home", "首頁"), new MessageEntry("tab.cards", "卡片"), new MessageEntry("tab.assets", "資產"), new MessageEntry("tab.profile", "我的"), new MessageEntry("recovery.title", "偵測到多次啟動異常"), new MessageEntry("recovery.body", "應用程式連續多次啟動失敗。你可以直接重試，或清理快取後重啟（不影響帳戶與資金資料）。"), new MessageEntry("recovery.retry", "重試"), new MessageEntry("recovery.clean", "清理快取並重啟"), new MessageEntry("web.error.loadFailed", "頁面載入失敗，請檢查網絡後重試"), new MessageEntry("web.action.retry", "重新載入"), new MessageEntry("web.action.done", "完成"), new MessageEntry("legal.terms.title", "用戶服務協議"), new MessageEntry("legal.privacy.title", "私隱政策"), new MessageEntry("devtools.entry", "開發者選項"), new MessageEntry("devtools.title", "開發者選項"), new MessageEntry("devtools.releaseOnly", "僅調試構建可用"), new MessageEntry("devtools.section.app", "應用程式資訊"), new MessageEntry("devtools.section.device", "裝置"), new MessageEntry("devtools.section.session", "會話"), new MessageEntry("devtools.section.env", "環境切換（重新啟動後生效）"), new MessageEntry("devtools.section.performance", "效能"), new MessageEntry("devtools.section.security", "傳輸安全（重啟後生效）"), new MessageEntry("devtools.pinning.title", "SSL Pinning"), new MessageEntry("devtools.pinning.hint", "僅測試環境可關；關掉才能用 Charles 等代理抓包。Release 恆開，不受此開關影響"), new MessageEntry("devtools.pinning.saved", "已儲存，重啟應用後生效"), new MessageEntry("devtools.section.danger", "危險操作"), new MessageEntry("devtools.section.threeds", "3DS 挑戰"), new MessageEntry("devtools.fps.title", "顯示 FPS"), new MessageEntry("devtools.fps.hint", "僅 Debug 生效；顯示實際 FPS、目前更新率與裝置同解像度最高更新率"), new MessageEntry("devtools.threeds.title", "注入假挑戰"), new MessageEntry("devtools.threeds.hint", "3s 內彈出一筆假挑戰，走完整輪詢與倒數。回告仍打真實後端，偽造單號必被判錯——用來驗請求發出、結果回來、提示與彈層收放。不落盤，重啟失效"), new MessageEntry("devtools.threeds.armed", "已注入，3s 內彈出"), new MessageEntry("devtools.threeds.disarmed", "已停止注入"), new MessageEntry("devtools.row.version", "版本"), new MessageEntry("devtools.row.env", "當前環境"), new MessageEntry("devtools.row.apiBaseUrl", "API 地址"), new MessageEntry("devtools.row.deviceId", "裝置 ID"), new MessageEntry("devtools.row.pushToken", "推送權杖"), new MessageEntry("devtools.row.hasSession", "登入狀態"), new MessageEntry("devtools.row.tokenName", "鑑權標頭名"), new MessageEntry("devtools.row.uid", "UID"), new MessageEntry("devtools.row.email", "電郵"), new MessageEntry("devtools.row.hasPayPassword", "已設支付密碼"), new MessageEntry("devtools.row.language", "語言"), new MessageEntry("devtools.row.region", "地區"), new MessageEntry("devtools.row.kyc", "KYC（POI/POA/POF）"), new MessageEntry("devtools.value.yes", "是"), new MessageEntry("devtools.value.no", "否"), new MessageEntry("devtools.value.none", "（空）"), new MessageEntry("devtools.copied", "已複製"), new MessageEntry("devtools.copyFailed", "複製失敗"), new MessageEntry("devtools.env.clearOverride", "清除覆蓋（回構建預設）"), new MessageEntry("devtools.env.saved", "已寫入環境覆蓋，重新啟動應用程式後生效"), new MessageEntry("devtools.action.clearSession", "清除會話憑證（模擬登出／過期）"), new MessageEntry("devtools.session.cleared", "會話憑證已清除"), new MessageEntry("devtools.op.failed", "操作失敗，請重試"), new MessageEntry("networkLogs.title", "網絡請求日誌"), new MessageEntry("networkLogs.open", "查看請求日誌"), new MessageEntry("networkLogs.entryHint", "查看本次運行的請求與回應；內容原樣展示（僅 Debug 可見），不會寫入磁碟。"), new MessageEntry("networkLogs.clear", "清空"), new MessageEntry("networkLogs.filter", "輸入 URL 片段篩選"), new MessageEntry("networkLogs.summary", "顯示 {0} / {1} 條 · 最多保留 150 條"), new MessageEntry("networkLogs.empty", "還沒有網絡請求"), new MessageEntry("networkLogs.noMatch", "沒有符合的 URL"), new MessageEntry("networkLogs.detailTitle", "請求詳情"), new MessageEntry("networkLogs.copyAll", "複製全部"), new MessageEntry("networkLogs.copied", "已複製"), new MessageEntry("networkLogs.copyFailed", "複製失敗"), new MessageEntry("networkLogs.evicted", "該日誌已被清理或淘汰"), new MessageEntry("networkLogs.request", "REQUEST"), new MessageEntry("networkLogs.response", "RESPONSE"), new MessageEntry("networkLogs.headers", "Headers"), new MessageEntry("networkLogs.body", "Body（JSON）"), new MessageEntry("networkLogs.status", "狀態"), new MessageEntry("networkLogs.pending", "等待回應…"), new MessageEntry("networkLogs.emptyBody", "（空 Body）"), new MessageEntry("networkLogs.startedAt", "發起時間"), new MessageEntry("networkLogs.duration", "耗時"), new MessageEntry("networkLogs.copyUrl", "複製 URL"), new MessageEntry("networkLogs.copy", "複製") });

        // The local messageMap is reused here for the English table, so this reassignment has to
        // stay after zhHansMessages is set above. Moving it earlier would leave the simplified
        // Chinese field holding English text. The array is declared as MessageEntry[], so whatever
        // CommonUtils.newPair returns must be assignable to MessageEntry for this initializer to
        // compile. That is what lets both forms sit side by side in one table.
        messageMap = MessageMapFactory.ofEntries(new MessageEntry[] { new MessageEntry("common.error.badRequest", "Invalid request"), new MessageEntry("common.error.badPage", "Invalid page request. Please retry."), new MessageEntry("common.error.forbidden", "You don't have permission to do this"), new MessageEntry("common.error.system", "System busy, please try again later"), new MessageEntry("common.action.loading", "Please wait…"), new MessageEntry("common.action.cancel", "Cancel"), new MessageEntry("common.action.confirm", "Confirm"), new MessageEntry("common.action.back", "Back"), new MessageEntry("common.comingSoon.title", "Coming soon"), new MessageEntry("common.comingSoon.body", "This feature is under construction. Stay tuned."), new MessageEntry("tab.home", "Home"), new MessageEntry("tab.cards", "Cards"), new MessageEntry("tab.assets", "Assets"), new MessageEntry("tab.profile", "Profile"), CommonUtils.newPair("recovery.title", "Repeated startup issues detected"), CommonUtils.newPair("recovery.body", "The app failed to start several times in a row. You can retry, or clear the cache and restart (your account and funds are not affected)."), CommonUtils.newPair("recovery.retry", "Retry"), CommonUtils.newPair("recovery.clean", "Clear cache and restart"), CommonUtils.newPair("web.error.loadFailed", "Page failed to load. Check your network and try again."), CommonUtils.newPair("web.action.retry", "Reload"), CommonUtils.newPair("web.action.done", "Done"), CommonUtils.newPair("legal.terms.title", "Terms of Service"), CommonUtils.newPair("legal.privacy.title", "Privacy Policy"), CommonUtils.newPair("devtools.entry", "Developer options"), CommonUtils.newPair("devtools.title", "Developer options"), CommonUtils.newPair("devtools.releaseOnly", "Debug builds only"), CommonUtils.newPair("devtools.section.app", "App info"), CommonUtils.newPair("devtools.section.device", "Device"), CommonUtils.newPair("devtools.section.session", "Session"), CommonUtils.newPair("devtools.section.env", "Environment (applies after restart)"), CommonUtils.newPair("devtools.section.performance", "Performance"), CommonUtils.newPair("devtools.section.security", "Transport security (restart required)"), CommonUtils.newPair("devtools.pinning.title", "SSL pinning"), CommonUtils.newPair("devtools.pinning.hint", "Can only be turned off in test environments; disable it to capture traffic with proxies like Charles. Always on in Release, regardless of this switch."), CommonUtils.newPair("devtools.pinning.saved", "Saved. Restart the app to apply"), CommonUtils.newPair("devtools.section.danger", "Danger zone"), CommonUtils.newPair("devtools.section.threeds", "3DS challenge"), CommonUtils.newPair("devtools.fps.title", "Show FPS"), CommonUtils.newPair("devtools.fps.hint", "Debug only; shows actual FPS, active refresh rate, and the same-resolution maximum"), CommonUtils.newPair("devtools.threeds.title", "Inject mock challenge"), CommonUtils.newPair("devtools.threeds.hint", "Pops a mock challenge within 3s with real polling and countdown. The response still hits the live backend and the fabricated id is rejected — enough to verify the request, the result, the toast and how the sheet closes. Not persisted; cleared on restart"), CommonUtils.newPair("devtools.threeds.armed", "Injected — appears within 3s"), CommonUtils.newPair("devtools.threeds.disarmed", "Injection stopped"), CommonUtils.newPair("devtools.row.version", "Version"), CommonUtils.newPair("devtools.row.env", "Environment"), CommonUtils.newPair("devtools.row.apiBaseUrl", "API base URL"), CommonUtils.newPair("devtools.row.deviceId", "Device ID"), CommonUtils.newPair("devtools.row.pushToken", "Push token"), CommonUtils.newPair("devtools.row.hasSession", "Signed in"), CommonUtils.newPair("devtools.row.tokenName", "Auth header name"), CommonUtils.newPair("devtools.row.uid", "UID"), CommonUtils.newPair("devtools.row.email", "Email"), CommonUtils.newPair("devtools.row.hasPayPassword", "Payment password set"), CommonUtils.newPair("devtools.row.language", "Language"), CommonUtils.newPair("devtools.row.region", "Region"), CommonUtils.newPair("devtools.row.kyc", "KYC (POI/POA/POF)"), CommonUtils.newPair("devtools.value.yes", "Yes"), CommonUtils.newPair("devtools.value.no", "No"), CommonUtils.newPair("devtools.value.none", "(empty)"), CommonUtils.newPair("devtools.copied", "Copied"), CommonUtils.newPair("devtools.copyFailed", "Copy failed"), CommonUtils.newPair("devtools.env.clearOverride", "Clear override (back to build default)"), CommonUtils.newPair("devtools.env.saved", "Environment override saved. Restart the app to apply."), CommonUtils.newPair("devtools.action.clearSession", "Clear session credentials (simulate logout/expiry)"), CommonUtils.newPair("devtools.session.cleared", "Session credentials cleared"), CommonUtils.newPair("devtools.op.failed", "Operation failed. Please retry."), CommonUtils.newPair("networkLogs.title", "Network logs"), CommonUtils.newPair("networkLogs.open", "View request logs"), CommonUtils.newPair("networkLogs.entryHint", "View requests and responses from this run; shown as-is (Debug only) and never written to disk."), CommonUtils.newPair("networkLogs.clear", "Clear"), CommonUtils.newPair("networkLogs.filter", "Filter by URL fragment"), CommonUtils.newPair("networkLogs.summary", "Showing {0} / {1} · keeps up to 150"), CommonUtils.newPair("networkLogs.empty", "No network requests yet"), CommonUtils.newPair("networkLogs.noMatch", "No matching URLs"), CommonUtils.newPair("networkLogs.detailTitle", "Request details"), CommonUtils.newPair("networkLogs.copyAll", "Copy all"), CommonUtils.newPair("networkLogs.copied", "Copied"), CommonUtils.newPair("networkLogs.copyFailed", "Copy failed"), CommonUtils.newPair("networkLogs.evicted", "This log was cleared or evicted"), CommonUtils.newPair("networkLogs.request", "REQUEST"), CommonUtils.newPair("networkLogs.response", "RESPONSE"), CommonUtils.newPair("networkLogs.headers", "Headers"), CommonUtils.newPair("networkLogs.body", "Body (JSON)"), CommonUtils.newPair("networkLogs.status", "Status"), CommonUtils.newPair("networkLogs.pending", "Waiting for response…"), CommonUtils.newPair("networkLogs.emptyBody", "(empty body)"), CommonUtils.newPair("networkLogs.startedAt", "Started"), CommonUtils.newPair("networkLogs.duration", "Duration"), CommonUtils.newPair("networkLogs.copyUrl", "Copy URL"), CommonUtils.newPair("networkLogs.copy", "Copy") });
        // This is the last assignment in the block. Once it runs, all three fields are set, and
        // none can be reassigned afterwards.
        englishMessages = messageMap;
    }
}
