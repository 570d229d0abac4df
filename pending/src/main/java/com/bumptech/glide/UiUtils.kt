/*
 * Groups unrelated top-level helpers: gesture hit-testing over an Android view tree, ISO-style
 * date text, unsigned decimal parsing, reflective argument matching, list and map conversion, type
 * lookup, credential error mapping, channel selection and tag-based message readers, where
 * parseEntries hands sub-messages to parseInfoMessage and parseEntry. The UI functions all take a
 * composer p_2 and a changed bit set. Each folds its parameters into a dirty value, then either
 * takes the composer.B()/Q() branch or builds content, and finally stores a restart lambda with
 * the original arguments in composer.t().d. Calls nest as cardModeContent, renderHomeState,
 * cardStatusContent; assetsScreen, assetsSection, summaryRow; holdingsSection, errorPanel.
 */
package com.bumptech.glide

import A4.ActionDispatcher
import B3.FunctionReference
import I8.ReflectType
import K8.Utf8Decoder
import M7.BooleanSlotFactory
import W7.F_2
import Y8.A_2
import android.content.res.Resources
import android.graphics.Matrix
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ScrollView
import androidx.core.view.ScrollingView
import app.layout.ComposeRowSpec
import app.layout.ComposeMeasurePolicy
import app.layout.ComposeLayoutState
import app.card3.CardsState
import app.card3.CardSummary
import app.card3.Applying
import io.sentry.android.core.SentryAndroidOptions
import j3.u_2
import java.io.IOException
import java.lang.reflect.AccessibleObject
import java.nio.charset.Charset
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.C_2
import kotlin.math.abs
import l9.c0_2
import app.cards.m0_2
import app.cards.n0_2
import app.cards.t0_2
import o.Q0_2
import o.V_2
import o.a0_2
import o.p_2
import o8.n_2
import app.ui.pager.D1_2
import app.ui.pager.E0_2
import app.ui.pager.E2_2
import app.ui.pager.F0_2
import app.ui.pager.H1_2
import app.ui.pager.J1_2
import app.ui.pager.L_2
import app.ui.pager.M_2
import app.ui.pager.S1_2
import app.ui.pager.Y_2
import app.ui.pager.a2_2
import app.ui.pager.b1_2
import app.ui.pager.x1_2
import app.page.U_2
import app.draw.w_2

/**
 * Marked volatile, so a value written by one thread is seen by later reads on other threads
 * without extra locking; it starts null.
 */
@JvmField
@Volatile
var snapshotCache: u5.i_2? = null

/**
 * Same volatile visibility rule as snapshotCache; starts null.
 */
@JvmField
@Volatile
var loaderRegistry: w5.g_2? = null

/**
 * Unlike the two fields above it is not volatile; starts null.
 */
@JvmField
var decoderLookup: E9.a_2? = null

/**
 * Returns index unchanged unless key is non-null, source.a() is non-zero, and either index is at
 * or beyond source.a() or source.b(index) differs from key. Only then is source.d(key) consulted,
 * and its answer is used when it is not -1. Example: with source.a() = 3 and index 5, a key for
 * which source.d gives 1 yields 1, while a d result of -1 falls back to 5. A null key always
 * returns index untouched.
 */
fun findIndexHint(source: u_2, key: Any?, index: Int): Int {
    if (key != null && source.a() != 0 && (index >= source.a() || key != source.b(index))) {
        val foundIndex: Int = source.d(key)
        if (foundIndex != -1) {
            return foundIndex;
        }
    }
    return index;
}

/**
 * Walks the view tree breadth-first from view, carrying each view together with the point
 * translated into that view's own coordinates. A candidate is looked for at every view that
 * contains the point. Children are always visited after their parent, so for CLICKABLE a later
 * match replaces an earlier one and a clickable child overrides a clickable ancestor. For
 * SCROLLABLE the first match is returned at once. Views the point misses are not expanded, so
 * their children are never visited. An empty locator list means nothing is ever matched, and the
 * result is null.
 */
fun findGestureTarget(
    options: SentryAndroidOptions,
    view: View,
    x: Float,
    y: Float,
    targetType: io.sentry.internal.gestures.a_2
): io.sentry.internal.gestures.b_2? {
    // Read once. The loop below runs the candidate checks once per locator, and only the
    // SCROLLABLE check consults the locator itself.
    val gestureTargetLocators: MutableList<io.sentry.android.core.internal.gestures.a_2> =
        options.getGestureTargetLocators()
    // Used as a FIFO queue: add appends and poll takes from the head, which gives level-by-level
    // order.
    val deque: ArrayDeque<io.sentry.android.core.internal.gestures.i_2> = ArrayDeque()
    deque.add(
        io.sentry.android.core.internal.gestures.i_2(
            view,
            x,
            y
        )
    )
    var target: io.sentry.internal.gestures.b_2? = null
    while (!deque.isEmpty()) {
        val current: io.sentry.android.core.internal.gestures.i_2 = deque.poll()
        val currentView: View = current.a
        val width: Int = currentView.getWidth()
        val height: Int = currentView.getHeight()
        val localX: Float = current.b
        // Bounds are inclusive. A point exactly on the right or bottom edge (localX == width)
        // still counts as inside, while a negative coordinate does not.
        if (localX < 0.0f || localX > width) {
            continue
        }
        val localY: Float = current.c
        if (localY < 0.0f || localY > height) {
            continue
        } else {
            // Every non-null child is queued, including children the point misses. The bounds test
            // at the top of the loop discards those when they are polled.
            if (currentView is ViewGroup) {
                val viewGroup = currentView
                val scrollX: Int = viewGroup.getScrollX()
                val scrollY: Int = viewGroup.getScrollY()
                var childIndex = 0
                while (childIndex < viewGroup.getChildCount()) {
                    val childAt: View? = viewGroup.getChildAt(childIndex)
                    if (childAt == null) {
                        childIndex++
                    } else {
                        // Parent-local coordinates plus the parent's scroll offset give the point
                        // in the parent's content space, and subtracting the child's left and top
                        // gives child-local coordinates. Example: localX 50, scrollX 100 and child
                        // left 120 give childX 30.
                        var childX: Float = (scrollX + localX) - childAt.getLeft()
                        var childY: Float = (scrollY + localY) - childAt.getTop()
                        val matrix: Matrix? = childAt.getMatrix()
                        // A non-identity matrix means the child is translated, scaled or rotated.
                        // Mapping the point through the inverse undoes that, so the bounds test
                        // compares against the untransformed width and height. If the matrix
                        // cannot be inverted, for example at scale 0, the untranslated point is
                        // kept.
                        if (matrix != null && !matrix.isIdentity()) {
                            val inverse = Matrix()
                            if (matrix.invert(inverse)) {
                                val points: FloatArray = floatArrayOf(childX, childY)
                                inverse.mapPoints(points)
                                childX = points[0]
                                childY = points[1]
                            }
                        }
                        deque.add(
                            io.sentry.android.core.internal.gestures.i_2(
                                childAt,
                                childX,
                                childY
                            )
                        )
                        childIndex++
                    }
                }
            }
            // Candidate detection depends on the locator only through locator.a.a(). For CLICKABLE
            // the same result is therefore recomputed once per locator.
            for (locatorIndex in 0..<gestureTargetLocators.size) {
                val locator: io.sentry.android.core.internal.gestures.a_2 =
                    gestureTargetLocators.get(locatorIndex)
                val clickableType = io.sentry.internal.gestures.a_2.CLICKABLE
                var candidate: io.sentry.internal.gestures.b_2? = null
                // Visibility 0 is View.VISIBLE, so invisible or gone views never become click
                // targets even when they are clickable.
                if (targetType == clickableType && currentView.isClickable() && currentView.getVisibility() == 0) {
                    // Views whose id yields no resource name are passed over, so a clickable view
                    // without a usable id is never the target; the search continues below it.
                    val viewResourceName: String? = getViewResourceName(currentView)
                    if (viewResourceName != null) {
                        val className: String = e.L(currentView)
                        candidate = io.sentry.internal.gestures.b_2(currentView, className, viewResourceName)
                    }
                } else if (targetType == io.sentry.internal.gestures.a_2.SCROLLABLE) {
                    var scrollable = false
                    // ScrollingView implementations count only when locator.a.a() yields true,
                    // while AbsListView and ScrollView count regardless. isAssignableFrom on the
                    // runtime class also matches subclasses.
                    if ((locator.a.a() as Boolean && ScrollingView::class.java.isAssignableFrom(
                            currentView.javaClass
                        )) || AbsListView::class.java.isAssignableFrom(currentView.javaClass) || ScrollView::class.java.isAssignableFrom(
                            currentView.javaClass
                        )
                    ) {
                        if (currentView.getVisibility() == 0) {
                            scrollable = true
                        }
                    }
                    if (scrollable) {
                        val viewResourceName2: String? = getViewResourceName(currentView)
                        if (viewResourceName2 != null) {
                            val className2: String = e.L(currentView)
                            candidate = io.sentry.internal.gestures.b_2(
                                currentView,
                                className2,
                                viewResourceName2
                            )
                        }
                    }
                }
                // For CLICKABLE the search keeps going and later matches replace earlier ones. For
                // SCROLLABLE the first candidate ends the whole search.
                if (candidate != null) {
                    if (targetType == clickableType) {
                        target = candidate
                    } else if (targetType == io.sentry.internal.gestures.a_2.SCROLLABLE) {
                        return candidate
                    }
                }
            }
        }
    }
    // Null when nothing matched, including when the starting point lies outside view.
    return target
}

/**
 * Builds date-time text in the form yyyy-MM-ddTHH:mm:ss.SSS followed by Z or a signed
 * hours:minutes offset. It uses the calendar fields of date in the time zone from C2.a_2.a, and
 * each number goes through C2.a_2.b together with a width of 4, 2 or 3. Example: a zone at +5:30
 * has an offset of 19800000 ms, which is 330 minutes, giving hours 5, minutes 30 and sign '+'.
 */
