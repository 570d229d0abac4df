/*
 * Connects Android notifications to the push dispatcher. One path forwards a push payload carried
 * in an intent's extras to the dispatcher. The other works out whether notifications can be shown
 * and publishes that as a PushStatus on the dispatcher's state flow.
 */
package app.push;

import app.device.PushDispatcher;
import app.http.NotificationManagerCompat;
import app.push.model.PushStatus;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class PushNotificationHelper {
    public static final List PUSH_CHANNELS = CollectionsKt.listOf(new String[]{"bribenex_txn", "bribenex_account", "bribenex_security", "bribenex_news", "bribenex_action_required"});

    public static void handlePushIntent(Intent intent) {
        // Does nothing without extras or a payload, and title and body may each be null. After
        // dispatch the three extras are removed, so handling the same intent again returns early
        // instead of dispatching twice.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            String payload = extras.getString("bribenex.push.payload");
            if (payload == null) {
                return;
            }
            Bundle extras2 = intent.getExtras();
            String title = extras2 != null ? extras2.getString("bribenex.push.title") : null;
            Bundle extras3 = intent.getExtras();
            String body = extras3 != null ? extras3.getString("bribenex.push.body") : null;
            PushDispatcher.dispatch(payload, title, body, true);
            intent.removeExtra("bribenex.push.payload");
            intent.removeExtra("bribenex.push.title");
            intent.removeExtra("bribenex.push.body");
        }
    }

    public static void reportNotificationStatus(ContextWrapper context) {
        // Status is false when notifications are disabled for the app and true when they are
        // enabled but the system manager is unavailable. Otherwise it is true unless the default
        // channel exists with importance 0, which is IMPORTANCE_NONE.
        boolean z = false;
        if (new NotificationManagerCompat(context).notificationManager.areNotificationsEnabled()) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager == null) {
                z = true;
            } else {
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel("bribenex_default");
                boolean blocked = notificationChannel != null && notificationChannel.getImportance() == 0;
                z = !blocked;
            }
        }
        MutableStateFlow statusState = PushDispatcher.statusState;
        PushStatus pushStatus = new PushStatus(z);
        statusState.setValue(pushStatus);
    }
}
