/*
 * Drives a two-step email change. On the OLD_CODE step, a code sent to the current address is
 * entered and verified; on the NEW_CODE step, a code is sent to the new address and submitted with
 * it. reduce guards each request with an in-flight flag, and applyEffect launches the matching
 * work through consume only when that flag went from false to true, so repeated taps start one
 * request. Each result comes back as an intent; send results also carry nowMs, from which resend
 * deadlines are stored and ResendTick recomputes the remaining seconds. Error codes that the
 * reducer turns into field errors or a flow reset are kept out of the PayPasswordShowError effect.
 */
package com.bribenex.presentation.security

import app.auth4.SendCodeMeta as EmailChallenge
import app.auth2.SessionPair
import kotlinx.coroutines.CoroutineScope
import emailchange.BackToOldCode
import app.flows.ChangeEmailDelayedReset
import emailchange.ChangeEmailIntent
import app.flows.changeEmailLoadCurrent
import app.flows.ChangeEmailOldCodeSender
import app.flows.ChangeEmailOldCodeVerifier
import emailchange.ChangeEmailOpen
import app.flows.changeEmailSendCode
import app.flows.ChangeEmailState
import app.flows.changeEmailSubmit
import app.flows.CodeType
import app.flows.CurrentEmailResolved
import app.flows.DoneState
import app.flows.LaunchFailed
import app.flows.NewCodeChanged
import app.flows.NewCodeSendResult
import app.flows.NewEmailChanged
import app.flows.OldCodeChanged
import app.flows.OldCodeSendResult
import app.flows.OldCodeVerifyResult
import app.flows.PayEffect
import app.flows.PayPasswordShowError
import app.flows.resendCountdown
import emailchange.ResendStarted
import app.flows.ResendTick
import emailchange.SendNewCode
import emailchange.SendOldCode
import emailchange.SubmitChange
import app.flows.SubmitResult as SubmitResult2
import emailchange.VerifyOldCode
import com.bribenex.presentation.Store
import app.auth5.TokenListener
import app.session2.CardFetcher
import io.sentry.config.a_2
import app.model.AppDispatchers
import app.model.CodeStatus
import errors.primaryCode as displayText
import errorinfo.message
import app.network.result.ApiError
import app.network.result.BusinessError
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.time.SystemClock2

/**
 * Starts on the OLD_CODE step with empty fields, no request running, no resend deadline and no
 * field errors.
 */
