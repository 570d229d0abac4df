/*
 * Runs the page loader in the given PagerCoroutineScope. When NativeBridge.ENABLED is set, any
 * Throwable from load, cancellation included, goes to d_2.m with the scope instead of propagating.
 */
package app.context

import app.function.PageLoader
import com.bumptech.glide.d_2
import jalderel.pager.NativeBridge

class PageCollectJob(
    private val pageLoader: PageLoader,
) {

    suspend fun run(scope: PagerCoroutineScope) {
        if (NativeBridge.ENABLED) {
            // Failures are passed to the handler instead of being rethrown.
            try {
                pageLoader.load(scope)
            } catch (e: Throwable) {
                d_2.m(scope, e)
            }
        } else {
            pageLoader.load(scope)
        }
    }
}
