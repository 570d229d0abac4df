package app.auth3

/**
 * State update carrying new code text; equality compares only v.
 */
data class CodeChanged(
    val v: String,
) : ApplyCardStateUpdate {
}
