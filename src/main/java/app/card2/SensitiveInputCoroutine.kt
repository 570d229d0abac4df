package app.card2

import com.bribenex.presentation.card.CardSensitiveStore

suspend fun sensitiveInputCoroutine(store: CardSensitiveStore, intent: CardSensitiveIntent) {
    // Throws ClassCastException unless the intent is SubmitPayPwd.
    val password = (intent as SubmitPayPwd).pwd
    store.loadSensitiveData(password)
}
