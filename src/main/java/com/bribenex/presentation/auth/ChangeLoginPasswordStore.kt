/*
 * Runs the change-login-password form as a reducer plus a side-effect handler on top of Store.
 * Field-change intents store the typed value and drop that field's error. SubmitClick checks the
 * form locally and sets submitting only when every check passes; applyEffect sees that
 * false-to-true change and launches changeLoginPasswordSubmitCoroutine with the new state. Its
 * ChangePasswordResult, or a LaunchFailure, clears submitting. For a failed result, reduce maps
 * three server codes onto field errors and applyEffect shows an error effect for any other code.
 * Exceptions reported to onError come back in as LaunchFailure.
 */
package com.bribenex.presentation.auth

import kotlinx.coroutines.CoroutineScope
import app.auth5.TokenListener
import app.auth3.ChangeLoginPasswordState
import app.auth3.changeLoginPasswordSubmitCoroutine
import app.auth3.SubmitResult2 as ChangePasswordResult
import app.auth3.ConfirmPasswordFieldChange
import app.auth3.ForgotPwdEffect
import app.auth3.LaunchEvent
import app.auth3.LaunchFailure
import app.auth3.NewPasswordFieldChange
import app.auth3.OldPasswordFieldChange
import app.auth3.PasswordChangeDone
import app.auth3.ShowErrorEffect
import app.auth3.SubmitClick
import app.auth3.unknownOutcomeCoroutine
import com.bribenex.presentation.Store
import errors.ErrorUtils
import app.model.AppDispatchers
import app.auth6.DeviceResult
import app.network.result.Result as AppResult
import app.network.result.ExceptionError

/**
 * 修改登录密码业务逻辑状态机。
 *
 * 控件绑定到本状态机的 [ChangeLoginPasswordState]，表单校验在此统一处理。
 */
