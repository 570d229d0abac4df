/*
 * Wraps Dialog so the caller picks the surface colour and shape. Nothing is drawn while the dialog
 * is not visible. With default DialogProperties, back press and outside taps call onDismiss.
 */
package app.ui.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** A dialog around [content] on [containerColor] in [shape], shown while [visible]. */
@Composable
fun AppDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    shape: Shape,
    containerColor: Color,
    content: @Composable () -> Unit,
) {
    if (!visible) return
    Dialog(onDismiss, DialogProperties()) {
        // The shape only shapes the drawn background; the content itself is not clipped to it.
        Box(Modifier.background(containerColor, shape)) { content() }
    }
}
