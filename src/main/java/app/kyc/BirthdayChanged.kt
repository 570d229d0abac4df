/*
 * Field-input intent carrying the birthday text exactly as entered.
 */
package app.kyc

data class BirthdayChanged(val value: String) : FieldInput
