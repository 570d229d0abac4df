package app.dto

import kotlinx.serialization.Serializable

/** POST `/client/notification/page`. */
@Serializable
data class NotifPageRequestDto(val pageNum: Int, val pageSize: Int, val category: Int? = null)

/** One page of notifications, newest first. */
@Serializable
data class NotifPageDto(
    val records: List<NotifItemDto> = emptyList(),
    val total: Long = 0,
    val pageNum: Int,
    val pageSize: Int,
)

/** A notification; times are epoch milliseconds. */
@Serializable
data class NotifItemDto(
    val notificationNo: String,
    val category: Int,
    val bizType: String,
    val title: String,
    val content: String,
    val bizRefType: String? = null,
    val bizRefId: String? = null,
    val read: Boolean = false,
    val readAt: Long? = null,
    val extraJson: String? = null,
    val createdAt: Long,
)

/** POST `/client/notification/read`: the notifications to mark, or all of them when absent. */
@Serializable
data class MarkReadRequestDto(val notificationNos: List<String>? = null)

/** POST `/client/notification/delete`. */
@Serializable
data class DeleteNotifRequestDto(val notificationNos: List<String>)

/** POST `/client/notification/unread-count`. */
@Serializable
data class UnreadCountDto(val unreadCount: Long = 0)
