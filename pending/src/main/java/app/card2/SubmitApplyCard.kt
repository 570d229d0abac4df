/*
 * Calls cardBind with the phone and SMS code on the analytics context, and turns any exception
 * other than cancellation into a Failure after passing it to store.onError. It then sends a single
 * ApplyCardStateUpdate with the phone, the code, the result and the current time from the store's
 * time provider.
 */
package app.card2

import app.network.result.ExceptionError
import app.network.result.Failure
import com.bribenex.presentation.card.ApplyCardStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * 以手机号与短信验证码发起提交，并将结果连同当前时间回传给 store。
 */
class SubmitApplyCard(
    private val store: ApplyCardStore,
    private val phone: String,
    private val smsCode: String,
) {
    suspend fun submit() {
        val api = store.deps

        val result = try {
            withContext(api.analytics.ctx) {
                api.cardBind(phone, smsCode)
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being reported as a
            // failed submit, and no update is sent.
            throw e
        } catch (e: Throwable) {
            // 记录错误并转为失败结果
            store.onError(e)
            Failure(ExceptionError(e))
        }
        store.sendAction(
            ApplyCardStateUpdate(
                phone = phone,
                smsCode = smsCode,
                result = result,
                nowMs = store.timeProvider.now(),
            ),
        )
    }
}
