/*
 * Holds the started flag, log entries and URL filter text.
 */
package app.devtools

import app.network.NetworkLogEntry

data class NetworkLogsState(
    val started: Boolean,
    val entries: List<NetworkLogEntry>,
    val urlFilter: String,
)
