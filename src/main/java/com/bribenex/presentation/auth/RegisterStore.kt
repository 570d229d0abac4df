/*
 * Runs a registration screen with email, code and password steps, built as a reducer plus a
 * side-effect hook. reduce turns each input into a new RegisterState, and applyEffect compares the
 * old and new state to decide whether to launch a coroutine or emit a one-off ShowError or
 * RegistrationCompleted effect. Async work starts only when a busy flag (sendingCode,
 * verifyingCode, submitting, openingLegal) flips from false to true, so repeated intents while
 * busy launch nothing. Results arrive as result actions that clear their flag and map error codes
 * onto fields. Uncaught failures go through onError and UnknownErrorAction, which reset the four
 * busy flags.
 */
package com.bribenex.presentation.auth

import app.auth6.PayResult as CodeRepository
import app.auth6.QueryResult as RegisterRepository
import app.auth6.PollResult as VerificationRepository
import app.auth3.DraftRestoredAction as ApplyRestoredDraftAction
import authflow.BackIntent
import app.auth3.CodeChangedIntent as CodeChangedAction
import app.auth3.CodeVerifyResultAction as CodeResultAction
import app.auth3.registerTimestampCoroutine
import app.auth3.CountdownTick as CountdownTickAction
import app.auth3.EmailChangedAction
import authflow.LegalDocumentClosedIntent
import app.auth3.NavigationEffect
import app.auth3.OpenLegalAction as OpenLegalDocumentAction
import app.auth3.registerWebRouteCoroutine
import app.auth3.PasswordChangedAction
import app.auth3.PasswordConfirmChangedAction
import app.auth3.PasswordErrorCodeSets
import app.auth3.registerSubmitCoroutine
import app.auth3.RegisterSubmitInput as RegisterInput
import app.auth3.RegisterResultAction
import app.auth3.RegisterState
import app.auth3.RecoveryMethod as RegisterStep
import authflow.RegistrationCompleted
import app.auth3.registerLoadCoroutine
import authflow.SendCodeIntent
import app.auth3.SendCodeResultAction
import app.auth3.ShowErrorWithHint as ShowError
import authflow.SubmitIntent
import authflow.ToggleAgreementAction
import authflow.UnknownErrorAction
import authflow.VerificationDismissedIntent
import app.auth3.VerificationPassedAction
import app.auth3.registerVerifyCodeCoroutine
import authflow.VerifyCodeIntent
import com.bribenex.presentation.Store
import errors.ErrorUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import legal.LegalLinks as LegalRepository
import app.locale.LocalizedStrings
import logging.Logger3 as logger
import app.model.AboutLinkType
import app.model.AppDispatchers
import app.model.CodeStatus
import app.network.result.BusinessError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.time.SystemClock2 as SettingsRepository
import util.isSixDigitCode as isValidCode
import util.isEmailLike as isValidEmail
import util.isValidPassword
import util.toRemainingSeconds as resendRemainingSeconds
import app.auth4.SendCodeMeta
import app.auth8.AccessLevel
import webcontent.generateUuid
import app.auth8.WebContentSpec

/**
 * 注册 Store。
 *
 * 设计原则：
 * - reduce 只做状态变更（纯函数），effect 通过 applyEffect 发出一次性消息
 * - API 错误码驱动：错误码决定清哪些字段、展示哪条提示
 */
