package app.callbacks

import java.util.concurrent.ConcurrentHashMap

/** Listeners waiting for a value under a key; whoever delivers the value takes the key's list out. */
object PendingStore {
    val callbacks: MutableMap<String, MutableList<(String) -> Any?>> = ConcurrentHashMap()
}
