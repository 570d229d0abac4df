/*
 * Three wallet calls (account, card holder overview, current user) go through the shared Ktor
 * client, and each turns the reply into a Result of a domain model. Every method has the same two
 * stages. First, a try expression turns the HTTP response into a Result of the DTO by checking the
 * status, then the envelope code, then whether data is present, while outer catches classify
 * thrown exceptions. Second, only a Success is mapped into the model. The client is the only
 * shared state, so the methods can be called in any order or at the same time.
 */
package app.repository

import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import app.card3.AccountStatus
import app.wallet.model.CardOverview
import app.wallet.model.Holding
import app.wallet.model.UserProfile
import app.wallet.model.WalletAccount
import asset.dto.AssetCardOverviewDto
import asset.dto.AssetEmptyRequestDto
import asset.dto.AssetMeDto
import asset.dto.WalletAccountDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import logging.Logger3 as Logger
import java.util.concurrent.CancellationException

/**
 * Each fetch runs one request and reduces every outcome to a Result, so callers never see an
 * exception except coroutine cancellation. A 401 status or an unauthorized envelope code always
 * becomes SessionExpired.
 */
class AccountRepository(val client: HttpClient) {
    /** POST `/client/wallet/account`. */
    @Suppress("CyclomaticComplexMethod", "TooGenericExceptionCaught")
    suspend fun fetchAccount(): app.network.result.Result<WalletAccount> {
        // The try expression's value becomes result, but each early return inside it leaves
        // fetchAccount directly with a Failure and skips the mapping step at the end.
        val result: app.network.result.Result<WalletAccountDto> = try {
            val response = client.post {
                // Setting the method again repeats what post already sets.
                method = HttpMethod.Post
                url("/client/wallet/account")
                contentType(ContentType.Application.Json)
                // An empty request object is serialized as the JSON body, so the endpoint always
                // receives a body even though it needs no parameters.
                setBody<Any>(AssetEmptyRequestDto())
            }
            try {
                // A 401 is decided from the status alone, before any body is read, so an
                // unauthorized reply is never deserialized.
                if (response.status == HttpStatusCode.Unauthorized) {
                    return app.network.result.Failure(app.network.result.SessionExpired)
                }
                // Both branches read the same envelope type. Only the non-2xx read is guarded, so
                // a failed read of a 2xx body goes to the outer catches: ContentConvertException
                // becomes ExceptionError and other non-IO errors become NetworkError.
                val body = if (response.status.isSuccess()) {
                    response.body<ApiEnvelope<WalletAccountDto>>()
                } else {
                    // Error responses are still read as an envelope; an unreadable one is a generic failure.
                    try {
                        response.body<ApiEnvelope<WalletAccountDto>>()
                    } catch (e: CancellationException) {
                        // Cancellation must be rethrown here, because the Throwable catch below
                        // would otherwise swallow it and report NetworkError.
                        throw e
                    } catch (e: ApiException) {
                        // Rethrown so the ApiException handler below maps it to SessionExpired
                        // instead of the catch-all turning it into NetworkError.
                        throw e
                    } catch (t: Throwable) {
                        // For example, a 500 reply whose body is not a valid envelope ends here
                        // and yields NetworkError with no cause attached.
                        Logger.error(t) { "Unreadable error response: ${response.status}" }
                        return app.network.result.Failure(app.network.result.NetworkError)
                    }
                }
                // Must run before the "00000" check. Otherwise unauthorized codes would surface as
                // BusinessError instead of SessionExpired.
                if (body.code in ErrorCodes.authFailureCodes) {
                    return app.network.result.Failure(app.network.result.SessionExpired)
                }
                // "00000" is the only success code. Any other code that is not an auth failure,
                // for example "10002" with msg null, becomes BusinessError("10002", "").
                if (body.code != "00000") {
                    return app.network.result.Failure(app.network.result.BusinessError(body.code, body.msg.orEmpty()))
                }
                // A success code with a null data field is still a failure, reported as
                // ExceptionError with no cause.
                val data = body.data ?: return app.network.result.Failure(app.network.result.ExceptionError(null))
                app.network.result.Success(data)
            } catch (e: ApiException) {
                Logger.error(null) { "API error: ${e.message}" }
                app.network.result.Failure(app.network.result.SessionExpired)
            }
        } catch (e: CancellationException) {
            // On the JVM, kotlinx coroutine cancellation is this same java.util.concurrent type,
            // so rethrowing it keeps structured cancellation working. It must come before the
            // Throwable catch.
            throw e
        } catch (e: ApiException) {
            // An ApiException thrown by the request call itself, outside the inner try, is mapped
            // the same way as one from the inner block.
            Logger.error(null) { "API error: ${e.message}" }
            app.network.result.Failure(app.network.result.SessionExpired)
        } catch (e: ContentConvertException) {
            Logger.error(e) { "Request cancelled" }
            // A serialization failure of the request or response body keeps its exception as the
            // cause inside ExceptionError.
            app.network.result.Failure(app.network.result.ExceptionError(e))
        } catch (e: IOException) {
            Logger.error(e) { "HTTP request failed" }
            // I/O failures such as a dropped connection also keep their cause, unlike the
            // catch-all below.
            app.network.result.Failure(app.network.result.ExceptionError(e))
        } catch (t: Throwable) {
            Logger.error(t) { "Unexpected request error" }
            // Any other throwable becomes NetworkError and the cause is only logged.
            app.network.result.Failure(app.network.result.NetworkError)
        }
        // Only a Success reaches the model mapping. A Failure is passed on unchanged.
        return when (result) {
            is app.network.result.Success -> {
                val data = result.value
                // A status with no matching AccountStatus code becomes UNKNOWN instead of failing.
                // Currency accounts are copied into a new ArrayList of Holding in the DTO's order,
                // so an empty list stays empty.
                app.network.result.Success(
                    WalletAccount(
                        status = AccountStatus.entries.firstOrNull { it.code == data.status }
                            ?: AccountStatus.UNKNOWN,
                        totalAsset = data.totalAssetUsdt,
                        totalAvailable = data.totalAvailableUsdt,
                        totalFrozen = data.totalFrozenUsdt,
                        currencyAccounts = data.currencyAccounts.mapTo(ArrayList()) { dto ->
                            Holding(dto.currency, dto.totalAmount, dto.availableAmount, dto.frozenAmount, dto.tokenName)
                        },
                    ),
                )
            }
            is app.network.result.Failure -> result
        }
    }

