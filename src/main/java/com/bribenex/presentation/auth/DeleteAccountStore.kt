/*
 * Handles account deletion in three steps: send an email code, verify it, then confirm with the
 * password. Each click that starts a request only sets a busy flag (sendingCode, verifyingCode or
 * submitting) in reduce. applyEffect detects the false-to-true change and consumes the matching
 * coroutine, whose result returns as SendCodeResult, CodeVerifyResult or SubmitResult. The resend
 * cooldown is kept as an absolute deadline in milliseconds; each CountdownTickState recomputes the
 * remaining seconds, and applyEffect schedules another tick while that is above zero. onError logs
 * and dispatches DismissError, which clears every busy flag, stops the countdown and shows a
 * generic error.
 */
package com.bribenex.presentation.auth

import kotlinx.coroutines.CoroutineScope
import app.auth5.TokenListener
import app.auth3.CodeChanged
import app.auth3.CodeVerifyResult
import authstate.ConfirmDelete
import app.auth3.CountdownTickState
import app.auth3.deleteAccountCodeVerifier
import app.auth3.deleteAccountDelayedReset
import app.auth3.deleteAccountSessionLoader
import app.auth3.DeleteAccountState
import app.auth3.deleteAccountSubmitter
import app.auth3.Deleted
import app.auth3.ApplyCardStateUpdate as DeletionEvent
import app.auth3.DeliveryStatus
import authstate.DismissError
import app.auth3.ErrorEffect
import app.auth3.LoginMethod
import app.auth3.PasswordChanged
import app.auth3.ReasonChanged
import app.auth3.resendCooldownTimer
import authstate.ResetToCode
import authstate.SendCodeClick
import app.auth3.SendCodeResult
import app.auth3.ShowError3 as ShowDeleteAccountError
import app.auth3.SubmitResult
import authstate.VerifyCodeClick
import com.bribenex.presentation.Store
import errors.ErrorUtils
import logging.Logger3
import app.model.AppDispatchers
import app.model.CodeStatus
import app.auth6.BindResult
import app.network.result.Result as AppResult
import app.network.result.BusinessError
import app.time.SystemClock2 as SystemClock
import util.ComposeUtils

/**
 * 注销账户的业务逻辑状态机。状态是 [DeleteAccountState]，reduce 只按
 * （旧状态, intent）推导新状态；控件只读 state，输入经 intent 写回。
 *
 * 流程：发送并校验验证码 → 输入密码 → 确认注销。
 */
