/*
 * Holds at most one pending route under a mutex and opens it once a suitable page is shown.
 * updateSelection records each shown page name and, on the first page or a listed tab, calls
 * checkPendingRoute. checkPendingRoute drops stale routes, resolves the rest through
 * GuardedNavigator, and then navigates, redirects or keeps waiting. fetch clears whatever is
 * pending.
 */
package app.session2

import app.auth5.TokenSource
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.time.SystemClock2
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.bribenex.core.navigation.Route
import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import navigation.AccountStore
import navigation.Allow
import navigation.Block
import navigation.Redirect
import navigation.LoginReplay as ReplayMode
import navigation.ReplayableGuard

class PendingRouteReplayer(
    private val host: CoroutineScope,
    private val resolver: GuardedNavigator,
    private val navigator: AccountStore,
    val clock: SystemClock2,
    val landings: StateFlow<String?>,
) : TokenSource, ReplayableGuard {

    /**
     * Guards pendingRoute and currentScreen; checkPendingRoute takes no lock itself and runs here
     * under updateSelection's lock.
     */
    val mutex = Mutex()
    var pendingRoute: ReplayRequest? = null
    var replaying = false
    var currentScreen: String? = null

    init {
        host.launch { OnceGuardJob(this@PendingRouteReplayer).run() }
    }

    /**
     * Fetching a token discards any pending route rather than opening it.
     */
    override suspend fun fetch() { replayPending() }

    suspend fun replayPending() {
        mutex.lock()
        try {
            pendingRoute = null
        } finally {
            mutex.unlock(null)
        }
    }

    /** Keeps [route] until a page is shown that it may open from, and opens it then. */
    override suspend fun replayPending(route: Route, loginReplay: ReplayMode) = RouteCommitJob(this, route, loginReplay).run()

    /** Returns once a page is shown. */
    override suspend fun awaitReady() {
        landings.first { it != null }
    }

    /**
     * A null page name returns before the lock is taken.
     */
    suspend fun updateSelection(tabName: String?) {
        if (tabName == null) return
        mutex.withLock {
            // True only for the first non-null page name, so the first page triggers a check
            // whatever its name.
            val first = currentScreen == null
            currentScreen = tabName
            if (pendingRoute != null && (first || tabName in tabNames)) checkPendingRoute()
        }
    }

    fun checkPendingRoute(t: PendingRouteReplayer = this) {
        val pending = t.pendingRoute ?: return
        val now = t.clock.currentEpochMillis()
        // For example, generation 1_000 and now 601_001 differ by 600_001, which exceeds the
        // ten-minute TTL, so the route is dropped; a difference of exactly 600_000 keeps it.
        if (now - pending.generation > PENDING_ROUTE_TTL_MS) {
            t.pendingRoute = null
            Logger2.sink.info { "Dropping expired pending route: $pending" }
            return
        }
        // Resolved again now because the account status may have changed since the route was
        // stored.
        val resolution = t.resolver.resolve(pending.route)

        when (resolution) {
            is Allow -> {
                t.pendingRoute = null
                t.navigator.navigate(pending.route)
            }
            is Redirect -> {
                // Keep the route pending until the user has logged in.
                if (resolution.to is Route.Login &&
                    pending.loginReplay == ReplayMode.REPLAY_AFTER_LOGIN
                ) {
                    // The route stays pending and Login is opened only if not already shown, so
                    // the route is retried when a tab appears after login.
                    if (t.currentScreen != "Login") {
                        t.navigator.navigate(resolution.to)
                    }
                    return
                }
                // Any other redirect uses up the pending route.
                t.pendingRoute = null
                if (resolution.to is Route.Login && t.currentScreen == "Login") {
                    return
                }
                t.navigator.navigate(resolution.to)
            }
            is Block -> t.pendingRoute = null
        }
    }

    companion object {
        private const val PENDING_ROUTE_TTL_MS = 600_000L

        private val routeTypes = setOf(
            Route.Main::class, Route.Kyc::class, Route.ApplyCard::class,
            Route.CardDetail::class, Route.Deposit::class, Route.Transactions::class,
            Route.TxnDetail::class, Route.Notifications::class, Route.Settings::class,
            Route.Swap::class, Route.Buy::class, Route.Referral::class, Route.About::class,
        )
        /**
         * Names after which a pending route is retried; other page names only update
         * currentScreen.
         */
        val tabNames = setOf(
            "Main", "HomeTab", "CardsTab", "AssetsTab", "ProfileTab",
        )
    }
}
