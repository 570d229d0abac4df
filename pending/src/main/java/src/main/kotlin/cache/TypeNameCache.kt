package cache

import I8.c_2
import app.executor.b_2
import java.util.concurrent.ConcurrentHashMap

object TypeNameCache {

    @JvmField
    val nameCache = ConcurrentHashMap<c_2, String>()

    /**
     * Under contention the name may be computed twice; the first stored value wins.
     */
    @JvmStatic
    fun nameOf(c: c_2): String =
        nameCache.getOrPut(c) { b_2.A(c).name }
}
