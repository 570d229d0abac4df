/*
 * Runs password recovery as a reducer plus an effect hook. reduce turns each UI or result action
 * into a new ForgotPwdState. applyEffect compares the old and new state to launch coroutines or
 * emit ForgotPwdEffect values. Work starts only when reduce flips sendingCode, verifyingCode or
 * submitting from false to true, and each result event clears its flag again. A code is sent only
 * after a valid email and a passed verification dialog, and a successful code check moves step to
 * RESET for the new password.
 */
package com.bribenex.presentation.auth

import app.auth3.CodeChangedEvent
import app.auth3.CodeVerifyResultEvent
import app.auth3.CountdownTickEvent
import app.auth3.EmailChangedEvent
import app.auth3.ForgotPwdEffect
import app.auth3.AuthErrorCodeSets as ForgotPwdErrorCodes
import app.auth3.forgotPwdResendCoroutine
import app.auth3.ForgotPwdState
import app.auth3.forgotPwdSubmitCoroutine
import app.auth3.ApplyCardStep as MutableState
import app.auth3.PasswordChangedEvent
import app.auth3.PasswordConfirmChangedEvent
import authflow.RecoverRequested
import app.auth3.resendCooldownCoroutine
import app.auth3.ResetMode
import authflow.ResetSucceeded
import authflow.SendCodeClicked
import app.auth3.sendCodeCoroutine
import app.auth3.SendCodeResultEvent
import authflow.SessionReview
import app.auth3.ShowError
import authflow.SubmitClicked
import app.auth3.SubmitResultEvent
import authflow.VerificationDismissed
import app.auth3.VerificationPassedEvent
import authflow.VerifyCodeClicked
import com.bribenex.presentation.Store
import app.auth6.RegisterResult
import app.auth6.ReportResult
import app.auth6.UnbindResult
import errors.primaryCode
import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import app.model.AppDispatchers
import app.model.CodeStatus
import app.network.result.BusinessError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.time.SystemClock2
import util.isEmailLike
import util.isSixDigitCode
import util.isValidPassword
import util.toRemainingSeconds

/**
 * 找回密码 Store —— 两步流程状态机：
 * [ResetMode.VERIFY] 输入邮箱收码并校验 → [ResetMode.RESET] 设新密码。
 * [reduce] 是纯函数状态机；[applyEffect] 把异步动作变成 coroutine 派发，并把结果错误转成 Effect。
 */
