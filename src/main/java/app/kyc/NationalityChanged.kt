/*
 * Field-input intent that carries the changed nationality as a plain string.
 */
package app.kyc

data class NationalityChanged(val value: String) : FieldInput
