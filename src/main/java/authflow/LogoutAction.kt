package authflow

/** What the log-out confirmation and its request tell the logout store. */
sealed interface LogoutAction {
    data object OpenConfirm : LogoutAction

    data object CancelConfirm : LogoutAction

    data object ConfirmLogout : LogoutAction

    data object LoggedOut : LogoutAction
}
