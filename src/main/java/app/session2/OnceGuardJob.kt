/*
 * Under the replayer's mutex, only the first caller proceeds to collect landings into selection
 * updates; later calls return.
 */
package app.session2

import kotlinx.coroutines.sync.withLock

class OnceGuardJob(private val owner: PendingRouteReplayer) {
  suspend fun run() {
    owner.mutex.withLock {
      if (owner.replaying) return
      owner.replaying = true
    }
    owner.landings.collect { owner.updateSelection(it) }
  }
}
