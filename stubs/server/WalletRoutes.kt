// Backend stand-in (not part of the app): the wallet, its transactions and deposit addresses,
// notifications and referral info. See BackendServer.kt.
package server

import io.ktor.server.routing.Route
import java.math.BigDecimal

val TYPE_NAMES = mapOf(1 to "DEPOSIT", 2 to "CARD_SPEND", 3 to "CARD_REFUND", 4 to "ADJUSTMENT_IN", 5 to "ADJUSTMENT_OUT")
private val NETWORKS = mapOf("TRC20" to "TRON", "ERC20" to "Ethereum")

/** The user's deposit address on [network], made on first use. */
fun depositAddress(u: User, network: String): String {
    if (network !in NETWORKS) throw ApiError("A3303", "Network $network is not available")
    return u.depositAddresses.getOrPut(network) {
        if (network == "TRC20") "T" + Store.pick("123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz", 33)
        else "0x" + Store.hex(20)
    }
}

/** Credits an on-chain deposit to the user's wallet (a /stand-in/ control). */
fun deposit(u: User, amount: BigDecimal, currency: String, network: String): Txn {
    if (amount.signum() <= 0) throw ApiError("A1007", "amount must be positive")
    val address = depositAddress(u, network)
    u.accounts.getOrPut(currency) { CurrencyAccount(Store.id("CA"), currency) }.total += amount
    val txn = Txn(Store.id("T"), u, 1, 1, amount, currency, "fireblocks", 2)
    txn.detail = mapOf("chainName" to NETWORKS[network], "address" to address, "txHash" to Store.hex(32))
    Store.txns += txn
    Store.notify(u, 1, "DEPOSIT_SUCCESS", "Deposit received", "$amount $currency arrived in your wallet.", "TXN", txn.platformOrderId)
    return txn
}

/** Credits (positive) or debits (negative) USDT as an internal adjustment (a /stand-in/ control). */
fun adjust(u: User, amount: BigDecimal, remark: String?): Txn {
    val account = Store.usdt(u)
    if (amount.signum() == 0 || account.available + amount < BigDecimal.ZERO) throw ApiError("A1007", "amount not possible")
    account.total += amount
    val inward = amount.signum() > 0
    val txn = Txn(Store.id("T"), u, if (inward) 4 else 5, if (inward) 1 else 2, amount.abs(), "USDT", "internal_adjustment", 2)
    txn.detail = mapOf("remark" to remark)
    Store.txns += txn
    Store.notify(u, 1, if (inward) "ADJUSTMENT_IN" else "ADJUSTMENT_OUT", "Balance adjusted", "${txn.amount} USDT", "TXN", txn.platformOrderId)
    return txn
}

private fun notificationJson(n: Notification) = mapOf(
    "notificationNo" to n.no, "category" to n.category, "bizType" to n.bizType, "title" to n.title, "content" to n.content,
    "bizRefType" to n.bizRefType, "bizRefId" to n.bizRefId, "read" to (n.readAt != null), "readAt" to n.readAt,
    "extraJson" to n.extraJson, "createdAt" to n.createdAt,
)

