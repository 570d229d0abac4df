/*
 * Holds an optional push token and whether notifications are enabled.
 */
package app.push.model

data class DeviceReport(
    val token: PushToken?,
    val notificationsEnabled: Boolean
)
