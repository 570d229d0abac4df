package tabs

/**
 * How a main-screen tab shown as a page of its own meets the screen's edges (the main page's tab bar
 * does this for its tabs): [leading] keeps it clear of the status bar above, [trailing] of the
 * navigation bar below.
 */
class TabSpec(private val top: Boolean, private val bottom: Boolean) {
    fun leading(): Boolean = top

    fun trailing(): Boolean = bottom
}
