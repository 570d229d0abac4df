/*
 * Delivers FCM intents to PushMessagingService through Robolectric on SDK 35 and checks the
 * results. A received message is queued on PushDispatcher's retry channel with its data and is
 * also shown as a notification. A new token is published as the device's push token.
 */
package app.push

import android.app.NotificationManager
import android.content.Intent
import app.device.PushDispatcher
import app.push.model.PushProvider
import app.push.model.PushToken
import com.google.firebase.messaging.FirebaseMessagingService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** What the app does with a token and a message that FCM hands its service. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushMessagingServiceTest {

    private fun deliver(intent: Intent) {
        // create() followed by startCommand hands the intent to the service the way the system
        // delivers it.
        Robolectric.buildService(PushMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun aMessageWhileRunningGoesToTheInboxAndShowsOnItsCategorysChannel() {
        deliver(
            Intent(FirebaseMessagingService.ACTION_RECEIVE)
                .putExtra("google.message_id", "0:1")
                .putExtra("gcm.notification.title", "Deposit received")
                .putExtra("gcm.notification.body", "10 USDT")
                .putExtra("v", "1").putExtra("pushId", "p1").putExtra("type", "DEPOSIT_SUCCESS").putExtra("category", "3"),
        )
        // tryReceive fails unless the message is already queued, so the service must have queued
        // it before startCommand returned.
        val message = PushDispatcher.retryClient.channel.tryReceive().getOrThrow()
        assertFalse(message.fromNotificationTap)
        assertEquals("p1", JSONObject(message.raw).getString("pushId"))
        // The raw data carries payload keys such as pushId but not the FCM message id, although
        // the tap intent below does carry it.
        assertFalse(JSONObject(message.raw).has("google.message_id"))

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("bribenex_security", shown.channelId)
        // Its tap launches the app as a push does: with the message id and the data.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals("0:1", tap.getStringExtra("google.message_id"))
        assertEquals("DEPOSIT_SUCCESS", tap.getStringExtra("type"))
    }

    @Test
    fun aNewTokenIsTheDevicesPushToken() {
        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "tok-1"))
        assertEquals(PushToken("tok-1", PushProvider.GOOGLE), PushDispatcher.nullState.value)
    }
}
