/*
 * Gathers helpers for a view-based renderer and its Compose overlays: unit conversion, text
 * encoding, margin access, index checks, JSON conversion and pull-to-refresh indicators. Unit
 * conversions all take display metrics from getDisplayMetrics3, which asks the registered font
 * adapter first and falls back to the system metrics. The JSON helpers call each other
 * recursively, so a nested map or list becomes a nested JSONObject or JSONArray, and back again.
 * Each margin getter pairs with the setter through the same Rect layout, and the three composables
 * choose what to show from the refreshing flag and the progress value.
 */
package app.ui.pager

import android.content.res.Resources
import android.graphics.Rect
import android.os.Looper
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.LocalizedStrings
import app.ui.text.LocalAppColors
import app.ui.text.StyledTextContent
import bridge.AdapterRegistry
import jalderel.render.RenderContext
import jalderel.render.RenderContextImpl
import jalderel.render.RenderRootView
import jalderel.render.view.RemovableView
import org.json.JSONArray
import org.json.JSONObject
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.math.ceil

object LayoutUtils {
    @JvmStatic
    fun getDisplayMetrics3(hasProvider: Boolean?): DisplayMetrics {
        // A registered adapter may return null, for example for an unknown flag; only then are the
        // system-wide metrics used.
        val adapter = AdapterRegistry.fontAdapter
        if (adapter != null) {
            val metrics = adapter.getDisplayMetrics(hasProvider)
            if (metrics != null) return metrics
        }

        return Resources.getSystem().displayMetrics
    }

