package app.ui.pager

/** An event a pager hands its owner besides a page change. */
interface PageEvent

/** What CallbackDispatcher hands a pager's changes to. */
interface PagerOwner {
    fun onIndexChange(index: Int)

    fun onEvent(event: PageEvent)
}
