/*
 * Stand-in, under the shrinker's name, for the support library's back-press dispatcher (an AAR this
 * build does not use): it holds the platform back dispatcher of the activity it serves.
 */
package androidx.activity

import android.window.OnBackInvokedDispatcher

open class E_2 {
    var invoker: OnBackInvokedDispatcher? = null
}
