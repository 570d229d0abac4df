/*
 * Holds the session and device services, a scope and the dispatchers. reportBinding reads the
 * stored tokens and, when both are present, starts a PaymentReportCoroutine in the background that
 * unbinds the device and logs out.
 */
package app.auth6

import app.auth.AuthRepository2
import app.device.DeviceRepository
import app.session.ApiService
import app.model.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PaymentRepository(
    val paymentApi: AuthRepository2,
    val authApi: DeviceRepository,
    val bindingStore: ApiService,
    val scope: CoroutineScope,
    val config: AppDispatchers,
) {

    suspend fun reportBinding() {
        val r = bindingStore.currentState()
        val d = r.refreshToken
        // If either token is null or empty, reportBinding returns without launching anything.
        if (d.isNullOrEmpty()) return
        val code = r.accessToken
        if (code.isNullOrEmpty()) return
        // The report runs on the IO dispatcher, so reportBinding does not wait for it to finish.
        scope.launch(config.ioDispatcher) {
            PaymentReportCoroutine(
                this@PaymentRepository,
                d, code
            ).report()
        }
    }
}
