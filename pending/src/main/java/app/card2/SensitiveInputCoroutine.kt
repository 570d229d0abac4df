package app.card2

import com.bribenex.presentation.card.CardSensitiveStore

suspend fun sensitiveInputCoroutine(store: CardSensitiveStore, intent: CardSensitiveIntent) {
    // Throws ClassCastException unless the intent is PasswordSubmitted.
    val password = (intent as PasswordSubmitted).pwd
    store.loadSensitiveData(password)
}
