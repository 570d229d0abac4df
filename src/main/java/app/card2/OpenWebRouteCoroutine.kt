/*
 * Loads the agreement web spec and emits a navigation effect to it. After 800 ms it sends
 * AgreementClosed.
 */
package app.card2

import applycard.AgreementClosed as Modifier2
import applycard.OpenAgreementPage as LayoutOwner
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.card.ApplyCardStore

suspend fun openWebRouteCoroutine(store: ApplyCardStore) {
    val spec = store.loadAgreementScreen()
    store.sendEffect(LayoutOwner(Route.Web(spec)))
    kotlinx.coroutines.delay(800)
    store.sendAction(Modifier2)
}