class RegisterStore(
    val registerRepository: RegisterRepository,
    val verificationRepository: VerificationRepository,
    val codeRepository: CodeRepository,
    val settingsRepository: SettingsRepository,
    val legalRepository: LegalRepository,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<RegisterState, RegisterInput, NavigationEffect>(
    initialState = RegisterState(),
    scope = scope,
    dispatchers = dispatchers,
) {

    /**
     * Logs the throwable, then feeds UnknownErrorAction back through the store, so reduce clears
     * the busy flags and applyEffect shows the generic S0001 error.
     */
    override fun onError(e: Throwable) {
        logger.error(e) { "RegisterStore failure" }
        sendAction(UnknownErrorAction)
    }

    override fun reduce(state: RegisterState, action: RegisterInput): RegisterState = when (action) {

        // ── 输入变更 → 清对应字段错误 ──

        is EmailChangedAction -> state.copy(
            email = action.value,
            code = "",
            fieldErrors = state.fieldErrors - "email",
            codeStatus = CodeStatus.NONE, // 邮箱变更 → 验证码清空
            resendDeadlineMs = 0L,
            resendRemainingSec = 0,
        )

        ToggleAgreementAction -> state.copy(protocolAgreed = !state.protocolAgreed)

        is CodeChangedAction -> state.copy(
            code = action.value,
            fieldErrors = state.fieldErrors - "code",
        )

        is PasswordChangedAction -> state.copy(
            password = action.value,
            fieldErrors = state.fieldErrors - "password" - "passwordConfirm",
        )

        is PasswordConfirmChangedAction -> state.copy(
            passwordConfirm = action.value,
            fieldErrors = state.fieldErrors - "passwordConfirm",
        )

        // ── 发送验证码 ──

        // EMAIL 步先校验邮箱并弹出人机验证，其他步直接发送
        SendCodeIntent -> when {
            // Returns the state unchanged when sending is not allowed, so applyEffect sees no
            // sendingCode transition and launches nothing.
            !state.canSendCode -> state
            // On the EMAIL step an invalid address only records a field error: no dialog opens and
            // nothing is sent.
            state.step == RegisterStep.EMAIL && !state.email.isValidEmail() -> state.copy(
                fieldErrors = state.fieldErrors + mapOf("email" to "auth.form.email.invalid"),
            )
            // A valid email on the EMAIL step opens the verification dialog instead of sending,
            // and the send waits for VerificationPassedAction; on any other step the else branch
            // sets sendingCode directly.
            state.step == RegisterStep.EMAIL -> state.copy(
                fieldErrors = state.fieldErrors - "email",
                verificationVisible = true,
            )
            else -> state.copy(sendingCode = true)
        }

        is VerificationPassedAction ->
            if (state.verificationVisible && state.canSendCode) {
                // Only a pass while the dialog is open and sending is still allowed sets
                // sendingCode, the transition applyEffect needs to launch the send; any other pass
                // just hides the dialog.
                state.copy(verificationVisible = false, sendingCode = true)
            } else {
                state.copy(verificationVisible = false)
            }

        VerificationDismissedIntent -> state.copy(verificationVisible = false)

        is OpenLegalDocumentAction ->
            if (!state.openingLegal) state.copy(openingLegal = true) else state

        // 发送验证码结果：成功时 EMAIL → CODE 并启动倒计时
        is SendCodeResultAction -> when (val result = action.result) {
            is Success -> {
                // Casts the success payload to SendCodeMeta; a payload of any other type throws
                // ClassCastException here.
                val meta = result.value as SendCodeMeta
                val resendAfter = meta.resendAfterSeconds
                // The deadline is absolute. For example, resendAfter 60 with nowMs 1_000_000 gives
                // resendDeadlineMs 1_060_000 and resendRemainingSec 60, and later ticks recompute
                // the seconds from this deadline. The step advances only from EMAIL, so a resend
                // on CODE keeps the step.
                state.copy(
                    step = if (state.step == RegisterStep.EMAIL) RegisterStep.CODE else state.step,
                    code = "",
                    fieldErrors = emptyMap(),
                    sendingCode = false,
                    codeStatus = CodeStatus.LIVE,
                    resendDeadlineMs = resendAfter * 1000L + action.nowMs,
                    resendRemainingSec = resendAfter,
                    codeExpireSec = meta.expireInSeconds,
                )
            }

            is Failure -> {
                // Only error code A1009 becomes an email field error. Every failure clears
                // sendingCode, and applyEffect still emits ShowError unless the code is in
                // passwordErrorCodes.
                val emailTaken = if (ErrorUtils.errorCode(result.error) == "A1009") {
                    "email" to "register.error.emailTaken"
                } else {
                    null
                }
                state.copy(
                    fieldErrors = if (emailTaken != null) state.fieldErrors + emailTaken else state.fieldErrors,
                    sendingCode = false,
                )
            }
        }

        is CountdownTickAction -> state.copy(
            resendRemainingSec = resendRemainingSeconds(state.resendDeadlineMs, action.nowMs),
        )

        // ── 校验验证码 ──

        VerifyCodeIntent -> if (state.canVerifyCode) {
            // A code that fails isValidCode keeps verifyingCode false, so no verification request
            // starts.
            val errors = if (!state.code.isValidCode()) {
                mapOf("code" to "auth.form.code.invalid")
            } else {
                emptyMap()
            }
            if (errors.isEmpty()) {
                state.copy(fieldErrors = state.fieldErrors - "code", verifyingCode = true)
            } else {
                state.copy(fieldErrors = state.fieldErrors + errors)
            }
        } else {
            state
        }

        // 验证成功（CODE → PASSWORD）
        is CodeResultAction -> when (val result = action.result) {
            is Success -> state.copy(
                step = RegisterStep.PASSWORD,
                fieldErrors = emptyMap(),
                verifyingCode = false,
                codeStatus = CodeStatus.VERIFIED,
            )

            is Failure -> {
                val errorCode = ErrorUtils.errorCode(result.error)
                // Whatever D returns for this code drives both expired branches below: true clears
                // the entered code and resets codeStatus to NONE. A1003 separately marks the code
                // field invalid, and other codes leave field errors as they are.
                val expired = io.sentry.config.a_2.D(errorCode)
                state.copy(
                    code = if (expired) "" else state.code,
                    fieldErrors = if (errorCode == "A1003") {
                        state.fieldErrors + ("code" to "auth.error.codeInvalid")
                    } else {
                        state.fieldErrors
                    },
                    verifyingCode = false,
                    codeStatus = if (expired) CodeStatus.NONE else state.codeStatus,
                )
            }
        }

        // ── 提交注册 ──

        SubmitIntent -> if (state.canSubmitPassword) {
            // Both checks run, so one submit can report a rule error and a mismatch together.
            val errors = buildMap<String, String> {
                if (!state.password.isValidPassword()) put("password", "auth.form.pwd.rule")
                if (state.password != state.passwordConfirm) put("passwordConfirm", "auth.form.pwd.mismatch")
            }
            if (errors.isEmpty()) {
                state.copy(fieldErrors = emptyMap(), submitting = true)
            } else {
                // On errors the map replaces all field errors rather than merging, so stale errors
                // from earlier steps are dropped.
                state.copy(fieldErrors = errors)
            }
        } else {
            state
        }

        // 注册成功 → 标记完成
        is RegisterResultAction -> when (val result = action.result) {
            is Success -> state.copy(
                fieldErrors = emptyMap(),
                submitting = false,
                registered = true,
            )

            is Failure -> {
                val errorCode = ErrorUtils.errorCode(result.error)
                // For codes in transientErrorCodes the entered code is cleared and codeStatus
                // returns to NONE; other codes keep both.
                val challengeExpired = errorCode in PasswordErrorCodeSets.transientErrorCodes
                state.copy(
                    code = if (challengeExpired) "" else state.code,
                    codeStatus = if (challengeExpired) CodeStatus.NONE else state.codeStatus,
                    submitting = false,
                    // 没有错误码时无法确定注册是否已在后端完成
                    completeOutcomeUnknown = errorCode == null,
                )
            }
        }

        // ── 反向转换 ──

        BackIntent -> when (state.step) {
            // Going back from CODE keeps the email but drops the entered code and resets
            // codeStatus; the resend deadline fields are left as they are.
            RegisterStep.CODE -> state.copy(
                step = RegisterStep.EMAIL,
                code = "",
                fieldErrors = emptyMap(),
                codeStatus = CodeStatus.NONE,
            )
            // Going back from PASSWORD clears both passwords and turns codeStatus from VERIFIED to
            // NONE. Since only a successful CodeResultAction moves CODE to PASSWORD, the code has
            // to be verified again.
            RegisterStep.PASSWORD -> state.copy(
                step = RegisterStep.CODE,
                code = "",
                password = "",
                passwordConfirm = "",
                fieldErrors = emptyMap(),
                codeStatus = CodeStatus.NONE,
            )
            else -> state
        }

        // 守卫：仅在 state 为初始状态时恢复（避免覆盖用户已有输入）
        is ApplyRestoredDraftAction -> if (state == RegisterState()) {
            // Only step, email and agreement are restored, and codeStatus stays at its default. A
            // saved PASSWORD step therefore reopens on CODE rather than on a password step with no
            // verified code.
            val draft = action.draft
            state.copy(
                step = if (draft.step == RegisterStep.PASSWORD) RegisterStep.CODE else draft.step,
                email = draft.email,
                protocolAgreed = draft.protocolAgreed,
            )
        } else {
            state
        }

        // Clearing openingLegal lets the next OpenLegalDocumentAction pass its guard and launch
        // again.
        LegalDocumentClosedIntent -> state.copy(openingLegal = false)

        // Only busy flags are cleared; step, inputs and field errors are kept.
        UnknownErrorAction -> state.copy(
            sendingCode = false,
            verifyingCode = false,
            submitting = false,
            openingLegal = false,
        )

        else -> state
    }

    /**
     * Runs with both states after reduce and reacts to transitions rather than to actions alone,
     * so an intent that reduce rejected, leaving the state unchanged, triggers nothing.
     */
    override fun applyEffect(action: RegisterInput, old: RegisterState, new: RegisterState) {
        when (action) {
            // A send starts either from the direct intent on non-EMAIL steps or from a passed
            // verification on the EMAIL step; both share the same false-to-true check.
            SendCodeIntent, is VerificationPassedAction ->
                if (!old.sendingCode && new.sendingCode) consume { registerLoadCoroutine(new) }

            is SendCodeResultAction -> {
                // Failures whose code is in passwordErrorCodes get no ShowError here.
                emitErrorIfNew(action.result, PasswordErrorCodeSets.passwordErrorCodes)
                // Each result with seconds left schedules a tick, and each CountdownTickAction
                // schedules the next one, until resendRemainingSec reaches 0 and the loop ends.
                if (new.resendRemainingSec > 0) consume { registerTimestampCoroutine() }
            }

            is CountdownTickAction ->
                if (new.resendRemainingSec > 0) consume { registerTimestampCoroutine() }

            // The verify coroutine gets the new state, whose code has already passed isValidCode.
            VerifyCodeIntent ->
                if (!old.verifyingCode && new.verifyingCode) consume { registerVerifyCodeCoroutine(new) }

            is CodeResultAction -> emitErrorIfNew(action.result, PasswordErrorCodeSets.pendingErrorCodes)

            SubmitIntent ->
                if (!old.submitting && new.submitting) consume { registerSubmitCoroutine(new) }

            is RegisterResultAction -> {
                val failure = action.result as? Failure
                if (failure != null) {
                    val error = failure.error
                    val errorCode = ErrorUtils.errorCode(error)
                    val detail = (error as? BusinessError)?.message
                    // 上次结果未知时，邮箱已占用类错误可能说明注册其实已成功
                    val hint = when {
                        // This reads old, not new, because the flag comes from the previous failed
                        // submit. Example: a submit fails with no error code, setting the flag,
                        // then the retry fails with A1009 and emits ShowError("A1009", detail,
                        // "register.error.maybeRegistered").
                        old.completeOutcomeUnknown && (errorCode == "A1009" || errorCode == "A1060") ->
                            "register.error.maybeRegistered"
                        errorCode in PasswordErrorCodeSets.transientErrorCodes -> "auth.error.challengeExpired"
                        else -> null
                    }
                    // Unlike emitErrorIfNew, no codes are excluded: every failed submit emits
                    // ShowError, falling back to S0001 when the error has no code.
                    sendEffect(ShowError(errorCode ?: "S0001", detail, hint))
                }
                // registered turns true only on a Success result, and this check needs it to flip,
                // so the effect fires on the first successful registration only.
                if (!old.registered && new.registered) sendEffect(RegistrationCompleted)
            }

            is OpenLegalDocumentAction ->
                if (!old.openingLegal && new.openingLegal) consume { registerWebRouteCoroutine(action) }

            UnknownErrorAction -> sendEffect(ShowError("S0001"))

            // 本地输入、步骤切换、协议勾选：无副作用，状态变更已由 reduce 处理
            else -> Unit
        }
    }

    /** 失败且错误码不在 excluded 中时发出错误提示。 */
    fun emitErrorIfNew(result: Result<*>, excluded: Set<String>) {
        if (result is Failure) {
            // A missing code becomes S0001 before the exclusion check, so a set containing S0001
            // also silences errors that have no code.
            val errorCode = ErrorUtils.errorCode(result.error) ?: "S0001"
            if (!excluded.contains(errorCode)) {
                // detail is filled only when the error is a BusinessError; otherwise null is
                // passed.
                val detail = (result.error as? BusinessError)?.message
                sendEffect(ShowError(errorCode, detail))
            }
        }
    }

    /** 在 IO 调度器上解析条款/隐私地址，并组装网页内容。 */
    suspend fun loadLegalDocument(type: AboutLinkType): WebContentSpec {
        // Only the URL lookup moves to the ioDispatcher taken from legalRepository.logger; the
        // rest runs on the caller's dispatcher.
        val url = withContext(legalRepository.logger.ioDispatcher) {
            legalRepository.buildLocalizedUrl(type)
        }
        val sessionId = generateUuid()
        // Any type other than TERMS gets the privacy title key.
        val title = if (type == AboutLinkType.TERMS) "legal.terms.title" else "legal.privacy.title"
        return WebContentSpec(
            url = url,
            sessionId = sessionId,
            access = AccessLevel.PUBLIC,
            title = LocalizedStrings.format(title),
        )
    }
}
