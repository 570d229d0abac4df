/*
 * Action carrying the raw old-code text as entered, unvalidated.
 */
package app.flows

internal data class OldCodeChanged(val value: String) : ChangeEmailAction
