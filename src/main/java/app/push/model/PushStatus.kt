package app.push.model

/**
 * Whether the user lets the app show notifications; [value] is false when notifications are off or
 * the default channel is blocked.
 */
data class PushStatus(@JvmField val value: Boolean)
