/*
 * Routes each call from the native side to Kotlin pagers by a numeric method id. The ids cover
 * creating a pager, forwarding pager events, destroying a pager, invoking registered callbacks,
 * firing node events and re-running layout. Per-pager state lives in shared global maps keyed by
 * pagerId (PagerRegistry, NativeBridge, CallbackCenter). Creation fills those maps, destruction
 * empties them, and the other methods look a pager up there and do nothing when the id is absent.
 * The first call of any kind registers every page factory before dispatch, so lookups by page name
 * work from that point on.
 */
package com.tencent.kuikly.core.android

import C1.JalderelException
import L3.ComposableWrapper
import N8.ThreadIdHolder
import O3.LayoutNodeOwner
import O3.OwnerTask
import P3.SnapshotObserver
import Q4.FrameTicker
import Q4.TickLoop
import R1.EntryHolderRoot
import S4.CallbackAdapter
import S4.RootNode
import U2.ComposePager
import U2.ComposeSceneHolder
import U2.PagerContent
import U2.PagerTask
import U2.SceneTask
import V2.PagerCallback
import Z2.PagerDensity
import Z3.CoreEntryCallback
import app.executor.MainThreadScheduler
import com.tencent.kuikly.core.IKuiklyCoreEntry
import com.tencent.kuikly.core.log.KLog
import com.bribenex.hk.ComposeRoutePager
import com.bribenex.hk.ImageAdapterBenchmarks
import com.bribenex.ui.auth.ChangeLoginPasswordPage
import com.bribenex.ui.auth.DeleteAccountPage
import com.bribenex.ui.auth.ForgotPwdPage
import com.bribenex.ui.auth.LoginPage
import com.bribenex.ui.auth.RegisterPage
import com.bribenex.ui.auth.WelcomePage
import com.bribenex.ui.buy.BuyPage
import com.bribenex.ui.card.ApplyCardPage
import com.bribenex.ui.card.CardDetailPage
import com.bribenex.ui.card.CardSensitivePage
import com.bribenex.ui.gallery.UiKitGalleryPage
import com.bribenex.ui.kyc.KycPage
import com.bribenex.ui.notification.NotificationDetailPage
import com.bribenex.ui.notification.NotificationsPage
import com.bribenex.ui.preference.AboutPage
import com.bribenex.ui.preference.SettingsPage
import com.bribenex.ui.recharge.DepositPage
import com.bribenex.ui.referral.ReferralPage
import com.bribenex.ui.security.ChangeEmailPage
import com.bribenex.ui.security.PayPasswordPage
import com.bribenex.ui.shell.AssetsTabPage
import com.bribenex.ui.shell.CardsTabPage
import com.bribenex.ui.shell.DevToolsPage
import com.bribenex.ui.shell.HomeTabPage
import com.bribenex.ui.shell.MainScaffoldPage
import com.bribenex.ui.shell.NetworkLogDetailPage
import com.bribenex.ui.shell.NetworkLogsPage
import com.bribenex.ui.shell.ProfileTabPage
import com.bribenex.ui.shell.RecoveryPage
import com.bribenex.ui.swap.SwapPage
import com.bribenex.ui.txn.TransactionsPage
import com.bribenex.ui.txn.TxnDetailPage
import com.bribenex.ui.web.WebPage
import app.context.LaunchBlock
import app.context.LaunchMode
import app.context.LaunchedCoroutine
import app.pager.CallbackCenter
import app.flexbox.Frame
import jalderel.pager.NativeBridge
import jalderel.pager.PagerRegistry
import app.memorycache.VsyncModule
import app.context2.PagerBridge
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import json.JsonBuilder as JsonObject
import m4.BasePager
import m4.ModuleEntry
import m4.PagerTiming
import app.state.observer.PagerObserver
import kotlin.coroutines.EmptyCoroutineContext as EmptyContext
import app.gesture.PagerSceneHelper
import androidx.compose.runtime.internal.composableLambdaInstance
import app.state2.GlobalObservers
import app.auth8.UrlUtils
import app.cardapply.ui.EdgeInsetsParser
import app.cardapply.ui.PagerExt

