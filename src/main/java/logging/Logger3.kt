package logging

/**
 * The app's log sink. Called on the type itself (`Logger3.error(e) { ... }`), it writes to the sink
 * that [Logger2] holds, read at each call: Logger2 implements this type, so whichever of the two is
 * initialised first would see the other still unset.
 */
interface Logger3 {
    fun error(throwable: Throwable?, msg: () -> String)

    fun info(msg: () -> String)

    fun warn(throwable: Throwable?, msg: () -> String)

    /** Logs a failure: the same as [error]. */
    fun log(throwable: Throwable?, msg: () -> String) = error(throwable, msg)

    companion object : Logger3 {
        override fun error(throwable: Throwable?, msg: () -> String) = Logger2.error(throwable, msg)

        override fun info(msg: () -> String) = Logger2.info(msg)

        override fun warn(throwable: Throwable?, msg: () -> String) = Logger2.warn(throwable, msg)
    }
}
