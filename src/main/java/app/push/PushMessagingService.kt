package app.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import app.device.PushDispatcher
import app.push.model.PushProvider
import app.push.model.PushToken
import com.bribenex.hk.LauncherActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject

/**
 * The app's end of Firebase Cloud Messaging: a new token becomes the device's push token (reported
 * to the server by PushHandler once signed in); a message that arrives while the app runs goes to
 * the push inbox as an arrival and is shown as a system notification on its category's channel,
 * whose tap launches the app with the message's data, as FCM's own notifications do; messages that
 * FCM dropped are reported to the inbox, so that the unread count is fetched again.
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        PushDispatcher.nullState.value = PushToken(token, PushProvider.GOOGLE)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val title = message.notification?.title
        val body = message.notification?.body
        PushNotificationHelper.reportNotificationStatus(this)
        PushDispatcher.dispatch(JSONObject(data).toString(), title, body, false)
        show(message.messageId ?: data["pushId"] ?: return, data, title ?: return, body)
    }

    override fun onDeletedMessages() {
        PushDispatcher.retryClient.lost.trySend(Unit)
    }

    private fun show(messageId: String, data: Map<String, String>, title: String, body: String?) {
        val manager = getSystemService(NotificationManager::class.java) ?: return
        // Categories 1 to 5 have a channel each, in PUSH_CHANNELS' order; anything else the default.
        val channels = PushNotificationHelper.PUSH_CHANNELS.map { it as String } + "bribenex_default"
        channels.filter { manager.getNotificationChannel(it) == null }.forEach {
            manager.createNotificationChannel(NotificationChannel(it, it, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val channel = data["category"]?.toIntOrNull()?.let { channels.getOrNull(it - 1) }?.takeIf { it != "bribenex_default" } ?: "bribenex_default"
        val launch = Intent(this, LauncherActivity::class.java).putExtra("google.message_id", messageId)
        data.forEach { (key, value) -> launch.putExtra(key, value) }
        val tap = PendingIntent.getActivity(this, messageId.hashCode(), launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = Notification.Builder(this, channel)
            .setSmallIcon(applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        manager.notify(messageId.hashCode(), notification)
    }
}
