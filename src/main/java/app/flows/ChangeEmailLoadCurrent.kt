/*
 * Fetches the account through codeSender.fetchCard and dispatches it as CurrentEmailResolved.
 */
package app.flows

import com.bribenex.presentation.security.ChangeEmailStore

suspend fun changeEmailLoadCurrent(store: ChangeEmailStore) {
    val account = store.codeSender.fetchCard()
    store.sendAction(CurrentEmailResolved(account))
}
