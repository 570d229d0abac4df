package authflow

/** What the profile's log-out dialog and the log-out call tell the logout store. */
sealed interface LogoutAction {
    data object OpenConfirm : LogoutAction

    data object CancelConfirm : LogoutAction

    data object ConfirmLogout : LogoutAction

    /** The server calls are done (or failed): the local session ends. */
    data object LoggedOut : LogoutAction
}
