package navigation

/** The main screen's tabs, in tab-bar order (the ordinal is the tab's index). */
enum class Tab {
    HOME,
    CARDS,
    ASSETS,
    PROFILE,
}
