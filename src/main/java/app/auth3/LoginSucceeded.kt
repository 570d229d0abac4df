package app.auth3

/** The session is saved: the screen goes on to Main. */
data object LoginSucceeded : TokenRequest
