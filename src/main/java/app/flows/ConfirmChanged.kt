/*
 * Single-value SecurityState that carries the updated confirmation input text.
 */
package app.flows

data class ConfirmChanged(val value: String) : SecurityState
