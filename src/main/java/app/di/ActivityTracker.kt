/*
 * Keeps c_2.b as a weak reference to the most recently created or resumed activity, and clears it
 * when that activity is destroyed.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bumptech.glide.c_2
import java.lang.ref.WeakReference

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        c_2.b = WeakReference(activity)
    }
    override fun onActivityDestroyed(activity: Activity) {
        // The identity check clears the reference only if no newer activity has replaced it since.
        if (c_2.b?.get() === activity) {
            c_2.b = null
        }
    }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        c_2.b = WeakReference(activity)
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}
