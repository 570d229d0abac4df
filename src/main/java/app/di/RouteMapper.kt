/*
 * Converts a Route into the page name and optional JSON parameters that the pager router's
 * openPage receives. The name is the route's class name, checked against
 * NavigationRouter.pageNames. The parameters are built per route type, and are null for routes
 * that carry no data.
 */
package app.di

import json.JsonBuilder
import app.logging.Logs
import app.web.toOriginsParam
import com.bribenex.core.navigation.Route

/**
 * Route 到 (pageName, params) 的映射。
 */

object RouteMapper {
    fun routeName(route: Route): String {
        // An unnamed class and a name missing from pageNames both end at "Main"; for example, a
        // route class named Foo is logged and opened as Main.
        val name = route::class.simpleName ?: "Main"
        if (name !in NavigationRouter.pageNames) {
            Logs.app.warn(null) { "unregistered route fallback to Main: $name" }
            return "Main"
        }
        return name
    }
    /**
     * The when has no else branch, so adding a Route subtype will not compile until it is mapped
     * here.
     */
    fun toParams(route: Route): JsonBuilder? = when (route) {
        is Route.TxnDetail -> JsonBuilder().apply {
            putString("platformOrderId", route.platformOrderId)
            putString("channel", route.channel)
        }
        is Route.Transactions -> JsonBuilder().apply {
            // Types are joined with commas, so types A and B become "A,B"; cardId is left out when
            // null.
            putString("types", route.types.joinToString(","))
            route.cardId?.let { putString("cardId", it) }
        }
        is Route.NotificationDetail -> JsonBuilder().apply {
            putString("notificationNo", route.notificationNo)
            putString("title", route.title)
            putString("content", route.content)
            values["createdAtMs"] = route.createdAtMs
        }
        is Route.NetworkLogDetail -> JsonBuilder().apply { values["id"] = route.id }
        is Route.Settings -> JsonBuilder().apply { putString("section", route.section.name) }
        is Route.Web -> JsonBuilder().apply {
            putString("url", route.spec.url)
            putString("sessionId", route.spec.sessionId)
            putString("securityProfile", route.spec.securityProfile.name)
            putString("access", route.spec.access.name)
            // The flag is sent as an int, 1 for true and 0 for false; putInt takes the value
            // before the key.
            putInt(if (route.spec.jsEnabled) 1 else 0, "jsEnabled")
            if (route.spec.allowedOrigins.isNotEmpty()) {
                putString("allowedOrigins", route.spec.allowedOrigins.toOriginsParam())
            }
            if (route.spec.cameraOrigins.isNotEmpty()) {
                putString("cameraOrigins", route.spec.cameraOrigins.toOriginsParam())
            }
            route.spec.expireSec?.let { putInt(it, "expireSec") }
            route.spec.title?.let { putString("title", it) }
        }
        is Route.Login -> route.reason?.let { JsonBuilder().apply { putString("reason", it.name) } }
        is Route.CardSensitive -> JsonBuilder().apply { putString("cardId", route.cardId) }
        is Route.CardDetail -> JsonBuilder().apply { putString("cardId", route.cardId) }
        Route.Main, Route.Welcome, Route.Recovery, Route.DevTools, Route.UiKitGallery,
        Route.NetworkLogs, Route.Register, Route.ForgotPwd,
        Route.ChangeLoginPassword, Route.DeleteAccount, Route.PayPassword,
        Route.ChangeEmail, Route.Kyc, Route.Deposit, Route.ApplyCard, Route.Notifications,
        Route.About, Route.Swap, Route.Buy, Route.Referral -> null
    }
}
