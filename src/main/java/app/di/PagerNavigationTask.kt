/*
 * Runs one queued navigation step, reusing its constructor fields differently for each kind. Kind
 * 0 opens the route's page on the given pager and resumes a Boolean continuation with whether the
 * open succeeded. Any other kind reads owner as a PagerCoroutineScope, pagerId as a reference
 * holding a key, and route as a Unit continuation to resume.
 */
package app.di

import jalderel.pager.NativeBridge
import app.context.ContextProvider
import app.context.PagerCoroutineScope
import app.logging.Logs
import com.bribenex.core.navigation.Route
import kotlinx.coroutines.CancellableContinuation
import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

internal class PagerNavigationTask(
    private val owner: Any?,
    private val pagerId: Serializable?,
    private val route: Any?,
    private val continuation: Any?,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val target = route as Route
            val targetPager = pagerId as String
            var resumed = true
            try {
                NavigationRouter.routerFor(targetPager)
                    .openPage(RouteMapper.routeName(target), RouteMapper.toParams(target))
            } catch (e: Throwable) {
                Logs.app.error(e, PagerBackTask(targetPager, 1))
                resumed = false
            }
            val cont = continuation as CancellableContinuation<Boolean>
            // The waiter may already be cancelled, for example by the 500 ms timeout in
            // attemptResult; in that case the late result is discarded.
            if (cont.isActive) {
                cont.resume(resumed)
            }
            Unit
        }
        else -> {
            val keyRef = pagerId as Ref.ObjectRef<String?>
            val cont = route as Continuation<Unit>
            val r = owner as PagerCoroutineScope?
            if (NativeBridge.ENABLED) {
                try {
                    // Resumes only when there is no scope or the scope is still active. When both
                    // scope and key are present it first releases the key, then drops the
                    // continuation from the scope's children.
                    if (r == null || r.active) {
                        val h = keyRef.element
                        if (h != null && r != null) r.releaseRef(h)
                        r?.children?.remove(cont)
                        cont.resume(Unit)
                    }
                } catch (e: Throwable) {
                    com.bumptech.glide.d_2.m(continuation as ContextProvider, e)
                }
            } else if (r == null || r.active) {
                val h = keyRef.element
                if (h != null && r != null) r.releaseRef(h)
                r?.children?.remove(cont)
                cont.resume(Unit)
            }
            Unit
        }
    }
}
