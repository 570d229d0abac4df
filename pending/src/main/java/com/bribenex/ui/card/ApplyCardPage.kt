package com.bribenex.ui.card

import androidx.datastore.preferences.protobuf.n_2
import app.di.Scope2
import app.ui.common.UiHelpers
import app.cards.ApplyCardContent
import app.cards.ServiceLocator
import com.bribenex.presentation.card.ApplyCardStore
import com.bribenex.ui.theme.ThemedComposeContainer

/**
 * Entry-point page for the "Apply for Card" journey.
 *
 * The page owns a scope whose lifetime matches this page instance: it is
 * created in [onCreate] and closed in [onDestroy].
 */
class ApplyCardPage : ThemedComposeContainer() {

    private val provider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceLocator(this) }
    private val contentProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceLocator(this) }

    private lateinit var scope: Scope2
    private lateinit var applyCardStore: ApplyCardStore

    override fun onCreateContent() {
        super.onCreateContent()
        setContent {
            ApplyCardContent()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Each page passes its own class name as the first argument when creating its scope.
        scope = n_2.d("ApplyCardPage", UiHelpers.getKoinApplication(), page)
        // applyCardStore is lateinit, so reading it before onCreate throws
        // UninitializedPropertyAccessException.
        applyCardStore = scope.get(ApplyCardStore::class, null, null) as ApplyCardStore
    }

    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first, while objects resolved from the scope are still open; close
        // comes last.
        scope.close()
    }
}
