package threeds

import approval.PendingInfo

/** The 3-D Secure overlay's state; [ThreeDsStore][com.bribenex.presentation.threeds.ThreeDsStore] keeps it. */
data class ThreeDsState(
    /** How many overlay hosts are shown; the store looks up requests only while one is. */
    val attachCount: Int = 0,
    val hasCard: Boolean = false,
    /** The request shown, if any. */
    val current: PendingInfo? = null,
    val remainingSeconds: Long = 0,
    val totalSeconds: Long = 0,
    val submitting: Boolean = false,
    /** The request a response is being sent for. */
    val pendingId: String? = null,
    /** Requests the user answered or closed; they stay hidden unless a push wake asks for them. */
    val suppressedIds: Set<String> = emptySet(),
    /** A tapped push keeps the lookup going for a user without a card. */
    val pushWakeActive: Boolean = false,
    val pushLookupFailed: Boolean = false,
    val handledPushWakeKeys: List<String> = emptyList(),
    val latestPushWakeSequence: Long = 0,
    val sessionEpoch: Long = 0,
) {
    /** An overlay host is shown and there is a card, or a push wake, to look up requests for. */
    val isActive: Boolean
        get() = attachCount > 0 && (hasCard || pushWakeActive)

    /** A request is shown and its time has not run out. */
    val hasPendingChallenge: Boolean
        get() = current != null && remainingSeconds > 0
}