fun formatIsoDate(date: Date): String {
    // Locale.US keeps the Gregorian field values independent of the device locale.
    val locale = Locale.US
    val timeZone = C2.a_2.a
    val calendar: Calendar = GregorianCalendar(timeZone, locale)
    calendar.setTime(date)
    val zoneLength: Int
    // This only sizes the builder: 23 characters for the date-time part plus 1 for Z or 6 for an
    // offset such as +05:30. It uses the raw offset while the suffix below uses the offset at that
    // instant, and StringBuilder grows if the estimate is short.
    if (timeZone.getRawOffset() == 0) {
        zoneLength = 1
    } else {
        zoneLength = 6
    }
    val builder = StringBuilder(23 + zoneLength)
    // Calendar fields 1, 2, 5, 11, 12, 13 and 14 are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY,
    // MINUTE, SECOND and MILLISECOND.
    C2.a_2.b(builder, calendar.get(1), 4)
    builder.append('-')
    // MONTH is zero-based (January is 0), so 1 is added.
    C2.a_2.b(builder, calendar.get(2) + 1, 2)
    builder.append('-')
    C2.a_2.b(builder, calendar.get(5), 2)
    builder.append('T')
    C2.a_2.b(builder, calendar.get(11), 2)
    builder.append(':')
    C2.a_2.b(builder, calendar.get(12), 2)
    builder.append(':')
    C2.a_2.b(builder, calendar.get(13), 2)
    builder.append('.')
    C2.a_2.b(builder, calendar.get(14), 3)
    // getOffset at the calendar's instant includes daylight saving, unlike the getRawOffset check
    // above.
    val offset: Int = timeZone.getOffset(calendar.getTimeInMillis())
    if (offset != 0) {
        // Integer division truncates toward zero and abs is applied to each part. So a negative
        // offset such as -3:30 (-12600000 ms, -210 minutes) gives hours 3 and minutes 30 with sign
        // '-'. Seconds within an offset are dropped.
        val offsetMinutes = offset / 60000
        val hours: Int = abs(offsetMinutes / 60)
        val minutes: Int = abs(offsetMinutes % 60)
        val sign: Char
        if (offset >= 0) {
            sign = '+'
        } else {
            sign = '-'
        }
        builder.append(sign)
        C2.a_2.b(builder, hours, 2)
        builder.append(':')
        C2.a_2.b(builder, minutes, 2)
    } else {
        builder.append('Z')
    }
    return builder.toString()
}

/**
 * Returns null for an empty iterable, otherwise the largest element by compareTo. Replacement
 * needs a strictly greater element, so ties keep the earliest occurrence: among two equal maxima
 * the first one is returned.
 */
fun maxOf(iterable: Iterable<Comparable<Any>>): Comparable<Any>? {
    val it: Iterator<Comparable<Any>> = iterable.iterator()
    if (!it.hasNext()) {
        return null
    }
    var max = it.next()
    while (it.hasNext()) {
        val next: Comparable<Any> = it.next()
        if (max < next) {
            max = next
        }
    }
    return max
}

/**
 * Returns the resource entry name for view's id. The result is null when the id is -1
 * (View.NO_ID), fails the range test, or has no entry in the view's Resources. A context without
 * Resources gives an empty string instead, which findGestureTarget accepts as a name because it
 * only checks for null.
 */
fun getViewResourceName(view: View): String? {
    val id: Int = view.getId()
    // An id passes when its top byte is non-zero or its low 24 bits are all zero. Example:
    // 0x7f0a0012 passes, while 5 has a zero top byte and non-zero low bits, so it returns null
    // without a lookup.
    if (id != -1 && ((id and 0xffffff.inv()) != 0 || (0xffffff and id) == 0)) {
        val resources: Resources? = view.getContext().getResources()
        if (resources == null) {
            return ""
        } else {
            return try {
                resources.getResourceEntryName(id)
            } catch (notFound: Resources.NotFoundException) {
                // An id that passes the range test but has no entry yields null rather than
                // propagating Resources.NotFoundException.
                null
            }
        }
    }
    return null
}

/**
 * True exactly for signed byte values -64 to 127, that is 0x00 to 0x7F and 0xC0 to 0xFF. False for
 * -128 to -65, the bytes 0x80 to 0xBF.
 */
fun isUtf8Continuation(value: Byte): Boolean {
    return value > -65
}

/**
 * Checks the Character.getType categories 20 to 24 (dash, start, end, connector and other
 * punctuation) and 29 to 30 (initial and final quote). Example: '-', '(', '_' and '!' give true,
 * while letters, digits and currency symbols such as '$' give false. The argument is a code point,
 * so supplementary characters are classified correctly.
 */
fun isPunctuationType(codePoint: Int): Boolean {
    val type: Int = Character.getType(codePoint)
    return (((type == 23
            || type == 20) || type == 22) || type == 30) || type == 29 || type == 24 || type == 21
}

/**
 * Decides whether argument classes, as produced by getArgTypes, fit a reflected parameter list.
 * Lengths must be equal, so two empty arrays match. Both sides are boxed before isAssignableFrom,
 * so an int parameter accepts an Integer argument, but a long parameter rejects an Integer
 * argument. A Void argument for a primitive parameter is still tested, and Integer is not
 * assignable from Void, so the match fails.
 */
fun parametersMatch(parameterTypes: Array<Class<*>>, argumentTypes: Array<Class<*>>): Boolean {
    if (parameterTypes.size == argumentTypes.size) {
        val length = parameterTypes.size
        for (index in 0 until length) {
            val parameterType: Class<*> = parameterTypes[index]
            // a null argument (Void) fits any non-primitive parameter
            if (argumentTypes[index] != Void::class.java || parameterType.isPrimitive) {
                if (!boxedType(parameterType).isAssignableFrom(boxedType(argumentTypes[index]))) {
                    return false
                }
            }
        }
        return true
    }
    return false
}

/**
 * Weights at or above S3.e.t give "Semibold", those at or above S3.e.s give "Medium", and all
 * others give "Regular". summaryRow and assetsSection append the result to a font name prefix.
 */
fun fontWeightName(weight: S3.e): String {
    return if (weight.compareTo(S3.e.t) >= 0) "Semibold" else if (weight.compareTo(S3.e.s) >= 0) "Medium" else "Regular"
}

/**
 * Only Y8.b_2 targets are accepted; its d method receives block and value in that order. Any other
 * A_2 ends in IllegalStateException.
 */
fun encodeStringValue(target: A_2, value: String, block: C8.c_2) {
    if (target is Y8.b_2) {
        target.d(block, value)
        return
    }
    throw IllegalStateException("impossible");
}

/**
 * Converts each element by runtime type and keeps list order, recursing into nested maps and
 * lists. Int, Long, Double and Boolean go through the array's a field, while Float and String go
 * through its a method. Null and any other type become a null entry. Example: a list holding 1,
 * 2.5f, "x" and 'c' stores the Char 'c' as null.
 */
fun convertListToValue(list: List<Any?>): l4.a_2 {
    val array = l4.a_2()
    for (element in list) {
        when (element) {
            is Int -> array.a.add(element)
            is Long -> array.a.add(element)
            is Float -> array.a(element)
            is Double -> array.a.add(element)
            is String -> array.a(element)
            is Boolean -> array.a.add(element)
            is Map<*, *> -> array.a(convertMapToValue(element as Map<String, Any>))
            is List<*> -> array.a(convertListToValue(element as List<Any>))
            else -> array.a(null)
        }
    }
    return array
}

/**
 * Same dispatch as convertListToValue, applied to each key. Booleans are stored as the numbers 1
 * or 0 through h, whereas the list path adds the Boolean itself. Keys whose value is null or of an
 * unsupported type, such as Short or Char, are still written, with null.
 */
fun convertMapToValue(map: Map<String, Any?>): l4.c_2 {
    val result = l4.c_2()
    for ((key, value) in map) {
        when (value) {
            is Int -> result.h(value, key)
            is Long -> result.a.put(key, value)
            is Double -> result.a.put(key, value)
            is Float -> result.i(key, value)
            is String -> result.i(key, value)
            is Boolean -> result.h(if (value) 1 else 0, key)
            is Map<*, *> -> result.i(key, convertMapToValue(value as Map<String, Any>))
            is List<*> -> result.i(key, convertListToValue(value as List<Any>))
            else -> result.i(key, null)
        }
    }
    return result
}

/**
 * Finds an h9.a_2 for a reflected type, first from one of four caches and otherwise by building
 * one. Types without arguments come from c_2.L. Types with arguments come from c_2.I once c_2.N
 * has resolved every argument. Either path falls back to h9.d_2 when c0_2.h accepts the class. The
 * result is null when nothing applies or when c_2.N gives null.
 */
fun createKotlinType(module: com.google.gson.internal.f_2, type: ReflectType, failOnMissing: Boolean): h9.a_2? {
    val rootClass = c0_2.i(type)
    val isNullable: Boolean = type.e()
    val arguments: Iterable<I8.n_2> = type.d()
    // All arguments are collected before any lookup, so a projection without a type fails before a
    // cache is touched.
    val argumentTypes = ArrayList<C_2>(n_2.B1(arguments, 10))
    for (projection in arguments) {
        val argumentType: C_2? = projection.b
        // A projection whose type is null raises IllegalArgumentException, so the whole call fails
        // instead of returning a partial result.
        if (argumentType == null) {
            val message = "Star projections in type arguments are not allowed, but had $argumentType"
            throw IllegalArgumentException(message.toString())
        }
        argumentTypes.add(argumentType)
    }
    // The cache is chosen by two questions. h9.i_2.a and b hold non-nullable and nullable entries
    // for types without arguments, while c and d do the same for types with arguments and are also
    // keyed by argumentTypes. Hits from the nullable caches are returned as they are, without the
    // I1.a_2.D wrap applied to built results.
    var cached: h9.a_2?
    if (argumentTypes.isEmpty()) {
        if (!isNullable) {
            cached = h9.i_2.a.h(rootClass)
        } else {
            cached = h9.i_2.b.h(rootClass)
        }
    } else {
        val lookup: Any? = if (!isNullable) {
            h9.i_2.c.i(rootClass, argumentTypes)
        } else {
            h9.i_2.d.i(rootClass, argumentTypes)
        }
        // Lookups with arguments may answer with an n8.h failure holder, the type whose throwable
        // throwIfFailure rethrows. Here it is treated as a miss, and the value is built anew.
        cached = (if (lookup is n8.h) null else lookup) as h9.a_2?
    }
    if (cached != null) {
        return cached
    }
    var built: h9.a_2?
    if (argumentTypes.isEmpty()) {
        built = c_2.L(rootClass)
        if (built == null) {
            built = if (c0_2.h(rootClass)) {
                h9.d_2(rootClass)
            } else {
                null
            }
        }
    } else {
        // c_2.N receives failOnMissing. A null answer ends the lookup with null and skips the
        // h9.d_2 fallback.
        val argumentSerializers = c_2.N(module, argumentTypes, failOnMissing)
        if (argumentSerializers == null) {
            return null
        }
        built = c_2.I(rootClass, argumentSerializers, F_2(argumentTypes, 1))
        if (built == null) {
            built = if (c0_2.h(rootClass)) {
                h9.d_2(rootClass)
            } else {
                null
            }
        }
    }
    if (built != null) {
        // The nullable wrap runs after the fallback, so it also applies to h9.d_2 results.
        if (isNullable) {
            return I1.a_2.D(built)
        }
        return built
    }
    return null
}

/**
 * Counterpart of wrapFailure. An n8.h value has its throwable h rethrown, and any other value,
 * including null, passes without effect.
 */
fun throwIfFailure(result: Any?) {
    if (result is n8.h) {
        throw result.h
    }
}

/**
 * Maps a credential error type string to an R exception, passing message along. TYPE_UNKNOWN,
 * TYPE_INTERRUPTED and the provider configuration type all produce R.g_2, distinguished by 2, 0
 * and 1. Types accepted by Utf8Decoder.f0 against the public key DOM exception name go to a.a_2.S
 * with the message as a String, and R.e is the fallback when that throws U.a_2. Any other string
 * also becomes R.e, keeping the original type.
 */
