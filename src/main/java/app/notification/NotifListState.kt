package app.notification

import app.push.model.NotifItem

/**
 * The notification list: the items loaded so far (page after page), whether more pages remain, the
 * load under way, and the error of a first load that failed.
 */
data class NotifListState(
    val items: List<NotifItem> = emptyList(),
    val pageNum: Int = 0,
    val hasMore: Boolean = true,
    val refreshing: Boolean = false,
    val loadingMore: Boolean = false,
    val errorCode: String? = null,
    val errorMessage: String? = null,
    val failed: Boolean = false,
) {
    /** True while the first page loads and nothing is shown yet. */
    fun isLoading(): Boolean = refreshing && items.isEmpty()
}

/** The notifications page's state. */
data class NotifUiState(val list: NotifListState = NotifListState())

/** What the notifications page asks of its store, and the results of the store's calls. */
sealed interface NotifListAction {
    /** Loads the first page again. */
    data object Refresh : NotifListAction

    /** Loads the next page, if there is one. */
    data object LoadMore : NotifListAction

    /** Opens a notification: marks it read if it is unread and shows its detail. */
    data class Open(val item: NotifItem) : NotifListAction

    data class Delete(val item: NotifItem) : NotifListAction

    data object MarkAllRead : NotifListAction

    data class PageLoaded(val page: NotifPage, val replace: Boolean) : NotifListAction

    data class LoadFailed(val code: String?, val message: String?, val replace: Boolean) : NotifListAction

    /** The server marked these notifications read; null: all of them. */
    data class MarkedRead(val notificationNos: Set<String>?) : NotifListAction

    data class Deleted(val notificationNo: String) : NotifListAction
}

/** One-off results the notifications page shows. */
sealed interface NotifListEffect {
    data class OpenDetail(val item: NotifItem) : NotifListEffect

    /** A call failed; code and message as the server gave them, null when it gave none. */
    data class Error(val code: String?, val message: String?) : NotifListEffect
}

/** The unread badge: how many notifications the user has not read. */
data class NotifBadgeState(val unreadCount: Long = 0)

sealed interface NotifBadgeAction {
    data object Refresh : NotifBadgeAction

    data class Loaded(val unreadCount: Long) : NotifBadgeAction
}
