/*
 * Holds the headers and body kept for one side of a logged exchange and renders them as labelled
 * text.
 */
package app.network

data class NetworkLogPayload(
    val headers: List<NetworkLogHeader>,
    val body: String,
) {
    /** Headers and body as readable text, with "(empty)" for missing parts. */
    val toLogString: String
        get() {
            val builder = StringBuilder()
            builder.appendLine("Headers")
            if (headers.isEmpty()) {
                builder.appendLine("(empty)")
            } else {
                headers.forEach { builder.appendLine("${it.name}: ${it.value}") }
            }
            // The blank line separates the two sections, e.g. "Headers\n(empty)\n\nBody\n(empty)"
            // when both parts are missing.
            builder.appendLine()
            builder.appendLine("Body")
            builder.append(body.ifEmpty { "(empty)" })
            return builder.toString()
        }
}
