/*
 * Stand-in for the page framework's composition locals (the framework is not served by any registry):
 * [localView] is the page whose content is being composed, as the framework's page wrapper provides it.
 */
package locals

import androidx.compose.runtime.staticCompositionLocalOf

object CompositionLocals {
    @JvmField
    val localView = staticCompositionLocalOf<Any?> { null }
}