    /** POST `/client/card/holder/overview`. */
    @Suppress("CyclomaticComplexMethod", "TooGenericExceptionCaught")
    suspend fun fetchCardHolderOverview(): app.network.result.Result<CardOverview> {
        // Same flow as fetchAccount: early returns leave the method, and the expression's value is
        // mapped below.
        val result: app.network.result.Result<AssetCardOverviewDto> = try {
            val response = client.post {
                method = HttpMethod.Post
                url("/client/card/holder/overview")
                contentType(ContentType.Application.Json)
                // The empty object is again sent as the JSON body of the POST.
                setBody<Any>(AssetEmptyRequestDto())
            }
            try {
                // The 401 check comes first here too, so no body is read for an unauthorized
                // reply.
                if (response.status == HttpStatusCode.Unauthorized) {
                    return app.network.result.Failure(app.network.result.SessionExpired)
                }
                val body = if (response.status.isSuccess()) {
                    response.body<ApiEnvelope<AssetCardOverviewDto>>()
                } else {
                    // Error responses are still read as an envelope; an unreadable one is a generic failure.
                    try {
                        response.body<ApiEnvelope<AssetCardOverviewDto>>()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: ApiException) {
                        // Rethrown so the inner ApiException catch maps it to SessionExpired, as
                        // in fetchAccount.
                        throw e
                    } catch (t: Throwable) {
                        Logger.error(t) { "Unreadable error response: ${response.status}" }
                        // An unreadable non-2xx body yields NetworkError, with the status only
                        // logged.
                        return app.network.result.Failure(app.network.result.NetworkError)
                    }
                }
                // The auth-code check must come before the "00000" check, for the same reason
                // given in fetchAccount.
                if (body.code in ErrorCodes.authFailureCodes) {
                    return app.network.result.Failure(app.network.result.SessionExpired)
                }
                if (body.code != "00000") {
                    return app.network.result.Failure(app.network.result.BusinessError(body.code, body.msg.orEmpty()))
                }

                // A null data field with a success code gives ExceptionError(null).
                val data = body.data ?: return app.network.result.Failure(app.network.result.ExceptionError(null))
                app.network.result.Success(data)
            } catch (e: ApiException) {
                Logger.error(null) { "API error: ${e.message}" }
                app.network.result.Failure(app.network.result.SessionExpired)
            }
        } catch (e: CancellationException) {
            // Cancellation passes through so the caller's coroutine is cancelled and not turned
            // into a Result.
            throw e
        } catch (e: ApiException) {
            Logger.error(null) { "API error: ${e.message}" }
            app.network.result.Failure(app.network.result.SessionExpired)
        } catch (e: ContentConvertException) {
            Logger.error(e) { "Request cancelled" }
            // A conversion failure keeps its exception as the cause in ExceptionError.
            app.network.result.Failure(app.network.result.ExceptionError(e))
        } catch (e: IOException) {
            Logger.error(e) { "HTTP request failed" }
            app.network.result.Failure(app.network.result.ExceptionError(e))
        } catch (t: Throwable) {
            Logger.error(t) { "Unexpected request error" }
            // Any other throwable falls through to NetworkError.
            app.network.result.Failure(app.network.result.NetworkError)
        }
        return when (result) {
            is app.network.result.Success -> {
                val data = result.value
                // hasHolder only records whether a holder object was present, and applyStatus is
                // null whenever there is no current application.
                app.network.result.Success(
                    CardOverview(
                        hasHolder = data.holder != null,
                        cardCount = data.cardCount,
                        applyStatus = data.currentApply?.status,
                    ),
                )
            }
            is app.network.result.Failure -> result
        }
    }

