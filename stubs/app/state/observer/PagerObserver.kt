/*
 * Stand-in for the page framework's per-pager bookkeeping (the framework is not served by any
 * registry), cleared when the pager is destroyed.
 */
package app.state.observer

class PagerObserver {
    val nodes = HashMap<Any, Any?>()
    val events = HashMap<Any, Any?>()
    val callbacks = HashMap<Any, Any?>()
    val attrs = HashMap<Any, Any?>()
    val props = HashMap<Any, Any?>()
    val pendingTasks = ArrayList<Any?>()
}
