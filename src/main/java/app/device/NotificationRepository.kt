/*
 * Posts a JSON body to one of four notification endpoints through the shared generic call, which
 * turns the HTTP status, the reply envelope's code and any thrown exception into a Result. The
 * public methods then reshape the envelope data: a page DTO becomes a NotifPage, the unread count
 * defaults to 0, and the mark-read and delete replies collapse to Unit. The injected client is the
 * only state, and the calls may run in any order.
 */
package app.device

import app.dto.DeleteNotifRequestDto
import app.dto.MarkReadRequestDto
import app.dto.NotifItemDto
import app.dto.NotifPageDto
import app.dto.NotifPageRequestDto
import app.dto.UnreadCountDto
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import app.network.result.BusinessError
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.NetworkError
import app.network.result.Result
import app.network.result.SessionExpired
import app.network.result.Success
import app.notification.NotifPage
import app.push.model.NotifItem
import app.push.model.Query
import app.time.AppTime
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeInfo
import java.io.IOException
import java.util.concurrent.CancellationException
import logging.Logger3

/**
 * The user's notifications on the signed-in client: a page of them, marking read, deleting, and the
 * unread count. Each call reduces every outcome to a Result; only cancellation is thrown.
 */
class NotificationRepository(private val client: HttpClient) {

    suspend fun fetchPage(pageNum: Int, pageSize: Int): Result<NotifPage> =
        when (val r = call<NotifPageDto>("/client/notification/page", NotifPageRequestDto(pageNum, pageSize), typeInfo<ApiEnvelope<NotifPageDto>>())) {
            is Success -> {
                // A success envelope whose data is null still fails here, as ExceptionError(null),
                // so callers never see an empty page built from missing data.
                val page = r.value ?: return Failure(ExceptionError(null))
                // Only the records are converted; pageNum, pageSize and total are passed on from
                // the server, not from the arguments sent.
                Success(NotifPage(page.records.map { it.toItem() }, page.pageNum, page.pageSize, page.total))
            }
            is Failure -> r
        }

    /** [Query.ALL] marks every notification of the user read; [Query.ITEMS] only [items]. */
    suspend fun markRead(query: Query, items: List<Any?>): Result<Unit> {
        // ALL sends a null list instead of ids. For ITEMS each element is read as a NotifItem to
        // take its notificationNo, and this happens before the request starts.
        val nos = if (query == Query.ALL) null else items.map { (it as NotifItem).notificationNo }
        // Any success, even with null data, comes back as Success(Unit).
        return unit(call<Unit>("/client/notification/read", MarkReadRequestDto(nos), typeInfo<ApiEnvelope<Unit>>()))
    }

    suspend fun deleteNotifications(items: List<Any?>): Result<Unit> =
        unit(call<Unit>("/client/notification/delete", DeleteNotifRequestDto(items.map { (it as NotifItem).notificationNo }), typeInfo<ApiEnvelope<Unit>>()))

    /**
     * The unread count is requested with a default MarkReadRequestDto body. A missing data object
     * or count reads as 0.
     */
    suspend fun getUnreadCount(): Result<Long> =
        when (val r = call<UnreadCountDto>("/client/notification/unread-count", MarkReadRequestDto(), typeInfo<ApiEnvelope<UnreadCountDto>>())) {
            is Success -> Success(r.value?.unreadCount ?: 0L)
            is Failure -> r
        }

    /**
     * A Failure is passed on unchanged; every other outcome, including a null payload, becomes
     * Success(Unit).
     */
    private fun unit(r: Result<Unit?>): Result<Unit> = if (r is Failure) r else Success(Unit)

    /**
     * Posts [body] to [path] and reads the envelope: a 401 or a session code is SessionExpired, any
     * code but "00000" a BusinessError, an unreadable reply or a failed request a NetworkError.
     */
    private suspend fun <T> call(path: String, body: Any, envelope: TypeInfo): Result<T?> = try {
        val response = client.post {
            url(path)
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        // A 401 is decided from the status alone, before the body is read, so an empty or
        // non-envelope 401 reply still maps to SessionExpired.
        if (response.status == HttpStatusCode.Unauthorized) {
            Failure(SessionExpired)
        } else {
            // The envelope type is passed in explicitly because T is erased in this non-reified
            // function; each caller builds it with typeInfo<ApiEnvelope<X>>() to match its T.
            val reply = response.body<ApiEnvelope<T>>(envelope)
            when {
                // Auth failure codes are checked before the "00000" test, so they become
                // SessionExpired and never a BusinessError.
                reply.code in ErrorCodes.authFailureCodes -> Failure(SessionExpired)
                reply.code != "00000" -> Failure(BusinessError(reply.code, reply.msg.orEmpty()))
                else -> Success(reply.data)
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that a cancelled coroutine stops instead of being turned
        // into a Failure.
        throw e
    } catch (e: ApiException) {
        // Only the message is logged here, with no exception attached.
        Logger3.error(null) { "Session rejected: ${e.message}" }
        Failure(SessionExpired)
    } catch (e: ContentConvertException) {
        // A body that cannot be converted into the envelope counts as a network failure, not a
        // business one.
        Logger3.error(e) { "Unreadable reply from $path" }
        Failure(NetworkError)
    } catch (e: IOException) {
        // Exceptions of any other type are not caught here and reach the caller.
        Logger3.error(e) { "HTTP request failed: $path" }
        Failure(NetworkError)
    }

    /**
     * readAt stays null when it is absent, while createdAt is always wrapped in AppTime.
     */
    private fun NotifItemDto.toItem() = NotifItem(
        notificationNo, category, bizType, title, content, bizRefType, bizRefId, read,
        readAt?.let { AppTime(it) }, extraJson, AppTime(createdAt),
    )
}
