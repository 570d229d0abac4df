package app.i18n;

import app.message.MessageEntry;
import app.message.MessageMapFactory;

/**
 * 消息通知前端字符串字典。
 */
public abstract class NotificationStrings {

    /** 英文。 */
    public static final Object englishEntries = MessageMapFactory.fromEntries(
            new MessageEntry("notif.title", "Notifications"),
            new MessageEntry("notif.action.markAllRead", "Mark all as read"),
            new MessageEntry("notif.action.back", "Back"),
            new MessageEntry("notif.action.retry", "Retry"),
            new MessageEntry("notif.action.delete", "Delete"),
            new MessageEntry("notif.markAllRead.none", "No unread messages"),
            new MessageEntry("notif.markAllRead.done", "All marked as read"),
            new MessageEntry("notif.empty", "No messages"),
            new MessageEntry("notif.empty.subtitle", "Transaction, card and security alerts will appear here"),
            new MessageEntry("notif.error.load", "Failed to load messages"),
            new MessageEntry("notification.error.opFailed", "Operation failed. Please retry."),
            new MessageEntry("notif.unread", "Unread"),
            new MessageEntry("notif.loadMore.loading", "Loading…"),
            new MessageEntry("notif.detail.title", "Message"),
            new MessageEntry("notif.time.justNow", "Just now"),
            new MessageEntry("notif.time.minutesAgo", "{0} min ago"),
            new MessageEntry("notif.time.hoursAgo", "{0} h ago"),
            new MessageEntry("notif.time.yesterday", "Yesterday {0}"),
            new MessageEntry("notif.category.1", "Assets"),
            new MessageEntry("notif.category.2", "Cards"),
            new MessageEntry("notif.category.3", "Verification"),
            new MessageEntry("notif.category.4", "Security"),
            new MessageEntry("notif.category.5", "Announcements"));

    /** 简体中文。 */
    public static final Object simplifiedChineseEntries = MessageMapFactory.fromEntries(
            new MessageEntry("notif.title", "消息通知"),
            new MessageEntry("notif.action.markAllRead", "全部已读"),
            new MessageEntry("notif.action.back", "返回"),
            new MessageEntry("notif.action.retry", "重试"),
            new MessageEntry("notif.action.delete", "删除"),
            new MessageEntry("notif.markAllRead.none", "没有未读消息"),
            new MessageEntry("notif.markAllRead.done", "已全部标为已读"),
            new MessageEntry("notif.empty", "暂无消息"),
            new MessageEntry("notif.empty.subtitle", "交易、卡片与安全提醒都会出现在这里"),
            new MessageEntry("notif.error.load", "消息加载失败"),
            new MessageEntry("notification.error.opFailed", "操作失败，请重试"),
            new MessageEntry("notif.unread", "未读"),
            new MessageEntry("notif.loadMore.loading", "加载中…"),
            new MessageEntry("notif.detail.title", "消息详情"),
            new MessageEntry("notif.time.justNow", "刚刚"),
            new MessageEntry("notif.time.minutesAgo", "{0} 分钟前"),
            new MessageEntry("notif.time.hoursAgo", "{0} 小时前"),
            new MessageEntry("notif.time.yesterday", "昨天 {0}"),
            new MessageEntry("notif.category.1", "资产"),
            new MessageEntry("notif.category.2", "卡片"),
            new MessageEntry("notif.category.3", "认证"),
            new MessageEntry("notif.category.4", "安全"),
            new MessageEntry("notif.category.5", "公告"));

    /** 繁體中文。 */
    public static final Object traditionalChineseEntries = MessageMapFactory.fromEntries(
            new MessageEntry("notif.title", "訊息通知"),
            new MessageEntry("notif.action.markAllRead", "全部標為已讀"),
            new MessageEntry("notif.action.back", "返回"),
            new MessageEntry("notif.action.retry", "重試"),
            new MessageEntry("notif.action.delete", "刪除"),
            new MessageEntry("notif.markAllRead.none", "沒有未讀訊息"),
            new MessageEntry("notif.markAllRead.done", "已全部標為已讀"),
            new MessageEntry("notif.empty", "暫無訊息"),
            new MessageEntry("notif.empty.subtitle", "交易、卡片與安全提醒都會出現在這裡"),
            new MessageEntry("notif.error.load", "訊息載入失敗"),
            new MessageEntry("notification.error.opFailed", "操作失敗，請重試"),
            new MessageEntry("notif.unread", "未讀"),
            new MessageEntry("notif.loadMore.loading", "載入中…"),
            new MessageEntry("notif.detail.title", "訊息詳情"),
            new MessageEntry("notif.time.justNow", "剛剛"),
            new MessageEntry("notif.time.minutesAgo", "{0} 分鐘前"),
            new MessageEntry("notif.time.hoursAgo", "{0} 小時前"),
            new MessageEntry("notif.time.yesterday", "昨天 {0}"),
            new MessageEntry("notif.category.1", "資產"),
            new MessageEntry("notif.category.2", "卡片"),
            new MessageEntry("notif.category.3", "認證"),
            new MessageEntry("notif.category.4", "安全"),
            new MessageEntry("notif.category.5", "公告"));
}
