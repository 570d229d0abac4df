/*
 * Profile event carrying an updated phone string in v.
 */
package app.card2

data class PhoneChanged(val v: String) : ProfileEvent