fun createCredentialException(message: CharSequence?, type: String): R.f_2 {
    return when (type) {
        "android.credentials.GetCredentialException.TYPE_UNKNOWN" -> R.g_2(message, 2)
        "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION" -> R.h(message)
        "android.credentials.GetCredentialException.TYPE_INTERRUPTED" -> R.g_2(message, 0)
        "android.credentials.GetCredentialException.TYPE_USER_CANCELED" -> R.d_2(message)
        "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL" -> R.i_2(message)
        "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION" -> R.g_2(
            message,
            1
        )

        else -> if (Utf8Decoder.f0(
                type,
                "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION",
                false
            )
        ) {
            // Converted to String once, so the parse and the fallback both get the same text; a
            // null message stays null.
            val messageText: String? = message?.toString()
            try {
                if (!Utf8Decoder.f0(
                        type,
                        "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION",
                        false
                    )
                ) {
                    throw U.a_2()
                } else {
                    a.a_2.S(type, messageText)
                }
            } catch (parseError: U.a_2) {
                // Only U.a_2 is caught. Other exceptions from a.a_2.S propagate to the caller.
                R.e(messageText, type)
            }
        } else {
            R.e(message, type)
        }
    }
}

/**
 * Splits the 64-bit value into its high and low 32-bit halves and passes them to E8.a_2.X0.
 * Example: 0x0000000500000007 gives 5 and 7. A negative long such as -1 gives -1 and -1, because
 * toInt keeps the bit pattern.
 */