fun Route.walletRoutes() {
    api("/client/wallet/account") {
        val u = me
        val accounts = u.accounts.values
        mapOf(
            "accountId" to u.accountId, "accountType" to 1, "status" to 1,
            "currencyAccounts" to accounts.map {
                mapOf(
                    "currencyAccountId" to it.id, "currency" to it.currency, "currencyType" to 1,
                    "totalAmount" to it.total, "availableAmount" to it.available, "frozenAmount" to it.frozen, "status" to 1,
                )
            },
            // Only USDT counts towards the USDT totals: the stand-in has no exchange rates.
            "totalAssetUsdt" to Store.usdt(u).total, "totalAvailableUsdt" to Store.usdt(u).available,
            "totalFrozenUsdt" to Store.usdt(u).frozen,
        )
    }

    api("/client/wallet/deposit-address") {
        val u = me
        val network = b.str("network").uppercase()
        val address = depositAddress(u, network)
        mapOf("address" to address, "network" to network, "qrCode" to address, "confirmations" to if (network == "TRC20") 20 else 12)
    }

    api("/client/wallet/transactions/page") {
        val u = me
        val pageNum = b.int("pageNum")
        val pageSize = b.int("pageSize")
        if (pageNum < 1 || pageSize !in 1..100) throw ApiError("A1033", "Bad page")
        val start = b.long("timeStartMs")
        val end = b.long("timeEndMs").takeIf { it > 0 } ?: Long.MAX_VALUE
        val types = b.list("transactionTypes")
        val cardId = b.opt("cardId")
        val rows = Store.txns.filter { t ->
            t.user == u && t.createTime in start..end && (cardId == null || t.cardId == cardId) &&
                (types == null || types.any { it == t.type.toString() || it == TYPE_NAMES[t.type] })
        }.sortedByDescending { it.createTime }
        mapOf(
            "records" to rows.drop((pageNum - 1) * pageSize).take(pageSize).map {
                mapOf(
                    "platformOrderId" to it.platformOrderId, "transactionType" to it.type, "fundDirection" to it.direction,
                    "amount" to it.amount, "currency" to it.currency, "createTime" to it.createTime, "status" to it.status,
                    "cardId" to it.cardId, "channel" to it.channel, "merchantName" to it.merchantName,
                )
            },
            "total" to rows.size, "pageNum" to pageNum, "pageSize" to pageSize,
        )
    }

    for ((path, channel) in listOf("fireblocks" to "fireblocks", "tevau" to "tevau", "adjustment" to "internal_adjustment")) {
        api("/client/wallet/transaction/detail/$path") {
            val u = me
            val id = b.str("platformOrderId")
            val t = Store.txns.firstOrNull { it.user == u && it.platformOrderId == id } ?: throw ApiError("A3400", "Transaction not found")
            if (t.channel != channel) throw ApiError("A3401", "Transaction not found on this channel")
            val head = mapOf(
                "platformOrderId" to t.platformOrderId, "transactionType" to t.type, "fundDirection" to t.direction,
                "status" to t.status, "createTime" to t.createTime,
            )
            // TevauDetailDto has no amount or currency: its amounts are in the detail.
            if (channel == "tevau") head + t.detail + mapOf("merchantName" to t.merchantName, "cardId" to t.cardId)
            else head + mapOf("amount" to t.amount, "currency" to t.currency) + t.detail
        }
    }

    api("/client/notification/page") {
        val u = me
        val pageNum = b.int("pageNum")
        val pageSize = b.int("pageSize")
        if (pageNum < 1 || pageSize !in 1..100) throw ApiError("A1033", "Bad page")
        val category = b.optInt("category")
        val rows = Store.notifications.filter { it.user == u && (category == null || it.category == category) }.reversed()
        mapOf(
            "records" to rows.drop((pageNum - 1) * pageSize).take(pageSize).map(::notificationJson),
            "total" to rows.size, "pageNum" to pageNum, "pageSize" to pageSize,
        )
    }

    api("/client/notification/unread-count") {
        val u = me
        val unread = Store.notifications.filter { it.user == u && it.readAt == null }
        mapOf(
            "unreadCount" to unread.size,
            "categories" to unread.groupingBy { it.category }.eachCount().map { (c, n) -> mapOf("category" to c, "count" to n) },
        )
    }

    api("/client/notification/read") {
        val u = me
        val nos = b.list("notificationNos")?.takeIf { it.isNotEmpty() }
        Store.notifications.filter { it.user == u && it.readAt == null && (nos == null || it.no in nos) }.forEach { it.readAt = now() }
        null
    }

    api("/client/notification/delete") {
        val u = me
        val nos = b.list("notificationNos") ?: throw ApiError("A1007", "notificationNos is required")
        Store.notifications.removeIf { it.user == u && it.no in nos }
        null
    }

    api("/client/referral/info") {
        val u = me
        mapOf(
            "inviteCode" to u.inviteCode, "inviteLink" to "${Store.baseUrl}/pages/invite?code=${u.inviteCode}",
            "invitedCount" to 0, "totalReward" to "0.00", "rewardCurrency" to "USDT", "commissionRate" to "0.20",
            "rewards" to emptyList<Any>(),
        )
    }
}
