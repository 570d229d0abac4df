/*
 * Implements both Analytics and ErrorReporter, sending calls either to the shared Tracker or to
 * classes in the io.sentry package. Only logEvent switches on mode: mode 0 goes to the Tracker and
 * any other mode to io.sentry. logEventWithParams, setUserProperty and reset always use the
 * Tracker. setUserProperty2, captureException and captureMessage always use io.sentry. The
 * companion's userId is shared by the two instances: logEvent in mode 0 writes it, and reset reads
 * it to identify that user again.
 */
package app.analytics.bridge

import app.analytics.Analytics
import app.collections.ListUtils
import app.collections.Lists
import app.log.ErrorReporter
import app.text.StringChecks
import app.tracking.Tracker
import app.tracking.internal.ApplyCardData
import app.ui4.AccountScreens
import io.sentry.G_2
import io.sentry.H1_2
import io.sentry.e
import io.sentry.e2_2
import io.sentry.protocol.J_2

// Mode 0 forwards to the analytics tracker, any other mode to Sentry.
class AnalyticsBridge(val mode: Int) : Analytics, ErrorReporter {

    /**
     * A null id acts as a logout: it wipes the tracker's stored state and starts a fresh session.
     * A non-null id is only identified when the tracker is enabled and its config says the user
     * has not opted out. Mode 0 stores id before branching, so a later reset re-identifies the
     * latest value, or nobody after a logout.
     */
    override fun logEvent(id: String?) {
        when (mode) {
            0 -> {
                userId = id
                if (id == null) {
                    val tracker = Tracker.instance
                    if (tracker.isEnabled()) {
                        // Stored keys that survive clearing the preferences
                        val keptKeys = Lists.arrayListOf(
                            "version", "build", "deviceId", "sessionReplay",
                            "errorTracking", "capturePerformance", "surveys"
                        )
                        tracker.preferences().clearExcept(ListUtils.toList(keptKeys))
                        tracker.attachedIntegration()?.clear()
                        tracker.cachedEntries.clear()
                        tracker.currentScreen = null
                        // The empty block waits for any thread holding cacheLock to release it
                        // before the identity and profile flags are reset.
                        synchronized(tracker.cacheLock) {}
                        synchronized(tracker.identityLock) {
                            tracker.identityLoaded = false
                        }
                        synchronized(tracker.profileLock) {
                            tracker.profileLoaded = false
                        }
                        // Stopping and then starting the session means the cleared state begins
                        // under a new session.
                        tracker.stopSession()
                        tracker.startSession()
                        if (tracker.restartEnabled) {
                            tracker.restart(null)
                        }
                    }
                } else {
                    val tracker = Tracker.instance
                    val config = if (tracker.isEnabled()) tracker.config else null
                    // A missing config counts as opted out, so identify is skipped.
                    val optedOut = config?.optOut ?: true
                    if (!optedOut) {
                        Tracker.instance.identify(id)
                    }
                }
            }
            else -> {
                H1_2.i(if (id == null) null else J_2().apply { i = id })
            }
        }
    }

    override fun setUserProperty2(name: String, value: String) {
        H1_2.h(name, value)
    }

    /**
     * Only a "screen_viewed" event with a String "screen" property takes the screen path; if
     * "screen" holds a non-String value, the cast throws. For example, "screen" = " Home " sets
     * currentScreen to "Home" and sends "$screen" with {"$screen_name": "Home", "screen": " Home
     * "}. Because putAll runs after "$screen_name" is set, a caller's own "$screen_name" wins. A
     * blank screen or a disabled tracker sends nothing.
     */
    override fun logEventWithParams(eventName: String, properties: Map<String, Any?>?) {
        val screen = properties?.get("screen") as String?
        if (eventName != "screen_viewed" || screen == null) {
            // The companion forwards to the shared tracker; 122 marks the defaulted arguments
            val tracker = Tracker
            AccountScreens.`sendEvent$default`(tracker, eventName, null, properties, 122)
            return
        }
        val tracker = Tracker.instance
        if (!tracker.isEnabled()) {
            return
        }
        val screenName = StringChecks.trim(screen).toString()
        if (screenName.length == 0) {
            return
        }
        tracker.currentScreen = screenName
        val merged = LinkedHashMap<String, Any?>()
        merged["\$screen_name"] = screenName
        if (properties != null) {
            merged.putAll(properties)
        }
        AccountScreens.`sendEvent$default`(tracker, "\$screen", null, merged, 122)
    }

    /**
     * Does nothing while the tracker is disabled. A reserved key is never stored, and its warning
     * is only logged when both a config and a logger exist.
     */
    override fun setUserProperty(name: String, value: String?) {
        val tracker = Tracker.instance
        if (!tracker.isEnabled()) return
        if (!ApplyCardData.reservedKeys.contains(name)) {
            val snapshot = tracker.preferences()
            snapshot.setValue(name, value)
        } else {
            val options = tracker.config
            val logger = options?.logger ?: return
            logger.log("Key: $name is reserved for internal use.")
        }
    }

    /**
     * The handler is built in mode 0, so its d callback writes userId under "demoapp.context", or
     * skips it when userId is null.
     */
    override fun captureException(userId: String?, exception: Throwable) {
        val callback = ScopeContextHandler(userId, 0)
        val client = H1_2.b()
        client.o(exception, G_2(), callback)
    }

    override fun captureMessage(message: String) {
        val event = e()
        event.n = "demoapp"
        event.k = message
        event.p = e2_2.INFO
        val client = H1_2.b()
        client.i(event)
    }

    /**
     * Clears opt-out in the live config and in the stored preference under one lock, so the two
     * agree. It then re-identifies the last user id, and that step runs even if the tracker is
     * disabled.
     */
    override fun reset() {
        val tracker = Tracker.instance
        if (tracker.isEnabled()) {
            synchronized(tracker.optOutLock) {
                val options = tracker.config
                if (options != null) {
                    options.optOut = false
                }
                tracker.preferences().setValue("opt-out", false)
            }
        }
        // Reading the volatile field once lets the null check and the identify call see the same
        // value.
        val u = userId
        if (u != null) {
            Tracker.instance.identify(u)
        }
    }

    companion object {
        /**
         * Both instances read and write this one volatile field, so a write from any thread is
         * seen by the others.
         */
        @JvmField
        @Volatile
        var userId: String? = null

        @JvmField
        val PRIMARY = AnalyticsBridge(0)

        @JvmField
        val SECONDARY = AnalyticsBridge(1)
    }
}
