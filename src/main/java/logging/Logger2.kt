/*
 * Forwards each call to a replaceable sink that starts as ConsoleLogger.DEFAULT, and @Volatile
 * makes a new sink visible to all threads.
 */
package logging

object Logger2 : Logger3 {
    @Volatile
    var sink: Logger3 = ConsoleLogger.DEFAULT

    override fun error(throwable: Throwable?, msg: () -> String) {
        sink.error(throwable, msg)
    }

    override fun info(msg: () -> String) {
        sink.info(msg)
    }

    override fun warn(throwable: Throwable?, msg: () -> String) {
        sink.warn(throwable, msg)
    }
}
