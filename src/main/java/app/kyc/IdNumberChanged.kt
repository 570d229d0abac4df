/*
 * Field-input intent carrying the ID number text exactly as entered.
 */
package app.kyc

data class IdNumberChanged(val value: String) : FieldInput
