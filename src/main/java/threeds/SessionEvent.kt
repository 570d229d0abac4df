package threeds

import app.network.result.Result
import approval.PendingInfo
import approval.RespondResult

/**
 * What the 3-D Secure store is told. CardHoldingChanged, PollFailed, Tick, Respond and SessionReset
 * are written in Java (app.session.events) and implement this interface.
 */
interface SessionEvent {
    /** An overlay host is shown on the page the user sees. */
    data object Attach : SessionEvent

    /** An overlay host has gone. */
    data object Detach : SessionEvent

    typealias CardHoldingChanged = app.session.events.CardHoldingChanged

    /** A 3-D Secure push arrived (or was tapped), stamped with the store's epoch at arrival. */
    data class PushWake(
        val sequence: Long,
        val pushId: String,
        val revealImmediately: Boolean,
        val sessionEpoch: Long,
    ) : SessionEvent

    /** A lookup's answer; [coveredWakeSequence] is the latest wake read before it began. */
    data class Loaded(
        val challenge: PendingInfo?,
        val sessionEpoch: Long,
        val coveredWakeSequence: Long,
    ) : SessionEvent

    typealias PollFailed = app.session.events.PollFailed

    typealias Tick = app.session.events.Tick

    typealias Respond = app.session.events.Respond

    /** The backend's answer to a Respond. */
    data class Responded(val result: Result<RespondResult>, val sessionEpoch: Long) : SessionEvent

    /** The user closed the challenge without answering: it stays hidden until a push asks for it. */
    data object ClearSuppressed : SessionEvent

    typealias SessionReset = app.session.events.SessionReset
}
