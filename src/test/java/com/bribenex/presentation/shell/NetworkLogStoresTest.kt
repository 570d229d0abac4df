/*
 * Checks that calls made through the app's HTTP clients are recorded by NetworkLogRecorder and
 * shown by the log stores. The first test makes a real call to a StandIn server and has
 * NetworkLogsStore list it. It then taps the entry to get a navigation effect, opens it in
 * NetworkLogDetailStore and clears the log, expecting both stores to see the entry go. The second
 * test calls a port where nothing listens and expects the recorder to keep the failure with no
 * status or body. Both tests first point the Koin-provided clients at the server's base URL
 * through StoreEnvOverride.
 */
package com.bribenex.presentation.shell

import app.devtools.NavigateAction
import app.devtools.NetworkLogEvent
import app.di.StandIn
import app.language.AboutRepository
import app.model.AppDispatchers
import app.network.NetworkLogRecorder
import app.network.result.Success
import com.bribenex.core.navigation.Route
import devtools.NetworkLogDetailIntent
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import legal.StoreEnvOverride
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkLogStoresTest {

    /**
     * Shared by every store the first test builds; SupervisorJob keeps one failing child from
     * cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)

    @Test
    fun aCallToTheServerIsListedAndOpensInDetailUntilTheLogIsCleared() = runBlocking {
        StandIn().use { server ->
            val koin = GlobalContext.get()
            // Must run before any call so the clients send to this server; the URL asserted below
            // is built from the same base URL.
            StoreEnvOverride(koin.get(), server.baseUrl)()
            val recorder = koin.get<NetworkLogRecorder>()
            // Keeping the reply leaves it readable for the caller.
            assertTrue(koin.get<AboutRepository>().loadSession() is Success)

            val list = NetworkLogsStore(recorder, scope, dispatchers)
            list.sendAction(NetworkLogEvent.Start)
            // The list fills asynchronously, so the test waits up to five seconds for the first
            // non-empty state; single() also fails the test if more than one call was logged.
            val entry = withTimeout(5_000) { list.state.first { it.entries.isNotEmpty() } }.entries.single()
            assertEquals("GET", entry.method)
            assertEquals(server.baseUrl + "/client/app/about", entry.url)
            assertEquals(200, entry.statusCode)
            assertTrue(entry.response!!.body.contains("\"version\": \"1.1.0\""))

            list.sendAction(NetworkLogEvent.Tap(entry.id))
            // Tapping only emits a navigation effect; the detail store is built by hand below
            // because the test does not follow the route.
            assertEquals(NavigateAction(Route.NetworkLogDetail(entry.id)), withTimeout(5_000) { list.effectFlow.first() })

            val detail = NetworkLogDetailStore(entry.id, recorder, scope, dispatchers)
            detail.sendAction(NetworkLogDetailIntent.Load)
            assertEquals(entry, withTimeout(5_000) { detail.state.first { it.entry != null } }.entry)

            // Clearing the log empties the list, and the open detail finds its entry gone.
            list.sendAction(NetworkLogEvent.ClearRequest)
            withTimeout(5_000) { list.state.first { it.entries.isEmpty() } }
            // The detail store is expected to keep following the recorder after Load, so the clear
            // made through the list store also reaches it.
            assertNull(withTimeout(5_000) { detail.state.first { it.entry == null } }.entry)
        }
        // Stops whatever collection the two stores still run once the server is closed.
        scope.cancel()
    }

    @Test
    fun aCallThatGetsNoReplyIsKeptWithItsFailure() = runBlocking {
        val koin = GlobalContext.get()
        // Nothing listens on the port a stopped server had.
        val baseUrl = StandIn().use { it.baseUrl }
        StoreEnvOverride(koin.get(), baseUrl)()
        val recorder = koin.get<NetworkLogRecorder>()

        // runCatching swallows the connection failure, so only the recorder's entry is checked;
        // the raw client takes a path relative to the overridden base URL.
        runCatching { koin.get<HttpClient>(named("rawClient")).get("/client/crypto/public-key") }

        // No waiting is used here: the entry is expected to be recorded by the time get() has
        // failed.
        val entry = recorder.entries.value.single()
        assertEquals(baseUrl + "/client/crypto/public-key", entry.url)
        assertNull(entry.statusCode)
        assertNull(entry.response)
        assertTrue(entry.error!!.contains("ConnectException"))
    }
}
