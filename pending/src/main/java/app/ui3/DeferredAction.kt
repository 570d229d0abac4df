/*
 * When a() is called, it runs one deferred operation chosen by kind on target with value.
 * Depending on kind, it removes a callback, child or entry from a collection in target, passes an
 * animation to owner.a.l, calls r_2.G1 with a CallbackHolder, adds value to a registry, or clears
 * a state.
 */
package app.ui3

import B3.CallbackHolder
import W2.B_2
import W2.F_2
import W2.Z_2
import W2.a0_2
import W2.f0
import Y2.Holder
import j3.J_2
import kotlin.jvm.internal.u_2
import o.G_2
import o8.r_2

class DeferredAction(
    val target: Any?,
    val kind: Int,
    val value: Any?,
) : G_2 {
        override fun a() {
            when (kind) {
                0 -> {
    val dispatcher = this.target as c3.a_2
    val callback = this.value as BackPressedCallback
    dispatcher.h.remove(callback)
}

1 -> {
    val owner = this.target as F_2
    val animation = this.value as B_2
    owner.a.l(animation)
}

2 -> {
    val transition = this.target as f0
    val child = this.value as f0
    transition.j.remove(child)
}

3 -> {
    val transition = this.target as f0
    val deferredAnimation = this.value as a0_2
    val data = deferredAnimation.c.getValue() as Z_2?
    if (data != null) {
        transition.i.remove(data.h)
    }
}

4 -> {
    val id = (this.value as u_2).h
    val holder = this.target as Holder
    r_2.G1(holder.entries, CallbackHolder(id, 1))
}

5 -> {
    val registry = this.target as J_2
    registry.c.add(this.value)
}

else -> {
    // A null state value does nothing. Otherwise f3.h derives the exit value, passes it to
    // source.a.p only if a source was given, and then sets the state to null.
    val state = this.target as o.a0_2
    val enter = state.getValue() as f3.i_2?
    if (enter != null) {
        val exit = f3.h(enter)
        val interactionSource = this.value as f3.g_2?
        if (interactionSource != null) {
            interactionSource.a.p(exit)
        }
        state.setValue(null)
    }
}

}
}
}
