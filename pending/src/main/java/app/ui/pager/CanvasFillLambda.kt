package app.ui.pager

class CanvasFillLambda(
    private val color: Long,
    private val useTint: Boolean,
    f: Float,
) : (Any?) -> Unit {
    /**
     * Fills the whole scope, from the origin to its full size, with the given color.
     */
    override fun invoke(scope: Any?) {
        val ds = scope as DrawScope
        val p = ColorUtils.toColorLong(color)
        if (useTint) {
            throw NullPointerException()
        }
        ds.drawRect(p, ChangeEvent.origin, ds.size)
    }
}
