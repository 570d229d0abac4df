package app.events

/** An event with its local sequence number and the session generation it was published in. */
data class SequencedEvent(val sequence: Long, val generation: Long, val key: String, val flag: Boolean)
