/*
 * Runs a suspend block as a resumable state machine. o copies flow and action into a fresh
 * instance that holds the given scope, and g builds that instance and starts r. In r, label 0 sets
 * up the collection and label 1 only finishes after a resume.
 */
package app.screen

class CollectingCoroutine(
    @JvmField val flow: W2.f0,
    @JvmField val action: o.a0_2,
    completion: r8.c_2?,
) : t8.j_2(2, completion), C8.e {
    @JvmField
    var label: Int = 0

    @JvmField
    var scope: Any? = null

    override fun g(p1: Any?, p2: Any?): Any? =
        (o(p1 as o.k0_2, p2 as r8.c_2) as CollectingCoroutine).r(Unit)

    override fun o(value: Any?, completion: r8.c_2): r8.c_2 =
        CollectingCoroutine(flow, action, completion).also { it.scope = value }

    override fun r(result: Any?): Any? {
        val coroutineSuspended = s8.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                com.bumptech.glide.d_2.N(result)
                val coroutineScope = scope as o.k0_2
                val f = o.d_2.S(DeferredAction(0, flow))
                val flowCollector = R8.e(coroutineScope, flow, action, 3)
                // label is set to 1 before the call so that, if f.b suspends, the later resume of
                // r lands in branch 1 instead of repeating the setup.
                this.label = 1
                if (f.b(flowCollector, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }

            1 -> com.bumptech.glide.d_2.N(result)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
