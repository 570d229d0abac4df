package com.bribenex.hk

import android.app.Application
import app.config3.BuildType
import app.di.ActivityTracker
import app.di.modules.CoreModule
import app.prefs.SyncKeyValueStore
import app.time.SystemClock2
import com.bumptech.glide.d_2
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
        val koin = startKoin {
            printLogger(Level.INFO)
            modules(CoreModule.module + CoreModule.config(BuildType.DEBUG, null))
        }.koin
        // Where the render crash handler stamps a crash's time, for the start's crash-loop count.
        d_2.b = koin.get<SyncKeyValueStore>()
        d_2.c = koin.get<SystemClock2>()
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
