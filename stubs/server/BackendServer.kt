// Backend stand-in (not part of the app): a small in-memory HTTP server on this machine that
// stands in for the app's backend, which can't be had. It answers the app's calls in the
// `{code, msg, data, success}` envelope (code "00000" = success), decrypts the app's RSA-OAEP
// secrets, prints e-mail/SMS codes on its console and checks sa-token style session headers
// (`satoken: <token>`; a bad one gets HTTP 401 with `X-Auth-Reason`). Tester controls live
// under /stand-in/. Start: see README.md, "Backend stand-in".
//
// Paths the app's tree does not name, chosen here (all POST, JSON, session header unless "raw"):
//
// | path                              | request                                   | data                                        |
// |-----------------------------------|-------------------------------------------|---------------------------------------------|
// | /client/auth/login (raw)          | {email, password(RSA)}                    | LoginResponseDto {token, tokenName, uid,    |
// |                                   |                                           |   email, hasPayPassword, language?, region, |
// |                                   |                                           |   poiStatus}                                |
// | /client/auth/verify-code          | {scene, email?, code}; scene REGISTER,    | {challenge}                                 |
// |   (raw for REGISTER and           |   RESET_PASSWORD, CHANGE_EMAIL_NEW (these |                                             |
// |   RESET_PASSWORD)                 |   send email), DEACTIVATION,              |                                             |
// |                                   |   CHANGE_EMAIL_OLD, RESET_PAY_PASSWORD    |                                             |
// | /client/card/list                 | {}                                        | [CardInfoDto]                               |
// | /client/card/info                 | {cardId}                                  | CardInfoDto (also for the card summary)     |
// | /client/card/sensitive-url        | SensitiveUrlRequestDto {cardId, challenge}| {accessUrl, expiresInSeconds, allowedOrigin}|
// | /client/pay-password/set          | SetPayPwdRequestDto {payPassword(RSA)}    | null                                        |
// | /client/kyc/overview              | {}                                        | KycOverviewDto                              |
// | /client/kyc/poi/draft             | KycPoiDraftDto                            | null                                        |
// | /client/kyc/submit                | {}                                        | {livenessLink, expireAt}                    |
// | /client/kyc/status                | {}                                        | {kycStatus}                                 |
// | /client/kyc/liveness/status       | {}                                        | {auditStatus: NOT_SUBMITTED or PASSED,      |
// |                                   |                                           |   auditStatusCode: 0 or 1, description}     |
// | /client/notification/page         | {pageNum, pageSize, category?}            | {records:[NotifItemDto], total, pageNum,    |
// |                                   |                                           |   pageSize}                                 |
// | /client/notification/unread-count | {}                                        | {unreadCount, categories:[CategoryCountDto]}|
// | /client/notification/read         | {notificationNos?} (absent: all)          | null                                        |
// | /client/notification/delete       | {notificationNos}                         | null                                        |
// | /client/referral/info             | {}                                        | {inviteCode, inviteLink, invitedCount,      |
// |                                   |                                           |   totalReward, rewardCurrency,              |
// |                                   |                                           |   commissionRate, rewards:[]}               |
//
// Shapes whose DTO class is missing from the tree: deposit-address {network: TRC20|ERC20} ->
// {address, network, memo?, qrCode, confirmations}; user/language {language}; device/unbind
// finds the device by the headers X-Device-Id or X-Fcm-Token (register reads X-Device-Id too);
// kyc/poi/id-image is multipart with a form field imageType (FRONT|BACK) and one JPEG file part;
// detail/adjustment -> {platformOrderId, transactionType, fundDirection, status, amount, currency,
// remark?, createTime}; app/about -> [{platform, version, minSupportedVersion, updateUrl,
// termsUrl, privacyUrl, aboutUrl, cardApplyAgreementUrl}].
// Codes: transactionType 1 deposit, 2 card spend, 3 card refund, 4 adjustment in, 5 adjustment
// out; fundDirection 1 in, 2 out; txn status 0 pending, 1 processing, 2 success, 3 failed,
// 4 closed; transactionTypes filters match the number or the name (DEPOSIT, CARD_SPEND, ...).
package server

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.httpMethod
import io.ktor.server.request.path
import io.ktor.server.request.receiveText
import io.ktor.server.response.header
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import java.math.BigDecimal
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject

fun main(args: Array<String>) {
    val port = (args.firstOrNull() ?: System.getenv("STAND_IN_PORT") ?: "8080").toInt()
    Store.baseUrl = "http://127.0.0.1:$port"
    println("Backend stand-in on ${Store.baseUrl} (public key ${Keys.keyId})")
    embeddedServer(CIO, port = port, host = "127.0.0.1") {
        intercept(ApplicationCallPipeline.Monitoring) {
            proceed()
            println("${call.request.httpMethod.value} ${call.request.path()} ${call.response.status()?.value}")
        }
        routing {
            authRoutes()
            cardRoutes()
            walletRoutes()
            kycRoutes()
            standInRoutes()
        }
    }.start(wait = true)
}

