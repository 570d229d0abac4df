/*
 * Field state for a free-text input, holding its label key.
 */
package app.card2

data class Input(val labelKey: String) : FieldState
