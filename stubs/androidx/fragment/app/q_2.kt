/*
 * Stand-in, under the shrinker's name, for the support library's fragment activity (an AAR this build
 * does not use): an activity with a lifecycle; h is its lifecycle registry and h.a adds an observer.
 */
package androidx.fragment.app

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class q_2 : Activity(), LifecycleOwner {
    @JvmField val h = Registry(this)

    override val lifecycle: Lifecycle get() = h.registry

    class Registry(owner: LifecycleOwner) {
        val registry = LifecycleRegistry(owner)

        fun a(observer: LifecycleObserver) {
            registry.addObserver(observer)
        }
    }
}
