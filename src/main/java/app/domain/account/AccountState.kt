package app.domain.account

/** Whether an account is signed in here: [ActiveAccount] when one is. */
sealed interface AccountState

/** The signed-in account: its id and, when it has one, its display name. */
data class ActiveAccount(val id: String, val name: String?) : AccountState
