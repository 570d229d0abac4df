/*
 * Lazily builds a route log message chosen by kind; replaceRoot uses kind 0 when it rejects a
 * non-root route.
 */
package app.di

import com.bribenex.core.navigation.Route

internal class RouteLogMessage(private val route: Route, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "RouteResolver：拒绝用终态端口重放非根路由 ${route::class.simpleName}"
        1 -> "DeepLinkCoordinator：目标 ${route::class.simpleName} 不在外链受理白名单，忽略（fail-closed）"
        else -> "会话终态：根切换未被受理，挂起等下一个 pager 补投（${route::class.simpleName}）"
    }
}
