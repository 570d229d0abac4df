package app.auth7

/** What the login screen's links and back button ask of the page. */
interface LoginActions {
    fun onBack()

    fun onForgotPassword()

    fun onRegister()
}
