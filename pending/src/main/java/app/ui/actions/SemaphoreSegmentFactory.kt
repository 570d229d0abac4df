/*
 * Function reference of arity 2 to createSegment whose invoke builds a new SemaphoreSegment from a
 * numeric id as a Long, the segment passed in and a zero; createSegment holds the shared instance.
 */
package app.ui.actions

import kotlin.jvm.internal.FunctionReferenceImpl

class SemaphoreSegmentFactory(
    arity: Int,
    orderLock: Class<*>,
    endIfClosed: String,
    signature: String,
    hashCode: Int,
) : FunctionReferenceImpl(arity, orderLock, endIfClosed, signature, hashCode), Function2<Any?, Any?, SemaphoreSegment> {

    companion object {
        @JvmField
        val createSegment = SemaphoreSegmentFactory(2, SemaphoreKt::class.java, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1)
    }

    override fun invoke(id: Any?, transport: Any?): SemaphoreSegment {
        // Reading the id through Number accepts Int and Long values alike.
        val n = (id as Number).toLong()
        val dispo = transport as SemaphoreSegment
        val segmentSize = SemaphoreKt.segmentSize
        val cleaned = SemaphoreSegment(n, dispo, 0)
        return cleaned
    }
}
