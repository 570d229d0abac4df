package app.card

import app.model.AppDispatchers
import io.ktor.client.HttpClient

/** The card API over the signed-in client ("appClient"); its calls run on [dispatchers]' IO dispatcher. */
class CardApiClient(
    val client: HttpClient,
    val dispatchers: AppDispatchers,
)
