package app.http

import android.app.NotificationManager
import android.content.Context

/** Gives access to the system's [NotificationManager] for [context]. */
class NotificationManagerCompat(context: Context) {
    @JvmField
    val notificationManager: NotificationManager = context.getSystemService(NotificationManager::class.java)!!
}
