/*
 * Wraps one of many UI callbacks in a single function object. The constructor stores a receiver, a
 * kind number and an argument, and invoke picks a branch by kind, casts the two objects to the
 * types that branch expects and runs it. Most branches forward an event to a store, callback or
 * focus controller and return Unit. A few build and return a value instead, such as a list
 * controller, a descriptor, a name map, a message or a scroll snapshot. Nothing is kept between
 * calls, so one instance can be invoked any number of times.
 */
package app.compose.ui

import app.about.LocaleSelected
import app.auth3.ThirdPartyRequested
import app.bridge.RenderMethod
import app.buffers.TextFieldValue
import app.callback.RenderContext
import app.card2.RequestSensitive
import app.card3.CardSummary
import app.cards.CardsRuntime
import app.cardstate.CardLoaded
import app.home.HomeRuntime
import app.touch.HandlerNode
import app.jalderel.base.EventHost
import app.jalderel.bridge.NodeUtils
import app.jalderel.bridge.RenderNode
import app.jalderel.compose.ComposeNode
import app.jalderel.event.EventSink
import app.jalderel.render.RenderTarget
import app.jalderel.view.RenderView
import app.kyc.BlockRef
import app.kyc.IdLongTermChanged
import app.kyc.KycState
import app.list.ListConfig
import app.list.ListController
import app.list.ListState
import app.locale.Language
import app.model.LoginProvider
import app.notification.LazyListState
import app.ui.pager.AppDropdownMenuItem
import app.ui.pager.AppOption
import app.ui.pager.AppSelectorItem
import app.ui.pager.Link
import app.ui.pager.ViewUtils
import app.pager.WheelFormatter
import app.ui.pager.WheelQuickOption
import app.pager.WheelSelection
import app.range.IndexRange
import app.runtime.MutableStateHolder
import app.runtime.ValueHolder
import app.scroll.ScrollOptions
import app.scroll.ScrollSnapshot
import serialization.ShapeToken
import serialization.SpacingMedium
import serialization.TypeDescriptor
import app.serialization.core.DescriptorBuilder
import app.serialization.core.PolymorphicCodec
import app.serialization.core.SerializationError
import app.serialization.internal.EnumCodec
import app.serialization.internal.EnumDescriptor
import app.serialization.json.AlternativeNames
import app.serialization.json.JsonFormat
import app.serialization.json.internal.NamingChecks
import app.state.ComputedValue
import app.textfield.InputFocusHandler
import app.ui.callbacks.FocusController
import app.ui.callbacks.FocusRequester
import app.util.ModifierUtils
import com.bribenex.core.navigation.Route
import com.bribenex.hk.view.KRWebView
import com.bribenex.presentation.auth.LoginStore
import com.bribenex.presentation.card.CardActionStore
import com.bribenex.presentation.kyc.KycStore
import com.bribenex.presentation.preference.PreferenceStore
import kotlin.jvm.internal.Ref
import navigation.AccountStatus
import navigation.AccountStore
import navigation.Tab
import navigation.TabController
import ui.layout.LayoutLocals

