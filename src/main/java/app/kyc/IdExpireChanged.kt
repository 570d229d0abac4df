/*
 * Field-input intent carrying the ID expiry text exactly as entered.
 */
package app.kyc

data class IdExpireChanged(val value: String) : FieldInput
