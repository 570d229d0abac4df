/*
 * Network log event that carries a list of log entries.
 */
package app.devtools

import app.network.NetworkLogEntry

data class EntriesChanged(
    val entries: List<NetworkLogEntry>,
) : NetworkLogEvent
