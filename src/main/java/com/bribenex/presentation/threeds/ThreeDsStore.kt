/*
 * Tracks a pending 3DS challenge for a session: it looks up pending challenges, counts down the
 * shown one, sends the user's response and shows result messages. reduce holds all state,
 * including a session epoch that every async result carries, so results from before a SessionReset
 * are ignored. applyEffect starts and cancels three jobs on state transitions: a lookup loop that
 * reruns on each push wake signal, a one-second tick job while a challenge is pending, and a
 * response job. Push wakes are deduplicated by key. A lookup result covers a wake only if the
 * sequence it read beforehand is at least that wake's sequence. fetch resets the session and
 * suspends until applyEffect has cancelled the jobs.
 */
package com.bribenex.presentation.threeds

import approval.RespondResult as ApprovalResponse
import approval.ApprovalStatus
import app.auth5.TokenSource
import navigation.AccountStatus
import app.log.ErrorReporter
import logging.Logger3 as Logger
import threeds.threeDsResultKey
import app.model.AppDispatchers
import app.network.result.Failure
import app.network.result.Success
import app.session2.SequencedEvents
import kotlinx.coroutines.CoroutineScope as ApplicationScope
import threeds.ShowMessage
import threeds.SessionEvent as ThreeDsIntent
import threeds.ThreeDsState
import threeds.ThreeDsAnalytics
import threeds.ThreeDsGateway
import com.bribenex.presentation.Store
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

