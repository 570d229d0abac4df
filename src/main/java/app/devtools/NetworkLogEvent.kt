package app.devtools

/** What the network log list reacts to ([EntriesChanged] is the recorder's list arriving). */
sealed interface NetworkLogEvent {
    /** The page started; the recorder's entries are followed from then on. */
    data object Start : NetworkLogEvent

    /** An entry was tapped; its detail opens. */
    data class Tap(val id: Long) : NetworkLogEvent

    /** The URL filter text changed. */
    data class FilterChanged(val filter: String) : NetworkLogEvent

    /** Clears the recorder's entries. */
    data object ClearRequest : NetworkLogEvent
}
