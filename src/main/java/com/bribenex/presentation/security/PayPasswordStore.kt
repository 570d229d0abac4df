/*
 * Runs the pay-password screen as a store: each intent is first turned into a new PayPasswordState
 * by reduce, and applyEffect then sees the intent with the old and new states. Loading, code
 * sending and submitting are started only when reduce flips the matching busy flag from false to
 * true, so a repeated intent does not repeat the async work. That work reports back through
 * sendAction with result intents such as ModeResolved, CodeSendResult and Submitted, which reduce
 * folds in again. One-shot UI events like CodeSent, ShowError and Done go out through sendEffect.
 */
package com.bribenex.presentation.security

import kotlinx.coroutines.CoroutineScope
import app.session2.ApprovalGateway as CheckPayPasswordEnabledUseCase
import com.bribenex.presentation.Store
import app.model.AppDispatchers
import errors.ErrorUtils.errorCode
import errors.ErrorUtils.errorMessage
import app.auth8.ComposeUtils.extractDigits
import io.sentry.util.g_2
import kotlinx.coroutines.delay
import app.flows.CheckEnabled
import app.flows.CodeChanged
import app.flows.CodeSent
import app.flows.Done
import app.flows.SendCodeResult as CodeSendResult
import app.flows.ConfirmChanged as ConfirmPwdChanged
import app.flows.LaunchFailedState as InitError
import app.flows.ModeResolved
import app.flows.NewChanged as NewPwdChanged
import app.flows.OldChanged as OldPwdChanged
import app.flows.Effect as PayPasswordEffect
import app.flows.PasswordAction as PayPasswordMode
import app.flows.PayPasswordState
import app.flows.ResendTickState as ResendTick
import app.flows.Reset
import app.flows.SecurityState as SecurityIntent
import app.flows.SendCode
import app.flows.ShowError
import app.flows.Submit
import app.flows.SubmitResult as Submitted
import app.network.result.ExceptionError as AppError
import app.network.result.Result
import app.time.SystemClock2 as CodeTimer
import app.auth2.ConfigPair as ChangePayPasswordUseCase
import app.auth2.StatePair as ForgetPayPasswordUseCase
import app.auth2.ScopePair as SetPayPasswordUseCase
import app.auth2.invoke
import app.auth2.sendCode

/**
 * Drives the pay-password screen: initialization, code resend timer and submit by mode.
 */
