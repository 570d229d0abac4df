/*
 * Prints log lines to standard output with [E], [W] or [I] prefixes, adding a stack trace when a
 * throwable is given. Errors and warnings print at either level, and info prints only at INFO.
 */
package logging

class ConsoleLogger(private val level: Int) : Logger3 {
    override fun error(throwable: Throwable?, msg: () -> String) {
        when (level) {
            INFO -> {
                println("[E] ${msg()}${if (throwable == null) "" else "\n${throwable.stackTraceToString()}"}")
            }

            else -> {
                println("[E] ${msg()}${if (throwable == null) "" else "\n${throwable.stackTraceToString()}"}")
            }
        }
    }

    /**
     * At ERROR level the message lambda is never invoked, so building it costs nothing.
     */
    override fun info(msg: () -> String) {
        when (level) {
            INFO -> {
                println("[I] ${msg()}")
            }

            else -> {
            }
        }
    }

    override fun warn(throwable: Throwable?, msg: () -> String) {
        when (level) {
            INFO -> {
                println("[W] ${msg()}${if (throwable == null) "" else "\n${throwable.stackTraceToString()}"}")
            }

            else -> {
                println("[W] ${msg()}${if (throwable == null) "" else "\n${throwable.stackTraceToString()}"}")
            }
        }
    }

    private fun noop(str: () -> String) {

    }

    companion object {
        /**
         * DEFAULT prints all three kinds, while SECONDARY drops info lines.
         */
        val DEFAULT = ConsoleLogger(INFO)
        val SECONDARY = ConsoleLogger(ERROR)

        private const val INFO = 0
        private const val ERROR = 1
    }
}
