/*
 * Drives a DepositStore over real HTTP against the StandIn server. A user is created and logged in
 * on the shared Store, and a Ktor client sends that token in a satoken header. The store is built
 * over WalletRequestExecutor and an AddressValidator on the Robolectric application. Actions go in
 * a fixed order: load, switch to ERC20, switch back, then validate. After each one the test waits
 * on the state flow for the matching state, so later checks lean on the TRC20 address read first.
 * The clipboard is read back through the same application context the validator was given.
 */
package com.bribenex.presentation.recharge

import android.content.ClipboardManager
import app.clipboard.AddressValidator
import app.deposit.DepositLoad
import app.di.StandIn
import app.deposit.DepositSuccess
import app.deposit.SwitchNetwork
import app.deposit.ValidateCurrent
import app.fetch.ResultPair
import app.model.AppDispatchers
import app.wallet.model.DepositAddress
import app.wallet.network.WalletRequestExecutor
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.Store
import ui.state.AddressFieldsData
import wallet.Network

/** The deposit store against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DepositStoreTest {

    @Test
    fun theAddressOfEachNetworkLoadsAndTheShownOneIsCopied() = runBlocking<Unit> {
        // use closes the StandIn whether the checks pass or throw.
        StandIn().use { standIn -> copiesTheAddressOfEachNetwork(standIn.baseUrl) }
    }

    private suspend fun copiesTheAddressOfEachNetwork(baseUrl: String) {
        // Store is shared, so user creation and login run under its lock. The nanoTime suffix
        // gives each run a distinct e-mail for createUser.
        val token = synchronized(Store) { Store.login(Store.createUser("d${System.nanoTime()}@example.com", "Secret123")).token }
        val client = HttpClient(OkHttp) {
            // ignoreUnknownKeys lets responses carry fields the models do not declare without
            // failing to decode.
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            // Relative request paths resolve against baseUrl plus a trailing slash, and every
            // request carries the session token.
            defaultRequest {
                url(baseUrl + "/")
                header("satoken", token)
            }
        }
        // Real dispatchers run the store's work on other threads, which is why each wait below has
        // a timeout.
        val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)
        val context = RuntimeEnvironment.getApplication()
        // The store gets its own SupervisorJob scope, so one failed child job does not cancel the
        // others.
        val store = DepositStore(
            ResultPair(WalletRequestExecutor(client), dispatchers),
            AddressValidator(context),
            CoroutineScope(SupervisorJob() + Dispatchers.Default),
            dispatchers,
        )

        store.sendAction(DepositLoad)
        // The first load selects TRC20. first skips the loading states until content is
        // AddressFieldsData, and the 10 s timeout turns a hang into a failure.
        val trc20 = withTimeout(10_000) { store.state.first { it.content is AddressFieldsData } }
        assertEquals(Network.TRC20, trc20.selected)
        val trcAddress = (trc20.content as AddressFieldsData<DepositAddress>).data.address
        // The different prefixes checked for each network show that each address came from the
        // network that was selected.
        assertTrue(trcAddress.startsWith("T"))

        store.sendAction(SwitchNetwork(Network.ERC20))
        // The selected check is needed too. Just after the switch, the old TRC20 content is still
        // AddressFieldsData, so waiting on content alone could return that earlier state.
        val erc20 = withTimeout(10_000) { store.state.first { it.selected == Network.ERC20 && it.content is AddressFieldsData } }
        assertTrue((erc20.content as AddressFieldsData<DepositAddress>).data.address.startsWith("0x"))

        // Back on TRC20 the cached address shows at once, with nothing loading.
        store.sendAction(SwitchNetwork(Network.TRC20))
        val back = withTimeout(10_000) { store.state.first { it.selected == Network.TRC20 } }
        assertFalse(back.loading)
        assertEquals(trcAddress, (back.content as AddressFieldsData<DepositAddress>).data.address)

        // ValidateCurrent is answered by DepositSuccess as the next effect. The clipboard must
        // then hold the TRC20 address that is shown, not the ERC20 one loaded before it.
        store.sendAction(ValidateCurrent)
        assertEquals(DepositSuccess, withTimeout(10_000) { store.effectFlow.first() })
        // The !! calls turn a missing clipboard service or clip into a test failure.
        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(trcAddress, clip.getItemAt(0).text.toString())
    }
}