class PayPasswordStore(
    private val checkPayPasswordEnabled: CheckPayPasswordEnabledUseCase,
    private val setPayPassword: SetPayPasswordUseCase,
    private val changePayPassword: ChangePayPasswordUseCase,
    private val forgetPayPassword: ForgetPayPasswordUseCase,
    private val codeTimer: CodeTimer,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<PayPasswordState, SecurityIntent, PayPasswordEffect>(
    initialState = PayPasswordState(false, null, "", "", "", "", false, 0L, 0, false, false, emptyMap()),
    scope = scope,
    dispatchers = dispatchers,
) {

    /**
     * Picks the call by mode, with no mode giving a failure at once. The value from
     * fetchServerTime is read before the call and passed to confirmApproval only after a success.
     */
    private suspend fun submit(state: PayPasswordState): Result<Unit> {
        val version = checkPayPasswordEnabled.fetchServerTime()
        val result = when (state.mode) {
            null -> Result.Failure(AppError(null))
            PayPasswordMode.SET -> setPayPassword(state.newPassword)
            PayPasswordMode.CHANGE -> changePayPassword(state.oldPassword, state.newPassword)
            PayPasswordMode.RESET -> forgetPayPassword(state.code, state.newPassword)
        }
        if (result is Result.Success) {
            // A failure here must not turn a successful submit into an error.
            runCatching { checkPayPasswordEnabled.confirmApproval(version) }
        }
        return result
    }

    /**
     * Errors passed here become an InitError, which clears all three busy flags in reduce and
     * shows the generic S0001 dialog in applyEffect.
     */
    override fun onError(error: Throwable) {
        sendAction(InitError(AppError(error)))
    }

    /**
     * Returns a new state for each intent and starts no work itself, and unknown intents leave the
     * state as is.
     */
    override fun reduce(state: PayPasswordState, intent: SecurityIntent): PayPasswordState = when (intent) {
        // A repeated CheckEnabled while loading leaves the state unchanged, so applyEffect sees no
        // false-to-true change and starts no second lookup.
        CheckEnabled -> if (state.isLoading) {
            state
        } else {
            state.copy(isLoading = true)
        }
        is ModeResolved -> state.copy(
            isLoading = false,
            mode = if (intent.hasPayPassword) PayPasswordMode.CHANGE else PayPasswordMode.SET,
        )
        is OldPwdChanged -> g_2.p(state.copy(oldPassword = extractDigits(intent.value)))
        is NewPwdChanged -> g_2.p(state.copy(newPassword = extractDigits(intent.value)))
        is ConfirmPwdChanged -> g_2.p(state.copy(confirmPassword = extractDigits(intent.value)))
        is CodeChanged -> state.copy(code = intent.value, fieldErrors = state.fieldErrors - "code")
        // Switches to RESET and clears the old password, code and field errors, but keeps
        // newPassword and confirmPassword.
        Reset -> state.copy(mode = PayPasswordMode.RESET, oldPassword = "", code = "", fieldErrors = emptyMap())
        // When canSendCode fails, the state is left unchanged, so applyEffect sees no flag change
        // and sends nothing.
        SendCode -> if (state.canSendCode()) state.copy(isSendingCode = true) else state
        is CodeSendResult -> when (val result = intent.result) {
            is Result.Success -> {
                // The resend deadline is stored as an absolute clock time, for example 60 seconds
                // sent at 5000 ms gives 65000 ms and a countdown of 60.
                val seconds = result.value.resendAfterSeconds
                state.copy(
                    isSendingCode = false,
                    resendUntilElapsedMs = seconds * 1000L + intent.elapsedMs,
                    resendInSec = seconds,
                )
            }
            is Result.Failure -> state.copy(isSendingCode = false)
        }
        is ResendTick -> state.copy(resendInSec = ((state.resendUntilElapsedMs - intent.nowMs + 999L) / 1000L).coerceAtLeast(0).toInt())
        // As with SendCode, an unchanged state here means no submit is started.
        Submit -> if (state.canSubmit()) state.copy(isSubmitting = true) else state
        is Submitted -> {
            val result = intent.result
            if (result is Result.Success) {
                // After a successful submit, every entered field is cleared, while the mode is
                // kept for the Done message.
                state.copy(isSubmitting = false, oldPassword = "", newPassword = "", confirmPassword = "", code = "")
            } else {
                // Any result that is not Success is taken to be a Failure.
                val code = errorCode((result as Result.Failure).error)
                // Codes that map to field errors are merged in, and applyEffect shows a dialog only
                // when this map is empty.
                state.copy(isSubmitting = false, fieldErrors = state.fieldErrors + g_2.o(code)).let {
                    // The code "A1014" moves the form to CHANGE and empties the old password.
                    if (code == "A1014") it.copy(mode = PayPasswordMode.CHANGE, oldPassword = "") else it
                }
            }
        }
        is InitError -> state.copy(isLoading = false, isSendingCode = false, isSubmitting = false)
        else -> state
    }

    /**
     * Work is started only on transitions between old and new, so a replayed intent whose reduce
     * made no change does nothing here.
     */
    override fun applyEffect(intent: SecurityIntent, old: PayPasswordState, new: PayPasswordState) {
        when (intent) {
            CheckEnabled -> if (!old.isLoading && new.isLoading) consume {
                sendAction(ModeResolved(checkPayPasswordEnabled.isApproved()))
            }

            SendCode -> if (!old.isSendingCode && new.isSendingCode) consume {
                // The clock is read after sendCode returns, so the resend deadline counts from
                // when the reply arrived.
                sendAction(CodeSendResult(forgetPayPassword.sendCode(), codeTimer.currentEpochMillis()))
            }

            is CodeSendResult -> when (val result = intent.result) {
                is Result.Success -> {
                    sendEffect(CodeSent)
                    val seconds = result.value.resendAfterSeconds
                    // Sends one tick per second for the given count. Each tick recomputes the
                    // seconds left from the clock, so a late delay does not make the shown value
                    // drift.
                    consume {
                        repeat(seconds) {
                            delay(1000L)
                            sendAction(ResendTick(codeTimer.currentEpochMillis()))
                        }
                    }
                }
                is Result.Failure -> sendEffect(
                    ShowError(errorCode(result.error) ?: "S0001", errorMessage(result.error)),
                )
            }

            // Tests the state before the reduce, the same state that reduce checked with
            // canSubmit.
            Submit -> if (old.canSubmit()) consume {
                sendAction(Submitted(submit(new)))
            }

            is Submitted -> when (val result = intent.result) {
                is Result.Success -> sendEffect(
                    Done(
                        when (old.mode) {
                            // The message key follows the mode before the submit, and both RESET
                            // and a missing mode fall through to the reset key.
                            PayPasswordMode.SET -> "security.payPwd.success.set"
                            PayPasswordMode.CHANGE -> "security.payPwd.success.change"
                            else -> "security.payPwd.success.reset"
                        },
                    ),
                )
                is Result.Failure -> {
                    // A failure without a code is reported as S0001, which is also the code used
                    // for InitError.
                    val code = errorCode(result.error) ?: "S0001"
                    // Errors that map to form fields are shown inline instead.
                    if (g_2.o(code).isEmpty()) sendEffect(
                        ShowError(code, errorMessage(result.error)),
                    )
                }
            }

            is InitError -> sendEffect(ShowError("S0001", null))
            else -> Unit
        }
    }
}
