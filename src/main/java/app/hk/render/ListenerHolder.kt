/*
 * Holds listener state tied to an owner: the activity constructor sets kind 0 and enables it, and
 * the fragment-manager constructor sets kind 1 and leaves it disabled.
 */
package app.hk.render

import androidx.fragment.app.FragmentManager
import com.bribenex.hk.JalderelRenderActivity
import java.util.concurrent.CopyOnWriteArrayList

class ListenerHolder(effect: Boolean) {
    var listener: kotlin.jvm.internal.FunctionReferenceImpl? = null
    var kind: Int = 0
    var owner: Any? = null
    var enabled: Boolean = effect
    /**
     * Copy-on-write lets the list be iterated while entries are added or removed, at the cost of a
     * copy on each change.
     */
    val listeners: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList()

    constructor(activity: JalderelRenderActivity) : this(true) {
        kind = 0
        owner = activity
    }

    constructor(fragment: FragmentManager) : this(false) {
        kind = 1
        owner = fragment
    }
}
