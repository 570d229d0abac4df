package coroutines.sources

import app.model.AppDispatchers
import app.repository.AccountRepository

/** Where the home tab's data comes from: the wallet, the card holder overview and the user, loaded together. */
class AccountDataSource(
    val repository: AccountRepository,
    val dispatchers: AppDispatchers,
)
