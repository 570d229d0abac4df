package app.function

import app.context.PagerCoroutineScope

/** The page-loading work a PageCollectJob runs inside a pager's coroutine scope. */
fun interface PageLoader {
    suspend fun load(scope: PagerCoroutineScope)
}
