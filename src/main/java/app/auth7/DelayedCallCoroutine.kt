package app.auth7

import kotlinx.coroutines.delay
import navigation.AccountStore

internal suspend fun DelayedCallCoroutine(listener: AccountStore) {
    // If cancelled during this 1.2 s wait, closePage is never called.
    delay(1_200L)
    listener.closePage()
}
