/*
 * Creates threads that all share one fixed name and the daemon flag given at construction.
 */
package app.concurrent

import java.util.concurrent.ThreadFactory

internal class NamedDaemonThreadFactory(private val name: String, private val daemon: Boolean) : ThreadFactory {

    override fun newThread(runnable: Runnable?): Thread? {
        val thread = Thread(runnable, this.name)
        thread.setDaemon(this.daemon)
        return thread
    }
}
