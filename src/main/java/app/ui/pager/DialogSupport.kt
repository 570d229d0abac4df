/*
 * Provides Compose pieces for a dialog sheet that slides up from the bottom and a scaled card
 * face, plus small helpers for list index checks, HTTP status-line parsing and closing resources.
 * appDialog keeps its dialog composed until the slide-out has finished and then calls
 * onDismissRequest once. visaCard writes the card number with richText, which draws every '*'
 * through loadingIndicator and SpinnerDrawer. The helpers after loadingIndicator share no state
 * with the composables or with each other.
 */
@file:OptIn(ExperimentalTextApi::class)

package app.ui.pager

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.platform.SystemFont
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.pager.ProgressBar as LoadingSpacer
import java.io.Closeable
import java.net.ProtocolException
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine

/**
 * Every way of closing the sheet (the dialog's own dismiss request, a long enough drag, or the
 * caller setting visible to false) only sets the transition target to false. onDismissRequest runs
 * after the hide animation has settled.
 */
@Composable
fun appDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color,
    contentColor: Color = contentColorFor(containerColor),
    tonalElevation: Dp = 0.dp,
    scrimColor: Color,
    dismissThreshold: Float = 0.25f,
    animationDuration: Int = 250,
    content: @Composable () -> Unit
) {
    // targetState is the visibility being animated towards, and currentState is what is on screen
    // once the animation ends. Both AnimatedVisibility and the dismissal effect read this one
    // object.
    var transitionState = remember { MutableTransitionState(false) }
    val scope = rememberCoroutineScope()
    // The downward drag in pixels, applied as a y offset. The drag callback clamps it at 0, so the
    // sheet cannot be pulled above its resting place.
    val dragOffset = remember { mutableFloatStateOf(0f) }
    // Measured sheet height, used only to turn dismissThreshold into pixels.
    val sheetHeight = remember { mutableFloatStateOf(0f) }
    // Holds the running snap-back animation so that a new release cancels it instead of two
    // animations writing dragOffset at once.
    val settleJob = remember { mutableStateOf<Job?>(null) }
    // Stops the dismissal effect from firing on first composition, when the state is already idle
    // and hidden but nothing was shown.
    val wasShown = remember { mutableStateOf(false) }
    // Runs from 0 to 1 with the target. At 0.5 a scrim with alpha 0.6 is drawn at 0.3.
    val progress by animateFloatAsState(
        if (transitionState.targetState) 1f else 0f,
        tween(animationDuration)
    )
    // The scrim fades together with the sheet.
    val animatedScrim = remember(progress, scrimColor) {
        scrimColor.copy(alpha = progress * scrimColor.alpha)
    }
    // On show, the offset is reset so a sheet left part-way dragged does not reopen shifted.
    LaunchedEffect(visible) {
        if (visible) {
            dragOffset.floatValue = 0f
            wasShown.value = true
        }
        transitionState.targetState = visible
    }
    // Reports the dismissal once the hide animation has settled.
    LaunchedEffect(transitionState.isIdle, transitionState.currentState, transitionState.targetState) {
        // Fires once per showing, because wasShown is cleared before the callback runs.
        if (wasShown.value && transitionState.isIdle && !transitionState.currentState) {
            wasShown.value = false
            onDismissRequest()
        }
    }
    // Staying composed while currentState is true lets the exit slide play after visible has
    // turned false.
    if (visible || transitionState.currentState) {
        Dialog(
            { transitionState.targetState = false },
            DialogProperties(true, true, false, false, scrimColor = animatedScrim)
        ) {
            // The lambdas return the full height, so the sheet enters from just below its resting
            // place and leaves the same way.
            AnimatedVisibility(
                visibleState = transitionState,
                enter = slideInVertically(tween(animationDuration)) { it },
                exit = slideOutVertically(tween(animationDuration)) { it }
            ) {
                Surface(
                    modifier = modifier
                        .onSizeChanged { sheetHeight.floatValue = it.height.toFloat() }
                        .offset { IntOffset(0, dragOffset.floatValue.roundToInt()) }
                        .draggable(
                            state = rememberDraggableState { delta ->
                                dragOffset.floatValue = (dragOffset.floatValue + delta).coerceAtLeast(0f)
                            },
                            orientation = Orientation.Vertical,
                            onDragStopped = {
                                if (dragOffset.floatValue > sheetHeight.floatValue * dismissThreshold) {
                                    // With a 800 px sheet and threshold 0.25, releasing below 200
                                    // px hides the sheet, and anything else snaps back.
                                    transitionState.targetState = false
                                } else {
                                    settleJob.value?.cancel()
                                    // Animates from the current offset to 0, writing each frame
                                    // into dragOffset.
                                    settleJob.value = scope.launch {
                                        animate(
                                            dragOffset.floatValue,
                                            0f,
                                            animationSpec = tween(animationDuration)
                                        ) { value, _ ->
                                            dragOffset.floatValue = value
                                        }
                                    }
                                }
                            }
                        ),
                    color = containerColor,
                    contentColor = contentColor,
                    tonalElevation = tonalElevation,
                    content = content
                )
            }
        }
    }
}

