/*
 * A thread that prepares a Looper, publishes it under its own monitor with notifyAll for threads
 * waiting on it, applies threadPriority, and then runs the message loop.
 */
package app.render.scheduler

import android.os.Looper
import android.os.Process

class LooperThread(
    group: ThreadGroup?,
    runnable: Runnable?,
    name: String?,
    stackSize: Long
) : Thread(group, runnable, name, stackSize) {

    var threadPriority: Int = 0
    var looper: Looper? = null

    override fun run() {
        Process.myTid()
        Looper.prepare()
        synchronized(this) {
            looper = Looper.myLooper()!!
            (this as Object).notifyAll()
        }
        // Set from inside the thread, so threadPriority must be assigned before start.
        Process.setThreadPriority(threadPriority)
        Looper.loop()
    }
}
