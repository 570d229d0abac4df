package standin

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/** The backend stand-in (app.di.StandIn), started once for this process, with its users. */
object StandIn {
    private val instance by lazy { app.di.StandIn() }

    val baseUrl: String get() = instance.baseUrl

    fun user(email: String): server.User {
        baseUrl
        return synchronized(server.Store) { server.Store.userByEmail(email) ?: server.Store.createUser(email, "Passw0rd!") }
    }

    fun token(user: server.User): String = synchronized(server.Store) { server.Store.login(user).token }
}

/** A client for the stand-in that sends [token] as the session header. */
fun StandIn.client(token: String) = HttpClient(OkHttp) {
    install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
    defaultRequest {
        url(baseUrl + "/")
        header("satoken", token)
    }
}
