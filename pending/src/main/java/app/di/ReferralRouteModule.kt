package app.di

import app.referral.ReferralStore
import com.bribenex.presentation.support.ContactSupportStore
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object ReferralRouteModule {
    val modules: List<Module> = listOf(
        module { factory { ReferralStore(get()) } },
        module { single { ReferralSource } },
        module {
            scope(named("ReferralPage")) { }
            factory { ContactSupportStore(lazy { ReferralSource }) }
        },
    )
    val registry = module { }
    /**
     * This must match the simple name of Route.Referral, or RouteMapper.routeName falls back to
     * Main.
     */
    val referralRouteNames = setOf("Referral")
}
