/*
 * A one-argument callback whose kind picks one of thirty branches, and each branch casts p1 to the
 * type it expects, so a mismatched argument throws ClassCastException. Kind 0 updates an
 * ApplyCardStep's layer and, if any of five layer properties changed, dirties the node and
 * notifies the pipeline, using ApplyCardStep.previousProperties as a shared snapshot. Other kinds
 * dispose resources, request work on attached LayoutNodes, act as event predicates, build views
 * from a Context, install plugin hooks, or convert survey enums to and from strings.
 */
package app.jalderel.bridge

import android.content.Context
import app.context.ReadableElement
import app.coroutines.CoroutineContextElement
import app.events.ChangeEvent
import app.hk.render.DefaultItemKey
import app.notification.IntervalListScope
import app.observe.Observer
import app.plugin.HookFactory
import app.plugin.PluginConfigBuilder
import app.plugin.config.ErrorHandler
import app.plugin.config.PluginConfig
import app.plugin.config.PluginEvent
import app.plugin.config.ResponseHandler
import app.surface.SurfaceEvent
import app.ui.callbacks.LayoutEvent
import app.view.ViewEvent
import com.posthog.surveys.SurveyAppearancePosition
import com.posthog.surveys.SurveyAppearanceWidgetType
import com.posthog.surveys.SurveyMatchType
import com.posthog.surveys.SurveyQuestionType
import com.bribenex.hk.JalderelRenderActivity
import com.bribenex.hk.view.KRLoopVideoView
import com.bribenex.hk.view.KRSecureImageView
import com.bribenex.hk.view.KRWebView

