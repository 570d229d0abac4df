package com.bribenex.ui.preference

import androidx.datastore.preferences.protobuf.n_2
import app.about2.AboutPageLambda
import org.koin.core.scope.Scope as Scope2
import app.ui.common.UiHelpers
import com.bribenex.presentation.preference.AboutStore
import com.bribenex.ui.theme.ThemedComposeContainer
import navigation.AccountStore

/**
 * Entry-point page for the About screen.
 *
 * Lifecycle:
 *   onCreate()  — creates a scope tied to this page's lifetime and resolves
 *                  the AboutStore from it.
 *   onDestroy() — closes the scope.
 */
class AboutPage : ThemedComposeContainer() {

    val accountState = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UiHelpers.getKoinApplication().get<AccountStore>(AccountStore::class, null, null) }

    private lateinit var scope: Scope2
    lateinit var store: AboutStore

    override fun onCreateContent() {
        super.onCreateContent()
        setContent { AboutPageLambda(this)() }
    }

    override fun onCreate() {
        super.onCreate()
        // The scope is named after this page and created on each onCreate, so every page instance
        // gets its own AboutStore.
        scope = n_2.d("AboutPage", UiHelpers.getKoinApplication(), page)
        store = scope.get(AboutStore::class, null, null) as AboutStore
    }

    override fun onDestroy() {
        super.onDestroy()
        // scope is lateinit, so this throws if onCreate did not run first.
        scope.close()
    }
}
