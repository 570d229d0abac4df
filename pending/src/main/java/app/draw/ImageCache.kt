/*
 * Shares one ImageResource per image source and counts how many callers hold it. getImage reuses
 * or creates the entry and adds one reference. Unless the entry already has errorCode 0, it asks
 * the memory cache module to cache the image, records the immediate reply and lets a later
 * asynchronous reply overwrite it. Each resource's onUpdate, called when it is forgotten or
 * abandoned, gives back one reference and drops both map entries at zero.
 */
package app.draw

import app.cache.ImageCacheStatus
import app.memorycache.MemoryCacheModule
import json.JsonBuilder
import app.page.Pager
import java.util.LinkedHashMap

class ImageCache(pager: Pager) {
    val memoryCache = LinkedHashMap<String, ImageResource>()
    /**
     * The number of getImage calls per src not yet released through the resource's onUpdate.
     */
    val requestCounts = LinkedHashMap<String, Int>()

    val cacheModule = pager.getModule("KRMemoryCacheModule") as MemoryCacheModule

    fun getImage(src: String): ImageResource {
        val image = memoryCache.getOrPut(src) {
            ImageResource(src) {
                // drops one reference taken by getImage
                val count = (requestCounts[src] ?: 0) - 1
                // After two getImage calls the count is 2. The first release leaves 1, and the
                // second removes the src from both maps, so the next getImage builds a new
                // resource.
                if (count > 0) {
                    requestCounts[src] = count
                } else {
                    requestCounts.remove(src)
                    memoryCache.remove(src)
                }
            }
        }

        requestCounts[src] = (requestCounts[src] ?: 0) + 1

        // Runs for any resource whose current result has a nonzero errorCode, so a failed or
        // not-yet-loaded entry is requested again on each call.
        if (image.result.errorCode != 0) {
            // updates the image once the asynchronous cache request finishes
            val callback: (JsonBuilder?) -> Unit = { data ->
                if (data != null && memoryCache[src] === image) {
                    image.resultState.value = ImageCacheStatus(
                        errorCode = data.optInt(-1, "errorCode"),
                        errorMsg = data.optString("errorMsg", ""),
                        state = data.optString("state", "Complete"),
                        cacheKey = data.optString("cacheKey", ""),
                        width = data.optInt(0, "width"),
                        height = data.optInt(0, "height"),
                    )
                }
            }
            val params = JsonBuilder()
            params.put("src", src)
            params.putInt(0, "sync")
            val result = cacheModule.toNative(
                false, "cacheImage", params.toString(), callback, true
            ).toString()

            // A reply that cannot be parsed becomes a status carrying the exception text rather
            // than an exception. Missing fields default to errorCode -1 and state "Complete".
            val imageCacheResponse = try {
                val jso = JsonBuilder(result)
                ImageCacheStatus(
                    errorCode = jso.optInt(-1, "errorCode"),
                    errorMsg = jso.optString("errorMsg", ""),
                    state = jso.optString("state", "Complete"),
                    cacheKey = jso.optString("cacheKey", ""),
                    width = jso.optInt(0, "width"),
                    height = jso.optInt(0, "height"),
                )
            } catch (t: Throwable) {
                ImageCacheStatus("Error parsing result:$t")
            }
            // The immediate reply is stored first; the asynchronous callback may replace it
            // afterwards.
            image.resultState.value = imageCacheResponse
        }

        return image
    }
}
