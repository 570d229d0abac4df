/*
 * Hosts the card-detail view by composing CardDetailPageContent from two stores and a lazily
 * located AccountStore. onCreate creates the page scope and resolves both stores from it, and they
 * must be assigned before the content lambda reads them. onDestroy closes that scope.
 */
package com.bribenex.ui.card

import androidx.datastore.preferences.protobuf.n_2
import org.koin.core.scope.Scope
import app.ui.common.UiHelpers
import app.cards.ServiceLocator
import com.bribenex.presentation.card.CardActionStore
import com.bribenex.presentation.card.CardDetailStore
import com.bribenex.ui.theme.ThemedComposeContainer
import navigation.AccountStore
import org.koin.core.parameter.parametersOf

/**
 * Entry-point page for the card-detail view.
 *
 * The page owns a scope created fresh in [onCreate] and closed in [onDestroy],
 * so CardDetailStore and CardActionStore are single instances per page.
 */
class CardDetailPage : ThemedComposeContainer() {

    /**
     * Built on first access under a lock, so concurrent first reads share one instance; the cast
     * throws ClassCastException if the locator returns another type.
     */
    private val provider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceLocator(this, 1)() as AccountStore }

    private lateinit var scope: Scope
    private lateinit var detailStore: CardDetailStore
    private lateinit var actionStore: CardActionStore

    override fun onCreateContent() {
        super.onCreateContent()
        setContent {
            CardDetailPageContent(detailStore, actionStore, provider)
        }
    }

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("CardDetailPage", UiHelpers.getKoinApplication(), page)
        // The card id is passed to the store as a Koin parameter, and a missing cardId argument
        // reaches it as an empty string.
        detailStore = scope.get(CardDetailStore::class, null) { parametersOf(pageData.arguments.optString("cardId", "")) } as CardDetailStore
        actionStore = scope.get(CardActionStore::class, null, null) as CardActionStore
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
    }
}
