/*
 * Stand-in for the push SDK's API-level helper (the push SDK can't be had here): it makes the play
 * services package this app's notification delegate, or stops it being one.
 */
package app.compat

import android.app.NotificationManager

object NotificationApiCompat {
    fun enableDelegate(manager: NotificationManager?) {
        manager?.notificationDelegate = "com.google.android.gms"
    }

    fun disableDelegate(manager: NotificationManager?) {
        manager?.notificationDelegate = null
    }
}
