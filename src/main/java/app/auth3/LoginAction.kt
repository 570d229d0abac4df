package app.auth3

/** What the login screen and its coroutines tell the login store. */
interface LoginAction