/**
 * Lays text out in one row scaled by spinnerSize. At 1.0 the row is 20 dp high, items are 3 dp
 * apart, a space adds 5 dp and text is 14 sp. For "12*4 56", the row holds "12", a glyph, "4", a
 * gap and "56".
 */
@Composable
fun richText(
    text: String,
    color: Color,
    spinnerSize: Float,
    modifier: Modifier
) {
    Row(
        modifier = modifier.height((20 * spinnerSize).dp),
        horizontalArrangement = Arrangement.spacedBy((3 * spinnerSize).dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Spaces become gaps, '*' is drawn as a glyph, everything else is shown as text runs.
        var index = 0
        while (index < text.length) {
            when (text[index]) {
                ' ' -> {
                    Spacer(Modifier.width((5f * spinnerSize).dp))
                    index++
                }
                '*' -> {
                    loadingIndicator(color, spinnerSize.dp)
                    index++
                }
                else -> {
                    // Collects a run up to the next '*' or space, so each run is a single Text.
                    var end = index
                    while (end < text.length && text[end] != '*' && text[end] != ' ') {
                        end++
                    }
                    val part = text.substring(index, end)
                    val weight = FontWeight.Normal
                    Text(
                        text = part,
                        color = color,
                        fontSize = (14 * spinnerSize).sp,
                        fontWeight = weight,
                        fontFamily = FontFamily(SystemFont("MiSansNum-" + com.bumptech.glide.d_2.I(weight), weight)),
                        maxLines = 1
                    )
                    index = end
                }
            }
        }
    }
}

/**
 * Keyed only on the resource string, so a new ImageResource is created only when that string
 * changes.
 */
@Composable
fun rememberResource(resource: String): ImageResource {
    val assets = LocalLoader.current
    return remember(resource) {
        ImageResource(assets, resource)
    }
}

/**
 * The card keeps a 320:194 aspect ratio, and every inset and font size scales with width / 320.
 */
@Composable
fun visaCard(
    skin: CardTheme,
    cardNumber: String?,
    width: Int,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
    onClick: (() -> Unit)? = null,
    label: String? = null
) {
    // For example, width 320 gives height 194 and width 160 gives 97, truncated to an Int.
    val height = (194f * width / 320f).toInt()
    val shape = RoundedCornerShape(16.dp)
    var cardModifier = modifier.size(width.dp, height.dp).clip(shape)
    // Compact mode draws only the sized, clipped placeholder and skips the background, text and
    // click handling.
    if (compact) {
        LoadingSpacer(cardModifier, shape)
        return
    }
    val backgroundAsset = if (skin == CardTheme.GOLD) "card_visa_gold.png" else "card_visa_black.png"
    // Remembered per asset name, so the URI is rebuilt only when the skin changes.
    val backgroundPath = remember(backgroundAsset) {
        val path = if (backgroundAsset.startsWith("assets://common/")) {
            AssetPath(backgroundAsset.substring(0, 16), 10, backgroundAsset.substring(16))
        } else {
            AssetPath("assets://common/", 10, backgroundAsset)
        }
        AssetUri(path.resolve(""))
    }.value
    // Added after clip, so the clickable area follows the rounded shape.
    if (onClick != null) {
        cardModifier = cardModifier.clickable { onClick() }
    }
    val scale = width / 320f
    Box(modifier = cardModifier) {
        Image(
            painter = rememberResource(backgroundPath),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        if (cardNumber != null) {
            // At width 160 the scale is 0.5, so the number sits 8 dp from the bottom-left corner
            // and its glyphs use a 3.5 dp canvas.
            val inset = 16 * scale
            richText(
                cardNumber,
                Color(if (skin == CardTheme.GOLD) 0xFFB47607 else 0xFFBEBEBE),
                scale,
                Modifier.align(Alignment.BottomStart).padding(start = inset.dp, bottom = inset.dp)
            )
        }
        if (label != null) {
            // The same value sets both the top-right padding and the font size, for example 12 dp
            // and 12 sp at width 320.
            val edge = 12 * scale
            Text(
                text = label,
                modifier = Modifier.align(Alignment.TopEnd).padding(top = edge.dp, end = edge.dp),
                color = Color(if (skin == CardTheme.GOLD) 0xFFB47607 else 0xFF7A7A7A),
                fontSize = edge.sp,
                fontWeight = FontWeight.Normal,
                maxLines = 1
            )
        }
    }
}

/**
 * The drawer is rebuilt only when size or color changes. The canvas is a square seven times
 * spinnerSize.
 */
@Composable
fun loadingIndicator(color: Color, spinnerSize: Dp) {
    val drawer = remember(spinnerSize, color) { SpinnerDrawer(spinnerSize, color) }
    Canvas(
        modifier = Modifier.size(7f * spinnerSize),
        onDraw = drawer
    )
}

/**
 * Checks run in order, so (5, 3) throws IllegalArgumentException even on an empty list, and (-1,
 * 2) throws IndexOutOfBoundsException. toIndex may equal the size because it is exclusive.
 */
fun checkRange(list: List<Any>, fromIndex: Int, toIndex: Int) {
    val size = list.size
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
    } else if (fromIndex < 0) {
        throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
    } else if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
    }
}

