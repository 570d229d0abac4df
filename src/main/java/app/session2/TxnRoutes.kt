package app.session2

import com.bribenex.core.navigation.Route

private val txnArgKeys = setOf("arg_platformOrderId")
private val orderIdPattern = Regex("[A-Za-z0-9_-]{1,64}")

/**
 * The arguments must be exactly arg_platformOrderId. For example, {"arg_platformOrderId":"A1_b-2"}
 * gives TxnDetail("A1_b-2", channel).
 */
fun txnDetailRoute(args: LinkedHashMap<String, String>, channel: String): Navigate? {
    if (args.keys != txnArgKeys) return null
    val orderId = args["arg_platformOrderId"] ?: return null
    if (!orderIdPattern.matches(orderId)) return null
    return Navigate(Route.TxnDetail(orderId, channel))
}

/** The push routes of [WalletTxnTypes]; their detail routes are built by [txnDetailRoute]. */
class TxnRoutes