/**
 * Jalderel Android 引擎入口。
 */
class JalderelCoreEntry : IKuiklyCoreEntry {

    /**
     * Holds whatever setDelegate last stored; this class only reads it back through getDelegate
     * and never calls it itself.
     */
    private var delegate: IKuiklyCoreEntry.Delegate? = null
    /**
     * Guards the one-time setup at the top of callKotlinMethod; it only ever goes from false to
     * true.
     */
    private var hadRegisterNativeBridge = false

    /**
     * pagerId must be a String, because it is cast to String before dispatch and a non-String id
     * throws there. The meaning of p3 to p7 depends on methodId: for example, p3 is the page name
     * for 1, an event name for 2 and 4, and a node id for 5.
     */
    override fun callKotlinMethod(methodId: Int, pagerId: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?) {
        // 懒注册:第一次use
        if (!hadRegisterNativeBridge) {
            // Factories are registered before any lookup, so a createPager arriving as the very
            // first call can already find its page name.
            triggerRegisterPages()
            hadRegisterNativeBridge = true
            // The shared initialized flag is set only after the factories are registered.
            PagerBridge.isInitialized.set(true)
            // 注册回调
            val bridge = PagerBridge()
            bridge.delegate = CoreEntryCallback(this)
            // The bridge is stored only under the pagerId of this first call; later pagers reach
            // this point after the flag is set and get no entry here.
            NativeBridge.pagerEntries[pagerId as String] = bridge
        }

        // The current id is updated before the dead-pager check, so even a rejected call leaves it
        // pointing at this pagerId.
        NativeBridge.currentPagerId = pagerId as String
        // 已登记在 deadPagers 中的 pager 直接抛出异常
        if (NativeBridge.deadPagers[pagerId] != null) {
            // Any pagerId listed in deadPagers stops here with an exception, before any method
            // runs.
            throw ClassCastException()
        }
        when (methodId) {
            // createPager
            1 -> {
                // The name may be a plain page name or a URL, so it is a var and may be replaced
                // by a query parameter below.
                var pagerName = p3 as String
                val params = p4 as String
                // Every timing field starts at -1 so that an unset stage can be told apart from a
                // measured one.
                val timing = PagerTiming()
                timing.newPagerStart = -1L
                timing.newPagerEnd = -1L
                timing.initStart = -1L
                timing.initEnd = -1L
                timing.createStart = -1L
                timing.buildStart = -1L
                timing.buildEnd = -1L
                timing.firstFrameStart = -1L
                if (pagerName.startsWith("http")) {
                    pagerName = when {
                        pagerName.contains("v_bundleName") -> UrlUtils.getQueryParam(pagerName, "v_bundleName")
                        pagerName.contains("pageName") -> UrlUtils.getQueryParam(pagerName, "pageName")
                        pagerName.contains("pagerName") -> UrlUtils.getQueryParam(pagerName, "pagerName")
                        else -> pagerName
                    }
                }
                // An observer is created before the factory runs and is removed again if no pager
                // comes back, so a failed create leaves no observer entry behind.
                val observer = PagerRegistry.observers
                observer[pagerId] = PagerObserver()
                timing.newPagerStart = System.currentTimeMillis()
                // The factory is looked up by the lowercased name, so "Login" is looked up under
                // "login". Each call of the factory creates a new pager instance.
                val pager = PagerRegistry.handlers[pagerName.lowercase()]?.invoke()
                // newPagerStart and newPagerEnd bracket only the factory call.
                timing.newPagerEnd = System.currentTimeMillis()
                if (pager == null) {
                    observer.remove(pagerId)
                    throw JalderelException("[createPager]: pager \u672a\u6ce8\u518c. pagerName: $pagerName")
                }
                // The pager is stored under pagerId before it is configured, so the lookups
                // further down (such as currentPager and PagerExt.getPager) run while it is
                // already registered.
                PagerRegistry.pagers[pagerId] = pager
                val basePager = pager as BasePager
                basePager.pageName = pagerName
                basePager.timing = timing
                // The params string is parsed as JSON. A missing numeric field below defaults to
                // 0, except density, which defaults to 3.0.
                val rawParam = JsonObject(params)
                val composePager = pager as ComposePager
                composePager.timing?.let { it.initStart = System.currentTimeMillis() }
                composePager.pagerId = pagerId
                val data = composePager.pageData
                data.rawPageData = rawParam
                data.rootViewWidth = rawParam.optDouble("rootViewWidth", 0.0).toFloat()
                data.rootViewHeight = rawParam.optDouble("rootViewHeight", 0.0).toFloat()
                data.statusBarHeight = rawParam.optDouble("statusBarHeight", 0.0).toFloat()
                data.deviceHeight = rawParam.optDouble("deviceHeight", 0.0).toFloat()
                data.deviceWidth = rawParam.optDouble("deviceWidth", 0.0).toFloat()
                rawParam.optString("appVersion", "")
                data.platform = rawParam.optString("platform", "")
                data.nativeBuild = rawParam.optInt(0, "nativeBuild")
                // The is* flags are plain string comparisons, so they are case-sensitive: "iOS"
                // sets isIOS but "ios" does not, and an empty platform leaves every flag false.
                data.isIOS = data.platform == "iOS"
                data.isMacOS = data.platform == "macOS"
                data.isAndroid = data.platform == "android"
                data.isOhos = data.platform == "ohos"
                data.isWeb = data.platform == "web"
                data.isMiniProgram = data.platform == "miniprogram"
                val statusBarHeight = data.statusBarHeight
                if (data.isIOS) {
                    // 比较结果未被使用
                    statusBarHeight.compareTo(30.0f)
                }
                // The fallback depends on nativeBuild. With nativeBuild 8 or higher and no
                // activityWidth field, data.width() is used; with nativeBuild 7 the fallback is 0.
                // The same rule applies to activityHeight below.
                data.activityWidth = rawParam.optDouble(
                    "activityWidth", if (data.nativeBuild >= 8) data.width().toDouble() else 0.0
                ).toFloat()
                data.activityHeight = rawParam.optDouble(
                    "activityHeight", if (data.nativeBuild >= 8) data.height().toDouble() else 0.0
                ).toFloat()
                rawParam.optInt(0, "isAccessibilityRunning")
                rawParam.optString("customFirstScreenTag", "")
                val insetsStr = rawParam.optString("safeAreaInsets", "")
                // safeAreaInsets is parsed only when the string is non-empty; otherwise the field
                // keeps its prior value.
                if (insetsStr.isNotEmpty()) {
                    data.safeAreaInsets = EdgeInsetsParser.parse(insetsStr)
                }
                data.osVersion = rawParam.optString("osVersion", "")
                rawParam.optDouble("androidBottomNavBarHeight", 0.0)
                data.density = rawParam.optDouble("density", 3.0).toFloat()
                data.feature = rawParam.optJsonObject("feature")
                // putIfAbsent:param，避免覆盖 native 传入的 "param" 字段
                if (data.rawPageData.optJsonObject("param") == null) {
                    data.rawPageData.put("param", JsonObject())
                }
                // 把 url 中的参数合并进 param
                data.rawPageData.optJsonObject("param")?.let { paramObj ->
                    for (entry in UrlUtils.parseQueryParams(data.rawPageData.optString("url", ""))) {
                        paramObj.put(entry.key, entry.value)
                    }
                }
                // The root view is created for this pagerId before onInit, so init code can
                // already reach it.
                composePager.rootView = EntryHolderRoot(pagerId)
                composePager.onInit()

                // Built-in module names are registered in moduleMap after onInit and before
                // onCreate; the ModuleEntry numbers are passed as they stand.
                composePager.moduleMap.put("KRNotifyModule", ModuleEntry(6))
                composePager.moduleMap.put("KRMemoryCacheModule", ModuleEntry(7))
                composePager.moduleMap.put("KRSharedPreferencesModule", ModuleEntry(8))
                composePager.moduleMap.put("KRSnapshotModule", ModuleEntry(9))
                composePager.moduleMap.put("KRRouterModule", ModuleEntry(10))
                composePager.moduleMap.put("KRNetworkModule", ModuleEntry(11))
                composePager.moduleMap.put("KRCodecModule", ModuleEntry(12))
                composePager.moduleMap.put("KRCalendarModule", ModuleEntry(13))
                composePager.moduleMap.put("KRReflectionModule", ModuleEntry(14))
                composePager.moduleMap.put("KRPerformanceModule", ModuleEntry(0))
                composePager.moduleMap.put("KRTurboDisplayModule", ModuleEntry(1))
                composePager.moduleMap.put("KRFontModule", ModuleEntry(2))
                composePager.moduleMap.put("KRVsyncModule", ModuleEntry(3))
                composePager.moduleMap.put("KRBackPressModule", ModuleEntry(4))
                composePager.moduleMap.put("KRFileModule", ModuleEntry(5))
                // extraModules may return null, in which case only the modules already present in
                // the map are wired up.
                val modules = composePager.extraModules()
                val moduleInstances = composePager.modules
                if (modules != null) {
                    moduleInstances.putAll(modules)
                }
                // Every module instance gets this pager's id, page data and timing object before
                // onCreate, so lifecycle code sees fully configured modules.
                for ((_, module) in moduleInstances) {
                    module.instanceId = composePager.pagerId
                    module.config = composePager.pageData
                    module.cacheStore = composePager.timing
                }
                // The four lifecycle callbacks run back to back, in this order, within the same
                // call.
                composePager.onCreate()
                composePager.onStart()
                composePager.onResume()
                composePager.onShow()

                // A pending native call left by the lifecycle callbacks is forwarded to native
                // immediately, using its instance id and call id.
                val nativeCall = composePager.pendingNativeCall
                if (nativeCall != null) {
                    NativeBridge.callNative(3, nativeCall.instanceId, -1, nativeCall.callId, 0)
                }

                // buildStart and buildEnd bracket the first onLayout.
                composePager.timing?.let { it.buildStart = System.currentTimeMillis() }
                composePager.onLayout()
                composePager.timing?.let { it.buildEnd = System.currentTimeMillis() }
                // The frame callback is installed only after the first build, so the renderer
                // cannot call back into a pager that has not laid out yet.
                composePager.renderer.frameCallback = PagerTask(composePager, 2)

                val pagerTiming = composePager.timing
                // The timing callback goes onto the current pager's root view queue. The
                // main-thread scheduler is called only when the queue was empty before the add;
                // otherwise the entry just joins the existing queue.
                if (pagerTiming != null) {
                    pagerTiming.firstFrameStart = System.currentTimeMillis()
                    val instance = PagerRegistry.currentPager()
                    val new = PagerCallback(15, pagerTiming)
                    val rootView = (instance as BasePager).rootView
                    if (rootView != null) {
                        val queue = rootView.queue
                        if (queue.isEmpty()) {
                            val isNotClear = PagerCallback(5, rootView)
                            MainThreadScheduler.schedule(rootView.id, 0, isNotClear)
                        }
                        queue.add(new)
                    }
                }

                // The root frame starts at the origin and is sized by the page view width and
                // height taken from page data.
                val nodeWidth = (PagerExt.getPager(composePager) as BasePager).pageData.pageViewWidth()
                val nodeHeight = (PagerExt.getPager(composePager) as BasePager).pageData.pageViewHeight()
                val frame = Frame(0f, 0f, nodeWidth, nodeHeight)

                // The same frame is applied to the pager, to its root node and through
                // updateFrame, in that order.
                composePager.layoutFrame(frame)
                (composePager.scope.value as RootNode).layoutFrame(frame)
                composePager.updateFrame(frame)
                // composeScene and layoutSource are each created only when absent, so a pager that
                // already set them keeps its own.
                if (composePager.composeScene == null) {
                    composePager.composeScene = PagerSceneHelper(composePager)
                }
                if (composePager.layoutSource == null) {
                    val nodeScope = composePager.scope.value as RootNode
                    val density = PagerDensity(composePager.pagerId)
                    // The holder keeps a reference to createComposeScene rather than a scene, so
                    // the scene itself is created by the holder.
                    val ref = composePager::createComposeScene
                    val toastDragOwner = composePager.owner
                    composePager.layoutSource = ComposeSceneHolder(
                        nodeScope, toastDragOwner, density, ref
                    )
                }

                // The page content is wrapped twice: once with the pager here, and once more with
                // the scene before composition. The numeric keys are passed as they stand.
                val composeContent = composableLambdaInstance(-1778095109, true, PagerContent(0, composePager))
                val source = composePager.layoutSource
                if (source != null) {
                    val contentBody = composableLambdaInstance(
                        1682108652, true,
                        ComposableWrapper(composePager, 3, composeContent)
                    )
                    // isContentSet limits this setup to one run per holder; it is set only after
                    // the whole block completes.
                    if (!source.isContentSet) {
                        val scene = source.scene()
                        val layer = scene.rootLayer
                        val composable = scene.threadChecker
                        // Both closed checks throw IllegalStateException with the message
                        // "ComposeScene is closed". The second one repeats the check after the
                        // thread checker is entered.
                        check(!scene.isClosed) { "ComposeScene is closed" }
                        // isComposing is reset in the outer finally, so an exception anywhere in
                        // the setup still clears it.
                        scene.isComposing = true
                        try {
                            composable.enter()
                            try {
                                (composable.ownerThread as ThreadIdHolder).threadId = Thread.currentThread().id
                                check(!scene.isClosed) { "ComposeScene is closed" }
                                val pointerState = scene.inputHandler.pointerState
                                // Pointer press state is reset before new content is installed, so
                                // no press carries over into the new composition.
                                pointerState.isPressed = false
                                pointerState.pressTarget = null
                                val rootOwner = layer.rootOwner as LayoutNodeOwner
                                rootOwner.post(OwnerTask(rootOwner, 0))

                                // Any earlier composition is disposed before the replacement is
                                // created, leaving at most one live composition per scene.
                                scene.composition?.dispose()
                                scene.composition = scene.createComposition(
                                    composableLambdaInstance(1355805666, true, ComposableWrapper(scene, 2, contentBody))
                                )

                                // The scene's previous observer is removed from the global list
                                // under the same lock used for adding. This keeps at most one
                                // observer per scene in that list.
                                val oldObserver = scene.snapshotObserver
                                if (oldObserver != null) {
                                    synchronized(GlobalObservers.lock) { GlobalObservers.observers.remove(oldObserver) }
                                }
                                val view = SnapshotObserver()
                                scene.snapshotObserver = view
                                synchronized(GlobalObservers.lock) { GlobalObservers.observers.add(view) }
                                val owner = layer.rootOwner as LayoutNodeOwner
                                // An owner task is posted both before and after the composition
                                // swap.
                                owner.post(OwnerTask(owner, 0))
                            } finally {
                                (composable.ownerThread as ThreadIdHolder).threadId = null
                            }
                        } finally {
                            scene.isComposing = false
                        }
                        // Layout is invalidated only after isComposing is back to false.
                        scene.invalidateLayout()
                        source.isContentSet = true
                    }
                }
                // start runs even when content was already set earlier, as long as a holder
                // exists.
                composePager.layoutSource?.start()

                val pageData = (PagerExt.getPager(composePager) as BasePager).pageData
                // Platforms other than ohos, miniprogram and web are driven by the vsync module's
                // "registerVsync" call. If that module is not present, no frame driver is set up
                // at all.
                if (!pageData.isOhos && !pageData.isMiniProgram && !pageData.isWeb) {
                    val vsyncModule = composePager.getModule("KRVsyncModule") as VsyncModule?
                    if (vsyncModule != null) {
                        val renderTask = PagerTask(composePager, 1)
                        vsyncModule.toNative(
                            true,
                            "registerVsync",
                            null,
                            CallbackAdapter(26, renderTask),
                            false
                        )
                    }
                } else {
                    // ohos / web / miniprogram 平台用定时器驱动
                    val coreEntryImpl = composePager.layoutSource
                    // Without a layout source the timer branch does nothing.
                    if (coreEntryImpl != null) {
                        // The ticker fires SceneTask every 12 ms. isStarted is set before the loop
                        // launches, so a second start on the same ticker is skipped.
                        val ticker = FrameTicker()
                        val surfaceAvailableCall = SceneTask(coreEntryImpl, 1)
                        ticker.intervalMs = 12
                        ticker.onTick = surfaceAvailableCall
                        if (!ticker.isStarted) {
                            ticker.isStarted = true
                            val tickLoop = TickLoop(ticker, null)
                            val coroutine = LaunchedCoroutine(EmptyContext)
                            val block = LaunchBlock(tickLoop, null)
                            // The coroutine is created unintercepted and then resumed through its
                            // interceptor, which starts the tick loop from this call.
                            when (LaunchMode.DEFAULT) {
                                LaunchMode.DEFAULT ->
                                    block.createCoroutineUnintercepted(coroutine, coroutine).intercepted().resume(Unit)
                            }
                        }
                    }
                }
            }

            // callPagerEvent
            2 -> {
                // An event for a pagerId that is not registered is dropped, but its params string
                // is still cast first.
                val eventName = p3 as String
                val params = p4 as String
                PagerRegistry.pagers[pagerId]?.let {
                    val rawParam = JsonObject(params)
                    it.onPagerEvent(eventName, rawParam)
                }
            }

            // destroyPager
            3 -> {
                // Teardown sets isDestroyed before onDestroy, then onRelease, and then clears the
                // pager's state, handlers, callbacks, queue, frame callback, nodes, modules and
                // deferred work.
                val pagers = PagerRegistry.pagers
                pagers[pagerId]?.let {
                    val composePager = it as ComposePager
                    composePager.isDestroyed = true
                    composePager.onDestroy()
                    composePager.onRelease()
                    composePager.stateMap.clear()
                    composePager.handlers.clear()
                    CallbackCenter.callbackMap.remove(composePager.pagerId)
                    composePager.rootView?.queue?.clear()
                    composePager.renderer.frameCallback = null
                    composePager.nodes.clear()
                    composePager.modules.clear()
                    composePager.deferred.clear()
                }
                // Removal from the maps runs whether or not a pager was found, so repeated
                // destroys are harmless no-ops.
                pagers.remove(pagerId)
                val observers = PagerRegistry.observers
                observers[pagerId]?.let {
                    it.nodes.clear()
                    it.events.clear()
                    it.callbacks.clear()
                    it.attrs.clear()
                    it.props.clear()
                    val pendingTasks = it.pendingTasks
                    pendingTasks.clear()
                    pendingTasks.clear()
                }
                observers.remove(pagerId)
                // The bridge entry is removed as well, so a later createPager with this id gets no
                // entry from the first-call setup.
                NativeBridge.pagerEntries.remove(pagerId)
            }

            // 调用回调
            4 -> {
                // Callbacks are looked up by pagerId and then by event name.
                val eventName = p3 as String
                val handlerMap = CallbackCenter.callbackMap
                val realEvent = handlerMap[pagerId]
                if (realEvent != null) {
                    val callback = realEvent[eventName]
                    // 回调未返回 true 时移除
                    if (callback?.invoke(p4) != true) {
                        handlerMap[pagerId]?.remove(eventName)
                    }
                }
            }

            // 节点事件
            5 -> {
                // A params value that is not a String becomes null rather than failing; an unknown
                // node id is ignored.
                val nodeId = p3 as Int
                val nodeType = p4 as String
                val params =
                    if (p5 is String) JsonObject(p5) else null
                PagerRegistry.pagers[pagerId]?.let {
                    val event = (it as BasePager).nodes[nodeId]
                    event?.let { node ->
                        node.eventHandler().fire(nodeType, params)
                    }
                }
            }

            // Re-runs layout for an existing pager; unknown ids do nothing.
            6 -> {
                PagerRegistry.pagers[pagerId]?.let {
                    (it as BasePager).onLayout()
                }
            }

            else -> {
                // An unknown methodId is only logged with its number and never throws.
                val errMsg = "[callKotlinMethod]:call method failed. methodId: $methodId"
                KLog.e("BridgeManager", errMsg)
            }
        }
    }

