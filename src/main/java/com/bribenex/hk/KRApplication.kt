package com.bribenex.hk

import android.app.Application
import app.di.ActivityTracker

/**
 * The app's process entry: keeps the application for code without a context and tracks the current
 * activity.
 */
class KRApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        registerActivityLifecycleCallbacks(ActivityTracker())
    }

    companion object {
        lateinit var application: KRApplication
            private set
    }
}
