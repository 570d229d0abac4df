package com.bribenex.hk

import android.app.Application
import app.config3.BuildType
import app.config3.DebugToggle
import app.di.ActivityTracker
import app.di.AppModules2
import app.di.modules.CoreModule
import app.hk.render.LocaleInitCoroutine
import app.prefs.SyncKeyValueStore
import app.time.SystemClock2
import com.bribenex.hk.adapter.KRUncaughtExceptionHandlerAdapter
import com.bumptech.glide.d_2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module

/**
 * The app's process entry: keeps the application for code without a context, tracks the current
 * activity, starts Koin with the app's modules and the environment's config, hands uncaught errors
 * to the render crash handler and keeps the system's locale for the app on the app's language.
 */
class KRApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        registerActivityLifecycleCallbacks(ActivityTracker())
        val koin = startKoin {
            printLogger(Level.INFO)
            // The app's modules, the core module and the running environment's config (DEBUG in a
            // build with the developer tools), as the start lambda (ActionDispatcher kind 2) loads them.
            @Suppress("UNCHECKED_CAST")
            modules(AppModules2.modules as List<Module> + CoreModule.module + CoreModule.config(if (DebugToggle.ENABLED) BuildType.DEBUG else BuildType.RELEASE, null))
        }.koin
        // Where the render crash handler stamps a crash's time, for the start's crash-loop count.
        d_2.b = koin.get<SyncKeyValueStore>()
        d_2.c = koin.get<SystemClock2>()
        // An uncaught error goes to the render crash handler, which stamps it, then ends the
        // process as before.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            KRUncaughtExceptionHandlerAdapter.uncaughtException(error)
            previous?.uncaughtException(thread, error)
        }
        // The system's locale for the app follows the app's language.
        MainScope().launch { LocaleInitCoroutine(this@KRApplication).run() }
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
