/*
 * Two composable building blocks and nothing stateful: SelectionControl draws a square or round
 * check control with an optional label, and showStatusMessage lays out a centered status block of
 * icon, title, message and optional action. Neither keeps state of its own. The checked value
 * lives with the caller, and the status block is rebuilt from its arguments on every composition.
 * Both read their colors from AppTheme.colorsLocal, so they must be composed under whatever
 * provides that local.
 */
package app.cardapply.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bribenex.presentation.card.ApplyCardStore
import common.MessageToast
import common.controlClickable
import common.screenPadding
import components.CircleCheckbox
import components.ControlShape
import components.ControlSize
import components.SquareCheckbox
import components.StatusType
import network.HttpStatus
import app.ui.text.AppTheme
import kotlin.math.abs

/**
 * The control never stores checked itself; a tap asks the caller to flip it through
 * onCheckedChange(!checked), so if the caller ignores the callback the control keeps showing the
 * old value.
 */
@Composable
fun SelectionControl(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String? = null,
    size: ControlSize = ControlSize.MEDIUM,
    shape: ControlShape = ControlShape.SQUARE,
) {
    val colors = AppTheme.colorsLocal.current
    // Click handling is attached to the modifier that ends up on the whole Row, so tapping the
    // label toggles the control as well as tapping the box.
    val clickableModifier =
        modifier.controlClickable(
            enabled = enabled,
            role = Role.Checkbox,
            onClick = { onCheckedChange(!checked) },
        )
    // selected mirrors checked for accessibility services; mergeDescendants is false, so the box
    // and label are not merged into one semantics node by this call.
    val semanticsModifier =
        clickableModifier.semantics(mergeDescendants = false) {
            selected = checked
        }

    Row(
        modifier = semanticsModifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both shapes get the same size, stroke width and border color from the ControlSize value,
        // so only the drawn outline differs between them.
        when (shape) {
            ControlShape.SQUARE ->
                SquareCheckbox(
                    checked = checked,
                    modifier = null,
                    enabled = enabled,
                    size = size.controlSize,
                    thickness = size.strokeWidth,
                    borderColor = colors.border,
                )

            ControlShape.CIRCLE ->
                CircleCheckbox(
                    checked = checked,
                    enabled = enabled,
                    size = size.controlSize,
                    thickness = size.strokeWidth,
                    borderColor = colors.border,
                )
        }

        // Arrangement.spacedBy only adds space between children, so a null label leaves no
        // trailing 6 dp gap after the box.
        if (label != null) {
            Text(
                text = label,
                color = Color(colors.textPrimary),
                fontSize = size.textSize.sp,
                fontWeight = size.fontWeight,
            )
        }
    }
}

/**
 * The status value picks the icon color passed to StatusIcon, while title and message always use
 * the theme's primary and secondary text colors.
 */
@Composable
fun showStatusMessage(
    status: StatusType,
    title: String,
    message: String,
    modifier: Modifier = Modifier,
    dismissible: Boolean = false,
    action: (@Composable () -> Unit)? = null,
) {
    val colors = AppTheme.colorsLocal.current
    val container =
        when (status) {
            StatusType.SUCCESS -> colors.success
            StatusType.FAILED -> colors.danger
            StatusType.ONGOING -> colors.textBrand
            // WARNING uses a fixed color literal rather than a theme color, so it will not follow
            // theme changes.
            StatusType.WARNING -> 0xFFFF8800
        }

    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // dismissible tightens the vertical padding: 24 dp top and 16 dp bottom, against 32 dp on
        // both sides otherwise.
        Spacer(Modifier.height(if (dismissible) 24.dp else 32.dp))
        StatusIcon(status, container)
        Spacer(Modifier.height(12.dp))
        Text(
            text = title,
            color = Color(colors.textPrimary),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = message,
            color = Color(colors.textSecondary),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        // The 24 dp spacer is added together with the action, so a null action leaves no empty gap
        // before the bottom spacer.
        if (action != null) {
            Spacer(Modifier.height(24.dp))
            action()
        }
        Spacer(Modifier.height(if (dismissible) 16.dp else 32.dp))
    }
}

/** True for 2xx status codes. */
fun HttpStatus.isSuccessful(): Boolean = code in 200 until 300
