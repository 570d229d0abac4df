package app.crypto

import app.di.StandIn
import app.network.ApiEnvelope
import app.network.result.BusinessError
import app.network.result.Failure
import app.network.result.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonElement
import legal.StoreEnvOverride
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import server.Keys

@RunWith(RobolectricTestRunner::class)
class RsaOaepEncryptorTest {

    @Test
    fun aSecretMadeWithAStaleKeyIsRetriedOnceWithTheFreshKey() = runBlocking {
        // The key server hands out a key from before a restart first, then the current one.
        val oldKey = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair().public
        val keyFetches = AtomicInteger()
        val keyServer = embeddedServer(CIO, port = 0, host = "127.0.0.1") {
            routing {
                get("/client/crypto/public-key") {
                    val pem = if (keyFetches.incrementAndGet() == 1) {
                        "-----BEGIN PUBLIC KEY-----\n" + Base64.getEncoder().encodeToString(oldKey.encoded) + "\n-----END PUBLIC KEY-----"
                    } else {
                        Keys.pem
                    }
                    val data = """{"keyId":"k${keyFetches.get()}","publicKey":${server.json.encodeToString(pem)}}"""
                    call.respondText("""{"code":"00000","msg":"success","data":$data,"success":true}""", ContentType.Application.Json)
                }
            }
        }.start(wait = false)
        val keyServerUrl = "http://127.0.0.1:" + keyServer.engine.resolvedConnectors().first().port
        StandIn().use { standIn ->
            val koin = GlobalContext.get()
            StoreEnvOverride(koin.get(), keyServerUrl)()
            val client = koin.get<HttpClient>(named("rawClient"))
            val encryptor = koin.get<RsaOaepEncryptor>()
            val codes = mutableListOf<String>()

            val result = encryptor.fetchWithRetry {
                val envelope = client.post(standIn.baseUrl + "/client/auth/login") {
                    contentType(ContentType.Application.Json)
                    setBody(mapOf("email" to "nobody@example.com", "password" to encryptor.encrypt("Secret-123")))
                }.body<ApiEnvelope<JsonElement>>()
                codes += envelope.code
                if (envelope.code == "00000") Success(Unit) else Failure(BusinessError(envelope.code, envelope.msg ?: ""))
            }

            // The stale key's secret is refused with A1023; the retry's secret is read, so the
            // server gets as far as the unknown e-mail.
            assertEquals(listOf("A1023", "A1001"), codes)
            assertEquals("A1001", ((result as Failure).error as BusinessError).code)
            assertEquals(2, keyFetches.get())
        }
        keyServer.stop(0, 0)
    }
}
