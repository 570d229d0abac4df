package com.bribenex.presentation.security

import O8.x_2
import account.CheckPayPasswordEnabledUseCase
import com.bribenex.presentation.Store
import app.model.AppDispatchers
import errors.errorCode
import errors.errorMessage
import input.extractDigits
import io.sentry.util.g_2
import kotlinx.coroutines.delay
import paypassword.CheckEnabled
import app.flows.CodeChanged
import paypassword.CodeSendResult
import paypassword.ConfirmPwdChanged
import paypassword.InitError
import app.flows.ModeResolved
import paypassword.NewPwdChanged
import paypassword.OldPwdChanged
import paypassword.PayPasswordEffect
import paypassword.PayPasswordMode
import app.flows.PayPasswordState
import paypassword.ResendTick
import paypassword.Reset
import paypassword.SecurityIntent
import paypassword.SendCode
import paypassword.Submit
import paypassword.Submitted
import result.AppError
import app.network.result.Result
import timer.CodeTimer
import usecase.ChangePayPasswordUseCase
import usecase.ForgetPayPasswordUseCase
import usecase.SetPayPasswordUseCase

/**
 * Drives the pay-password screen: initialization, code resend timer and submit by mode.
 */
class PayPasswordStore(
    private val checkPayPasswordEnabled: CheckPayPasswordEnabledUseCase,
    private val setPayPassword: SetPayPasswordUseCase,
    private val changePayPassword: ChangePayPasswordUseCase,
    private val forgetPayPassword: ForgetPayPasswordUseCase,
    private val codeTimer: CodeTimer,
    scope: x_2,
    dispatchers: AppDispatchers,
) : Store<PayPasswordState, SecurityIntent, PayPasswordEffect>(
    initialState = PayPasswordState(false, null, "", "", "", "", false, 0L, 0, false, false, emptyMap()),
    scope = scope,
    dispatchers = dispatchers,
) {

    private suspend fun submit(state: PayPasswordState): Result<Unit> {
        // The version is read before the request runs, so invalidate receives the value seen
        // before this submit.
        val version = checkPayPasswordEnabled.currentVersion()
        val result = when (state.mode) {
            // With no mode resolved yet, the submit fails without calling any use case.
            null -> Result.Failure(AppError(null))
            PayPasswordMode.SET -> setPayPassword(state.newPassword)
            PayPasswordMode.CHANGE -> changePayPassword(state.oldPassword, state.newPassword)
            PayPasswordMode.RESET -> forgetPayPassword(state.code, state.newPassword)
        }
        if (result is Result.Success) {
            // A failure here must not turn a successful submit into an error.
            runCatching { checkPayPasswordEnabled.invalidate(version) }
        }
        return result
    }

    override fun onError(error: Throwable) {
        dispatch(InitError(AppError(error)))
    }

    override fun reduce(state: PayPasswordState, intent: SecurityIntent): PayPasswordState = when (intent) {
        // A repeated CheckEnabled while loading leaves the state unchanged, so interpret sees no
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
        is OldPwdChanged -> g_2.p(state.copy(oldPassword = intent.value.extractDigits()))
        is NewPwdChanged -> g_2.p(state.copy(newPassword = intent.value.extractDigits()))
        is ConfirmPwdChanged -> g_2.p(state.copy(confirmPassword = intent.value.extractDigits()))
        is CodeChanged -> state.copy(code = intent.value, fieldErrors = state.fieldErrors - "code")
        // Leaving reset mode drops the old password, code and field errors but keeps the new and
        // confirm entries.
        Reset -> state.copy(mode = PayPasswordMode.RESET, oldPassword = "", code = "", fieldErrors = emptyMap())
        SendCode -> if (state.canSendCode()) state.copy(isSendingCode = true) else state
        is CodeSendResult -> when (val result = intent.result) {
            is Result.Success -> {
                // A 60-second wait sent at elapsed 5000 ms gives a deadline of 65000 ms.
                // ResendTick rounds up, so at 64001 ms it still shows 1.
                val seconds = result.value.resendAfterSeconds
                state.copy(
                    isSendingCode = false,
                    resendUntilElapsedMs = seconds * 1000L + intent.elapsedMs,
                    resendInSec = seconds,
                )
            }
            is Result.Failure -> state.copy(isSendingCode = false)
        }
        is ResendTick -> state.copy(resendInSec = ((state.resendUntilElapsedMs - intent.nowElapsedMs + 999L) / 1000L).coerceAtLeast(0).toInt())
        Submit -> if (state.canSubmit()) state.copy(isSubmitting = true) else state
        is Submitted -> {
            val result = intent.result
            if (result is Result.Success) {
                state.copy(isSubmitting = false, oldPassword = "", newPassword = "", confirmPassword = "", code = "")
            } else {
                val code = errorCode((result as Result.Failure).error)
                // Codes that map to field errors are merged in, and interpret shows a dialog only
                // when this map is empty.
                state.copy(isSubmitting = false, fieldErrors = state.fieldErrors + g_2.o(code)).let {
                    // Code A1014 moves the form to CHANGE mode with the old password cleared.
                    if (code == "A1014") it.copy(mode = PayPasswordMode.CHANGE, oldPassword = "") else it
                }
            }
        }
        is InitError -> state.copy(isLoading = false, isSendingCode = false, isSubmitting = false)
    }

    override fun interpret(intent: SecurityIntent, old: PayPasswordState, new: PayPasswordState) {
        when (intent) {
            // Work starts only on the false-to-true change of isLoading, so duplicate intents do
            // not launch it again.
            CheckEnabled -> if (!old.isLoading && new.isLoading) consume {
                dispatch(ModeResolved(checkPayPasswordEnabled.isEnabled()))
            }

            // The elapsed time is taken after the send returns, so the resend deadline counts from
            // the response.
            SendCode -> if (!old.isSendingCode && new.isSendingCode) consume {
                dispatch(CodeSendResult(forgetPayPassword.sendCode(), codeTimer.elapsedRealtime()))
            }

            is CodeSendResult -> when (val result = intent.result) {
                is Result.Success -> {
                    sendEffect(PayPasswordEffect.CodeSent)
                    val seconds = result.value.resendAfterSeconds
                    consume {
                        // Each tick recomputes from the elapsed clock instead of counting down, so
                        // delay drift does not accumulate. Zero seconds schedules no ticks.
                        repeat(seconds) {
                            delay(1000L)
                            dispatch(ResendTick(codeTimer.elapsedRealtime()))
                        }
                    }
                }
                is Result.Failure -> sendEffect(
                    PayPasswordEffect.ShowError(errorCode(result.error) ?: "S0001", errorMessage(result.error)),
                )
            }

            // The old state is checked because reduce has already marked the new state as
            // submitting.
            Submit -> if (old.canSubmit()) consume {
                dispatch(Submitted(submit(new)))
            }

            is Submitted -> when (val result = intent.result) {
                is Result.Success -> sendEffect(
                    PayPasswordEffect.Done(
                        when (old.mode) {
                            // Only RESET or null reaches the else branch, and both use the reset
                            // message.
                            PayPasswordMode.SET -> "security.payPwd.success.set"
                            PayPasswordMode.CHANGE -> "security.payPwd.success.change"
                            else -> "security.payPwd.success.reset"
                        },
                    ),
                )
                is Result.Failure -> {
                    // S0001 is used when the error carries no code.
                    val code = errorCode(result.error) ?: "S0001"
                    // Errors that map to form fields are shown inline instead.
                    if (g_2.o(code).isEmpty()) sendEffect(
                        PayPasswordEffect.ShowError(code, errorMessage(result.error)),
                    )
                }
            }

            is InitError -> sendEffect(PayPasswordEffect.ShowError("S0001", null))
            else -> Unit
        }
    }
}
