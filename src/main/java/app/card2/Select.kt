/*
 * Field state for a selection field, holding its label key.
 */
package app.card2

data class Select(val labelKey: String) : FieldState
