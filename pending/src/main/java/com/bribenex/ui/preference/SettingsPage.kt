package com.bribenex.ui.preference

import androidx.datastore.preferences.protobuf.n_2
import app.about2.SettingsPageContent
import app.di.Scope2
import app.navigation.SettingsSection
import app.ui.common.UiHelpers
import app.ui.screen.DependencyResolver
import com.bribenex.presentation.preference.PreferenceStore
import com.bribenex.ui.theme.ThemedComposeContainer

/**
 * Entry-point page for the Settings drill-down.
 *
 * Lifecycle:
 *   onCreate()  — creates a scope tied to this page's lifetime, resolves
 *                  PreferenceStore from it and reads the "section" page param,
 *                  falling back to LANGUAGE when it is missing or unknown.
 *   onDestroy() — closes the scope.
 */
class SettingsPage : ThemedComposeContainer() {

    private val provider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DependencyResolver(this) }

    private lateinit var scope: Scope2
    private lateinit var preferenceStore: PreferenceStore
    /**
     * This initial value is what anything reading section sees before onCreate assigns it.
     */
    private var section = SettingsSection.LANGUAGE

    override fun onCreateContent() {
        super.onCreateContent()
        setContent {
            // The lambda reads the section property when it runs, not a copy taken at setContent
            // time.
            SettingsPageContent(section = section)
        }
    }

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("SettingsPage", UiHelpers.getKoinApplication(), page)
        preferenceStore = scope.get(PreferenceStore::class, null, null) as PreferenceStore
        // valueOf throws IllegalArgumentException for any name that matches no constant, and
        // runCatching turns that into LANGUAGE. For example, "language" in lower case also falls
        // back, because valueOf is case-sensitive.
        section = runCatching {
            SettingsSection.valueOf(pageData.arguments.getString("section", ""))
        }.getOrDefault(SettingsSection.LANGUAGE)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }
}
