package app.kyc

/** The ID never expires when [enabled]. */
data class IdLongTermChanged(val enabled: Boolean) : FieldInput
