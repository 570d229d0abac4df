package app.auth6

import app.auth4.SendCodeMeta
import app.network.result.Result

class PaymentStatusCoroutine(
    private val holder: BindResult,
) {

    /**
     * Returns the service result unchanged, without inspecting it.
     */
    suspend fun status(): Result<SendCodeMeta> {
        return holder.bindInfo.sendDeactivationCode()
    }

}
