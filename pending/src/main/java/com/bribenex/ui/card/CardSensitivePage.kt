package com.bribenex.ui.card

import O8.x_2
import androidx.datastore.preferences.protobuf.n_2
import app.di.Scope2
import app.ui.common.UiHelpers
import app.cards.CardSensitiveContent
import app.cards.ServiceLocator
import app.card2.SensitiveAction
import app.email.EmailBinder
import com.bribenex.presentation.card.CardSensitiveStore
import com.bribenex.ui.theme.ThemedComposeContainer

/**
 * Entry-point page for the card-sensitive data view.
 *
 * The page owns a scope created fresh in [onCreate] and closed in [onDestroy],
 * so [CardSensitiveStore] is a single instance per page.
 *
 * Email binding lifecycle:
 *   [onCreate]   — binds the email binder to an object resolved from this page's scope.
 *   [onDestroy]  — sends [SensitiveAction] to the store before the scope is closed.
 */
class CardSensitivePage : ThemedComposeContainer() {

    private val provider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceLocator(this) }
    /**
     * emailBinder is lazy, so EmailBinder(this) is first built by the bind call in onCreate.
     */
    private val emailBinder: EmailBinder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EmailBinder(this) }

    private lateinit var scope: Scope2
    private lateinit var store: CardSensitiveStore

    override fun onCreateContent() {
        super.onCreateContent()
        setContent {
            CardSensitiveContent()
        }
    }

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("CardSensitivePage", UiHelpers.getKoinApplication(), page)
        // The lambda passes pageData.arguments to the store, so the store is built from this
        // page's own arguments.
        store = scope.get(CardSensitiveStore::class, null) { pageData.arguments } as CardSensitiveStore

        // The object bound here is resolved from the page scope, so it is tied to that scope's
        // lifetime, which ends in onDestroy.
        emailBinder.bind(scope.get(x_2::class, null, null) as x_2)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Notify the store before the scope is closed.
        store.sendAction(SensitiveAction)
        // Closing last keeps the store usable for the SensitiveAction sent just above; swapping
        // the two lines would break that order.
        scope.close()
    }
}
