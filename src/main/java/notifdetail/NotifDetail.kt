package notifdetail

import app.time.AppTime

/** The notification a detail page shows. */
data class LayoutOwner(val title: String, val content: String, val createdAt: AppTime)

/** The detail page's intents: its only one is leaving it. */
sealed interface NotifIntent

data object Open : NotifIntent

sealed interface NotifEffect

/** The detail was seen and may close. */
data object Acknowledged : NotifEffect
