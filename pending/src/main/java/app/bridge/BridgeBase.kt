package app.bridge

import app.dispatch.ActionDispatcher2
import app.exception.ErrorReason
import app.frametiming.FrameTimingState
import app.notification.NotificationParams
import app.ui.pager.LayoutUtils
import org.json.JSONObject

// Base of the bridge to the Kotlin core: turns the call arguments into values
// that can cross the boundary, invokes the core entry and records a timestamp
// before and after each call.
abstract class BridgeBase {
    var methodHandler: ActionDispatcher2? = null
    var errorReporter: NotificationParams? = null

    @Volatile
    var perfTracker: PerfMonitor? = null

    /**
     * Each argument is converted on its own; a null argument stays null and never reaches
     * stringifyArg.
     */
    fun dispatchCall(kind: KotlinMethod, args: List<Any?>) {
        LayoutUtils.isMainThread()

        val evaluated = ArrayList<Any?>()
        for (raw in args) {
            evaluated.add(raw?.let { stringifyArg(it) })
        }
        // The core always takes exactly six arguments: cut or pad with nulls.
        val finalArgs = if (evaluated.size >= 6) {
            evaluated.subList(0, 6)
        } else {
            // Example: two arguments get four nulls appended, so indexes 0 to 5 below always
            // exist.
            val missing = 6 - evaluated.size
            repeat(missing) { evaluated.add(null) }
            evaluated
        }

        (perfTracker as FrameTimingState?)?.takeIf { it.isActive() }
            ?.driveHitchTimes?.add(System.nanoTime())

        // The ordinal is the method id, so reordering KotlinMethod entries changes which id the
        // core receives.
        val methodId = kind.ordinal
        val a0 = finalArgs[0]
        val a1 = finalArgs[1]
        val a2 = finalArgs[2]
        val a3 = finalArgs[3]
        val a4 = finalArgs[4]
        val a5 = finalArgs[5]

        // This cast throws for any subclass other than JalderelEntryDelegate.
        val entry = this as JalderelEntryDelegate
        // If asking the core itself fails, the call falls back to catching errors.
        val safeEnabled = runCatching { entry.coreEntry.catchException() }.getOrDefault(true)
        // A failing call is reported as CALL_KOTLIN and the closing timestamp is still added; in
        // the other branch the exception propagates and skips it.
        if (safeEnabled) {
            runCatching {
                entry.coreEntry.callKotlinMethod(
                    methodId, a0, a1, a2, a3, a4, a5
                )
            }.onFailure { error ->
                errorReporter?.notifyListeners(error, ErrorReason.CALL_KOTLIN)
            }
        } else {
            entry.coreEntry.callKotlinMethod(
                methodId, a0, a1, a2, a3, a4, a5
            )
        }

        (perfTracker as FrameTimingState?)?.takeIf { it.isActive() }
            ?.hitchStamps?.add(System.nanoTime())
    }

    companion object {
        /** Converts an argument into a value that can be passed across the bridge. */
        fun stringifyArg(value: Any): Any = when (value) {
            is Map<*, *> -> LayoutUtils.mapToJsonObject(value).toString()
            is List<*> -> LayoutUtils.listToJsonArray(value).toString()
            is JSONObject -> value.toString()
            // Arrays that hold byte arrays are passed on unchanged.
            is Array<*> -> {
                // One ByteArray element is enough to keep the whole array as it is rather than
                // turning it into JSON.
                if (value.any { it is ByteArray }) {
                    value
                } else {
                    LayoutUtils.listToJsonArray(
                        value.toList()
                    ).toString()
                }
            }
            else -> value
        }
    }
}
