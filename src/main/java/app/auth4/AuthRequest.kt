package app.auth4

/** What the auth repository resolves into a session. */
sealed interface AuthRequest
