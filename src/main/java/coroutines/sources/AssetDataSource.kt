package coroutines.sources

import app.model.AppDispatchers
import app.repository.AccountRepository

/** Where the assets tab's data comes from: the wallet account. */
class AssetDataSource(
    val repository: AccountRepository,
    val dispatchers: AppDispatchers,
)
