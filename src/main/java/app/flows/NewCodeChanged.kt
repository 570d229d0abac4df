/*
 * Action carrying the raw new-code text as entered, unvalidated.
 */
package app.flows

internal data class NewCodeChanged(val value: String) : ChangeEmailAction
