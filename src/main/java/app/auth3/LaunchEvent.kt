package app.auth3

/** What the change-login-password screen and its coroutines tell the store. */
interface LaunchEvent
