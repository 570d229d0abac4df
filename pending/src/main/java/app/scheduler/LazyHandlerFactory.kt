/*
 * Builds default values on demand by a fixed `kind` number. Each call to `invoke` builds new
 * objects, including threads, handlers, empty collections, a started scheduler and wrappers, or
 * returns fixed messages and flags. Kinds 0 to 3 and any kind not listed throw
 * IllegalStateException naming a missing CompositionLocal, so those defaults fail when they are
 * read without a provider.
 */
package app.scheduler

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import app.render.scheduler.HandlerThreadHolder
import app.render.scheduler.LooperThread
import app.ui6.IntHolder
import bridge.AdapterRegistry
import kotlin.jvm.functions.Function0
import models.ModelRegistry
import policies.BackoffPolicy
import state.IntState
import tasks.TaskScheduler
import wrap.ValueWrapper
import wrap.WrapperDefaults

class LazyHandlerFactory(private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> throwMissingLocal("LocalViewConfiguration")
        1 -> throwMissingLocal("Configuration")
        2 -> throwMissingLocal("ComposeContainer")
        3 -> throwMissingLocal("OnBackPressedDispatcherOwner")
        4 -> null
        5 -> {
            // Returns the HandlerThread already started, so its looper is ready for kind 6.
            HandlerThread("KRSubThreadScheduler", Process.THREAD_PRIORITY_DEFAULT).apply { start() }
        }
        // Kind 6 depends on `subThread` holding a started HandlerThread, because the cast and the
        // `looper` call need one.
        6 -> Handler((HandlerThreadHolder.subThread.value as HandlerThread).looper)
        7 -> {
            // Takes -1 when there is no adapter, which sends the code down the plain HandlerThread
            // path.
            val stackSize = AdapterRegistry.threadAdapter?.stackSize() ?: -1L
            val looper = when {
                stackSize <= 0L -> {
                    HandlerThread("HRContextQueueHandlerThread", -2).apply { start() }.looper
                }
                else -> {
                    // 需要自定义栈大小时，等待线程创建好自己的 Looper
                    val hrLooperThread =
                        LooperThread(null, null, "HRContextQueueHandlerThread", stackSize)
                    hrLooperThread.threadPriority = -2
                    hrLooperThread.start()
                    var needInterrupt = false
                    synchronized(hrLooperThread) {
                        // Re-checks after each wake-up until the looper exists; if the thread dies
                        // first, the loop ends and the `!!` below throws NullPointerException.
                        while (hrLooperThread.isAlive && hrLooperThread.looper == null) {
                            try {
                                (hrLooperThread as java.lang.Object).wait()
                            } catch (e: InterruptedException) {
                                // An interrupt does not stop the wait; it is remembered and
                                // restored afterwards so that the caller still sees it.
                                needInterrupt = true
                            }
                        }
                    }
                    if (needInterrupt) {
                        Thread.currentThread().interrupt()
                    }
                    hrLooperThread.looper!!
                }
            }
            Handler(looper)
        }
        8 -> Handler(Looper.getMainLooper())
        // Kinds 9, 10, 14 to 17 and 23 return fixed message strings instead of objects.
        9 -> "FCM 报告有消息被丢弃（离线过久/被折叠），回源刷新未读"
        10 -> "Store launch 未捕获异常"
        11 -> LinkedHashMap<Any?, Any?>()
        // Matches a single Unicode control character (category Cc).
        12 -> Regex("\\p{Cc}")
        13 -> HashSet<Any?>()
        14 -> "DeleteAccount 异步链未捕获异常"
        15 -> "ForgotPwd 异步链未捕获异常"
        16 -> "登出投递失败，仍继续本地清态"
        17 -> "Register 异步链未捕获异常"
        18 -> IntState(0)
        19 -> IntHolder(4)
        20 -> ArrayList<Any?>()
        21 -> ArrayList<Any?>()
        22 -> true
        23 -> "CardsFeed：在途请求被登出取消，回作废结果"
        24 -> {
            val scheduler = TaskScheduler(BackoffPolicy(0))
            // Initializes the scheduler before handing it out, so callers receive it ready to use.
            scheduler.initialize()
            scheduler
        }
        25 -> ValueWrapper(ModelRegistry.DEFAULT, 0)
        26 -> ValueWrapper(WrapperDefaults.DEFAULT, 0)
        27 -> ArrayList<Any?>()
        28 -> ArrayList<Any?>()
        else -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
    }
}
