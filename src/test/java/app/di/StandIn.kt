package app.di

import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.routing.routing
import kotlinx.coroutines.runBlocking
import server.Store
import server.authRoutes
import server.cardRoutes
import server.kycRoutes
import server.standInRoutes
import server.walletRoutes

/** The backend stand-in (stubs/server), started in this process on a free local port. */
class StandIn : AutoCloseable {
    private val engine = embeddedServer(CIO, port = 0, host = "127.0.0.1") {
        routing {
            authRoutes()
            cardRoutes()
            walletRoutes()
            kycRoutes()
            standInRoutes()
        }
    }.start(wait = false)

    /**
     * Port 0 lets the OS choose, so the actual port is read back from the started engine's first
     * connector.
     */
    val baseUrl = "http://127.0.0.1:" + runBlocking { engine.engine.resolvedConnectors().first().port }

    init {
        Store.baseUrl = baseUrl
    }

    override fun close() = engine.stop(0, 0)
}
