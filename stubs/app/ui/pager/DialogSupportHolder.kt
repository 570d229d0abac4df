/*
 * Stand-in for the shrinker's merged holder DialogSupport: the members other files call by that
 * name hand on to the app's composables of DialogSupport.kt.
 */
package app.ui.pager

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

object DialogSupport {
    @JvmStatic
    @JvmName("appDialog")
    @Composable
    fun appDialog(
        visible: Boolean,
        onDismissRequest: () -> Unit,
        modifier: Modifier,
        containerColor: Color,
        contentColor: Color,
        tonalElevation: Dp,
        scrimColor: Color,
        dismissThreshold: Float,
        animationDuration: Int,
        content: @Composable () -> Unit,
    ) = app.ui.pager.appDialog(
        visible, onDismissRequest, modifier, containerColor, contentColor, tonalElevation, scrimColor,
        dismissThreshold, animationDuration, content,
    )

    @JvmStatic
    @JvmName("richText")
    @Composable
    fun richText(text: String, color: Color, spinnerSize: Float, modifier: Modifier) =
        app.ui.pager.richText(text, color, spinnerSize, modifier)

    @JvmStatic
    @JvmName("loadingIndicator")
    @Composable
    fun loadingIndicator(color: Color, spinnerSize: Dp) = app.ui.pager.loadingIndicator(color, spinnerSize)

    @JvmStatic
    @Composable
    fun visaCard(
        theme: CardTheme,
        title: String?,
        width: Int,
        modifier: Modifier = Modifier,
        compact: Boolean = false,
        onClick: (() -> Unit)? = null,
        subtitle: String? = null,
    ) = app.ui.pager.visaCard(theme, title, width, modifier, compact, onClick, subtitle)
}