    fun dpToPx(context: RenderContext?, dpValue: Float): Float {
        // A non-null context must be a RenderContextImpl or the cast throws; a null context passes
        // a null flag to the metrics lookup.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue,
            getDisplayMetrics3((context as RenderContextImpl?)?.displayMetricsFlag)
        )
    }

    fun dpToPxInt(context: RenderContext?, dpValue: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values, e.g. 10.4
        // becomes 10 and 10.5 becomes 11.
        return (dpToPx(context, dpValue) + 0.5f).toInt()
    }

    fun pxToDp(context: RenderContext?, pxValue: Float): Float {
        val metrics = getDisplayMetrics3((context as RenderContextImpl?)?.displayMetricsFlag)
        // Divides by the density alone, so at density 2.75 a value of 33 px gives 12 dp.
        return pxValue / metrics.density
    }

    fun pxToDpInt(context: RenderContext?, pxValue: Float): Int {
        return (pxToDp(context, pxValue) + 0.5f).toInt()
    }

    fun spToPx(context: RenderContext?, spValue: Float): Int {
        // Uses the sp unit, so the result follows the metrics' scaledDensity rather than density,
        // then rounds like dpToPxInt.
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            spValue,
            getDisplayMetrics3((context as RenderContextImpl?)?.displayMetricsFlag)
        ) + 0.5f).toInt()
    }

    fun logFrame(message: String) {
        // Does nothing when no log adapter is registered.
        AdapterRegistry.logAdapter?.i("KRFrameMonitor", message)
    }

    fun isMainThread(): Boolean {
        // Compares threads rather than loopers, so it holds only on the thread that owns the main
        // looper.
        return Thread.currentThread() == Looper.getMainLooper().thread
    }

    fun stackTraceToString(ex: Throwable): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        ex.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    // Short texts are encoded at once; longer ones in 8192-char chunks, carrying a split surrogate over
    fun writeText(stream: FileOutputStream, text: String, charset: Charset) {
        // Below 16384 chars the whole string is encoded in one call; longer text goes through a
        // reused encoder so the byte array never grows past one chunk.
        if (text.length < 16384) {
            stream.write(text.toByteArray(charset))
            return
        }
        val encoder = charset.newEncoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE)
        val charBuffer = CharBuffer.allocate(8192)
        // Sized so a full 8192-char chunk always fits; a charset whose encoder reports 3.0 bytes
        // per char gets 24576 bytes.
        val byteBuffer = ByteBuffer.allocate(8192 * ceil(encoder.maxBytesPerChar()).toInt())
        var carry = 0
        var startIndex = 0
        while (startIndex < text.length) {
            // When a char is carried from the previous chunk it sits at index 0, so one fewer new
            // char is copied and the buffer still holds at most 8192.
            val copyLength = minOf(8192 - carry, text.length - startIndex)
            val endIndex = startIndex + copyLength
            text.toCharArray(charBuffer.array(), carry, startIndex, endIndex)
            (charBuffer as Buffer).limit(copyLength + carry)
            // Set to 1 in advance; it is reset below only when the encoder consumed every char.
            carry = 1
            // endOfInput is true only on the last chunk, so a trailing high surrogate is held back
            // instead of being replaced; the check throws if the encoder stops for any reason
            // other than running out of input.
            check(encoder.encode(charBuffer, byteBuffer, endIndex == text.length).isUnderflow)
            stream.write(byteBuffer.array(), 0, byteBuffer.position())
            if (charBuffer.position() != charBuffer.limit()) {
                // Moves the one unconsumed char, usually the first half of a surrogate pair, to
                // the front so the next chunk completes it.
                charBuffer.put(0, charBuffer.get())
            } else {
                carry = 0
            }
            (charBuffer as Buffer).clear()
            (byteBuffer as Buffer).clear()
            startIndex = endIndex
        }
    }

    fun parseColor(color: String): Int {
        // A registered color parser wins; otherwise the string must be a decimal number.
        val rst = AdapterRegistry.colorParserAdapter?.toColor(color)
        if (rst != null) return rst
        // 解析长整型数字字符串表示的颜色值
        return java.lang.Long.parseLong(color).toInt()
    }

    fun getMarginRect(view: View): Rect {
        val rect = Rect()
        // A view without margin params is read as all zeros.
        val marginParam = view.layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(0, 0)
        rect.left = marginParam.leftMargin
        rect.top = marginParam.topMargin
        // right and bottom carry the layout width and height, not edges; setLayoutMargins reads
        // them back the same way.
        rect.right = marginParam.width
        rect.bottom = marginParam.height
        return rect
    }

    fun setLayoutMargins(view: View, rect: Rect) {
        // If the current params are not margin params they are replaced by fresh ones, so any
        // other fields they held are not carried over.
        val marginParam = view.layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(0, 0)
        marginParam.leftMargin = rect.left
        marginParam.topMargin = rect.top
        marginParam.width = rect.right
        marginParam.height = rect.bottom
        view.layoutParams = marginParam
        val parent = view.parent
        // Only views placed directly in the render root are traced.
        if (parent is RenderRootView) {
            val msg = "--set root frame: [${rect.left}, ${rect.top}, ${rect.right}, ${rect.bottom}] lp: ${getLayoutLog(view)}--"
            AdapterRegistry.logAdapter?.d("JalderelRenderTracer", msg)
        }
    }

    fun getLayoutWidth(view: View): Int {
        // Returns 0 when the view has no layout params yet.
        return view.layoutParams?.width ?: 0
    }

    fun getLayoutHeight(view: View): Int {
        return view.layoutParams?.height ?: 0
    }

    fun removeFromParent(view: RemovableView) {
        val contentView = view.view()
        val parent = contentView.parent
        // The callback runs only after an actual removal, so a view with no ViewGroup parent is
        // left alone silently.
        if (parent is ViewGroup) {
            parent.removeView(contentView)
            view.onRemoveFromParent(parent)
        }
    }

    private fun getLayoutLog(view: View): String {
        val lp = view.layoutParams
        // Assumes layout params are set; setLayoutMargins calls it only after assigning them.
        return lp.toString() + " " + lp.width + "x" + lp.height
    }

    // 去校验
    fun checkIndex(index: Int, listLength: Int) {
        // Valid indexes are 0 to listLength - 1; with listLength 3, index 3 fails.
        if (index < 0 || index >= listLength) {
            throw IndexOutOfBoundsException("index: $index, ${"size: $listLength"}")
        }
    }

    // 去校验
    fun checkPositionIndex(index: Int, listLength: Int) {
        // Allows index == listLength as an insertion point; with listLength 3, index 3 passes
        // here.
        if (index < 0 || index > listLength) {
            throw IndexOutOfBoundsException("index: $index, ${"size: $listLength"}")
        }
    }

    // 去校验
    fun checkRangeIndex(fromIndex: Int, toIndex: Int, listLength: Int) {
        // Bounds are checked before order, so (5, 2, 3) passes this test and then fails the next
        // one with IllegalArgumentException.
        if (fromIndex < 0 || toIndex > listLength) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, ${"size: $listLength"}")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }

    fun toFloat(any: Any): Float {
        // Throws ClassCastException for any value that is not a Number.
        return (any as Number).toFloat()  // 处理 Int、Long、Double 等多种数字类型
    }

    fun getSecondElement(list: List<Any>) : Any{
        // Throws IndexOutOfBoundsException for lists with fewer than two elements.
        return list[1]
    }

    /**
     * 将Kotlin的List转换为JSONArray
     */
    fun listToJsonArray(list: List<Any>): JSONArray {
        val jsonArray = JSONArray()
        for (item in list) {
            // Values of other types, such as null or custom objects, are dropped without a
            // placeholder, so later elements shift left: [1, x, "a"] becomes [1, "a"].
            when (item) {
                is Int -> jsonArray.put(item)
                is Long -> jsonArray.put(item)
                is Float -> jsonArray.put(item)
                is Double -> jsonArray.put(item)
                is String -> jsonArray.put(item)
                is Boolean -> jsonArray.put(item)
                is Map<*, *> -> {
                    // Map keys are assumed to be strings; the cast itself is not checked at
                    // runtime.
                    @Suppress("UNCHECKED_CAST")
                    jsonArray.put(mapToJsonObject(item as Map<String, Any>))
                }
                is List<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    jsonArray.put(listToJsonArray(item as List<Any>))
                }
                else -> {

                }
            }
        }
        return jsonArray
    }

    /**
     * 将Kotlin的Map转换为JSONObject
     */
    fun mapToJsonObject(map: Map<String, Any>): JSONObject {
        val jsonObject = JSONObject()
        for ((key, value) in map) {
            // Skips null keys that a map filled from Java code may still hold.
            if (key != null) {
                // As in listToJsonArray, entries with unsupported value types are left out of the
                // object.
                when (value) {
                    is Int -> jsonObject.put(key, value)
                    is Long -> jsonObject.put(key, value)
                    is Float -> jsonObject.put(key, value)
                    is Double -> jsonObject.put(key, value)
                    is String -> jsonObject.put(key, value)
                    is Boolean -> jsonObject.put(key, value)
                    is Map<*, *> -> {
                        @Suppress("UNCHECKED_CAST")
                        jsonObject.put(key, mapToJsonObject(value as Map<String, Any>))
                    }
                    is List<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        jsonObject.put(key, listToJsonArray(value as List<Any>))
                    }
                    else -> { }
                }
            }
        }
        return jsonObject
    }

    /**
     * 将JSONArray转换为Kotlin的List
     */
    fun jsonArrayToList(jsonArray: JSONArray): ArrayList<Any> {
        val list = ArrayList<Any>()
        for (i in 0 until jsonArray.length()) {
            // opt returns JSONObject.NULL for JSON nulls, which matches no branch, so nulls are
            // dropped and the list may be shorter than the array.
            val value = jsonArray.opt(i)
            when (value) {
                is Int -> list.add(value)
                is Long -> list.add(value)
                is Float -> list.add(value)
                is Double -> list.add(value)
                is String -> list.add(value)
                is Boolean -> list.add(value)
                is JSONObject -> list.add(jsonObjectToMap(value))
                is JSONArray -> list.add(jsonArrayToList(value))
            }
        }
        return list
    }

    /**
     * 将JSONObject转换为Kotlin的Map
     */
    fun jsonObjectToMap(jsonObject: JSONObject): LinkedHashMap<String, Any> {
        // LinkedHashMap keeps entries in the order the JSONObject's keys() iterator returns them.
        val map = LinkedHashMap<String,Any>()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Nested objects and arrays are converted recursively; null values and other types are
            // skipped.
            when (val value = jsonObject.opt(key)) {
                is Int -> map[key] = value
                is Long -> map[key] = value
                is Float -> map[key] = value
                is Double -> map[key] = value
                is String -> map[key] = value
                is Boolean -> map[key] = value
                is JSONObject -> map[key] = jsonObjectToMap(value)
                is JSONArray -> map[key] = jsonArrayToList(value)
            }
        }
        return map
    }

    /**
     * Provides the content color and the current text style merged with [textStyle].
     */
    @Composable
    fun StyledText(color: Color, textStyle: TextStyle) {
        // Fields set in textStyle override the inherited style; unspecified fields keep the
        // current values.
        val mergedStyle = LocalTextStyle.current.merge(textStyle)
        CompositionLocalProvider(
            LocalContentColor provides color,
            LocalTextStyle provides mergedStyle,
            content = StyledTextContent.Default,
        )
    }

