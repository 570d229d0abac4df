/*
 * Runs ReferralStore against the StandIn server through a real Ktor client. One test uses a
 * logged-in user's token and the other uses none. The client and store helpers build fresh
 * instances for each test. Each test sends ReferralLoad and then waits on the state flow for the
 * state it expects. Success is checked against the user that Store created. Failure is checked as
 * a UiError, followed by a retry that starts again from empty content.
 */
package com.bribenex.presentation.referral

import app.clipboard.AddressValidator
import app.di.StandIn
import app.model.AppDispatchers
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import referral.ReferralLoad
import referraldata.ReferralInfo
import referraldata.ReferralRepository
import server.Store
import ui.state.AddressFieldsData
import ui.state.UiError
import uistate.ContentEmpty

@RunWith(RobolectricTestRunner::class)
class ReferralStoreTest {
    /**
     * Real dispatchers are shared by the repository and the store, so the waits below need
     * timeouts.
     */
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)

    /**
     * A null token leaves the satoken header off, which is how the second test makes
     * unauthenticated requests.
     */
    private fun client(server: StandIn, token: String?) = HttpClient(OkHttp) {
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        defaultRequest {
            url(server.baseUrl + "/")
            if (token != null) header("satoken", token)
        }
    }

    /**
     * Each call makes a new store with its own SupervisorJob scope, which the tests never cancel.
     */
    private fun store(client: HttpClient) = ReferralStore(
        ReferralRepository(client, dispatchers),
        AddressValidator(RuntimeEnvironment.getApplication()),
        CoroutineScope(SupervisorJob()),
        dispatchers,
    )

    @Test
    fun theInviteCodeLinkAndRewardsLoad() = runBlocking<Unit> {
        StandIn().use { server ->
            val (user, token) = synchronized(Store) {
                // The user object is kept so its inviteCode can be compared with what the store
                // loads.
                val u = Store.createUser("referral@example.com", "Passw0rd!")
                u to Store.login(u).token
            }
            val store = store(client(server, token))
            store.sendAction(ReferralLoad)
            // It waits for loading to be false as well, so a state from partway through the load
            // is not taken.
            val content = withTimeout(20_000) { store.state.first { !it.loading && it.content is AddressFieldsData } }.content
            val info = (content as AddressFieldsData<ReferralInfo>).data
            assertEquals(user.inviteCode, info.inviteCode)
            // The link is the server's own base URL followed by /pages/invite?code= and the invite
            // code. For example, code ABC gives baseUrl/pages/invite?code=ABC.
            assertEquals("${server.baseUrl}/pages/invite?code=${user.inviteCode}", info.inviteLink)
            // The commission rate is compared as the string "0.20", so its formatting counts, not
            // just its value.
            assertEquals("0.20", info.commissionRate)
        }
    }

    @Test
    fun aLoadWithoutASessionEndsInAnErrorThatARetryCanLeave() = runBlocking<Unit> {
        StandIn().use { server ->
            val store = store(client(server, null))
            store.sendAction(ReferralLoad)
            val error = withTimeout(20_000) { store.state.first { it.content is UiError } }
            // The error state must also have ended loading, so the UI is not left with a spinner
            // over the error.
            assertEquals(false, error.loading)
            // A new load starts from empty content, so a retry is not left showing the old error.
            store.sendAction(ReferralLoad)
            withTimeout(20_000) { store.state.first { it.loading && it.content == ContentEmpty } }
            // The test then waits for the retry to finish. Its outcome is not checked, since it
            // still has no token.
            withTimeout(20_000) { store.state.first { !it.loading } }
        }
    }
}
