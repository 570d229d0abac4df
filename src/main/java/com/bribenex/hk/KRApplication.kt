package com.bribenex.hk

import android.app.Application
import app.config3.BuildType
import app.di.ActivityTracker
import app.di.modules.CoreModule
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level

/**
 * The app's process entry: keeps the application for code without a context, tracks the current
 * activity and starts Koin with the app's modules and the environment's config.
 */
class KRApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        registerActivityLifecycleCallbacks(ActivityTracker())
        startKoin {
            printLogger(Level.INFO)
            modules(CoreModule.module + CoreModule.config(BuildType.DEBUG, null))
        }
    }

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    companion object {
        lateinit var application: KRApplication
            private set
    }
}
