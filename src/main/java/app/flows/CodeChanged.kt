/*
 * Single-value SecurityState that carries the updated code input text.
 */
package app.flows

data class CodeChanged(val value: String) : SecurityState
