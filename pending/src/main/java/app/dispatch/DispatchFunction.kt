/*
 * Packs many unrelated one-argument callbacks into one class. Each constructor stores an integer
 * case and two captured values. `invoke` then casts its argument and those values to whatever the
 * chosen case expects. The cases cover result and picker callbacks, frame re-posting, layout
 * placement, pointer conversion, multipart form building, draw-listener setup, log payload
 * building with JSON streaming, INI line parsing, UI event forwarding, and effect registration
 * that returns a disposer. Case 11 creates a case 12 instance, which writes the request body from
 * the payload it built.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import animation.AnimationFrame
import animation.AnimationItem
import animation.AnimationTracker
import animation.EmptyDisposer
import animation.TransitionChild
import animation.TransitionJob
import animation.TransitionNode
import api.ApiClient
import api.BatchEventType
import api.EventListType
import api.FlagsRequestType
import api.MapType
import attributes.AttributeMapper
import back.BackDispatcher
import backhandler.ComposeBackDispatcher
import callbacks.MergedAction
import callbacks.MergedCallback
import capture.ImageType
import click.ClickCallback
import com.posthog.internal.PostHogBatchEvent
import com.posthog.internal.PostHogFlagsRequest
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView
import com.tencent.kuikly.core.views.ScrollerView
import components.ClickEventHandler
import components.ImageEventHandler
import components.InputEventHandler
import components.InputParams
import components.PlaceholderView
import components.ScrollCallback
import components.ScrollEventHandler
import components.ScrollParams
import components.SrcEvent
import converter.ChangeConverter
import coroutines.Launcher
import dispatchers.HandlerDispatcher
import disposers.BackPressCallback
import disposers.EffectDisposer
import app.touch.ClickParams
import forms.FormBuilder
import app.form.FormPart
import headers.EmptyHeaders
import headers.HeadersBuilder
import helpers.Helpers
import history.HistoryEntry
import image.SrcCallback
import ini.IniParser
import ini.IniSection
import input.InputCallback
import java.io.BufferedWriter
import java.io.File
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import listeners.EventListener
import logging.LogUtils
import logs.LogRecord
import mapping.ValueMapper
import modifiers.LayerElement
import modifiers.LayerNode
import pickers.PickerTask
import pickers.PickerView
import placement.PlaceableItem
import placement.Placement
import pointer.PointerChange
import pointer.PointerKey
import recorder.DrawListener
import recorder.ViewEntry
import replay.ReplayIntegration
import results.ResultEvent
import scopes.AppScope
import setup.SetupScope
import steps.SetupStep
import app.types.TypeCapture
import work.EventTask

/**
 * Single-argument function whose behaviour is chosen by [caseIndex];
 * [first] and [second] hold the values each case works on.
 */
class DispatchFunction : (Any?) -> Any? {
	/**
	 * Selects the branch of `invoke`. Any value other than 0 to 28 falls to the final branch,
	 * which treats both stored values as transition nodes.
	 */
	val caseIndex: Int
	/**
	 * The types of `first` and `second` depend only on `caseIndex` and are not checked at
	 * construction, so a wrong pairing shows up as a ClassCastException on the first `invoke`.
	 */
	val first: Any?
	val second: Any?

	constructor(caseIndex: Int, first: Any?, second: Any?, url: String?) {
		// The `url` argument is not kept in any field; case 11 passes the same URL to `newRequest`
		// directly.
		this.caseIndex = caseIndex
		this.first = first
		this.second = second
	}

	/**
	 * Here `first` comes before `caseIndex`, unlike the other constructor; both produce the same
	 * state.
	 */
	constructor(first: Any?, caseIndex: Int, second: Any?) {
		this.caseIndex = caseIndex
		this.first = first
		this.second = second
	}

