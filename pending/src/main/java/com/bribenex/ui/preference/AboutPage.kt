package com.bribenex.ui.preference

import androidx.datastore.preferences.protobuf.n_2
import app.about2.AboutPageLambda
import app.di.Scope2
import app.ui.common.UiHelpers
import app.ui.screen.DependencyResolver
import com.bribenex.presentation.preference.AboutStore
import com.bribenex.ui.theme.ThemedComposeContainer

/**
 * Entry-point page for the About screen.
 *
 * Lifecycle:
 *   onCreate()  — creates a scope tied to this page's lifetime and resolves
 *                  the AboutStore from it.
 *   onDestroy() — closes the scope.
 */
class AboutPage : ThemedComposeContainer() {

    private val provider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DependencyResolver(this) }

    private lateinit var scope: Scope2
    private lateinit var aboutStore: AboutStore

    override fun onCreateContent() {
        super.onCreateContent()
        setContent {
            AboutPageLambda()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The scope is named after this page and created on each onCreate, so every page instance
        // gets its own AboutStore.
        scope = n_2.d("AboutPage", UiHelpers.getKoinApplication(), page)
        aboutStore = scope.get(AboutStore::class, null, null) as AboutStore
    }

    override fun onDestroy() {
        super.onDestroy()
        // scope is lateinit, so this throws if onCreate did not run first.
        scope.close()
    }
}
