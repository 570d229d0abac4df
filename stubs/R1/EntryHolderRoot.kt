/*
 * Stand-in for the page framework's root view of a pager (the framework is not served by any
 * registry): the tasks queued for the main thread.
 */
package R1

class EntryHolderRoot(val id: String) {
    val queue = ArrayList<() -> Unit>()
}
