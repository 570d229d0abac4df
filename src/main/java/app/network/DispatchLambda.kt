/*
 * Packs many unrelated one-argument callbacks into one function object. The constructor id picks a
 * branch. Each branch casts the argument to the type it expects and then sets properties on it,
 * reads a value from it or builds a view from a Context. Branches that return nothing yield Unit,
 * so every call returns some value. An argument of the wrong type for the chosen id fails with a
 * ClassCastException.
 */
package app.network

import android.content.Context

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup

import app.canvas.NativeCanvas

import app.dispatch.AppScrollView
import app.dispatch.LabelView
import app.dispatch.NodeFilterTarget

import app.draw.IgnoredModifierElement
import androidx.compose.ui.Modifier.Element as ModifierElement

import app.event.ViewEvent

import app.font.FontFamilyEntry

import app.locale.LocalizedStrings

import androidx.compose.animation.core.FastOutSlowInEasing

import app.push.model.NotifItem

import app.render.RenderView

import app.ui.pager.AppSelectorItem
import app.ui.pager.PagerAction
import app.ui.pager.SecureImageViewManager
import app.ui.pager.WebViewManager

import kotlinx.serialization.json.JsonBuilder

/** Several small callbacks sharing one implementation; [id] selects which one runs. */
class DispatchLambda(private val id: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Ids 0 through 28 each have a branch; any other id, negative ones included, falls through
        // to the scroll-view builder.
        when (id) {
            0 -> (arg as JsonBuilder).prettyPrint = true
            1 -> (arg as SemanticsPropertyReceiver).contentDescription = "close"
            2 -> return (arg as AppSelectorItem).groupKey
            3 -> return (arg as AppSelectorItem).sortKey
            4 -> arg as Int
            5 -> arg as WebViewManager
            6 -> arg as SecureImageViewManager
            7 -> arg as PagerAction
            // Turns a zero-based index into a one-based label of at least two digits: 0 gives
            // "01", 9 gives "10", and 99 gives "100", since padStart pads but never truncates.
            8 -> return ((arg as Int) + 1).toString().padStart(2, '0')
            9 -> return ((arg as Int) + 1).toString().padStart(2, '0')
            10 -> return (arg as NotifItem).notificationNo
            11 -> return arg as Int
            12 -> arg as SemanticsPropertyReceiver
            // Both keyframe specs run 1332 ms. This one reaches 290 at 666 ms, the midpoint, which
            // is where branch 14 only starts its eased rise from 0.
            13 -> with(arg as KeyframesSpec.KeyframesSpecConfig<Float>) {
                durationMillis = 1332
                0f at 0 using FastOutSlowInEasing
                290f at 666
            }
            14 -> with(arg as KeyframesSpec.KeyframesSpecConfig<Float>) {
                durationMillis = 1332
                0f at 666 using FastOutSlowInEasing
                290f at durationMillis
            }
            15 -> (arg as SemanticsPropertyReceiver).isTraversalGroup = true
            16 -> arg as ViewEvent
            17 -> (arg as SemanticsPropertyReceiver).contentDescription =
                LocalizedStrings.get("security.changeEmail.field.code")
            18 -> (arg as SemanticsPropertyReceiver).contentDescription =
                LocalizedStrings.get("security.changeEmail.field.code")
            19 -> (arg as SemanticsPropertyReceiver).contentDescription =
                LocalizedStrings.get("security.changeEmail.field.newEmail")
            20 -> (arg as SemanticsPropertyReceiver).contentDescription =
                LocalizedStrings.get("security.payPwd.title.reset")
            21 -> return (arg as FontFamilyEntry).name ?: "Unknown"
            22 -> (arg as SemanticsPropertyReceiver).contentDescription =
                LocalizedStrings.get("recovery.title")
            // Works as a filter: true keeps every modifier element except IgnoredModifierElement
            // instances.
            23 -> return (arg as ModifierElement) !is IgnoredModifierElement
            24 -> (arg as NativeCanvas).release()
            25 -> {
                val view = arg as RenderView
                view.sendEvent("viewDidAppear", mapOf("viewDidAppear" to "1"))
                view.refresh()
            }
            26 -> (arg as RenderView).destroy()
            27 -> return NodeFilterTarget(arg as Context)
            28 -> return LabelView(arg as Context)
            else -> {
                val scrollView = AppScrollView(arg as Context)
                // The new scroll view starts with an empty, mutable child list.
                scrollView.childViews = ArrayList()
                return scrollView
            }
        }
        // Branches that only assign or cast end here and return Unit.
        return Unit
    }
}
