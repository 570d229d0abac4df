/*
 * Holds composables for a transaction screen and a few byte, media-type and coroutine-context
 * helpers. TransactionHeader publishes the reduce-motion flag and initial page through composition
 * locals, and TransactionList reads LocalProfilePagerState back, so a list placed inside the
 * header's content sees that page. TransactionRows wraps row content in a loading overlay.
 * readAllBytes fills a deque of growing chunks and hands it to combineChunks, which empties it
 * into one array. parseMediaType and plusContext stand alone.
 */
package app.ui.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.model.WindowSizeClass
import app.ui.text.AppTheme
import locals.LocalSafeAreaInsets
import okhttp3.MediaType
import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// okhttp's media type grammar: a token, a type/subtype pair, and one ";name=value" parameter.
private const val TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
private val TYPE_SUBTYPE = Pattern.compile("$TOKEN/$TOKEN")
private val PARAMETER = Pattern.compile(";\\s*(?:$TOKEN=(?:$TOKEN|\"([^\"]*)\"))?")

// Largest array size that can be allocated safely.
private const val MAX_ARRAY_LENGTH = Int.MAX_VALUE - 8

@Composable
fun TransactionHeader(
    reduceMotion: Boolean,
    stickyHeight: Int,
    initialPage: Int,
    content: @Composable () -> Unit,
) {
    val colors = AppTheme.colors
    // The header is never shorter than the sticky part: a metric of 56 and a stickyHeight of 80
    // give 80.
    val headerHeight = maxOf(LocalLayoutMetrics.current.value, stickyHeight)

    CompositionLocalProvider(
        LocalReduceMotionMobile provides reduceMotion,
        LocalProfilePagerState provides initialPage,
    ) {
        HeaderContent(
            headerHeight = headerHeight,
            colors = colors,
            content = content,
        )
    }
}

@Composable
fun TransactionRows(
    state: ProfileTabModel?,
    showWhiteCanvas: Boolean,
    onPageChanged: () -> Unit,
    onRow: (Int) -> Unit,
    sectionModifier: Modifier = Modifier,
    listState: LazyListState? = null,
    isRefreshing: Boolean = false,
    transactionContent: @Composable () -> Unit = {},
) {
    val effectiveListState = listState ?: rememberLazyListState()
    // A null model counts as loading, so the overlay and the rows' isRefreshing flag both stay on
    // until a model arrives, even when isRefreshing is false.
    LoadingOverlay(isLoading = isRefreshing || state == null) {
        ProfileRowsContent(
            listState = effectiveListState,
            showWhiteCanvas = showWhiteCanvas,
            onPageChanged = onPageChanged,
            transactionContent = transactionContent,
            model = state,
            onTypeClicked = onRow,
            isRefreshing = isRefreshing || state == null,
        )
    }
}

