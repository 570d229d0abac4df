package com.bribenex.ui.referral

import androidx.datastore.preferences.protobuf.n_2
import app.ui.screen.DependencyResolver
import com.bribenex.presentation.referral.ReferralStore
import com.bribenex.ui.theme.ThemedComposeContainer
import di.Scope2
import app.security.ServiceLookup

class ReferralPage : ThemedComposeContainer() {

    private lateinit var scope: Scope2
    /**
     * Lazy, so scope is read only on first use, after onCreate has assigned it. Building this
     * eagerly would touch the uninitialized lateinit scope.
     */
    private val dependencyResolver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DependencyResolver(scope) }
    private val secondaryResolver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DependencyResolver(scope) }

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("ReferralPage", ServiceLookup.current(), scopeSource)
        // Creates the store in the page scope; the instance itself is not kept.
        val store: ReferralStore = scope.get(ReferralStore::class, null, null)
    }

    override fun onContent() {
        super.onContent()
        content = {
            ReferralContent(dependencyResolver = dependencyResolver)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the page scope that onCreate opened.
        scope.close()
    }
}
