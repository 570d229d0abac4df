package app.push.model

/** Which notifications a mark-read covers: all of the user's, or the items given with it. */
enum class Query {
    ALL,
    ITEMS,
}
