package navigation

import com.bribenex.core.navigation.Route

/** Opens a route once a page is shown that may open it, as a push asks. */
interface ReplayableGuard {
    suspend fun replayPending(route: Route, loginReplay: LoginReplay)

    /** Returns once a page is shown. */
    suspend fun awaitReady()
}
