package app.kyc

/** Gender code 1 or 2. */
data class GenderChanged(val value: Int) : FieldInput
