package app.auth3

/**
 * State update carrying new code text; equality compares only value.
 */
data class CodeChanged(
    val value: String,
) : ApplyCardStateUpdate {
}
