package app.kyc

/** One of the ID type codes 1 to 4. */
data class IdTypeChanged(val value: Int) : FieldInput
