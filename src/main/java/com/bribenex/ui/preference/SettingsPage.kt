package com.bribenex.ui.preference

import androidx.datastore.preferences.protobuf.n_2
import app.about2.settingsPageContent
import org.koin.core.scope.Scope as Scope2
import app.navigation.SettingsSection
import app.ui.common.UiHelpers
import com.bribenex.presentation.preference.PreferenceStore
import com.bribenex.ui.theme.ThemedComposeContainer
import navigation.AccountStore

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

    val navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UiHelpers.getKoinApplication().get<AccountStore>(AccountStore::class, null, null) }

    private lateinit var scope: Scope2
    lateinit var store: PreferenceStore
    /**
     * This initial value is what anything reading section sees before onCreate assigns it.
     */
    var section = SettingsSection.LANGUAGE

    override fun onCreateContent() {
        super.onCreateContent()
        // The lambda reads the section property when it runs, not a copy taken at setContent
        // time.
        setContent(settingsPageContent(this))
    }

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("SettingsPage", UiHelpers.getKoinApplication(), page)
        store = scope.get(PreferenceStore::class, null, null) as PreferenceStore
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
