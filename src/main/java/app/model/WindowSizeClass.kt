package app.model

/** The width class of the window a page shows in: lists cap their content width by it. */
enum class WindowSizeClass { COMPACT, MEDIUM, EXPANDED }
