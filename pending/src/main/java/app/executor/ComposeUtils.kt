/*
 * Provides UI helpers: an abstract base class whose subclasses supply a draw size, painter,
 * runtime context and byte sink, plus a companion of static functions. The two instance methods
 * build on getRuntimeContext and on the subclass also being z3.m_2. The companion covers several
 * areas: rounded-rectangle and pointer hit tests, boxing of Java class objects, argument pushing
 * into a slot buffer, composable functions, text segment counting over spans and pattern matches,
 * dependency ordering with cycle detection, and field-by-field event serialization. The composable
 * functions share one composer protocol. Each opens groups with W or X and closes them with p or
 * q. Each caches values in slots read with L and written with f0, using o.l_2.a as the empty
 * marker. Each stores a restart lambda in the scope that t returns.
 */
package app.executor

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.util.SparseArray
import com.tencent.kuikly.core.log.KLog
import io.sentry.ILogger
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.createCoroutine
import kotlin.coroutines.resume
import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass
import kotlinx.coroutines.suspendCancellableCoroutine
import model.CardStatusRaw
import app.card3.CardSummary
import app.filter.CharacterCountInfo
import app.filter.CountCalculateStrategy
import text.SpanRange
import text.TextCounter
import ui.CardSkin
import app.ui.pager.CardStatus
import app.ui.pager.CardTabItemData
import app.ui.pager.CardTheme
import app.ui.common.UiHelpers

/**
 * Subclasses must implement the four abstract members. drawCanvasContent casts this to z3.m_2, so
 * calling it from any other subclass throws ClassCastException.
 */
abstract class ComposeUtils {
    abstract fun getDrawSize(): Long
    abstract fun setPainter(painter: a4.k_2)
    abstract fun getRuntimeContext(): E1.a_2

    @Throws(IOException::class)
    abstract fun writeBytes(bytes: ByteArray, start: Int, length: Int)

    /**
     * Looks up the entry covering a global index and asks that entry's key function for a key at
     * the entry-local position. For example, index 12 in an entry whose a is 10 queries position
     * 2.
     */
    fun getItemKey(index: Int): Any {
        val c = getRuntimeContext()
        val entry = c.g(index)
        // Converts the global index into a position inside the entry by subtracting the entry's a
        // field.
        val pos = index - entry.a
        val keyProvider = entry.c.getKey()
        keyProvider?.let {
            it(pos)?.let { key ->
                return key
            }
        }
        // Used when the entry has no key function or when that function returns null for the
        // position. The global index is wrapped so a key always exists.
        return j3.c_2(index)
    }

    /**
     * Draws only when the scope's canvas holder has a non-null c.a. Otherwise it logs and returns
     * without calling x at all.
     */
    open fun drawCanvasContent(scope: F3.d_2, size: Long) {
        if ((scope.r().j as F3.b_2).h_2.c.a != null) {
            // Shift the drawing area by the difference between the draw size and the requested size
            val offsetRight = C3.f_2.d(scope.g()) - C3.f_2.d(size)
            // Each offset is the scope's dimension minus the requested dimension. For example, a
            // scope width of 300 and a requested width of 200 give offsetRight 100.
            val offsetBottom = C3.f_2.b(scope.g()) - C3.f_2.b(size)
            (scope.r().i as u1.i_2).x(0.0f, 0.0f, offsetRight, offsetBottom)
            val canvas = (scope.r().j as F3.b_2).h_2.c
            // The cast fails for any subclass that is not also z3.m_2. With a null key, only the
            // shift and its reversal happen.
            val asyncPainter = this as z3.m_2
            val key = asyncPainter.c
            if (key != null) {
                // The bitmap is cached in asyncPainter.i after the first lookup, so later draws
                // skip the lazy image cache.
                var bitmap = asyncPainter.i
                if (bitmap == null) {
                    // Loaded lazily through the painter's image cache
                    bitmap = ((asyncPainter.b.P as Lazy<*>).value as z3.k_2).a(key)
                    asyncPainter.i = bitmap
                }

                val targetSize = scope.g()
                // Packs the scope's width and height, truncated to ints, into the form that z
                // expects as the destination size.
                val targetPacked = E8.a_2.Y0(C3.f_2.d(targetSize).toInt(), C3.f_2.b(targetSize).toInt())
                val zeroOffset = V3.f_2.b

                // Both offsets are zero, the source size is the bitmap's own packed g and d
                // values, and the destination size comes from targetPacked.
                scope.z(
                    bitmap,
                    zeroOffset,
                    E8.a_2.Y0(bitmap.g(), bitmap.d()),
                    zeroOffset,
                    targetPacked,
                    F3.e.b
                )
            }

            // Undo the shift
            (scope.r().i as u1.i_2).x(-0.0f, -0.0f, -offsetRight, -offsetBottom)
            // Returning here keeps the error log for the no-canvas case only.
            return
        }
        KLog.e("Jalderel.Compose", "draw can only be used with Canvas")
    }