val json = Json { ignoreUnknownKeys = true }

/** A JSON request body with the checks the app's DTOs make: a missing required field is A1007. */
class Body(val o: JsonObject) {
    fun opt(k: String): String? = (o[k] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
    fun str(k: String): String = opt(k) ?: throw ApiError("A1007", "$k is required")
    fun int(k: String): Int = str(k).toIntOrNull() ?: throw ApiError("A1007", "$k must be a number")
    fun optInt(k: String): Int? = opt(k)?.let { it.toIntOrNull() ?: throw ApiError("A1007", "$k must be a number") }
    fun long(k: String): Long = str(k).toLongOrNull() ?: throw ApiError("A1007", "$k must be a number")
    fun bool(k: String): Boolean = str(k).toBooleanStrictOrNull() ?: throw ApiError("A1007", "$k must be true or false")
    fun list(k: String): List<String>? = (o[k] as? JsonArray)?.map { (it as JsonPrimitive).content }
    fun obj(k: String): JsonObject? = o[k] as? JsonObject
    fun money(k: String): BigDecimal = str(k).toBigDecimalOrNull()?.setScale(2, java.math.RoundingMode.HALF_UP)
        ?: throw ApiError("A1007", "$k must be an amount")
}

/** One call: its body, session token and headers; [me] is the signed-in user or a 401. */
class Req(val b: Body, val token: String?, val call: ApplicationCall) {
    val me: User by lazy { Store.authenticate(token) }

    fun header(name: String): String? = call.request.headers[name]

    /** A repeated call with the same Idempotency-Key gets the first call's answer. */
    fun once(block: () -> Any?): Any? {
        val key = header("Idempotency-Key") ?: return block()
        val slot = "${me.userId}|${call.request.path()}|$key"
        if (slot in Store.replies) return Store.replies[slot]
        return block().also { Store.replies[slot] = it }
    }
}

fun Any?.toJson(): JsonElement = when (this) {
    null -> JsonNull
    is JsonElement -> this
    is BigDecimal -> JsonPrimitive(toPlainString())
    is String -> JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is Map<*, *> -> buildJsonObject { for ((k, v) in this@toJson) if (v != null) put(k.toString(), v.toJson()) }
    is Iterable<*> -> JsonArray(map { it.toJson() })
    else -> error("No JSON for ${this::class}")
}

fun envelope(code: String, msg: String?, data: Any?) =
    mapOf("code" to code, "msg" to msg, "data" to (data ?: JsonNull), "success" to (code == "00000")).toJson().toString()

/** Runs [handler] under the store's lock and answers its result or error in the envelope. */
suspend fun ApplicationCall.answer(body: JsonObject, handler: Req.() -> Any?) {
    val text = try {
        envelope("00000", "success", synchronized(Store) { Req(Body(body), request.headers[TOKEN_NAME], this).handler() })
    } catch (e: Unauthorized) {
        response.header("X-Auth-Reason", e.reason)
        respondText(envelope("401", e.reason, null), ContentType.Application.Json, HttpStatusCode.Unauthorized)
        return
    } catch (e: ApiError) {
        envelope(e.code, e.message, null)
    }
    respondText(text, ContentType.Application.Json)
}

/** A JSON POST endpoint of the app's API. */
fun Route.api(path: String, handler: Req.() -> Any?) {
    post(path) {
        val body = try {
            json.parseToJsonElement(call.receiveText().ifBlank { "{}" }).jsonObject
        } catch (e: IllegalArgumentException) {
            call.respondText(envelope("A1007", "Body is not a JSON object", null), ContentType.Application.Json)
            return@post
        }
        call.answer(body, handler)
    }
}

fun Route.apiGet(path: String, handler: Req.() -> Any?) {
    get(path) { call.answer(JsonObject(emptyMap()), handler) }
}

private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

fun email(value: String): String =
    value.trim().lowercase().takeIf { EMAIL.matches(it) } ?: throw ApiError("A1037", "E-mail address is not valid")

/** The app's rule (auth.form.pwd.rule): 8 to 20 characters with letters and digits. */
fun checkPasswordRule(password: String) {
    if (password.length !in 8..20 || password.none { it.isLetter() } || password.none { it.isDigit() }) {
        throw ApiError("A1011", "Password needs 8-20 characters with letters and digits")
    }
}

fun user(email: String) = Store.userByEmail(email.trim().lowercase()) ?: throw ApiError("A1007", "No user $email")
