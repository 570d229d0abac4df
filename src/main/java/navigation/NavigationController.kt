package navigation

/** Closes the page on top. */
interface NavigationController {
    fun closePage()
}
