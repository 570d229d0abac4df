/*
 * Caches each KClass's Java class name in a concurrent map and computes it on the first lookup of
 * that class.
 */
package cache

import kotlin.reflect.KClass
import java.util.concurrent.ConcurrentHashMap

object TypeNameCache {

    @JvmField
    val nameCache = ConcurrentHashMap<KClass<*>, String>()

    @JvmStatic
    fun nameOf(c: KClass<*>): String =
        nameCache.getOrPut(c) { c.java.name }
}
