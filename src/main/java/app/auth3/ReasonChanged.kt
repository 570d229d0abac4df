package app.auth3

/**
 * State update carrying new reason text; equality compares only value.
 */
data class ReasonChanged(
    val value: String,
) : ApplyCardStateUpdate {
}
