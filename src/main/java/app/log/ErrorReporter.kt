package app.log

/**
 * Receives the app's error reports, breadcrumbs and the signed-in user. Called on the type itself
 * (`ErrorReporter.report(tag, t)`), it writes to the reporter that [DelegatingLog] holds.
 */
interface ErrorReporter {
    /** The signed-in user's id, or null after logout. */
    fun logDebug(message: String?)

    fun logTagged(tag: String?, message: String?)

    fun logError(message: String?, t: Throwable)

    fun logInfo(message: String)

    fun report(tag: String?, t: Throwable) = logError(tag, t)

    companion object : ErrorReporter by DelegatingLog {
        /** The active reporter. */
        val instance: ErrorReporter
            get() = DelegatingLog

        fun addBreadcrumb(message: String) = logInfo(message)

        fun setCurrentUser(uid: String?) = logDebug(uid)
    }
}
