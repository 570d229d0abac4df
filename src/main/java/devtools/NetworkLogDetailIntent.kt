package devtools

import app.network.NetworkLogEntry

/** What the network log detail reacts to. */
sealed interface NetworkLogDetailIntent {
    /** Starts following the recorder for the page's entry. */
    data object Load : NetworkLogDetailIntent

    /** The entry with the page's id as the recorder now holds it; null once it was cleared or evicted. */
    data class NetworkLogDetailEntryLoaded(val entry: NetworkLogEntry?) : NetworkLogDetailIntent
}
