/*
 * Hands the completed apply form to the store for submission.
 */
package app.card2

import app.card3.CardApplyForm
import com.bribenex.presentation.card.ApplyCardStore

suspend fun submitCardSpecCoroutine(store: ApplyCardStore, form: CardApplyForm) {
    store.submitForm(form)
}
