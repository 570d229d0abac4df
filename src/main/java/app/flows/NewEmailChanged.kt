/*
 * Action carrying the raw new email address text, unvalidated.
 */
package app.flows

internal data class NewEmailChanged(val value: String) : ChangeEmailAction
