/*
 * Hosts the referral screen on a Koin scope that onCreate opens and onDestroy closes.
 * ReferralStore and two lazily resolved dependencies, an AccountStore and an AddressValidator, all
 * come from that scope and are passed to ReferralContent when the composable runs.
 */
package com.bribenex.ui.referral

import androidx.datastore.preferences.protobuf.n_2
import app.clipboard.AddressValidator
import app.ui.common.UiHelpers
import com.bribenex.presentation.referral.ReferralStore
import com.bribenex.ui.theme.ThemedComposeContainer
import navigation.AccountStore
import org.koin.core.scope.Scope as Scope2

class ReferralPage : ThemedComposeContainer() {

    private lateinit var scope: Scope2
    /**
     * Both lazy values read the lateinit scope, so their first access must come after onCreate and
     * before onDestroy closes it.
     */
    private val dependencyResolver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<AccountStore>(AccountStore::class, null, null) }
    private val secondaryResolver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<AddressValidator>(AddressValidator::class, null, null) }
    private lateinit var store: ReferralStore

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("ReferralPage", UiHelpers.getKoinApplication(), scopeSource)
        // Creates the store in the page scope; the content reads it.
        store = scope.get(ReferralStore::class, null, null)
    }

    override fun onContent() {
        super.onContent()
        content = {
            ReferralContent(store, dependencyResolver, secondaryResolver)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }
}
