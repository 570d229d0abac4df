package app.assets

/** Toast carrying a code and an optional message. */
public data class ToastCodeMsg(
    public val code: String,
    public val msg: String?
) {
    /**
     * Prints as "Toast" rather than the class name.
     */
    override fun toString(): String = "Toast(code=$code, msg=$msg)"
}
