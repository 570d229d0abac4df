/*
 * Single-value SecurityState that carries the updated old-value input text.
 */
package app.flows

data class OldChanged(val value: String) : SecurityState
