/*
 * Action carrying the resolved current email, which may be null.
 */
package app.flows

internal data class CurrentEmailResolved(val email: String?) : ChangeEmailAction