class ChangeEmailStore(
    val api: SessionPair,
    val codeSender: CardFetcher,
    val tokenStore: TokenListener,
    val analytics: SystemClock2,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<ChangeEmailState, ChangeEmailIntent, PayEffect>(
    initialState = ChangeEmailState(
        step = CodeType.OLD_CODE,
        currentEmail = "",
        newEmail = "",
        oldCode = "",
        newCode = "",
        sendingOldCode = false,
        oldCodeStatus = CodeStatus.NONE,
        verifyingOldCode = false,
        oldResendDeadlineMs = 0L,
        oldResendRemainingSec = 0,
        sendingNewCode = false,
        newResendDeadlineMs = 0L,
        newResendRemainingSec = 0,
        submitting = false,
        pendingActive = false,
        fieldErrors = emptyMap(),
    ),
    scope = scope,
    dispatchers = dispatchers,
) {
    /**
     * Any error passed here becomes LaunchFailed, which clears all four in-flight flags in reduce
     * and sends PayPasswordShowError with S0001 in applyEffect, so no request flag stays set.
     */
    override fun onError(error: Throwable) {
        sendAction(LaunchFailed(ExceptionError(error)))
    }

    override fun reduce(state: ChangeEmailState, intent: ChangeEmailIntent): ChangeEmailState {
        return when (intent) {
            // Opening changes no state. applyEffect loads the current email on every
            // ChangeEmailOpen, and a null email is stored as an empty string.
            ChangeEmailOpen -> state
            is CurrentEmailResolved -> state.copy(currentEmail = intent.email ?: "")
            // A code for the old address may only be requested on the OLD_CODE step, with no send
            // in flight and the old resend countdown at zero.
            SendOldCode ->
                if (state.step == CodeType.OLD_CODE && !state.sendingOldCode &&
                    !state.sendingNewCode && state.oldResendRemainingSec == 0
                ) {
                    state.copy(sendingOldCode = true)
                } else {
                    state
                }
            is OldCodeSendResult -> when (val result = intent.result) {
                is Success ->
                    state.copy(
                        oldCode = "",
                        sendingOldCode = false,
                        oldCodeStatus = CodeStatus.LIVE,
                        oldResendDeadlineMs = intent.nowMs + result.value.resendAfterSeconds * 1000L,
                        oldResendRemainingSec = result.value.resendAfterSeconds,
                        pendingActive = false,
                    )
                is Failure -> state.copy(sendingOldCode = false)
            }
            is OldCodeChanged ->
                state.copy(oldCode = intent.value, fieldErrors = state.fieldErrors - "oldCode")
            VerifyOldCode ->
                if (state.isOldCodeSubmittable()) {
                    state.copy(
                        verifyingOldCode = true,
                        fieldErrors = state.fieldErrors - "oldCode",
                    )
                } else {
                    state
                }
            is OldCodeVerifyResult -> when (val result = intent.result) {
                is Success ->
                    state.copy(
                        verifyingOldCode = false,
                        step = CodeType.NEW_CODE,
                        oldCodeStatus = CodeStatus.VERIFIED,
                    )
                is Failure -> {
                    val code: String? = result.error.displayText()
                    // When a_2.D(code) returns true, the typed code is cleared and its status
                    // reset to NONE; otherwise both are kept. Only A1003 also marks the oldCode
                    // field with security.error.badCode.
                    val clear: Boolean = a_2.D(code)
                    state.copy(
                        verifyingOldCode = false,
                        oldCode = if (clear) "" else state.oldCode,
                        oldCodeStatus = if (clear) CodeStatus.NONE else state.oldCodeStatus,
                        fieldErrors = if (code == "A1003") {
                            state.fieldErrors + Pair("oldCode", "security.error.badCode")
                        } else {
                            state.fieldErrors
                        },
                    )
                }
            }
            // Going back is allowed only from NEW_CODE and forces the old code to be entered and
            // verified again. pendingActive and the new-code countdown are left as they are.
            BackToOldCode ->
                if (state.step == CodeType.NEW_CODE) {
                    state.copy(step = CodeType.OLD_CODE, oldCode = "", oldCodeStatus = CodeStatus.NONE)
                } else {
                    state
                }
            is NewEmailChanged ->
                state.copy(newEmail = intent.value, fieldErrors = state.fieldErrors - "newEmail")
            SendNewCode ->
                if (state.canSubmitNewEmail()) {
                    val current: String = state.currentEmail
                    // The check is skipped while the current email is blank. Otherwise, values
                    // differing only in letter case or outer spaces count as the same, which
                    // yields security.error.sameEmail and no send.
                    if (current.isNotBlank() && state.newEmail.trim().equals(current.trim(), ignoreCase = true)) {
                        state.copy(fieldErrors = state.fieldErrors + Pair("newEmail", "security.error.sameEmail"))
                    } else {
                        state.copy(sendingNewCode = true)
                    }
                } else {
                    state
                }
            is NewCodeSendResult -> {
                // Every result ends the send. Success moves to NEW_CODE, sets pendingActive and
                // stores a deadline of nowMs plus resendAfterSeconds times 1000; for example,
                // nowMs 10_000 with 60 seconds gives 70_000.
                val sending = state.copy(sendingNewCode = false)
                when (val result = intent.result) {
                    is Success ->
                        sending.copy(
                            step = CodeType.NEW_CODE,
                            pendingActive = true,
                            newResendDeadlineMs = intent.nowMs + result.value.resendAfterSeconds * 1000L,
                            newResendRemainingSec = result.value.resendAfterSeconds,
                            fieldErrors = sending.fieldErrors - "newEmail",
                        )
                    is Failure ->
                        if ((!state.pendingActive && result.error is BusinessError) ||
                            result.error.displayText() in blockingErrorCodes
                        ) {
                            // The flow restarts at OLD_CODE with both countdowns cleared in two
                            // cases. The first is a BusinessError when no new code was sent before
                            // (pendingActive is read from the state prior to this result). The
                            // second is a code in blockingErrorCodes, whatever pendingActive is.
                            // Other failures only clear sendingNewCode.
                            sending.copy(
                                step = CodeType.OLD_CODE,
                                oldCode = "",
                                oldCodeStatus = CodeStatus.NONE,
                                oldResendDeadlineMs = 0L,
                                oldResendRemainingSec = 0,
                                pendingActive = false,
                                newResendDeadlineMs = 0L,
                                newResendRemainingSec = 0,
                                fieldErrors = sending.fieldErrors + Pair("oldCode", "security.error.badCode"),
                            )
                        } else {
                            sending
                        }
                }
            }
            is NewCodeChanged ->
                state.copy(newCode = intent.value, fieldErrors = state.fieldErrors - "newCode")
            // Submitting needs the NEW_CODE step, a non-blank code, and no submit or new-code send
            // in flight.
            SubmitChange ->
                if (state.step != CodeType.NEW_CODE || state.newCode.isBlank() ||
                    state.submitting || state.sendingNewCode
                ) {
                    state
                } else {
                    state.copy(submitting = true)
                }
            is SubmitResult2 -> {
                val submitted = state.copy(submitting = false)
                when (val result = intent.result) {
                    is Success -> submitted
                    is Failure -> {
                        val code: String? = result.error.displayText()
                        // A1003 and A1009 become field errors on newCode and newEmail. Any other
                        // code leaves only the cleared submitting flag, and its message comes from
                        // emitErrorCode.
                        when (code) {
                            "A1003" ->
                                submitted.copy(fieldErrors = submitted.fieldErrors + Pair("newCode", "security.error.badCode"))
                            "A1009" ->
                                submitted.copy(fieldErrors = submitted.fieldErrors + Pair("newEmail", "security.error.emailTaken"))
                            else -> submitted
                        }
                    }
                }
            }
            is ResendTick -> {
                // Remaining seconds round up. With a deadline of 70_000, nowMs 10_001 gives
                // (59_999 + 999) / 1000 = 60, nowMs 69_001 gives 1 and nowMs 70_000 gives 0. A
                // past or zero deadline is clamped to 0, which lets SendOldCode pass its countdown
                // check again.
                val oldRemaining = ((state.oldResendDeadlineMs - intent.nowMs + 999) / 1000)
                    .coerceAtLeast(0L).toInt()
                val newRemaining = ((state.newResendDeadlineMs - intent.nowMs + 999) / 1000)
                    .coerceAtLeast(0L).toInt()
                state.copy(
                    oldResendRemainingSec = oldRemaining,
                    newResendRemainingSec = newRemaining,
                )
            }
            is LaunchFailed ->
                state.copy(
                    sendingOldCode = false,
                    verifyingOldCode = false,
                    sendingNewCode = false,
                    submitting = false,
                )
            else -> state
        }
    }

    /**
     * Each guarded request is launched only on the false-to-true change of its flag, so intents
     * that reduce rejected, or that arrive while busy, launch nothing.
     */
    override fun applyEffect(intent: ChangeEmailIntent, oldState: ChangeEmailState, newState: ChangeEmailState) {
        when (intent) {
            ChangeEmailOpen ->
                consume { changeEmailLoadCurrent(this) }
            SubmitChange ->
                if (!oldState.submitting && newState.submitting) consume { changeEmailSubmit(this, newState) }
            is SubmitResult2 -> when (val result = intent.result) {
                is Success -> {
                    // A successful change emits DoneState first and then starts
                    // ChangeEmailDelayedReset.
                    sendEffect(DoneState())
                    consume { ChangeEmailDelayedReset(this) }
                }
                is Failure ->
                    result.error.emitErrorCode()
            }
            is LaunchFailed ->
                sendEffect(PayPasswordShowError("S0001", null))
            SendOldCode ->
                if (!oldState.sendingOldCode && newState.sendingOldCode) consume { ChangeEmailOldCodeSender(this) }
            is OldCodeSendResult ->
                handleFailure(intent.result)
            VerifyOldCode ->
                if (!oldState.verifyingOldCode && newState.verifyingOldCode) consume { ChangeEmailOldCodeVerifier(this, newState) }
            is OldCodeVerifyResult -> when (val result = intent.result) {
                is Success -> Unit
                is Failure -> result.error.emitErrorCode()
            }
            SendNewCode ->
                if (!oldState.sendingNewCode && newState.sendingNewCode) consume { changeEmailSendCode(this, newState) }
            is NewCodeSendResult ->
                handleFailure(intent.result)
            else -> Unit
        }
    }

    /**
     * Shared by both send results. A success emits ResendStarted and starts resendCountdown with
     * the returned resendAfterSeconds, and a failure goes to emitErrorCode.
     */
    fun handleFailure(result: Result<EmailChallenge>) {
        when (result) {
            is Success -> {
                sendEffect(ResendStarted)
                consume { resendCountdown(result.value.resendAfterSeconds, this) }
            }
            is Failure -> result.error.emitErrorCode()
        }
    }

    fun ApiError.emitErrorCode() {
        // A missing display code falls back to S0001.
        val code: String = displayText() ?: "S0001"
        // These four codes show no message. A1003 and A1009 are turned into field errors on verify
        // and submit results, and A1060 and A1062 are in blockingErrorCodes, which reset a failed
        // new-code send to OLD_CODE.
        if (code != "A1003" && code != "A1009" && code != "A1060" && code != "A1062") {
            sendEffect(
                PayPasswordShowError(code, message)
            )
        }
    }

    companion object {
        /**
         * Failure codes that always send the flow back to OLD_CODE after a new-code send, whatever
         * pendingActive is.
         */
        @JvmField
        val blockingErrorCodes: Set<String> = setOf("A1060", "A1062")
    }
}
