package app.session2

import app.auth5.AccountRepository
import app.auth5.TokenListener
import app.auth5.TokenStatus
import app.di.NavigationRouter
import app.di.RouteLogMessage
import app.log.ErrorReporter
import app.session.ApiService
import app.sources.SessionSource
import com.bribenex.core.navigation.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger3
import navigation.AccountStatus
import navigation.NavigationController

class Navigator(
    private val scope: CoroutineScope,
    val timer: ApiService,
    private val tokenService: SessionResetter,
    private val navigator: NavigationController,
    private val accountState: UserStatePresenter,
    listener: SessionSource,
) : TokenListener, AccountRepository {

    private val queueMutex = Mutex()
    private val stateMutex = Mutex()
    private val rootMutex = Mutex()
    private var pendingRequest: EndRequestKey? = null
    private var pendingRoot: Route? = null

    init {
        scope.launch {
            NavigationPumpJob(listener, this@Navigator).run()
        }
    }

    override fun onTokenEvent(status: TokenStatus, expiry: Long?) {
        if (status == TokenStatus.TokenFreeze && expiry == null) {
            // Frozen without an expected generation: mark the account frozen
            // right away; the launched job handles the reset.
            accountState.locked = true
            accountState.userStateFlow.value = AccountStatus.ACCOUNT_FROZEN
        }
        // Handle the request in the scope instead of on the caller.
        scope.launch { EndRequestJob(expiry, this@Navigator, status).run() }
    }

    // Whoever acquires the queue lock drains the pending requests; a caller that
    // finds it busy leaves its request (only if it has a generation) for the
    // running drainer and returns.
    internal suspend fun runRequestLoop(initial: EndRequestKey?) {
        var next = initial
        while (true) {
            if (!queueMutex.tryLock()) {
                // A request without a generation is dropped here while another drain is running.
                if (next?.expectedGeneration != null) {
                    storePendingRequest(next)
                }
                return
            }
            try {
                // With no initial request, a caller that wins the lock still drains whatever is
                // waiting.
                next ?: takePendingRequest()?.also { next = it }
                while (next != null) {
                    handleRequest(next)
                    next = takePendingRequest()
                }
            } finally {
                queueMutex.unlock()
            }
            // Lock released; a request may have been queued between drain and
            // unlock with nobody watching. If present, re-acquire and pump again.
            next = null
            if (readPendingRequest() == null) break
        }
    }

    override suspend fun flushTerminalRoot() {
        // Unlocked fast path; pendingRoot is read again under the lock before use.
        if (pendingRoot == null) return
        rootMutex.withLock {
            val route = pendingRoot ?: return
            val lease = timer.currentState()
            // Once the lease is authenticated again, the stale terminal route is discarded rather
            // than shown.
            if (!lease.isAuthenticated()) {
                if ((navigator as NavigationRouter).replaceRoot(route)) {
                    pendingRoot = null
                } else {
                    ErrorReporter.instance.report(
                        "terminal-root-navigation",
                        IllegalStateException("Pending terminal root still unaccepted: ${route::class.simpleName}"),
                    )
                }
            } else {
                pendingRoot = null
            }
        }
    }

    private suspend fun handleRequest(request: EndRequestKey) {
        val generation = request.expectedGeneration
        // If the generation is never reached, the request ends here with no freeze, reset or
        // navigation.
        if (generation != null && !timer.matchesVersion(generation)) return
        // A freeze with a generation is applied only once that generation is reached; a freeze
        // without one was already applied in onTokenEvent.
        if (request.reason == TokenStatus.TokenFreeze && generation != null) {
            accountState.locked = true
            accountState.userStateFlow.value = AccountStatus.ACCOUNT_FROZEN
        }
        // A failed reset leaves the current root in place.
        if (!tokenService.reset(generation)) return
        val route = when (request.reason) {
            TokenStatus.UserLogout -> Route.Welcome
            else -> Route.Login(request.reason)
        }
        navigateTo(route)
    }

    private suspend fun navigateTo(route: Route) {
        // The route is kept while it is tried, so a page that comes up meanwhile has
        // flushTerminalRoot retry it once these tries give up; an accepted route is dropped.
        rootMutex.withLock {
            pendingRoot = route
            val accepted = (navigator as NavigationRouter).replaceRoot(route)
            if (accepted) pendingRoot = null
            else {
                Logger3.log(null, RouteLogMessage(route, 2))
            }
        }
    }

    /**
     * Single slot: a newer request replaces any one not yet taken, so only the latest waiting
     * request is handled.
     */
    private suspend fun storePendingRequest(request: EndRequestKey) {
        stateMutex.withLock {
            pendingRequest = request
        }
    }

    /**
     * Clears the slot while reading it, so each stored request is taken at most once.
     */
    private suspend fun takePendingRequest(): EndRequestKey? = stateMutex.withLock {
        pendingRequest.also { pendingRequest = null }
    }

    private suspend fun readPendingRequest(): EndRequestKey? = stateMutex.withLock {
        pendingRequest
    }
}
