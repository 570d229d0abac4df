/*
 * Stores factories grouped by pager id, each under a generated id.
 */
package app.pager

object PageRegistry {
    var nextId = 0
    val pagers = HashMap<String, HashMap<String, Function1<*, *>?>>()

    fun register(factory: Function1<*, *>?, pagerId: String): String {
        // One counter serves all pager ids: registering on "a", "b", then "a" returns "0", "1",
        // "2".
        val id = (nextId++).toString()
        if (!pagers.containsKey(pagerId)) {
            pagers[pagerId] = HashMap()
        }
        pagers[pagerId]?.put(id, factory)
        return id
    }
}
