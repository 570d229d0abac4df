/*
 * Reports a stack size of 0 and runs each task on the shared sub-thread pool.
 */
package com.bribenex.hk.adapter

class KRThreadAdapter {
    fun stackSize(): Long = 0
    fun executeOnSubThread(task: () -> Unit) {
        execOnSubThread(task)
    }
}