/** 按 [kind] 分派的界面回调：[receiver] 与 [argument] 的类型随 [kind] 而定。 */
class ActionDispatcher(private val receiver: Any, private val kind: Int, private val argument: Any) : () -> Any? {
    /**
     * Every branch casts without checking, so a receiver or argument of the wrong type for its
     * kind throws ClassCastException when invoked, not when constructed. Any kind that is not
     * matched, including negatives and values above 28, falls through to the locale-selection
     * branch at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Hands the render node's view to the stored one-argument callback.
        0 -> {
            (receiver as (Any?) -> Any?)((argument as RenderNode).view)
            Unit
        }
        // If the view has no accessibility object, the announcement is skipped without error.
        1 -> {
            (receiver as RenderView).accessibility?.send("accessibilityAnnounce", argument as String)
            Unit
        }
        // Reads the composition-local value from the node and stores it in the shared ref, so the
        // caller can read it after invoke returns.
        2 -> {
            val value = NodeUtils.currentValue(argument as ComposeNode, LayoutLocals.local)
            (receiver as Ref.ObjectRef<Any?>).element = value
            Unit
        }
        // With no handler set, the safe call skips the invocation and the view's state value is
        // never read.
        3 -> {
            (receiver as HandlerNode).handler?.invoke((argument as RenderView).state.value)
            Unit
        }
        // Returns whatever loadUrlIfAllowed returns rather than Unit.
        4 -> KRWebView.loadUrlIfAllowed(receiver as KRWebView, argument as String)
        // Builds a descriptor named by the receiver string, with base spacing, no type-parameter
        // descriptors and a builder over the given codec.
        5 -> ModifierUtils.buildDescriptor(
            receiver as String,
            SpacingMedium.base,
            emptyArray<TypeDescriptor>(),
            DescriptorBuilder(argument as PolymorphicCodec, 0),
        )
        6 -> {
            (receiver as LoginStore).sendAction(ThirdPartyRequested(argument as LoginProvider))
            Unit
        }
        // The visible range is read from the layout's computed value at call time, so the event
        // sink starts from that snapshot.
        7 -> {
            val listState = (receiver as ValueHolder).value as ListState
            val config = argument as ListConfig
            val range = (config.layout.visibleRange as ComputedValue).value as IndexRange
            ListController(config, listState, EventSink(range, listState))
        }
        // Sizes the descriptor to the number of enum values, then adds each name in the order
        // values returns them, each flagged false. For example, three constants give a descriptor
        // with three elements.
        8 -> {
            val codec = receiver as EnumCodec
            val values = codec.values
            val descriptor = EnumDescriptor(argument as String, values.size)
            for (value in values) {
                descriptor.addElement(value.name, false)
            }
            descriptor
        }
        // Switches to the home tab before resetting the account store.
        9 -> {
            (receiver as TabController).select(Tab.HOME)
            (argument as AccountStore).reset()
            Unit
        }
        // The card inside CardLoaded must be a CardSummary; its id keys the sensitive-data
        // request.
        10 -> {
            val key = ((argument as CardLoaded).card as CardSummary).id
            (receiver as CardActionStore).sendAction(RequestSensitive(key))
            Unit
        }
        // Runs the receiver callback first, then the runtime's dismiss-toast handler.
        11 -> {
            (receiver as () -> Any?).invoke()
            (argument as CardsRuntime).onDismissTxnToast.invoke()
            Unit
        }
        // Writes the new value into the state only when its selection or its composition differs
        // from the held value. When both match, no state write happens.
        12 -> {
            val a = receiver as TextFieldValue
            val c = argument as MutableStateHolder
            val selection = (c.value as TextFieldValue).selection
            if (a.selection != selection || a.composition != (c.value as TextFieldValue).composition) {
                c.value = a
            }
            Unit
        }
        // Wraps the render target held by the state in a node that routes focus through the given
        // requester.
        13 -> {
            val target = (receiver as MutableStateHolder).value as RenderTarget
            val handler = InputFocusHandler(argument as FocusRequester, 0)
            RenderNode(target, handler, 2)
        }
        // Calls the receiver with false, then returns the argument itself as the result.
        14 -> {
            (receiver as (Boolean) -> Any?)(false)
            argument as EventHost
        }
        // Maps every alternative name to the index of its element and rejects clashes. For
        // example, if element 0 lists a and b and element 1 lists b, the second b throws, naming
        // both elements. A name repeated inside one element's own list also throws, because the
        // map already holds it.
        15 -> {
            val nameToIndex = LinkedHashMap<String, Int>()
            val json = argument as JsonFormat
            val element = receiver as TypeDescriptor
            NamingChecks.check(element, json)
            val count = element.elementCount()
            for (index in 0 until count) {
                // Only the first AlternativeNames annotation of each element is used; elements
                // without one are skipped.
                val names = element.elementAnnotations(index).filterIsInstance<AlternativeNames>().firstOrNull()?.names
                    ?: continue
                for (name in names) {
                    val kindName = if (element.kind() == ShapeToken.enumKind) "enum value" else "property"
                    if (nameToIndex.containsKey(name)) {
                        throw SerializationError(
                            "The suggested name '" + name + "' for " + kindName + " " + element.elementName(index) +
                                " is already one of the names for " + kindName + " " +
                                element.elementName(nameToIndex.getValue(name)) + " in " + element,
                        )
                    }
                    nameToIndex[name] = index
                }
            }
            // Returns the shared empty map when no names were found; otherwise it returns the
            // insertion-ordered map.
            if (nameToIndex.isEmpty()) emptyMap<String, Int>() else nameToIndex
        }
        // Builds a message for an account status and route pair that has no registered rule,
        // naming the status and the route's class. Nothing navigates here.
        16 -> "RouteGuard fail-closed：(${receiver as AccountStatus}, ${(argument as Route)::class.simpleName}) 未登记规则，回安全入口（§6.2.1 默认拒绝）"
        // Runs the receiver callback, then the home transactions list-state callback, in that
        // order.
        17 -> {
            (receiver as () -> Any?).invoke()
            (argument as HomeRuntime).transactions.listState.invoke()
            Unit
        }
        // Clears focus before running the link's click handler.
        18 -> {
            (receiver as FocusController).clearFocus(false)
            (argument as Link).onClick.invoke()
            Unit
        }
        // Passes the menu item's key to the selection callback.
        19 -> {
            (receiver as (String) -> Any?)((argument as AppDropdownMenuItem).key)
            Unit
        }
        // Passes the option's id to the selection callback.
        20 -> {
            (receiver as (String) -> Any?)((argument as AppOption).id)
            Unit
        }
        21 -> {
            (receiver as (AppSelectorItem) -> Any?)(argument as AppSelectorItem)
            Unit
        }
        // Clears focus first, then runs the argument callback.
        22 -> {
            (receiver as FocusController).clearFocus(false)
            (argument as () -> Any?).invoke()
            Unit
        }
        // Passes the quick option's label to the callback.
        23 -> {
            (receiver as (String) -> Any?)((argument as WheelQuickOption).label)
            Unit
        }
        // Formats the three parts of the current wheel selection into one string and hands that
        // string to the callback.
        24 -> {
            val state = argument as MutableStateHolder
            val text = WheelFormatter.format(
                (state.value as WheelSelection).first,
                (state.value as WheelSelection).second,
                (state.value as WheelSelection).third,
            )
            (receiver as (String) -> Any?)(text)
            Unit
        }
        // Sets the state to false before sending BlockRef to the KYC store.
        25 -> {
            (argument as MutableStateHolder).value = false
            (receiver as KycStore).sendAction(BlockRef)
            Unit
        }
        // Sends the inverse of the current long-term flag. For example, true in the state yields
        // IdLongTermChanged(false).
        26 -> {
            (receiver as (IdLongTermChanged) -> Any?)(IdLongTermChanged(!(argument as KycState).idLongTerm))
            Unit
        }
        // The offset is forced to 0 when the list is not scrolled. Visibility comes from a second
        // scrollInfo call and is cast to Boolean.
        27 -> {
            val listState = receiver as LazyListState
            val scrollInfo = ViewUtils.scrollInfo(listState)
            val scrolled = ViewUtils.isScrolled(listState)
            val offset = if (scrolled) scrollInfo.offset() else 0
            val visible = ViewUtils.scrollInfo(listState).visible.value as Boolean
            ScrollSnapshot(offset, scrolled, visible, (argument as ScrollOptions).enabled())
        }
        // Fires the bridge callback with the context's callback id and the third list entry. The
        // list therefore needs at least three entries, or args[2] throws
        // IndexOutOfBoundsException.
        28 -> {
            val context = receiver as RenderContext
            val args = argument as List<String>
            context.bridge.call(RenderMethod.JalderelRenderContextMethodFireCallback, listOf(context.callbackId, args[2]))
            Unit
        }
        else -> {
            (receiver as PreferenceStore).sendAction(LocaleSelected(argument as Language))
            Unit
        }
    }
}
