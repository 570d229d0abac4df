package app.auth3

/** What the password stores tell their screens once. */
interface ForgotPwdEffect
