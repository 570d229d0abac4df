package app.model

/** The third-party sign-in providers. */
enum class LoginProvider { APPLE, GOOGLE }
