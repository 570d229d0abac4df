package app.auth3

/** The confirm button of the change-login-password form. */
data object SubmitClick : LaunchEvent