    /**
     * The answer comes straight from NativeBridge.ENABLED and is not stored on this instance.
     */
    override fun catchException(): Boolean = NativeBridge.ENABLED

    override fun getDelegate(): IKuiklyCoreEntry.Delegate? = delegate

    override fun setDelegate(delegate: IKuiklyCoreEntry.Delegate?) {
        this.delegate = delegate
    }

    // 注册页面
    override fun triggerRegisterPages() {
        // Each name maps to a factory lambda, so every createPager for that name constructs a
        // fresh page. Only these names, matched as described in createPager, can be created.
        NativeBridge.registerPager("Referral") { ReferralPage() }
        NativeBridge.registerPager("ApplyCard") { ApplyCardPage() }
        NativeBridge.registerPager("CardDetail") { CardDetailPage() }
        NativeBridge.registerPager("CardSensitive") { CardSensitivePage() }
        NativeBridge.registerPager("Transactions") { TransactionsPage() }
        NativeBridge.registerPager("TxnDetail") { TxnDetailPage() }
        NativeBridge.registerPager("Kyc") { KycPage() }
        NativeBridge.registerPager("PayPassword") { PayPasswordPage() }
        NativeBridge.registerPager("ChangeEmail") { ChangeEmailPage() }
        NativeBridge.registerPager("Register") { RegisterPage() }
        NativeBridge.registerPager("ChangeLoginPassword") { ChangeLoginPasswordPage() }
        NativeBridge.registerPager("ForgotPwd") { ForgotPwdPage() }
        NativeBridge.registerPager("DeleteAccount") { DeleteAccountPage() }
        NativeBridge.registerPager("Welcome") { WelcomePage() }
        NativeBridge.registerPager("Login") { LoginPage() }
        NativeBridge.registerPager("Notifications") { NotificationsPage() }
        NativeBridge.registerPager("NotificationDetail") { NotificationDetailPage() }
        NativeBridge.registerPager("NetworkLogs") { NetworkLogsPage() }
        NativeBridge.registerPager("NetworkLogDetail") { NetworkLogDetailPage() }
        NativeBridge.registerPager("Recovery") { RecoveryPage() }
        NativeBridge.registerPager("DevTools") { DevToolsPage() }
        NativeBridge.registerPager("HomeTab") { HomeTabPage() }
        NativeBridge.registerPager("CardsTab") { CardsTabPage() }
        NativeBridge.registerPager("AssetsTab") { AssetsTabPage() }
        NativeBridge.registerPager("ProfileTab") { ProfileTabPage() }
        NativeBridge.registerPager("Main") { MainScaffoldPage() }
        NativeBridge.registerPager("Web") { WebPage() }
        NativeBridge.registerPager("UiKitGallery") { UiKitGalleryPage() }
        NativeBridge.registerPager("Swap") { SwapPage() }
        NativeBridge.registerPager("About") { AboutPage() }
        NativeBridge.registerPager("Settings") { SettingsPage() }
        NativeBridge.registerPager("Deposit") { DepositPage() }
        NativeBridge.registerPager("Buy") { BuyPage() }
        // Apart from the page names above, "router" and "image_adapter" are registered under
        // lowercase keys.
        NativeBridge.registerPager("router") { ComposeRoutePager() }
        NativeBridge.registerPager("image_adapter") { ImageAdapterBenchmarks() }
    }
}
