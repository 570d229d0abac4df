package app.auth3

/** What the login store tells its screen once. */
sealed interface TokenRequest
