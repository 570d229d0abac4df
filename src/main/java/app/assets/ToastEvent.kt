/*
 * One-off UI event for a toast whose code and message may both be null.
 */
package app.assets

public data class ToastEvent(
    public val code: String?,
    public val message: String?
) : UiEvent {
    override fun toString(): String = "Toast(code=$code, message=$message)"
}
