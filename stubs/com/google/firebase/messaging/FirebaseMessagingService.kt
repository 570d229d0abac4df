/*
 * Stand-in for Firebase Cloud Messaging's service base class (firebase-messaging is served only as
 * an AAR that needs Google Play services and a Firebase project). The system, here the device runner
 * or a test, starts the app's subclass with the intents FCM sends: a new registration token (action
 * NEW_TOKEN, extra "token") or a message (action RECEIVE, the data and FCM's own keys as string
 * extras; message_type "deleted_messages" when FCM dropped messages). It hands them to onNewToken /
 * onMessageReceived / onDeletedMessages as the real class does.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onDeletedMessages() {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_NEW_TOKEN -> intent.getStringExtra("token")?.let { onNewToken(it) }
            ACTION_RECEIVE -> if (intent.getStringExtra("message_type") == "deleted_messages") onDeletedMessages() else onMessageReceived(RemoteMessage(intent.extras ?: Bundle()))
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
        const val ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE"
    }
}