fun mixHash(packed: Long): Long {
    return E8.a_2.X0((packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
}

/**
 * Parses an optional '+' followed by decimal digits into an unsigned 32-bit value. It returns null
 * for an empty string, a lone '+', a leading '-' or space, any non-digit, or any overflow. The
 * running value is an Int holding the unsigned bit pattern, so overflow is detected by unsigned
 * comparisons rather than by sign. Character.digit also accepts other Unicode decimal digits, such
 * as fullwidth ones.
 */
fun parseUnsignedInt(s: String): UInt? {
    a.a_2.O(10)
    val length = s.length
    if (length == 0) {
        return null
    }
    var result = 0
    var index: Int
    val firstChar: Char = s[0]
    // A first character below '0' moves the start past it, but only a '+' followed by at least one
    // more character continues.
    if (firstChar < '0') {
        index = 1
        if (length == 1 || firstChar != '+') {
            return null
        }
    } else {
        index = 0
    }
    // limit starts at UInt.MAX_VALUE / 36 and is narrowed to the exact radix bound when exceeded
    var limit: Int = 119304647
    while (index < length) {
        val digit: Int = Character.digit(s[index].code, 10)
        if (digit < 0) {
            return null
        }
        // Before each multiply, result is compared with limit. The first time result exceeds the
        // starting limit, limit becomes 4294967295 / 10 = 429496729 and result is checked again.
        // Example: for "4294967295" the result is 429496729 before the last digit, passes the
        // narrowed limit and ends at 4294967295.
        if (Integer.compareUnsigned(result, limit) > 0) {
            // Exceeding the already narrowed limit means there are more digits than fit, as at the
            // eleventh digit of "42949672950".
            if (limit != 119304647) {
                return null
            }
            limit = Integer.divideUnsigned(-1, 10)
            if (Integer.compareUnsigned(result, limit) > 0) {
                return null
            }
        }
        // The add can still wrap after the multiply. For "4294967296", 429496729 * 10 gives
        // 4294967290, and adding 6 wraps to 0, which is unsigned-smaller than shifted, so null is
        // returned.
        val shifted = result * 10
        result = digit + shifted
        if (Integer.compareUnsigned(result, shifted) < 0) {
            return null
        }
        index++
    }
    return result.toUInt()
}

/**
 * Same algorithm as parseUnsignedInt on a Long, with the narrowed limit 18446744073709551615 / 10
 * = 1844674407370955161. The digit is masked to its low 32 bits, which leaves 0 to 9 unchanged.
 */
fun parseUnsignedLong(s: String): ULong? {
    a.a_2.O(10)
    val length = s.length
    if (length == 0) {
        return null
    }
    var index = 0
    val firstChar: Char = s[0]
    if (firstChar < '0') {
        index = 1
        if (length == 1 || firstChar != '+') {
            return null
        }
    }
    val radix: Long = 10
    var result = 0L
    // limit starts at ULong.MAX_VALUE / 36 and is narrowed to the exact radix bound when exceeded
    var limit: Long = 512409557603043100L
    while (index < length) {
        val digit: Int = Character.digit(s[index].code, 10)
        if (digit < 0) {
            return null
        }
        if (java.lang.Long.compareUnsigned(result, limit) > 0) {
            if (limit != 512409557603043100L) {
                return null
            }
            limit = java.lang.Long.divideUnsigned(-1L, radix)
            if (java.lang.Long.compareUnsigned(result, limit) > 0) {
                return null
            }
        }
        // Example: "18446744073709551616" reaches 1844674407370955161 and multiplies to
        // 18446744073709551610. Adding 6 wraps to 0, so the result is null, while a last digit of
        // 5 gives ULong.MAX_VALUE.
        val shifted = result * radix
        result = (digit.toLong() and 0xffffffffL) + shifted
        if (java.lang.Long.compareUnsigned(result, shifted) < 0) {
            return null
        }
        index++
    }
    return result.toULong()
}

/**
 * Produces each argument's runtime class for parametersMatch, with Void in place of null.
 * Primitive values arrive boxed through vararg Any?, so 1 gives Integer, not int.
 */
fun getArgTypes(vararg args: Any?): Array<Class<*>> {
    if (args.size == 0) {
        return arrayOf()
    }
    return Array<Class<*>>(args.size) { index ->
        val arg: Any? = args[index]
        if (arg != null) arg.javaClass else Void::class.java
    }
}

/**
 * Forwards action to target.c with a null first argument.
 */
fun logSuspended(target: l5.a_2, action: C8.a_2) {
    target.c(null, action)
}

/**
 * Adds a charset parameter only when the primary type is text. The type is lower-cased with
 * Locale.ROOT, so TEXT and Text also match and locale rules such as the Turkish dotless i cannot
 * interfere. Other types, such as application, are returned unchanged. The charset name comes from
 * x9.l_2.I(charset).
 */
fun withCharset(contentType: W7.f_2, charset: Charset): W7.f_2 {
    val type: String = contentType.k.lowercase(Locale.ROOT)
    return if (type != "text") {
        contentType
    } else {
        contentType.m("charset", x9.l_2.I(charset))
    }
}

/**
 * Shows one of four layouts depending on viewModel.a.a. W6.f_2.a gives a list call with an empty
 * list, W6.d_2.a gives the empty-card prompt, W6.e gives an error with retry, and W6.c_2 gives
 * cardStatusContent; any other value throws. First, an n0_2 effect built from viewModel goes to
 * o.d_2.d with key Unit, and that effect is rebuilt only when viewModel's slot calls for it.
 */
fun renderHomeState(viewModel: m0_2, onManage: C8.a_2, onApply: C8.a_2, composer: p_2, changed: Int) {
    composer.X(-677912840)
    var dirty: Int
    // Each parameter owns a three-bit slot in dirty: viewModel uses values 2, 4 and 8, onManage 16
    // and 32, onApply 128 and 256. When the caller left a slot at zero, the composer is asked, and
    // the slot is set to 4 (or 32, 256) after a true answer, otherwise 2 (16, 128). Bit 8 in
    // changed switches viewModel's check from composer.f to composer.h.
    if ((changed and 6) == 0) {
        dirty = (if (if ((changed and 8) == 0) composer.f(viewModel) else composer.h(viewModel)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.h(onManage)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composer.h(onApply)) 256 else 128
    }
    // 0x93 keeps bit 0 and the low two bits of each slot, and 146 is 2 + 16 + 128. So the
    // composer.Q() branch is taken only when every slot holds its false-answer value, bit 0 is
    // clear, and composer.B() is true.
    if ((dirty and 0x93) == 146 && composer.B()) {
        composer.Q()
    } else {
        composer.W(5004770)
        val viewModelBits = dirty and 0xe
        // A slot value of 4 is the true-answer value. When bit 8 is set, the composer is asked
        // again with h.
        val effectInvalid = viewModelBits == 4 || ((dirty and 8) != 0 && composer.h(viewModel))
        var effect: Any? = composer.L()
        // If composer.L() returns the o.l_2.a sentinel, nothing has been stored yet, so the value
        // is created and stored with composer.f0. Every remembered value in this file uses this
        // read-compare-store pattern.
        val empty = o.l_2.a
        if (effectInvalid || effect === empty) {
            effect = n0_2(viewModel, null)
            composer.f0(effect)
        }
        val effectBlock = effect as C8.e
        composer.p(false)
        o.d_2.d(effectBlock, Unit, composer)
        val uiState = viewModel.a.a
        // The two singleton states are compared with ==, and the two states that carry data are
        // tested with is.
        if (uiState == W6.f_2.a) {
            composer.W(1360799017)
            x5.e.d(emptyList(), null, true, null, null, composer, 390, 26)
            composer.p(false)
        } else if (uiState == W6.d_2.a) {
            composer.W(1360802004)
            // (dirty shl 3) and 0x1c00 moves onApply's slot from 128/256 to 1024/2048. That is the
            // slot of the fourth argument, where I1.a_2.j receives onApply. Example: a dirty value
            // holding 256 passes 2048.
            I1.a_2.j(
                i5.f_2.a("card.empty.title"), i5.f_2.a("card.empty.subtitle"), i5.f_2.a("home.card.apply"),
                onApply, null, composer, (dirty shl 3) and 0x1c00
            )
            composer.p(false)
        } else if (uiState is W6.e) {
            composer.W(1360811415)
            val errorMessage = uiState.a
            val strings = i5.f_2.a
            composer.W(5004770)
            // The getter reference is remembered against i5.f_2.a itself, so it is rebuilt only
            // when composer.h reports that object as changed.
            val stringsChanged = composer.h(strings)
            var getter: Any? = composer.L()
            if (stringsChanged || getter === empty) {
                // A function reference to i5.f_2's get(String, Object[]) method, given by name and
                // JVM signature. b5.b_2.a receives it as its third argument when building
                // errorText.
                val reference = C7.q_2(
                    1, strings, i5.f_2::class.java, "get",
                    "get(Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/String;", 0, 17
                )
                composer.f0(reference)
                getter = reference
            }
            val format = getter as C8.c_2
            composer.p(false)
            val errorText: String = b5.b_2.a(errorMessage, uiState.b, format)
            val title: String = i5.f_2.a("txn.list.error")
            val retryLabel: String = i5.f_2.a("home.action.retry")
            composer.W(5004770)
            // Same rebuild rule as the effect above; here the reference targets viewModel's
            // refresh() and becomes the retry action.
            val refreshInvalid = viewModelBits == 4 || ((dirty and 8) != 0 && composer.h(viewModel))
            var refresh: Any? = composer.L()
            if (refreshInvalid || refresh === empty) {
                val reference = B3.g_2(0, viewModel, m0_2::class.java, "refresh", "refresh()V", 0, 12)
                composer.f0(reference)
                refresh = reference
            }
            val onRetry = refresh as I8.f_2
            composer.p(false)
            I1.a_2.j(errorText, title, retryLabel, onRetry as C8.a_2, null, composer, 0)
            composer.p(false)
        } else {
            // W6.c_2 is the last accepted case. Any other state throws the Throwable returned by
            // n_2.b.
            if (uiState !is W6.c_2) {
                throw androidx.datastore.preferences.protobuf.n_2.b(1360797856, composer, false)
            }
            composer.W(1360821348)
            // dirty and 0x3f0 passes the onManage and onApply slots unchanged and clears the first
            // slot, so cardStatusContent asks the composer about state itself.
            cardStatusContent(uiState.a as i6.C_2, onManage, onApply, composer, dirty and 0x3f0)
            composer.p(false)
        }
    }
    // Reached from every branch. The lambda stored in scope.d captures the original changed, not
    // dirty, along with the three arguments.
    val scope = composer.t()
    if (scope != null) {
        scope.d = C7.n_2(changed, 6, viewModel, onManage, onApply)
    }
}

/**
 * Reads the shared values with provideAppLocals and starts an L_2 effect keyed on the controller
 * read from O3.b_2.b. It then hands three things to X3.h.a: onDismiss, a fixed X3.j_2
 * configuration, and a block built from the locals and content by M_2.
 */
fun showDismissableDialog(onDismiss: C8.a_2, content: w.d_2, composer: p_2, changed: Int) {
    composer.X(-888045898)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.h(onDismiss)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.h(content)) 32 else 16
    }
    // 0x13 keeps bit 0 and the two slots, and 18 is 2 + 16. So both parameters must hold their
    // false-answer value for the composer.Q() branch.
    if ((dirty and 0x13) == 18 && composer.B()) {
        composer.Q()
    } else {
        // Read at this position and captured by the M_2 block passed as the third argument.
        val locals = provideAppLocals(composer)
        val controller = composer.k(O3.b_2.b) as FunctionReference
        composer.W(5004770)
        val controllerChanged = composer.h(controller)
        var effect: Any? = composer.L()
        if (controllerChanged || effect === o.l_2.a) {
            effect = L_2(controller, null)
            composer.f0(effect)
        }
        val effectBlock = effect as C8.e
        composer.p(false)
        o.d_2.d(effectBlock, Unit, composer)
        // (dirty and 0xe) passes onDismiss's slot as the first argument's slot, and 0x180 sets
        // both bits of the third argument's slot.
        X3.h.a(
            onDismiss, X3.j_2(false, false, false, false, D3.e.g, 185),
            w.i_2.b(-210192307, M_2(locals, content, 0), composer), composer, (dirty and 0xe) or 0x180
        )
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = A7.b_2(changed, 9, onDismiss, content)
    }
}

/**
 * Lays out a full-width row holding label and then value, both at size e.O(12). Label uses
 * colors.g, and value uses colors.f with a font family named from fontWeightName(S3.e.s). Unlike
 * most functions here, dirty always asks the composer about both parameters, whatever changed
 * holds.
 */
fun summaryRow(label: String, value: String, composer: p_2, changed: Int) {
    composer.X(1886834690)
    val dirty = changed or (if (composer.f(label)) 4 else 2) or (if (composer.f(value)) 32 else 16)
    if ((dirty and 0x13) == 18 && composer.B()) {
        composer.Q()
    } else {
        val colors = composer.k(A7.d_2.c) as A7.a_2
        val modifier: w_2 = ComposeMeasurePolicy.c(z3.t_2.a, 1.0f)
        val verticalAlignment = z3.a_2.r
        val arrangement = g3.g_2.f
        composer.W(-493267119)
        val rowPolicy = ComposeRowSpec.b(arrangement, verticalAlignment, composer, 54)
        composer.W(438690259)
        val compoundKey = composer.P
        val localMap = composer.m()
        val materialized: w_2 = J1_2.o(composer, modifier)
        val hasModifier = io.sentry.config.a_2.P(materialized)
        val factory = N3.f_2.b.invoke(hasModifier) as C8.a_2
        // Every layout in this file follows this node sequence: composer.Z(); then
        // composer.l(factory) when composer.O is true, or composer.i0() otherwise; then the N3.f_2
        // setters for policy, local map, compound hash and modifier. The hash setter runs only
        // when composer.O is true or the stored value differs from compoundKey.
        composer.Z()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        o.d_2.R(N3.f_2.e, rowPolicy, composer)
        o.d_2.R(N3.f_2.d, localMap, composer)
        val setCompoundHash = N3.f_2.f
        if (composer.O || composer.L() != compoundKey) {
            A.a_2.s(compoundKey, composer, compoundKey, setCompoundHash)
        }
        o.d_2.R(N3.f_2.c, materialized, composer)
        // (dirty and 0xe) passes label's slot as the first argument's slot, and 0xc00 sets both
        // bits of the fourth argument's slot.
        U_2.c(
            label, null, D3.q_2.c(colors.g), e.O(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
            (dirty and 0xe) or 0xc00, 0, 131058
        )
        val valueColor = D3.q_2.c(colors.f)
        val fontSize = e.O(12)
        val weight = S3.e.s
        val fonts = arrayOf(S3.g_2("MiSansNum-" + fontWeightName(weight), weight))
        // ((dirty shr 3) and 0xe) moves value's slot (16/32) into the first slot (2/4).
        U_2.c(
            value, null, valueColor, fontSize, weight, S3.c_2(o8.k_2.h0(fonts)), 0L, null, 0L, 0, false, 0, 0, null,
            composer, ((dirty shr 3) and 0xe) or 0x30c00, 0, 130962
        )
        A.a_2.v(composer, true, false, false)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = C7.z_2(changed, 4, label, value)
    }
}

/**
 * Draws one asset row in three parts: a 28 icon or initial badge, a weighted column with data.b
 * and data.c, and a column with data.d and data.e set in numeric font families. The icon is
 * c2.b_2.d(data.a) unless K8.m_2.t0(data.a) holds. In that case a coloured badge shows data.h
 * instead.
 */
fun assetsSection(data: E0_2, composer: p_2, changed: Int) {
    composer.X(-1632143173)
    // Only data's slot and bit 0 are tested, and the masked value must equal 2.
    if (((if ((changed and 6) == 0) changed or (if (composer.f(data)) 4 else 2) else changed) and 3) == 2 && composer.B()) {
        composer.Q()
    } else {
        val colors = composer.k(A7.d_2.c) as A7.a_2
        val companion = z3.t_2.a
        val modifier: w_2 = ComposeMeasurePolicy.c(companion, 1.0f)
        val verticalAlignment = z3.a_2.r
        composer.W(-493267119)
        val rowPolicy = ComposeRowSpec.b(g3.g_2.a, verticalAlignment, composer, 48)
        composer.W(438690259)
        val compoundKey = composer.P
        val localMap = composer.m()
        val materialized: w_2 = J1_2.o(composer, modifier)
        val hasModifier = io.sentry.config.a_2.P(materialized)
        val factoryProvider: BooleanSlotFactory = N3.f_2.b
        val factory = factoryProvider.invoke(hasModifier) as C8.a_2
        composer.Z()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        val setMeasurePolicy = N3.f_2.e
        o.d_2.R(setMeasurePolicy, rowPolicy, composer)
        val setLocalMap = N3.f_2.d
        o.d_2.R(setLocalMap, localMap, composer)
        val setCompoundHash = N3.f_2.f
        if (composer.O || composer.L() != compoundKey) {
            A.a_2.s(compoundKey, composer, compoundKey, setCompoundHash)
        }
        val setModifier = N3.f_2.c
        o.d_2.R(setModifier, materialized, composer)
        if (!K8.m_2.t0(data.a)) {
            composer.W(1331125568)
            c2.b_2.d(data.a, 28f, null, null, null, 0, composer, 432, 56)
            composer.p(false)
        } else {
            composer.W(1331243709)
            val sizeModifier: w_2 = ComposeMeasurePolicy.f(companion, 28f)
            val badgeModifier: w_2 = o8.A_2.p(sizeModifier, D3.q_2.c(4291818574L), m3.e.b(9999f))
            val boxPolicy = androidx.datastore.preferences.protobuf.n_2.c(composer, 267849232, z3.a_2.l, false, 438690259)
            val boxKey = composer.P
            val boxLocalMap = composer.m()
            val boxMaterialized: w_2 = J1_2.o(composer, badgeModifier)
            val boxFactory = androidx.datastore.preferences.protobuf.n_2.e(boxMaterialized, factoryProvider) as C8.a_2
            composer.Z()
            if (composer.O) {
                composer.l(boxFactory)
            } else {
                composer.i0()
            }
            o.d_2.R(setMeasurePolicy, boxPolicy, composer)
            o.d_2.R(setLocalMap, boxLocalMap, composer)
            if (composer.O || composer.L() != boxKey) {
                A.a_2.s(boxKey, composer, boxKey, setCompoundHash)
            }
            o.d_2.R(setModifier, boxMaterialized, composer)
            // The badge shows "?" when data.h is null or when K8.m_2.t0 accepts it.
            var initial: String? = data.h
            if (initial != null) {
                if (K8.m_2.t0(initial)) {
                    initial = null
                }
                if (initial == null) {
                    initial = "?"
                }
            } else {
                initial = "?"
            }
            U_2.c(
                initial, null, D3.q_2.c(4278782217L), e.O(14), S3.e.s, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 199680, 0, 131026
            )
            androidx.datastore.preferences.protobuf.n_2.w(composer, true, false, false, false)
        }
        // A fixed 12 spacer separates the icon from the text column.
        g3.j0_2.a(composer, ComposeMeasurePolicy.f(companion, 12f))
        if (!(1.0f > 0.0f)) {
            val message = androidx.datastore.preferences.protobuf.n_2.i(
                "invalid weight ", 1.0f,
                "; must be greater than zero"
            )
            throw IllegalArgumentException(message.toString())
        }
        val weightModifier = app.layout.K_2(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true)
        val spacing = 2f
        val columnArrangement = g3.g_2.g(spacing)
        composer.W(290865577)
        val columnPolicy: ComposeLayoutState = g3.q_2.a(columnArrangement, z3.a_2.t, composer, 6)
        composer.W(438690259)
        val columnKey = composer.P
        val columnLocalMap = composer.m()
        val columnMaterialized: w_2 = J1_2.o(composer, weightModifier)
        val columnFactory = androidx.datastore.preferences.protobuf.n_2.e(columnMaterialized, factoryProvider) as C8.a_2
        composer.Z()
        if (composer.O) {
            composer.l(columnFactory)
        } else {
            composer.i0()
        }
        o.d_2.R(setMeasurePolicy, columnPolicy, composer)
        o.d_2.R(setLocalMap, columnLocalMap, composer)
        if (composer.O || composer.L() != columnKey) {
            A.a_2.s(columnKey, composer, columnKey, setCompoundHash)
        }
        o.d_2.R(setModifier, columnMaterialized, composer)
        val titleColor = D3.q_2.c(colors.f)
        val titleSize = e.O(16)
        val semibold = S3.e.s
        U_2.c(data.b, null, titleColor, titleSize, semibold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
        val secondaryColor = colors.g
        val subtitleColor = D3.q_2.c(secondaryColor)
        val subtitleSize = e.O(12)
        U_2.c(data.c, null, subtitleColor, subtitleSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058)
        A.a_2.v(composer, true, false, false)
        val endAlignment = z3.a_2.v
        val amountArrangement = g3.g_2.g(spacing)
        composer.W(290865577)
        val amountPolicy: ComposeLayoutState = g3.q_2.a(amountArrangement, endAlignment, composer, 54)
        composer.W(438690259)
        val amountKey = composer.P
        val amountLocalMap = composer.m()
        val amountMaterialized: w_2 = J1_2.o(composer, companion)
        val amountFactory = androidx.datastore.preferences.protobuf.n_2.e(amountMaterialized, factoryProvider) as C8.a_2
        composer.Z()
        if (composer.O) {
            composer.l(amountFactory)
        } else {
            composer.i0()
        }
        o.d_2.R(setMeasurePolicy, amountPolicy, composer)
        o.d_2.R(setLocalMap, amountLocalMap, composer)
        if (composer.O || composer.L() != amountKey) {
            A.a_2.s(amountKey, composer, amountKey, setCompoundHash)
        }
        o.d_2.R(setModifier, amountMaterialized, composer)
        val amountColor = D3.q_2.c(colors.f)
        val amountSize = e.O(16)
        val amountFonts = arrayOf(S3.g_2("MiSansNum-" + fontWeightName(semibold), semibold))
        val amountFamily = S3.c_2(o8.k_2.h0(amountFonts))
        U_2.c(data.d, null, amountColor, amountSize, semibold, amountFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 130962)
        val valueColor = D3.q_2.c(secondaryColor)
        val valueSize = e.O(12)
        val regular = S3.e.r
        val valueFonts = arrayOf(S3.g_2("MiSansNum-" + fontWeightName(regular), regular))
        val valueFamily = S3.c_2(o8.k_2.h0(valueFonts))
        U_2.c(data.e, null, valueColor, valueSize, null, valueFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 130994)
        androidx.datastore.preferences.protobuf.n_2.w(composer, true, false, false, true)
        composer.p(false)
        composer.p(false)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = U2.a_2(changed, 6, data)
    }
}

/**
 * Shows either a 114-high placeholder while loading, or a padded column with assetsSection and two
 * summaryRows for data.f and data.g. Bit 4 in defaults means loading was not supplied, and it is
 * then treated as false. The loading branch stores its own restart lambda, F0_2 with final
 * argument 0, and returns before reaching the shared one.
 */
fun assetsScreen(data: E0_2, modifier: w_2?, loading: Boolean, composer: p_2, changed: Int, defaults: Int) {
    var isLoading = loading
    composer.X(1701795930)
    val dataDirty: Int
    if ((changed and 6) == 0) {
        dataDirty = (if (composer.f(data)) 4 else 2) or changed
    } else {
        dataDirty = changed
    }
    // The modifier slot always gets 0x30, so the composer is never asked about modifier.
    var dirty = dataDirty or 0x30
    val loadingDefault = 4 and defaults
    // A defaulted loading gets both bits of its slot (0x180). Otherwise the composer is asked
    // unless changed already fills that slot.
    if (loadingDefault != 0) {
        dirty = dataDirty or 0x1b0
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or if (composer.g(isLoading)) 256 else 128
    }
    // 0xc00 fills the fourth slot. The test below uses 0x493, which covers bit 0 and the low bits
    // of all four slots, and 1170 is 2 + 16 + 128 + 1024. Since the modifier slot always
    // contributes 16, the outcome depends on data's slot, the loading slot and bit 0; with loading
    // defaulted, 0x1b0 supplies 128 as well.
    val fullDirty = dirty or 0xc00
    val usedModifier: w_2?
    if ((fullDirty and 0x493) == 1170 && composer.B()) {
        composer.Q()
        usedModifier = modifier
    } else {
        val companion = z3.t_2.a
        if (loadingDefault != 0) {
            isLoading = false
        }
        composer.W(-956645870)
        if (isLoading) {
            S1_2.c(ComposeMeasurePolicy.d(ComposeMeasurePolicy.c(companion, 1.0f), 114f), null, composer, 0, 2)
            composer.p(false)
            val loadingScope = composer.t()
            if (loadingScope != null) {
                loadingScope.d = F0_2(data, companion, isLoading, changed, defaults, 0)
                return
            }
            return
        }
        composer.p(false)
        val fillModifier: w_2 = ComposeMeasurePolicy.c(companion, 1.0f)
        composer.W(-956640185)
        composer.p(false)
        val paddedModifier: w_2 = g3.j0_2.k(fillModifier, 16f)
        val arrangement = g3.g_2.g(8f)
        composer.W(290865577)
        val columnPolicy: ComposeLayoutState = g3.q_2.a(arrangement, z3.a_2.t, composer, 6)
        composer.W(438690259)
        val compoundKey = composer.P
        val localMap = composer.m()
        val materialized: w_2 = J1_2.o(composer, paddedModifier)
        val hasModifier = io.sentry.config.a_2.P(materialized)
        val factory = N3.f_2.b.invoke(hasModifier) as C8.a_2
        composer.Z()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        o.d_2.R(N3.f_2.e, columnPolicy, composer)
        o.d_2.R(N3.f_2.d, localMap, composer)
        val setCompoundHash = N3.f_2.f
        if (composer.O || composer.L() != compoundKey) {
            A.a_2.s(compoundKey, composer, compoundKey, setCompoundHash)
        }
        o.d_2.R(N3.f_2.c, materialized, composer)
        // fullDirty and 0xe passes data's slot on. The summary rows get 0 and ask the composer
        // themselves.
        assetsSection(data, composer, fullDirty and 0xe)
        summaryRow(i5.f_2.a("assets.holding.available"), data.f, composer, 0)
        summaryRow(i5.f_2.a("assets.holding.frozen"), data.g, composer, 0)
        A.a_2.v(composer, true, false, false)
        usedModifier = companion
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = F0_2(data, usedModifier, isLoading, changed, defaults, 1)
    }
}

/**
 * Picks a channel from capacity and overflow policy. Bit 1 of mask resets capacity to 0, and bit 2
 * resets the policy to SUSPEND, before the choice. Capacity -2 gives Q8.e(Q8.h.b) under SUSPEND.
 * -1 allows only SUSPEND and gives Q8.o_2(1, DROP_OLDEST). Int.MAX_VALUE always gives
 * Q8.e(Int.MAX_VALUE). Other values give Q8.e(capacity) under SUSPEND, or Q8.o_2(capacity, policy)
 * otherwise.
 */
fun createChannel(capacity: Int, mask: Int, onBufferOverflow: Q8.a_2): Q8.e {
    var capacityParam: Int
    var overflowParam: Q8.a_2
    capacityParam = capacity
    overflowParam = onBufferOverflow
    if ((mask and 1) != 0) {
        capacityParam = 0
    }
    if ((mask and 2) != 0) {
        overflowParam = Q8.a_2.SUSPEND;
    }
    return when (capacityParam) {
        -2 -> {
            if (overflowParam == Q8.a_2.SUSPEND) Q8.e(Q8.h.b) else Q8.o_2(1, overflowParam)
        }

        -1 -> {
            if (overflowParam != Q8.a_2.SUSPEND) {
                throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
            }
            Q8.o_2(1, Q8.a_2.DROP_OLDEST)
        }

        0 -> {
            val channel: Q8.e
            // A zero capacity keeps Q8.e(0) only under SUSPEND. Example: capacity 0 with
            // DROP_OLDEST yields Q8.o_2(1, DROP_OLDEST).
            if (overflowParam == Q8.a_2.SUSPEND) {
                channel = Q8.e(0)
            } else {
                channel = Q8.o_2(1, overflowParam)
            }
            channel
        }

        else -> if (capacityParam != Int.MAX_VALUE) {
            if (overflowParam == Q8.a_2.SUSPEND) {
                Q8.e(capacityParam)
            } else Q8.o_2(capacityParam, overflowParam)
        } else Q8.e(Int.MAX_VALUE)
    }
}

/**
 * Renders card state. For i6.z_2 it shows a selectable list of labels from c2.b_2.U(card).b, or a
 * status panel when that list is empty. For i6.A_2 it shows the empty-card prompt wired to
 * onApply. For Applying it shows a pending panel whose description gets state.a.a. For CardsState
 * it shows a rejected panel with a reapply action on onApply. Any other state throws.
 */
fun cardStatusContent(state: i6.C_2, onManage: C8.a_2, onApply: C8.a_2, composer: p_2, changed: Int) {
    composer.X(-60877263)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (if ((changed and 8) == 0) composer.f(state) else composer.h(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.h(onManage)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composer.h(onApply)) 256 else 128
    }
    if ((dirty and 0x93) == 146 && composer.B()) {
        composer.Q()
    } else if (state is i6.z_2) {
        composer.W(1626498797)
        if (state.a.isEmpty()) {
            composer.W(-1118125778)
            x9.l_2.f(
                i5.f_2.a("card.apply.hasCard"), i5.f_2.a("txn.list.error"), null, null, null, null, null,
                composer, 0, 124
            )
            composer.p(false)
        } else {
            composer.W(-1117926696)
            val cards: Iterable<CardSummary> = state.a
            val labels = ArrayList<Any?>(n_2.B1(cards, 10))
            for (card in cards) {
                labels.add(c2.b_2.U(card).b)
            }
            composer.W(5004770)
            // onSelect is rebuilt only when onManage's slot equals 32, without asking the composer
            // again.
            val onManageChanged = (dirty and 0x70) == 32
            var onSelect: Any? = composer.L()
            if (onManageChanged || onSelect === o.l_2.a) {
                // Q4.c_2(1, onManage) is the C8.c_2 passed to x5.e.d as its fourth argument, so
                // selection is routed to onManage.
                onSelect = Q4.c_2(1, onManage)
                composer.f0(onSelect)
            }
            val onSelectBlock = onSelect as C8.c_2
            composer.p(false)
            x5.e.d(labels, null, false, onSelectBlock, null, composer, 0, 22)
            composer.p(false)
        }
        composer.p(false)
    } else if (state is i6.A_2) {
        composer.W(1626513325)
        // Same slot move as in renderHomeState: (dirty shl 3) and 0x1c00 puts onApply into the
        // fourth argument's slot.
        I1.a_2.j(
            i5.f_2.a("card.empty.title"), i5.f_2.a("card.empty.subtitle"), i5.f_2.a("home.card.apply"), onApply,
            null, composer, (dirty shl 3) and 0x1c00
        )
        composer.p(false)
    } else if (state is Applying) {
        composer.W(1626522894)
        x9.l_2.f(
            i5.f_2.a("card.apply.pendingTitle"), i5.f_2.a("card.apply.pendingDesc", state.a.a), null,
            null, null, null, null, composer, 0, 124
        )
        composer.p(false)
    } else {
        if (state !is CardsState) {
            throw androidx.datastore.preferences.protobuf.n_2.b(1626497733, composer, false)
        }
        composer.W(1626530587)
        // (dirty shl 9) and 0x70000 moves onApply's slot from 128/256 to 65536/131072. That is the
        // slot of the sixth argument, where x9.l_2.f receives onApply.
        x9.l_2.f(
            i5.f_2.a("card.apply.rejectedTitle"), i5.f_2.a("card.apply.rejectedDesc"), null, null,
            i5.f_2.a("card.apply.reapply"), onApply, null, composer, (dirty shl 9) and 0x70000, 76
        )
        composer.p(false)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = C7.n_2(changed, 7, state, onManage, onApply)
    }
}

/**
 * Dispatches on mode. NONE shows the empty-card prompt, APPLYING and REJECTED show status panels,
 * and ACTIVE delegates to renderHomeState with viewModel; any other enum value throws. All four
 * slots are asked of the composer every time, with mode checked by its ordinal.
 */
fun cardModeContent(mode: b1_2, viewModel: m0_2, onManage: C8.a_2, onApply: C8.a_2, composer: p_2, changed: Int) {
    composer.X(435452239)
    val dirty = changed or (if (composer.d(mode.ordinal)) 4 else 2) or (if (composer.f(viewModel)) 32 else 16) or
            (if (composer.h(onManage)) 256 else 128) or (if (composer.h(onApply)) 2048 else 1024)
    // 1170 is 2 + 16 + 128 + 1024, the false-answer value of all four slots.
    if ((dirty and 0x493) == 1170 && composer.B()) {
        composer.Q()
    } else {
        when (mode) {
            b1_2.NONE -> {
                composer.W(1857781035)
                // onApply sits in the fourth slot both here and in I1.a_2.j, so dirty and 0x1c00
                // passes it without shifting.
                I1.a_2.j(
                    i5.f_2.a("card.empty.title"), i5.f_2.a("card.empty.subtitle"),
                    i5.f_2.a("home.card.apply"), onApply, null, composer, dirty and 0x1c00
                )
                composer.p(false)
            }

            b1_2.APPLYING -> {
                composer.W(1857790485)
                x9.l_2.f(
                    i5.f_2.a("card.apply.pendingTitle"), i5.f_2.a("card.apply.reviewingDesc"), null, null,
                    null, null, null, composer, 0, 124
                )
                composer.p(false)
            }

            b1_2.REJECTED -> {
                composer.W(1857797369)
                // (dirty shl 6) and 0x70000 moves the fourth slot (1024/2048) to the sixth
                // (65536/131072).
                x9.l_2.f(
                    i5.f_2.a("card.apply.rejectedTitle"), i5.f_2.a("card.apply.rejectedDesc"), null, null,
                    i5.f_2.a("card.apply.reapply"), onApply, null, composer, (dirty shl 6) and 0x70000, 76
                )
                composer.p(false)
            }

            b1_2.ACTIVE -> {
                composer.W(1857806680)
                // (dirty shr 3) and 0x3fe shifts every slot down one position, so viewModel,
                // onManage and onApply land in renderHomeState's first three slots, and bit 0 is
                // cleared. Example: a viewModel value of 32 becomes 4, which makes renderHomeState
                // rebuild its effect.
                renderHomeState(viewModel, onManage, onApply, composer, (dirty shr 3) and 0x3fe)
                composer.p(false)
            }

            else -> throw androidx.datastore.preferences.protobuf.n_2.b(1857779933, composer, false)
        }
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = k7.c_2(mode, viewModel, onManage, onApply, changed, 4)
    }
}

/**
 * Passes visible, onDismiss, the title text from "kyc.gate.title", Y_2.CLOSE_ICON and a content
 * block built from onConfirm to x5.e.b. All three slots are asked of the composer each time, and
 * the flags combine visible's and onDismiss's slots with 0x36000.
 */
fun kycGateDialog(visible: Boolean, onDismiss: C8.a_2, onConfirm: C8.a_2, composer: p_2, changed: Int) {
    composer.X(2058845677)
    val dirty = (if (composer.g(visible)) 4 else 2) or changed or (if (composer.h(onDismiss)) 32 else 16) or
            (if (composer.h(onConfirm)) 256 else 128)
    if ((dirty and 0x93) == 146 && composer.B()) {
        composer.Q()
    } else {
        x5.e.b(
            visible, onDismiss, i5.f_2.a("kyc.gate.title"), null, Y_2.CLOSE_ICON,
            w.i_2.b(-1399093798, C7.w_2(6, onConfirm), composer), composer,
            (dirty and 0xe) or 0x36000 or (dirty and 0x70), 8
        )
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = t0_2(visible, onDismiss, onConfirm, changed, 1)
    }
}

/**
 * Binds six components of locals, a to f in order, to the same keys that provideAppLocals reads
 * first, through o.d_2.b. It then runs a block M_2(locals, content, 1) inside those bindings.
 */
fun withAppLocals(locals: x1_2, content: w.d_2, composer: p_2, changed: Int) {
    composer.X(583178993)
    if ((((if (composer.f(locals)) 4 else 2) or changed) and 0x13) == 18 && composer.B()) {
        composer.Q()
    } else {
        o.d_2.b(
            arrayOf<o.m0_2>(
                A7.d_2.c.b(locals.a), A7.d_2.d.b(locals.b), A7.i_2.a.b(locals.c), A7.i_2.b.b(locals.d),
                A7.i_2.c.b(locals.e), a2_2.a.b(locals.f)
            ), w.i_2.b(1427492785, M_2(locals, content, 1), composer), composer, 56
        )
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = A4.q_2(changed, 26, locals, content)
    }
}

/**
 * Shows the fixed text for "web.error.loadFailed" in a padded column between two spacers from
 * g3.t_2.a. When actionLabel is not null, a 24 spacer and an x9.d_2.F button calling onAction
 * follow the text. Only actionLabel's slot is ever computed here. Example: holdingsSection passes
 * 54, whose bits 6 and 48 fill both slots, so the composer is not asked, and 54 and 0x13 gives 18.
 */
fun errorPanel(actionLabel: String?, onAction: C8.a_2, composer: p_2, changed: Int) {
    composer.X(-1452827655)
    val dirty: Int
    if ((changed and 6) == 0) {
        dirty = changed or (if (composer.f(actionLabel)) 4 else 2)
    } else {
        dirty = changed
    }
    if ((dirty and 0x13) == 18 && composer.B()) {
        composer.Q()
    } else {
        val colors = composer.k(A7.d_2.c) as A7.a_2
        val companion = z3.t_2.a
        val fillModifier: w_2 = ComposeMeasurePolicy.b(companion)
        val padding = 24f
        val paddedModifier: w_2 = g3.j0_2.k(fillModifier, padding)
        val horizontalAlignment = z3.a_2.u
        composer.W(290865577)
        val columnPolicy: ComposeLayoutState = g3.q_2.a(g3.g_2.c, horizontalAlignment, composer, 48)
        composer.W(438690259)
        val compoundKey = composer.P
        val localMap = composer.m()
        val materialized: w_2 = J1_2.o(composer, paddedModifier)
        val hasModifier = io.sentry.config.a_2.P(materialized)
        val factory = N3.f_2.b.invoke(hasModifier) as C8.a_2
        composer.Z()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        o.d_2.R(N3.f_2.e, columnPolicy, composer)
        o.d_2.R(N3.f_2.d, localMap, composer)
        val setCompoundHash = N3.f_2.f
        if (composer.O || composer.L() != compoundKey) {
            A.a_2.s(compoundKey, composer, compoundKey, setCompoundHash)
        }
        o.d_2.R(N3.f_2.c, materialized, composer)
        g3.j0_2.a(composer, g3.t_2.a(companion))
        U_2.c(
            i5.f_2.a("web.error.loadFailed"), null, D3.q_2.c(colors.g), e.O(14), null, null, 0L, null, 0L, 0, false,
            0, 0, null, composer, 3072, 0, 131058
        )
        composer.W(-1250417050)
        if (actionLabel != null) {
            g3.j0_2.a(composer, ComposeMeasurePolicy.d(companion, padding))
            // dirty and 0x7e passes the actionLabel and onAction slots as the first two arguments'
            // slots.
            x9.d_2.F(actionLabel, onAction, null, false, false, composer, dirty and 0x7e, 28)
        }
        composer.p(false)
        g3.j0_2.a(composer, g3.t_2.a(companion))
        composer.p(true)
        composer.p(false)
        composer.p(false)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = D7.c_2(actionLabel, onAction, changed, 0)
    }
}

/**
 * Shows a page in a full-screen column. When page is null or rejected by x5.e.Q, it registers a
 * back handler and shows a top bar with an empty title and an errorPanel without action. Otherwise
 * it keeps three remembered states (a failure flag, an E2_2 progress value and a reload key
 * starting at 0). It then shows a titled top bar, a progress bar and the page content keyed by the
 * reload value. When the progress state's c flag is set, it adds an errorPanel overlay with retry.
 */
fun holdingsSection(page: x5.c_2?, navigator: o5.k_2, host: x5.h, composer: p_2, changed: Int) {
    var validPage: x5.c_2? = page
    composer.X(1269044579)
    val dirty = changed or (if (composer.h(page)) 4 else 2) or (if (composer.f(navigator)) 32 else 16) or
            (if (composer.h(host)) 256 else 128)
    if ((dirty and 0x93) == 146 && composer.B()) {
        composer.Q()
    } else {
        val colors = composer.k(A7.d_2.c) as A7.a_2
        val companion = z3.t_2.a
        val fillModifier: w_2 = ComposeMeasurePolicy.b(companion)
        val backgroundColor = D3.q_2.c(colors.b)
        val rectangleShape = D3.q_2.a
        val backgroundModifier: w_2 = o8.A_2.p(fillModifier, backgroundColor, rectangleShape)
        composer.W(290865577)
        val columnPolicy: ComposeLayoutState = g3.q_2.a(g3.g_2.c, z3.a_2.t, composer, 0)
        composer.W(438690259)
        val compoundKey = composer.P
        val localMap = composer.m()
        val materialized: w_2 = J1_2.o(composer, backgroundModifier)
        val hasModifier = io.sentry.config.a_2.P(materialized)
        val factoryProvider: BooleanSlotFactory = N3.f_2.b
        val factory = factoryProvider.invoke(hasModifier) as C8.a_2
        composer.Z()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        val setMeasurePolicy = N3.f_2.e
        o.d_2.R(setMeasurePolicy, columnPolicy, composer)
        val setLocalMap = N3.f_2.d
        o.d_2.R(setLocalMap, localMap, composer)
        val setCompoundHash = N3.f_2.f
        if (composer.O || composer.L() != compoundKey) {
            A.a_2.s(compoundKey, composer, compoundKey, setCompoundHash)
        }
        val setModifier = N3.f_2.c
        o.d_2.R(setModifier, materialized, composer)
        composer.W(1525341916)
        // validPage decides the branch below, while page itself still goes into the restart
        // lambda.
        if (page == null || !x5.e.Q(page)) {
            validPage = null
        }
        composer.W(1296128637)
        val empty: V_2 = o.l_2.a
        if (validPage == null) {
            composer.W(5004770)
            val navigatorBits = dirty and 0x70
            // Both navigator callbacks are rebuilt only when navigator's slot equals 32.
            val backInvalid = navigatorBits == 32
            var onBack: Any? = composer.L()
            if (backInvalid || onBack === empty) {
                onBack = C7.h(navigator, 2)
                composer.f0(onBack)
            }
            val onBackBlock = onBack as C8.a_2
            composer.p(false)
            e.c(onBackBlock, composer, 0)
            composer.W(5004770)
            val closeInvalid = navigatorBits == 32
            var onClose: Any? = composer.L()
            if (closeInvalid || onClose === empty) {
                onClose = C7.h(navigator, 3)
                composer.f0(onClose)
            }
            val onCloseBlock = onClose as C8.a_2
            composer.p(false)
            x5.e.i("", onCloseBlock, null, composer, 6, 4)
            composer.W(1849434622)
            var noAction: Any? = composer.L()
            // ActionDispatcher(12) has no keys, so it is created once and then reused at this
            // position.
            if (noAction === empty) {
                noAction = ActionDispatcher(12)
                composer.f0(noAction)
            }
            val noActionBlock = noAction as C8.a_2
            composer.p(false)
            // 54 fills the first two slots (6 and 48), so errorPanel does not ask the composer
            // about its arguments.
            errorPanel(null, noActionBlock, composer, 54)
            composer.p(false)
            composer.p(false)
        } else {
            composer.p(false)
            val webState = a.a_2.m0(composer)
            composer.W(1849434622)
            var loadFailed: Any? = composer.L()
            // All three states are created through o.d_2.J with the same V_2.m policy, with
            // initial values false, E2_2() and 0.
            val policy = V_2.m
            if (loadFailed === empty) {
                loadFailed = o.d_2.J(false, policy)
                composer.f0(loadFailed)
            }
            val loadFailedState = loadFailed as a0_2
            var progress: Any? = A.a_2.j(1849434622, composer, false)
            if (progress === empty) {
                progress = o.d_2.J(E2_2(), policy)
                composer.f0(progress)
            }
            val progressState = progress as a0_2
            var reloadKey: Any? = A.a_2.j(1849434622, composer, false)
            if (reloadKey === empty) {
                reloadKey = o.d_2.J(0, policy)
                composer.f0(reloadKey)
            }
            val reloadKeyState: Q0_2 = reloadKey as a0_2
            composer.p(false)
            composer.W(-1746271574)
            val webStateChanged = composer.h(webState)
            var onDispose: Any? = composer.L()
            if (webStateChanged || onDispose === empty) {
                // D7.d_2 receives webState together with the progress and failure states and goes
                // to o.d_2.g. It is rebuilt whenever webState changes.
                onDispose = D7.d_2(webState, progressState, loadFailedState, 0)
                composer.f0(onDispose)
            }
            val onDisposeBlock = onDispose as C8.a_2
            composer.p(false)
            o.d_2.g(onDisposeBlock, composer)
            composer.W(-1746271574)
            // Rebuilt when navigator's slot is 32 or webState changed. The Boolean or is not
            // short-circuit, so composer.h(webState) is always called.
            val backInvalid = ((dirty and 0x70) == 32) or composer.h(webState)
            var onBack: Any? = composer.L()
            if (backInvalid || onBack === empty) {
                onBack = A4.z_2(webState, navigator, loadFailedState, 2)
                composer.f0(onBack)
            }
            val onBackBlock = onBack as C8.a_2
            composer.p(false)
            e.c(onBackBlock, composer, 0)
            val currentUrl: Q0_2 = o.d_2.u(host.b, composer)
            // Actions appear only when host.b's current value is a non-null string equal to
            // validPage.b.
            val isCurrent: Boolean =
                (currentUrl.getValue() as String?) != null && (currentUrl.getValue() as String?) == validPage.b
            // Without validPage.h, the title is K8.m_2.K0 applied to x5.e.W(validPage.a) with
            // "://". It becomes an empty string when x5.e.W or K0 gives null.
            var title: String? = validPage.h
            if (title == null) {
                val pageHost: String? = x5.e.W(validPage.a)
                if (pageHost != null) {
                    title = K8.m_2.K0(pageHost, "://")
                } else {
                    title = null
                }
                if (title == null) {
                    title = ""
                }
            }
            composer.W(1296189758)
            val actions: w.d_2?
            if (isCurrent) {
                actions = w.i_2.b(-1751083891, D7.h(host, validPage, navigator, 0), composer)
            } else {
                actions = null
            }
            composer.p(false)
            x5.e.i(title, onBackBlock, actions, composer, 0, 0)
            D1_2.c((progressState.getValue() as E2_2).a, (progressState.getValue() as E2_2).b, null, composer, 0, 4)
            val contentModifier: w_2 = g3.t_2.a(ComposeMeasurePolicy.c(companion, 1.0f))
            composer.W(267849232)
            val topStart = z3.a_2.h
            val boxPolicy = g3.m_2.d(topStart, false)
            composer.W(438690259)
            val boxKey = composer.P
            val boxLocalMap = composer.m()
            val boxMaterialized: w_2 = J1_2.o(composer, contentModifier)
            val boxFactory = androidx.datastore.preferences.protobuf.n_2.e(boxMaterialized, factoryProvider) as C8.a_2
            composer.Z()
            if (composer.O) {
                composer.l(boxFactory)
            } else {
                composer.i0()
            }
            o.d_2.R(setMeasurePolicy, boxPolicy, composer)
            o.d_2.R(setLocalMap, boxLocalMap, composer)
            if (composer.O || composer.L() != boxKey) {
                A.a_2.s(boxKey, composer, boxKey, setCompoundHash)
            }
            o.d_2.R(setModifier, boxMaterialized, composer)
            // The reload value is passed to composer.U around the a.a_2.K content, and the retry
            // handler A4.z_2 below receives reloadKeyState.
            composer.U(2142543964, (reloadKeyState.getValue() as Number).toInt())
            a.a_2.K(validPage, webState, ComposeMeasurePolicy.b(companion), false, composer, 384, 8)
            composer.p(false)
            val progressValue = progressState.getValue() as E2_2
            // The D1_2.d indicator shows only when both the d and c flags of the current E2_2 are
            // false.
            val showProgress = !progressValue.d && !progressValue.c
            val topCenter = z3.a_2.l
            D1_2.d(showProgress, g3.j_2(topCenter), composer, 0, 0)
            composer.W(2142556141)
            if ((progressState.getValue() as E2_2).c) {
                val overlayModifier: w_2 = o8.A_2.p(ComposeMeasurePolicy.b(companion), D3.q_2.c(colors.b), rectangleShape)
                val overlayPolicy = androidx.datastore.preferences.protobuf.n_2.c(composer, 267849232, topStart, false, 438690259)
                val overlayKey = composer.P
                val overlayLocalMap = composer.m()
                val overlayMaterialized: w_2 = J1_2.o(composer, overlayModifier)
                val overlayFactory =
                    androidx.datastore.preferences.protobuf.n_2.e(overlayMaterialized, factoryProvider) as C8.a_2
                composer.Z()
                if (composer.O) {
                    composer.l(overlayFactory)
                } else {
                    composer.i0()
                }
                o.d_2.R(setMeasurePolicy, overlayPolicy, composer)
                o.d_2.R(setLocalMap, overlayLocalMap, composer)
                if (composer.O || composer.L() != overlayKey) {
                    A.a_2.s(overlayKey, composer, overlayKey, setCompoundHash)
                }
                o.d_2.R(setModifier, overlayMaterialized, composer)
                val retryLabel: String = i5.f_2.a("web.action.retry")
                composer.W(-1746271574)
                var onRetry: Any? = composer.L()
                // No keys, so the retry lambda is created once. The three states it captures are
                // themselves remembered once at this position.
                if (onRetry === empty) {
                    onRetry = A4.z_2(progressState, loadFailedState, reloadKeyState, 3)
                    composer.f0(onRetry)
                }
                val onRetryBlock = onRetry as C8.a_2
                composer.p(false)
                // 48 fills onAction's slot only, so errorPanel still asks the composer about
                // retryLabel.
                errorPanel(retryLabel, onRetryBlock, composer, 48)
                A.a_2.v(composer, true, false, false)
            }
            androidx.datastore.preferences.protobuf.n_2.w(composer, false, true, false, false)
            composer.p(false)
        }
        A.a_2.v(composer, true, false, false)
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = D7.e(changed, 0, page, navigator, host)
    }
}

/**
 * Reports a failure under a name and ignores CancellationException. A d4.f_2 scope supplies the
 * name through scope.h.h(). Other scopes use h4.a_2.b, and when that is empty nothing is reported.
 * The report is c2.b_2.R(name, 0, A5.d_2(error, 4)).
 */
fun logCoroutineException(scope: d4.b_2, error: Throwable) {
    if (error is CancellationException) {
        return
    }
    val name: String
    if (scope is d4.f_2) {
        name = scope.h.h()
    } else {
        name = h4.a_2.b
        if (name.isEmpty()) {
            return
        }
    }
    c2.b_2.R(name, 0, A5.d_2(error, 4))
}

/**
 * Calls setAccessible(true) only when isAccessible reports false. A SecurityException from
 * setAccessible propagates to the caller.
 */
fun makeAccessible(obj: AccessibleObject) {
    if (!obj.isAccessible()) {
        obj.setAccessible(true)
    }
}

/**
 * Like encodeStringValue, only Y8.b_2 targets are accepted. g receives a copy of blocks, so later
 * changes to the caller's array do not reach it.
 */
fun appendAllElements(target: A_2, blocks: Array<C8.c_2>, block: C8.c_2) {
    if (target is Y8.b_2) {
        target.g(Arrays.copyOf(blocks, blocks.size), block)
        return
    }
    throw IllegalStateException("impossible");
}

/**
 * Maps the eight primitive classes by name to their wrapper classes. Every other class, including
 * wrappers, arrays and void, is returned unchanged. Example: int.class gives Integer, and Integer
 * stays Integer.
 */
fun boxedType(type: Class<*>): Class<*> {
    return when (type.name) {
        "double" -> Double::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "boolean" -> Boolean::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "short" -> Short::class.javaObjectType
        else -> type
    }
}

/**
 * Passes value to target.e as a one-character string.
 */
fun appendChar(target: A_2, value: Char) {
    target.e(value.toString())
}

/**
 * A missing charset parameter gives null. An illegal or unsupported name also gives null, since
 * Charset.forName signals both with subclasses of IllegalArgumentException.
 */
fun getCharset(contentType: W7.f_2): Charset? {
    val name: String = contentType.i("charset") ?: return null
    return try {
        Charset.forName(name)
    } catch (invalidName: IllegalArgumentException) {
        null
    }
}

/**
 * Chains a B7.l_2 element built from true and onClick onto modifier through J1_2.l.
 */
fun clickable(modifier: w_2, onClick: C8.a_2): w_2 {
    return J1_2.l(modifier, B7.l_2(true, null, null, onClick, 1))
}

/**
 * Class values are used directly. Strings are first tried as class names, so "java.lang.String"
 * gives that class with no value, while an unknown name gives String's class with the string kept
 * as value. Any other value gives its runtime class and itself. A null value fails at !! with
 * NullPointerException.
 */
fun resolveTypeInfo(value: Any?): I4.b_2 {
    return if (value is Class<*>) {
        I4.b_2(value, null)
    } else if (value is String) {
        try {
            I4.b_2(Class.forName(value), null)
        } catch (notFound: Exception) {
            // Catching Exception covers ClassNotFoundException. Errors raised while loading or
            // initializing a class are not caught.
            I4.b_2(value.javaClass, value)
        }
    } else {
        val type: Class<*> = value!!.javaClass
        I4.b_2(type, value)
    }
}

/**
 * Wraps exception in n8.h. throwIfFailure later rethrows it, and createKotlinType treats a cached
 * n8.h as a miss.
 */
fun wrapFailure(exception: Throwable): n8.h {
    return n8.h(exception)
}

/**
 * Reads seven values from the composer by key and bundles them into an x1_2; the sixth is read as
 * a Number and converted to Int. withAppLocals binds the first six back to their keys.
 */
fun provideAppLocals(composer: p_2): x1_2 {
    composer.W(-950107844)
    val locals = x1_2(
        composer.k(A7.d_2.c) as A7.a_2, composer.k(A7.d_2.d) as i5.a_2, composer.k(A7.i_2.a) as m5.k_2,
        composer.k(A7.i_2.b) as m5.m_2, composer.k(A7.i_2.c) as m5.i_2, (composer.k(a2_2.a) as Number).toInt(),
        composer.k(U_2.a) as R3.p_2
    )
    composer.p(false)
    return locals
}

@Throws(IOException::class)
fun parseInfoMessage(reader: B0.a_2): A0.a_2 {
    var number = 0L
    var firstText = ""
    var secondText = ""
    while (true) {
        val tag: Int = reader.f()
        if (tag == 0) {
            return A0.a_2(number, firstText, secondText)
        }
        val field = tag ushr 3
        val wireType = tag and 7
        when (field) {
            1, 3, 5, 7 -> {
                // Each known field passes its number, its expected wire type (0 for varint, 2 for
                // length-delimited) and the actual type to B0.a_2.a before being read.
                B0.a_2.a(field, 0, wireType)
                reader.g()
            }

            2 -> {
                B0.a_2.a(field, 0, wireType)
                number = reader.g()
            }

            4 -> {
                B0.a_2.a(field, 2, wireType)
                firstText = reader.e()
            }

            6 -> {
                B0.a_2.a(field, 2, wireType)
                secondText = reader.e()
            }

            8 -> {
                B0.a_2.a(field, 2, wireType)
                reader.e()
            }

            else -> reader.h(wireType)
        }
    }
}

@Throws(IOException::class)
fun parseEntry(reader: B0.a_2): p2.e {
    while (true) {
        val tag: Int = reader.f()
        if (tag == 0) {
            return p2.e(2)
        }
        val field = tag ushr 3
        val wireType = tag and 7
        if (field == 1) {
            B0.a_2.a(field, 2, wireType)
            reader.e()
        } else if (field == 2) {
            B0.a_2.a(field, 2, wireType)
            reader.e()
        } else if (field == 3) {
            B0.a_2.a(field, 0, wireType)
            reader.g()
        } else if (field == 4) {
            B0.a_2.a(field, 2, wireType)
            reader.c()
        } else if (field == 6) {
            B0.a_2.a(field, 2, wireType)
            // Inside field 6, only sub-field 1 is read, with c(). Every other sub-field goes to
            // nested.h.
            val nested: B0.a_2 = reader.d()
            while (true) {
                val nestedTag: Int = nested.f()
                if (nestedTag == 0) {
                    break
                }
                val nestedField = nestedTag ushr 3
                val nestedWireType = nestedTag and 7
                if (nestedField != 1) {
                    nested.h(nestedWireType)
                    continue
                }
                B0.a_2.a(nestedField, 2, nestedWireType)
                nested.c()
            }
        } else {
            reader.h(wireType)
        }
    }
}

@Throws(IOException::class)
fun parseEntries(reader: B0.a_2, map: HashMap<Int, A0.e>) {
    var entry: A0.e? = null
    var key = 0
    while (true) {
        val tag: Int = reader.f()
        if (tag == 0) {
            break
        }
        val field = tag ushr 3
        val wireType = tag and 7
        if (field != 1) {
            if (field != 2) {
                reader.h(wireType)
                continue
            }
            B0.a_2.a(field, 2, wireType)
            val nested: B0.a_2 = reader.d()
            val counters = ArrayList<A0.c_2>()
            val firstTexts = ArrayList<String>()
            val secondTexts = ArrayList<String>()
            val infos = ArrayList<A0.a_2>()
            val entries = ArrayList<p2.e>()
            var id = 0
            var name = ""
            while (true) {
                val nestedTag: Int = nested.f()
                if (nestedTag == 0) {
                    break
                }
                val nestedField = nestedTag ushr 3
                val nestedWireType = nestedTag and 7
                when (nestedField) {
                    1 -> {
                        B0.a_2.a(nestedField, 0, nestedWireType)
                        // toInt keeps the low 32 bits, so a value above Int.MAX_VALUE becomes
                        // negative.
                        id = nested.g().toInt()
                    }

                    2 -> {
                        B0.a_2.a(nestedField, 2, nestedWireType)
                        name = nested.e()
                    }

                    3 -> {
                        B0.a_2.a(nestedField, 2, nestedWireType)
                        // Counter sub-message: field 1 is the label and field 2 the count. Each
                        // sub-message appends one A0.c_2, with defaults kept for missing fields.
                        val counterReader: B0.a_2 = nested.d()
                        var label = ""
                        var count = 0L
                        while (true) {
                            val counterTag: Int = counterReader.f()
                            if (counterTag == 0) {
                                break
                            }
                            val counterField = counterTag ushr 3
                            val counterWireType = counterTag and 7
                            if (counterField != 1) {
                                if (counterField != 2) {
                                    counterReader.h(counterWireType)
                                    continue
                                }
                                B0.a_2.a(counterField, 0, counterWireType)
                                count = counterReader.g()
                                continue
                            }
                            B0.a_2.a(counterField, 2, counterWireType)
                            label = counterReader.e()
                        }
                        counters.add(A0.c_2(label, count))
                    }

                    4 -> {
                        B0.a_2.a(nestedField, 2, nestedWireType)
                        // Infos and entries are parsed from their own sub-readers by
                        // parseInfoMessage and parseEntry.
                        infos.add(parseInfoMessage(nested.d()))
                    }

                    5 -> {
                        B0.a_2.a(nestedField, 2, nestedWireType)
                        entries.add(parseEntry(nested.d()))
                    }

                    6 -> {
                        // Fields 6 and 8 are checked and read but not stored.
                        B0.a_2.a(nestedField, 0, nestedWireType)
                        nested.g()
                    }

                    7 -> {
                        B0.a_2.a(nestedField, 2, nestedWireType)
                        firstTexts.add(nested.e())
                    }

                    8 -> {
                        B0.a_2.a(nestedField, 0, nestedWireType)
                        nested.g()
                    }

                    9 -> {
                        B0.a_2.a(nestedField, 2, nestedWireType)
                        secondTexts.add(nested.e())
                    }

                    else -> nested.h(nestedWireType)
                }
            }
            // Built only after the entry message is fully read, so the field order inside it does
            // not matter; the lists keep stream order.
            entry = A0.e(id, name, counters, firstTexts, secondTexts, infos, entries)
            continue
        }
        B0.a_2.a(field, 0, wireType)
        key = reader.g().toInt()
    }
    if (entry != null) {
        map.put(key, entry)
    }
}

/**
 * Suspending helper written in continuation-passing form: it returns COROUTINE_SUSPENDED when
 * r8.j_2.a() reports it, and Unit otherwise. The name is resolved as in logCoroutineException.
 * Work happens only when the d4.g_2 under d4.e.h in scope.c() is absent or has its i flag set.
 * Then c2.b_2.R is called with an X5.U_2 callback, and an active tracker gets the continuation in
 * its l list and an n8.g_2(name, handle) pair in its k list.
 */
fun logSuspendedSeal(scope: d4.b_2, priority: Int, continuation: Q4.a_2): Any? {
    val isNamed = scope is d4.f_2
    val name: String
    if (isNamed) {
        name = (scope as d4.f_2).h.h()
    } else {
        name = h4.a_2.b
        if (name.isEmpty()) {
            return Unit
        }
    }
    val context = scope.c()
    val trackerKey = d4.e.h
    // A tracker that is present with i false skips everything, and Unit is returned immediately.
    val tracker = context.T(trackerKey) as d4.g_2?
    if (tracker == null || tracker.i) {
        // r8.j_2 wraps the continuation obtained from H1_2.n, and its a() result below decides
        // what is returned.
        val safeContinuation = r8.j_2(H1_2.n(continuation))
        // The key is read again so the tracker is used only when it is a d4.g_2. In this branch it
        // is non-null only when i is true.
        val element = scope.c().T(trackerKey)
        val activeTracker: d4.g_2? = if (element is d4.g_2) element else null
        if (activeTracker != null) {
            activeTracker.l.add(safeContinuation)
        }
        // handleRef is handed to X5.U_2 before it holds a value, so the callback can read the
        // handle that c2.b_2.R returns once it is assigned.
        val handleRef = kotlin.jvm.internal.w_2<Any?>()
        handleRef.h = c2.b_2.R(name, priority, X5.U_2(activeTracker, handleRef, safeContinuation, scope, 1))
        // The value from c2.b_2.R is cast to String, so any other type raises ClassCastException
        // here.
        val handle = handleRef.h as String
        if (activeTracker != null) {
            activeTracker.k.add(n8.g_2(name, handle))
        }
        val result = safeContinuation.a()
        // Any value other than COROUTINE_SUSPENDED is discarded, and Unit is returned.
        if (result === s8.a_2.COROUTINE_SUSPENDED) {
            return result
        }
    }
    return Unit
}
