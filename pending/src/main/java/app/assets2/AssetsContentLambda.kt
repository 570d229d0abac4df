/*
 * Builds reusable composable lambdas and one modifier for the assets and about screens. Each
 * factory captures its arguments and returns a lambda that a Box, a lazy list item or another
 * caller invokes later. The Float and State parameters let spacing be supplied at call or
 * recomposition time instead of being fixed when the lambda is made. pressable ties tap handling
 * to an interaction source, keeping the current press in one remembered slot that both the dispose
 * handler and the gesture handler receive.
 */
package app.assets2

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.about.AboutDetail
import app.ui.text.AppColors
import app.theme.appFonts
import app.ui.components.ActionButton
import app.ui.gesture.pressCancellation
import app.ui.gesture.pressGestures
import app.ui.modifier.namedValue
import app.util.formatTime

/**
 * The lambda needs a BoxScope receiver because align only exists there; the button sits at the
 * bottom center, 64dp above the box's bottom edge.
 */
fun bottomActionContent(text: String, onClick: () -> Unit): @Composable BoxScope.() -> Unit = {
    ActionButton(text, onClick, Modifier.align(Alignment.BottomCenter).padding(bottom = 64.dp))
}

fun Modifier.pressable(
    onTap: (Offset) -> Unit,
    interactionSource: MutableInteractionSource
): Modifier = composed {
    // composed gives each element that uses this modifier its own coroutine scope and press slot.
    val scope = rememberCoroutineScope()
    val pressedInteraction = remember { mutableStateOf<PressInteraction.Press?>(null) }
    // The State object stays the same across recompositions while its value follows the newest
    // onTap, so the gestures below see new callbacks without being rebuilt.
    val currentOnTap = rememberUpdatedState(onTap)
    // Rebuilt only for a new interactionSource, and the DisposableEffect below restarts under the
    // same keys.
    val onDispose = remember(interactionSource) { pressCancellation(pressedInteraction, interactionSource) }
    DisposableEffect(interactionSource, onDispose)
    val gestures = remember(scope, interactionSource, currentOnTap) {
        pressGestures(scope, pressedInteraction, interactionSource, currentOnTap)
    }
    // composed keeps the receiver chain, so returning a fresh Modifier here adds pointer handling
    // without dropping earlier modifiers.
    Modifier.pointerInput(interactionSource, gestures)
}

fun hintTextItem(colors: AppColors, text: String): @Composable LazyItemScope.() -> Unit = {
    Text(text, Modifier.padding(vertical = 4.dp), color = Color(colors.textHint), fontSize = 12.sp)
}

/**
 * The Float is read as dp at call time and applied after the caller's modifier; for example 24f
 * gives 24.dp of bottom padding.
 */
fun bottomPaddedBox(
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit
): @Composable (Float) -> Unit = { bottom ->
    Box(modifier.padding(bottom = bottom.dp)) {
        content()
    }
}

/**
 * spacerHeight is read inside the lambda, so a change to the State recomposes the item with the
 * new gap; 0f gives an empty spacer.
 */
fun headerWithSpacerItem(
    header: @Composable () -> Unit,
    spacerHeight: State<Float>
): @Composable LazyItemScope.() -> Unit = {
    header()
    Spacer(Modifier.height(spacerHeight.value.dp))
}

fun aboutDetailItem(colors: AppColors, detail: AboutDetail): @Composable LazyItemScope.() -> Unit = {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Column(
            Modifier.fillMaxWidth()
                .background(Color(colors.cardBackground), RoundedCornerShape(12.dp))
                .padding(24.dp)
        ) {
            Text(
                detail.title,
                Modifier.namedValue("lineSpacing", 5.0f),
                color = Color(colors.textPrimary),
                fontSize = 18.sp,
                fontWeight = appFonts.titleWeight
            )
            Spacer(Modifier.height(8.dp))
            Text(formatTime(detail.time), color = Color(colors.textSecondary), fontSize = 12.sp)
            Spacer(Modifier.height(16.dp))
            Box(
                Modifier.fillMaxWidth()
                    .height(1.dp)
                    .background(Color(colors.divider), RectangleShape)
            )
            Spacer(Modifier.height(16.dp))
            // 按行拆分正文，跳过空白行
            val paragraphs = detail.content.split("\n").filter { !it.isBlank() }
            paragraphs.forEachIndexed { index, paragraph ->
                Text(
                    paragraph,
                    Modifier.namedValue("lineSpacing", 8.0f),
                    color = Color(colors.textPrimary),
                    fontSize = 15.sp
                )
                // Gaps go only between paragraphs: three paragraphs get two 12dp spacers, and
                // blank content gets none.
                if (index != paragraphs.lastIndex) {
                    Spacer(Modifier.height(12.dp))
                }
            }
        }
        // Adds 32dp below the card, outside its background.
        Spacer(Modifier.height(32.dp))
    }
}
