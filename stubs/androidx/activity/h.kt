/*
 * Stand-in, under the shrinker's name, for the support library's observer that hands an activity's
 * platform back dispatcher to its back-press dispatcher once the activity is created.
 */
package androidx.activity

import androidx.fragment.app.q_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class h(val dispatcher: E_2, val activity: q_2) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            dispatcher.invoker = activity.onBackInvokedDispatcher
        }
    }
}