	/**
	 * All state is typed `Any?`, so captured lambdas, maps and lists need unchecked casts.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?): Any? {
		// Most branches return Unit. Case 6 returns the converter's result, and cases 23, 25, 27,
		// 28 and the final branch return disposer objects.
		return when (caseIndex) {
			0 -> {
				val result = p1 as String?
				val callback = second as MergedCallback
				val view = first as ResultInputView
				// A null result is treated as a cancel: the view's `onCancel` hook runs and the
				// callback receives null. Otherwise the callback gets the string, then a task with
				// code 1 is posted to the view's queue, so it runs after the callback returns.
				if (result == null) {
					view.onCancel?.invoke(null)
					callback.invoke(null)
				} else {
					callback.invoke(result)
					view.post(ResultInputTask(view, 1))
				}
				Unit
			}
			1 -> {
				p1 as Long
				val scheduler = first as FrameScheduler
				// Re-posts the scheduler's frame callback for the next frame only while the
				// scheduler is not stopped and still holds a callback; with no Choreographer the
				// re-post is skipped. The second lambda runs on every frame either way, after the
				// re-post.
				if (!scheduler.stopped && scheduler.frameCallback != null) {
					val choreographer = FrameScheduler.choreographer()
					if (choreographer != null) {
						val callback = scheduler.frameCallback
						choreographer.postFrameCallback(if (callback != null) FrameCallbackAdapter(4, callback) else null)
					}
				}
				(second as (Any?) -> Any?).invoke(null)
				Unit
			}
			2 -> {
				val scope = p1 as Placement
				val layerBlock = (second as LayerElement).layerBlock
				// Places the captured item at offset (0, 0) using the layer block from the layer
				// element; case 3 does the same with a layer node's block.
				Placement.placeWithLayerDefaults(scope, first as PlaceableItem, 0, 0, layerBlock, 4)
				Unit
			}
			3 -> {
				val scope = p1 as Placement
				val layerBlock = (second as LayerNode).layerBlock
				Placement.placeWithLayerDefaults(scope, first as PlaceableItem, 0, 0, layerBlock, 4)
				Unit
			}
			4 -> {
				val view = p1 as View
				KRRecyclerView.n0(first as KRRecyclerView, second as View, view)
				Unit
			}
			5 -> {
				val result = p1 as String?
				val callback = second as MergedCallback
				val view = first as PickerView
				// Same flow as case 0, for a picker view: null cancels, any other value is
				// delivered and then a PickerTask with code 1 is posted.
				if (result == null) {
					view.onCancel?.invoke(null)
					callback.invoke(null)
				} else {
					callback.invoke(result)
					view.post(PickerTask(view, 1))
				}
				Unit
			}
			6 -> {
				val change = p1 as PointerChange
				// Prefers the timestamp stored in the history map under the pointer's id, falling
				// back to the change's own uptime. For example, an entry at 120 with uptime 150
				// converts with 120.
				val entry = (second as LinkedHashMap<Any?, Any?>).get(PointerKey(change.id)) as HistoryEntry?
				val time = if (entry != null) entry.timestamp else change.uptime
				ChangeConverter.convertDefaults(first as ChangeConverter, change, time, false, 2)
			}
			7 -> {
				val result = p1 as String?
				if (result == null) {
					val file = first as File
					if (file.exists()) {
						file.delete()
					}
				}
				Handler(Looper.getMainLooper()).post(MergedRunnable(second as String, 6, result))
				Unit
			}
			8 -> {
				val form = p1 as FormBuilder
				val imageType = first as ImageType
				val typeName = imageType.name
				val emptyHeaders = EmptyHeaders.INSTANCE
				val parts = form.parts
				// Two parts are added in order: a plain `imageType` field holding the enum name,
				// then the file bytes with their own headers.
				parts.add(FormPart("imageType", typeName, emptyHeaders))
				val headersBuilder = HeadersBuilder(0)
				headersBuilder.append("Content-Type", "image/jpeg")
				val lowerName = imageType.name.lowercase(Locale.ROOT)
				// `substringAfter('/')` on "image/jpeg" gives "jpeg", so a type named FRONT yields
				// "id-front.jpeg". Using Locale.ROOT keeps the lowercasing independent of the
				// device locale.
				val fileName = "id-" + lowerName + "." + "image/jpeg".substringAfter('/', "image/jpeg")
				headersBuilder.append("Content-Disposition", "filename=\"" + fileName + "\"")
				val fileHeaders = headersBuilder.build()
				val bytes = second as ByteArray
				parts.add(FormPart("file", bytes, fileHeaders))
				Unit
			}
			9 -> {
				val integration = first as ReplayIntegration
				val window = second as Window
				val view = p1 as View
				// Any failure while wiring the listener is caught and logged through the config's
				// logger, so the caller is not interrupted.
				try {
					val threadHelper = integration.mainThreadHelper
					val config = integration.config
					val dateProvider = config.dateProvider
					val action = MergedAction(integration, 9, view)
					val callback = DecorViewCallback(integration, view, window, 7)
					val listener = DrawListener(view, threadHelper, dateProvider, action, callback)
					// The draw listener is added to the view tree observer only when the view is
					// attached. The ViewEntry is stored in `decorViews`, keyed by the view, in
					// both cases.
					if (Helpers.isAttached(view)) {
						val viewTreeObserver: ViewTreeObserver? = view.viewTreeObserver
						if (viewTreeObserver != null) {
							viewTreeObserver.addOnDrawListener(listener)
						}
					}
					val entry = ViewEntry(listener)
					integration.decorViews.put(view, entry)
				} catch (e: Throwable) {
					LogUtils.logFailure("Session Replay onDecorViewReady failed: ", e, '.', integration.config.logger)
				}
				Unit
			}
			10 -> {
				val scope = p1 as SetupScope
				(first as (Any?) -> Any?).invoke(scope)
				(second as SetupStep).invoke(scope)
				Unit
			}
			11 -> {
				val records = p1 as List<*>
				// Forcing the Lazy computes the resource attributes on first use. They are copied
				// into a new map before the SDK name and version are added, so those two keys
				// replace any same-named entries.
				val resourceAttributes = (second as Lazy<*>).value as Map<Any?, Any?>
				val api = first as ApiClient
				val config = api.config
				val sdkName = config.sdkName
				val sdkVersion = config.sdkVersion
				val resource = LinkedHashMap<Any?, Any?>()
				resource.putAll(resourceAttributes)
				resource.put("telemetry.sdk.name", sdkName)
				resource.put("telemetry.sdk.version", sdkVersion)
				val logRecords = ArrayList<Any?>(records.size)
				for (item in records) {
					val record = item as LogRecord
					// Optional fields are added only when non-null, and feature flags only when
					// non-empty. `record.attributes` is merged last, so its keys overwrite these
					// standard ones on collision.
					val attributes = LinkedHashMap<Any?, Any?>()
					val distinctId = record.distinctId
					if (distinctId != null) {
						attributes.put("posthogDistinctId", distinctId)
					}
					val sessionId = record.sessionId
					if (sessionId != null) {
						attributes.put("sessionId", sessionId)
					}
					val screenName = record.screenName
					if (screenName != null) {
						attributes.put("screen.name", screenName)
					}
					val appState = record.appState
					if (appState != null) {
						attributes.put("app.state", appState)
					}
					val featureFlags = record.featureFlags
					if (!featureFlags.isEmpty()) {
						attributes.put("feature_flags", featureFlags)
					}
					attributes.putAll(record.attributes)
					val entry = LinkedHashMap<Any?, Any?>()
					entry.put("timeUnixNano", record.timeUnixNano)
					entry.put("observedTimeUnixNano", record.observedTimeUnixNano)
					// Severity contributes both its number and its text. The body is wrapped as a
					// `stringValue` map.
					val severity = record.severity
					entry.put("severityNumber", severity.number)
					entry.put("severityText", severity.text)
					entry.put("body", mapOf("stringValue" to record.body))
					// The `attributes` key is left out entirely when no attributes were collected.
					if (!attributes.isEmpty()) {
						entry.put("attributes", AttributeMapper.toAttributes(attributes))
					}
					val traceId = record.traceId
					if (traceId != null) {
						entry.put("traceId", traceId)
					}
					val spanId = record.spanId
					if (spanId != null) {
						entry.put("spanId", spanId)
					}
					val flags = record.flags
					if (flags != null) {
						// `flags` is stored as an Int, converted from the record's own numeric
						// type.
						entry.put("flags", flags.toInt())
					}
					logRecords.add(entry)
				}
				val resourceAttributeList = AttributeMapper.toAttributes(resource)
				val resourceMap = mapOf("attributes" to resourceAttributeList)
				val scopeMap = mapOf("name" to sdkName, "version" to sdkVersion)
				// The nesting is resourceLogs, then one resource with one scopeLogs entry, then
				// all records. So N input records produce a single resource and scope holding N
				// logRecords.
				val scopeLogs = Helpers.singletonListOf(mapOf("scope" to scopeMap, "logRecords" to logRecords))
				val resourceLogs = Helpers.singletonListOf(mapOf("resource" to resourceMap, "scopeLogs" to scopeLogs))
				val payload = mapOf("resourceLogs" to resourceLogs)
				// The API key is sent as the `token` query parameter. The body is not written
				// here: the case 12 instance receives the request's output stream later.
				val url = api.host() + "/i/v1/logs?token=" + config.apiKey
				api.execute(api.newRequest(DispatchFunction(12, api, payload, url), url))
				Unit
			}
			12 -> {
				val stream = p1 as OutputStream
				val api = first as ApiClient
				val payload = second as Map<*, *>
				// Serializes the payload as UTF-8 JSON through an 8192-char buffered writer. The
				// flush pushes buffered characters into the stream; the stream itself is left
				// open.
				val serializer = api.config.serializer()
				val charset: Charset = Charsets.UTF_8
				val writer = OutputStreamWriter(stream, charset)
				val bufferedWriter: Writer = BufferedWriter(writer, 8192)
				serializer.gson.toJson(payload, MapType().type, bufferedWriter)
				bufferedWriter.flush()
				Unit
			}
			13 -> {
				val stream = p1 as OutputStream
				val api = second as ApiClient
				// In this case the API client is in `second` and the event is in `first`, the
				// reverse of cases 12, 14 and 15.
				val date: Date = api.config.dateProvider.currentDate()
				val event = first as PostHogBatchEvent
				// `sentAt` is stamped just before serialization, so it records when the body is
				// written.
				event.sentAt = date
				val serializer = api.config.serializer()
				val charset: Charset = Charsets.UTF_8
				val writer = OutputStreamWriter(stream, charset)
				val bufferedWriter: Writer = BufferedWriter(writer, 8192)
				serializer.gson.toJson(event, BatchEventType().type, bufferedWriter)
				bufferedWriter.flush()
				Unit
			}
			14 -> {
				val stream = p1 as OutputStream
				val serializer = (first as ApiClient).config.serializer()
				val charset: Charset = Charsets.UTF_8
				val writer = OutputStreamWriter(stream, charset)
				val bufferedWriter: Writer = BufferedWriter(writer, 8192)
				val gson = serializer.gson
				val type: Type = EventListType().type
				// Same streaming as case 12, but the list is serialized with the element type
				// captured by EventListType.
				gson.toJson(second as List<*>, type, bufferedWriter)
				bufferedWriter.flush()
				Unit
			}
			15 -> {
				val stream = p1 as OutputStream
				val serializer = (first as ApiClient).config.serializer()
				val charset: Charset = Charsets.UTF_8
				val writer = OutputStreamWriter(stream, charset)
				val bufferedWriter: Writer = BufferedWriter(writer, 8192)
				val gson = serializer.gson
				val typeCapture: TypeCapture = FlagsRequestType()
				// Writes the flags request using the type captured by FlagsRequestType, then
				// flushes as in the other serializer cases.
				gson.toJson(second as PostHogFlagsRequest, typeCapture.type, bufferedWriter)
				bufferedWriter.flush()
				Unit
			}
			16 -> {
				// Parses one INI line: "[name]" opens a section, "key=value" goes into the current one.
				val line = p1 as String
				// The predicate trims every character up to and including space, including control
				// characters, from both ends.
				val trimmed = line.trim { it <= ' ' }
				val currentSection = first as Ref.ObjectRef<String?>
				var sectionName = currentSection.element
				val parser = second as IniParser
				val matches = IniParser.SECTION_PATTERN.matcher(trimmed).matches()
				val sections = parser.sections
				if (matches) {
					// Dropping the first and last characters turns "[main]" into "main". An
					// existing section is reused, so a repeated header keeps its earlier keys.
					sectionName = trimmed.substring(1, trimmed.length - 1)
					var section = sections.get(sectionName) as IniSection?
					if (section == null) {
						section = IniSection(sectionName)
					}
					sections.put(section.name, section)
				} else {
					// `limit = 2` keeps later '=' signs in the value: "url=a=b" gives key "url"
					// and value "a=b". Lines without '=' are ignored.
					val parts = trimmed.split("=", limit = 2)
					if (parts.size == 2) {
						// Keys that appear before any header go into the section named by the
						// shared ref's initial value.
						var section = sections.get(sectionName) as IniSection?
						if (section == null) {
							section = IniSection(sectionName)
						}
						section.values.put(parts.get(0).trim(), parts.get(1).trim())
						sections.put(section.name, section)
					}
				}
				// Writes the current section back into the shared ref so the next line continues
				// in it. Lines must therefore be fed in file order, through the same ref.
				currentSection.element = sectionName
				Unit
			}
			17 -> {
				(first as HandlerDispatcher).handler.removeCallbacks(second as MergedRunnable)
				Unit
			}
			18 -> {
				val json = if (p1 is JSONObject) p1 else null
				// A non-JSONObject argument is treated as an empty object, so `src` becomes the
				// empty string.
				val src = (if (json == null) JSONObject() else json).optString("src", "")
				val event = SrcEvent(src)
				(first as SrcCallback).invoke(event)
				val view = (second as ImageEventHandler).getView()
				val placeholderView = if (view is PlaceholderView) view else null
				// After the callback, a placeholder view has its `placeholder` prop cleared.
				if (placeholderView != null) {
					placeholderView.setProp("placeholder", "")
				}
				Unit
			}
			19 -> {
				val params = p1 as ClickParams
				val interceptor = (first as ClickEventHandler).clickInterceptor
				// The click callback runs only when there is no interceptor or the interceptor
				// returns false; returning true consumes the click.
				if (interceptor == null || !(interceptor.invoke(params) as Boolean)) {
					(second as ClickCallback).invoke(params)
				}
				Unit
			}
			20 -> {
				val params = p1 as ScrollParams
				val view = (first as ScrollEventHandler).getView()
				(view as ScrollerView<*, *>).s = false
				(second as (Any?) -> Any?).invoke(params)
				Unit
			}
			21 -> {
				val params = p1 as ScrollParams
				val view = (first as ScrollEventHandler).getView()
				(view as ScrollerView<*, *>).s = true
				(second as ScrollCallback).invoke(params)
				Unit
			}
			22 -> {
				val json = p1 as JSONObject
				val text = json.optString("text", "")
				var imeAction = json.optString("ime_action", "")
				// When the event carries no `ime_action`, falls back to the view's `returnKeyType`
				// attribute if it is a String, else an empty string.
				if (imeAction.length == 0) {
					val view = (second as InputEventHandler).getView()
					val attributes = if (view != null) view.attr() else null
					val returnKeyType = if (attributes != null) attributes.props.get("returnKeyType") else null
					val keyType = if (returnKeyType is String) returnKeyType else null
					imeAction = if (keyType != null) keyType else ""
				}
				val params = InputParams(text, imeAction, null, 4)
				(first as InputCallback).invoke(params)
				Unit
			}
			23 -> {
				val dispatcher: BackDispatcher = first as ComposeBackDispatcher
				val callback = second as BackPressCallback
				// The callback is registered at invoke time. The returned EffectDisposer, built
				// with code 0, holds the dispatcher and the callback.
				dispatcher.callbacks.add(callback)
				EffectDisposer(dispatcher, 0, callback)
			}
			24 -> {
				val event = p1 as ResultEvent
				// The listener is not called on the current thread; the event is wrapped in an
				// EventTask and handed to the executor.
				val task = EventTask(second as EventListener, event, 0)
				(first as Executor).execute(task)
				Unit
			}
			25 -> {
				val tracker = first as AnimationTracker
				val item = second as AnimationItem
				// Registers the item and marks the tracker as running before returning a disposer
				// built with code 1 over the tracker and item.
				tracker.animations.register(item)
				tracker.running.value = true
				EffectDisposer(tracker, 1, item)
			}
			26 -> {
				val frame = p1 as AnimationFrame
				val value = frame.target.value
				// The frame's current value goes through the mapper's transform. The two-argument
				// lambda then receives the target value and that mapped current value.
				val mapped = ((second as ValueMapper).transform as (Any?) -> Any?).invoke(frame.current)
				(first as (Any?, Any?) -> Any?).invoke(value, mapped)
				Unit
			}
			27 -> {
				val job = TransitionJob(second as TransitionNode, null)
				// Launches a TransitionJob for the node in the given scope and returns an
				// EmptyDisposer.
				Launcher.launchDefault(first as AppScope, null, job, 1)
				EmptyDisposer()
			}
			// Has no side effect beyond building a disposer with code 3 over the node and its
			// child.
			28 -> EffectDisposer(first as TransitionNode, 3, second as TransitionChild)
			else -> {
				val parent = first as TransitionNode
				val child = second as TransitionNode
				// The child is added to the parent's children before a code 2 disposer for the
				// pair is returned.
				parent.children.add(child)
				EffectDisposer(parent, 2, child)
			}
		}
	}
}
