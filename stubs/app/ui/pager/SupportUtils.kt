/*
 * Stand-in for an R8-merged static holder of the first commit: the shrinker gathered unrelated
 * functions under this name (app/ui/pager/SupportUtils.kt holds some of them as top-level
 * functions). Each member here hands on to the function it stood for; the members are only those
 * that the tree's callers use.
 */
package app.ui.pager

import android.content.Context
import android.content.SharedPreferences

object SupportUtils {
    // app.ui.pager.getMessagingPrefs
    @JvmStatic
    fun getMessagingPrefs(context: Context): SharedPreferences = app.ui.pager.getMessagingPrefs(context)

    // app.ui.pager.ContactEmailRow
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun ContactEmailRow(onCopy: () -> Unit) = app.ui.pager.ContactEmailRow(onCopy)
}
