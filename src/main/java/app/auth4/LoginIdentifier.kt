package app.auth4

/** Who logs in: an e-mail address (the only kind the server accepts). */
interface LoginIdentifier
