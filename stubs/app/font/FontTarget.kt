/*
 * Stand-in for the support library's font-load callback (an AAR this build does not use): it gets the
 * typeface once the font has loaded.
 */
package app.font

import android.graphics.Typeface

fun interface FontTarget {
    fun applyTypeface(typeface: Typeface)
}
