package webcontent

import java.net.URI
import java.util.UUID

/** A new random id for a web session. */
fun generateUuid(): String = UUID.randomUUID().toString()

/** The origin (scheme://host[:port], lower-cased) of a URL or origin; none if it has no host. */
fun normalizeOrigins(url: String): Set<String> {
    val uri = runCatching { URI(url.trim()) }.getOrNull() ?: return emptySet()
    val scheme = uri.scheme?.lowercase() ?: return emptySet()
    val host = uri.host?.lowercase() ?: return emptySet()
    return setOf(if (uri.port == -1) "$scheme://$host" else "$scheme://$host:${uri.port}")
}