class ModifierCallbacks(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val effect = p1 as ApplyCardStep
                // Invalid effects are skipped entirely and the branch still returns Unit.
                if (effect.isValid()) {
                    val properties = effect.layerProperties
                    // With no layer properties there is nothing to compare, so the update runs
                    // without a change check.
                    if (properties == null) {
                        effect.updateLayer(true)
                    } else {
                        // Keep the values from before the update so changes can be detected.
                        val previous = ApplyCardStep.previousProperties
                        // previous is a single object reached through the class, so every call
                        // overwrites it; its values only mean something between this copy and the
                        // comparison below.
                        previous.first = properties.first
                        previous.second = properties.second
                        previous.third = properties.third
                        previous.fourth = properties.fourth
                        previous.fifth = properties.fifth
                        effect.updateLayer(true)
                        // For example, if updateLayer moves third from 1 to 2, this test is true
                        // and the node is processed; if all five stay equal, nothing more happens.
                        if (previous.first != properties.first ||
                            previous.second != properties.second ||
                            previous.third != properties.third ||
                            previous.fourth != properties.fourth ||
                            previous.fifth != properties.fifth
                        ) {
                            val node = effect.layoutNode
                            val state = node.layoutState
                            // The remeasure step only runs while dirtyCount is above zero;
                            // markDirty depends on either flag, but the measure delegate is
                            // invalidated whenever dirtyCount is positive.
                            if (state.dirtyCount > 0) {
                                if (state.needsRemeasure || state.needsRelayout) {
                                    node.markDirty(false)
                                }
                                state.measureDelegate.invalidate()
                            }
                            val pipeline = node.pipeline
                            // Without a pipeline the observer and dispatcher are never reached, so
                            // only the dirty-state work above takes effect.
                            if (pipeline != null) {
                                val continuation = pipeline.target as NavigateContinuation
                                val host = continuation.host
                                val handle = host.handle
                                (handle.observer as Observer).onChanged(node)
                                // The flag is set after the observer runs and before dispatch, so
                                // work started by dispatch sees the node as dirty.
                                node.isDirty = true
                                continuation.dispatcher.dispatch()
                            }
                        }
                    }
                }
                Unit
            }
            1 -> {
                val effect = p1 as ApplyCardStep
                // A null disposable means there is nothing to release, and the call is a no-op.
                val disposable = effect.disposable
                if (disposable != null) {
                    disposable.dispose()
                }
                Unit
            }
            2 -> {
                val obj = p1 as NodeHolder
                // The holder is only refreshed when the NodeHolder reports itself valid.
                if (obj.isValid()) {
                    obj.holder.refresh()
                }
                Unit
            }
            3 -> {
                val target = p1 as LayoutNode
                // Kinds 3 to 9 skip detached nodes; 6 and 7 both call markDirty(false), and 8 and
                // 9 both call markNeedsLayout(false).
                if (target.isAttached()) {
                    target.requestMeasure()
                }
                Unit
            }
            4 -> {
                val target = p1 as LayoutNode
                if (target.isAttached()) {
                    target.requestLayout()
                }
                Unit
            }
            5 -> {
                val target = p1 as LayoutNode
                if (target.isAttached()) {
                    target.invalidate()
                }
                Unit
            }
            6 -> {
                val target = p1 as LayoutNode
                if (target.isAttached()) {
                    target.markDirty(false)
                }
                Unit
            }
            7 -> {
                val target = p1 as LayoutNode
                if (target.isAttached()) {
                    target.markDirty(false)
                }
                Unit
            }
            8 -> {
                val target = p1 as LayoutNode
                if (target.isAttached()) {
                    target.markNeedsLayout(false)
                }
                Unit
            }
            9 -> {
                val target = p1 as LayoutNode
                if (target.isAttached()) {
                    target.markNeedsLayout(false)
                }
                Unit
            }
            10 -> {
                val target = p1 as NodeFilterTarget
                // Returns a Boolean rather than Unit: true for targets that are not valid.
                target.isValid().not()
            }
            11 -> {
                val event = p1 as LayoutEvent
                // Kinds 11 to 14 only check the argument's type through the cast; 11 answers
                // false, and 12 to 14 return Unit.
                false
            }
            12 -> {
                val event = p1 as SurfaceEvent
                Unit
            }
            13 -> {
                val event = p1 as ViewEvent
                Unit
            }
            14 -> {
                val event = p1 as ChangeEvent
                Unit
            }
            15 -> {
                val cb = p1 as IntervalListScope
                // Adds one keyed item whose content is DefaultItemKey.content.
                cb.addKeyedItem(content = DefaultItemKey.content)
                Unit
            }
            16 -> {
                val context = p1 as Context
                val refs = JalderelRenderActivity.instances
                // Kinds 16 to 18 build a new view from the given Context on every call and return
                // it.
                KRLoopVideoView(context)
            }
            17 -> {
                val context = p1 as Context
                val refs = JalderelRenderActivity.instances
                KRWebView(context)
            }
            18 -> {
                val context = p1 as Context
                val refs = JalderelRenderActivity.instances
                KRSecureImageView(context)
            }
            19 -> {
                val registry = p1 as PluginConfigBuilder
                // The cast throws if pluginConfig is not a PluginConfig, before any hook is added.
                val config = registry.pluginConfig as PluginConfig
                val entries = config.entries
                val keys = config.keys
                // Both handlers share the same registry, entries and keys, and the response hook
                // is registered before the error hook.
                val res = ResponseHandler(registry, entries, keys, null)
                registry.addHook(HookFactory.responseHook, res)
                val err = ErrorHandler(registry, entries, keys, null)
                registry.addHook(HookFactory.errorHook, err)
                Unit
            }
            20 -> {
                val it = p1 as PluginEvent
                // Returns the string form of the event's value.
                it.value.toString()
            }
            21 -> {
                val key = p1 as CoroutineContextElement
                // A safe cast, so a key that is not a ReadableElement yields null instead of
                // throwing.
                key as? ReadableElement
            }
            22 -> {
                val it = p1 as SurveyAppearancePosition
                // Kinds 22 to 28 and the final branch come in pairs: the first of each pair
                // returns an enum's value, and the second parses a String with that enum's
                // fromValue (Position 22/23, WidgetType 24/25, MatchType 26/27, QuestionType
                // 28/else).
                it.value
            }
            23 -> {
                val s = p1 as String
                SurveyAppearancePosition.fromValue(s)
            }
            24 -> {
                val it = p1 as SurveyAppearanceWidgetType
                it.value
            }
            25 -> {
                val s = p1 as String
                SurveyAppearanceWidgetType.fromValue(s)
            }
            26 -> {
                val it = p1 as SurveyMatchType
                it.value
            }
            27 -> {
                val s = p1 as String
                SurveyMatchType.fromValue(s)
            }
            28 -> {
                val it = p1 as SurveyQuestionType
                it.value
            }
            else -> {
                // Every kind outside 0 to 28, including negative ones, lands here and is treated
                // as a String to parse into SurveyQuestionType.
                val s = p1 as String
                SurveyQuestionType.fromValue(s)
            }
        }
    }
}
