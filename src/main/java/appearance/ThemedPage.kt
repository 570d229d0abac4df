package appearance

/** Whether the page host asked for the night theme (the "isNightMode" page parameter). */
object ThemedPage {
    @Volatile
    var isNightMode: Boolean = false
}
