package app.auth3

/**
 * State update carrying new reason text; equality compares only v.
 */
data class ReasonChanged(
    val v: String,
) : ApplyCardStateUpdate {
}
