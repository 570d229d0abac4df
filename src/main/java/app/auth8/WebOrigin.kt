/*
 * Holds a web origin as its separate scheme, host and port.
 */
package app.auth8

data class WebOrigin constructor(
    val scheme: String,
    val host: String,
    val port: Int,
)