/**
 * Pull-to-refresh status label.
 */
@Composable
fun RefreshIndicator(progress: Float, refreshing: Boolean, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxWidth().height(48.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text =
                when {
                    // refreshing is tested first, so the label reads as refreshing even while
                    // progress is still at or above 1.
                    refreshing -> LocalizedStrings["uikit.refresh.refreshing"]
                    // progress of 1 or more means pulled far enough, e.g. 1.2 shows the release
                    // text and 0.6 the pull text.
                    progress >= 1f -> LocalizedStrings["uikit.refresh.release"]
                    else -> LocalizedStrings["uikit.refresh.pull"]
                },
            color = Color(LocalAppColors.current.textSecondary),
            fontSize = 12.sp,
        )
    }
}

/**
 * Thin progress bar; [progress] is a percentage from 0 to 100.
 */
@Composable
fun LoadingOverlay(
    progress: Int,
    refreshing: Boolean,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(Color(if (refreshing) colors.progressTrack else 0L)),
        contentAlignment = Alignment.CenterStart,
    ) {
        if (refreshing) {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth((progress.coerceIn(0, 100) / 100f).coerceIn(0f, 1f))
                        .fillMaxHeight()
                        .background(Color(0xFFCFF44E)),
            )
        }
    }
}

@Composable
fun LoadingIndicator(
    refreshing: Boolean,
    modifier: Modifier = Modifier,
) {
    // Returns before reading any theme values, so nothing is composed while not refreshing.
    if (!refreshing) return
    val colors = LocalAppColors.current
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(28.dp),
            color = Color(0xFFCFF44E),
            strokeWidth = 3.dp,
            trackColor = Color.Transparent,
            strokeCap = StrokeCap.Butt,
        )

        // Separates the spinner from the loading label below it.
        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = LocalizedStrings["common.action.loading"],
            color = Color(colors.textSecondary),
            fontSize = 12.sp,
        )
    }
}
}