class DeleteAccountStore(
    val repository: BindResult,
    val session: TokenListener,
    val timer: SystemClock,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<DeleteAccountState, DeletionEvent, ErrorEffect>(
    initialState = DeleteAccountState(
        LoginMethod.CODE, "", "", "", false, false, CodeStatus.NONE, DeliveryStatus.PENDING,
        0L, 0, false, false, emptyMap()
    ),
    scope = scope,
    dispatchers = dispatchers
) {

    /**
     * A1003 is in both sets. When verifying, it is shown on the code field with no popup. When it
     * comes back from the final submit, it resets codeStatus and adds the challenge-expired hint.
     */
    companion object {
        /** 校验验证码时回填到验证码框、不弹错误提示的错误码。 */
        private val codeErrorCodes = setOf("A1003")
        /** 提交失败时需重新获取验证码的错误码（提示安全挑战已过期）。 */
        private val expiredErrorCodes = setOf("A1003", "A1060", "A1062",)
    }


    /**
     * Routing every store exception through DismissError makes sure no busy flag stays stuck after
     * a crashed coroutine.
     */
    override fun onError(e: Throwable) {
        Logger3.error(e) { "Store error" }
        sendAction(DismissError)
    }

    /**
     * reduce is pure: it only derives state, and all requests and timers start in applyEffect.
     */
    override fun reduce(
        state: DeleteAccountState,
        action: DeletionEvent
    ): DeleteAccountState {

        return when (action) {
            // ── 表单输入：写回输入并清对应字段错误 ──
            is CodeChanged -> state.copy(code = action.value, fieldErrors = state.fieldErrors - "emailCode")
            is PasswordChanged -> state.copy(password = action.value, fieldErrors = state.fieldErrors - "password")
            is ReasonChanged -> state.copy(reason = action.value)

            // ── 发送验证码：标记发送中，由 applyEffect 触发接口 ──
            SendCodeClick -> {
                // Sending is refused while a send is in flight, while the cooldown still has
                // seconds left (for example resendRemainingSec = 30), or after the account is
                // deleted.
                if (!state.sendingCode && state.resendRemainingSec <= 0 && !state.done) {
                    state.copy(
                        sendingCode = true,
                        sendOutcome = DeliveryStatus.PENDING
                    )
                } else state
            }

            // ── 发送结果回填：解除发送中；成功按返回的秒数开始倒计时 ──
            is SendCodeResult -> when (val result = action.result) {
                is AppResult.Success -> {
                    // The deadline is absolute. For example, nowMs = 1_000_000 and a cooldown of
                    // 60 give resendDeadlineMs = 1_060_000. Any previously typed code and all
                    // field errors are cleared for the new code.
                    val cooldownSec = result.value.resendAfterSeconds
                    state.copy(
                        code = "",
                        codeStatus = CodeStatus.LIVE,
                        sendingCode = false,
                        sendOutcome = DeliveryStatus.SENT,
                        resendRemainingSec = cooldownSec,
                        resendDeadlineMs = action.nowMs + cooldownSec * 1000L,
                        fieldErrors = emptyMap()
                    )
                }
                is AppResult.Failure -> state.copy(sendingCode = false, sendOutcome = DeliveryStatus.FAILED)
            }

            // ── 倒计时刷新：由截止时间点计算剩余秒 ──
            is CountdownTickState -> {
                // The remaining time is recomputed from the stored deadline and the tick's nowMs
                // rather than reduced by one per tick, so a late tick still shows the correct
                // value.
                state.copy(
                    resendRemainingSec = ComposeUtils.toRemainingSeconds(
                        state.resendDeadlineMs,
                        action.nowMs
                    )
                )
            }

            // ── 校验验证码：格式合规则标记核验中，由 applyEffect 触发校验接口；否则标记格式错误 ──
            VerifyCodeClick -> {
                // Verification only applies in the CODE step, with a non-blank code and no check
                // already running. The isSixDigitCode result decides between starting the check
                // and showing a format error.
                if (state.step == LoginMethod.CODE && state.code.isNotBlank() && !state.verifyingCode) {
                    if (ComposeUtils.isSixDigitCode(state.code)) {
                        state.copy(verifyingCode = true, fieldErrors = state.fieldErrors - "emailCode")
                    } else state.copy(
                        fieldErrors = state.fieldErrors + ("emailCode" to "auth.form.code.invalid")
                    )
                } else state
            }

            // ── 校验结果回填：成功进入密码步骤；失败时若需重来则清空验证码并要求重新发送 ──
            is CodeVerifyResult -> when (val result = action.result) {
                is AppResult.Success -> state.copy(
                    step = LoginMethod.PASSWORD,
                    verifyingCode = false,
                    codeStatus = CodeStatus.VERIFIED,
                    fieldErrors = emptyMap(),
                )
                is AppResult.Failure -> {
                    val code = ErrorUtils.errorCode(result.error)
                    // restart is the boolean returned for this error code, which may be null. When
                    // true, the typed code is cleared, codeStatus goes back to NONE and
                    // sendOutcome becomes DEAD.
                    val restart = io.sentry.config.a_2.D(code)
                    state.copy(
                        verifyingCode = false,
                        code = if (restart) "" else state.code,
                        codeStatus = if (restart) CodeStatus.NONE else state.codeStatus,
                        sendOutcome = if (restart) DeliveryStatus.DEAD else state.sendOutcome,
                        fieldErrors = if (code in codeErrorCodes) {
                            // Only A1003 marks the code field; handleFailure is given
                            // codeErrorCodes, so that code gets no popup.
                            state.fieldErrors + ("emailCode" to "auth.error.codeInvalid")
                        } else state.fieldErrors,
                    )
                }
            }

            // ── 返回发送验证码：回退到验证码核验态，清空已输密码、核验结果与发送结果 ──
            ResetToCode -> if (state.step == LoginMethod.PASSWORD) state.copy(
                step = LoginMethod.CODE,
                code = "",
                sendOutcome = DeliveryStatus.DEAD,
                password = "",
                reason = "",
                codeStatus = CodeStatus.NONE,
                fieldErrors = emptyMap(),
            ) else state

            // ── 确认注销：可提交时标记提交中，由 applyEffect 触发接口 ──
            ConfirmDelete -> {
                // isSubmittable is computed on the state; when it is false, ConfirmDelete leaves
                // submitting unchanged and no request starts.
                if (state.isSubmittable) {
                    state.copy(
                        submitting = true,
                    )
                } else state
            }

            // ── 提交结果回填：解除提交中；成功标记完成；失败回填对应字段 ──
            is SubmitResult -> when (val result = action.result) {
                is AppResult.Success -> {
                    // done also blocks any further SendCodeClick through the guard above.
                    state.copy(submitting = false, done = true)
                }
                is AppResult.Failure -> {
                    val code = ErrorUtils.errorCode(result.error)
                    // Expired challenges set codeStatus to NONE. A1001 alone adds a password field
                    // error; other codes leave fieldErrors as they were.
                    val expired = code in expiredErrorCodes
                    state.copy(
                        submitting = false,
                        codeStatus = if (expired) CodeStatus.NONE else state.codeStatus,
                        fieldErrors = state.fieldErrors + (
                            if (code == "A1001") mapOf("password" to "auth.delete.error.password")
                            else emptyMap()
                        ),
                    )
                }
            }

            // ── 兜底：解锁全部进行中标记并停止倒计时 ──
            DismissError -> state.copy(
                sendingCode = false, verifyingCode = false, submitting = false, resendRemainingSec = 0,
                resendDeadlineMs = 0L
            )

            else -> state
        }
    }


    override fun applyEffect(
        intent: DeletionEvent,
        old: DeleteAccountState,
        new: DeleteAccountState
    ) {
        when (intent) {

            SendCodeClick -> {
                // Only the false-to-true change of sendingCode starts the send, so a click ignored
                // by reduce makes no request.
                if (!old.sendingCode && new.sendingCode)
                    consume { deleteAccountSessionLoader(this) }
            }

            is SendCodeResult -> {
                // Any failed send shows an error. After a successful send, the cooldown loop
                // starts when the returned seconds are positive.
                handleFailure(intent.result, emptySet())
                val remaining = new.resendRemainingSec

                if (remaining > 0)
                    consume { resendCooldownTimer(this) }
            }

            is CountdownTickState -> {
                val remaining = new.resendRemainingSec

                // Each tick with time left schedules the next, so the loop ends itself when the
                // remaining seconds reach 0 or DismissError sets them to 0.
                if (remaining > 0)
                    consume { resendCooldownTimer(this) }
            }

            VerifyCodeClick -> {
                if (!old.verifyingCode && new.verifyingCode)
                    // The verifier gets new, the state in which verifyingCode was just set,
                    // together with the code it holds.
                    consume { deleteAccountCodeVerifier(this, new) }
            }

            is CodeVerifyResult -> handleFailure(intent.result, codeErrorCodes)

            ConfirmDelete -> {
                // Like the other triggers, the request fires only when submitting switches on.
                if (!old.submitting && new.submitting)
                    consume { deleteAccountSubmitter(this, new) }
            }

            is SubmitResult -> when (val result = intent.result) {
                is AppResult.Success -> {
                    // Deleted is sent first, then deleteAccountDelayedReset is consumed.
                    sendEffect(Deleted.INSTANCE)
                    consume { deleteAccountDelayedReset(this) }
                }

                is AppResult.Failure -> {
                    val code = ErrorUtils.errorCode(result.error) ?: "S0001"
                    // A1001 is skipped because reduce already shows it on the password field.
                    // Expired-challenge codes add a hint telling the user to fetch a new code.
                    if (code != "A1001") {
                        val description = (result.error as? BusinessError)?.message
                        val hint = if (code in expiredErrorCodes) {
                            "auth.error.challengeExpired"
                        } else null
                        sendEffect(ShowDeleteAccountError(code, description, hint))
                    }
                }
            }

            // This covers the onError path, so any store exception ends in a generic S0001 error.
            DismissError -> sendEffect(ShowDeleteAccountError("S0001"))

            else -> Unit
        }
    }
    /**
     * Does nothing on success. A missing code becomes S0001, codes in handledCodes are not shown,
     * and a description is attached only when the error is a BusinessError.
     */
    fun handleFailure(result: AppResult<*>, handledCodes: Set<String>) {
        if (result is AppResult.Failure){
            val code = ErrorUtils.errorCode(result.error) ?: "S0001"
            if (code !in handledCodes) {
                val description = (result.error as? BusinessError)?.message
                sendEffect(ShowDeleteAccountError(code, description))
            }
        }
    }

}
