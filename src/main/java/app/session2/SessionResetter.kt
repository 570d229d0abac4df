/*
 * Tears down the session in a fixed order once clearIfVersion accepts the version. It clears the
 * cache, then clears credentials on the IO dispatcher, then notifies observers, cancels
 * notifications and drains queued push events. If the version check fails, it returns false and
 * touches nothing else; true means the whole sequence completed.
 */
package app.session2

import android.app.NotificationManager
import app.auth.CredentialClearJob
import app.auth.CredentialHelper
import app.auth5.Clearable
import app.auth5.ObserverRegistry
import app.device.PushDispatcher
import app.device.PushFlowHolder
import logging.Logger3
import app.session.ApiService
import com.bribenex.hk.KRApplication
import kotlinx.coroutines.withContext

/**
 * 仅在 [ApiService.clearIfVersion] 成功时清理缓存与凭据、通知观察者、
 * 取消全部通知并丢弃尚未处理的推送事件。
 */
class SessionResetter(
    private val repository: ApiService,
    private val cache: Clearable,
    private val syncer: ObserverRegistry,
    private val sessionRepository: CredentialHelper,
    pushFlowHolder: PushFlowHolder,
) {
    suspend fun reset(version: Long?): Boolean {
        if (!repository.clearIfVersion(version)) return false
        cache.clear()
        withContext(sessionRepository.logger.ioDispatcher) {
            CredentialClearJob(sessionRepository).run()
        }
        syncer.notifyObservers()

        val nm = KRApplication.application
            .getSystemService(NotificationManager::class.java)
        // getSystemService can return null, in which case cancelling is skipped.
        nm?.cancelAll()

        // 清空通道中尚未处理的推送事件并计数
        var count = 0
        // tryReceive never suspends, so the loop stops at the first failed receive; for example,
        // three queued events give a count of 3.
        while (PushDispatcher.retryClient.channel.tryReceive().isSuccess) {
            count++
        }
        if (count > 0) {
            Logger3.info { "Discarded $count pending push events" }
        }
        return true
    }
}
