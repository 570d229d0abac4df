/*
 * Stand-in for an R8-merged holder of URL helpers: each member does what the function it stood for
 * did. Only the members that the code in the build calls are here.
 */
package app.auth8

import java.net.URLDecoder
import java.net.URLEncoder

object UrlUtils {
    /** The query parameters of [url], decoded, in order; an empty map without a query. */
    fun parseQueryParams(url: String): Map<String, String> {
        val query = url.substringAfter('?', "").substringBefore('#')
        if (query.isEmpty()) return emptyMap()
        val params = LinkedHashMap<String, String>()
        for (pair in query.split('&')) {
            if (pair.isEmpty()) continue
            val key = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
            params[key] = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
        }
        return params
    }

    fun getQueryParam(url: String, key: String): String = parseQueryParams(url)[key] ?: ""

    /** [url] with the query parameter [key]=[value] added (encoded), before any fragment. */
    fun appendQueryParam(url: String, key: String, value: String): String {
        val fragment = url.indexOf('#').takeIf { it >= 0 }?.let { url.substring(it) } ?: ""
        val base = url.removeSuffix(fragment)
        val separator = if ('?' !in base) "?" else if (base.endsWith('?') || base.endsWith('&')) "" else "&"
        return base + separator + URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8") + fragment
    }
}
