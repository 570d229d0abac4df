package app.extras

import app.http.HeaderMap

/**
 * Mutable extras that start with a copy of the entries of [initialExtras].
 */
class ExtrasBundle(initialExtras: HeaderMap) : HeaderMap(6) {
    // The argument is not used; the bundle starts from the empty extras.
    constructor(i: Int) : this(EmptyExtras.INSTANCE)

    /**
     * Copies every entry of initialExtras into this bundle's own store, keeping the source's
     * iteration order.
     */
    init {
        (store as LinkedHashMap<Any?, Any?>).putAll(initialExtras.store as LinkedHashMap<Any?, Any?>)
    }
}
