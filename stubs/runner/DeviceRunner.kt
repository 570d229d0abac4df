/*
 * Stand-in for the phone and a person's hands (the device runner): boots the app under Robolectric,
 * launches LauncherActivity as the launcher does, and reads commands from standard input, one a line:
 *   screen                 the current page's texts, fields and buttons
 *   tap TEXT               presses and releases a finger on the element showing TEXT (scrolled
 *                          into view first)
 *   swipe TEXT DX          draws a finger DX pixels sideways across the element showing TEXT
 *   type FIELD TEXT        replaces the text of the field labelled FIELD with TEXT
 *   back                   the system back button
 *   shot FILE.png          the current page drawn to a PNG file
 *   launch KEY=VALUE ...   launches the app again with those extras, as a tapped push does
 *   push KEY=VALUE ...     delivers a push message with that data to the running app
 *   wait SECONDS           lets the app run for that long
 *   navigate URL           the page in the Web view moves to URL, as a link in it would
 *   camera                 the page in the Web view asks for the camera
 *   crash                  an uncaught error in the app, which ends it
 *   quit
 * The screen is printed after each command. With STAND_IN_URL set (e.g. http://127.0.0.1:8080), the
 * app's environment setting points it at the backend stand-in there; with DEVICE_DATA naming a folder,
 * the app's data and keystore are kept there between runs. It creates the app's own classes and supplies no page,
 * layout or store; it plays the system's part in starting activities.
 */
package runner

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import android.webkit.PermissionRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.memorycache.FrameClock
import app.push.PushMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import capture.ImagePickerStandIn
import keystore.AndroidKeyStoreStandIn
import com.bribenex.hk.JalderelRenderActivity
import com.bribenex.hk.LauncherActivity
import jalderel.pager.NativeBridge
import jalderel.pager.PagerRegistry
import org.jetbrains.skia.EncodedImageFormat
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread
import kotlin.system.exitProcess

