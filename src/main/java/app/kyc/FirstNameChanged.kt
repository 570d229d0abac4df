/*
 * Field-input intent carrying the first-name text exactly as entered.
 */
package app.kyc

data class FirstNameChanged(val value: String) : FieldInput
