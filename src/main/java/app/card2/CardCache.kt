/*
 * Caches the last successful CardsData in a state flow and lets concurrent loadCard callers share
 * one fetch that is already running. The mutex guards generation, current and the cache writes,
 * while cancelling and awaiting happen outside it. fetch bumps the generation, clears the cache
 * and cancels the running load. A load whose starting generation no longer matches returns the
 * cancelled failure instead of caching stale data.
 */
package app.card2

import app.auth5.TokenSource
import app.card4.TransferBundle
import app.model.AppDispatchers
import app.network.result.CancelledReason
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger3
import kotlin.coroutines.coroutineContext

/**
 * 缓存卡片数据并合并并发加载。
 * [fetch] 作废缓存并取消进行中的加载；`loadCard(silent)` 在非 silent 且已有缓存时直接返回缓存，
 * 否则等待加载结果，加载被作废或取消时返回 [Failure]。
 */
class CardCache(
    private val source: TransferBundle,
    private val scope: CoroutineScope,
    private val config: AppDispatchers,
) : TokenSource {

    private val state = MutableStateFlow<CardsData?>(null)
    val stateFlow: StateFlow<CardsData?> = state.asStateFlow()

    private val mutex = Mutex()
    // 每次作废递增；加载任务记录创建时的值，完成时不一致则视为已取消。
    private var generation: Long = 0
    /**
     * The shared load; any caller that finds it set awaits the same deferred instead of starting
     * another fetch.
     */
    private var current: LoadJob? = null

    override suspend fun fetch() {
        val deferred = mutex.withLock {
            generation++
            val running = current?.deferred
            current = null
            state.value = null
            running
        }
        // Cancelled after the lock is released, so callers awaiting it land in the
        // CancellationException branch below.
        deferred?.cancel()
    }

    suspend fun loadCard(silent: Boolean): Result<CardsData> {
        val cached = state.value
        // A silent call skips the cache even when data exists, so it always starts or joins a
        // load.
        if (!silent && cached != null) return Success(cached)

        val job = mutex.withLock {
            current ?: LoadJob(
                generation,
                scope.async(config.defaultDispatcher) { source.fetchCards() },
            ).also { current = it }
        }

        val result = try {
            job.deferred.await()
        } catch (ex: CancellationException) {
            // 若当前协程本身已取消则继续抛出
            coroutineContext.ensureActive()
            Logger3.info {
                "card load cancelled"
            }
            CANCELLED
        }

        return mutex.withLock {
            // Clears current only if it is still this job, so a newer load started after fetch
            // stays in place.
            if (current === job) current = null
            if (generation != job.generation) {
                CANCELLED
            } else {
                if (result is Success) {
                    state.value = result.value
                }
                result
            }
        }
    }

    private companion object {
        val CANCELLED = Failure(CancelledReason)
    }
}

/** The load in flight and the cache generation it started in. */
private class LoadJob(val generation: Long, val deferred: Deferred<Result<CardsData>>)
