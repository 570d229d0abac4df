/*
 * Field-input intent carrying the last-name text exactly as entered.
 */
package app.kyc

data class LastNameChanged(val value: String) : FieldInput
