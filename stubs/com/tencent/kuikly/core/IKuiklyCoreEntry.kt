/*
 * Stand-in for the page framework's core-entry interface (the framework is not served by any
 * registry): the host calls the core by method id, and the core calls the host through its delegate.
 */
package com.tencent.kuikly.core

interface IKuiklyCoreEntry {
    fun callKotlinMethod(methodId: Int, pagerId: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?)

    fun catchException(): Boolean

    fun getDelegate(): Delegate?

    fun setDelegate(delegate: Delegate?)

    fun triggerRegisterPages()

    interface Delegate {
        fun callNative(methodId: Int, a0: Any?, a1: Any?, a2: Any?, a3: Any?, a4: Any?, a5: Any?): Any?
    }
}
