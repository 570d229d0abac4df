// Backend stand-in (not part of the app): card products, applications, cards, freezing, the
// card-data page and 3-D Secure requests. The card channel is part of the stand-in: it issues
// the card of an application a few seconds after it is submitted. See BackendServer.kt.
package server

import io.ktor.server.routing.Route
import java.math.BigDecimal

fun card(u: User, cardId: String) =
    Store.cards.firstOrNull { it.cardId == cardId && it.user == u } ?: throw ApiError("A2002", "Card not found")

fun productJson(p: Product) = mapOf(
    "cardProductId" to p.id, "productName" to p.name, "cardOrg" to p.cardOrg, "bin" to p.bin, "cardType" to p.cardType,
    "settleCurrency" to "USDT", "cardCurrency" to "USD", "channelCode" to "TEVAU", "issueFee" to p.issueFee,
    "actualIssueFee" to "0.00", "monthlyFee" to p.monthlyFee, "actualMonthlyFee" to "0.00", "yearlyFee" to "0.00",
    "actualYearlyFee" to "0.00", "transactionFeeRate" to p.feeRate, "singleLimit" to "10000.00",
    "dailyLimit" to "20000.00", "monthlyLimit" to "50000.00", "yearlyLimit" to "200000.00", "status" to 1,
    "createdAt" to 1704067200000L,
)

fun cardJson(c: Card) = mapOf(
    "cardId" to c.cardId, "holderId" to c.user.holderId, "userId" to c.user.userId, "cardProductId" to c.product.id,
    "lastName" to c.lastName, "firstName" to c.firstName, "singleLimit" to "10000.00", "dailyLimit" to "20000.00",
    "monthlyLimit" to "50000.00", "yearlyLimit" to "200000.00", "cardType" to c.product.cardType,
    "cardCurrency" to "USD", "settleCurrency" to "USDT", "issueFee" to "0.00", "monthlyFee" to "0.00",
    "yearlyFee" to "0.00", "transactionFeeRate" to c.product.feeRate, "cardNoMask" to c.mask,
    "expiryMonth" to c.expiryMonth, "expiryYear" to c.expiryYear, "status" to c.status, "channelCode" to "TEVAU",
    "activatedAt" to c.createdAt, "createdAt" to c.createdAt, "updatedAt" to c.updatedAt,
)

/** The card channel: reviews the application, then issues the card. */
private fun progress(a: Application) {
    Store.later(APPLY_STEP_SECONDS) {
        a.status = 3
        Store.later(APPLY_STEP_SECONDS) {
            val draft = Body(a.user.kyc.draft)
            val card = Card(Store.id("C"), a.user, a.product, draft.opt("lastName"), draft.opt("firstName"))
            Store.cards += card
            a.status = 5
            Store.notify(a.user, 2, "CARD_APPLY_SUCCESS", "Card issued", "Your ${a.product.name} ${card.mask} is ready.", "CARD", card.cardId)
        }
    }
}

/** An approved card payment: a card-spend transaction that takes its USDT from the wallet. */
private fun spend(t: ThreeDs) {
    val account = Store.usdt(t.card.user)
    val ok = t.card.status == 1 && account.available >= t.usdtAmount
    if (ok) account.total -= t.usdtAmount
    val txn = Txn(Store.id("T"), t.card.user, 2, 2, t.usdtAmount, "USDT", "tevau", if (ok) 2 else 3)
    txn.cardId = t.card.cardId
    txn.merchantName = t.merchantName
    txn.detail = mapOf(
        "fiatCurrency" to t.txnCurrency, "fiatAmount" to t.txnAmount, "feeAmount" to "0.00", "feeCurrency" to "USDT",
        "cardNoMask" to t.card.mask, "usdtAmount" to t.usdtAmount,
    )
    Store.txns += txn
    Store.notify(
        t.card.user, 1, "CARD_CONSUME", if (ok) "Card payment" else "Card payment declined",
        "${t.merchantName}: ${t.txnAmount} ${t.txnCurrency}", "TXN", txn.platformOrderId,
    )
}