internal class ForgotPwdStore(
    val authApi: UnbindResult,
    val codeApi: ReportResult,
    val sessionApi: RegisterResult,
    val analytics: SystemClock2,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<ForgotPwdState, MutableState, ForgotPwdEffect>(
    initialState = ForgotPwdState(
        step = ResetMode.VERIFY,
        email = "",
        code = "",
        newPassword = "",
        newPasswordConfirm = "",
        fieldErrors = emptyMap(),
        verificationVisible = false,
        sendingCode = false,
        submitting = false,
        codeStatus = CodeStatus.NONE,
        verifyingCode = false,
        resendDeadlineMs = 0L,
        resendRemainingSec = 0,
    ),
    scope = scope,
    dispatchers = dispatchers,
) {
    /**
     * Turns any reported throwable into RecoverRequested, so reduce clears sendingCode,
     * verifyingCode and submitting instead of leaving them set. The throwable is only logged; the
     * user sees the generic S0001 from applyEffect.
     */
    override fun onError(throwable: Throwable) {
        Logger2.sink.warn(throwable) { "forgot password flow failed" }
        sendAction(RecoverRequested)
    }

    /**
     * Pure transition with no I/O, and applyEffect starts every asynchronous step from the state
     * returned here. Each edit event drops the matching field error. Changing the email also
     * resets codeStatus and the resend cooldown, so a code or timer tied to the previous address
     * does not carry over.
     */
    override fun reduce(state: ForgotPwdState, action: MutableState): ForgotPwdState =
        when (action) {
            is EmailChangedEvent -> state.copy(
                email = action.value,
                fieldErrors = state.fieldErrors - "email",
                codeStatus = CodeStatus.NONE,
                resendDeadlineMs = 0L, resendRemainingSec = 0,
            )

            is CodeChangedEvent ->
                state.copy(code = action.value, fieldErrors = state.fieldErrors - "code")

            is PasswordChangedEvent ->
                state.copy(
                    newPassword = action.value,
                    fieldErrors = state.fieldErrors - "newPwd" - "newPwdConfirm",
                )

            is PasswordConfirmChangedEvent ->
                state.copy(
                    newPasswordConfirm = action.value,
                    fieldErrors = state.fieldErrors - "newPwdConfirm",
                )

            // 发码前先校验邮箱，通过后弹出人机验证。
            SendCodeClicked ->
                if (state.canSendCode) {
                    // Only the email format is checked. An invalid address adds the error and
                    // keeps the dialog hidden, so no send can follow.
                    val errs = if (!state.email.isEmailLike()) {
                        mapOf("email" to "auth.form.email.invalid")
                    } else {
                        emptyMap()
                    }
                    if (errs.isNotEmpty()) {
                        state.copy(fieldErrors = state.fieldErrors + errs)
                    } else {
                        // This is the only place verificationVisible becomes true, and
                        // VerificationPassedEvent starts a send only while it is true.
                        state.copy(fieldErrors = state.fieldErrors - "email", verificationVisible = true)
                    }
                } else {
                    state
                }

            is VerificationPassedEvent -> {
                // canSendCode is checked again because state may change while the dialog is open.
                // A stale or duplicate pass only hides the dialog and leaves sendingCode false, so
                // applyEffect launches nothing.
                if (state.verificationVisible && state.canSendCode) {
                    state.copy(verificationVisible = false, sendingCode = true)
                } else {
                    state.copy(verificationVisible = false)
                }
            }

            VerificationDismissed -> state.copy(verificationVisible = false)

            is SendCodeResultEvent ->
                when (val r = action.result) {
                    is Success ->
                        state.copy(
                            code = "",
                            sendingCode = false,
                            codeStatus = CodeStatus.LIVE,
                            resendDeadlineMs = action.nowMs + r.value.resendAfterSeconds * 1000L,
                            resendRemainingSec = r.value.resendAfterSeconds,
                        )

                    is Failure ->
                        state.copy(sendingCode = false)
                }

            is CountdownTickEvent ->
                state.copy(
                    resendRemainingSec = toRemainingSeconds(
                        state.resendDeadlineMs,
                        action.nowMs,
                    ),
                )

            VerifyCodeClicked ->
                if (state.canVerifyCode) {
                    // A code that fails isSixDigitCode keeps verifyingCode false, so no
                    // verification coroutine is launched.
                    val errs =
                        if (!state.code.isSixDigitCode()) mapOf("code" to "auth.form.code.invalid") else emptyMap()
                    if (errs.isEmpty()) {
                        state.copy(
                            fieldErrors = state.fieldErrors - "code",
                            verifyingCode = true,
                        )
                    } else {
                        state.copy(fieldErrors = state.fieldErrors + errs)
                    }
                } else {
                    state
                }

            is CodeVerifyResultEvent ->
                when (val r = action.result) {
                    is Success ->
                        // 校验通过进入 RESET 步，清空错误并把 codeStatus 切到 VERIFIED。
                        state.copy(
                            step = ResetMode.RESET,
                            fieldErrors = emptyMap(),
                            codeStatus = CodeStatus.VERIFIED,
                            verifyingCode = false,
                        )

                    is Failure -> {
                        // primaryCode() can yield null, as the fallback in emitResultError shows.
                        // A null code never matches A1003, so that failure gets no inline error.
                        val code = r.error.primaryCode()
                        // 验证码失效类错误：清空已输入的码并重置 codeStatus。
                        val shouldClearCode = io.sentry.config.a_2.D(code)
                        // When shouldClearCode is true, the typed code is dropped and codeStatus
                        // falls back to NONE. Otherwise both are kept so the user can edit and
                        // retry. step stays VERIFY either way.
                        state.copy(
                            code = if (shouldClearCode) "" else state.code,
                            fieldErrors = if (code == "A1003") {
                                // Only A1003 adds an inline code error. Other codes leave
                                // fieldErrors as they were and rely on emitResultError for any
                                // message.
                                state.fieldErrors + ("code" to "auth.error.codeInvalid")
                            } else {
                                state.fieldErrors
                            },
                            codeStatus = if (shouldClearCode) CodeStatus.NONE else state.codeStatus,
                            verifyingCode = false,
                        )
                    }
                }

            // RESET → VERIFY 回退：保留邮箱，清空码与密码字段及错误；已在 VERIFY 则不变。
            SessionReview ->
                when (state.step) {
                    ResetMode.RESET ->
                        state.copy(
                            step = ResetMode.VERIFY,
                            code = "",
                            newPassword = "",
                            newPasswordConfirm = "",
                            fieldErrors = emptyMap(),
                            codeStatus = CodeStatus.NONE,
                        )

                    ResetMode.VERIFY -> state
                }

            SubmitClicked ->
                if (state.canSubmitNewPassword) {
                    // Both rules are checked independently, so a password that fails
                    // isValidPassword and also differs from its confirmation yields two errors.
                    // The map replaces fieldErrors instead of merging with it.
                    val errMap = buildMap {
                        if (!state.newPassword.isValidPassword()) {
                            put("newPwd", "auth.form.pwd.rule")
                        }
                        if (state.newPassword != state.newPasswordConfirm) {
                            put("newPwdConfirm", "auth.form.pwd.mismatch")
                        }
                    }
                    if (errMap.isEmpty()) {
                        state.copy(fieldErrors = emptyMap(), submitting = true)
                    } else {
                        state.copy(fieldErrors = errMap)
                    }
                } else {
                    state
                }

            is SubmitResultEvent ->
                when (val r = action.result) {
                    is Success -> state.copy(submitting = false)

                    is Failure -> {
                        val code = r.error.primaryCode()
                        // Codes in transientErrorCodes invalidate the entered code: it is blanked
                        // and codeStatus returns to NONE, while step stays RESET. Only A1052 adds
                        // an inline newPwd error.
                        val shouldClearCode = code in ForgotPwdErrorCodes.transientErrorCodes
                        state.copy(
                            code = if (shouldClearCode) "" else state.code,
                            fieldErrors = if (code == "A1052") {
                                state.fieldErrors + ("newPwd" to "auth.error.pwdSameAsOld")
                            } else {
                                state.fieldErrors
                            },
                            submitting = false,
                            codeStatus = if (shouldClearCode) CodeStatus.NONE else state.codeStatus,
                        )
                    }
                }

            // 异常兜底：结束所有进行中的请求标记。
            RecoverRequested -> state.copy(sendingCode = false, submitting = false, verifyingCode = false)

            else -> state
        }

    /**
     * Runs after reduce with both states, so each launch is gated on a false-to-true change of a
     * flag. A repeated click while a request runs finds the flag already true and starts nothing.
     */
    override fun applyEffect(action: MutableState, oldState: ForgotPwdState, newState: ForgotPwdState) {
        when (action) {
            is VerificationPassedEvent -> {
                if (!oldState.sendingCode && newState.sendingCode) {
                    consume { sendCodeCoroutine(newState) }
                }
            }

            is SendCodeResultEvent -> {
                // Passes an empty set, so every send failure produces a ShowError, and a failure
                // without a code shows as S0001.
                emitResultError(action.result, emptySet())
                // 发码成功后启动 resend 倒计时 coroutine。
                if (newState.resendRemainingSec > 0) {
                    // After a Success, reduce set resendDeadlineMs to nowMs + resendAfterSeconds *
                    // 1000L, computed in Long. For example, nowMs 10_000 and 60 s give 70_000 ms
                    // and 60 remaining, which passes this check.
                    consume { resendCooldownCoroutine() }
                }
            }

            is CountdownTickEvent -> {
                // > 0 继续派发，= 0 自然收敛。
                if (newState.resendRemainingSec > 0) {
                    // Each tick recomputes the remaining time from the fixed deadline rather than
                    // decrementing, so late ticks do not accumulate drift. For example, a deadline
                    // of 70_000 at now 40_000 gives roughly 30. No cooldown coroutine is launched
                    // once the value is 0.
                    consume { resendCooldownCoroutine() }
                }
            }

            VerifyCodeClicked -> {
                if (!oldState.verifyingCode && newState.verifyingCode) {
                    // The code-check step launches forgotPwdSubmitCoroutine with newState, the
                    // snapshot just produced.
                    consume { forgotPwdSubmitCoroutine(newState) }
                }
            }

            is CodeVerifyResultEvent ->
                emitResultError(action.result, ForgotPwdErrorCodes.emailErrorCodes)

            SubmitClicked -> {
                if (!oldState.submitting && newState.submitting) {
                    // The new-password step launches forgotPwdResendCoroutine, again only on the
                    // submitting false-to-true edge.
                    consume { forgotPwdResendCoroutine(newState) }
                }
            }

            is SubmitResultEvent ->
                when (val r = action.result) {
                    is Success -> sendEffect(ResetSucceeded)

                    is Failure ->
                        emitResultError(r, ForgotPwdErrorCodes.sessionErrorCodes)
                }

            // Always shows S0001 with no message, because onError passes no details on.
            RecoverRequested ->
                sendEffect(ShowError("S0001", null))

            else -> Unit
        }
    }

    /**
     * Turns a Failure into at most one ShowError, and a Success is ignored. A missing code becomes
     * S0001, and codes in errorCodes are suppressed. The message is passed only for a
     * BusinessError, otherwise it is null.
     */
    fun emitResultError(result: Result<*>, errorCodes: Set<String>) {
        if (result is Failure) {
            val code = result.error.primaryCode() ?: "S0001"
            if (code !in errorCodes) {
                sendEffect(ShowError(code, (result.error as? BusinessError)?.message))
            }
        }
    }
}