    companion object {
        @JvmStatic
        fun <T : Any> javaClassOf(kClass: KClass<T>): Class<T> {
            @Suppress("UNCHECKED_CAST")
            return (kClass as ClassReference).jClass as Class<T>
        }

        @JvmStatic
        fun javaObjectTypeOf(kClass: KClass<*>): Class<*> {
            val jClass = (kClass as ClassReference).jClass
            if (jClass.isPrimitive) {
                when (jClass.name) {
                    "double" -> return java.lang.Double::class.java
                    "int" -> return java.lang.Integer::class.java
                    "byte" -> return java.lang.Byte::class.java
                    "char" -> return java.lang.Character::class.java
                    "long" -> return java.lang.Long::class.java
                    "void" -> return java.lang.Void::class.java
                    "boolean" -> return java.lang.Boolean::class.java
                    "float" -> return java.lang.Float::class.java
                    "short" -> return java.lang.Short::class.java
                }
            }
            return jClass
        }

        @JvmStatic
        fun isCompletedSuccessfully(task: W6.b_2): Boolean {
            return task.c() && !task.b() && task.a() !is W6.f_2
        }

        @JvmStatic
        fun roundRectContains(rrect: C3.e, x: Float, y: Float): Boolean {
            val left = rrect.a
            if (x < left) return false
            val right = rrect.c
            if (x >= right) return false
            val top = rrect.b
            if (y < top) return false
            val bottom = rrect.d
            if (y >= bottom) return false
            val topLeft = rrect.e_2
            // Each corner's ellipse centre is the matching rectangle corner moved inward by that
            // corner's radius pair, so the centre also bounds the corner box.
            val topLeftX = E8.a_2.o1(topLeft) + left
            val topLeftY = E8.a_2.p1(topLeft) + top
            val topRight = rrect.f
            val topRightX = right - E8.a_2.o1(topRight)
            val topRightY = E8.a_2.p1(topRight) + top
            val bottomRight = rrect.g
            val bottomRightX = right - E8.a_2.o1(bottomRight)
            val bottomRightY = bottom - E8.a_2.p1(bottomRight)
            val bottomLeft = rrect.h
            val bottomLeftY = bottom - E8.a_2.p1(bottomLeft)
            val bottomLeftX = E8.a_2.o1(bottomLeft) + left
            // Points inside a corner box must also lie inside that corner's ellipse
            if (x < topLeftX && y < topLeftY) {
                return isWithinEllipse(x, y, rrect.e_2, topLeftX, topLeftY)
            }
            if (x < bottomLeftX && y > bottomLeftY) {
                return isWithinEllipse(x, y, rrect.h, bottomLeftX, bottomLeftY)
            }
            if (x > topRightX && y < topRightY) {
                return isWithinEllipse(x, y, rrect.f, topRightX, topRightY)
            }
            if (x > bottomRightX && y > bottomRightY) {
                return isWithinEllipse(x, y, rrect.g, bottomRightX, bottomRightY)
            }
            return true
        }

        @JvmStatic
        fun isOutOfBounds(change: I3.i_2, size: Long): Boolean {
            val position = change.c
            val x = C3.c_2.c(position)
            val y = C3.c_2.d(position)
            return x < 0.0f || x > (size shr 32).toInt() || y < 0.0f || y > (size and 0xffffffffL).toInt()
        }

        @JvmStatic
        fun isWithinEllipse(px: Float, py: Float, radius: Long, centerX: Float, centerY: Float): Boolean {
            val dx = px - centerX
            val dy = py - centerY
            val radiusX = E8.a_2.o1(radius)
            val radiusY = E8.a_2.p1(radius)
            return dy * dy / (radiusY * radiusY) + dx * dx / (radiusX * radiusX) <= 1.0f
        }

        @JvmStatic
        fun isValidPassword(pwd: String): Boolean {
            if (pwd.length !in 8..20) return false
            val hasLetter = pwd.any { it.isLetter() }
            val hasDigit = pwd.any { it.isDigit() }
            return hasLetter && hasDigit
        }

        @JvmStatic
        fun positionDelta(change: I3.i_2, ignoreConsumed: Boolean): Long {
            val previous = change.g
            val delta = C3.c_2.e(change.c, previous)
            if (!ignoreConsumed && change.b()) {
                return C3.c_2.b
            }
            return delta
        }

        // Whole seconds from start to end, rounded up and never negative
        @JvmStatic
        fun remainingSeconds(endMillis: Long, startMillis: Long): Int {
            // Adding 999 before integer division rounds positive spans up. For example, end 5001
            // and start 3000 give (2001 + 999) / 1000 = 3, and equal times give 0. End 1000 with
            // start 3000 gives -1001 / 1000 = -1, which is then clamped to 0.
            val seconds = (endMillis - startMillis + 999L) / 1000L
            return (if (seconds < 0L) 0L else seconds).toInt()
        }

        @JvmStatic
        fun defaultGraphicsLayer(): z3.w_2 {
            return D3.q_2.h(z3.t_2.a, null, 130815)
        }

        @JvmStatic
        fun pushIntArg(buffer: p.D_2, i: Int, v: Int) {
            val index = 1 shl i
            if ((buffer.i and index) != 0) {
                o.d_2.U(
                    "Already pushed argument ${
                        buffer.V().b(
                            i
                        )
                    }"
                )
                throw NullPointerException()
            }
            buffer.i = buffer.i or index
            buffer.e[buffer.f - buffer.V().a + i] = v
        }

