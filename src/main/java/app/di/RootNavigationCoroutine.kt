/*
 * Suspends until a kind 0 PagerNavigationTask reports whether the route's page opened on the pager
 * that was current at the call. On the context thread the task runs at once; otherwise it is
 * queued for that pager, and a terminated session resumes the caller with false.
 */
package app.di

import jalderel.pager.NativeBridge
import app.context2.ContextHolder
import app.pager.scheduler.PagerTaskRegistry
import com.bribenex.core.navigation.Route
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class RootNavigationCoroutine(
    private val router: NavigationRouter,
    private val route: Route,
) {
    suspend operator fun invoke(): Boolean = suspendCancellableCoroutine { continuation ->
        val pagerId = NativeBridge.currentPagerId
        val task = PagerNavigationTask(router, pagerId, route, continuation, 0)
        if (ContextHolder.onContextThread.get() ?: false) {
            task()
        } else {
            PagerTaskRegistry.enqueue({ terminated ->
                if (terminated) {
                    if (continuation.isActive) continuation.resume(false)
                } else {
                    task()
                }
            }, pagerId)
        }
    }
}
