/*
 * Keeps an in-memory log of HTTP exchanges: record stores a pending entry before sending, then
 * fills in the status, headers and body or the failure. Entries are published newest first through
 * a StateFlow and trimmed by count and by estimated character size. A Mutex serializes every
 * change to the list and to the id counter.
 */
package app.network

import app.time.SystemClock2

import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.save
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

private const val MAX_LOG_BODY_CHARS = 16_384
private const val MAX_RETAINED_ENTRIES = 150
/**
 * Compared against summed String lengths from estimateSize, so the limit is in characters, not
 * encoded bytes.
 */
private const val MAX_RETAINED_BYTES = 2_000_000

class NetworkLogRecorder(
    private val clock: SystemClock2,
) {

    companion object {
        private val json = Json {
            prettyPrint = true
        }

        /**
         * Rough footprint of an entry: the lengths of method, URL, error, and both payloads'
         * headers and bodies; timestamps and status codes are not counted.
         */
        private fun estimateSize(entry: NetworkLogEntry): Int {
            var size = entry.method.length + entry.url.length + (entry.error?.length ?: 0)
            size += estimateBodySize(entry.request)
            entry.response?.let { size += estimateBodySize(it) }
            return size
        }

        private fun estimateBodySize(payload: NetworkLogPayload): Int {
            return payload.body.length + payload.headers.sumOf { it.name.length + it.value.length }
        }
    }

    private val lock = Mutex()
    /**
     * Guarded by lock; clearEntries does not reset it, so ids stay unique across clears.
     */
    private var nextId = 1L

    private val _entries =
        MutableStateFlow<List<NetworkLogEntry>>(emptyList())

    val entries: StateFlow<List<NetworkLogEntry>> = _entries

    suspend fun recordEntry(
        method: String,
        url: String,
        headers: List<Pair<String, String>>,
        body: String?,
    ): Long = lock.withLock {
        val id = this.nextId++
        val entry = NetworkLogEntry(
            id = id,
            method = method,
            url = url,
            startedAtMs = clock.currentEpochMillis(),
            request = createPayload(body, headers),
        )
        // Newest entry first; a full list of 150 plus one new entry drops its oldest.
        val next = (listOf(entry) + _entries.value)
            .take(MAX_RETAINED_ENTRIES)
            .toMutableList()
        var totalSize = next.sumOf { estimateSize(it) }
        // Drops the oldest entries until the total is under the size limit, but never removes the
        // newest, so a single huge entry is still kept.
        while (next.size > 1 && totalSize > MAX_RETAINED_BYTES) {
            val removed = next.removeAt(next.lastIndex)
            totalSize -= estimateSize(removed)
        }
        _entries.value = next
        id
    }

    /**
     * Fills in the reply (or the failure) of the entry [id]; an entry already evicted or cleared is
     * left gone.
     */
    suspend fun completeEntry(
        id: Long,
        statusCode: Int?,
        headers: List<Pair<String, String>>,
        body: String?,
        error: String?,
    ) = lock.withLock {
        val completedAt = clock.currentEpochMillis()
        // An unknown id maps to an equal list, which StateFlow does not re-emit; a failure leaves
        // response null.
        _entries.value = _entries.value.map { entry ->
            if (entry.id != id) entry
            else entry.copy(
                statusCode = statusCode,
                completedAtMs = completedAt,
                response = if (error == null) createPayload(body, headers) else null,
                error = error,
            )
        }
    }

    /** Sends [request] through [send] and keeps it, with its reply or failure, as an entry. */
    suspend fun record(request: HttpRequestBuilder, send: suspend () -> HttpClientCall): HttpClientCall {
        // The body is already the outgoing content here; a streamed (multipart) body is not kept.
        val body = when (val content = request.body) {
            is TextContent -> content.text
            is OutgoingContent.ByteArrayContent -> content.bytes().decodeToString()
            else -> null
        }
        // The entry is stored before sending, so it shows as pending, with completedAtMs null,
        // while the call runs.
        val id = recordEntry(request.method.value, request.url.buildString(), pairs(request.headers.build()), body)
        val call = try {
            // save() buffers the response body, so it can be read below and read again by the
            // caller.
            send().save()
        } catch (e: CancellationException) {
            // Cancellation propagates without completing the entry, which then stays pending.
            throw e
        } catch (e: Throwable) {
            completeEntry(id, null, emptyList(), null, e.toString())
            throw e
        }
        val response = call.response
        val text = try {
            response.bodyAsText()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // A body that cannot be read is logged as empty rather than failing a call that
            // already succeeded.
            null
        }
        completeEntry(id, response.status.value, pairs(response.headers), text, null)
        return call
    }

    /**
     * Repeated headers become one pair per value, e.g. two Set-Cookie values give two pairs.
     */
    private fun pairs(headers: Headers): List<Pair<String, String>> =
        headers.entries().flatMap { (name, values) -> values.map { name to it } }

    suspend fun clearEntries() = lock.withLock {
        _entries.value = emptyList()
    }

    private fun createPayload(body: String?, headers: List<Pair<String, String>>): NetworkLogPayload {
        val headerList = headers.map { (name, value) ->
            NetworkLogHeader(name = name, value = value.take(2048))
        }
        val rawBody = body.orEmpty()
        val bodyText = if (rawBody.isBlank()) {
            ""
        } else {
            // Valid JSON is re-encoded with the pretty-printing Json above; anything else is kept
            // exactly as sent.
            val parsed = runCatching { json.decodeFromString(JsonElement.serializer(), rawBody) }.getOrNull()
            if (parsed != null) json.encodeToString(JsonElement.serializer(), parsed) else rawBody
        }
        val limited = if (bodyText.length > MAX_LOG_BODY_CHARS) {
            // E.g. a 20,000-character body keeps its first 16,384 characters plus the truncation
            // marker.
            bodyText.take(MAX_LOG_BODY_CHARS) + "\n… [truncated]"
        } else {
            bodyText
        }
        return NetworkLogPayload(body = limited, headers = headerList)
    }
}
