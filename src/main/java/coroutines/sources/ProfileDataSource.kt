package coroutines.sources

import app.model.AppDispatchers
import app.repository.AccountRepository
import app.session2.ReviewGateway

/** Where the profile tab's data comes from: the current user, merged into the stored session by [gateway]. */
class ProfileDataSource(
    val repository: AccountRepository,
    val gateway: ReviewGateway,
    val dispatchers: AppDispatchers,
)
