/*
 * One logged header line, kept as name and value text.
 */
package app.network

data class NetworkLogHeader(
    val name: String,
    val value: String,
)
