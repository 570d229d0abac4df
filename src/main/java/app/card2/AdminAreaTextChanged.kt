/*
 * Profile event carrying new admin-area text in its v field.
 */
package app.card2

data class AdminAreaTextChanged(
    val v: String,
    ) : ProfileEvent
