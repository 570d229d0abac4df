package app.kyc

import com.bribenex.core.navigation.Route

/** One-off outcomes of KycStore for the page. */
sealed interface KycEffect

/** Opens [route]. */
data class Navigate(val route: Route) : KycEffect

/** The liveness check has passed. */
data object LivenessPassed : KycEffect