    /** GET `/client/auth/me`. */
    @Suppress("CyclomaticComplexMethod", "TooGenericExceptionCaught")
    suspend fun fetchCurrentUser(): app.network.result.Result<UserProfile> {
        val result: app.network.result.Result<AssetMeDto> = try {
            // Unlike the other two calls, this is a GET with no body or content type. The path
            // string is passed straight to get.
            val response = client.get("/client/auth/me")
            try {
                if (response.status == HttpStatusCode.Unauthorized) {
                    // A 401 status leaves before the envelope is read.
                    return app.network.result.Failure(app.network.result.SessionExpired)
                }
                val body = if (response.status.isSuccess()) {
                    response.body<ApiEnvelope<AssetMeDto>>()
                } else {
                    // Error responses are still read as an envelope; an unreadable one is a generic failure.
                    try {
                        // The envelope is read from a non-2xx reply with the same guard as in the
                        // other methods.
                        response.body<ApiEnvelope<AssetMeDto>>()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: ApiException) {
                        // Rethrown to the inner ApiException catch, which reports SessionExpired.
                        throw e
                    } catch (t: Throwable) {
                        Logger.error(t) { "Unreadable error response: ${response.status}" }
                        return app.network.result.Failure(app.network.result.NetworkError)
                    }
                }
                // Auth-failure codes are checked before the "00000" check, so they become
                // SessionExpired and not BusinessError.
                if (body.code in ErrorCodes.authFailureCodes) {
                    return app.network.result.Failure(app.network.result.SessionExpired)
                }
                if (body.code != "00000") {
                    return app.network.result.Failure(app.network.result.BusinessError(body.code, body.msg.orEmpty()))
                }

                // The data field must be present even when the code reports success.
                val data = body.data ?: return app.network.result.Failure(app.network.result.ExceptionError(null))
                app.network.result.Success(data)
            } catch (e: ApiException) {
                Logger.error(null) { "API error: ${e.message}" }
                app.network.result.Failure(app.network.result.SessionExpired)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown, not wrapped.
            throw e
        } catch (e: ApiException) {
            Logger.error(null) { "API error: ${e.message}" }
            app.network.result.Failure(app.network.result.SessionExpired)
        } catch (e: ContentConvertException) {
            Logger.error(e) { "Request cancelled" }
            app.network.result.Failure(app.network.result.ExceptionError(e))
        } catch (e: IOException) {
            Logger.error(e) { "HTTP request failed" }
            app.network.result.Failure(app.network.result.ExceptionError(e))
        } catch (t: Throwable) {
            Logger.error(t) { "Unexpected request error" }
            // NetworkError carries no cause, so the detail exists only in the log.
            app.network.result.Failure(app.network.result.NetworkError)
        }
        return when (result) {
            is app.network.result.Success -> {
                val data = result.value
                // A missing hasPayPassword is treated as false. uid, email and poiStatus are
                // copied as received.
                app.network.result.Success(
                    UserProfile(
                        uid = data.uid,
                        email = data.email,
                        hasPayPassword = data.hasPayPassword ?: false,
                        poiStatus = data.poiStatus,
                    ),
                )
            }
            is app.network.result.Failure -> result
        }
    }
}
