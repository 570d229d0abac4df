package app.logging

import logging.Logger3

/** The app's log channels; a message is built only when its channel writes it. */
object Logs {
    /** The app's own log, written to the app's log sink. */
    val app = Channel(Logger3)

    class Channel(private val sink: Logger3) {
        fun warn(throwable: Throwable?, msg: () -> Any?) = sink.warn(throwable) { msg().toString() }

        fun error(throwable: Throwable?, msg: () -> Any?) = sink.error(throwable) { msg().toString() }
    }
}
