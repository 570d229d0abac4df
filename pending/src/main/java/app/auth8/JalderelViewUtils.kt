/*
 * Gathers static helpers for a view layer that renders into Android views, and for the app's
 * screens, which are built on an explicit Composer. The view helpers read and clear per-view data
 * through ViewExt, reset or apply props by key, and run named methods such as snapshots. On
 * destroy they cancel running animations and drop the view from the render context's registry. The
 * origin helpers all rest on parseOrigin, which splits a URL into scheme, host and port;
 * normalizeOrigin formats that result, and the allow-list checks, originsOf and joinOrigins build
 * on both. Every composable follows one order: open a restart group, fold argument changes into a
 * dirty bitmask, then either skip or emit nodes in balanced groups, and finally close the group
 * and register a block that re-runs the function with the same arguments.
 */
@file:Suppress("UNCHECKED_CAST")

package app.auth8

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.util.ArrayMap
import android.util.Log
import android.view.View
import android.view.ViewGroup
import actions.ClearStateLambda
import actions.IndexedCallback
import androidx.datastore.preferences.protobuf.n_2
import anim.PropAnimation
import app.animation.TransformState
import api.ApiState
import cache.MemoryCacheModule
import cache.PageCountLambda
import callbacks.InvokeLambda
import callbacks.SheetRestart
import card.CardEntry
import app.card3.CardProduct
import card.CardResult
import card.CardResultList
import com.tencent.kuikly.core.log.KLog
import com.bribenex.hk.KRApplication
import com.bribenex.presentation.auth.ForgotPwdStore
import compose.ComposeUtils
import composeview.ComposeHostView
import app.ui.screen.ScreenContent
import coroutines.DispatchFailure
import coroutines.FailedResult
import coroutines.JobStates
import coroutines.TimeoutFailure
import credentialerrors.MissingCredentialException
import credentialparse.CredentialParseException
import credentials.CredentialResult
import credentialtypes.CustomCredentialResult
import credentialtypes.TypedCredential
import datetime.DateTime
import datetime.TimePoint
import datetime.Zone
import errors.ArithmeticFailure
import export.KRExecutors
import export.KRView
import export.ShadowSpec
import focus.FocusManager
import app.ui.callbacks.FocusRequester
import focus.FocusRequesterElement
import font.FontWeightSpec
import app.auth3.ForgotPwdState
import forgotpwd.ClearFocusEffect
import forgotpwd.CollectEventsEffect
import forgotpwd.FinishEffect
import forgotpwd.FormRestart
import forgotpwd.SheetHeaderRestart
import forgotpwd.StoreActionLambda
import forgotpwd.StoreInputLambda
import graphics.Brush
import graphics.ColorUtils
import graphics.GraphicsDefaults
import groups.ComposeHelpers
import home.HomeDefaults
import home.HomeHeaderContent
import host.RenderHost
import http.RequestBuilder
import app.locale.LocalizedStrings
import input.FieldValue
import input.Transformations
import inspect.InspectorValueElement
import inspect.StateSyncLambda
import io.sentry.config.a_2
import lambda.ComposableLambda
import lambda.ComposableLambdas
import layout.AlignElement
import app.layout.Arrangements
import layout.Boxes
import layout.Columns
import layout.LayoutModifiers
import layout.PaddingValuesImpl
import layout.Rows
import layout.Sizing
import layout.TextLayoutNoOp
import layout.WeightElement
import app.notification.LazyListState
import lazy.LazyStates
import locals.CompositionLocals
import model.SystemBarInsets
import model.VerifyMode
import nav.Navigator
import app.httpclient.BooleanSlotFactory
import nodeops.BitmapTask
import nodeops.ScopeLambda
import noop.NoOpLambda
import org.json.JSONException
import org.json.JSONObject
import pager.FixedPageSize
import pager.PagerState
import poolcontainer.ReleaseListenerHolder
import props.CounterMode
import props.PropsBuilder
import render.KuiklyRenderContext
import render.KuiklyRenderView
import jalderel.render.RenderContextImpl
import render.RenderViewHolder
import runtime.ComposeRuntime
import runtime.Composer
import runtime.ComposerDefaults
import runtime.MutableIntState
import runtime.MutableState
import runtime.StatePolicy
import scope.ScopedCoroutine
import screens.AppButtonRestart
import screens.HomeHeaderRestart
import screens.StatusSpacerRestart
import semantics.DescriptionLambda
import semanticsmod.SemanticsModifiers
import shapes.Shapes
import snapshot.SnapshotFileTask
import support.CoreKit
import support.SupportKit
import account.AccountUiState
import app.ui.pager.BrandColor
import app.ui.pager.ButtonSize
import components.CardCarouselRestart
import components.CardPage
import app.ui.pager.CardTheme
import app.ui.pager.CarouselCard
import components.ClickLambda
import components.DirectCalls
import components.HomeHeader
import components.LoadingLayout
import components.ModifierMaterializer
import components.PageChangeEffect
import components.Saveables
import components.SheetContent
import components.SheetFocusEffect
import app.ui.pager.SheetHandleStyle
import components.SheetKit
import components.SheetState
import components.TextLinkRestart
import components.TopBars
import components.ViewFrames
import text.Texts
import textfield.DecorationDefaults
import textfield.KeyboardCallbacks
import textfield.KeyboardConfig
import textfield.MaxLengthSpec
import textfield.ModifierSplitter
import textfield.TextFieldRestart
import textfield.ValueChangeLambda
import textstyle.AnnotatedText
import textstyle.TextStyleSpec
import app.ui.text.AppColors
import app.ui.text.AppTheme
import theme.SystemBarLocals
import titlebar.TitleBarRestart
import transform.VisualTransform
import ui.Alignments
import app.draw.EmptyModifier
import ui.Modifier
import units.DensitySpec
import units.TextUnits
import values.ValuesBuilder
import viewext.ViewExt
import viewtree.AllViews
import widgets.Widgets
import window.WindowInfo
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.time.DateTimeException
import java.time.LocalDateTime
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlin.sequences.iterator
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Subclasses supply only the layer type and whether they can be reused. All behavior lives in the
 * companion, whose members are JvmStatic, so Java code calls them as plain static methods without
 * an instance.
 */
abstract class JalderelViewUtils {
    abstract fun getLayerType(): Int

    abstract fun isReusable(): Boolean

