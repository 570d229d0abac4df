/*
 * Stand-ins for the component runtime's deferred dependencies (the Firebase component runtime can't be
 * had here): an optional dependency whose source is provided once, later, and a set dependency that
 * queues its sources until the set is first read.
 */
package app.component

import app.inject.ValueSource

class ProvidedValue(@Volatile var pending: Any?) {
    @Volatile var provided: Any? = UNSET

    companion object {
        /** The source of a value not provided yet. */
        val UNSET = Any()
    }
}

class ValueCollector {
    /** Null until the set is first read; until then sources wait in [pendingSources]. */
    @Volatile var values: MutableSet<Any?>? = null
    val pendingSources: MutableSet<ValueSource> = HashSet()
}
