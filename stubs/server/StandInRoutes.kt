// Backend stand-in (not part of the app): the tester's controls under /stand-in/ and the web
// pages this server serves to the app (legal pages, card data, liveness check, ID images).
// See BackendServer.kt.
package server

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.get
import io.ktor.server.routing.post

private val PAGES = mapOf(
    "terms" to "Terms of Service", "privacy" to "Privacy Policy", "about" to "About us",
    "card-agreement" to "Card Agreement", "download" to "Download the app", "invite" to "Invitation",
)

private fun esc(s: String?) = s.orEmpty().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

private suspend fun RoutingContext.page(title: String, body: String, status: HttpStatusCode = HttpStatusCode.OK) {
    call.respondText(
        "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">" +
            "<title>${esc(title)}</title></head><body style=\"font-family:sans-serif;padding:16px\"><h1>${esc(title)}</h1>$body</body></html>",
        ContentType.Text.Html, status,
    )
}

/** The live link behind a page token, or null when unknown or expired. */
private fun link(token: String?, kind: String): Link? = synchronized(Store) {
    Store.links[token ?: ""]?.takeIf { it.kind == kind && now() < it.expiresAt }
}

fun Route.standInRoutes() {
    get("/pages/{name}") {
        val title = PAGES[call.parameters["name"]] ?: return@get page("Not found", "", HttpStatusCode.NotFound)
        val code = call.request.queryParameters["code"]
        page(title, if (code != null) "<p>Invitation code <b>${esc(code)}</b></p>" else "<p>$title of the app, served by the backend stand-in.</p>")
    }

    get("/card/sensitive/{token}") {
        val l = link(call.parameters["token"], "card") ?: return@get page("Link expired", "", HttpStatusCode.Gone)
        val c = synchronized(Store) { Store.cards.first { it.cardId == l.ref } }
        page(
            c.product.name,
            "<p>Card number <b>${c.pan.chunked(4).joinToString(" ")}</b></p><p>Valid thru <b>${c.expiryMonth}/${c.expiryYear.takeLast(2)}</b>" +
                "</p><p>CVV <b>${c.cvv}</b></p><p>${esc(listOfNotNull(c.firstName, c.lastName).joinToString(" "))}</p>",
        )
    }

    get("/kyc/liveness/{token}") {
        link(call.parameters["token"], "liveness") ?: return@get page("Link expired", "", HttpStatusCode.Gone)
        page("Liveness check", "<form method=\"post\"><button type=\"submit\">Look at the camera and finish</button></form>")
    }

    post("/kyc/liveness/{token}") {
        val l = link(call.parameters["token"], "liveness") ?: return@post page("Link expired", "", HttpStatusCode.Gone)
        synchronized(Store) {
            val k = l.user.kyc
            if (k.status == "SUBMITTED") {
                k.liveness = "PASSED"
                k.status = "REVIEWING"
                println("[kyc] ${l.user.email} passed the liveness check; waiting for /stand-in/kyc")
            }
        }
        page("Liveness check", "<p>Done. You can go back to the app.</p>")
    }

    get("/kyc/image/{token}") {
        val l = link(call.parameters["token"], "front") ?: link(call.parameters["token"], "back")
            ?: return@get call.respondText("Link expired", status = HttpStatusCode.Gone)
        val image = synchronized(Store) { if (l.kind == "front") l.user.kyc.front else l.user.kyc.back }
            ?: return@get call.respondText("No image", status = HttpStatusCode.NotFound)
        call.respondBytes(image, ContentType.Image.JPEG)
    }

    apiGet("/stand-in/last-code") {
        val to = call.request.queryParameters["to"]?.trim()?.lowercase() ?: throw ApiError("A1007", "to is required")
        val sent = Store.lastCodes[to] ?: throw ApiError("A1007", "No code was sent to $to")
        mapOf("to" to to, "scene" to sent.scene, "code" to sent.code, "sentAt" to sent.sentAt, "expiresAt" to sent.expiresAt)
    }

    api("/stand-in/kyc") {
        val u = user(b.str("email"))
        val k = u.kyc
        if (k.status != "SUBMITTED" && k.status != "REVIEWING") throw ApiError("A1007", "KYC of ${u.email} is ${k.status}")
        if (b.bool("approve")) {
            k.status = "APPROVED"
            Store.notify(u, 3, "KYC_PASSED", "Identity verified", "Your identity verification was approved.", "KYC", u.userId)
        } else {
            k.status = "REJECTED"
            k.rejectReason = b.opt("reason") ?: "The documents could not be verified"
            Store.notify(u, 3, "KYC_REJECTED", "Identity verification rejected", k.rejectReason!!, "KYC", u.userId)
        }
        mapOf("email" to u.email, "kycStatus" to k.status)
    }

    api("/stand-in/notification") {
        val u = user(b.str("email"))
        val category = b.int("category").takeIf { it in 1..5 } ?: throw ApiError("A1007", "category must be 1-5")
        val n = Store.notify(
            u, category, b.str("bizType"), b.str("title"), b.str("content"), b.opt("bizRefType"), b.opt("bizRefId"), b.opt("extraJson"),
        )
        mapOf("notificationNo" to n.no)
    }

    api("/stand-in/3ds") {
        val u = user(b.str("email"))
        val amount = b.money("amount")
        val usdt = if (b.opt("usdtAmount") != null) b.money("usdtAmount") else amount
        val t = pendingThreeDs(
            u, b.opt("cardId"), b.str("merchantName"), amount, b.opt("currency") ?: "USD", usdt,
            b.optInt("expiresInSeconds") ?: 120,
        )
        mapOf("platform3dsId" to t.id, "cardId" to t.card.cardId, "expireTime" to t.expireTime)
    }

    api("/stand-in/deposit") {
        val u = user(b.str("email"))
        val t = deposit(u, b.money("amount"), b.opt("currency") ?: "USDT", (b.opt("network") ?: "TRC20").uppercase())
        mapOf("platformOrderId" to t.platformOrderId, "balance" to u.accounts.getValue(t.currency).total)
    }

    api("/stand-in/about") {
        b.opt("version")?.let { Store.appVersion = it }
        b.opt("minSupportedVersion")?.let { Store.minSupportedVersion = it }
        mapOf("version" to Store.appVersion, "minSupportedVersion" to Store.minSupportedVersion)
    }

    api("/stand-in/adjust") {
        val u = user(b.str("email"))
        val t = adjust(u, b.money("amount"), b.opt("remark"))
        mapOf("platformOrderId" to t.platformOrderId, "balance" to Store.usdt(u).total)
    }
}
