/*
 * Single-value SecurityState that carries the updated new-value input text.
 */
package app.flows

data class NewChanged(val value: String) : SecurityState
