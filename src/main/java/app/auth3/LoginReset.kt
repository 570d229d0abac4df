package app.auth3

/** Clears the form, keeping the offered providers. */
data object LoginReset : LoginAction