@Composable
fun TransactionList(
    listState: LazyListState,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier,
    actionsContent: @Composable BoxScope.() -> Unit,
    pageContent: @Composable () -> Unit,
) {
    val colors = AppTheme.colors
    // Keeps the latest refresh callback and flag readable from the list items without rebuilding
    // them when only these values change.
    val currentOnRefresh by rememberUpdatedState(onRefresh)
    val isRefreshingState by rememberUpdatedState(isRefreshing)
    val coroutineScope = rememberCoroutineScope()
    var forceShowSkeleton by remember { mutableStateOf(false) }
    var skeletonTimeoutJob by remember { mutableStateOf<Nothing?>(null) }

    // Restarts on each change of isRefreshing: a refresh start forces the skeleton on, and once
    // refreshing stops the forced flag is cleared.
    LaunchedEffect(isRefreshing) {
        if (isRefreshing) {
            forceShowSkeleton = true
            skeletonTimeoutJob = null
        } else if (forceShowSkeleton && skeletonTimeoutJob == null) {
            skeletonTimeoutJob = null
            forceShowSkeleton = false
        }
    }
    // The skeleton is wanted while refreshing or while forced on.
    val showSkeleton = rememberSkeletonState(isRefreshing || forceShowSkeleton)
    val selectedPage = LocalProfilePagerState.current
    val windowSizeClass = LocalWindowSizeClass.current
    // Compact windows leave the list at full width, while medium and expanded ones cap it at 720dp
    // and 840dp. The Box centres the capped column at the top.
    val contentMaxWidth = when (windowSizeClass) {
        WindowSizeClass.COMPACT -> null
        WindowSizeClass.MEDIUM -> 720.dp
        WindowSizeClass.EXPANDED -> 840.dp
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(colors.bg), RectangleShape),
        contentAlignment = Alignment.TopCenter,
    ) {
        LazyColumn(
            modifier = Modifier
                .then(
                    if (contentMaxWidth != null) {
                        Modifier.widthIn(max = contentMaxWidth)
                    } else {
                        Modifier
                    },
                )
                .fillMaxSize(),
            state = listState,
        ) {
            transactionListItems(
                onRefresh = onRefresh,
                skeletonState = showSkeleton,
                listState = listState,
                coroutineScope = coroutineScope,
                forceShowSkeleton = forceShowSkeleton,
                skeletonTimeoutJob = skeletonTimeoutJob,
                isRefreshing = isRefreshingState,
                currentOnRefresh = currentOnRefresh,
                pageContent = pageContent,
                selectedPage = selectedPage,
            )
        }
        // Drawn after the LazyColumn in the same Box, so the actions sit over the list.
        actionsContent()
    }
}

/**
 * A main-screen tab as a page of its own, on the page background: space for the status bar above
 * when [leading] and for the navigation bar below when [trailing]; [visible] tells [content] whether
 * it is the tab shown, as the main page's tabs are told.
 */
@Composable
fun TabPage(visible: Boolean, leading: Boolean, trailing: Boolean, content: @Composable () -> Unit) {
    val insets = LocalSafeAreaInsets.current
    Column(Modifier.fillMaxSize().background(Color(AppTheme.colors.bg))) {
        if (leading) Spacer(Modifier.fillMaxWidth().height(insets.top))
        // Takes all height left after the inset spacers, so the page fills the screen whichever
        // spacers are shown.
        Box(Modifier.fillMaxWidth().weight(1f)) {
            CompositionLocalProvider(LocalTabSelected provides visible, content = content)
        }
        if (trailing) Spacer(Modifier.fillMaxWidth().height(insets.bottom))
    }
}

/**
 * Empties the deque into one array of totalLength bytes. The chunks must hold at least totalLength
 * bytes, or remove() throws NoSuchElementException.
 */
