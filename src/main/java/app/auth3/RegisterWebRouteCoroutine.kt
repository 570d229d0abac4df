package app.auth3

import com.bribenex.core.navigation.Route
import authflow.LegalDocumentClosedIntent as RegisterIdle
import com.bribenex.presentation.auth.RegisterStore
import kotlinx.coroutines.delay

suspend fun RegisterStore.registerWebRouteCoroutine(input: RegisterSubmitInput) {
    // Input must be OpenLegalAction; any other input throws ClassCastException here.
    val spec = loadLegalDocument((input as OpenLegalAction).document)
    val web = Route.Web(spec)
    sendEffect(NavigateEffect(web))
    delay(800L)
    sendAction(RegisterIdle)
}
