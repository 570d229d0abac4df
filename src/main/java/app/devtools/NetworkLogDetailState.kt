/*
 * Holds a loading flag and one optional network log entry.
 */
package app.devtools

import app.network.NetworkLogEntry

data class NetworkLogDetailState(
    val loading: Boolean,
    val entry: NetworkLogEntry?,
)
