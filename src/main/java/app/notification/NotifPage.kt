package app.notification

import app.push.model.NotifItem

/** One page of the user's notifications and the total count. */
data class NotifPage(val items: List<NotifItem>, val pageNum: Int, val pageSize: Int, val total: Long)
