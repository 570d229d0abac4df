package logging

/**
 * The app's log sink. Called on the type itself (`Logger3.error(e) { ... }`), it writes to the sink
 * that [Logger2] holds.
 */
interface Logger3 {
    fun error(throwable: Throwable?, msg: () -> String)

    fun info(msg: () -> String)

    fun warn(throwable: Throwable?, msg: () -> String)

    /** Logs a failure: the same as [error]. */
    fun log(throwable: Throwable?, msg: () -> String) = error(throwable, msg)

    companion object : Logger3 by Logger2
}
