/*
 * Checks GuardedNavigator's decisions over the real RouteGuards. signIn sets the presenter's flags
 * and calls refreshState, which turns them into the AccountStatus held in userStateFlow. resolve
 * then answers Allow, a Redirect or a Block for a route, and navigate opens through the
 * AccountStore only what that decision leads to, recorded in opened.
 */
package com.bribenex.core.navigation

import app.session2.GuardedNavigator
import app.session2.UserStatePresenter
import navigation.AccountStatus
import navigation.AccountStore
import navigation.Allow
import navigation.Block
import navigation.Redirect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RouteGuardsTest {
    /**
     * Every route the navigator hands to AccountStore.navigate, in order.
     */
    private val opened = ArrayList<Route>()
    private val presenter = UserStatePresenter()
    private val navigator = GuardedNavigator(RouteGuards(), presenter, object : AccountStore {
        override fun navigate(route: Route) {
            opened += route
        }

        override fun closePage() = Unit
    })

    /**
     * Each call sets all five flags, so a second call in one test replaces the earlier state
     * rather than adding to it.
     */
    private fun signIn(verified: Boolean = false, kycPending: Boolean = false, cardPending: Boolean = false, cardActive: Boolean = false) {
        presenter.loggedIn = true
        presenter.verified = verified
        presenter.kycPending = kycPending
        presenter.cardPending = cardPending
        presenter.cardActive = cardActive
        presenter.refreshState()
    }

    /**
     * Fails with a ClassCastException when the decision is not a Redirect.
     */
    private fun redirectOf(route: Route) = (navigator.resolve(route) as Redirect).to

    @Test
    fun anUnverifiedUserIsSentToKycForMoneyAndCards() {
        signIn()
        assertEquals(AccountStatus.LOGGED_UNVERIFIED, presenter.userStateFlow.value)

        navigator.navigate(Route.Deposit)
        navigator.navigate(Route.ApplyCard)

        // Both requests open the redirect target, Kyc, and never the route asked for.
        assertEquals(listOf(Route.Kyc, Route.Kyc), opened)
        assertEquals(Allow, navigator.resolve(Route.Kyc))
    }

    @Test
    fun aVerifiedUserWithoutACardMayApplyButCardPagesLeadToApplyCard() {
        signIn(verified = true)

        assertEquals(Allow, navigator.resolve(Route.ApplyCard))
        assertEquals(Allow, navigator.resolve(Route.Deposit))
        assertEquals(Route.ApplyCard, redirectOf(Route.CardSensitive("c1")))
    }

    @Test
    fun kycUnderReviewStillGoesToKycAndAnActiveCardOpensCardPages() {
        signIn(verified = true, kycPending = true)
        assertEquals(Route.Kyc, redirectOf(Route.CardSensitive("c1")))

        signIn(verified = true, cardActive = true)
        assertEquals(AccountStatus.CARD_ACTIVE, presenter.userStateFlow.value)
        assertEquals(Allow, navigator.resolve(Route.CardSensitive("c1")))
    }

    @Test
    fun guestsAreSentToLoginAndAFrozenAccountGoesNowhereButLogin() {
        // With no signIn the presenter is still a guest.
        assertEquals(Route.Login(null), redirectOf(Route.Main))
        assertEquals(Allow, navigator.resolve(Route.Welcome))

        // Set straight on the flow, skipping refreshState.
        presenter.userStateFlow.value = AccountStatus.ACCOUNT_FROZEN
        assertTrue(navigator.resolve(Route.Main) is Block)
        navigator.navigate(Route.Main)
        // A Block opens nothing at all.
        assertEquals(emptyList<Route>(), opened)
        assertEquals(Allow, navigator.resolve(Route.Login(null)))
    }
}
