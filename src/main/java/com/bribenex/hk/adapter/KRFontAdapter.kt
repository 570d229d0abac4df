/*
 * Gives the renderer's font bridge only typefaces bundled in the app's assets, with no display
 * metrics and font sizes left unscaled. A family outside the fixed set gets null. A known family
 * is loaded from fonts/<name>.ttf and kept in a concurrent cache for later calls.
 */
package com.bribenex.hk.adapter

import android.graphics.Typeface
import android.util.DisplayMetrics
import com.bribenex.hk.KRApplication
import bridge.FontBridge
import jalderel.render.JalderelContextParams
import java.util.concurrent.ConcurrentHashMap

object KRFontAdapter: FontBridge {

    private val bundledFonts: Set<String> = setOf(
        "Qvideo Digit",
        "MiSans-Regular",
        "MiSans-Medium",
        "MiSans-Semibold",
        "MiSansNum-Regular",
        "MiSansNum-Medium",
        "MiSansNum-Semibold",
    )

    private val typefaceCache = ConcurrentHashMap<String, Typeface>()

    override fun getDisplayMetrics(emitEvent: Boolean?): DisplayMetrics? = null

    override fun scaleFontSize(fontSize: Float): Float = fontSize

    /**
     * The context params are ignored, so both overloads resolve a family in the same way.
     */
    override fun getTypeface(fontFamily: String, params: JalderelContextParams?, result: (Typeface?) -> Unit) {
        getTypeface(fontFamily, result)
    }

    override fun getTypeface(fontFamily: String, result: (Typeface?) -> Unit) {
        if (fontFamily !in bundledFonts) {
            result(null)
            return
        }
        // Two threads asking for the same family at once may each create a typeface, but the map
        // keeps only one.
        val typeface = typefaceCache.getOrPut(fontFamily) {
            Typeface.createFromAsset(KRApplication.application.assets, "fonts/$fontFamily.ttf")
        }
        result(typeface)
    }
}
