package app.auth6

import logging.Logger3 as Logger
import app.network.result.Failure
import app.network.result.Result

class PaymentReportCoroutine(
    private val repository: PaymentRepository,
    private val orderId: String,
    private val code: String,
) {

    /**
     * Both calls always run; a failed unbind is only logged and does not stop the logout.
     */
    suspend fun report() {
        // The device is named by the device id every request carries; the token pair is the
        // logout's.
        val unbind: Result<Unit> = repository.authApi.unbindDevice(null, null)
        if (unbind is Failure) {
            Logger.log(null) { unbind.toString() }
        }
        val logout = repository.paymentApi.logout(
            orderId, code
        )
        if (logout is Failure) {
            Logger.log(null) { logout.toString() }
        }
    }
}
