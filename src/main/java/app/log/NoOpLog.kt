/*
 * Reporter that discards every call.
 */
package app.log

/** Default reporter: all events are dropped. */
object NoOpLog : ErrorReporter {
    /**
     * The message is ignored, and nothing is returned or thrown.
     */
    override fun logDebug(message: String?) = Unit

    override fun logTagged(tag: String?, message: String?) = Unit

    override fun logError(message: String?, t: Throwable) = Unit

    override fun logInfo(message: String) = Unit
}
