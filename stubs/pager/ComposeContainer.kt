/*
 * Stand-in for the page framework's compose page (the framework is not served by any registry). The
 * app's core entry creates a page by name, runs its lifecycle and installs its compose content in a
 * headless scene that Compose desktop composes (U2.ComposeSceneHolder). Only the members that the app
 * and its core entry use are here; the code names the content hook, the resume hook and the Koin
 * scope source in several ways, and each name is served.
 */
package pager

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Density
import app.flexbox.Frame
import app.gesture.PagerSceneHelper
import json.JsonBuilder
import m4.ModuleEntry
import m4.PagerTiming
import R1.EntryHolderRoot
import S4.RootNode
import U2.ComposeSceneHolder
import U2.PagerScene

abstract class ComposeContainer {
    var pagerId: String = ""
    var pageName: String = ""
    var timing: PagerTiming? = null
    val pageData = PageData()
    val pageParams = PageParams(pageData)

    /** The page as the source of its Koin scope. */
    val owner: Any get() = this
    val page: Any get() = this
    val scopeSource: Any get() = this

    /** The page's compose content (the Java pages call it M). */
    @JvmField
    var M: (@Composable () -> Unit)? = null

    var content: (@Composable () -> Unit)?
        get() = M
        @JvmName("updateContent")
        set(value) {
            M = value
        }

    fun setContent(block: @Composable () -> Unit) {
        M = block
    }

    /** The content hook, in each of its spellings; all run before the scene is composed. */
    open fun onCreateContent() {}

    open fun setContent() {}

    open fun onContent() {}

    open fun G() {}

    open fun onInit() {}

    open fun onCreate() {}

    open fun onStart() {}

    /** Runs the resume hook Y as well. */
    open fun onResume() {
        Y()
    }

    open fun Y() {}

    open fun onShow() {}

    open fun onPause() {}

    open fun onLayout() {}

    open fun onDestroy() {}

    /** A released page's scene is closed, which ends its composition. */
    open fun onRelease() {
        layoutSource?.close()
    }

    open fun applyConfig(config: JsonBuilder) {}

    /** The host's visibility events resume and pause the page. */
    open fun onPagerEvent(pagerEvent: String, args: JsonBuilder) {
        when (pagerEvent) {
            "viewDidAppear" -> onResume()
            "viewDidDisappear" -> onPause()
        }
    }

    // What the core entry drives.
    var rootView: EntryHolderRoot? = null
    val moduleMap = HashMap<String, ModuleEntry>()
    val modules = HashMap<String, Module>()
    var pendingNativeCall: NativeCall? = null
    val renderer = Renderer()
    /** The page's root layout node (the core entry reads it as `scope`; the pages' own `scope` is their Koin scope). */
    val rootScope: Lazy<RootNode> = lazy { RootNode() }
    var composeScene: PagerSceneHelper? = null
    var layoutSource: ComposeSceneHolder? = null
    var isDestroyed = false
    val stateMap = HashMap<String, Any?>()
    val handlers = HashMap<String, Any?>()
    val deferred = ArrayList<Any?>()
    val nodes = HashMap<Int, Node>()

    /** The page's declarative view nodes by id (compose pages have none of their own). */
    val viewNodes = HashMap<Int, ui.flex.LayoutNode>()

    fun nodeAt(nodeId: Int): ui.flex.LayoutNode? = viewNodes[nodeId]
    var frame: Frame = Frame(0f, 0f, 0f, 0f)
        private set

    open fun extraModules(): Map<String, Module>? = null

    /** The module registered under [name], made on first use. */
    fun getModule(name: String): Module? = modules[name] ?: moduleMap[name]?.invoke()?.also {
        it.instanceId = pagerId
        it.config = pageData
        it.cacheStore = timing
        modules[name] = it
    }

    fun layoutFrame(frame: Frame) {
        this.frame = frame
    }

    fun updateFrame(frame: Frame) {
        this.frame = frame
        layoutSource?.resize(frame)
    }

    /** Runs the content hooks, then makes the scene that shows the content. */
    fun createComposeScene(density: Density): PagerScene {
        onCreateContent()
        setContent()
        onContent()
        G()
        return PagerScene(frame, density)
    }

    /** A native call queued while the page was being created. */
    class NativeCall(val instanceId: String, val callId: String)

    /** Holds the callback that runs after each rendered frame. */
    class Renderer {
        var frameCallback: Runnable? = null
    }

    /** A node that receives the host's events by type. */
    interface Node {
        fun eventHandler(): EventHandler
    }

    fun interface EventHandler {
        fun fire(type: String, params: JsonBuilder?)
    }
}

/** The page's data from its host: sizes, platform, and the page parameters under "param". */
class PageData {
    var rawPageData = JsonBuilder()
    var rootViewWidth = 0f
    var rootViewHeight = 0f
    var statusBarHeight = 0f
    var deviceWidth = 0f
    var deviceHeight = 0f
    var platform = ""
    var nativeBuild = 0
    var isIOS = false
    var isMacOS = false
    var isAndroid = false
    var isOhos = false
    var isWeb = false
    var isMiniProgram = false
    var activityWidth = 0f
    var activityHeight = 0f
    var safeAreaInsets: app.cardapply.ui.EdgeInsets? = null
    var osVersion = ""
    var density = 3f
    var feature: JsonBuilder? = null

    /** The page parameters. */
    val arguments: JsonBuilder
        get() = rawPageData.optJsonObject("param") ?: JsonBuilder().also { rawPageData.put("param", it) }

    fun width(): Float = rootViewWidth

    fun height(): Float = rootViewHeight

    fun pageViewWidth(): Float = rootViewWidth

    fun pageViewHeight(): Float = rootViewHeight
}

/** The page parameters of [data]. */
class PageParams(private val data: PageData) {
    fun json(): JsonBuilder = data.arguments
}

/** A framework module of a page; it reaches the host through [toNative]. */
open class Module {
    var instanceId: String = ""
    var config: PageData? = null
    var cacheStore: PagerTiming? = null

    open fun toNative(sync: Boolean, method: String, params: Any?, callback: ((Any?) -> Unit)?, keepAlive: Boolean): Any? = null
}
