/*
 * Immutable record of one notification; business reference, read time and extra JSON may be null,
 * while creation time is always required.
 */
package app.push.model

import app.time.AppTime

data class NotifItem(
    val notificationNo: String,
    val category: Int,
    val bizType: String,
    val title: String,
    val content: String,
    val bizRefType: String?,
    val bizRefId: String?,
    val read: Boolean,
    val readAt: AppTime?,
    val extraJson: String?,
    val createdAt: AppTime
)