class ChangeLoginPasswordStore(
    val repository: DeviceResult,
    val session: TokenListener,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<ChangeLoginPasswordState, LaunchEvent, ForgotPwdEffect>(
    initialState = ChangeLoginPasswordState("", "", "", false, emptyMap()),
    scope = scope,
    dispatchers = dispatchers
) {

    /**
     * These are the same three codes that reduce maps to field errors, so applyEffect skips the
     * error effect for them and each such failure appears only inline.
     */
    companion object {
        /** 回填到输入框、不再弹出错误提示的错误码。 */
        private val passwordErrorCodes = setOf("A1001", "A1011", "A1052")
    }


    /**
     * Any throwable becomes a LaunchFailure intent, so reduce unlocks submitting and applyEffect
     * emits the generic S0001 error.
     */
    override fun onError(e: Throwable) {
        sendAction(LaunchFailure(ExceptionError(e)))
    }

    override fun reduce(
        state: ChangeLoginPasswordState,
        intent: LaunchEvent
    ): ChangeLoginPasswordState = when (intent) {
        // 输入任意一框即清除该框的字段级错误
        is OldPasswordFieldChange -> state.copy(
            oldPassword = intent.value,
            fieldErrors = state.fieldErrors - "oldPassword"
        )
        is NewPasswordFieldChange -> state.copy(
            newPassword = intent.value,
            fieldErrors = state.fieldErrors - "newPassword"
        )
        is ConfirmPasswordFieldChange -> state.copy(
            confirmPassword = intent.value,
            fieldErrors = state.fieldErrors - "confirmPassword"
        )
        // ── 确认修改：校验表单；通过后标记 submitting，差异 coroutine 触发接口 ──
        SubmitClick -> {
            // When canSubmit is false the click changes nothing, so submitting stays the same and
            // applyEffect launches no request.
            if (!state.canSubmit) {
                state
            } else {
                val newPassword = state.newPassword
                // The result replaces fieldErrors entirely, so errors left from an earlier server
                // response are dropped on each submit.
                val finalErrors = buildMap<String, String> {
                    // 新密码本地校验：长度 8-20 且同时含字母与数字
                    val newOk = newPassword.length in 8..20 &&
                        newPassword.any { it.isLetter() } && newPassword.any { it.isDigit() }
                    // For example, "abc12345" (8 chars, letters and digits) passes, while
                    // "abcdefgh" has no digit and gets auth.form.pwd.rule. The same-as-old check
                    // runs only when the rule passes, so newPassword gets at most one error.
                    if (!newOk) {
                        put("newPassword", "auth.form.pwd.rule")
                    } else if (newPassword == state.oldPassword) {
                        // 新旧密码相同
                        put("newPassword", "auth.error.pwdSameAsOld")
                    }

                    // The confirm check runs on its own, so one submit can flag both newPassword
                    // and confirmPassword.
                    if (state.confirmPassword != newPassword) {
                        put("confirmPassword", "auth.form.pwd.mismatch")
                    }
                }

                // submitting is set only on a clean form; this is the change applyEffect waits for
                // before calling the server.
                if (finalErrors.isNotEmpty()) state.copy(fieldErrors = finalErrors)
                else state.copy(fieldErrors = emptyMap(), submitting = true)
            }
        }

        // ── 接口结果回填：解锁提交态；按响应错误码归位到对应字段（旧密码/新密码） ──
        is ChangePasswordResult -> {
            // submitting is cleared before the outcome is examined, so the form unlocks on success
            // and on every failure code.
            val unlocked = state.copy(submitting = false)
            when (val result = intent.result) {
                is AppResult.Success -> unlocked
                is AppResult.Failure -> {
                    // errorCode can yield null (applyEffect falls back to S0001). A null or
                    // unknown code reaches the else branch and leaves fieldErrors as they were.
                    val code = ErrorUtils.errorCode(result.error)
                    // Existing errors are kept and the server error is added on top, replacing any
                    // earlier message under the same key.
                    val errors = unlocked.fieldErrors
                    when (code) {
                        // 旧密码错误 → 回填到旧密码框
                        "A1001" -> unlocked.copy(
                            fieldErrors = errors + ("oldPassword" to "auth.changePassword.error.old")
                        )
                        // 新旧不得相同 → 回填到新密码框
                        "A1052" -> unlocked.copy(
                            fieldErrors = errors + ("newPassword" to "auth.error.pwdSameAsOld")
                        )
                        // 新密码复杂度不合规 → 回填到新密码框
                        "A1011" -> unlocked.copy(
                            fieldErrors = errors + ("newPassword" to "auth.form.pwd.rule")
                        )
                        else -> unlocked
                    }
                }
            }
        }

        // ── 接口失败回传：解锁提交态（Toast 由 effect 层对账） ──
        is LaunchFailure -> {
            // LaunchFailure only unlocks the form; the user-facing message comes from applyEffect.
            state.copy(submitting = false)
        }

        else -> state

    }

    /**
     * 副作用：进入提交态时启动修改接口；成功发出完成事件并启动后续协程；
     * 不在输入框回填的错误码才发出错误提示。
     */
    override fun applyEffect(intent: LaunchEvent, old: ChangeLoginPasswordState, new: ChangeLoginPasswordState) {
        // Side effects depend on both the intent and the change between old and new state, not on
        // new state alone.
        when (intent) {
            SubmitClick -> {
                // Only the false-to-true change launches the request, so a repeated click while
                // submitting, or a click rejected by validation, starts no second call.
                if (!old.submitting && new.submitting)
                    consume { changeLoginPasswordSubmitCoroutine(new) }
            }

            is ChangePasswordResult -> when (val result = intent.result) {
                is AppResult.Success -> {
                    // The completion effect is sent before unknownOutcomeCoroutine is consumed.
                    sendEffect(PasswordChangeDone())
                    consume { unknownOutcomeCoroutine() }
                }

                is AppResult.Failure -> {
                    // A failure without a code becomes S0001, which is outside passwordErrorCodes,
                    // so it still produces an error effect.
                    val code = ErrorUtils.errorCode(result.error) ?: "S0001"
                    if (code !in passwordErrorCodes) {
                        sendEffect(ShowErrorEffect(code, ErrorUtils.errorMessage(result.error)))
                    }
                }
            }

            is LaunchFailure -> sendEffect(ShowErrorEffect("S0001", null))

            else -> Unit
        }
    }

}