class ThreeDsStore(
    private val threeDsRepository: ThreeDsGateway,
    private val threeDsAnalytics: ThreeDsAnalytics,
    sequencedEvents: SequencedEvents,
    stages: StateFlow<AccountStatus>,
    scope: ApplicationScope,
    dispatchers: AppDispatchers,
) : Store<ThreeDsState, ThreeDsIntent, ShowMessage>(
    initialState = ThreeDsState(),
    scope = scope,
    dispatchers = dispatchers,
),
    TokenSource {

    /**
     * Conflated signal from PushWake to the lookup loop, so several wakes that arrive before the
     * loop waits collapse into one rerun.
     */
    private val events = Channel<Unit>(Channel.CONFLATED)
    /**
     * Runs the one-second Tick loop while a challenge is pending.
     */
    private var pollingJob: Job? = null
    /**
     * Runs the single respond call and is cleared when its reply is handled.
     */
    private var responseJob: Job? = null
    /**
     * Runs the lookup loop while isActive is true.
     */
    private var timeoutJob: Job? = null

    init {
        // Every account status maps to hasCard, which is true only for CARD_ACTIVE or CARD_FROZEN.
        consume {
            stages.collect { status -> sendAction(ThreeDsIntent.CardHoldingChanged(status == AccountStatus.CARD_ACTIVE || status == AccountStatus.CARD_FROZEN)) }
        }
        // Each non-null event becomes a PushWake stamped with the epoch current when it arrives.
        // reduce drops it if a reset has moved the epoch on before it is reduced.
        consume {
            sequencedEvents.eventFlow.filterNotNull().collect { wake ->
                sendAction(
                    ThreeDsIntent.PushWake(
                        wake.sequence,
                        wake.key,
                        wake.flag,
                        state.value.sessionEpoch,
                    ),
                )
            }
        }
    }

    /**
     * Sends SessionReset, which moves the epoch on, then suspends until applyEffect completes done
     * after cancelling the lookup, tick and response jobs.
     */
    override suspend fun fetch() {
        val done = CompletableDeferred<Unit>()
        sendAction(ThreeDsIntent.SessionReset(done))
        done.await()
    }

    override fun reduce(state: ThreeDsState, intent: ThreeDsIntent): ThreeDsState = when (intent) {
        ThreeDsIntent.Attach -> state.copy(attachCount = state.attachCount.inc())
        // The count never goes below 0. When it reaches 0 with no response in flight, the shown
        // challenge is dropped: a count of 1 with submitting false gives a count of 0 and a null
        // current.
        ThreeDsIntent.Detach -> {
            val next = (state.attachCount - 1).coerceAtLeast(0)
            if (next == 0 && !state.submitting) {
                state.copy(attachCount = 0, current = null)
            } else {
                state.copy(attachCount = next)
            }
        }

        is ThreeDsIntent.CardHoldingChanged -> when {
            // Gaining a card ends an active push wake only if a challenge is already shown. Losing
            // a card keeps current while a push wake is active and clears it otherwise.
            intent.hasCard -> state.copy(
                hasCard = true,
                pushWakeActive = state.pushWakeActive && state.current == null,
            )
            state.pushWakeActive -> state.copy(hasCard = false)
            else -> state.copy(hasCard = false, current = null)
        }

        is ThreeDsIntent.PushWake -> {
            // Wakes tagged with an older epoch are ignored.
            if (intent.sessionEpoch != state.sessionEpoch) {
                state
            } else {
                // The key joins tap or arrival with the push id, so tap:42 and arrival:42 are
                // handled separately. Only the last 32 keys are kept for deduplication.
                val wakeKey = "${if (intent.revealImmediately) "tap" else "arrival"}:${intent.pushId}"
                if (state.handledPushWakeKeys.contains(wakeKey)) {
                    state
                } else {
                    val handledPushWakeKeys = (state.handledPushWakeKeys + wakeKey)
                        .takeLast(32)
                    // Only a tap with nothing shown turns on pushWakeActive. Every new key still
                    // raises latestPushWakeSequence, which later lookups must cover.
                    if (intent.revealImmediately && state.current == null) {
                        state.copy(
                            pushWakeActive = true,
                            pushLookupFailed = false,
                            handledPushWakeKeys = handledPushWakeKeys,
                            latestPushWakeSequence = intent.sequence,
                        )
                    } else {
                        state.copy(
                            handledPushWakeKeys = handledPushWakeKeys,
                            latestPushWakeSequence = intent.sequence,
                        )
                    }
                }
            }
        }

        is ThreeDsIntent.Loaded -> {
            // Results from an older epoch, or results arriving while a response is in flight, are
            // dropped.
            if (intent.sessionEpoch != state.sessionEpoch || state.submitting) {
                state
            } else {
                val challenge = intent.challenge
                // A lookup that read sequence 5 covers wakes up to 5. If wake 6 arrived while it
                // ran, the lookup does not dominate.
                val loadDominatesWake = intent.coveredWakeSequence >= state.latestPushWakeSequence
                if (challenge == null) {
                    // While a push wake is not yet covered, an empty result clears the challenge
                    // but keeps suppressedIds and the wake flags.
                    if (state.pushWakeActive && !loadDominatesWake) {
                        state.copy(
                            current = null,
                            remainingSeconds = 0,
                            totalSeconds = 0,
                        )
                    } else {
                        // Otherwise an empty result clears the challenge, forgets every suppressed
                        // id and ends any push wake.
                        state.copy(
                            current = null,
                            suppressedIds = emptySet(),
                            remainingSeconds = 0,
                            totalSeconds = 0,
                            pushWakeActive = false,
                            pushLookupFailed = false,
                        )
                    }
                } else if (state.suppressedIds.contains(challenge.platform3dsId) && !state.pushWakeActive) {
                    // A suppressed id stays hidden unless a push wake is active, and in that case
                    // the next branch also lifts its suppression.
                    state.copy(current = null, remainingSeconds = 0, totalSeconds = 0)
                } else {
                    // A null or negative remaining time becomes 0. totalSeconds keeps the largest
                    // remaining time seen for the same id (60 then 55 stays 60) and restarts for a
                    // new id.
                    val remaining = (challenge.remainingSeconds ?: 0L).coerceAtLeast(0L)
                    state.copy(
                        current = challenge,
                        remainingSeconds = remaining,
                        totalSeconds = if (state.current?.platform3dsId == challenge.platform3dsId) {
                            maxOf(state.totalSeconds, remaining)
                        } else {
                            remaining
                        },
                    ).copy(
                        suppressedIds = state.suppressedIds - challenge.platform3dsId,
                        pushWakeActive = state.pushWakeActive && !state.hasCard,
                        pushLookupFailed = false,
                    )
                }
            }
        }

        is ThreeDsIntent.PollFailed -> {
            // A failed lookup is marked only for the current epoch, during a push wake, and when
            // the lookup covered the latest wake.
            if (intent.sessionEpoch == state.sessionEpoch && state.pushWakeActive &&
                intent.coveredWakeSequence >= state.latestPushWakeSequence
            ) {
                state.copy(pushLookupFailed = true)
            } else {
                state
            }
        }

        is ThreeDsIntent.Tick -> {
            // Each tick removes one second, never going below 0, and ticks from an older epoch are
            // ignored.
            if (intent.sessionEpoch != state.sessionEpoch) state else state.copy(remainingSeconds = (state.remainingSeconds - 1).coerceAtLeast(0))
        }

        is ThreeDsIntent.Respond -> {
            val challenge = state.current
            val hasUrl = challenge != null && !challenge.channelCardId.isNullOrBlank()
            // A response needs a shown challenge with a non-blank card id and no other response in
            // flight.
            if (challenge == null || !hasUrl || state.submitting) {
                state
            } else {
                // pendingId records which challenge the response is for, so the reply can be
                // matched against it.
                state.copy(submitting = true, pendingId = challenge.platform3dsId)
            }
        }

        is ThreeDsIntent.Responded -> {
            if (intent.sessionEpoch != state.sessionEpoch) {
                state
            } else {
                // Any reply for the current epoch ends submitting and the push wake, whatever the
                // result.
                val cleared = state.copy(
                    submitting = false,
                    pendingId = null,
                    pushWakeActive = false,
                    pushLookupFailed = false,
                )
                when (val result = intent.result) {
                    is Failure -> cleared.copy(suppressedIds = state.suppressedIds - setOfNotNull(state.pendingId))
                    is Success -> {
                        val success = result.value as ApprovalResponse?
                        if (success == null || success.finalStatus == ApprovalStatus.RESPOND_FAILED) {
                            cleared.copy(suppressedIds = state.suppressedIds - setOfNotNull(state.pendingId))
                        } else if (success.platform3dsId != state.pendingId) {
                            // A reply for a different id only clears the flags and leaves current
                            // as it is.
                            cleared
                        } else {
                            // A matching reply drops current and suppresses its id, so a later
                            // lookup that still returns it keeps it hidden.
                            cleared.copy(
                                current = null,
                                suppressedIds = buildSet {
                                    addAll(state.suppressedIds)
                                    add(success.platform3dsId)
                                },
                            )
                        }
                    }
                }
            }
        }

        // Hides the shown challenge, suppresses its id and ends any push wake.
        ThreeDsIntent.ClearSuppressed -> state.copy(
            current = null,
            suppressedIds = state.suppressedIds + setOfNotNull(state.current?.platform3dsId),
            pushWakeActive = false,
            pushLookupFailed = false,
        )

        is ThreeDsIntent.SessionReset -> {
            // A fresh state with only the epoch moved on, so every in-flight result tagged with
            // the old epoch is ignored.
            ThreeDsState(sessionEpoch = state.sessionEpoch + 1)
        }

        else -> state
    }

    override fun applyEffect(
        intent: ThreeDsIntent,
        old: ThreeDsState,
        new: ThreeDsState,
    ) {
        // The epoch is taken from the new state and passed to the jobs started below so their
        // results can be matched to this session.
        val epoch = new.sessionEpoch
        // When isActive turns true, any old loop is cancelled and stale wake signals are drained
        // before the new loop starts.
        if (!old.isActive && new.isActive) {
            timeoutJob?.cancel()
            while (events.tryReceive().getOrNull() != null) Unit
            timeoutJob = consume {
                while (true) {
                    // The wake sequence is read before the lookup, so the result covers only the
                    // wakes seen up to then.
                    val coveredWakeSequence = state.value.latestPushWakeSequence
                    try {
                        val challenge = threeDsRepository.pending()
                        sendAction(ThreeDsIntent.Loaded(challenge, epoch, coveredWakeSequence))
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        sendAction(ThreeDsIntent.PollFailed(epoch, coveredWakeSequence))
                        super.onError(e)
                    }
                    // Wait for a push wake before looking up again.
                    events.receive()
                }
            }
        } else if (old.isActive && !new.isActive) {
            // When isActive turns false, the loop is cancelled and pending signals are drained, so
            // a later activation does not start with a stale wake.
            timeoutJob?.cancel()
            timeoutJob = null
            while (events.tryReceive().getOrNull() != null) Unit
        }
        // A new wake key, while active and with nothing shown, signals the loop to look up again.
        // A duplicate wake leaves the keys unchanged and sends nothing.
        if (intent is ThreeDsIntent.PushWake &&
            old.handledPushWakeKeys != new.handledPushWakeKeys &&
            old.isActive && new.isActive && new.current == null
        ) {
            events.trySend(Unit)
        }
        // Ticks run every second while hasPendingChallenge is true, carrying this epoch so ticks
        // after a reset are dropped.
        if (!old.hasPendingChallenge && new.hasPendingChallenge) {
            pollingJob?.cancel()
            pollingJob = consume {
                while (true) {
                    delay(1_000)
                    sendAction(ThreeDsIntent.Tick(epoch))
                }
            }
        } else if (old.hasPendingChallenge && !new.hasPendingChallenge) {
            pollingJob?.cancel()
            pollingJob = null
        }
        // Responds for old.current, the challenge shown when Respond was reduced. The reply comes
        // back as Responded with the epoch from when the call started.
        if (!old.submitting && new.submitting && intent is ThreeDsIntent.Respond) {
            val challenge = old.current ?: return
            val sessionEpoch = new.sessionEpoch
            responseJob = consume {
                val result = threeDsRepository.respond(challenge, intent)
                sendAction(ThreeDsIntent.Responded(result, sessionEpoch))
            }
        }
        if (intent is ThreeDsIntent.Responded && intent.sessionEpoch == epoch) {
            responseJob = null
            // A message is shown only when a response was in flight and, on Success, the reply's
            // id matches it. A Success with no message key is logged and reported instead.
            val pendingId = if (old.submitting) old.pendingId else null
            val messageKey = if (pendingId == null) {
                null
            } else {
                when (val result = intent.result) {
                    is Failure -> result.threeDsResultKey()
                    is Success -> {
                        val response = result.value as ApprovalResponse?
                        if (response?.platform3dsId == pendingId) {
                            result.threeDsResultKey()
                        } else {
                            null
                        }
                    }
                }
            }
            if (messageKey != null) {
                sendEffect(ShowMessage(messageKey))
            } else if (intent.result is Success) {
                Logger.log(null) { "3DS response id does not match pending request" }
                ErrorReporter.report(
                    "ThreeDsStore:response-id-mismatch",
                    IllegalStateException("3DS response id does not match pending request"),
                )
            }
        }
        // A push wake ended by an empty lookup that covered the latest wake shows the not-pending
        // message, matching the branch in reduce that ends the wake.
        if (intent is ThreeDsIntent.Loaded &&
            intent.sessionEpoch == epoch &&
            old.pushWakeActive &&
            intent.challenge == null &&
            intent.coveredWakeSequence >= old.latestPushWakeSequence
        ) {
            sendEffect(ShowMessage("threeds.result.notPending"))
        }
        // The reset cancels all three jobs and drains wake signals before releasing the fetch call
        // that is waiting on completion.
        if (intent is ThreeDsIntent.SessionReset) {
            timeoutJob?.cancel()
            timeoutJob = null
            while (events.tryReceive().getOrNull() != null) Unit
            pollingJob?.cancel()
            pollingJob = null
            responseJob?.cancel()
            responseJob = null
            intent.completion.complete(Unit)
        }
    }
}