        @JvmStatic
        fun pushObjectArg(buffer: p.D_2, i: Int, v: Any?) {
            val index = 1 shl i
            if ((buffer.j and index) != 0) {
                o.d_2.U(
                    "Already pushed argument ${
                        buffer.V().c(
                            i
                        )
                    }"
                )
                throw NullPointerException()
            }
            buffer.j = buffer.j or index
            buffer.g[buffer.h - buffer.V().b + i] = v
        }

        @JvmStatic
        fun isPendingOnly(event: I3.i_2): Boolean {
            // True only for the combination h_2 false with d true. isDismissingOnly is the exact
            // opposite combination, and both are false when the two flags agree.
            return !event.h_2 && event.d
        }

        @JvmStatic
        fun isDismissingOnly(event: I3.i_2): Boolean {
            return event.h_2 && !event.d
        }

        @JvmStatic
        fun isEmailLike(email: String): Boolean {
            // Accepts any string containing '@', including "@" by itself. Nothing else about the
            // format is checked.
            return email.contains("@")
        }

        @JvmStatic
        fun openChannel(owner: Y8.y_2) {
            owner.j()
        }

        @JvmStatic
        fun flushQueue(owner: Y8.y_2) {
            owner.m()
        }

        @JvmStatic
        fun closeChannel(owner: Y8.y_2) {
            owner.l()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun serializeEvent(event: io.sentry.K1_2, writer: R1.e, logger: ILogger) {
            if (event.h != null) {
                writer.P("event_id")
                writer.c0(logger, event.h)
            }
            // contexts is the only field written without a null check, so it appears in every
            // output.
            writer.P("contexts")
            writer.c0(logger, event.i)
            if (event.j != null) {
                writer.P("sdk")
                writer.c0(logger, event.j)
            }
            if (event.k != null) {
                writer.P("request")
                writer.c0(logger, event.k)
            }
            val tags = event.l
            if (tags != null && !tags.isEmpty()) {
                writer.P("tags")
                writer.c0(logger, event.l)
            }
            if (event.m != null) {
                writer.P("release")
                writer.f0(event.m)
            }
            if (event.n != null) {
                writer.P("environment")
                writer.f0(event.n)
            }
            if (event.o != null) {
                writer.P("platform")
                writer.f0(event.o)
            }
            if (event.p != null) {
                writer.P("user")
                writer.c0(logger, event.p)
            }
            if (event.r != null) {
                writer.P("server_name")
                writer.f0(event.r)
            }
            if (event.s != null) {
                writer.P("dist")
                writer.f0(event.s)
            }
            val breadcrumbs = event.t
            if (breadcrumbs != null && !breadcrumbs.isEmpty()) {
                writer.P("breadcrumbs")
                writer.c0(logger, event.t)
            }
            if (event.u != null) {
                writer.P("debug_meta")
                writer.c0(logger, event.u)
            }
            val extra = event.v
            if (extra != null && !extra.isEmpty()) {
                writer.P("extra")
                writer.c0(logger, event.v)
            }
        }

        @JvmStatic
        var appContext: Context? = null

        @JvmStatic
        fun addSuppressedException(thrown: Throwable, suppressed: Throwable) {
            if (thrown !== suppressed) {
                val sdkVersion = w8.a_2.a
                // A null version skips this branch and calls addSuppressed directly. Below 19,
                // when no reflective method is available, the suppressed throwable is silently
                // dropped.
                if (sdkVersion != null && sdkVersion < 19) {
                    // Older platforms only expose addSuppressed reflectively
                    val addSuppressedMethod = v8.a_2.a
                    if (addSuppressedMethod != null) {
                        addSuppressedMethod.invoke(thrown, suppressed)
                        return
                    }
                } else {
                    (thrown as java.lang.Throwable).addSuppressed(suppressed)
                }
            }
        }

        @JvmStatic
        fun scheduleCallback(pagerId: String, delay: Int, callback: () -> Unit): String {
            val callbackId = f4.b_2.a(Q4.c_2(0, callback), pagerId)
            h4.a_2.b(h4.a_2.a, 13, pagerId, delay.toFloat(), callbackId, null, null, 112)
            return callbackId
        }

        @JvmStatic
        fun stackTraceString(error: Throwable): String {
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            error.printStackTrace(printWriter)
            // Flushing pushes the PrintWriter's buffered text into the StringWriter before
            // toString reads it.
            printWriter.flush()
            return writer.toString()
        }

        @JvmStatic
        fun throwIllegalArgument(message: String) {
            throw java.lang.IllegalArgumentException(message)
        }

        @JvmStatic
        fun withHostContext(composer: o.p_2, modifier: z3.w_2): z3.w_2 {
            composer.W(702063801)
            val focusManager = composer.k(O3.b_2.b) as B3.m_2
            val key = Unit
            composer.W(5004770)
            val changed = composer.h(focusManager)
            var block = composer.L()
            if (changed || block === o.l_2.a) {
                block = p7.r1_2(focusManager, null)
                composer.f0(block)
            }
            @Suppress("UNCHECKED_CAST")
            val gestureBlock = block as Function2<Any?, Any?, Any?>
            composer.p(false)
            val result = I3.r_2.a(modifier, key, gestureBlock)
            composer.p(false)
            return result
        }

        @JvmStatic
        fun clickableDismissingKeyboard(
            modifier: z3.w_2,
            enabled: Boolean,
            onClickLabel: String?,
            role: Q3.h?,
            onClick: () -> Unit,
            composer: o.p_2,
            changed: Int,
            defaults: Int
        ): z3.w_2 {
            composer.W(-823475018)
            val isEnabled = if ((defaults and 1) != 0) true else enabled
            val label = if ((defaults and 2) != 0) null else onClickLabel
            val clickRole = if ((defaults and 4) != 0) null else role
            val focusManager = composer.k(O3.b_2.b) as B3.m_2
            composer.W(-1633490746)
            // The click action is rebuilt when the focus manager changed or the onClick bits mark
            // a change. With onClick bits 0, xor gives 0x6000, which is above 16384, so composer.f
            // decides. Bits 0x4000 count as changed directly. Bits 0x2000 give exactly 16384 and
            // count as unchanged.
            val invalid = composer.h(focusManager) or
                    ((((changed and 0xe000) xor 0x6000) > 16384 && composer.f(onClick)) || (changed and 0x6000) == 16384)
            var action = composer.L()
            if (invalid || action === o.l_2.a) {
                // Clears the keyboard focus before running onClick
                action = a3.e(focusManager, 22, onClick)
                composer.f0(action)
            }
            @Suppress("UNCHECKED_CAST")
            val clickAction = action as () -> Unit
            composer.p(false)
            // The modifier returned from J1_2.l carries the resolved enabled flag, label, role and
            // cached action.
            val result = app.ui.pager.J1_2.l(modifier, B7.l_2(isEnabled, label, clickRole, clickAction, 1))
            composer.p(false)
            return result
        }

        @JvmStatic
        fun hasLetterOrNonAscii(s: String): Boolean {
            for (i in s.indices) {
                val c = s[i]
                if (c.code >= 128 || c.isLetter()) return true
            }
            return false
        }

        @JvmStatic
        fun isSixDigitCode(code: String): Boolean {
            if (code.length != 6) return false
            return code.all { it.isDigit() }
        }

        @JvmStatic
        suspend fun awaitAllPointersUp(scope: I3.u_2) {
            var changes: List<I3.i_2> = scope.m.w.a
            while (true) {
                var anyPressed = false
                for (i in 0 until changes.size) {
                    if (changes[i].d) {
                        anyPressed = true
                        break
                    }
                }
                if (!anyPressed) {
                    return
                }
                changes = scope.a(I3.f_2.Final).a
            }
        }

        @JvmStatic
        suspend fun runPointerEventBlock(node: I3.x_2, block: Function2<Any?, Any?, Any?>) {
            val context = coroutineContext
            @Suppress("UNCHECKED_CAST")
            val scopeBlock = app.flow.A_2(context, block, null) as suspend I3.u_2.() -> Any?
            suspendCancellableCoroutine<Any?> { continuation ->
                val handler = I3.u_2(node, continuation)
                synchronized(node.y) {
                    node.x.b(handler)
                    scopeBlock.createCoroutine(handler, handler).resume(Unit)
                }
                continuation.invokeOnCancellation(I3.v_2(0, handler))
            }
        }

        @JvmStatic
        fun DrawingBox(
            modifier: z3.w_2,
            onDraw: (F3.d_2) -> Unit,
            composer: o.p_2,
            changed: Int
        ) {
            composer.X(-587899816)
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            dirty = dirty or (if (composer.h(onDraw)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.B()) {
                composer.Q()
            } else {
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val measurePolicy = g3.q_2.a(g3.g_2.c, z3.a_2.t, composer, 54)
                val materialized = app.ui.pager.J1_2.o(composer, modifier.e(A3.f_2(onDraw)))
                composer.W(1849434622)
                var factory = composer.L()
                // The node factory is created only once, when its slot is empty, and stays cached
                // across recompositions.
                if (factory === o.l_2.a) {
                    factory = Z3.a_2(11)
                    composer.f0(factory)
                }
                @Suppress("UNCHECKED_CAST")
                val nodeFactory = factory as () -> Any?
                composer.p(false)
                composer.Z()
                // When O is true the node is created from the factory. Otherwise the existing node
                // is reused through i0 before its properties are set.
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.i0()
                }
                o.d_2.R(N3.f_2.e, measurePolicy, composer)
                o.d_2.R(N3.f_2.d, localMap, composer)
                val setCompositeKeyHash = N3.f_2.f
                // The composite key hash is written only on insertion or when the cached value
                // differs, which avoids redundant updates.
                if (composer.O || composer.L() != compositeKeyHash) {
                    A.a_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                o.d_2.R(N3.f_2.c, materialized, composer)
                composer.p(true)
            }
            val scope = composer.t()
            if (scope != null) {
                // The restart lambda captures the original arguments and changed mask so the scope
                // can re-run this function.
                scope.d = A7.b_2(changed, 2, modifier, onDraw)
            }
        }

        @JvmStatic
        fun DismissableDialog(
            message: String?,
            onDismiss: () -> Unit,
            modifier: z3.w_2?,
            composer: o.p_2,
            changed: Int,
            defaults: Int
        ) {
            composer.X(-644183725)
            var dirty = changed or (if (composer.f(message)) 4 else 2)
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onDismiss)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            var currentModifier = modifier
            dirty = if (modifierDefault != 0) {
                dirty or 0x180
            } else {
                dirty or (if (composer.f(modifier)) 256 else 128)
            }
            // 146 is the unchanged marker for all three parameters (2, 16 and 128), so the body is
            // skipped only when none of them changed and the composer allows it.
            if ((dirty and 0x93) == 146 && composer.B()) {
                composer.Q()
            } else {
                if (modifierDefault != 0) {
                    currentModifier = z3.t_2.a
                }
                if (message != null) {
                    composer.W(5004770)
                    // The effect block is rebuilt only when the onDismiss bits equal 32 or the
                    // slot is empty.
                    val dismissChanged = (dirty and 0x70) == 32
                    var effect = composer.L()
                    if (dismissChanged || effect === o.l_2.a) {
                        effect = app.ui.pager.B0_2(onDismiss, null)
                        composer.f0(effect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val effectBlock = effect as Function2<Any?, Any?, Any?>
                    composer.p(false)
                    val messageDirty = dirty and 0xe
                    // The message is passed alongside the block to o.d_2.d.
                    o.d_2.d(effectBlock, message, composer)
                    val colors = composer.k(A7.d_2.c) as A7.a_2
                    val background = D3.e.b(0.9f, D3.q_2.c(colors.f))
                    val padding = 16f
                    // The same 16f padding value feeds both the m3.e.b shape argument and the
                    // g3.j0_2.l call.
                    val boxModifier = g3.j0_2.l(o8.A_2.p(currentModifier, background, m3.e.b(padding)), padding, 8)
                    composer.W(267849232)
                    val measurePolicy = g3.m_2.d(z3.a_2.h, false)
                    composer.W(438690259)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = app.ui.pager.J1_2.o(composer, boxModifier)
                    val isLayoutNode = io.sentry.config.a_2.P(materialized)
                    @Suppress("UNCHECKED_CAST")
                    val nodeFactory = N3.f_2.b.invoke(isLayoutNode) as () -> Any?
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    o.d_2.R(N3.f_2.e, measurePolicy, composer)
                    o.d_2.R(N3.f_2.d, localMap, composer)
                    val setCompositeKeyHash = N3.f_2.f
                    if (composer.O || composer.L() != compositeKeyHash) {
                        A.a_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    o.d_2.R(N3.f_2.c, materialized, composer)
                    // The text uses colors.c and a size built from 14. The message's change bits
                    // are forwarded with 0xc00 added.
                    app.page.U_2.c(
                        message, null, D3.q_2.c(colors.c), com.bumptech.glide.e.O(14), null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, messageDirty or 0xc00, 0, 131058
                    )
                    A.a_2.v(composer, true, false, false)
                }
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = j3.B_2(message, onDismiss, currentModifier, changed, defaults, 1)
            }
        }

        @JvmStatic
        fun AssetImageComposable(
            name: String,
            width: Int,
            color: Long?,
            modifier: z3.w_2?,
            contentDescription: String?,
            height: Int,
            composer: o.p_2,
            changed: Int,
            defaults: Int
        ) {
            var currentHeight = height
            composer.X(-1823612706)
            var dirty = if ((changed and 6) == 0) (if (composer.f(name)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(width)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(color)) 256 else 128)
            }
            val modifierDefault = defaults and 8
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
            }
            val descriptionDefault = defaults and 0x10
            var currentDescription = contentDescription
            if (descriptionDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(contentDescription)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if ((defaults and 0x20) == 0 && composer.d(currentHeight)) 131072 else 65536)
            }
            // 74898 marks all six parameters as unchanged, and only then can the composer skip the
            // body.
            if ((0x12493 and dirty) == 74898 && composer.B()) {
                composer.Q()
            } else {
                composer.S()
                var colorFilter: D3.a_2? = null
                // In this branch the default block is skipped and only the height bits are
                // cleared. currentModifier, currentDescription and currentHeight therefore keep
                // the passed values.
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.Q()
                    if ((defaults and 0x20) != 0) {
                        dirty = dirty and 0x70000.inv()
                    }
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = z3.t_2.a
                    }
                    if (descriptionDefault != 0) {
                        currentDescription = null
                    }
                    if ((defaults and 0x20) != 0) {
                        dirty = dirty and 0x70000.inv()
                        // Height defaults to the width
                        currentHeight = width
                    }
                }
                composer.q()
                composer.W(5004770)
                val nameChanged = (dirty and 0xe) == 4
                var remembered = composer.L()
                // The path is recomputed only when the name bits equal 4 or the slot is empty.
                if (nameChanged || remembered === o.l_2.a) {
                    // Names are resolved below the shared "assets://common/" root
                    val assetPath = if (name.startsWith("assets://common/")) {
                        R1.e(name.substring(0, 16), 10, name.substring(16))
                    } else {
                        R1.e("assets://common/", 10, name)
                    }
                    remembered = x3.a_2(assetPath.Y(""))
                    composer.f0(remembered)
                }
                val resolvedPath = (remembered as x3.a_2).a
                composer.p(false)
                val painter = p7.w2_2.h(resolvedPath, composer, 0)
                val sizedModifier = g3.f0.g(currentModifier, width, currentHeight)
                // A null color leaves colorFilter null, so the image is drawn without a filter.
                if (color != null) {
                    colorFilter = D3.a_2(D3.q_2.c(color))
                }
                // Shifting dirty right by 9 and masking with 0x70 moves contentDescription's
                // change bits (0xe000) into the second-parameter slot for the callee.
                com.bumptech.glide.e.g(
                    painter, currentDescription, sizedModifier, null, null, 0.0f, colorFilter, composer,
                    (dirty shr 9) and 0x70, 56
                )
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = app.ui.pager.K_2(name, width, color, currentModifier, currentDescription, currentHeight, changed, defaults)
            }
        }

        @JvmStatic
        fun toSubscriptionInfo(summary: CardSummary): CardTabItemData {
            val level = summary.levelText
            val theme = if (level != null) {
                val digits = level.filter { it.isDigit() }
                if ((digits.toIntOrNull() ?: -1) >= 1) {
                    CardTheme.GOLD
                } else {
                    CardTheme.BLACK
                }
            } else {
                CardTheme.BLACK
            }

            val skin = CardSkin(theme, UiHelpers.resolveSkin(summary.skinCode))
            // Maps each raw status one-to-one onto the pager's status of the same name.
            val status = when (summary.status) {
                CardStatusRaw.PENDING_ACTIVATION -> CardStatus.PENDING_ACTIVATION
                CardStatusRaw.ACTIVE -> CardStatus.ACTIVE
                CardStatusRaw.USER_FROZEN -> CardStatus.USER_FROZEN
                CardStatusRaw.CLOSED -> CardStatus.CLOSED
                CardStatusRaw.EXPIRED -> CardStatus.EXPIRED
                CardStatusRaw.SYSTEM_FROZEN -> CardStatus.SYSTEM_FROZEN
                CardStatusRaw.UNKNOWN -> CardStatus.UNKNOWN
            }

            return CardTabItemData(
                summary.cardId,
                skin,
                summary.panSuffix,
                status
            )
        }

        @JvmStatic
        fun measureTextSegments(
            sequence: CharSequence,
            strategy: CountCalculateStrategy
        ): CharacterCountInfo {
            val spanRanges = collectSpanRanges(sequence)
            val length = sequence.length
            var iconCount = 0
            var spanEmojiCount = 0
            var asciiCount = 0
            var nonAsciiCount = 0
            var cursor = 0
            while (cursor < length) {
                val spanIndex = spanRanges.indexOfKey(cursor)
                if (spanIndex >= 0) {
                    val pair = spanRanges.valueAt(spanIndex)
                    // The cursor jumps to the range's end. Any range that starts inside the
                    // skipped region is never reached and so never counted.
                    cursor += pair.end - pair.start
                    if (pair.type == 1) {
                        iconCount++
                    } else {
                        spanEmojiCount++
                    }
                } else {
                    // A negative index is turned into an insertion point, and the range at that
                    // point supplies where the plain stretch stops. With no later range, the
                    // stretch runs to the end of the text.
                    val insertionPoint = -spanIndex - 1
                    val nextSpanStart =
                        if (insertionPoint < spanRanges.size()) spanRanges.valueAt(insertionPoint).start else length
                    for (idx in cursor until nextSpanStart) {
                        if (sequence[idx].code < 128) {
                            asciiCount++
                        } else {
                            nonAsciiCount++
                        }
                    }
                    cursor = nextSpanStart
                }
            }
            val info = CharacterCountInfo()
            info.patternCount = iconCount
            info.spanCount = spanEmojiCount
            info.asciiCount = asciiCount
            info.nonAsciiCount = nonAsciiCount
            return info
        }

        // Keyed by start offset: replacement spans (type 2) and pattern matches (type 1) not already covered
        @JvmStatic
        fun collectSpanRanges(sequence: CharSequence): SparseArray<SpanRange> {
            val array = SparseArray<SpanRange>()
            if (sequence is Spannable) {
                val spanned: Spanned = sequence
                val length = sequence.length
                var maxEnd = 0
                for (span in spanned.getSpans(0, length, Any::class.java)) {
                    if (span !is ReplacementSpan) {
                        continue
                    }
                    val spanEnd = spanned.getSpanEnd(span)
                    val spanStart = spanned.getSpanStart(span)
                    array.append(spanStart, SpanRange(spanStart, spanEnd, 2))
                    maxEnd = Math.max(maxEnd, spanEnd)
                }
            }
            val matcher = TextCounter.PATTERN.matcher(sequence)
            while (matcher.find()) {
                val start = matcher.start()
                // A pattern match is dropped only when a span starts at exactly the same offset.
                // Matches that start inside a span are still added.
                if (array.indexOfKey(start) < 0) {
                    array.append(start, SpanRange(start, matcher.end(), 1))
                }
            }
            return array
        }

        @JvmStatic
        fun resolveDependencyGraph(dependencies: ArrayList<f2.a_2>) {
            val edgeMap = HashMap<f2.h, HashSet<f2.g_2>>(dependencies.size)
            for (dep in dependencies) {
                val node = f2.g_2(dep)
                for (provide in dep.b) {
                    // The key pairs the type with a set flag, so value providers and set providers
                    // of the same type land in separate buckets.
                    val isValue = dep.e == 0
                    val key = f2.h(provide, !isValue)
                    val set = edgeMap.getOrPut(key) { HashSet() }
                    if (set.isNotEmpty() && isValue) {
                        throw IllegalArgumentException("Multiple components provide $provide.")
                    }
                    set.add(node)
                }
            }
            for (nodes in edgeMap.values) {
                for (consumerNode in nodes) {
                    // Only requirements with c equal to 0 create edges. A requirement with no
                    // matching bucket is skipped. Each edge is recorded twice: the consumer's b
                    // gains the provider and the provider's c gains the consumer.
                    for (requirement in consumerNode.a.c) {
                        if (requirement.c == 0) {
                            val bucket = edgeMap[f2.h(requirement.a, requirement.b == 2)] ?: continue
                            for (providerNode in bucket) {
                                consumerNode.b.add(providerNode)
                                providerNode.c.add(consumerNode)
                            }
                        }
                    }
                }
            }

            val pending = HashSet<f2.g_2>()
            for (bucket in edgeMap.values) {
                pending.addAll(bucket)
            }

            val ready = HashSet<f2.g_2>()
            for (node in pending) {
                // The seed is every node whose c set is empty.
                if (node.c.isEmpty()) {
                    ready.add(node)
                }
            }

            // Kahn's algorithm: every node must be reachable from a node without dependents
            var processed = 0
            while (ready.isNotEmpty()) {
                val node = ready.iterator().next()
                ready.remove(node)
                processed++
                for (next in node.b) {
                    // Removing the processed node from each dependency's c set releases that
                    // dependency once its last entry in c is gone.
                    next.c.remove(node)
                    if (next.c.isEmpty()) {
                        ready.add(next)
                    }
                }
            }

            if (processed != dependencies.size) {
                val offending = ArrayList<Any?>()
                for (node in pending) {
                    // After the loop, only nodes still holding both incoming and outgoing edges
                    // are reported, as a text list of their dependency objects.
                    if (node.c.isNotEmpty() && node.b.isNotEmpty()) {
                        offending.add(node.a)
                    }
                }
                throw f2.j_2("Dependency cycle detected: ${offending.toTypedArray().contentToString()}")
            }
        }

        @JvmStatic
        fun findPolymorphicDeserializer(serializer: l9.b_2, decoder: k9.a_2, className: String?): h9.a_2 {
            val result = serializer.f(decoder, className)
            if (result == null) {
                l9.c0_2.l(className, serializer.h())
                throw NullPointerException()
            }
            return result
        }

        @JvmStatic
        fun findPolymorphicSerializer(serializer: l9.b_2, encoder: n9.A_2, value: Any): h9.a_2 {
            val result = serializer.g(encoder, value)
            if (result == null) {
                val subClass = value::class
                val baseClass = serializer.h()
                val simpleName = subClass.simpleName
                l9.c0_2.l(simpleName ?: subClass.toString(), baseClass)
                throw NullPointerException()
            }
            return result
        }

        @JvmStatic
        fun createMeasuredItem(
            provider: j3.x_2,
            index: Int,
            constraints: Long,
            keyProvider: l3.o_2,
            offset: Long,
            state: d3.B_2,
            alignmentX: z3.b_2,
            alignmentY: z3.c_2,
            direction: V3.i_2,
            reversed: Boolean,
            span: Int
        ): l3.f_2 {
            val key = keyProvider.b(index)
            val placeables = provider.a(index, constraints)
            return l3.f_2(index, span, placeables, offset, key, state, alignmentX, alignmentY, direction, reversed)
        }
    }
}
