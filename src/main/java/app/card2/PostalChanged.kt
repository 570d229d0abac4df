/*
 * Profile event carrying an updated postal code string in v.
 */
package app.card2

data class PostalChanged(val v: String) : ProfileEvent
