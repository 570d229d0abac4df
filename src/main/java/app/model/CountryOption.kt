package app.model

/** Country option; [nameKey] is the key of its display name. */
data class CountryOption(
    val code: String,
    val nameKey: String
)
