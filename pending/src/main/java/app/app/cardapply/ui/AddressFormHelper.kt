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
import cardform.PickerRequest
import com.bribenex.presentation.card.ApplyCardStore
import common.MessageToast
import common.controlClickable
import common.screenPadding
import components.CircleCheckbox
import components.ControlShape
import components.ControlSize
import components.LoadingPlaceholder
import components.SquareCheckbox
import components.StatusType
import designsystem.TopBar
import i18n.Strings
import navigation.AppNavigator
import navigation.TabNavigator
import network.HttpStatus
import screen.ScreenState
import app.ui.text.AppTheme
import kotlin.math.abs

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
    // The click target wraps the whole row, so tapping the label toggles the control as well as
    // tapping the box.
    val clickableModifier =
        Modifier.controlClickable(
            enabled = enabled,
            role = Role.Checkbox,
            onClick = { onCheckedChange(!checked) },
        )
    val semanticsModifier =
        clickableModifier.semantics(mergeDescendants = false) {
            // Exposes the checked state to accessibility services. Descendants are not merged into
            // this node.
            selected = checked
        }

    Row(
        modifier = semanticsModifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when (shape) {
            ControlShape.SQUARE ->
                SquareCheckbox(
                    checked = checked,
                    modifier = null,
                    enabled = enabled,
                    size = size.controlSize,
                    thickness = size.strokeWidth,
                    borderColor = colors.background,
                )

            ControlShape.CIRCLE ->
                CircleCheckbox(
                    checked = checked,
                    enabled = enabled,
                    size = size.controlSize,
                    thickness = size.strokeWidth,
                    borderColor = colors.background,
                )
        }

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
 * Infinite sizes fail because their absolute value exceeds Float.MAX_VALUE, and NaN fails because
 * every comparison with NaN is false. For example, Size(Float.POSITIVE_INFINITY, 10f) and
 * Size(Float.NaN, 10f) both give false, while Size(-5f, 10f) gives true.
 */
fun isFiniteSize(size: Size): Boolean =
    abs(size.width) <= Float.MAX_VALUE &&
        abs(size.height) <= Float.MAX_VALUE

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
            StatusType.FAILED -> colors.error
            StatusType.ONGOING -> colors.pending
            // This is the only status colour taken from a fixed ARGB literal rather than the theme
            // palette.
            StatusType.WARNING -> 0xFFFF8800
        }

    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Dismissible messages use tighter vertical spacing: 24dp above and 16dp below, instead of
        // 32dp on both sides.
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
        // The 24dp gap is added only when an action exists, so messages without one keep their
        // height.
        if (action != null) {
            Spacer(Modifier.height(24.dp))
            action()
        }
        Spacer(Modifier.height(if (dismissible) 16.dp else 32.dp))
    }
}

/** True for 2xx status codes. */
fun HttpStatus.isSuccessful(): Boolean = code in 200 until 300

@Composable
fun ApplyCardContent(
    store: ApplyCardStore,
    navigator: AppNavigator,
    tabs: TabNavigator,
) {
    val state by store.state.collectAsState()
    var toastMessage by remember { mutableStateOf<String?>(null) }
    var pendingPicker by remember { mutableStateOf<PickerRequest?>(null) }
    val onFinish = { tabs.close(navigator) }

    // Keyed on Unit, so these effects start once when the screen enters composition and are not
    // restarted by recomposition or by a new store or navigator.
    LaunchedEffect(Unit) { store.start() }
    // Each effect message replaces any toast still showing, and dismissing the toast clears it.
    LaunchedEffect(Unit) { store.observeEffects(navigator) { toastMessage = it } }

    // Passes the state value read in this composition, not a fresh one.
    val onBack = { store.navigateBack(state, navigator) }
    val colors = AppTheme.colorsLocal.current

    Box(
        modifier =
            Modifier.fillMaxSize()
                .background(Color(colors.background), RectangleShape)
                .screenPadding(),
    ) {
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            TopBar(Strings.get("card.apply.v2.title"), onBack)
            Spacer(Modifier.height(16.dp))

            when (val screenState = state.screen) {
                ScreenState.Loading -> {
                    LoadingPlaceholder {}
                }

                // Only the top bar is shown for an empty screen.
                ScreenState.Empty -> Unit

                is ScreenState.Error -> {
                    ApplyCardError(screenState.title, screenState.message, { store.retry() })
                }

                is ScreenState.Content -> {
                    ApplyCardForm(state, store, navigator, onFinish, { pendingPicker = it })
                }
            }
        }

        // Drawn after the form column so it layers above it. Only one picker request is held at a
        // time, and a new request replaces the pending one.
        pendingPicker?.let { request ->
            ApplyCardPicker(request, state, store::dispatch, { pendingPicker = null })
        }

        // Toast area pinned to the bottom of the screen
        Box(
            modifier =
                Modifier.fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 32.dp),
            contentAlignment = Alignment.Center,
        ) {
            MessageToast(toastMessage, { toastMessage = null })
        }

        com.bumptech.glide.e.i(state.isLoading || state.isSubmitting || state.isProcessing, null)
    }
}
