/*
 * Forwards a value to owner: _use 0 sends an Int index, and any other _use sends a PageEvent.
 */
package app.ui.pager

class CallbackDispatcher(
    val owner: PagerOwner,
    val _use: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (_use) {
            0 -> owner.onIndexChange(p1 as Int)
            else -> owner.onEvent(p1 as PageEvent)
        }
    }
}
