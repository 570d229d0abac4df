/*
 * Performs page navigation through the KRRouterModule of whichever pager is current when a call is
 * made. Each method reads NativeBridge.currentPagerId first. On the context thread it calls the
 * router directly; otherwise it queues a closure in PagerTaskRegistry for that pager, and that
 * closure later receives whether the pager's session ended. replaceRoot retries
 * RootNavigationCoroutine, and pageNames is the set that RouteMapper checks route names against.
 */
package app.di

import jalderel.pager.NativeBridge
import jalderel.pager.PagerRegistry
import app.context2.ContextHolder
import app.log.ErrorReporter
import app.logging.Logs
import navigation.AccountStore
import navigation.NavigationController
import app.pager.PagerImpl
import app.router.RouterModule
import app.pager.scheduler.PagerTaskRegistry
import com.bribenex.core.navigation.Route
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 通过当前 pager 的 KRRouterModule 执行页面导航；不在上下文线程时按 pager 排队执行。
 */
class NavigationRouter : AccountStore, NavigationController {
    override fun closePage() {
        // Read before queueing, so a deferred close still targets the pager that was current at
        // call time.
        val pagerId = NativeBridge.currentPagerId
        if (ContextHolder.onContextThread.get() ?: false) {
            routerFor(pagerId).callNative("closePage", null, false)
        } else {
            // On a destroyed pager the close is dropped silently, whereas navigate logs the drop.
            PagerTaskRegistry.enqueue({ terminated ->
                if (!terminated) {
                    routerFor(pagerId).callNative("closePage", null, false)
                }
            }, pagerId)
        }
    }

    override fun navigate(route: Route) {
        val op = "navigate(${route::class.simpleName})"
        val pagerId = NativeBridge.currentPagerId
        if (ContextHolder.onContextThread.get() ?: false) {
            routerFor(pagerId).openPage(RouteMapper.routeName(route), RouteMapper.toParams(route))
        } else {
            PagerTaskRegistry.enqueue({ terminated ->
                if (terminated) {
                    Logs.app.warn(null) { "$op dropped: pager $pagerId destroyed" }
                } else {
                    routerFor(pagerId).openPage(RouteMapper.routeName(route), RouteMapper.toParams(route))
                }
            }, pagerId)
        }
    }

    /**
     * 终态根切换：只接受 Login / Welcome / Main，最多尝试 3 次，返回是否被受理。
     */
    suspend fun replaceRoot(route: Route): Boolean {
        // Login is matched by type, and Welcome and Main by equality; any other route is logged
        // with RouteLogMessage kind 0 and rejected without an attempt.
        if (route !is Route.Login && route != Route.Welcome && route != Route.Main) {
            Logs.app.warn(null, RouteLogMessage(route, 0)); return false
        }
        // At most three attempts, pausing 50 ms only between them. Each attempt is capped at 500
        // ms, so a call that never succeeds takes about 3 × 500 + 2 × 50 = 1600 ms before it
        // reports.
        var attempt = 0
        while (attempt < 3) {
            if (attemptResult(route)) return true
            attempt += 1
            if (attempt < 3) {
                delay(50)
            }
        }
        val e: Throwable = IllegalStateException("Terminal root replacement was not accepted: ${route::class.simpleName}")
        Logs.app.error(e) { "replaceRoot: terminal root replacement failed" }
        ErrorReporter.report("terminal-root-navigation", e)
        return false
    }

    /**
     * A timeout gives null, which counts as a failed attempt, the same as an explicit false.
     */
    suspend fun attemptResult(route: Route): Boolean = withTimeoutOrNull(500) {
        RootNavigationCoroutine(this@NavigationRouter, route).invoke()
    } ?: false

    companion object {
        /**
         * The casts throw unless the pager is a PagerImpl whose KRRouterModule is a RouterModule.
         */
        fun routerFor(pagerId: String): RouterModule =
            (PagerRegistry.getPager(pagerId) as PagerImpl).getModule("KRRouterModule") as RouterModule

        /** The terminal roots: the only routes [replaceRoot] accepts. */
        val rootRoutes: Set<String> = setOf("Login", "Welcome", "Main")

        // 已注册的页面名, by page group as the groups' DI modules name them
        val pageNames: Set<String> = setOf("Main") +
            setOf("Welcome", "Login", "Register", "ForgotPwd", "DeleteAccount", "ChangeLoginPassword") +
            setOf("PayPassword", "ChangeEmail") +
            setOf("Kyc") +
            setOf("CardDetail", "CardSensitive", "ApplyCard") +
            setOf("Transactions", "TxnDetail") +
            setOf("Deposit") +
            setOf("Notifications", "NotificationDetail") +
            setOf("Settings", "About") +
            setOf("Swap", "Buy") +
            setOf("Referral") +
            setOf("Recovery", "DevTools", "UiKitGallery", "NetworkLogs", "NetworkLogDetail", "Web", "HomeTab", "CardsTab", "AssetsTab", "ProfileTab")
    }
}
