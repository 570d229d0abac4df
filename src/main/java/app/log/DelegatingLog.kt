/*
 * Forwards every logging call to a replaceable reporter.
 */
package app.log

/** Holds the active reporter. Default is no-op. */
object DelegatingLog : ErrorReporter {
    /**
     * Volatile, so a reporter swapped on one thread is seen by calls on other threads.
     */
    @Volatile
    var delegate: ErrorReporter = NoOpLog

    override fun logDebug(message: String?) {
        delegate.logDebug(message)
    }

    override fun logTagged(tag: String?, message: String?) {
        delegate.logTagged(tag, message)
    }

    override fun logError(message: String?, t: Throwable) {
        delegate.logError(message, t)
    }

    override fun logInfo(message: String) {
        delegate.logInfo(message)
    }
}
