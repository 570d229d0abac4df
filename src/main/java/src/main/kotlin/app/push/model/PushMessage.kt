/*
 * Holds raw push text, optional title and body, and a flag for whether it came from a notification
 * tap.
 */
package app.push.model

data class PushMessage(val raw: String, val title: String?, val body: String?, val fromNotificationTap: Boolean)
