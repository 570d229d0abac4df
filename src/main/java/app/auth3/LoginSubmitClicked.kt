package app.auth3

/** The login button: checks the form and starts the login. */
data object LoginSubmitClicked : LoginAction
