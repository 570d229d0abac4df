/*
 * Stand-in for an R8-merged holder of URL helpers: each member does what the function it stood for
 * did. Only the members that the code in the build calls are here.
 */
package app.auth8

import java.net.URLDecoder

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
}
