package com.bribenex.ui.card

import kotlinx.coroutines.CoroutineScope
import androidx.datastore.preferences.protobuf.n_2
import org.koin.core.scope.Scope
import app.ui.common.UiHelpers
import app.cards.cardSensitiveContent
import app.cards.ServiceLocator
import app.card2.Reset
import navigation.AccountStore
import org.koin.core.parameter.parametersOf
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
 *   [onDestroy]  — sends [Reset] to the store before the scope is closed.
 */
class CardSensitivePage : ThemedComposeContainer() {

    val navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceLocator(this, 1)() as AccountStore }
    /**
     * emailBinder is lazy, so EmailBinder(this) is first built by the bind call in onCreate.
     */
    private val emailBinder: EmailBinder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EmailBinder(this) }

    private lateinit var scope: Scope
    lateinit var store: CardSensitiveStore

    override fun onCreateContent() {
        super.onCreateContent()
        setContent {
            cardSensitiveContent(this)()
        }
    }

    override fun onCreate() {
        super.onCreate()
        scope = n_2.d("CardSensitivePage", UiHelpers.getKoinApplication(), page)
        // The lambda passes pageData.arguments to the store, so the store is built from this
        // page's own arguments.
        store = scope.get(CardSensitiveStore::class, null) { parametersOf(pageData.arguments.optString("cardId", "")) } as CardSensitiveStore

        // The object bound here is resolved from the page scope, so it is tied to that scope's
        // lifetime, which ends in onDestroy.
        emailBinder.bind(scope.get(CoroutineScope::class, null, null) as CoroutineScope)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Notify the store before the scope is closed.
        store.sendAction(Reset)
        // Closing last keeps the store usable for the Reset sent just above; swapping
        // the two lines would break that order.
        scope.close()
    }
}
