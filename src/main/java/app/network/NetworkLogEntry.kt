/*
 * One logged HTTP exchange; status, completion time, response and error stay null until it
 * finishes.
 */
package app.network

data class NetworkLogEntry(
    val id: Long,
    val method: String,
    val url: String,
    val startedAtMs: Long,
    val request: NetworkLogPayload,
    val statusCode: Int? = null,
    val completedAtMs: Long? = null,
    val response: NetworkLogPayload? = null,
    val error: String? = null,
)
