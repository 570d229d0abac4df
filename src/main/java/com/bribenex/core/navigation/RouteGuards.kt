/*
 * Maps each route class to the guard data that RouteTable builds for it, and offers a helper that
 * makes a Redirect tagged with the route that raised it. Most routes get allStatesMap(); Deposit
 * and ApplyCard get buildSecondaryRoutes(), and CardDetail and CardSensitive get
 * buildPrimaryRoutes(). Lookups go by KClass, so a caller passes route::class, not the route
 * instance itself.
 */
package com.bribenex.core.navigation

import navigation.Redirect
import navigation.NavigationTable

/**
 * Guard table keyed by route class; each entry comes from [RouteTable].
 */
class RouteGuards : NavigationTable {
    /**
     * Built eagerly when an instance is made, so each RouteGuards instance calls a RouteTable
     * builder once per entry. A route class not listed here gives null on lookup, and if a key
     * appeared twice, mapOf would keep the later value.
     */
    val guards = mapOf(
        Route.Welcome::class to RouteTable.allStatesMap(),
        Route.Recovery::class to RouteTable.allStatesMap(),
        Route.Register::class to RouteTable.allStatesMap(),
        Route.ForgotPwd::class to RouteTable.allStatesMap(),
        Route.About::class to RouteTable.allStatesMap(),
        Route.DevTools::class to RouteTable.allStatesMap(),
        Route.UiKitGallery::class to RouteTable.allStatesMap(),
        Route.NetworkLogs::class to RouteTable.allStatesMap(),
        Route.NetworkLogDetail::class to RouteTable.allStatesMap(),

        Route.Main::class to RouteTable.allStatesMap(),
        Route.Transactions::class to RouteTable.allStatesMap(),
        Route.TxnDetail::class to RouteTable.allStatesMap(),
        Route.Notifications::class to RouteTable.allStatesMap(),
        Route.NotificationDetail::class to RouteTable.allStatesMap(),
        Route.Settings::class to RouteTable.allStatesMap(),
        Route.ChangeLoginPassword::class to RouteTable.allStatesMap(),
        Route.PayPassword::class to RouteTable.allStatesMap(),
        Route.ChangeEmail::class to RouteTable.allStatesMap(),
        Route.DeleteAccount::class to RouteTable.allStatesMap(),
        Route.Kyc::class to RouteTable.allStatesMap(),
        Route.Swap::class to RouteTable.allStatesMap(),
        Route.Buy::class to RouteTable.allStatesMap(),
        Route.Referral::class to RouteTable.allStatesMap(),
        Route.Web::class to RouteTable.allStatesMap(),

        Route.Deposit::class to RouteTable.buildSecondaryRoutes(),
        Route.ApplyCard::class to RouteTable.buildSecondaryRoutes(),
        Route.CardDetail::class to RouteTable.buildPrimaryRoutes(),
        Route.CardSensitive::class to RouteTable.buildPrimaryRoutes(),
    )

    /**
     * makeGuard takes the tag from the runtime class of from: a Route.Settings instance gives
     * "guard.Settings", and a class with no simple name gives "guard.null".
     */
    companion object {
        /** Redirect to [target], tagged with the class of the route it was raised for. */
        @JvmStatic
        fun makeGuard(target: Route, from: Route): Redirect =
            Redirect(target, "guard." + from::class.simpleName)
    }
}
