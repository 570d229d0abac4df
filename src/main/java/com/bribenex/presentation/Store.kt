/*
 * Base class for MVI stores. Actions enter an unbounded channel, and a single coroutine on the
 * default dispatcher handles them in order: it reduces the current state, publishes the result
 * only when the reducer returns a different instance, then calls applyEffect with the old and new
 * states. One-off effects go through a second unbounded channel exposed as a flow, so each effect
 * reaches only one collector. Failures in reduce or applyEffect go to onError and the loop
 * continues, while cancellation still ends it.
 */
package com.bribenex.presentation

import app.model.AppDispatchers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import logging.Logger3
import app.log.ErrorReporter
import store.ConsumerPhase
import store.ConsumerResult

// MVI 基类：S 为状态，I 为意图，E 为一次性副作用。
abstract class Store<S, I, E>(
    initialState: S,
    protected val scope: CoroutineScope,
    protected val dispatchers: AppDispatchers,
) {
    private val actionChannel = Channel<I>(Channel.UNLIMITED)
    private val stateFlow = MutableStateFlow(initialState)
    val state: StateFlow<S> = stateFlow
    private val effectChannel = Channel<E>(Channel.UNLIMITED)
    val effectFlow: Flow<E> = effectChannel.receiveAsFlow()

    init {
        scope.launch(dispatchers.defaultDispatcher) {
            for (action in actionChannel) {
                try {
                    val before = stateFlow.value
                    val next = reduce(before, action)
                    // This is a reference comparison, so a reducer that returns the same object
                    // leaves the StateFlow untouched.
                    if (next !== before) stateFlow.value = next
                    applyEffect(action, before, next)
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                    onError(t)
                }
            }
        }
    }

    /**
     * Logs the failure and reports it tagged with the store class and phase, then returns
     * CONTINUE.
     */
    protected fun handleConsumerFailure(phase: ConsumerPhase, t: Throwable): ConsumerResult {
        Logger3.error(t) { "consumer failure: $phase" }
        ErrorReporter.report("consumer:" + this::class.simpleName + ":" + phase, t)
        return try {
            // 默认的恢复决策：继续运行
            ConsumerResult.CONTINUE
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger3.error(e) { "consumer recovery failure: $phase" }
            ErrorReporter.report("consumer-recovery:" + this::class.simpleName + ":" + phase, e)
            ConsumerResult.CLOSE_STORE
        }
    }

    /**
     * Does not suspend and can be called from any thread. Because the buffer is unlimited, the
     * action is queued as long as the channel is open.
     */
    fun sendAction(action: I) { actionChannel.trySend(action) }
    fun sendEffect(effect: E) { effectChannel.trySend(effect) }

    protected abstract fun reduce(state: S, action: I): S

    protected abstract fun applyEffect(action: I, old: S, new: S)

    protected open fun onError(t: Throwable) {
        Logger3.error(t) { "store fault" }
        ErrorReporter.report(this::class.simpleName, t)
    }

    /**
     * The consumer runs in the store's scope, so it is cancelled along with the store. The
     * returned Job lets the caller cancel it on its own.
     */
    fun consume(consumer: suspend (Store<S, I, E>) -> Unit): Job =
        scope.launch(dispatchers.defaultDispatcher) { consumer(this@Store) }
}