fun Route.cardRoutes() {
    api("/client/card/product/list") { me; Store.products.map(::productJson) }

    api("/client/card/holder/overview") {
        val u = me
        val apply = Store.applications.lastOrNull { it.user == u }
        val draft = Body(u.kyc.draft)
        mapOf(
            "holder" to u.holderId?.let { mapOf("holderId" to it) },
            "cardCount" to Store.cards.count { it.user == u && it.status != 3 },
            "currentApply" to apply?.let {
                mapOf(
                    "applyOrderId" to it.applyOrderId, "status" to it.status, "lastName" to draft.opt("lastName"),
                    "firstName" to draft.opt("firstName"), "cardOrg" to it.product.cardOrg,
                    "cardType" to it.product.cardType, "applyTime" to it.applyTime,
                )
            },
        )
    }

    api("/client/card/apply/supplement-info") {
        val u = me
        Store.applications.lastOrNull { it.user == u }?.let {
            val r = Body(it.request)
            mapOf(
                "applyOrderId" to it.applyOrderId, "dialCode" to r.opt("dialCode"), "phoneNumber" to r.opt("phoneNumber"),
                "email" to r.opt("email"), "billingAddress" to r.obj("billingAddress"),
                "postalAddress" to r.obj("postalAddress"), "createdAt" to it.applyTime,
            )
        }
    }

    api("/client/card/sms/send") {
        me
        val dialCode = b.str("dialCode").takeIf { Regex("\\d{1,4}").matches(it) } ?: throw ApiError("A1007", "dialCode must be 1-4 digits")
        val phone = b.str("phoneNumber").takeIf { Regex("\\d{5,15}").matches(it) } ?: throw ApiError("A1007", "phoneNumber must be 5-15 digits")
        Store.sendCode("CARD_SMS", phone, "sms", dialCode)
        null
    }

    api("/client/card/sms/verify") {
        val u = me
        val phone = b.str("phoneNumber")
        val sent = Store.checkCode("CARD_SMS", phone, code(b.str("code")))
        mapOf("challenge" to Store.challenge("CARD_SMS", "${sent.note}|$phone", u.userId))
    }

    api("/client/card/apply/submit-and-confirm") {
        val u = me
        once {
            if (u.kyc.status != "APPROVED") throw ApiError("A1058", "Identity not verified")
            val product = Store.products.firstOrNull { it.id == b.str("cardProductId") } ?: throw ApiError("A1007", "Unknown card product")
            if (b.int("cardType") != product.cardType) throw ApiError("A1007", "cardType does not match the product")
            if (product.cardType == 2 && b.obj("postalAddress") == null) throw ApiError("A1007", "A physical card needs a postal address")
            email(b.str("email"))
            b.str("protocolVersion")
            if (!b.bool("protocolAgreed")) throw ApiError("A1010", "The card agreement must be accepted")
            if (Store.applications.any { it.user == u && it.status in setOf(1, 3) }) throw ApiError("A2004", "An application is in progress")
            Store.useChallenge(b.str("smsChallenge"), "CARD_SMS", "${b.str("dialCode")}|${b.str("phoneNumber")}", u.userId)
            if (u.holderId == null) u.holderId = Store.id("H")
            val a = Application(Store.id("A"), u, product, b.o)
            Store.applications += a
            progress(a)
            mapOf("applyOrderId" to a.applyOrderId, "status" to a.status)
        }
    }

    api("/client/card/list") { val u = me; Store.cards.filter { it.user == u }.map(::cardJson) }

    api("/client/card/info") { cardJson(card(me, b.str("cardId"))) }

    api("/client/card/freeze") {
        val u = me
        once {
            val c = card(u, b.str("cardId"))
            if (c.status != 1) throw ApiError("A2004", "The card is not active")
            Store.useChallenge(b.str("challenge"), "FREEZE_CARD", u.userId, u.userId, c.cardId)
            c.status = 2
            c.updatedAt = now()
            mapOf("cardId" to c.cardId, "status" to c.status)
        }
    }

    api("/client/card/unfreeze") {
        val u = me
        once {
            val c = card(u, b.str("cardId"))
            if (c.status == 5) throw ApiError("A2005", "The card was frozen by the system")
            if (c.status != 2) throw ApiError("A2004", "The card is not frozen")
            Store.useChallenge(b.str("challenge"), "UNFREEZE_CARD", u.userId, u.userId, c.cardId)
            c.status = 1
            c.updatedAt = now()
            mapOf("cardId" to c.cardId, "status" to c.status)
        }
    }

    api("/client/card/sensitive-url") {
        val u = me
        val c = card(u, b.str("cardId"))
        if (c.status == 3 || c.status == 4) throw ApiError("A2004", "The card is closed or expired")
        Store.useChallenge(b.str("challenge"), "VIEW_CARD", u.userId, u.userId, c.cardId)
        val token = Store.link("card", u, c.cardId, 60)
        mapOf("accessUrl" to "${Store.baseUrl}/card/sensitive/$token", "expiresInSeconds" to 60, "allowedOrigin" to Store.baseUrl)
    }

    api("/client/api/3ds/earliest-pending") {
        val u = me
        val t = Store.threeDs.filter { it.card.user == u && it.finalStatus == null && now() < it.expireTime }.minByOrNull { it.startTime }
            ?: return@api mapOf("hasPending" to false)
        mapOf(
            "hasPending" to true, "platform3dsId" to t.id, "channelCode" to "TEVAU", "channelCardId" to t.card.channelCardId,
            "cardNoMask" to t.card.mask, "merchantName" to t.merchantName, "txnAmount" to t.txnAmount,
            "txnCurrency" to t.txnCurrency, "usdtAmount" to t.usdtAmount, "channelStartTime" to t.startTime,
            "remainingSeconds" to (t.expireTime - now()) / 1000, "expireTime" to t.expireTime,
        )
    }

    api("/client/api/3ds/respond") {
        val u = me
        val t = Store.threeDs.firstOrNull { it.id == b.str("platform3dsId") && it.card.user == u }
            ?: throw ApiError("A1007", "No such 3-D Secure request")
        if (t.card.channelCardId != b.str("channelCardId")) throw ApiError("A1007", "channelCardId does not match")
        val approve = b.bool("approve")
        if (t.finalStatus == null) {
            t.finalStatus = when {
                now() >= t.expireTime -> 3
                approve -> 1.also { spend(t) }
                else -> 2
            }
        }
        mapOf("platform3dsId" to t.id, "finalStatus" to t.finalStatus)
    }
}

/** Puts a pending 3-D Secure request on a user's card (a /stand-in/ control). */
fun pendingThreeDs(u: User, cardId: String?, merchant: String, amount: BigDecimal, currency: String, usdt: BigDecimal, seconds: Int): ThreeDs {
    val c = Store.cards.firstOrNull { it.user == u && (cardId == null || it.cardId == cardId) && it.status != 3 }
        ?: throw ApiError("A2002", "The user has no such card")
    val t = ThreeDs(Store.id("3DS"), c, merchant, amount, currency, usdt, now() + seconds * 1000L)
    Store.threeDs += t
    Store.notify(u, 2, "CARD_3DS_PENDING", "Confirm a card payment", "$merchant: $amount $currency", "3DS", t.id)
    return t
}
