package provider

import app.card3.CardProduct
import app.model.AppDispatchers
import app.network.result.Success
import h6.SyncSource
import kotlinx.coroutines.withContext

/** The card products on offer; none when they cannot be loaded. */
class ProductRepository(
    private val syncSource: SyncSource,
    private val dispatchers: AppDispatchers,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): List<CardProduct> = withContext(dispatchers.ioDispatcher) {
        (syncSource.fetchLatest() as? Success<List<CardProduct>>)?.value.orEmpty()
    }
}
