/*
 * Holds one pending tab landing and applies it when conditions allow. switchTab stores the landing
 * with a timestamp, and refreshCache selects that tab once the push id is an allowed phase and the
 * tab channel value is nonzero. At construction, two coroutines start: one collects push ids and
 * one collects tab channel values, and both call refreshCache. The mutex guards cachedSession,
 * pushId and active.
 */
package app.session2

import app.auth5.TokenSource
import app.flow.LandingRecord
import app.time.SystemClock2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2
import navigation.AccountStore
import kotlinx.coroutines.launch
import navigation.Tab as Landing
import navigation.TabController

class LandingCoordinator(
    val scope: CoroutineScope,
    val router: GuardedNavigator,
    val navigator: AccountStore,
    val status: TabController,
    val clock: SystemClock2,
    val landings: SharedFlow<String?>,
) : TokenSource {
    val mutex = Mutex()

    var active = false

    var pushId: String? = null

    var cachedSession: LandingRecord? = null

    init {
        scope.launch { SessionStarter(this@LandingCoordinator).start() }
        scope.launch { PhaseLauncher(this@LandingCoordinator).launch() }
    }

    /** Shows [tab] on the main page: opens Main if another page is shown, and picks the tab once Main listens. */
    suspend fun switchTab(tab: Landing) = LandingSync(this, tab).sync()

    override suspend fun fetch() {
        // Any pending landing is discarded here.
        mutex.withLock { cachedSession = null }
    }

    suspend fun refreshCache() {
        var landing: Landing? = null
        mutex.withLock {
            val record: LandingRecord? = cachedSession
            if (record == null) {
                return
            }

            // A record older than ten minutes (600000 ms) is dropped. For example, a record stored
            // at 0 and checked at 600001 expires.
            if (clock.currentEpochMillis() - record.time > 10 * 60 * 1000L) {
                cachedSession = null
                Logger2.info { "Cached landing expired" }
            } else if (pushId in ALLOWED_PHASES && status.tabChannel.value != 0) {
                cachedSession = null
                landing = record.landing
            }
        }
        // selectTab runs after the lock is released, so the tab controller is never called while
        // the mutex is held.
        landing?.let(status::selectTab)
    }

    companion object {
        val ALLOWED_PHASES = PendingRouteReplayer.tabNames
    }
}
