/*
 * Stand-in for the page framework's list of live snapshot observers (the framework is not served by
 * any registry).
 */
package app.state2

import P3.SnapshotObserver

object GlobalObservers {
    val lock = Any()
    val observers = ArrayList<SnapshotObserver>()
}
