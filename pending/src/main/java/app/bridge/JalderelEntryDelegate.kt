package app.bridge

import app.exception.ErrorReason
import app.ui.pager.LayoutUtils
import com.tencent.kuikly.core.IKuiklyCoreEntry
import com.tencent.kuikly.core.android.JalderelCoreEntry

/**
 * Creates the Jalderel core entry, registers itself as its delegate and passes
 * native calls from the core on to the method handler. Native method ids are
 * resolved against [JalderelRenderNativeMethod], the Kotlin method ids come from
 * [KotlinMethod].
 */
class JalderelEntryDelegate : BridgeBase(), IKuiklyCoreEntry.Delegate {

    val coreEntry: IKuiklyCoreEntry

    init {
        // The delegate is set right after creation so calls from the core can reach callNative.
        @Suppress("DEPRECATION")
        coreEntry = JalderelCoreEntry::class.java.newInstance() as IKuiklyCoreEntry
        coreEntry.setDelegate(this)
    }

    override fun callNative(
        methodId: Int,
        a0: Any?,
        a1: Any?,
        a2: Any?,
        a3: Any?,
        a4: Any?,
        a5: Any?
    ): Any? {
        LayoutUtils.isMainThread()
        try {
            // With no methodHandler the result is null and the core gets null back.
            val result = methodHandler?.let { handler ->
                val method = JalderelRenderNativeMethod.values()
                    .firstOrNull { it.value == methodId }
                    ?: JalderelRenderNativeMethod.JalderelRenderNativeMethodUnknown
                handler.invoke(
                    method, o8.m_2.w1(a0, a1, a2, a3, a4, a5)
                )
            }
            if (result != null) {
                return BridgeBase.stringifyArg(result)
            }
        } catch (error: Throwable) {
            errorReporter?.notifyListeners(error, ErrorReason.CALL_NATIVE)
        }
        return null
    }
}