/**
 * Valid indices are 0 to size - 1, so every index fails on an empty list.
 */
fun checkIndex(index: Int, list: List<Any>) {
    val size = list.size
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
    }
}

/**
 * "HTTP/1.1 200 OK" gives HTTP_1_1, code 200 and message "OK". "ICY 200 OK" gives HTTP_1_0 with
 * the code starting at index 4. "HTTP/1.0 404" gives an empty message. Any other shape throws
 * ProtocolException.
 */
@Throws(ProtocolException::class)
fun parseStatusLine(statusLine: String): StatusLine {
    var codeStart: Int
    val protocol: Protocol
    if (statusLine.startsWith("HTTP/1.")) {
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        // The digit at index 7 selects the version, and only '0' and '1' are accepted.
        val minorVersion: Int = statusLine[7] - '0'
        codeStart = 9
        protocol = when (minorVersion) {
            0 -> Protocol.HTTP_1_0
            1 -> Protocol.HTTP_1_1
            else -> throw ProtocolException("Unexpected status line: $statusLine")
        }
    } else if (statusLine.startsWith("ICY ")) {
        protocol = Protocol.HTTP_1_0
        codeStart = 4
    } else {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    if (statusLine.length < codeStart + 3) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    val code: Int
    try {
        code = statusLine.substring(codeStart, codeStart + 3).toInt()
    } catch (e: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    val message: String
    if (statusLine.length > codeStart + 3) {
        // Text after the code must be separated by exactly one space, so "HTTP/1.1 200OK" is
        // rejected.
        if (statusLine[codeStart + 3] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        message = statusLine.substring(codeStart + 4)
    } else {
        message = ""
    }
    return StatusLine(protocol, code, message)
}

/**
 * With no earlier failure, an error from close propagates. Otherwise it is attached as suppressed,
 * so the original cause stays the one that is seen.
 */
fun closeFinally(closeable: Closeable?, cause: Throwable?) {
    if (closeable == null) return
    if (cause == null) {
        closeable.close()
    } else {
        try {
            closeable.close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }
}
