package com.bribenex.ui.card

import androidx.datastore.preferences.protobuf.n_2
import org.koin.core.scope.Scope as Scope2
import app.ui.common.UiHelpers
import app.cards.ApplyCardContent
import app.cards.ServiceLocator
import com.bribenex.presentation.card.ApplyCardStore
import com.bribenex.ui.theme.ThemedComposeContainer
import navigation.AccountStore
import navigation.TabController

/**
 * Entry-point page for the "Apply for Card" journey.
 *
 * The page owns a scope whose lifetime matches this page instance: it is
 * created in [onCreate] and closed in [onDestroy].
 */
class ApplyCardPage : ThemedComposeContainer() {

    internal val tab by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceLocator(this, 0)() as TabController }
    internal val account by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceLocator(this, 1)() as AccountStore }

    private lateinit var koinScope: Scope2
    internal lateinit var store: ApplyCardStore

    override fun onCreateContent() {
        super.onCreateContent()
        setContent {
            ApplyCardContent(this, 1)()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Each page passes its own class name as the first argument when creating its scope.
        koinScope = n_2.d("ApplyCardPage", UiHelpers.getKoinApplication(), page)
        // store is lateinit, so reading it before onCreate throws
        // UninitializedPropertyAccessException.
        store = koinScope.get(ApplyCardStore::class, null, null) as ApplyCardStore
    }

    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first, while objects resolved from the scope are still open; close
        // comes last.
        koinScope.close()
    }
}
