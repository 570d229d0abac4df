package app.auth4

/** How the user asked to log in: e-mail and password, or a third-party provider. */
interface LoginRequest
