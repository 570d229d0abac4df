/*
 * Runs email/password and third-party sign-in through one loading flag. reduce validates input and
 * sets loading. applyEffect launches the matching coroutine only when loading goes from false to
 * true. LoginResult reports back, clears loading and fills errorCode/errorMsg. Success emits
 * LoginSucceeded, and a failure emits ShowError2 unless its code is retryable.
 */
package com.bribenex.presentation.auth

import app.auth3.LoginAction
import app.auth3.loginActionCoroutine
import app.auth3.TokenRequest as LoginEffect
import app.auth3.AuthErrorCodes as LoginErrorCodes
import app.auth3.LoginState
import app.auth3.loginSubmitCoroutine
import app.auth4.ThirdParty as ThirdPartyProviderType
import app.auth3.EmailChanged
import app.auth3.LoginPasswordChanged
import app.auth3.LoginSubmitClicked
import app.auth3.LoginResult
import app.auth3.LoginReset
import app.auth3.ThirdPartyRequested
import app.auth3.LoginSucceeded
import app.auth3.ShowError2
import com.bribenex.presentation.Store
import app.auth6.CardResult
import kotlinx.coroutines.CoroutineScope
import app.model.AppDispatchers
import app.network.result.BusinessError
import result.Cancelled
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Success
import util.isEmailLike
import util.isValidPassword

/**
 * 登录流程 Store：邮箱密码登录与第三方登录。
 */
class LoginStore(
    val loginApi: CardResult,
    configuredProviders: List<ThirdPartyProviderType>,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<LoginState, LoginAction, LoginEffect>(
    initialState = LoginState(availableProviders = configuredProviders),
    scope = scope,
    dispatchers = dispatchers,
) {
    /**
     * Thrown errors are wrapped in ExceptionError and fed back as a LoginResult. This clears
     * loading, and the usual failure handling decides whether to show a message.
     */
    override fun onError(throwable: Throwable) {
        // 异常统一转成 LoginResult(Failure) 走错误展示路径。
        sendAction(LoginResult(Failure(ExceptionError(throwable))))
    }

    override fun reduce(state: LoginState, action: LoginAction): LoginState =
        when (action) {
            is EmailChanged ->
                state.copy(
                    email = action.v,
                    errorCode = null,
                    errorMsg = null,
                    fieldErrors = state.fieldErrors - "email",
                )

            is LoginPasswordChanged ->
                state.copy(
                    password = action.v,
                    errorCode = null,
                    errorMsg = null,
                    fieldErrors = state.fieldErrors - "password",
                )

            // Blank fields or an attempt already loading make the click a silent no-op with no
            // field errors. applyEffect then sees no loading change, which is what prevents a
            // double submit.
            LoginSubmitClicked ->
                if (state.email.isBlank() || state.password.isBlank() || state.loading) {
                    state
                } else {
                    // Both checks run, and the map replaces fieldErrors. Only an empty map sets
                    // loading. For example, a malformed email with a valid password yields just
                    // the email error and no request.
                    val errMap = buildMap {
                        if (!state.email.isEmailLike()) put("email", "auth.form.email.invalid")
                        if (!state.password.isValidPassword()) put("password", "auth.form.pwd.rule")
                    }
                    if (errMap.isEmpty()) state.copy(loading = true, errorCode = null, errorMsg = null, fieldErrors = emptyMap()) else state.copy(fieldErrors = errMap)
                }

            is LoginResult ->
                when (val r = action.r) {
                    is Success -> state.copy(loading = false)
                    is Failure ->
                        when (val err = r.error) {
                            // 取消时仅停 loading。
                            is Cancelled -> state.copy(loading = false)
                            else ->
                                state.copy(
                                    loading = false,
                                    errorCode = (err as? BusinessError)?.code ?: "S0001",
                                    errorMsg = (err as? BusinessError)?.message,
                                )
                        }
                }

            LoginReset -> // 仅保留 availableProviders，其它字段全清
                LoginState(availableProviders = state.availableProviders)

            is ThirdPartyRequested ->
                if (state.loading) {
                    state
                } else {
                    // Third-party sign-in skips field validation but shares the same loading guard
                    // as the form submit.
                    state.copy(loading = true, errorCode = null, errorMsg = null, fieldErrors = emptyMap())
                }

            else -> state
        }

    override fun applyEffect(
        action: LoginAction,
        oldState: LoginState,
        newState: LoginState,
    ) {
        when (action) {
            LoginSubmitClicked -> {
                if (!oldState.loading && newState.loading) {
                    consume { loginSubmitCoroutine(newState) }
                }
            }

            is ThirdPartyRequested -> {
                if (!oldState.loading && newState.loading) {
                    // The coroutine receives the action itself, not the state.
                    consume { loginActionCoroutine(action) }
                }
            }

            is LoginResult -> {
                when (action.r) {
                    is Success -> sendEffect(LoginSucceeded)
                    is Failure -> {
                        // retryableErrorCodes 中的错误不弹出提示。
                        val errorCode = newState.errorCode
                        // errorCode is read from the state reduce just produced. A Cancelled
                        // failure never sets it, and both launch paths clear it when loading
                        // starts, so a cancelled attempt shows no error. A BusinessError without a
                        // code shows as S0001.
                        if (errorCode != null && errorCode !in LoginErrorCodes.retryableErrorCodes) {
                            sendEffect(ShowError2(errorCode, newState.errorMsg))
                        }
                    }
                }
            }

            else -> Unit
        }
    }
}