    companion object {
        /**
         * Reads the message key stored for this field in state.fieldErrors and turns it into
         * display text through LocalizedStrings. When no error is recorded for the key the result
         * is null, so the value can go straight into a field's error slot, as NewPasswordForm and
         * VerifyCodeForm do. A value under the key that is not a String fails the cast.
         */
        @JvmStatic
        fun fieldError(state: ForgotPwdState, key: String): String? {
            val messageKey = state.fieldErrors[key] as String?
            if (messageKey != null) {
                return LocalizedStrings.get(messageKey)
            }
            return null
        }

        /**
         * Scans in list order and stops at the first card that is both enabled and has status 1.
         * An empty list, or one with no such card, gives null, and later matching cards are never
         * looked at.
         */
        @JvmStatic
        fun findActiveCard(cards: List<CardProduct>): CardProduct? =
            cards.firstOrNull { it.enabled && it.status == 1 }

        /**
         * Adds a FocusRequesterElement after everything already in modifier and returns the
         * extended chain. Elements placed before it in the chain therefore come first.
         */
        @JvmStatic
        fun focusRequester(modifier: Modifier, requester: FocusRequester): Modifier =
            modifier.then(FocusRequesterElement(requester))

        /**
         * Starts from the context of the underlying Android view rather than from any stored
         * reference, so the answer follows whatever context the view was created with. The result
         * is whatever ViewExt.findActivity returns for that context, including null.
         */
        @JvmStatic
        fun getActivity(view: KRView): Activity? {
            val context = view.view().context
            return ViewExt.findActivity(context)
        }

        /**
         * Returns the application instance held statically by KRApplication. It needs no Context
         * argument, so it can be called from code that has none.
         */
        @JvmStatic
        fun getApplication(): Application = KRApplication.application

        /**
         * Returns the platform's emoji consistency set, or an empty set whenever that set cannot
         * be obtained or does not have the expected shape.
         */
        @JvmStatic
        fun getEmojiConsistencySet(): Set<*> {
            // The platform class and method are looked up by reflection, so this compiles and runs
            // even where they do not exist. A missing class or method, or any error while invoking
            // it, lands in the Throwable catch and yields an empty set.
            return try {
                // A null return from the static call is treated the same as a missing class and
                // gives an empty set.
                val result = Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet")
                    .invoke(null) ?: return emptySet<Any>()
                val set = result as Set<*>
                // Every element must be an IntArray. A single element of any other type discards
                // the whole result, so callers can cast each element to IntArray without checking
                // it.
                for (item in set) {
                    if (item !is IntArray) {
                        return emptySet<Any>()
                    }
                }
                set
            } catch (e: Throwable) {
                emptySet<Any>()
            }
        }

        /**
         * Uses a safe cast, so a view whose context is an ordinary Context rather than a
         * KuiklyRenderContext gives null instead of throwing.
         */
        @JvmStatic
        fun getRenderContext(view: KRView): KuiklyRenderContext? =
            view.view().context as? KuiklyRenderContext

        /**
         * Creates a new, empty file in the app cache directory whose name is tied to this process
         * and thread, trying up to 100 numbered suffixes. Example: pid 1200 and tid 1300 try
         * ".font1200-1300-0", then "-1", and so on. createNewFile returns false when a name is
         * already taken, and an IOException is skipped too, so the next index is tried. Null means
         * there is no cache directory or all 100 names failed. Nothing here deletes the file
         * afterwards.
         */
        @JvmStatic
        fun getTempFile(context: Context): File? {
            val cacheDir = context.cacheDir ?: return null
            // The pid and tid in the prefix keep callers on different threads or processes from
            // competing for the same hundred names.
            val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
            for (i in 0 until 100) {
                val file = File(cacheDir, prefix + i)
                try {
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                    // try the next name
                }
            }
            return null
        }

        /**
         * Exposes the ApiState.INITIAL constant as a static call for Java callers.
         */
        @JvmStatic
        fun initialApiState(): ApiState = ApiState.INITIAL

        /**
         * Reads the "viewTag" entry from the data attached to the view. When no tag was stored the
         * fallback is 0, so 0 also stands for "no tag". A stored value that is not an Int fails
         * the cast.
         */
        @JvmStatic
        fun getViewTag(view: KRView): Int =
            (ViewExt.getViewData(view.view(), "viewTag") as Int?) ?: 0

        /**
         * Requires both that a render host is attached to the view and that its enabled flag is
         * set. A view without a host counts as not enabled.
         */
        @JvmStatic
        fun isRenderHostEnabled(view: KRView): Boolean {
            val host: RenderHost? = ViewExt.renderHostOf(view.view())
            return host != null && host.enabled
        }

        /**
         * Null values are skipped entirely rather than sent as the text "null". Any other value is
         * converted with toString and passed to params.append under key.
         */
        @JvmStatic
        fun parameter(builder: RequestBuilder, key: String, value: Any?) {
            if (value != null) {
                builder.params.append(key, value.toString())
            }
        }

        /**
         * Maps the sign of value to an infinite Duration. Any negative value gives negative
         * infinity, while zero and positive values give positive infinity. saturatingOriginsDiff
         * uses this to saturate after an overflow.
         */
        @JvmStatic
        fun infinityOfSign(value: Long): Duration =
            if (value < 0L) -Duration.INFINITE else Duration.INFINITE

        @JvmStatic
        fun isOriginAllowed(url: String, allowedOrigins: Set<String>, allowWhenEmpty: Boolean): Boolean {
            val origin = parseOrigin(url) ?: return false
            if (allowedOrigins.isEmpty()) {
                return allowWhenEmpty
            }
            return allowedOrigins.any { origin == parseOrigin(it) }
        }

        /**
         * Only OriginMode.NORMAL lets an empty allow list accept the main URL; any other mode
         * needs an explicit match. Extra URLs are always checked with allowWhenEmpty false. With
         * an empty list, any extra URL therefore makes the whole spec fail. A spec without extra
         * URLs passes on the main URL alone, because all over an empty collection is true.
         */
        @JvmStatic
        fun isSpecAllowed(spec: OriginSpec): Boolean {
            val url = spec.url
            val allowWhenEmpty = spec.mode == OriginMode.NORMAL
            val origins = spec.allowedOrigins
            if (isOriginAllowed(url, origins, allowWhenEmpty)) {
                // every extra url must also resolve to an allowed origin
                return (spec.extraUrls as Iterable<String>).all {
                    // normalizeOrigin returns null exactly when parseOrigin does, so an
                    // unparseable extra URL fails at this first condition.
                    normalizeOrigin(it) != null && isOriginAllowed(it, origins, false)
                }
            }
            return false
        }

        /**
         * Walks from the view's render context to the render view that context currently
         * references. A missing context or an empty reference gives null. The casts assume the
         * concrete RenderContextImpl and KuiklyRenderView types and throw ClassCastException for
         * any other implementation.
         */
        @JvmStatic
        fun getRootView(view: KRView): ViewGroup? {
            val context = view.getJalderelRenderContext()
            if (context != null) {
                val holder = (context as RenderContextImpl).renderViewRef.get() as RenderViewHolder?
                if (holder != null) {
                    return (holder as KuiklyRenderView).getView()
                }
            }
            return null
        }

        /**
         * Maps the whole content behind uri into memory read-only and returns the buffer. Under
         * java.nio a mapping stays valid after its channel, stream and descriptor are closed, so
         * closing them through use before returning leaves the buffer readable.
         */
        @JvmStatic
        fun mapUri(context: Context, uri: Uri): MappedByteBuffer? {
            val resolver = context.contentResolver
            return try {
                // openFileDescriptor may return null, and then the whole call returns null. A
                // missing file throws FileNotFoundException, a subclass of IOException, and also
                // ends as null. Other exceptions, such as a SecurityException, propagate to the
                // caller.
                resolver.openFileDescriptor(uri, "r", null)?.use { descriptor ->
                    FileInputStream(descriptor.fileDescriptor).use { stream ->
                        val channel = stream.channel
                        val size = channel.size()
                        // Mapping from position 0 for the channel's size covers the entire content
                        // as it is at the moment of the call.
                        channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                    }
                }
            } catch (e: IOException) {
                null
            }
        }

        @JvmStatic
        fun onAddToParent(parent: ViewGroup) {
        }

        /**
         * Tears down a view in two steps. First it cancels every animation in the view's
         * "animationQueue" that still reports an activeCount above 0; finished ones are left
         * alone. Then it removes the view from the render context's registry. A view without a
         * queue, or without a render context, skips the matching step.
         */
        @JvmStatic
        fun onDestroy(export: KRView) {
            val view = export.view()
            val queue = ViewExt.getViewData(view, "animationQueue") as ArrayMap<*, *>?
            if (queue != null) {
                val animations = queue.values
                if (animations != null) {
                    // Entries of the queue may be null; the check below skips them as well as
                    // animations with nothing active.
                    for (item in animations) {
                        val animation = item as PropAnimation?
                        if (animation != null && animation.activeCount > 0) {
                            animation.cancel()
                        }
                    }
                }
            }
            val ownView = export.view()
            val context = ownView.context
            val renderContext = context as? KuiklyRenderContext
            // The registry entry is looked up by the view's hashCode, so only an entry stored
            // under that same key is removed. The cast assumes the context is a RenderContextImpl.
            if (renderContext != null) {
                (renderContext as RenderContextImpl).viewRegistry.delete(ownView.hashCode())
            }
        }

        @JvmStatic
        fun onRemoveFromParent(parent: ViewGroup) {
        }

        @JvmStatic
        fun normalizeOrigin(url: String): String? {
            val origin = parseOrigin(url)
            if (origin != null) {
                val host = origin.host
                val hostPart = if (host.contains(':')) "[$host]" else host
                val scheme = origin.scheme
                val port = origin.port
                val isDefaultPort = (scheme == "https" && port == 443) || (scheme == "http" && port == 80)
                return StringBuilder().append(scheme).append("://").append(hostPart)
                    .append(if (isDefaultPort) "" else n_2.g(port, ":"))
                    .toString()
            }
            return null
        }

        /**
         * Accepts only text of the form colon plus number, where the number lies in 1..65535.
         * ":8080" gives 8080, while ":", ":0", ":65536", "8080" and ":x" all give null.
         * parseOrigin passes everything that follows the host, so a stray character after the port
         * also yields null.
         */
        @JvmStatic
        fun parsePort(value: String): Int? {
            var portText: String? = value
            // A lone ":" is rejected here, so an empty number never reaches toIntOrNull.
            if (!value.startsWith(':') || value.length <= 1) {
                portText = null
            }
            if (portText != null) {
                val port = portText.drop(1).toIntOrNull()
                if (port != null) {
                    if (1 <= port && port < 65536) {
                        return port
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun parseOrigin(url: String): Origin? {
            val trimmed = url.trim()
            // index is used only by the forbidden-character scan at the end, which walks the
            // normalized host from its first character.
            var index = 0
            val schemeEnd = trimmed.indexOf("://")
            // indexOf returns -1 when "://" is missing and 0 when the text starts with it. Both
            // cases are treated as having no scheme.
            val schemeEndOrNull: Int? = if (schemeEnd <= 0) null else schemeEnd
            if (schemeEndOrNull != null) {
                var authorityStart: Int = schemeEndOrNull
                val scheme = trimmed.substring(0, authorityStart).lowercase(Locale.ROOT)
                var port: Int
                // Only http and https are accepted; any other scheme returns null at once. The
                // scheme's default port is kept unless the authority names another.
                if (scheme == "http") {
                    port = 80
                } else {
                    if (scheme != "https") {
                        return null
                    }
                    port = 443
                }
                // Moves past the three characters of "://" to the first character of the
                // authority.
                authorityStart += 3
                // The smallest index among the delimiters that occur marks where the authority
                // ends. When none occurs, the authority runs to the end of the string.
                val authorityEnd = listOf(
                    trimmed.indexOf('/', authorityStart),
                    trimmed.indexOf('?', authorityStart),
                    trimmed.indexOf('#', authorityStart)
                ).filter { it >= authorityStart }.minOrNull()
                val authority = trimmed.substring(authorityStart, authorityEnd ?: trimmed.length)
                // substringAfterLast returns the whole authority when there is no '@', so user
                // info is removed only when present. An '@' inside the user info cannot cut the
                // host short, because only the last one counts.
                val hostPort = authority.substringAfterLast('@', authority)
                val hostAndPort: Pair<String, Int>? = run split@{
                    // A leading '[' marks an IPv6 literal. Its colons belong to the address, so
                    // only the text after the closing ']' can carry a port.
                    if (hostPort.startsWith('[')) {
                        val close = hostPort.indexOf(']')
                        // A ']' at index 1, as in "[]", or no ']' at all gives no host.
                        val closeOrNull: Int? = if (close <= 1) null else close
                        if (closeOrNull != null) {
                            val host = hostPort.substring(1, closeOrNull)
                            val rest = hostPort.substring(closeOrNull + 1)
                            // An empty remainder keeps the scheme's default port. A remainder that
                            // is not a valid colon-and-number, such as "x" after the bracket,
                            // rejects the whole URL through the labeled return.
                            if (rest.length != 0) {
                                val parsed = parsePort(rest) ?: return@split null
                                port = parsed
                            }
                            Pair(host, port)
                        } else {
                            null
                        }
                    } else {
                        // Without brackets at most one colon is allowed. "h:80" splits at it,
                        // while an unbracketed IPv6 address such as "::1" has several colons and
                        // is rejected.
                        var colons = 0
                        for (i in 0 until hostPort.length) {
                            if (hostPort[i] == ':') {
                                colons++
                            }
                        }
                        if (colons <= 1) {
                            val colon = hostPort.indexOf(':')
                            var host: String? = if (colon >= 0) hostPort.substring(0, colon) else hostPort
                            if (colon >= 0) {
                                val parsed = parsePort(hostPort.substring(colon)) ?: return@split null
                                port = parsed
                            }
                            if (host!!.isBlank()) {
                                host = null
                            }
                            if (host != null) Pair(host, port) else null
                        } else {
                            null
                        }
                    }
                }
                if (hostAndPort != null) {
                    val host = hostAndPort.first
                    val hostPortNumber = hostAndPort.second
                    // Lowercasing uses Locale.ROOT, so the result does not depend on the device
                    // locale's case rules. Trailing dots are then stripped, so "host." and "host"
                    // give the same origin.
                    val lowerHost = host.lowercase(Locale.ROOT)
                    val normalizedHost = lowerHost.trimEnd('.')
                    // A host made only of dots, such as "...", becomes empty after trimming and is
                    // rejected.
                    if (!normalizedHost.isBlank()) {
                        // Every character of the normalized host is checked with
                        // Widgets.isForbiddenHostChar, and one forbidden character rejects the
                        // URL. Hosts taken from brackets go through the same check after the
                        // brackets were removed.
                        while (index < normalizedHost.length) {
                            if (Widgets.isForbiddenHostChar(normalizedHost[index])) {
                                return null
                            }
                            index++
                        }
                        return Origin(scheme, normalizedHost, hostPortNumber)
                    }
                }
            }
            return null
        }

        /**
         * Undoes one prop on the native view, chosen by the prop name, and returns a Boolean.
         * "onSetFrameBlockObservers" is removed for every key, even unknown ones. Most keys return
         * true. "accessibilityRole" and "pan" still clear their state but return false, and
         * unknown keys return false without further changes.
         */
        @JvmStatic
        fun resetProp(export: KRView, propKey: String): Boolean {
            val view = export.view()
            ViewExt.removeViewData(view, "onSetFrameBlockObservers")
            // Several keys share their clean-up. The background and decoration keys (border,
            // boxShadow, clipPath, backgroundColor, backgroundImage, borderRadius, useOutline)
            // call clearDecoration. The gesture keys (click, doubleClick, longPress, pan) call
            // clearGestures.
            when (propKey) {
                "doubleClick" -> {
                    ViewExt.clearGestures(view)
                    return true
                }
                "border" -> {
                    ViewExt.clearDecoration(view)
                    // border also clears the foreground, which the other decoration keys leave as
                    // it is.
                    view.foreground = null
                    return true
                }
                "opacity" -> {
                    view.alpha = 1.0f
                    return true
                }
                "zIndex" -> {
                    view.z = 0.0f
                    return true
                }
                "accessibility" -> {
                    ViewExt.removeViewData(view, "hadInitAccessibilityDelegate")
                    ViewExt.removeViewData(view, "accessibility")
                    // Removing the "hadInitAccessibilityDelegate" flag makes callMethod's announce
                    // and focus methods treat the view as having no delegate.
                    // importantForAccessibility 0 is View.IMPORTANT_FOR_ACCESSIBILITY_AUTO.
                    view.accessibilityDelegate = null
                    view.contentDescription = null
                    view.importantForAccessibility = 0
                    return true
                }
                "debugName" -> {
                    ViewExt.removeViewData(view, "debugName")
                    view.contentDescription = null
                    return true
                }
                "accessibilityRole" -> {
                    ViewExt.removeViewData(view, "hadInitAccessibilityDelegate")
                    ViewExt.removeViewData(view, "accessibilityRole")
                    view.accessibilityDelegate = null
                    view.importantForAccessibility = 0
                    return false
                }
                "pan" -> {
                    ViewExt.clearGestures(view)
                    return false
                }
                "click" -> {
                    ViewExt.clearGestures(view)
                    return true
                }
                "frame" -> {
                    // The frame reset applies an empty Rect, zero size at the origin, before
                    // dropping the "hadSetFrame" marker.
                    ViewExt.removeViewData(view, "onSetFrameBlockObservers")
                    ViewFrames.applyFrame(view, Rect())
                    ViewExt.removeViewData(view, "hadSetFrame")
                    return true
                }
                "longPress" -> {
                    ViewExt.clearGestures(view)
                    return true
                }
                "overflow" -> {
                    view.clipBounds = null
                    ViewExt.removeViewData(view, "overflow")
                    return true
                }
                "boxShadow" -> {
                    view.background = null
                    ViewExt.clearDecoration(view)
                    return true
                }
                "clipPath" -> {
                    ViewExt.clearDecoration(view)
                    return true
                }
                "transform" -> {
                    // Each property read from the TransformState built for this view is compared
                    // with its identity value: 0 for rotations and translations, 1 for scales, and
                    // 0 for the pivots as this code sets them. Only differing properties are
                    // written back, so a view already at identity gets no writes, and reset then
                    // clears the state object.
                    val transform = TransformState(view, null)
                    if (transform.rotation != 0.0f) view.rotation = 0.0f
                    if (transform.rotationX != 0.0f) view.rotationX = 0.0f
                    if (transform.rotationY != 0.0f) view.rotationY = 0.0f
                    if (transform.scaleX != 1.0f) view.scaleX = 1.0f
                    if (transform.scaleY != 1.0f) view.scaleY = 1.0f
                    if (transform.translationX != 0.0f) view.translationX = 0.0f
                    if (transform.translationY != 0.0f) view.translationY = 0.0f
                    if (transform.pivotX != 0.0f) view.pivotX = 0.0f
                    if (transform.pivotY != 0.0f) view.pivotY = 0.0f
                    transform.reset()
                    return true
                }
                "animation" -> {
                    ViewExt.setAnimation(view, null)
                    return true
                }
                "touchEnable" -> {
                    view.isEnabled = true
                    return true
                }
                "backgroundColor" -> {
                    view.background = null
                    ViewExt.clearDecoration(view)
                    return true
                }
                "backgroundImage" -> {
                    view.background = null
                    ViewExt.clearDecoration(view)
                    return true
                }
                "borderRadius" -> {
                    view.background = null
                    ViewExt.clearDecoration(view)
                    return true
                }
                "useOutline" -> {
                    ViewExt.clearDecoration(view)
                    return true
                }
                "animationCompletion" -> {
                    ViewExt.removeViewData(view, "animationCompletion")
                    return true
                }
                "visibility" -> {
                    // 0 is View.VISIBLE, so resetting visibility always shows the view.
                    view.visibility = 0
                    return true
                }
            }
            return false
        }

        /**
         * Draws a button made of a filled, rounded box holding a row with the label. Bits in
         * defaults mark arguments the caller left out: 4 modifier, 8 style, 0x10 size, 0x20
         * enabled, 0x40 loading, 0x80 fillWidth. Missing ones become EmptyModifier, PRIMARY_BRAND,
         * XL, true, false and false. The button is inactive while disabled or loading: it takes
         * the theme's disabled colors and its click modifier is disabled. While loading, the label
         * is also replaced by the localized loading text.
         */
        @JvmStatic
        fun AppButton(
            text: String,
            onClick: () -> Unit,
            modifier: Modifier?,
            style: BrandColor?,
            size: ButtonSize?,
            enabled: Boolean,
            loading: Boolean,
            fillWidth: Boolean,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            var label = text
            var isEnabled = enabled
            var isLoading = loading
            var isFillWidth = fillWidth
            // The integer is the group key. It must stay the same between compositions so the
            // composer can match this call with the slot data from its earlier run.
            composer.startRestartGroup(1414866960)
            // Each argument owns three bits of dirty, starting at bit 1: text at 0x6, onClick at
            // 0x30, modifier at 0x180, and so on upward. A slot the caller already filled in
            // changed is kept as given. An empty slot is filled by asking the composer, giving 4
            // in the slot for changed or 2 for unchanged; for example, the same text passed again
            // sets 0x2.
            var dirty = if ((changed and 6) == 0) (if (composer.changed(text)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            var currentModifier = modifier
            // A defaulted argument gets both low bits of its slot set (0x180 here), which the skip
            // test reads as unchanged. A missing argument therefore never forces the body to run.
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            val styleDefault = defaults and 8
            if (styleDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                // Enums are compared by ordinal, with -1 standing for null, so only a switch to a
                // different constant counts as a change.
                dirty = dirty or (if (composer.changedInt(style?.ordinal ?: -1)) 2048 else 1024)
            }
            val sizeDefault = defaults and 0x10
            if (sizeDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInt(size?.ordinal ?: -1)) 16384 else 8192)
            }
            val enabledDefault = defaults and 0x20
            if (enabledDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(enabled)) 131072 else 65536)
            }
            val loadingDefault = defaults and 0x40
            if (loadingDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(loading)) 1048576 else 524288)
            }
            val fillDefault = defaults and 0x80
            if (fillDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(fillWidth)) 8388608 else 4194304)
            }
            // 0x36000000 marks the two slots above fillWidth as unchanged, so the ten-slot skip
            // mask can be applied as a whole.
            val dirtyAll = dirty or 0x36000000
            // The skip mask keeps bit 0 and the lowest bit of each of the ten slots. Matching
            // 0x12492492 means bit 0 is clear and every slot has that bit set, which only the
            // unchanged code 2 or the defaulted pattern 3 provide; a changed code 4 leaves it
            // clear. Only then, and only if the composer allows skipping, is the previous output
            // reused.
            val currentStyle: BrandColor?
            val currentSize: ButtonSize?
            if ((dirtyAll and 0x12492493) == 306783378 && composer.isSkipping()) {
                // When the body is skipped, the restart block keeps the raw style and size, so a
                // later restart resolves their defaults again from defaults.
                composer.skipToGroupEnd()
                currentStyle = style
                currentSize = size
            } else {
                val empty = EmptyModifier
                if (modifierDefault != 0) {
                    currentModifier = empty
                }
                currentStyle = if (styleDefault != 0) BrandColor.PRIMARY_BRAND else style
                currentSize = if (sizeDefault != 0) ButtonSize.XL else size
                var active = true
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                if (loadingDefault != 0) {
                    isLoading = false
                }
                if (fillDefault != 0) {
                    isFillWidth = false
                }
                val colors = composer.consume(AppTheme.LocalColors) as AppColors
                if (!isEnabled || isLoading) {
                    active = false
                }
                // PRIMARY_BRAND, ORANGE, RED and GREEN use fixed ARGB values whatever the theme,
                // while SECONDARY_GRAY and BLACK take theirs from AppColors. Any inactive button
                // uses colors.disabledContainer instead. A null style passed explicitly, with its
                // default bit clear, fails the non-null assertion.
                val containerColor: Long = if (active) {
                    when (currentStyle!!) {
                        BrandColor.PRIMARY_BRAND -> 4291818574L
                        BrandColor.SECONDARY_GRAY -> colors.grayContainer
                        BrandColor.BLACK -> colors.blackContainer
                        BrandColor.ORANGE -> 4294936576L
                        BrandColor.RED -> 4293610326L
                        BrandColor.GREEN -> 4278493528L
                    }
                } else {
                    colors.disabledContainer
                }
                // Content colors follow the same split: fixed values for PRIMARY_BRAND, ORANGE,
                // RED and GREEN, theme values for the other two, and colors.disabledContent
                // whenever the button is inactive.
                val contentColor: Long = if (active) {
                    when (currentStyle!!) {
                        BrandColor.PRIMARY_BRAND -> 4278782217L
                        BrandColor.SECONDARY_GRAY -> colors.primaryText
                        BrandColor.BLACK -> colors.onBlackContainer
                        BrandColor.ORANGE, BrandColor.RED, BrandColor.GREEN -> 4294967295L
                    }
                } else {
                    colors.disabledContent
                }
                // The height comes from the size's height() and the background is applied before
                // the click and padding modifiers are added. The colored shape therefore sits
                // underneath everything the click modifier covers.
                val shaped = Backgrounds.background(
                    Sizing.height(currentModifier!!, currentSize!!.height()),
                    ColorUtils.color(containerColor),
                    Shapes.rounded(9999)
                )
                composer.startReplaceGroup(5004770)
                // Bits 0x70 equal to 32 mean onClick was reported as changed. Only then, or on the
                // first composition, is the remembered wrapper rebuilt. Recompositions with the
                // same onClick reuse one lambda instance, so the click modifier is not handed a
                // new callback each time.
                val onClickChanged = (dirtyAll and 0x70) == 32
                var clickValue = composer.rememberedValue()
                if (onClickChanged || clickValue === ComposerDefaults.Empty) {
                    clickValue = InvokeLambda(14, onClick)
                    composer.updateRememberedValue(clickValue)
                }
                val clickAction = clickValue as () -> Unit
                composer.end(false)
                // The clickable receives active as its enabled flag, so presses are ignored while
                // loading or disabled even though onClick itself is unchanged.
                val clickable = LayoutModifiers.symmetricPadding(
                    ComposeUtils.clickable(shaped, active, null, null, clickAction, composer, 0, 6), 24f, 0.0f, 2
                )
                // fillWidth stretches the outer box to the full available width; otherwise the box
                // takes the size of its content and padding.
                val outer = if (isFillWidth) Sizing.fillMaxWidth(clickable, 1.0f) else clickable
                val boxPolicy = n_2.c(composer, 267849232, Alignments.Center, false, 438690259)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap()
                val boxModifier = ModifierMaterializer.materialize(composer, outer)
                val boxAttached = a_2.P(boxModifier)
                val constructor: BooleanSlotFactory = NodeOps.Constructor
                val boxFactory = constructor.invoke(boxAttached) as () -> Any?
                composer.startReusableNode()
                // Every layout node in this file is emitted with the same sequence: start a
                // reusable node, create it when the composer is inserting or reuse the existing
                // one otherwise, then push the measure policy, composition locals, compound key
                // hash and materialized modifier into it. The key hash is written only on insert
                // or when the remembered hash differs from the current one.
                if (composer.inserting) {
                    composer.createNode(boxFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeOps.SetMeasurePolicy
                ComposeRuntime.applyUpdate(setMeasurePolicy, boxPolicy, composer)
                val setLocals = NodeOps.SetLocals
                ComposeRuntime.applyUpdate(setLocals, boxLocals, composer)
                val setKeyHash = NodeOps.SetKeyHash
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    ComposeHelpers.setKeyHash(boxHash, composer, boxHash, setKeyHash)
                }
                val setModifier = NodeOps.SetModifier
                ComposeRuntime.applyUpdate(setModifier, boxModifier, composer)
                val rowAlignment = Alignments.CenterVertically
                // Children of the row are spaced 8 apart and centered vertically inside the
                // centered box.
                val spacing = Arrangements.spacedBy(8f)
                composer.startReplaceGroup(-493267119)
                val rowPolicy = Rows.rowMeasurePolicy(spacing, rowAlignment, composer, 54)
                composer.startReplaceGroup(438690259)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap()
                val rowModifier = ModifierMaterializer.materialize(composer, empty)
                val rowFactory = n_2.e(rowModifier, constructor) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowFactory)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.applyUpdate(setMeasurePolicy, rowPolicy, composer)
                ComposeRuntime.applyUpdate(setLocals, rowLocals, composer)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    ComposeHelpers.setKeyHash(rowHash, composer, rowHash, setKeyHash)
                }
                ComposeRuntime.applyUpdate(setModifier, rowModifier, composer)
                composer.startReplaceGroup(426712863)
                composer.end(false)
                // The loading text replaces only the local label. text itself is what the restart
                // block keeps, so turning loading off shows the original label again.
                if (isLoading) {
                    label = LocalizedStrings.get("common.action.loading")
                }
                Texts.Text(
                    label, null, ColorUtils.color(contentColor), com.bumptech.glide.e.O(currentSize.fontSize()),
                    currentSize.fontWeight(), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131026
                )
                composer.startReplaceGroup(426724449)
                composer.end(false)
                // Each start call above is matched by an end in reverse order: the row node, the
                // row's replace group, the box node and its group. An unbalanced sequence would
                // leave the composer's group stack out of step on the next recomposition.
                composer.end(true)
                composer.end(false)
                n_2.w(composer, false, true, false, false)
            }
            // endRestartGroup gives null when nothing in the body can trigger a restart. Otherwise
            // the block re-invokes AppButton with the resolved values and the original changed and
            // defaults bits.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = AppButtonRestart(
                    text, onClick, currentModifier, currentStyle, currentSize, isEnabled, isLoading, isFillWidth,
                    changed, defaults
                )
            }
        }

        /**
         * Computes origin1 minus origin2 as a Duration in unit without letting the subtraction
         * wrap around. Without overflow the plain difference is returned; for example, origin1 10
         * and origin2 4 in seconds give 6 seconds.
         */
        @JvmStatic
        fun saturatingOriginsDiff(origin1: Long, origin2: Long, unit: DurationUnit): Duration {
            val result = origin1 - origin2
            // the subtraction overflowed
            if (((result xor origin1) and (result xor origin2).inv()) < 0L) {
                // Units finer than a millisecond are split into whole milliseconds and a
                // remainder, each small enough to subtract without wrapping. Example: if
                // convertDurationUnit reports 1,000,000 nanoseconds per millisecond,
                // Long.MAX_VALUE and -1 give 9,223,372,036,854 ms and a remainder of 775,807 -
                // (-1) = 775,808 ns. Their Duration sum is the exact difference.
                if (unit < DurationUnit.MILLISECONDS) {
                    val unitsInMilli = CommonHelpers.convertDurationUnit(1L, DurationUnit.MILLISECONDS, unit)
                    val resultMs = origin1 / unitsInMilli - origin2 / unitsInMilli
                    val resultUnit = origin1 % unitsInMilli - origin2 % unitsInMilli
                    return resultMs.toDuration(DurationUnit.MILLISECONDS) + resultUnit.toDuration(unit)
                }
                // For milliseconds and coarser units the result saturates to an infinite Duration.
                // The wrapped result has the opposite sign of the true difference, hence the
                // negation: Long.MAX_VALUE minus -1 seconds wraps negative, infinityOfSign gives
                // negative infinity, and the negation returns positive infinity.
                return -infinityOfSign(result)
            }
            return result.toDuration(unit)
        }

        /**
         * Shows a bottom sheet whose inner layout is built by SheetContent. SheetContent receives
         * the sheet state, colors, title, optional subtitle, handle style, onDismiss, the caller's
         * content and the navigation bar height. Defaults bit 8 drops the subtitle to null and bit
         * 0x10 picks DRAG_HANDLE. title, visible, onDismiss and content have no defaults and are
         * compared whenever the caller left their slots empty.
         */
        @JvmStatic
        fun AppBottomSheet(
            visible: Boolean,
            onDismiss: () -> Unit,
            title: String?,
            subtitle: String?,
            handleStyle: SheetHandleStyle?,
            content: ComposableLambda?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(1471465434)
            var dirty = if ((changed and 6) == 0) (if (composer.changedBoolean(visible)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismiss)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(title)) 256 else 128)
            }
            val subtitleDefault = defaults and 8
            var currentSubtitle = subtitle
            if (subtitleDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(subtitle)) 2048 else 1024)
            }
            val styleDefault = defaults and 0x10
            if (styleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInt(handleStyle?.ordinal ?: -1)) 16384 else 8192)
            }
            val dirtyAll = if ((0x30000 and changed) == 0) {
                dirty or (if (composer.changedInstance(content)) 131072 else 65536)
            } else {
                dirty
            }
            // The skip test 0x12493 covers bit 0 and six slots, visible through content. Matching
            // 0x12492 requires every one of those slots to read as unchanged.
            val currentStyle: SheetHandleStyle?
            if ((0x12493 and dirtyAll) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                currentStyle = handleStyle
            } else {
                if (subtitleDefault != 0) {
                    currentSubtitle = null
                }
                currentStyle = if (styleDefault != 0) SheetHandleStyle.DRAG_HANDLE else handleStyle
                val colors = composer.consume(AppTheme.LocalColors) as AppColors
                val bottomInset = (composer.consume(SystemBarLocals.LocalSystemBars) as SystemBarInsets).navigationBarHeight
                val focusManager = composer.consume(CompositionLocals.LocalFocusManager) as FocusManager
                val effectKey: Boolean = visible
                composer.startReplaceGroup(-1633490746)
                val visibleBits = dirtyAll and 0xe
                // visibleBits equal to 4 means visible was reported changed. Either that or a new
                // focus manager instance rebuilds the effect lambda, so it always captures the
                // current visibility and focus manager.
                val effectInvalid = (visibleBits == 4) or composer.changedInstance(focusManager)
                var effectValue = composer.rememberedValue()
                if (effectInvalid || effectValue === ComposerDefaults.Empty) {
                    effectValue = SheetFocusEffect(visible, focusManager, null)
                    composer.updateRememberedValue(effectValue)
                }
                val effect = effectValue as Function2<*, *, *>
                composer.end(false)
                // The effect is keyed on visible, so it starts again every time visible flips and
                // keeps running while visible stays the same.
                ComposeRuntime.launchedEffect(effect, effectKey, composer)
                val sheetState: SheetState = com.bumptech.glide.d_2.v(composer)
                // The last argument forwards the caller-derived bits of visible and onDismiss and
                // marks slot 3 as unchanged, letting BottomSheet skip work when those did not
                // change.
                SheetKit.BottomSheet(
                    visible, onDismiss, null, GraphicsDefaults.DefaultShape, 0L, 0.0f,
                    ColorUtils.color(colors.sheetBackground), 0.0f, 0,
                    ComposableLambdas.remember(
                        -1539276747,
                        SheetContent(sheetState, colors, title, currentSubtitle, currentStyle, onDismiss, content, bottomInset),
                        composer
                    ),
                    composer, visibleBits or 0xc00 or (dirtyAll and 0x70)
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SheetRestart(visible, onDismiss, title, currentSubtitle, currentStyle, content, changed, defaults)
            }
        }

        @JvmStatic
        fun withInspectorValue(modifier: Modifier, name: String, value: Any): Modifier =
            modifier.then(InspectorValueElement(name, value))

        /**
         * Wraps CoreKit.BasicTextField so callers can work with plain strings. It keeps a
         * remembered FieldValue holding selection and composition, rebuilds the shown value from
         * the latest value text on every composition, and routes edits through ValueChangeLambda
         * to onValueChange. A max-length element found inside modifier is split out and becomes a
         * character limit with a character counter. Defaults: bit 0x100 makes singleLine false,
         * bit 0x200 picks maxLines, and bit 0x1000 installs a remembered no-op layout callback.
         */
        @JvmStatic
        fun AppTextField(
            value: String,
            onValueChange: (String) -> Unit,
            modifier: Modifier,
            enabled: Boolean,
            textStyle: TextStyleSpec,
            keyboard: KeyboardConfig,
            keyboardCallbacks: KeyboardCallbacks,
            singleLine: Boolean,
            maxLines: Int,
            minLines: Int,
            visualTransformation: VisualTransform?,
            onTextLayout: ((Any?) -> Any?)?,
            cursorBrush: Brush,
            decorationBox: Function3<*, *, *, *>?,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            var isEnabled = enabled
            var isSingleLine = singleLine
            var lines = maxLines
            var minLineCount = minLines
            composer.startRestartGroup(623908470)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(value)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onValueChange)) 32 else 16)
            }
            // 0x6c00 marks two slots as unchanged regardless of their arguments, so those
            // arguments never cause the body to run on their own.
            var dirty2 = (if ((changed and 0x180) == 0) dirty or (if (composer.changed(modifier)) 256 else 128) else dirty) or 0x6c00
            if ((changed and 0x30000) == 0) {
                dirty2 = dirty2 or (if (composer.changed(textStyle)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty2 = dirty2 or (if (composer.changed(keyboard)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty2 = dirty2 or (if (composer.changed(keyboardCallbacks)) 8388608 else 4194304)
            }
            val singleLineDefault = defaults and 0x100
            if (singleLineDefault != 0) {
                dirty2 = dirty2 or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty2 = dirty2 or (if (composer.changedBoolean(singleLine)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                // With bit 0x200 set in defaults, maxLines is not compared and its slot reads as
                // unchanged.
                val linesBits = if ((defaults and 0x200) == 0 && composer.changedInt(maxLines)) 536870912 else 268435456
                dirty2 = dirty2 or linesBits
            }
            val layoutDefault = defaults and 0x1000
            var currentOnTextLayout = onTextLayout
            val dirty3 = if (layoutDefault != 0) {
                changed1 or 0x180
            } else if ((changed1 and 0x180) == 0) {
                changed1 or (if (composer.changedInstance(onTextLayout)) 256 else 128)
            } else {
                changed1
            }
            val dirty4 = dirty3 or 0xc00
            val dirty5 = (if ((changed1 and 0x6000) == 0) dirty4 or (if (composer.changed(cursorBrush)) 16384 else 8192) else dirty4) or 0x30000
            // Both words must pass: the ten slots checked in dirty2 and the slots selected by
            // 0x12481 in dirty5. Any changed argument in either word forces the body to run.
            val currentDecoration: Function3<*, *, *, *>?
            val currentTransformation: VisualTransform?
            if ((dirty2 and 0x12492493) == 306783378 && (dirty5 and 0x12481) == 74880 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                currentDecoration = decorationBox
                currentTransformation = visualTransformation
            } else {
                composer.startDefaults()
                val empty = ComposerDefaults.Empty
                // When bit 0 of changed is set and the composer reports the defaults as still
                // valid, the defaults group is skipped and the arguments are used as passed. The
                // default branch below then does not run.
                if ((changed and 1) != 0 && !composer.getDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    currentTransformation = visualTransformation
                    if ((defaults and 0x200) != 0) {
                        dirty2 = dirty2 and -0x70000001
                    }
                    currentDecoration = decorationBox
                } else {
                    if (singleLineDefault != 0) {
                        isSingleLine = false
                    }
                    if ((defaults and 0x200) != 0) {
                        // The maxLines default depends on singleLine, which is why singleLine is
                        // settled first: single-line gives 1, otherwise Int.MAX_VALUE. Clearing
                        // with -0x70000001 removes bits 28 to 30, the maxLines slot, because that
                        // value was computed here rather than compared.
                        lines = if (isSingleLine) 1 else Int.MAX_VALUE
                        dirty2 = dirty2 and -0x70000001
                    }
                    currentTransformation = Transformations.None
                    if (layoutDefault != 0) {
                        composer.startReplaceGroup(1849434622)
                        var layoutValue = composer.rememberedValue()
                        // The no-op layout callback is remembered, so the same instance is passed
                        // on every composition.
                        if (layoutValue === empty) {
                            layoutValue = TextLayoutNoOp(21)
                            composer.updateRememberedValue(layoutValue)
                        }
                        currentOnTextLayout = layoutValue as (Any?) -> Any?
                        composer.end(false)
                    }
                    currentDecoration = DecorationDefaults.Default
                    minLineCount = 1
                    isEnabled = true
                }
                composer.endDefaults()
                composer.startReplaceGroup(5004770)
                // The split is cached per modifier. The chain is folded again only when modifier
                // was reported changed (bits 0x380 equal 256) or on the first composition;
                // otherwise the cached Triple is reused.
                val modifierChanged = (dirty2 and 0x380) == 256
                var splitValue = composer.rememberedValue()
                if (modifierChanged || splitValue === empty) {
                    // split the modifier chain into the base part, the length limit and an unused slot
                    val base = Ref.ObjectRef<Any?>()
                    base.element = EmptyModifier
                    val lengthLimit = Ref.ObjectRef<Any?>()
                    val extra = Ref.ObjectRef<Any?>()
                    // ModifierSplitter fills the three references during the fold. base starts as
                    // EmptyModifier, so a chain with nothing to keep still yields a usable
                    // modifier.
                    modifier.foldIn(Unit, ModifierSplitter(lengthLimit, extra, base))
                    val parts = Triple(base.element, lengthLimit.element, extra.element)
                    composer.updateRememberedValue(parts)
                    splitValue = parts
                }
                val parts = splitValue as Triple<*, *, *>
                composer.end(false)
                val baseModifier = parts.first as Modifier
                val maxLength = parts.second as MaxLengthSpec?
                if (parts.third != null) {
                    throw ClassCastException()
                }
                composer.startReplaceGroup(1849434622)
                var fieldValueHolder = composer.rememberedValue()
                val policy = StatePolicy.Structural
                if (fieldValueHolder === empty) {
                    // The state is created once and then survives recompositions. Its FieldValue
                    // starts from the first value seen.
                    fieldValueHolder = ComposeRuntime.mutableStateOf(FieldValue(6, 0L, value), policy)
                    composer.updateRememberedValue(fieldValueHolder)
                }
                val fieldState = fieldValueHolder as MutableState
                composer.end(false)
                val stored = fieldState.value as FieldValue
                val selection = stored.selection
                // The shown value always takes its text from value, while selection and
                // composition come from the stored state. A caller who changes value
                // programmatically therefore replaces the text but keeps the last selection range.
                val fieldValue = FieldValue(AnnotatedText(value), selection, stored.composition)
                composer.startReplaceGroup(-1633490746)
                val fieldValueChanged = composer.changed(fieldValue)
                var syncValue = composer.rememberedValue()
                if (fieldValueChanged || syncValue === empty) {
                    // The side effect writes fieldValue into fieldState, keeping the stored
                    // selection and composition in step with the text actually shown. Its lambda
                    // is rebuilt whenever fieldValue compares as changed.
                    syncValue = StateSyncLambda(fieldValue, 12, fieldState)
                    composer.updateRememberedValue(syncValue)
                }
                val sync = syncValue as () -> Unit
                composer.end(false)
                ComposeRuntime.sideEffect(sync, composer)
                composer.startReplaceGroup(5004770)
                // lastTextState is recreated with the new value whenever value was reported
                // changed (bits 0xe equal 4), so it follows the text the caller last supplied.
                // ValueChangeLambda receives it together with fieldState.
                val textChanged = (dirty2 and 0xe) == 4
                var lastTextValue = composer.rememberedValue()
                if (textChanged || lastTextValue === empty) {
                    lastTextValue = ComposeRuntime.mutableStateOf(value, policy)
                    composer.updateRememberedValue(lastTextValue)
                }
                val lastTextState = lastTextValue as MutableState
                composer.end(false)
                val multiLine = !isSingleLine
                // A single-line field is capped at one line whatever maxLines says, and multiLine
                // is passed as the opposite flag.
                val effectiveMaxLines = if (isSingleLine) 1 else lines
                val limit: Int? = maxLength?.maxLength
                // Without a max-length element there is neither a limit nor a counter. With one,
                // the counter counts characters.
                val counterMode = if (maxLength != null) CounterMode.CHARACTER else null
                composer.startReplaceGroup(-1746271574)
                // The change callback is rebuilt when the lastTextState instance changes or when
                // onValueChange was reported changed (bits 0x70 equal 32).
                val changeInvalid = composer.changed(lastTextState) or ((dirty2 and 0x70) == 32)
                var changeValue = composer.rememberedValue()
                if (changeInvalid || changeValue === empty) {
                    changeValue = ValueChangeLambda(onValueChange, fieldState, lastTextState, 0)
                    composer.updateRememberedValue(changeValue)
                }
                val onChange = changeValue as (Any?) -> Any?
                composer.end(false)
                // Shifting a dirty word left by 3 moves every slot one parameter position up. The
                // masks then pick the slots that line up with BasicTextField's parameters, passing
                // on the change information already gathered here.
                val shifted = dirty2 shl 3
                val shifted5 = dirty5 shl 3
                CoreKit.BasicTextField(
                    fieldValue, onChange, baseModifier, isEnabled, textStyle, keyboard, keyboardCallbacks, isSingleLine,
                    currentDecoration, effectiveMaxLines, multiLine, currentOnTextLayout, null, cursorBrush, 0L, limit,
                    counterMode, composer,
                    (dirty2 and 0x7fc00) or (0x1c00000 and shifted) or (0xe000000 and shifted) or (shifted and 0x70000000),
                    ((dirty5 shr 15) and 0xe) or (shifted5 and 0x1c00) or (0xe000 and shifted5) or (shifted5 and 0x70000)
                )
            }
            // The restart block passes the resolved values back in with the original changed,
            // changed1 and defaults, so a restart applies the same default rules again.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TextFieldRestart(
                    value, onValueChange, modifier, isEnabled, textStyle, keyboard, keyboardCallbacks, isSingleLine, lines,
                    minLineCount, currentTransformation, currentOnTextLayout, cursorBrush, currentDecoration, changed,
                    changed1, defaults
                )
            }
        }

        /**
         * Delegates to ViewExt.setCommonProp on the native view, and the Boolean is whatever that
         * call reports. resetProp is the matching call for removing a prop by the same key.
         */
        @JvmStatic
        fun setProp(export: KRView, propKey: String, propValue: Any): Boolean =
            ViewExt.setCommonProp(export.view(), propKey, propValue)

        /**
         * Shows cards in one of three layouts. While loading or when cards is empty it shows a
         * single black placeholder; with exactly one card, a clickable card without paging;
         * otherwise, a horizontal pager. The card width is min(windowWidth - 78, 400), and each
         * side gets (windowWidth - cardWidth) / 2, floored at 0. Example: width 360 gives card 282
         * and sides 39; width 500 gives card 400 and sides 50. Defaults: bit 4 makes loading
         * false; bits 8 and 0x10 give remembered no-op callbacks.
         */
        @JvmStatic
        fun CardCarousel(
            cards: List<*>,
            modifier: Modifier?,
            loading: Boolean,
            onCardClick: ((Any?) -> Any?)?,
            onPageChange: ((Any?) -> Any?)?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            var isLoading = loading
            composer.startRestartGroup(-764409334)
            val dirty = if ((changed and 6) == 0) (if (composer.changedInstance(cards)) 4 else 2) or changed else changed
            // The modifier slot is always marked as unchanged.
            var dirtyAll = dirty or 0x30
            val loadingDefault = defaults and 4
            if (loadingDefault != 0) {
                dirtyAll = dirty or 0x1b0
            } else if ((changed and 0x180) == 0) {
                dirtyAll = dirtyAll or (if (composer.changedBoolean(loading)) 256 else 128)
            }
            val clickDefault = defaults and 8
            var clickHandler = onCardClick
            if (clickDefault != 0) {
                dirtyAll = dirtyAll or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirtyAll = dirtyAll or (if (composer.changedInstance(onCardClick)) 2048 else 1024)
            }
            val pageDefault = defaults and 0x10
            var pageHandler = onPageChange
            if (pageDefault != 0) {
                dirtyAll = dirtyAll or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirtyAll = dirtyAll or (if (composer.changedInstance(onPageChange)) 16384 else 8192)
            }
            // Skipping requires bit 0 clear and the first five slots reading unchanged (0x2493
            // masked equals 0x2492).
            val currentModifier: Modifier?
            if ((dirtyAll and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                currentModifier = modifier
            } else {
                val emptyModifier = EmptyModifier
                if (loadingDefault != 0) {
                    isLoading = false
                }
                val empty = ComposerDefaults.Empty
                if (clickDefault != 0) {
                    composer.startReplaceGroup(1849434622)
                    var clickValue = composer.rememberedValue()
                    if (clickValue === empty) {
                        // A defaulted callback is a remembered no-op lambda, so a caller that
                        // omits it still passes a stable, non-null handler to the cards and the
                        // page effect.
                        clickValue = NoOpLambda(4)
                        composer.updateRememberedValue(clickValue)
                    }
                    clickHandler = clickValue as (Any?) -> Any?
                    composer.end(false)
                }
                if (pageDefault != 0) {
                    composer.startReplaceGroup(1849434622)
                    var pageValue = composer.rememberedValue()
                    if (pageValue === empty) {
                        pageValue = NoOpLambda(4)
                        composer.updateRememberedValue(pageValue)
                    }
                    pageHandler = pageValue as (Any?) -> Any?
                    composer.end(false)
                }
                val screenWidth = (composer.consume(CompositionLocals.LocalWindowInfo) as WindowInfo).widthDp().toInt()
                val cardWidth = Math.min(screenWidth - 78, 400)
                var sidePadding = (screenWidth - cardWidth) / 2
                if (sidePadding < 0) {
                    sidePadding = 0
                }
                composer.startReplaceGroup(-157947744)
                val center = Alignments.Center
                // Loading wins over content: even a non-empty list shows only the placeholder
                // while isLoading is true.
                if (isLoading || cards.isEmpty()) {
                    val boxModifier = Sizing.fillMaxWidth(emptyModifier, 1.0f)
                    val boxPolicy = n_2.c(composer, 267849232, center, false, 438690259)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, boxModifier)
                    val attached = a_2.P(materialized)
                    val factory = NodeOps.Constructor.invoke(attached) as () -> Any?
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.applyUpdate(NodeOps.SetMeasurePolicy, boxPolicy, composer)
                    ComposeRuntime.applyUpdate(NodeOps.SetLocals, boxLocals, composer)
                    val setKeyHash = NodeOps.SetKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        ComposeHelpers.setKeyHash(boxHash, composer, boxHash, setKeyHash)
                    }
                    ComposeRuntime.applyUpdate(NodeOps.SetModifier, materialized, composer)
                    // placeholder card while loading or when there is nothing to show
                    SheetKit.BankCard(CardTheme.BLACK, null, cardWidth, null, true, null, null, composer, 24630, 104)
                    // The early return closes every group opened above (the node, its inner groups
                    // and replace group -157947744) and ends the restart group itself. Leaving one
                    // open would unbalance the composer's group stack.
                    composer.end(true)
                    composer.end(false)
                    composer.end(false)
                    composer.end(false)
                    val scope = composer.endRestartGroup()
                    if (scope != null) {
                        scope.block = CardCarouselRestart(cards, emptyModifier, isLoading, clickHandler, pageHandler, changed, defaults, 0)
                    }
                    return
                }
                composer.end(false)
                composer.startReplaceGroup(-157933665)
                // One card is drawn directly, with no pager state and no page-change effect.
                if (cards.size == 1) {
                    val boxModifier = Sizing.fillMaxWidth(emptyModifier, 1.0f)
                    val boxPolicy = n_2.c(composer, 267849232, center, false, 438690259)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, boxModifier)
                    val attached = a_2.P(materialized)
                    val factory = NodeOps.Constructor.invoke(attached) as () -> Any?
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.applyUpdate(NodeOps.SetMeasurePolicy, boxPolicy, composer)
                    ComposeRuntime.applyUpdate(NodeOps.SetLocals, boxLocals, composer)
                    val setKeyHash = NodeOps.SetKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        ComposeHelpers.setKeyHash(boxHash, composer, boxHash, setKeyHash)
                    }
                    ComposeRuntime.applyUpdate(NodeOps.SetModifier, materialized, composer)
                    // Elements are cast to CarouselCard, so an element of another type throws
                    // ClassCastException here.
                    val theme = (cards[0] as CarouselCard).theme
                    val number = (cards[0] as CarouselCard).number
                    composer.startReplaceGroup(5004770)
                    val clickChanged = (dirtyAll and 0x1c00) == 2048
                    var clickValue = composer.rememberedValue()
                    if (clickChanged || clickValue === empty) {
                        // The single card's click goes through IndexedCallback around
                        // clickHandler. It is rebuilt only when the click handler's slot (bits
                        // 0x1c00) reads changed.
                        clickValue = IndexedCallback(17, clickHandler)
                        composer.updateRememberedValue(clickValue)
                    }
                    val cardClick = clickValue as () -> Unit
                    composer.end(false)
                    SheetKit.BankCard(theme, number, cardWidth, null, false, cardClick, null, composer, 0, 88)
                    composer.end(true)
                    composer.end(false)
                    composer.end(false)
                    composer.end(false)
                    val scope = composer.endRestartGroup()
                    if (scope != null) {
                        scope.block = CardCarouselRestart(cards, emptyModifier, isLoading, clickHandler, pageHandler, changed, defaults, 1)
                        return
                    }
                    return
                }
                composer.end(false)
                composer.startReplaceGroup(5004770)
                // The page-count lambda is tied to the cards instance and is rebuilt when the
                // composer reports a different list.
                val cardsChanged = composer.changedInstance(cards)
                var countValue = composer.rememberedValue()
                if (cardsChanged || countValue === empty) {
                    countValue = PageCountLambda(4, cards)
                    composer.updateRememberedValue(countValue)
                }
                val pageCount = countValue as () -> Any?
                composer.end(false)
                composer.startReplaceGroup(-136167095)
                val inputs = arrayOfNulls<Any>(0)
                val saver = PagerState.Saver
                composer.startReplaceGroup(-1746271574)
                val initInvalid = composer.changedInt(0) or composer.changedFloat(0.0f) or composer.changed(pageCount)
                var initValue = composer.rememberedValue()
                if (initInvalid || initValue === empty) {
                    initValue = InvokeLambda(8, pageCount)
                    composer.updateRememberedValue(initValue)
                }
                val initializer = initValue as () -> Any?
                composer.end(false)
                // rememberSaveable with PagerState.Saver restores the pager across recreation. Its
                // initializer is remembered and rebuilt only when pageCount changes.
                val pagerState = Saveables.rememberSaveable(inputs, saver, initializer, composer, 0) as PagerState
                // The count source is reassigned on every composition, so a restored pager still
                // follows the current list size.
                pagerState.pageCountState.value = pageCount
                composer.end(false)
                val currentPage: Int = (pagerState.scrollPosition.currentPageState as MutableIntState).intValue()
                composer.startReplaceGroup(-1633490746)
                val pageInvalid = ((0xe000 and dirtyAll) == 16384) or composer.changed(pagerState)
                var pageEffectValue = composer.rememberedValue()
                if (pageInvalid || pageEffectValue === empty) {
                    pageEffectValue = PageChangeEffect(pageHandler, pagerState, null)
                    composer.updateRememberedValue(pageEffectValue)
                }
                val pageEffect = pageEffectValue as Function2<*, *, *>
                composer.end(false)
                // Keyed on currentPage, the effect restarts whenever the current page changes. Its
                // lambda is rebuilt when the page handler reads changed (bits 0xe000 equal 16384)
                // or the pager state object changes.
                ComposeRuntime.launchedEffect(pageEffect, currentPage, composer)
                val pagerModifier = Sizing.fillMaxWidth(emptyModifier, 1.0f)
                val horizontal = sidePadding.toFloat()
                val vertical = 0f
                // Equal horizontal content padding of sidePadding with a fixed page width of
                // cardWidth keeps a settled page centered: 39 + 282 + 39 fills a 360 window. 24 is
                // the gap between neighboring cards.
                Widgets.HorizontalPager(
                    pagerState, pagerModifier, PaddingValuesImpl(horizontal, vertical, horizontal, vertical),
                    FixedPageSize(cardWidth), 24f, null, false,
                    ComposableLambdas.remember(1485601613, CardPage(cards, cardWidth, clickHandler), composer),
                    composer, 805527552
                )
                currentModifier = emptyModifier
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = CardCarouselRestart(cards, currentModifier, isLoading, clickHandler, pageHandler, changed, defaults, 2)
                return
            }
        }

        @JvmStatic
        fun setShadow(shadow: ShadowSpec) {
        }

        /**
         * Renders the forgot-password flow from store.state: a top bar hosting the screen content,
         * a message dialog, a result dialog, and a busy flag. Two remembered states are handed to
         * CollectEventsEffect: messageState, which feeds the message dialog, and doneState, which,
         * once true, launches FinishEffect with the navigator. The focus-clearing effect is keyed
         * on showResultDialog, so it runs again whenever that flag flips.
         */
        @JvmStatic
        fun ForgotPwdScreen(store: ForgotPwdStore, navigator: Navigator, composer: Composer, changed: Int) {
            composer.startRestartGroup(-115283563)
            // Both arguments are compared on every call, whatever the caller's bits say. The skip
            // test then needs both slots unchanged and bit 0 clear (0x13 masked equals 18).
            val dirty = changed or (if (composer.changedInstance(store)) 4 else 2) or (if (composer.changed(navigator)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val uiState = ComposeRuntime.collectAsState(store.state, composer)
                composer.startReplaceGroup(1849434622)
                var messageValue = composer.rememberedValue()
                val empty = ComposerDefaults.Empty
                val policy = StatePolicy.Structural
                if (messageValue === empty) {
                    messageValue = ComposeRuntime.mutableStateOf(null, policy)
                    composer.updateRememberedValue(messageValue)
                }
                val messageState = messageValue as MutableState
                var doneValue = ComposeHelpers.nextRemembered(1849434622, composer, false)
                if (doneValue === empty) {
                    doneValue = ComposeRuntime.mutableStateOf(false, policy)
                    composer.updateRememberedValue(doneValue)
                }
                val doneState = doneValue as MutableState
                composer.end(false)
                val focusManager = composer.consume(CompositionLocals.LocalFocusManager) as FocusManager
                val dialogKey: Boolean = (uiState.value as ForgotPwdState).showResultDialog
                composer.startReplaceGroup(-1633490746)
                val focusInvalid = composer.changed(uiState) or composer.changedInstance(focusManager)
                var focusEffectValue = composer.rememberedValue()
                if (focusInvalid || focusEffectValue === empty) {
                    focusEffectValue = ClearFocusEffect(focusManager, uiState, null)
                    composer.updateRememberedValue(focusEffectValue)
                }
                val focusEffect = focusEffectValue as Function2<*, *, *>
                composer.end(false)
                ComposeRuntime.launchedEffect(focusEffect, dialogKey, composer)
                composer.startReplaceGroup(-1746271574)
                val storeChanged = composer.changedInstance(store)
                var eventsValue = composer.rememberedValue()
                if (storeChanged || eventsValue === empty) {
                    eventsValue = CollectEventsEffect(store, messageState, doneState, null)
                    composer.updateRememberedValue(eventsValue)
                }
                val eventsEffect = eventsValue as Function2<*, *, *>
                composer.end(false)
                // Keyed on Unit, the event collector starts when the screen enters composition,
                // and recompositions alone do not restart it.
                ComposeRuntime.launchedEffect(eventsEffect, Unit, composer)
                composer.startReplaceGroup(881682625)
                // FinishEffect is composed only while doneState is true. Its enclosing group
                // 881682625 is opened and closed either way, so the group layout stays the same
                // between the two cases.
                if (doneState.value as Boolean) {
                    composer.startReplaceGroup(5004770)
                    val navigatorChanged = (dirty and 0x70) == 32
                    var finishValue = composer.rememberedValue()
                    if (navigatorChanged || finishValue === empty) {
                        finishValue = FinishEffect(navigator, null)
                        composer.updateRememberedValue(finishValue)
                    }
                    val finishEffect = finishValue as Function2<*, *, *>
                    composer.end(false)
                    ComposeRuntime.launchedEffect(finishEffect, Unit, composer)
                }
                composer.end(false)
                val colors = composer.consume(AppTheme.LocalColors) as AppColors
                val emptyModifier = EmptyModifier
                // The root box fills the screen, paints colors.background with a rectangle shape,
                // passes through ComposeUtils.applyInsets, and aligns its children to the top
                // center.
                val rootModifier = ComposeUtils.applyInsets(
                    composer,
                    Backgrounds.background(Sizing.fillMaxSize(emptyModifier), ColorUtils.color(colors.background), ColorUtils.RectShape)
                )
                val rootPolicy = n_2.c(composer, 267849232, Alignments.TopCenter, false, 438690259)
                val rootHash = composer.compoundKeyHash
                val rootLocals = composer.currentCompositionLocalMap()
                val rootMaterialized = ModifierMaterializer.materialize(composer, rootModifier)
                val rootAttached = a_2.P(rootMaterialized)
                val constructor: BooleanSlotFactory = NodeOps.Constructor
                val rootFactory = constructor.invoke(rootAttached) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rootFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeOps.SetMeasurePolicy
                ComposeRuntime.applyUpdate(setMeasurePolicy, rootPolicy, composer)
                val setLocals = NodeOps.SetLocals
                ComposeRuntime.applyUpdate(setLocals, rootLocals, composer)
                val setKeyHash = NodeOps.SetKeyHash
                if (composer.inserting || composer.rememberedValue() != rootHash) {
                    ComposeHelpers.setKeyHash(rootHash, composer, rootHash, setKeyHash)
                }
                val setModifier = NodeOps.SetModifier
                ComposeRuntime.applyUpdate(setModifier, rootMaterialized, composer)
                val screenContent = ComposableLambdas.remember(1590151409, ScreenContent(uiState, navigator, store, 5), composer)
                TopBars.TopBar(null, null, screenContent, composer, 384, 3)
                // The bottom box spans the full width, is aligned to the bottom center with 64 of
                // padding, and hosts the message dialog.
                val bottomWidth = Sizing.fillMaxWidth(emptyModifier, 1.0f)
                val bottomModifier = LayoutModifiers.paddingWithDefaults(
                    n_2.q(Alignments.BottomCenter, bottomWidth), 0.0f, 0.0f, 0.0f, 64f, 7
                )
                val bottomPolicy = n_2.c(composer, 267849232, Alignments.Center, false, 438690259)
                val bottomHash = composer.compoundKeyHash
                val bottomLocals = composer.currentCompositionLocalMap()
                val bottomMaterialized = ModifierMaterializer.materialize(composer, bottomModifier)
                val bottomFactory = n_2.e(bottomMaterialized, constructor) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(bottomFactory)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.applyUpdate(setMeasurePolicy, bottomPolicy, composer)
                ComposeRuntime.applyUpdate(setLocals, bottomLocals, composer)
                if (composer.inserting || composer.rememberedValue() != bottomHash) {
                    ComposeHelpers.setKeyHash(bottomHash, composer, bottomHash, setKeyHash)
                }
                ComposeRuntime.applyUpdate(setModifier, bottomMaterialized, composer)
                val message = messageState.value as String?
                composer.startReplaceGroup(5004770)
                var dismissValue = composer.rememberedValue()
                if (dismissValue === empty) {
                    // Dismissing sets messageState back to null through ClearStateLambda. The
                    // lambda is remembered once because messageState itself never changes
                    // identity.
                    dismissValue = ClearStateLambda(messageState, 11)
                    composer.updateRememberedValue(dismissValue)
                }
                val onDismiss = dismissValue as () -> Unit
                composer.end(false)
                ComposeUtils.MessageDialog(message, onDismiss, null, composer, 48, 4)
                composer.end(true)
                composer.end(false)
                composer.end(false)
                val showDialog = (uiState.value as ForgotPwdState).showResultDialog
                composer.startReplaceGroup(5004770)
                val dialogStoreChanged = composer.changedInstance(store)
                var dialogValue = composer.rememberedValue()
                if (dialogStoreChanged || dialogValue === empty) {
                    dialogValue = StoreInputLambda(store, 0)
                    composer.updateRememberedValue(dialogValue)
                }
                val onDialogResult = dialogValue as (Any?) -> Any?
                composer.end(false)
                composer.startReplaceGroup(5004770)
                val actionStoreChanged = composer.changedInstance(store)
                var actionValue = composer.rememberedValue()
                if (actionStoreChanged || actionValue === empty) {
                    actionValue = StoreActionLambda(store, 1)
                    composer.updateRememberedValue(actionValue)
                }
                val onDialogAction = actionValue as () -> Unit
                composer.end(false)
                SupportKit.ResultDialog(showDialog, onDialogResult, onDialogAction, composer, 0)
                val current = uiState.value as ForgotPwdState
                // The flag passed here is true while any of loading, verifying or resetting is
                // true.
                com.bumptech.glide.e.i(current.isLoading || current.isVerifying || current.isResetting, null, composer, 0)
                ComposeHelpers.endNodes(composer, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ScopeLambda(changed, 13, store, navigator)
            }
        }

        /**
         * Copies a text style into string props: color as an ARGB integer string, font size and
         * line height converted with density, alignment, and a weight bucket. Alignment codes 2
         * and 6 map to "right", 3 to "center", and every other value to "left". Weights give "400"
         * up to 400, "500" for exactly 500, "700" for 600 and for 700 or more, and "400" for any
         * other value in between, such as 450.
         */
        @JvmStatic
        fun applyTextStyle(props: PropsBuilder, style: TextStyleSpec, density: DensitySpec) {
            val span = style.span
            props.put("color", GraphicsDefaults.toArgb(span.color.value()).toString())
            // Font size is written only when e.P returns false for span.fontSize; otherwise the
            // prop is left unset. Line height below follows the same rule.
            if (!com.bumptech.glide.e.P(span.fontSize)) {
                PropsBuilder.setFontSize(props, a_2.K(props, density, TextUnits.value(span.fontSize)))
            }
            val paragraph = style.paragraph
            val align = paragraph.textAlign
            if (align != 2 && align != 6) {
                if (align != 3 && align != 3) {
                    props.put("textAlign", "left")
                } else {
                    props.put("textAlign", "center")
                }
            } else {
                props.put("textAlign", "right")
            }
            val fontWeight: FontWeightSpec? = span.fontWeight
            if (fontWeight != null) {
                val weight = fontWeight.weight
                if (weight <= 400) {
                    props.put("fontWeight", "400")
                } else if (weight == 500) {
                    props.put("fontWeight", "500")
                } else if (weight == 600) {
                    props.put("fontWeight", "700")
                } else if (weight >= 700) {
                    props.put("fontWeight", "700")
                } else {
                    props.put("fontWeight", "400")
                }
            }
            val lineHeight = paragraph.lineHeight
            if (!com.bumptech.glide.e.P(lineHeight)) {
                props.put("lineHeight", a_2.K(props, density, TextUnits.value(lineHeight)))
            }
        }

        /**
         * Lays out the new-password step: a password field, a confirmation field and a submit
         * button, separated by 24-high spacers. Field text comes from state, edits reach the store
         * through StoreInputLambda with indices 1 and 2, and errors come from fieldError under
         * "newPwd" and "newPwdConfirm". The button is enabled by state.canSubmit(), shows loading
         * while state.isResetting, and submits through StoreActionLambda index 2.
         */
        @JvmStatic
        fun NewPasswordForm(state: ForgotPwdState, store: ForgotPwdStore, composer: Composer, changed: Int) {
            composer.startRestartGroup(-857392858)
            // Both arguments are compared on every call, and skipping requires both slots
            // unchanged and bit 0 clear.
            if (((changed or (if (composer.changedInstance(state)) 4 else 2) or (if (composer.changedInstance(store)) 32 else 16)) and 0x13) == 18 &&
                composer.isSkipping()
            ) {
                composer.skipToGroupEnd()
            } else {
                val newPassword = state.newPassword
                composer.startReplaceGroup(5004770)
                val storeChanged = composer.changedInstance(store)
                var passwordValue = composer.rememberedValue()
                val empty = ComposerDefaults.Empty
                // Input callbacks are remembered per store instance, so the same lambda objects
                // reach the fields until the store changes.
                if (storeChanged || passwordValue === empty) {
                    passwordValue = StoreInputLambda(store, 1)
                    composer.updateRememberedValue(passwordValue)
                }
                val onPasswordChange = passwordValue as (Any?) -> Any?
                composer.end(false)
                Widgets.LabeledTextField(
                    newPassword, onPasswordChange, LocalizedStrings.get("auth.ph.pwdRule"), null,
                    LocalizedStrings.get("forgot.field.newPwd"), true, fieldError(state, "newPwd"), 0, 6, false, null,
                    null, null, composer, 100859904, 0, 7816
                )
                val emptyModifier = EmptyModifier
                val gap = 24f
                LayoutModifiers.Spacer(composer, Sizing.height(emptyModifier, gap))
                composer.startReplaceGroup(5004770)
                val confirmStoreChanged = composer.changedInstance(store)
                var confirmValue = composer.rememberedValue()
                if (confirmStoreChanged || confirmValue === empty) {
                    confirmValue = StoreInputLambda(store, 2)
                    composer.updateRememberedValue(confirmValue)
                }
                val onConfirmChange = confirmValue as (Any?) -> Any?
                composer.end(false)
                val confirmHint = LocalizedStrings.get("auth.ph.pwdAgain")
                val confirmLabel = LocalizedStrings.get("forgot.field.newPwdConfirm")
                val confirmError = fieldError(state, "newPwdConfirm")
                Widgets.LabeledTextField(
                    state.confirmPassword, onConfirmChange, confirmHint, null, confirmLabel, true, confirmError, 0, 7,
                    false, null, null, null, composer, 100859904, 0, 7816
                )
                LayoutModifiers.Spacer(composer, Sizing.height(emptyModifier, gap))
                val submitText = LocalizedStrings.get("forgot.action.submit")
                composer.startReplaceGroup(5004770)
                val submitStoreChanged = composer.changedInstance(store)
                var submitValue = composer.rememberedValue()
                if (submitStoreChanged || submitValue === empty) {
                    submitValue = StoreActionLambda(store, 2)
                    composer.updateRememberedValue(submitValue)
                }
                val onSubmit = submitValue as () -> Unit
                composer.end(false)
                SupportKit.SubmitButton(submitText, onSubmit, null, state.canSubmit(), state.isResetting, composer, 0, 4)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = FormRestart(state, store, changed, 1)
            }
        }

        /**
         * True only for exactly six characters that Character.isDigit accepts. That check covers
         * all Unicode decimal digits, so "123456" and the fullwidth "１２３４５６" both pass, while
         * "12345", "1234567" and "12345a" fail. The length is counted in UTF-16 units.
         */
        @JvmStatic
        fun isSixDigitCode(code: String): Boolean {
            if (code.length == 6) {
                for (i in 0 until code.length) {
                    if (!Character.isDigit(code[i])) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        /**
         * Lays out the verification step: an email field, a code field with trailing content built
         * by ScreenContent from state, colors and store, and a next button. Edits go through
         * StoreInputLambda indices 3 and 4, and errors come from the "email" and "code" keys. The
         * button is enabled by canGoNext(), shows loading while isVerifying, and acts through
         * StoreActionLambda index 0. The trailing lambda is remembered under a fixed key.
         */
        @JvmStatic
        fun VerifyCodeForm(state: ForgotPwdState, store: ForgotPwdStore, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1572870406)
            if (((changed or (if (composer.changedInstance(state)) 4 else 2) or (if (composer.changedInstance(store)) 32 else 16)) and 0x13) == 18 &&
                composer.isSkipping()
            ) {
                composer.skipToGroupEnd()
            } else {
                val colors = composer.consume(AppTheme.LocalColors) as AppColors
                val email = state.email
                composer.startReplaceGroup(5004770)
                val storeChanged = composer.changedInstance(store)
                var emailValue = composer.rememberedValue()
                val empty = ComposerDefaults.Empty
                if (storeChanged || emailValue === empty) {
                    emailValue = StoreInputLambda(store, 3)
                    composer.updateRememberedValue(emailValue)
                }
                val onEmailChange = emailValue as (Any?) -> Any?
                composer.end(false)
                Widgets.LabeledTextField(
                    email, onEmailChange, LocalizedStrings.get("auth.ph.email"), null,
                    LocalizedStrings.get("forgot.field.email"), false, fieldError(state, "email"), 6, 7, false, null,
                    null, null, composer, 113246208, 0, 7720
                )
                val emptyModifier = EmptyModifier
                val gap = 24f
                LayoutModifiers.Spacer(composer, Sizing.height(emptyModifier, gap))
                composer.startReplaceGroup(5004770)
                val codeStoreChanged = composer.changedInstance(store)
                var codeValue = composer.rememberedValue()
                if (codeStoreChanged || codeValue === empty) {
                    codeValue = StoreInputLambda(store, 4)
                    composer.updateRememberedValue(codeValue)
                }
                val onCodeChange = codeValue as (Any?) -> Any?
                composer.end(false)
                val codeHint = LocalizedStrings.get("auth.ph.code")
                val codeLabel = LocalizedStrings.get("forgot.field.code")
                val codeError = fieldError(state, "code")
                val codeTrailing = ComposableLambdas.remember(1592050625, ScreenContent(state, colors, store, 6), composer)
                Widgets.LabeledTextField(
                    state.code, onCodeChange, codeHint, null, codeLabel, false, codeError, 3, 7, false, codeTrailing,
                    null, null, composer, 113246208, 6, 6696
                )
                LayoutModifiers.Spacer(composer, Sizing.height(emptyModifier, gap))
                val nextText = LocalizedStrings.get("register.action.next")
                composer.startReplaceGroup(5004770)
                val nextStoreChanged = composer.changedInstance(store)
                var nextValue = composer.rememberedValue()
                if (nextStoreChanged || nextValue === empty) {
                    nextValue = StoreActionLambda(store, 0)
                    composer.updateRememberedValue(nextValue)
                }
                val onNext = nextValue as () -> Unit
                composer.end(false)
                SupportKit.SubmitButton(nextText, onNext, null, state.canGoNext(), state.isVerifying, composer, 0, 4)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = FormRestart(state, store, changed, 0)
            }
        }

        /**
         * Runs block directly on the caller's thread, not through a dispatcher. Its outcome
         * becomes the final value, a thrown exception, or COROUTINE_SUSPENDED. A DispatchFailure
         * first completes coroutine with the underlying cause and then rethrows that cause. Any
         * other throwable becomes a failed result and goes through completion like a normal value.
         * When completion cannot finish yet, the suspended marker is returned so the caller
         * suspends.
         */
        @JvmStatic
        fun startUndispatchedOrReturn(
            coroutine: ScopedCoroutine,
            alwaysThrow: Boolean,
            receiver: ScopedCoroutine,
            block: Function2<Any?, Any?, Any?>?
        ): Any? {
            var result: Any?
            try {
                result = if (block == null) {
                    DirectCalls.invoke(block, receiver, coroutine)
                } else {
                    block.invoke(receiver, coroutine)
                }
            } catch (e: DispatchFailure) {
                val cause = e.originalCause
                coroutine.completeWith(FailedResult(cause, false))
                throw cause
            } catch (e: Throwable) {
                result = FailedResult(e, false)
            }
            val suspended = COROUTINE_SUSPENDED
            // A block that suspended has not finished, so nothing is completed here and the marker
            // is returned as is.
            if (result !== suspended) {
                // Only a state other than COMPLETING_WAITING is settled in this call.
                // COMPLETING_WAITING falls through to the suspended return.
                val state = coroutine.makeCompletingOnce(result)
                if (state !== JobStates.COMPLETING_WAITING) {
                    coroutine.afterUndispatchedCompletion()
                    if (state is FailedResult) {
                        // With alwaysThrow true the timeout case below is never considered, so
                        // every failed state throws its recorded cause.
                        if (!alwaysThrow) {
                            val cause = state.cause
                            // a timeout of this very coroutine is returned instead of thrown
                            if (cause is TimeoutFailure && cause.coroutine === coroutine) {
                                if (result is FailedResult) {
                                    throw result.cause
                                }
                                return result
                            }
                        }
                        throw state.cause
                    }
                    // unbox turns the completed state into the plain value handed back to the
                    // caller.
                    return JobStates.unbox(state)
                }
            }
            return suspended
        }

        /**
         * Lays out the home screen. HomeHeaderContent receives the list state, header data, the
         * five callbacks, the card section, the content and the footer. LoadingLayout.Content
         * shows it with a loading flag that is on when forceLoading is set or header is null.
         * Defaults: bit 0x400 means no list state was given, so one is remembered here; 0x800
         * makes forceLoading false; 0x1000 uses HomeDefaults.Footer.
         */
        @JvmStatic
        fun HomeHeaderLayout(
            header: HomeHeader?,
            balanceHidden: Boolean,
            onAvatar: (() -> Unit)?,
            onBell: () -> Unit,
            onManageCards: () -> Unit,
            onDeposit: () -> Unit,
            onToggleBalance: () -> Unit,
            cardSection: Function2<*, *, *>,
            content: ComposableLambda?,
            modifier: EmptyModifier?,
            listState: LazyListState?,
            forceLoading: Boolean,
            footer: ComposableLambda?,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            var isForceLoading = forceLoading
            composer.startRestartGroup(-1102882696)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(header)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedBoolean(balanceHidden)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onAvatar)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onBell)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onManageCards)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDeposit)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onToggleBalance)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(cardSection)) 8388608 else 4194304)
            }
            // The slot marked by 0x30000000, above content, is always treated as unchanged.
            val dirtyAll = (if ((0x6000000 and changed) == 0) dirty or (if (composer.changedInstance(content)) 67108864 else 33554432) else dirty) or 0x30000000
            val listDefault = defaults and 0x400
            var currentList = listState
            var dirty1 = if (listDefault != 0) {
                changed1 or 6
            } else if ((changed1 and 6) == 0) {
                changed1 or (if (composer.changed(listState)) 4 else 2)
            } else {
                changed1
            }
            val loadingDefault = defaults and 0x800
            if (loadingDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.changedBoolean(forceLoading)) 32 else 16)
            }
            val footerDefault = defaults and 0x1000
            if (footerDefault != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(footer)) 256 else 128)
            }
            // Skipping requires the ten slots of dirtyAll and the three slots of dirty1 to read
            // unchanged, with bit 0 clear in both words.
            val currentModifier: EmptyModifier?
            val currentFooter: ComposableLambda?
            if ((dirtyAll and 0x12492493) == 306783378 && (dirty1 and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                currentModifier = modifier
                currentFooter = footer
            } else {
                currentModifier = EmptyModifier
                if (listDefault != 0) {
                    currentList = null
                }
                if (loadingDefault != 0) {
                    isForceLoading = false
                }
                val footerSlot = if (footerDefault != 0) HomeDefaults.Footer else footer
                composer.startReplaceGroup(986669788)
                // A caller-supplied list state wins. Otherwise one is remembered here and kept
                // across recompositions inside its own replace group.
                val state = currentList ?: LazyStates.rememberLazyListState(composer)
                composer.end(false)
                // A null header alone turns the loading flag on, even when forceLoading is false.
                val showLoading = isForceLoading || header == null
                currentFooter = footerSlot
                val body = ComposableLambdas.remember(
                    -515652040,
                    HomeHeaderContent(
                        state, balanceHidden, onAvatar, footerSlot, header, onBell, showLoading, onToggleBalance,
                        onDeposit, onManageCards, cardSection, content
                    ),
                    composer
                )
                LoadingLayout.Content(showLoading, body, composer, 48)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = HomeHeaderRestart(
                    header, balanceHidden, onAvatar, onBell, onManageCards, onDeposit, onToggleBalance, cardSection,
                    content, currentModifier, currentList, isForceLoading, currentFooter, changed, changed1, defaults
                )
            }
        }

        /**
         * Converts an instant to the local date-time in zone. LocalDateTime.ofInstant throws
         * DateTimeException when the instant lies outside the range LocalDateTime supports. That
         * exception is rethrown as ArithmeticFailure wrapping the original, so callers handle a
         * single failure type.
         */
        @JvmStatic
        fun toDateTime(instant: TimePoint, zone: Zone): DateTime {
            try {
                val time = LocalDateTime.ofInstant(instant.value, zone.zoneId)
                return DateTime(time)
            } catch (e: DateTimeException) {
                throw ArithmeticFailure(e)
            }
        }

        /**
         * Draws a full-width column in the theme background. It starts with a spacer of the status
         * bar height when that height is above 0, then a 44-high bar. The bar holds the back
         * button at the start, the title centered at size 17, and, only when actions is given, an
         * actions box at the end with 8 of padding. Defaults bit 4 leaves actions null.
         */
        @JvmStatic
        fun TitleBar(title: String?, onBack: () -> Unit, actions: ComposableLambda?, composer: Composer, changed: Int, defaults: Int) {
            composer.startRestartGroup(1209489141)
            // onBack is always compared, whatever the caller's bits say about it.
            var dirty = (if ((changed and 6) == 0) (if (composer.changed(title)) 4 else 2) or changed else changed) or
                (if (composer.changedInstance(onBack)) 32 else 16)
            val actionsDefault = defaults and 4
            var currentActions = actions
            if (actionsDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(actions)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                currentActions = if (actionsDefault != 0) null else currentActions
                val colors = composer.consume(AppTheme.LocalColors) as AppColors
                val statusBarHeight = (composer.consume(SystemBarLocals.LocalSystemBars) as SystemBarInsets).statusBarHeight
                val emptyModifier = EmptyModifier
                val columnModifier = Backgrounds.background(
                    Sizing.fillMaxWidth(emptyModifier, 1.0f), ColorUtils.color(colors.background), ColorUtils.RectShape
                )
                composer.startReplaceGroup(290865577)
                val columnPolicy = Columns.columnMeasurePolicy(Arrangements.Top, Alignments.Start, composer, 0)
                composer.startReplaceGroup(438690259)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap()
                val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
                val attached = a_2.P(columnMaterialized)
                val constructor: BooleanSlotFactory = NodeOps.Constructor
                val columnFactory = constructor.invoke(attached) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeOps.SetMeasurePolicy
                ComposeRuntime.applyUpdate(setMeasurePolicy, columnPolicy, composer)
                val setLocals = NodeOps.SetLocals
                ComposeRuntime.applyUpdate(setLocals, columnLocals, composer)
                val setKeyHash = NodeOps.SetKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    ComposeHelpers.setKeyHash(columnHash, composer, columnHash, setKeyHash)
                }
                val setModifier = NodeOps.SetModifier
                ComposeRuntime.applyUpdate(setModifier, columnMaterialized, composer)
                composer.startReplaceGroup(-1896778381)
                if (statusBarHeight > 0) {
                    LayoutModifiers.Spacer(composer, Sizing.height(emptyModifier, statusBarHeight.toFloat()))
                }
                composer.end(false)
                val barWidth = Sizing.fillMaxWidth(emptyModifier, 1.0f)
                val barHeight = 44f
                val barModifier = Sizing.height(barWidth, barHeight)
                composer.startReplaceGroup(267849232)
                val barPolicy = Boxes.boxMeasurePolicy(Alignments.TopStart, false)
                composer.startReplaceGroup(438690259)
                val barHash = composer.compoundKeyHash
                val barLocals = composer.currentCompositionLocalMap()
                val barMaterialized = ModifierMaterializer.materialize(composer, barModifier)
                val barFactory = n_2.e(barMaterialized, constructor) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(barFactory)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.applyUpdate(setMeasurePolicy, barPolicy, composer)
                ComposeRuntime.applyUpdate(setLocals, barLocals, composer)
                if (composer.inserting || composer.rememberedValue() != barHash) {
                    ComposeHelpers.setKeyHash(barHash, composer, barHash, setKeyHash)
                }
                ComposeRuntime.applyUpdate(setModifier, barMaterialized, composer)
                // Shifting dirty right by 3 moves onBack's slot to the first position, as
                // BackButton's own change bits. title's bits go to Text unshifted.
                CommonHelpers.BackButton(onBack, AlignElement(Alignments.CenterStart), 0, composer, (dirty shr 3) and 0xe, 4)
                val titleColor = ColorUtils.color(colors.primaryText)
                val titleSize = com.bumptech.glide.e.O(17)
                val center = Alignments.Center
                Texts.Text(
                    title, AlignElement(center), titleColor, titleSize, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, (dirty and 0xe) or 0xc00, 0, 131056
                )
                composer.startReplaceGroup(-1427640168)
                if (currentActions != null) {
                    val actionsModifier = LayoutModifiers.symmetricPadding(
                        Sizing.height(AlignElement(Alignments.CenterEnd), barHeight), 8f, 0.0f, 2
                    )
                    val actionsPolicy = n_2.c(composer, 267849232, center, false, 438690259)
                    val actionsHash = composer.compoundKeyHash
                    val actionsLocals = composer.currentCompositionLocalMap()
                    val actionsMaterialized = ModifierMaterializer.materialize(composer, actionsModifier)
                    val actionsFactory = n_2.e(actionsMaterialized, constructor) as () -> Any?
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(actionsFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.applyUpdate(setMeasurePolicy, actionsPolicy, composer)
                    ComposeRuntime.applyUpdate(setLocals, actionsLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != actionsHash) {
                        ComposeHelpers.setKeyHash(actionsHash, composer, actionsHash, setKeyHash)
                    }
                    ComposeRuntime.applyUpdate(setModifier, actionsMaterialized, composer)
                    // (dirty shr 6) and 0xe moves the actions slot down to the first position,
                    // which is the change information the actions lambda receives.
                    currentActions.invoke(composer, (dirty shr 6) and 0xe)
                    composer.end(true)
                    composer.end(false)
                    composer.end(false)
                }
                n_2.w(composer, false, true, false, false)
                ComposeHelpers.endNodes(composer, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TitleBarRestart(title, onBack, currentActions, changed, defaults, 3)
            }
        }

        /**
         * Rounds to one decimal by scaling by 10, truncating toward zero, and adding 1 when the
         * fractional part is at least 0.5, then returns Float.toString of the result. Examples:
         * 2.34 gives "2.3", 2.36 gives "2.4", and 3.0 gives "3.0". For negatives the fraction is
         * negative and never reaches 0.5, so -2.36 gives "-2.3".
         */
        @JvmStatic
        fun formatOneDecimal(value: Float): String {
            val digits = Math.max(1, 0)
            val factor = Math.pow(10.0, digits.toDouble()).toFloat()
            val scaled = value * factor
            val whole = scaled.toInt()
            val rounded = (if (scaled - whole >= 0.5f) whole + 1 else whole) / factor
            if (digits > 0) {
                return rounded.toString()
            }
            return rounded.toInt().toString()
        }

        /**
         * Draws the top of a sheet. A drag-handle strip comes first when handleStyle is
         * DRAG_HANDLE. Then, if there is a title, a subtitle or the CLOSE_ICON style, comes a row
         * with a weighted text column and an optional close button. The row's top padding is 4
         * below a drag handle and 12 otherwise, and the text column gets 4 of top padding only
         * without a drag handle. The close button is a 24-sized clickable box drawing a cross
         * glyph that calls onClose.
         */
        @JvmStatic
        fun SheetHeader(
            title: String?,
            subtitle: String?,
            handleStyle: SheetHandleStyle,
            onClose: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1155875332)
            // All four arguments are compared on every call, and the skip test (0x493 masked
            // equals 1170) needs all their slots unchanged.
            val dirty = changed or (if (composer.changed(title)) 4 else 2) or (if (composer.changed(subtitle)) 32 else 16) or
                (if (composer.changedInt(handleStyle.ordinal)) 256 else 128) or (if (composer.changedInstance(onClose)) 2048 else 1024)
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val colors = composer.consume(AppTheme.LocalColors) as AppColors
                composer.startReplaceGroup(-1600329270)
                val dragHandle = SheetHandleStyle.DRAG_HANDLE
                val emptyModifier = EmptyModifier
                if (handleStyle == dragHandle) {
                    // The handle strip is 16 high and full width, holding a 31-by-3 bar in
                    // colors.disabledContent.
                    val handleArea = Sizing.height(Sizing.fillMaxWidth(emptyModifier, 1.0f), 16f)
                    val handlePolicy = n_2.c(composer, 267849232, Alignments.TopCenter, false, 438690259)
                    val handleHash = composer.compoundKeyHash
                    val handleLocals = composer.currentCompositionLocalMap()
                    val handleMaterialized = ModifierMaterializer.materialize(composer, handleArea)
                    val attached = a_2.P(handleMaterialized)
                    val factory = NodeOps.Constructor.invoke(attached) as () -> Any?
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.applyUpdate(NodeOps.SetMeasurePolicy, handlePolicy, composer)
                    ComposeRuntime.applyUpdate(NodeOps.SetLocals, handleLocals, composer)
                    val setKeyHash = NodeOps.SetKeyHash
                    if (composer.inserting || composer.rememberedValue() != handleHash) {
                        ComposeHelpers.setKeyHash(handleHash, composer, handleHash, setKeyHash)
                    }
                    ComposeRuntime.applyUpdate(NodeOps.SetModifier, handleMaterialized, composer)
                    Boxes.Box(
                        Backgrounds.background(
                            Sizing.height(
                                Sizing.width(LayoutModifiers.paddingWithDefaults(emptyModifier, 0.0f, 6f, 0.0f, 0.0f, 13), 31f),
                                3f
                            ),
                            ColorUtils.color(colors.disabledContent), Shapes.rounded(9999)
                        ),
                        composer, 0
                    )
                    composer.end(true)
                    composer.end(false)
                    composer.end(false)
                }
                composer.end(false)
                // With no title, no subtitle and a style other than CLOSE_ICON the row is left
                // out, leaving at most the handle strip.
                if (title != null || subtitle != null || handleStyle == SheetHandleStyle.CLOSE_ICON) {
                    val topPadding = if (handleStyle == dragHandle) 4 else 12
                    val rowWidth = Sizing.fillMaxWidth(emptyModifier, 1.0f)
                    val sidePadding = 16f
                    val rowModifier = LayoutModifiers.padding(rowWidth, sidePadding, topPadding.toFloat(), sidePadding, 8f)
                    val rowAlignment = Alignments.Top
                    composer.startReplaceGroup(-493267119)
                    val rowPolicy = Rows.rowMeasurePolicy(Arrangements.Start, rowAlignment, composer, 48)
                    composer.startReplaceGroup(438690259)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap()
                    val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                    val attached = a_2.P(rowMaterialized)
                    val constructor: BooleanSlotFactory = NodeOps.Constructor
                    val rowFactory = constructor.invoke(attached) as () -> Any?
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.SetMeasurePolicy
                    ComposeRuntime.applyUpdate(setMeasurePolicy, rowPolicy, composer)
                    val setLocals = NodeOps.SetLocals
                    ComposeRuntime.applyUpdate(setLocals, rowLocals, composer)
                    val setKeyHash = NodeOps.SetKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        ComposeHelpers.setKeyHash(rowHash, composer, rowHash, setKeyHash)
                    }
                    val setModifier = NodeOps.SetModifier
                    ComposeRuntime.applyUpdate(setModifier, rowMaterialized, composer)
                    val textTopPadding = if (handleStyle == dragHandle) 0 else 4
                    if (!(1.0f > 0.0)) {
                        val message = n_2.i("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // A weight of 1 lets the text column take all the row width the close button
                    // does not use, which keeps the button at the row's end.
                    val textColumnModifier = LayoutModifiers.paddingWithDefaults(
                        WeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true),
                        0.0f, textTopPadding.toFloat(), 0.0f, 0.0f, 13
                    )
                    composer.startReplaceGroup(290865577)
                    val columnPolicy = Columns.columnMeasurePolicy(Arrangements.Top, Alignments.Start, composer, 0)
                    composer.startReplaceGroup(438690259)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnMaterialized = ModifierMaterializer.materialize(composer, textColumnModifier)
                    val columnFactory = n_2.e(columnMaterialized, constructor) as () -> Any?
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.applyUpdate(setMeasurePolicy, columnPolicy, composer)
                    ComposeRuntime.applyUpdate(setLocals, columnLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        ComposeHelpers.setKeyHash(columnHash, composer, columnHash, setKeyHash)
                    }
                    ComposeRuntime.applyUpdate(setModifier, columnMaterialized, composer)
                    composer.startReplaceGroup(-1785611192)
                    if (title != null) {
                        // The title is drawn at size 18 with FontWeightSpec.TITLE in
                        // colors.primaryText. The subtitle follows at size 12 in
                        // colors.secondaryText after a 2-high spacer.
                        Texts.Text(
                            title, null, ColorUtils.color(colors.primaryText), com.bumptech.glide.e.O(18),
                            FontWeightSpec.TITLE, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            (dirty and 0xe) or 0x30c00, 0, 131026
                        )
                    }
                    composer.end(false)
                    composer.startReplaceGroup(-1785604970)
                    if (subtitle != null) {
                        LayoutModifiers.Spacer(composer, Sizing.height(emptyModifier, 2f))
                        Texts.Text(
                            subtitle, null, ColorUtils.color(colors.secondaryText), com.bumptech.glide.e.O(12), null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, ((dirty shr 3) and 0xe) or 0xc00, 0, 131058
                        )
                    }
                    n_2.w(composer, false, true, false, false)
                    composer.startReplaceGroup(14540574)
                    if (handleStyle == SheetHandleStyle.CLOSE_ICON) {
                        val closeSize = Sizing.size(LayoutModifiers.paddingWithDefaults(emptyModifier, 0.0f, 6f, 0.0f, 0.0f, 13), 24f)
                        composer.startReplaceGroup(5004770)
                        val closeChanged = (dirty and 0x1c00) == 2048
                        var closeValue = composer.rememberedValue()
                        if (closeChanged || closeValue === ComposerDefaults.Empty) {
                            // The close lambda is rebuilt only when onClose's slot reads changed
                            // (bits 0x1c00 equal 2048).
                            closeValue = InvokeLambda(23, onClose)
                            composer.updateRememberedValue(closeValue)
                        }
                        val closeAction = closeValue as () -> Unit
                        composer.end(false)
                        val closeModifier = ComposeUtils.clickable(closeSize, false, null, null, closeAction, composer, 6, 7)
                        val closePolicy = n_2.c(composer, 267849232, Alignments.Center, false, 438690259)
                        val closeHash = composer.compoundKeyHash
                        val closeLocals = composer.currentCompositionLocalMap()
                        val closeMaterialized = ModifierMaterializer.materialize(composer, closeModifier)
                        val closeFactory = n_2.e(closeMaterialized, constructor) as () -> Any?
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(closeFactory)
                        } else {
                            composer.useNode()
                        }
                        ComposeRuntime.applyUpdate(setMeasurePolicy, closePolicy, composer)
                        ComposeRuntime.applyUpdate(setLocals, closeLocals, composer)
                        if (composer.inserting || composer.rememberedValue() != closeHash) {
                            ComposeHelpers.setKeyHash(closeHash, composer, closeHash, setKeyHash)
                        }
                        ComposeRuntime.applyUpdate(setModifier, closeMaterialized, composer)
                        Texts.Text(
                            "\u2715", null, ColorUtils.color(colors.primaryText), com.bumptech.glide.e.O(16), null, null,
                            0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058
                        )
                        ComposeHelpers.endNodes(composer, true, false, false)
                    }
                    n_2.w(composer, false, true, false, false)
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SheetHeaderRestart(title, subtitle, handleStyle, onClose, changed, 6)
            }
        }

        @JvmStatic
        fun originsOf(vararg urls: String?): Set<String> {
            val list = ArrayList<String>()
            for (url in urls) {
                val origin = if (url != null) normalizeOrigin(url) else null
                if (origin != null) {
                    list.add(origin)
                }
            }
            return list.sorted().toSet()
        }

        /**
         * Emits a spacer as tall as the current status bar, or nothing when that height is 0 or
         * less. With no arguments of its own, it skips only when changed is 0 and the composer
         * allows skipping.
         */
        @JvmStatic
        fun StatusBarSpacer(composer: Composer, changed: Int) {
            composer.startRestartGroup(-1723130670)
            if (changed == 0 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val statusBarHeight = (composer.consume(SystemBarLocals.LocalSystemBars) as SystemBarInsets).statusBarHeight
                if (statusBarHeight > 0) {
                    LayoutModifiers.Spacer(composer, Sizing.height(EmptyModifier, statusBarHeight.toFloat()))
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = StatusSpacerRestart(changed, 14)
            }
        }

        /**
         * Adds key=value to a URL unless the key is already present, keeping any fragment at the
         * end. Blank input is returned as is. Examples: "/p#f" gives "/p?a=1#f", "/p?x=2" gives
         * "/p?x=2&a=1", and "/p?" gives "/p?a=1". Key and value are inserted as given, without
         * encoding.
         */
        @JvmStatic
        fun appendQueryParam(url: String, key: String, value: String): String {
            var result = url
            if (!result.isBlank()) {
                val hashIndex = result.indexOf('#')
                val base = if (hashIndex >= 0) result.substring(0, hashIndex) else result
                var separator = ""
                val fragment = if (hashIndex >= 0) result.substring(hashIndex) else ""
                // Presence is detected only as "?key=" or "&key=" before the fragment, and the
                // check is case-sensitive. When the key is found, the URL comes back unchanged
                // rather than updated.
                if (!base.contains("?$key=", false) && !base.contains("&$key=", false)) {
                    if (!base.contains('?')) {
                        separator = "?"
                    } else if (!base.endsWith('?') && !base.endsWith('&')) {
                        separator = "&"
                    }
                    result = base + separator + key + "=" + value + fragment
                }
            }
            return result
        }

        /**
         * Draws a clickable text link in colors.linkText when enabled and colors.tertiaryText when
         * not, at size 14. text is also passed to the clickable modifier and, through
         * DescriptionLambda, to the semantics block. Defaults bit 4 makes enabled true. The click
         * wrapper is rebuilt only when onClick reads changed, and the semantics lambda only when
         * text does.
         */
        @JvmStatic
        fun TextLink(changed: Int, defaults: Int, onClick: () -> Unit, text: String?, composer: Composer, enabled: Boolean) {
            var isEnabled = enabled
            composer.startRestartGroup(-1997224340)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(text)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
            }
            val enabledDefault = defaults and 4
            if (enabledDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedBoolean(enabled)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                val colors = composer.consume(AppTheme.LocalColors) as AppColors
                val textColor = ColorUtils.color(if (isEnabled) colors.linkText else colors.tertiaryText)
                val fontSize = com.bumptech.glide.e.O(14)
                val emptyModifier = EmptyModifier
                composer.startReplaceGroup(5004770)
                val clickChanged = (dirty and 0x70) == 32
                var clickValue = composer.rememberedValue()
                val empty = ComposerDefaults.Empty
                if (clickChanged || clickValue === empty) {
                    clickValue = ClickLambda(4, onClick)
                    composer.updateRememberedValue(clickValue)
                }
                val clickAction = clickValue as () -> Unit
                composer.end(false)
                // The bits passed to clickable repack the onClick and text slots into that call's
                // parameter positions. Padding of 8 is added after the click modifier, on the
                // clickable node.
                val clickModifier = LayoutModifiers.symmetricPadding(
                    ComposeUtils.clickable(
                        emptyModifier, isEnabled, text, null, clickAction, composer,
                        ((dirty shr 3) and 0x70) or 6 or ((dirty shl 6) and 0x380), 4
                    ),
                    8f, 0.0f, 2
                )
                composer.startReplaceGroup(5004770)
                val textBits = dirty and 0xe
                val textChanged = textBits == 4
                var semanticsValue = composer.rememberedValue()
                if (textChanged || semanticsValue === empty) {
                    semanticsValue = DescriptionLambda(text, 15)
                    composer.updateRememberedValue(semanticsValue)
                }
                val semanticsBlock = semanticsValue as (Any?) -> Any?
                composer.end(false)
                Texts.Text(
                    text, SemanticsModifiers.semantics(clickModifier, false, semanticsBlock), textColor, fontSize, null,
                    null, 0L, null, 0L, 0, false, 0, 0, null, composer, textBits or 0xc00, 0, 131056
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TextLinkRestart(text, onClick, isEnabled, changed, defaults)
            }
        }

        /**
         * True only when result is a CardResultList containing an item whose id equals id; any
         * other CardResult gives false. Items are cast to CardEntry, so an item of another type
         * throws ClassCastException.
         */
        @JvmStatic
        fun hasCardId(result: CardResult, id: String): Boolean {
            if (result is CardResultList) {
                return result.items.any { (it as CardEntry).id == id }
            }
            return false
        }

        /**
         * Builds a new state through AccountUiState.copyMasked from state. The arguments include
         * VerifyMode.NONE, an empty string, false flags and zeros, together with the constant mask
         * 536868895. Which fields keep their old values is decided inside copyMasked.
         */
        @JvmStatic
        fun resetVerification(state: AccountUiState): AccountUiState =
            AccountUiState.copyMasked(
                state, null, false, null, null, null, "", false, VerifyMode.NONE, false, 0L, 0, false, false, null,
                null, null, false, null, null, null, null, null, null, null, null, false, null, null, null, null,
                536868895
            )

        /**
         * Copies every entry of source into target by passing each key and its whole value list to
         * target.appendAll. Keys must be Strings and values Lists, or the casts throw.
         */
        @JvmStatic
        fun appendAll(target: ValuesBuilder, source: ValuesBuilder) {
            for (entry in source.entries() as Set<Map.Entry<*, *>>) {
                target.appendAll(entry.key as String, entry.value as List<*>)
            }
        }

        /**
         * Entry point for untyped params. A value that is neither null nor a String returns null
         * without calling the view; otherwise the call goes to export.call with the String. The
         * Throws annotation declares JSONException for Java callers.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun callMethod(export: KRView, method: String, params: Any?, callback: ((Any?) -> Any?)?): Any? {
            if (params != null && params !is String) {
                return null
            }
            return export.call(method, params as? String, callback)
        }

        /**
         * Handles four method names on the native view and returns null for any other. Handled
         * names return "", except bringToFront, which returns Unit. "toImage" draws the view into
         * a bitmap and reports through callback with a map: code 0 with data on success, or code
         * -1 with a message. "accessibilityAnnounce" and "accessibilityFocus" act only when
         * "hadInitAccessibilityDelegate" is stored as true.
         */
        @JvmStatic
        fun callMethod(export: KRView, method: String, params: String?, callback: ((Any?) -> Any?)?): Any? {
            var cacheModule: MemoryCacheModule? = null
            when (method) {
                "toImage" -> {
                    // Without a callback no snapshot is taken, because there is nowhere to report
                    // the outcome.
                    if (callback == null) {
                        return ""
                    }
                    // Missing or malformed params fall back to an empty JSON object, which then
                    // fails the required "type" check with a reported error instead of an
                    // exception.
                    val options = try {
                        JSONObject(params ?: "{}")
                    } catch (e: Exception) {
                        JSONObject()
                    }
                    val type = options.optString("type")
                    if (type.length == 0) {
                        callback(mapOf("code" to -1, "message" to "type is required"))
                        return ""
                    }
                    // A sampleSize below 1, including 0 and negatives, is raised to 1. Example: a
                    // 1080×1920 view with sampleSize 2 gives a 540×960 bitmap, and the canvas is
                    // scaled by 0.5 so the whole view fits. Each dimension is at least 1.
                    val sampleSize = Math.max(1, options.optInt("sampleSize", 1))
                    val view = export.view()
                    val width = view.width
                    val height = view.height
                    var bitmap: Bitmap?
                    if (width > 0 && height > 0) {
                        try {
                            bitmap = Bitmap.createBitmap(
                                Math.max(1, width / sampleSize), Math.max(1, height / sampleSize), Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(bitmap)
                            if (sampleSize > 1) {
                                val scale = 1.0f / sampleSize
                                canvas.scale(scale, scale)
                            }
                            view.draw(canvas)
                        } catch (e: Exception) {
                            // Bitmap creation or drawing failures that throw an Exception are
                            // logged and end as a null bitmap, which is reported below.
                            KLog.e("KRView", "[toImage] snapshot exception: " + e.message)
                            bitmap = null
                        }
                    } else {
                        bitmap = null
                    }
                    if (bitmap == null) {
                        callback(mapOf("code" to -1, "message" to "snapshot failed: bitmap is null"))
                        return ""
                    }
                    when (type) {
                        "dataUri" -> {
                            // "dataUri" and "file" hand the bitmap to tasks on
                            // KRExecutors.background, which invoke callback themselves. This call
                            // returns before they finish.
                            KRExecutors.background.execute(BitmapTask(bitmap, 9, callback))
                            return ""
                        }
                        "file" -> {
                            KRExecutors.background.execute(SnapshotFileTask(view, bitmap, callback, 3))
                            return ""
                        }
                        "cacheKey" -> {
                            // The key combines the current time with a random number below
                            // 16,777,215. The drawable wraps the bitmap, and the memory cache
                            // keeps it under that key.
                            val cacheKey = "data:image_Md5_snapshot_" + System.currentTimeMillis() + "_" +
                                (Math.random() * 16777215).toInt()
                            val drawable = BitmapDrawable(view.resources, bitmap)
                            val renderContext = export.getJalderelRenderContext()
                            if (renderContext != null) {
                                cacheModule = (renderContext as RenderContextImpl).getModule("KRMemoryCacheModule") as MemoryCacheModule?
                            }
                            // Without the memory cache module the bitmap is recycled before the
                            // error is reported, since nothing else references it.
                            if (cacheModule == null) {
                                bitmap.recycle()
                                callback(mapOf("code" to -1, "message" to "snapshot failed: KRMemoryCacheModule is null"))
                                return ""
                            }
                            cacheModule.cache.put(cacheKey, drawable)
                            callback(mapOf("code" to 0, "data" to cacheKey))
                            return ""
                        }
                    }
                    // Any other type also recycles the bitmap before reporting "unsupported type".
                    bitmap.recycle()
                    callback(mapOf("code" to -1, "message" to "unsupported type: ".plus(type)))
                    return ""
                }
                "bringToFront" -> {
                    export.view().bringToFront()
                    return Unit
                }
                "accessibilityAnnounce" -> {
                    val view = export.view()
                    if (ViewExt.getViewData(view, "hadInitAccessibilityDelegate") == true && params != null) {
                        export.view().announceForAccessibility(params)
                        return ""
                    }
                    return ""
                }
                "accessibilityFocus" -> {
                    val view = export.view()
                    if (ViewExt.getViewData(view, "hadInitAccessibilityDelegate") == true) {
                        // 128 and 32768 are AccessibilityEvent.TYPE_VIEW_HOVER_ENTER and
                        // TYPE_VIEW_ACCESSIBILITY_FOCUSED, sent in that order.
                        view.sendAccessibilityEvent(128)
                        view.sendAccessibilityEvent(32768)
                        return ""
                    }
                    return ""
                }
            }
            return null
        }

        /**
         * Walks every view under root through AllViews. Each view gets a ReleaseListenerHolder
         * under its tag id, created and stored when absent, before its listener list is read.
         */
        @JvmStatic
        fun releasePoolingListeners(root: ComposeHostView) {
            val views = iterator(AllViews(root, null))
            while (views.hasNext()) {
                val view = views.next() as View
                // 2131296385 is the view tag id under which the listener holder is kept
                var holder = view.getTag(2131296385) as ReleaseListenerHolder?
                if (holder == null) {
                    holder = ReleaseListenerHolder()
                    view.setTag(2131296385, holder)
                }
                val listeners = holder.listeners
                val lastIndex = listeners.lastIndex
                if (-1 < lastIndex) {
                    listeners[lastIndex]!!
                    throw ClassCastException()
                }
            }
        }

        /**
         * Closes closeable when present; null is a no-op. An IOException from close is swallowed,
         * while other exceptions, such as a RuntimeException, still propagate.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    // ignored
                }
            }
        }

        /**
         * With the NeverEqual policy every write counts as a change even though the value is
         * always Unit. Assigning Unit therefore invalidates every reader, so the state works as a
         * manual invalidation signal.
         */
        @JvmStatic
        fun neverEqualUnitState(): MutableState = ComposeRuntime.mutableStateOf(Unit, StatePolicy.NeverEqual)

        /**
         * Opens the raw resource and copies it into file with copyToFile. The stream is closed in
         * finally even when copying fails. If openRawResource itself throws, stream is still null,
         * closeQuietly does nothing, and the exception propagates.
         */
        @JvmStatic
        fun copyResourceToFile(file: File, resources: Resources, id: Int): Boolean {
            var stream: InputStream? = null
            try {
                stream = resources.openRawResource(id)
                return copyToFile(file, stream)
            } finally {
                closeQuietly(stream)
            }
        }

        /**
         * Overwrites file with everything read from stream in 1024-byte chunks and returns true at
         * end of stream. StrictMode disk writes are allowed on this thread for the duration, and
         * the previous policy is restored in finally. An IOException is logged and gives false,
         * leaving whatever was already written in the file. stream is not closed here; that stays
         * with the caller.
         */
        @JvmStatic
        fun copyToFile(file: File, stream: InputStream): Boolean {
            val policy = StrictMode.allowThreadDiskWrites()
            var output: FileOutputStream? = null
            try {
                output = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    // read returns -1 only at end of stream. A read of 0 bytes writes nothing, and
                    // the loop continues.
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                return true
            } catch (e: IOException) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                return false
            } finally {
                closeQuietly(output)
                StrictMode.setThreadPolicy(policy)
            }
        }

        /**
         * Turns a credential type string and its Bundle into a typed result. Digital credentials
         * go to SupportKit; restore, password and public-key credentials become TypedCredential. A
         * CredentialParseException, raised for an unknown type or for missing password or
         * public-key fields, is caught by the outer handler and produces a CustomCredentialResult
         * carrying the raw type and data. A missing restore response throws
         * MissingCredentialException. An empty or non-JSON response throws
         * IllegalArgumentException, which reaches the caller.
         */
        @JvmStatic
        fun createCredential(type: String, data: Bundle): CredentialResult {
            return try {
                when (type) {
                    "androidx.credentials.TYPE_DIGITAL_CREDENTIAL" -> SupportKit.createDigitalCredential(data)
                    "androidx.credentials.TYPE_RESTORE_CREDENTIAL" -> {
                        val response = data.getString("androidx.credentials.BUNDLE_KEY_GET_RESTORE_CREDENTIAL_RESPONSE")
                            ?: throw MissingCredentialException("The device does not contain a restore credential.")
                        val credential = TypedCredential("androidx.credentials.TYPE_RESTORE_CREDENTIAL", data)
                        // JSONObject is built only to check that the response parses as a JSON
                        // object. The parsed value is discarded, and the credential keeps the
                        // original Bundle.
                        if (response.length != 0) {
                            try {
                                JSONObject(response)
                                return credential
                            } catch (e: Exception) {
                                // not valid JSON, reported below
                            }
                        }
                        throw IllegalArgumentException("authenticationResponseJson must not be empty, and must be a valid JSON")
                    }
                    "android.credentials.TYPE_PASSWORD_CREDENTIAL" -> {
                        try {
                            val id = data.getString("androidx.credentials.BUNDLE_KEY_ID")
                            val password = data.getString("androidx.credentials.BUNDLE_KEY_PASSWORD")
                            // A missing id or password makes checkNotNull throw
                            // IllegalStateException. The catch turns that into
                            // CredentialParseException, and so into a custom result.
                            checkNotNull(id)
                            checkNotNull(password)
                            TypedCredential(password, data, 1)
                        } catch (e: Exception) {
                            throw CredentialParseException()
                        }
                    }
                    "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL" -> {
                        try {
                            val responseJson = data.getString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON")
                            checkNotNull(responseJson)
                            // A missing response JSON takes the same path, ending as a custom
                            // result rather than an error.
                            TypedCredential(responseJson, data, 2)
                        } catch (e: Exception) {
                            throw CredentialParseException()
                        }
                    }
                    else -> throw CredentialParseException()
                }
            } catch (e: CredentialParseException) {
                CustomCredentialResult(type, data)
            }
        }

        @JvmStatic
        fun drawDecoration(export: KRView, canvas: Canvas) {
            ViewExt.drawDecoration(export.view(), canvas)
        }

        @JvmStatic
        fun drawForeground(export: KRView, canvas: Canvas) {
            ViewExt.drawForeground(export.view(), canvas)
        }

        @JvmStatic
        fun joinOrigins(origins: Set<String>): String {
            val list = ArrayList<String>()
            for (url in origins) {
                val origin = normalizeOrigin(url)
                if (origin != null) {
                    list.add(origin)
                }
            }
            return list.distinct().sorted().joinToString("\n")
        }
    }
}
