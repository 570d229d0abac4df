/*
 * Bundles the state for one cancellable credential request. The callback, executor and
 * cancellation signal start as null and are set by callers. The result receiver is built at
 * construction with a Handler bound to the main looper.
 */
package app.ui.util

import android.content.Context
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import app.credentials.ErrorWrapper
import app.credentials.base.CredentialController
import app.credentials.receiver.ResultReceiverBridge
import java.util.concurrent.Executor

/**
 * 持有 callback / executor / cancellationSignal，并通过主线程 Handler 接收结果。
 */
class CancelableContext(val context: Context) : CredentialController() {
    var callback: ErrorWrapper? = null
    var executor: Executor? = null
    var cancellationSignal: CancellationSignal? = null
    val resultReceiver: ResultReceiverBridge = ResultReceiverBridge(this, Handler(Looper.getMainLooper()), 2)
}
