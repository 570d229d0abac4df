package com.bribenex.presentation.auth

import authflow.LoginAction
import app.auth3.LoginActionCoroutine
import authflow.LoginEffect
import authflow.LoginErrorCodes
import app.auth3.LoginState
import app.auth3.LoginSubmitCoroutine
import authflow.ThirdPartyProviderType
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
internal class LoginStore(
    val loginApi: CardResult,
    configuredProviders: List<ThirdPartyProviderType>,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<LoginState, LoginAction, LoginEffect>(
    initialState = LoginState(availableProviders = configuredProviders),
    scope = scope,
    dispatchers = dispatchers,
) {
    override fun onError(throwable: Throwable) {
        // 异常统一转成 LoginResult(Failure) 走错误展示路径。
        sendAction(LoginAction.LoginResult(Failure(ExceptionError(throwable))))
    }

    override fun reduce(state: LoginState, action: LoginAction): LoginState =
        when (action) {
            is LoginAction.EmailChanged ->
                state.copy(
                    email = action.email,
                    errorCode = null,
                    errorMsg = null,
                    fieldErrors = state.fieldErrors - "email",
                )

            is LoginAction.LoginPasswordChanged ->
                state.copy(
                    password = action.value,
                    errorCode = null,
                    errorMsg = null,
                    fieldErrors = state.fieldErrors - "password",
                )

            // Blank fields or a login in progress leave the state untouched, with no field errors.
            // Format checks run only once both fields are non-blank.
            LoginAction.LoginSubmitClicked ->
                if (state.email.isBlank() || state.password.isBlank() || state.loading) {
                    state
                } else {
                    val errMap = buildMap {
                        if (!state.email.isEmailLike()) put("email", "auth.form.email.invalid")
                        if (!state.password.isValidPassword()) put("password", "auth.form.pwd.rule")
                    }
                    // The new error map replaces the old one, so earlier field errors are dropped.
                    if (errMap.isEmpty()) state.copy(loading = true, fieldErrors = emptyMap()) else state.copy(fieldErrors = errMap)
                }

            is LoginAction.LoginResult ->
                when (val r = action.result) {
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

            LoginAction.LoginReset -> // 仅保留 availableProviders，其它字段全清
                LoginState(availableProviders = state.availableProviders)

            is LoginAction.ThirdPartyRequested ->
                if (state.loading) {
                    state
                } else {
                    // Third-party login shares the loading flag with the form login, so while
                    // either is running the other is ignored.
                    state.copy(loading = true, errorCode = null, errorMsg = null, fieldErrors = emptyMap())
                }
        }

    override fun applyEffect(
        action: LoginAction,
        oldState: LoginState,
        newState: LoginState,
    ) {
        when (action) {
            LoginAction.LoginSubmitClicked -> {
                // Starts the request only when loading goes from false to true, so clicks ignored
                // by reduce start nothing. The coroutine gets the newState snapshot.
                if (!oldState.loading && newState.loading) {
                    consume(LoginSubmitCoroutine(newState, this))
                }
            }

            is LoginAction.ThirdPartyRequested -> {
                if (!oldState.loading && newState.loading) {
                    consume(LoginActionCoroutine(this, action))
                }
            }

            is LoginAction.LoginResult -> {
                when (action.result) {
                    is Success -> sendEffect(LoginEffect.LoginSucceeded)
                    is Failure -> {
                        // retryableErrorCodes 中的错误不弹出提示。
                        val errorCode = newState.errorCode
                        // Reads the code from newState, where reduce has already set S0001 for
                        // errors that are not BusinessError.
                        if (errorCode != null && errorCode !in LoginErrorCodes.retryableErrorCodes) {
                            sendEffect(LoginEffect.ShowLoginError(errorCode, newState.errorMsg))
                        }
                    }
                }
            }

            else -> Unit
        }
    }
}
