package app.auth2

import app.network.result.Result
import app.auth4.SendCodeMeta

// The pay-password and e-mail change use cases are the pairs here; the calls below run their
// request bodies.

/** Sets the first pay password (SetPayPasswordUseCase). */
suspend operator fun ScopePair.invoke(payPassword: String): Result<Unit> =
    DataSourceRequestContinuation(this, payPassword).invokeSuspend()

/** Changes the pay password, proven by the old one (ChangePayPasswordUseCase). */
suspend operator fun ConfigPair.invoke(oldPassword: String, newPassword: String): Result<Unit> =
    RemoteSourceLoadContinuation(this, oldPassword, newPassword).invokeSuspend()

/** Sends the reset code to the login e-mail (ForgetPayPasswordUseCase). */
suspend fun StatePair.sendCode(): Result<SendCodeMeta> = RemoteRequestAllContinuation(this).invokeSuspend()

/** Sets a new pay password, proven by the e-mail [code] (ForgetPayPasswordUseCase). */
suspend operator fun StatePair.invoke(code: String, newPassword: String): Result<Unit> =
    RemoteRequestContinuation(this, code, newPassword).invokeSuspend()

/** Sends a code to the current e-mail address (ChangeEmailUseCase). */
suspend fun SessionPair.loadAll(): Result<SendCodeMeta> = LoadAllContinuation(this).invokeSuspend()

/** Checks the current address's [code]. */
suspend fun SessionPair.loadByName(code: String): Result<Unit> = LoadByNameContinuation(this, code).invokeSuspend()

/** Sends a code to [newEmail]. */
suspend fun SessionPair.loadByKey(newEmail: String): Result<SendCodeMeta> = LoadByKeyContinuation(this, newEmail).invokeSuspend()

/** Changes the e-mail to [newEmail], proven by its [code]. */
suspend fun SessionPair.loadWithValue(newEmail: String, code: String): Result<Unit> =
    LoadWithValueContinuation(this, newEmail, code).invokeSuspend()
