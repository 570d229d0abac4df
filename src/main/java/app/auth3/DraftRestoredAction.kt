/*
 * Feeds a restored RegisterDraft into the register-flow inputs.
 */
package app.auth3

internal data class DraftRestoredAction(
    val draft: RegisterDraft,
) : RegisterSubmitInput {
    override fun toString(): String = "DraftRestored(draft=$draft)"
}