object DeviceRunner {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val result = JUnitCore.runClasses(Session::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    @Config(sdk = [35], qualifiers = "w390dp-h844dp-xhdpi")
    @LooperMode(LooperMode.Mode.PAUSED)
    class Session {
        private val stack = ArrayList<ActivityController<out Activity>>()

        @Test
        fun run() {
            // The phone's keystore, which keeps the key of the stored session.
            AndroidKeyStoreStandIn.install()
            // With DEVICE_DATA set, the phone's storage (the app's data and keystore) outlives the run.
            restoreDevice()
            // The app's own environment setting points it at the backend stand-in, as the developer
            // tools would.
            System.getenv("STAND_IN_URL")?.let {
                RuntimeEnvironment.getApplication().getSharedPreferences("bribenex_sync", 0).edit()
                    .putString("debug_env_override", it).commit()
            }
            // The push service's registration token, as the messaging service hands it out at start.
            deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "device-" + java.util.UUID.randomUUID()))
            launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
            // The lines are read on a thread of their own: the phone runs on while nobody types.
            val lines = LinkedBlockingQueue<Any>()
            thread(isDaemon = true) {
                BufferedReader(InputStreamReader(System.`in`)).useLines { input -> input.forEach(lines::put) }
                // The end of the input.
                lines.put(Unit)
            }
            while (true) {
                print("> ")
                System.out.flush()
                var next = lines.poll()
                while (next == null) {
                    settle(50)
                    next = lines.poll()
                }
                if (next !is String) break
                val line = next.trim()
                if (line.isEmpty()) continue
                val word = line.substringBefore(' ')
                val rest = line.substringAfter(' ', "").trim()
                try {
                    // The host's calls into the core entry come from the page shown, as on the phone.
                    touchShownPage()
                    when (word) {
                        "quit" -> { saveDevice(); return }
                        "crash" -> crash()
                        "screen" -> Unit
                        "tap" -> tap(rest)
                        "swipe" -> swipe(rest.substringBeforeLast(' '), rest.substringAfterLast(' ').toFloat())
                        "type" -> typeInto(rest)
                        "back" -> back()
                        "shot" -> shot(rest)
                        "launch" -> launch(Intent(Intent.ACTION_MAIN).apply {
                            rest.split(' ').filter { '=' in it }.forEach { putExtra(it.substringBefore('='), it.substringAfter('=')) }
                        })
                        "open" -> launch(Intent().putExtra("pageName", rest), JalderelRenderActivity::class.java)
                        "push" -> deliver(Intent(FirebaseMessagingService.ACTION_RECEIVE).apply {
                            putExtra("google.message_id", "0:" + System.nanoTime())
                            rest.split(' ').filter { '=' in it }.forEach { putExtra(it.substringBefore('='), it.substringAfter('=')) }
                        })
                        "wait" -> settle((rest.toDoubleOrNull() ?: 1.0).times(1000).toLong())
                        "navigate" -> navigate(rest)
                        "camera" -> askCamera()
                        "clipboard" -> println("clipboard: ${RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text}")
                        "notifications" -> shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!).allNotifications.forEach {
                            println("notification [${it.channelId}] ${it.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}")
                        }
                        else -> println("unknown command: $word")
                    }
                } catch (e: Throwable) {
                    println("error: $e")
                }
                settle(1500)
                printScreen()
                saveDevice()
            }
        }

        private val deviceData = System.getenv("DEVICE_DATA")?.let(::File)

        private fun restoreDevice() {
            val app = RuntimeEnvironment.getApplication()
            File(deviceData ?: return, "data").takeIf { it.isDirectory }?.copyRecursively(app.dataDir, overwrite = true)
            // Preferences the app opened already are read again from the restored files.
            File(app.dataDir, "shared_prefs").listFiles()?.forEach { app.getSharedPreferences(it.name.removeSuffix(".xml"), Context.MODE_MULTI_PROCESS) }
            File(deviceData, "keystore").listFiles()?.let { keys -> AndroidKeyStoreStandIn.keyBytes = keys.associate { it.name to it.readBytes() } }
        }

        private fun saveDevice() {
            val dir = deviceData ?: return
            File(dir, "data").deleteRecursively()
            RuntimeEnvironment.getApplication().dataDir.copyRecursively(File(dir, "data"))
            val keys = File(dir, "keystore").apply { deleteRecursively(); mkdirs() }
            AndroidKeyStoreStandIn.keyBytes.forEach { (alias, bytes) -> File(keys, alias).writeBytes(bytes) }
        }

        /** A fault in the app: an uncaught error on its main thread, which ends the process as on the phone. */
        private fun crash(): Nothing {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), IllegalStateException("crash (device runner)"))
            saveDevice()
            println("(the app crashed)")
            exitProcess(10)
        }

        private fun launch(intent: Intent, activity: Class<out Activity> = LauncherActivity::class.java) {
            intent.setClass(RuntimeEnvironment.getApplication(), activity)
            // The page shown goes to the background while the launcher hands the launch on.
            stack.lastOrNull()?.pause()
            stack += Robolectric.buildActivity(activity, intent).setup()
            settle(1500)
            printScreen()
        }

        /** Hands [intent] to the app's push messaging service, as the system does. */
        private fun deliver(intent: Intent) {
            Robolectric.buildService(PushMessagingService::class.java, intent).create().startCommand(0, 1).destroy()
        }

        /** Who asked for the result of an activity: the caller and the intent it started it with. */
        private val resultFor = HashMap<Activity, Pair<Activity, Intent>>()

        /**
         * Starts the activities the app asked for (the camera and album intents go to the picker
         * stand-in), drops those that finished, and hands a finished activity's result to the
         * activity that asked for it.
         */
        private fun startRequested() {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            while (true) {
                val intent = app.nextStartedActivity ?: break
                val caller = top()
                val forResult = caller?.let { shadowOf(it) }?.peekNextStartedActivityForResult()
                    ?.takeIf { it.intent.filterEquals(intent) }
                    ?.also { shadowOf(caller).nextStartedActivityForResult }
                // The system's permission dialog: the person's answer comes from allowAsked.
                if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) continue
                val cls = when {
                    intent.component != null -> Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                    ImagePickerStandIn.answers(intent) -> ImagePickerStandIn::class.java
                    else -> {
                        println("no activity handles $intent")
                        continue
                    }
                }
                if (caller != null && caller.javaClass == cls && intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                    stack.last().pause().newIntent(intent).resume()
                } else {
                    if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
                        val i = stack.indexOfLast { it.get().javaClass == cls }
                        if (i >= 0) {
                            while (stack.size > i + 1) stack.removeAt(stack.size - 1).pause().stop().destroy()
                            stack.last().pause().newIntent(intent).resume()
                            continue
                        }
                    }
                    stack.lastOrNull()?.pause()
                    // Started with a copy: starting names the class on the intent, and the result is
                    // matched to the request as it was asked for.
                    val started = Robolectric.buildActivity(cls, Intent(intent)).setup()
                    stack += started
                    if (forResult != null && caller != null) resultFor[started.get()] = caller to intent
                }
            }
            val finished = stack.filter { it.get().isFinishing }
            finished.forEach { done ->
                stack.remove(done)
                resultFor.remove(done.get())?.let { (caller, request) ->
                    val result = shadowOf(done.get())
                    shadowOf(caller).receiveResult(request, result.resultCode, result.resultIntent)
                }
                done.pause().stop().destroy()
            }
            stack.lastOrNull()?.let { if (finished.isNotEmpty()) it.resume() }
        }

        /** The permission request the person last answered: they allow what the app asks. */
        private var answered: Any? = null

        private fun allowAsked() {
            val activity = top() ?: return
            val asked = shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered } ?: return
            answered = asked
            println("(allowed ${asked.requestedPermissions.joinToString()})")
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }

        private fun shownWebView(): WebView = top()?.window?.decorView?.let(::webViews)?.firstOrNull() ?: error("no Web view shows")

        /** The page in the Web view moves its main frame to [url] (a link in it tapped), as its engine would. */
        private fun navigate(url: String) {
            val web = shownWebView()
            val request = object : WebResourceRequest {
                override fun getUrl() = Uri.parse(url)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            if (shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request)) println("(navigation to $url cancelled)") else web.loadUrl(url)
        }

        /** The page in the Web view asks for the camera (getUserMedia), as its engine would pass on. */
        private fun askCamera() {
            val web = shownWebView()
            val page = Uri.parse(shadowOf(web).lastLoadedUrl)
            shadowOf(web).webChromeClient.onPermissionRequest(object : PermissionRequest() {
                override fun getOrigin() = Uri.parse("${page.scheme}://${page.authority}")
                override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
                override fun grant(resources: Array<out String>) = println("(camera granted to the page)")
                override fun deny() = println("(camera denied to the page)")
            })
        }

        private fun top(): Activity? = stack.lastOrNull()?.get()

        /** Lets the app run for about [millis]: the main thread, the other threads and the frames. */
        private fun settle(millis: Long) {
            val end = System.currentTimeMillis() + millis
            var last = System.currentTimeMillis()
            while (System.currentTimeMillis() < end) {
                Thread.sleep(16)
                // The main thread's clock moves as fast as the real one, so timeouts and toasts last
                // as long as they would on a phone.
                val now = System.currentTimeMillis()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
                last = now
                startRequested()
                allowAsked()
                FrameClock.tick()
            }
        }

        private fun scene() = (top() as? JalderelRenderActivity)?.bridge?.renderView?.pagerId
            ?.let { PagerRegistry.getPager(it) }?.layoutSource?.scene()

        /**
         * A touch reaches the page shown, as the host's event calls into the core entry do: its
         * pager becomes the current one, which the page's navigation and modules act on.
         */
        private fun touchShownPage() {
            (top() as? JalderelRenderActivity)?.bridge?.renderView?.pagerId?.let { NativeBridge.currentPagerId = it }
        }

        /** What the page shows, dialogs first: parts moved off the screen sideways (the hidden tabs) are left out. */
        private fun nodes(): List<SemanticsNode> {
            val out = ArrayList<SemanticsNode>()
            fun walk(n: SemanticsNode, width: Float) {
                if (n.positionInRoot.x >= width || n.positionInRoot.x + n.size.width < 0f) return
                out += n
                n.children.forEach { walk(it, width) }
            }
            // A dialog's layer comes first: it is what a finger meets.
            scene()?.image?.semanticsOwners?.reversed()?.forEach { walk(it.rootSemanticsNode, it.rootSemanticsNode.boundsInRoot.right) }
            return out
        }

        private fun label(n: SemanticsNode): String = listOfNotNull(
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
            n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        ).joinToString(" ").trim()

        private fun webViews(view: View): List<WebView> = when (view) {
            is WebView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** The text of each page a Web view loaded, fetched once as its engine would (Robolectric's has none). */
        private val pageTexts = HashMap<String, String?>()

        private fun pageText(url: String): String? = pageTexts.getOrPut(url) { fetchText(url) }

        private fun fetchText(url: String): String? = runCatching {
            if (!url.startsWith("http")) return null
            val html = (URL(url).openConnection() as HttpURLConnection).run { (if (responseCode >= 400) errorStream else inputStream).bufferedReader().readText() }
            html.replace(Regex("(?s)<(title|script|style)>.*?</\\1>|<[^>]+>"), " ").replace(Regex("\\s+"), " ").trim()
        }.getOrNull()

        private fun printScreen() {
            val activity = top()
            val page = (activity as? JalderelRenderActivity)?.bridge?.renderView?.pagerId?.let { PagerRegistry.getPager(it) }
            println("== ${page?.pageName ?: activity?.javaClass?.simpleName ?: "(nothing)"} ==")
            for (n in nodes()) {
                val text = label(n)
                val c = n.config
                when {
                    SemanticsActions.SetText in c ->
                        println("field: $text [${c.getOrNull(SemanticsProperties.EditableText)?.text ?: ""}]")
                    SemanticsProperties.ToggleableState in c -> println("switch: $text [${c[SemanticsProperties.ToggleableState]}]")
                    SemanticsActions.OnClick in c && text.isNotEmpty() -> println("button: $text")
                    text.isNotEmpty() -> println("text: $text")
                }
            }
            val window = activity?.window
            if (window != null && window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0) println("(secure window)")
            val light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            window?.insetsController?.let { println(if (it.systemBarsAppearance and light != 0) "(status bar: dark icons)" else "(status bar: light icons)") }
            window?.decorView?.let(::webViews)?.forEach { web ->
                val url = shadowOf(web).lastLoadedUrl ?: return@forEach
                println("web: $url")
                pageText(url)?.let { println("web text: $it") }
            }
            System.out.flush()
        }

        /**
         * The element showing [text] that [want] accepts, scrolled into view as a person would
         * scroll: the scrollable parts of the page are moved a screen at a time until it shows.
         */
        private fun find(text: String, want: (SemanticsNode) -> Boolean): SemanticsNode {
            fun match(): SemanticsNode? {
                // What a finger can press comes before a text that only shows the same words.
                val all = nodes().filter(want).sortedByDescending { SemanticsActions.OnClick in it.config }
                return all.firstOrNull { label(it) == text } ?: all.firstOrNull { label(it).contains(text, ignoreCase = true) }
            }
            val screen = scene()?.image?.semanticsOwners?.firstOrNull()?.rootSemanticsNode?.boundsInRoot
            // Down a screen at a time, and up once the end is reached.
            var down = true
            repeat(40) {
                val node = match()
                if (node != null && (screen == null || (!node.boundsInRoot.isEmpty && screen.contains(node.boundsInRoot.center)))) return node
                val scroller = node?.let { n -> generateSequence(n.parent) { it.parent }.firstOrNull { SemanticsActions.ScrollBy in it.config } }
                    ?: nodes().firstOrNull { SemanticsActions.ScrollBy in it.config }
                    ?: return node ?: error("nothing shows \"$text\"")
                // A node scrolled out of sight has empty bounds; its place in the content says how far to go.
                val by = if (node != null && screen != null) node.positionInRoot.y + node.size.height / 2f - screen.center.y
                    else scroller.boundsInRoot.height * if (down) 0.8f else -0.8f
                val moved = scroller.config[SemanticsActions.ScrollBy].action?.invoke(0f, by) ?: false
                settle(400)
                if (!moved && node == null && down) down = false
                else if (!moved) return node ?: error("nothing shows \"$text\"")
            }
            return match() ?: error("nothing shows \"$text\"")
        }

        private fun tap(text: String) {
            val node = find(text) { SemanticsActions.OnClick in it.config || label(it).isNotEmpty() }
            val image = scene()!!.image
            val at = node.boundsInRoot.center
            touchShownPage()
            image.sendPointerEvent(PointerEventType.Press, at)
            settle(50)
            image.sendPointerEvent(PointerEventType.Release, at)
        }

        /** A finger pressed on the element showing [text] and drawn [dx] pixels sideways, then lifted. */
        private fun swipe(text: String, dx: Float) {
            val node = find(text) { SemanticsActions.OnClick in it.config || label(it).isNotEmpty() }
            val image = scene()!!.image
            val at = node.boundsInRoot.center
            touchShownPage()
            image.sendPointerEvent(PointerEventType.Press, at)
            for (step in 1..10) {
                settle(16)
                image.sendPointerEvent(PointerEventType.Move, at + androidx.compose.ui.geometry.Offset(dx * step / 10, 0f))
            }
            image.sendPointerEvent(PointerEventType.Release, at + androidx.compose.ui.geometry.Offset(dx, 0f))
        }

        /** The back button: a dialog over the page takes it first, as on the phone; else the activity. */
        @OptIn(androidx.compose.ui.InternalComposeUiApi::class)
        private fun back() {
            val image = scene()?.image
            if (image == null || image.semanticsOwners.size < 2) return top()?.onBackPressed() ?: Unit
            for (type in listOf(KeyEventType.KeyDown, KeyEventType.KeyUp)) image.sendKeyEvent(KeyEvent(Key.Escape, type))
            // The pointer then meets the page again once the dialog has gone.
            settle(100)
            val away = androidx.compose.ui.geometry.Offset(-10f, -10f)
            image.sendPointerEvent(PointerEventType.Press, away)
            image.sendPointerEvent(PointerEventType.Release, away)
        }

        /** The field is named by the longest start of [rest] that a field's label shows; the text follows. */
        private fun typeInto(rest: String) {
            val fields = nodes().filter { SemanticsActions.SetText in it.config }.map { label(it) }
            val cut = rest.indices.filter { rest[it] == ' ' }.reversed()
                .firstOrNull { i -> fields.any { it.contains(rest.substring(0, i), ignoreCase = true) } }
                ?: rest.indexOf(' ').takeIf { it >= 0 } ?: rest.length
            type(rest.substring(0, cut), rest.substring(cut).removePrefix(" "))
        }

        private fun type(field: String, text: String) {
            val node = find(field) { SemanticsActions.SetText in it.config }
            touchShownPage()
            node.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
            node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        }

        private fun shot(path: String) {
            val scene = scene() ?: error("no page to draw")
            val frame = scene.image.render(System.nanoTime())
            val data = frame.use { it.encodeToData(EncodedImageFormat.PNG) } ?: error("could not encode")
            File(path).writeBytes(data.bytes)
            println("wrote $path")
        }

    }
}