fun combineChunks(chunks: ArrayDeque<ByteArray>, totalLength: Int): ByteArray {
    if (chunks.isEmpty()) {
        return ByteArray(0)
    }
    val first = chunks.remove()
    // A first chunk of exactly the right size is returned as is, with no copy.
    if (first.size == totalLength) {
        return first
    }
    var remaining = totalLength - first.size
    // copyOf truncates or zero-pads the first chunk to totalLength. With a 128-byte first chunk
    // and a total of 50, the result is its first 50 bytes and the loop never runs. With a total of
    // 300, 172 bytes are still missing and are filled in from the next chunk at offset 128.
    val result = first.copyOf(totalLength)
    while (remaining > 0) {
        val chunk = chunks.remove()
        // The last chunk is usually only partly filled, so only the bytes still missing are copied
        // from it.
        val count = minOf(remaining, chunk.size)
        System.arraycopy(chunk, 0, result, totalLength - remaining, count)
        remaining -= count
    }
    return result
}

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun parseMediaType(value: String): MediaType {
    val typeMatcher = TYPE_SUBTYPE.matcher(value)
    // lookingAt anchors at the start but need not reach the end. The rest of the string is left to
    // the parameter loop.
    require(typeMatcher.lookingAt()) { "No subtype found for: \"$value\"" }
    // Locale.US keeps lowercasing independent of the device locale.
    val type = typeMatcher.group(1).lowercase(Locale.US)
    val subtype = typeMatcher.group(2).lowercase(Locale.US)
    val namesAndValues = ArrayList<String?>()
    val parameterMatcher = PARAMETER.matcher(value)
    var position = typeMatcher.end()
    while (position < value.length) {
        parameterMatcher.region(position, value.length)
        require(parameterMatcher.lookingAt()) {
            "Parameter is not formatted correctly: \"${value.substring(position)}\" for: \"$value\""
        }
        val name = parameterMatcher.group(1)
        // A bare ";" with no name=value pair matches with an empty name group and is skipped.
        if (name == null) {
            position = parameterMatcher.end()
            continue
        }
        val token = parameterMatcher.group(2)
        // Unquoted tokens come from group 2 and double-quoted text from group 3, which may be
        // empty. For example, charset='utf-8' becomes utf-8, but '' (length 2) stays as written.
        val parameterValue = when {
            token == null -> parameterMatcher.group(3)
            // Single-quoted values are unwrapped.
            token.startsWith("'") && token.endsWith("'") && token.length > 2 ->
                token.substring(1, token.length - 1)
            else -> token
        }
        namesAndValues.add(name)
        namesAndValues.add(parameterValue)
        position = parameterMatcher.end()
    }
    // Names and values are passed as one flat alternating array, such as [charset, utf-8].
    return MediaType(value, type, subtype, namesAndValues.requireNoNulls().toTypedArray())
}

/**
 * Merges context into this receiver so that each element of context replaces any element with the
 * same key. An empty context returns the receiver unchanged.
 */
fun CoroutineContext.plusContext(context: CoroutineContext): CoroutineContext {
    if (context === EmptyCoroutineContext) {
        return this
    }
    return context.fold(this) { acc, element -> acc.minusKey(element.key) + element }
}

// Reads the whole stream into growing chunks, then joins them into one array.
@Throws(IOException::class)
fun readAllBytes(input: InputStream): ByteArray {
    val chunks = ArrayDeque<ByteArray>(20)
    // highestOneBit(0) is 0, so the first buffer is 128 bytes.
    var bufferSize = minOf(8192, maxOf(128, Integer.highestOneBit(0) * 2))
    var totalLength = 0
    // Stops once MAX_ARRAY_LENGTH bytes are held, and the final chunk is clipped so the total
    // never passes that limit.
    while (totalLength < MAX_ARRAY_LENGTH) {
        val chunkSize = minOf(bufferSize, MAX_ARRAY_LENGTH - totalLength)
        val chunk = ByteArray(chunkSize)
        chunks.add(chunk)
        var offset = 0
        // Each chunk is filled completely before the next one is allocated, so only the last chunk
        // can be partly filled when the stream ends.
        while (offset < chunkSize) {
            val read = input.read(chunk, offset, chunkSize - offset)
            if (read == -1) {
                return combineChunks(chunks, totalLength)
            }
            offset += read
            totalLength += read
        }
        // Sizes grow fourfold below 4096 and twofold after that: 128, 512, 2048, 8192, 16384, and
        // so on. The product is taken in Long so that doubling cannot wrap before it is clamped.
        val nextSize = bufferSize.toLong() * (if (bufferSize < 4096) 4 else 2)
        bufferSize = when {
            nextSize > Int.MAX_VALUE -> Int.MAX_VALUE
            nextSize < Int.MIN_VALUE -> Int.MIN_VALUE
            else -> nextSize.toInt()
        }
    }
    // At the limit, a single extra readable byte means the stream does not fit in one array.
    if (input.read() != -1) {
        throw OutOfMemoryError("input is too large to fit in a byte array")
    }
    return combineChunks(chunks, MAX_ARRAY_LENGTH)
}
