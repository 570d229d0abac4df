/*
 * Supplies the Referral route's Koin definitions: a per-request ReferralStore, a
 * ReferralRepository singleton on the "appClient" client, a ReferralSource singleton built from
 * the application, and an empty ReferralPage scope.
 */
package app.di

import app.clipboard.AddressValidator as ReferralSource
import com.bribenex.hk.KRApplication
import com.bribenex.presentation.referral.ReferralStore
import kotlinx.coroutines.CoroutineScope
import referraldata.ReferralRepository
import com.bribenex.presentation.support.ContactSupportStore
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object ReferralRouteModule {
    val modules: List<Module> = listOf(
        module {
            factory { ReferralStore(get(), get(), get(), get()) }
            single { ReferralRepository(get(named("appClient")), get()) }
        },
        module { single { ReferralSource(KRApplication.application) } },
        module {
            scope(named("ReferralPage")) { }
            // The CoroutineScope is not resolved from the container; callers pass it as a
            // definition parameter, and it becomes the third constructor argument.
            factory { (scope: CoroutineScope) -> ContactSupportStore(get(), get(), scope, get()) }
        },
    )
    val registry = module { }
    val referralRouteNames = setOf("Referral")
}
