/*
 * Checks how runCombineSources derives the home summary's CardState from a user's holder id, cards
 * and applications on a StandIn server. cardStateOf creates the user and applies the set-up under
 * the Store lock. It then fetches through AccountDataSource with that user's token and returns the
 * card state. apply gives the user a holder id and adds one application with the given status.
 */
package coroutines.sources

import app.model.AppDispatchers
import app.network.result.Success
import app.repository.AccountRepository
import app.wallet.model.CardState
import app.wallet.model.HomeOverview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Application
import server.Card
import server.Store
import standin.StandIn
import standin.client

@RunWith(RobolectricTestRunner::class)
class CombineSourcesTest {
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)

    private fun cardStateOf(email: String, setUp: (server.User) -> Unit): CardState {
        val user = StandIn.user(email)
        synchronized(Store) { setUp(user) }
        val source = AccountDataSource(AccountRepository(StandIn.client(StandIn.token(user))), dispatchers)
        // The cast fails the test if the combined fetch does not succeed.
        val result = runBlocking { runCombineSources(source) }
        return ((result as Success<HomeOverview>).value).summary.cardState
    }

    /**
     * Called only inside the Store lock that cardStateOf takes.
     */
    private fun apply(user: server.User, status: Int) {
        user.holderId = Store.id("H")
        Store.applications += Application(Store.id("A"), user, Store.products[0], JsonObject(emptyMap())).also { it.status = status }
    }

    @Test
    fun theCardStateFollowsTheHolderTheCardsAndTheLatestApplication() {
        // With no holder id, no application and no card the state is NONE.
        assertEquals(CardState.NONE, cardStateOf("none@mail.example") {})
        assertEquals(CardState.APPLYING, cardStateOf("review@mail.example") { apply(it, 1) })
        assertEquals(CardState.REJECTED, cardStateOf("rejected@mail.example") { apply(it, 4) })
        // A card outweighs the status of the latest application.
        assertEquals(CardState.ACTIVE, cardStateOf("issued@mail.example") {
            apply(it, 2)
            Store.cards += Card(Store.id("C"), it, Store.products[0], "Li", "Wei")
        })
    }
}
