/*
 * A coroutine dispatcher that never runs a block inline. Each block is wrapped and enqueued in
 * PagerTaskQueue under this dispatcher's pagerId, so work from every dispatcher with the same id
 * lands in one shared per-pager list.
 */
package app.compose.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * 单 Pager 内任务串行分发
 */
class ComposeDispatcher(
    val pagerId: String,
) : CoroutineDispatcher() {
    override fun dispatch(
        context: CoroutineContext,
        block: Runnable,
    ) {
        PagerTaskQueue.enqueue(
            task = {
                block.run()
            },
            pagerId = pagerId
        )
    }

    /**
     * Equality depends only on pagerId, so two instances with the same id count as the same
     * dispatcher, and hashCode follows that rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposeDispatcher) return false
        if (pagerId != other.pagerId) return false
        return true
    }

    override fun hashCode(): Int {
        return pagerId.hashCode() xor 0x4d5
    }

    /**
     * Returning true forces every resumption through dispatch, even on the thread that would run
     * it.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return true
    }

    override fun toString(): String {
        return "ComposeDispatcher($pagerId)"
    }
}
