package app.kyc

import com.bribenex.presentation.kyc.KycStore
import kotlinx.coroutines.delay

internal suspend fun delayThenPostEffect( store: KycStore){
    // Waits one second; if the coroutine is cancelled during the wait, Poll is never sent.
    delay(1000)
    store.sendAction(Poll)
}
