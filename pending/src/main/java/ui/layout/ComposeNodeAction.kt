/*
 * Runs one of five setup jobs on the target it is invoked with, picked by kind and fed by the
 * stored first and second values and the enabled flag. Kind 0 sets up a scroller node and routes
 * its scroll events to an observable state. Kind 1 declares an AppConfig singleton in a Koin
 * module and can include a set of route modules. Kind 2 hands the target to a stored function.
 * Kind 3 installs paging semantics actions. Any other kind wires a web view's load events to its
 * controller and pushes content props to its shadow node. invoke casts first and second to the
 * types its branch expects, so a value of the wrong type fails with ClassCastException.
 */
package ui.layout

import app.binding.StateBinding
import app.config3.AppConfig
import app.config3.BuildType
import app.config.ConfigSource
import app.di.AppModules
import app.di.AuthPageGroups
import app.di.CardPageGroups
import app.di.DepositRouteModule
import app.di.EmptyHolder
import app.di.modules.ExtraRouteModule
import app.di.PayPageGroups
import app.di.ReferralRouteModule
import app.di.SectionHolder
import app.di.SettingsGroups
import app.di.SwapBuyGroups
import app.di.TxnModules
import app.auth7.LambdaDispatcher
import app.events.EventBindings
import app.factory.ConfigDefinition
import app.handlers.ScrollEventHandler
import app.locale.LocaleProvider
import app.scope.ActionScope
import app.support.Definitions
import app.ui.pager.CallbackDispatcher
import app.ui.ComposeNodeActionCallback
import app.ui.WebViewController
import app.ui.WebViewHolder
import app.ui.pager.WebViewShadowNode
import app.ui.pager.WebViewState
import app.view.ScrollerEvent
import app.view.ScrollerNode
import app.auth8.JalderelViewUtils
import app.auth8.WebContentSpec
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import ui.foundation.ScrollDirection
import ui.pager.PagerAccessibility
import ui.pager.SemanticsAction
import ui.semantics.SemanticsKeysA
import app.progress.SemanticsScope
import ui.semantics.SemanticsValue
import ui.state.ObservableState

class ComposeNodeAction : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. The secondary constructors fix it at 2 and 4, the primary
     * constructor accepts any value, and any value other than 0 to 3 falls into the web view
     * branch.
     */
    val kind: Int
    val enabled: Boolean
    /**
     * first and second are untyped and are cast per kind. For kind 0, first must be a
     * ScrollDirection and second an ObservableState; for kind 1, a ConfigSource and a BuildType.
     */
    val first: Any?
    val second: Any?
    constructor(kind: Int, first: Any?, second: Any?, enabled: Boolean) {
        this.kind = kind
        this.enabled = enabled
        this.first = first
        this.second = second
    }

    /**
     * Builds a kind 2 action that stores filter, dispatcher and enabled.
     */
    constructor(
        filter: StateBinding,
        key: String,
        flag: Boolean,
        ref: kotlin.jvm.internal.u_2,
        dispatcher: Function1<Any?, Any?>,
        enabled: Boolean
    ) {
        this.kind = 2
        this.first = filter
        this.second = dispatcher
        this.enabled = enabled
    }

    /**
     * Builds a kind 4 action that attaches listFilter to a web view holder and applies the
     * WebContentSpec as props.
     */
    constructor(listFilter: WebViewController, dispatcher: WebContentSpec, enabled: Boolean) {
        this.kind = 4
        this.first = listFilter
        this.second = dispatcher
        this.enabled = enabled
    }

    /**
     * Returns Unit for every kind except 2, which returns the enabled flag as a Boolean.
     */
    override fun invoke(targetHolder: Any?): Any? {
        val chain = Unit
        val enabledFlag = this.enabled
        val secondObj = this.second
        val firstObj = this.first
        when (this.kind) {
            0 -> {
                val scope = targetHolder as ScrollerNode
                // Attributes are applied through PropertyAction kind 0. There, enabled means pager
                // mode, which turns fling off and isComposePager on, and the direction picks
                // column or row layout.
                scope.attr(PropertyAction(enabledFlag, firstObj as ScrollDirection, 0))
                val store = secondObj as ObservableState
                val node = scope.getEvent() as ScrollerEvent
                // The scroll listener feeds the store through ScrollEventHandler mode 1.
                // finishSetup runs last, after the attributes and the listener are in place.
                EventBindings.register(node, ScrollEventHandler(store, 1))
                scope.finishSetup()
                return chain
            }
            1 -> {
                val boundary = targetHolder as Module
                val dep = secondObj as BuildType
                val resolver = firstObj as ConfigSource
                // AppConfig is registered as a root-scoped singleton whose definition is a
                // ConfigDefinition built from the config source and the build type.
                val definition = ConfigDefinition(resolver, 7, dep)
                Definitions.declareSingle(
                    BeanDefinition(ScopeRegistry.rootScopeQualifier, AppConfig::class, null, definition, Kind.Singleton),
                    boundary
                )
                // When enabled is true, the module also includes the twelve page and route modules
                // below. When it is false, the module declares only the AppConfig singleton.
                if (enabledFlag) {
                    boundary.includes(
                        AuthPageGroups.module,
                        PayPageGroups.module,
                        ReferralRouteModule.module,
                        SettingsGroups.module,
                        DepositRouteModule.module,
                        TxnModules.module,
                        CardPageGroups.module,
                        AppModules.module,
                        SectionHolder.module,
                        SwapBuyGroups.module,
                        ExtraRouteModule.module,
                        EmptyHolder.module
                    )
                }
                return chain
            }
            // The target is passed to the stored function unchanged, null included. The action's
            // result is the enabled flag, not the function's return value.
            2 -> {
                val binding = (firstObj as StateBinding).source
                val module = targetHolder ?: null
                (secondObj as Function1<Any?, Any?>).invoke(module)
                return enabledFlag
            }
            3 -> {
                val ctrl = targetHolder as SemanticsScope
                val theme = firstObj as PagerAccessibility
                val listeners = secondObj as ActionScope
                // enabled picks the vertical pair: pageUp with index 0 and pageDown with index 1.
                // Otherwise the horizontal pair is set: pageLeft with 2 and pageRight with 3. Only
                // one axis ever gets page actions.
                if (enabledFlag) {
                    ctrl.set(SemanticsKeysA.pageUp, SemanticsValue(null, SemanticsAction(theme, listeners, 0)))
                    ctrl.set(SemanticsKeysA.pageDown, SemanticsValue(null, SemanticsAction(theme, listeners, 1)))
                } else {
                    ctrl.set(SemanticsKeysA.pageLeft, SemanticsValue(null, SemanticsAction(theme, listeners, 2)))
                    ctrl.set(SemanticsKeysA.pageRight, SemanticsValue(null, SemanticsAction(theme, listeners, 3)))
                }
                return chain
            }
            else -> {
                val hostView = targetHolder as WebViewHolder
                val controller = firstObj as WebViewController
                // The controller is linked to the host view before any event listener is
                // registered.
                controller.node = hostView
                val viewNode = hostView.getEvent() as WebViewState
                val callback = ComposeNodeActionCallback(controller, 0)
                // Each of the four load events goes through a LambdaDispatcher. Start and error
                // use ComposeNodeActionCallback in modes 0 and 1; progress and page finished use
                // CallbackDispatcher in modes 0 and 1.
                viewNode.registerEvent(LambdaDispatcher(22, callback), "loadStarted")
                val progress = CallbackDispatcher(controller, 0)
                viewNode.registerEvent(LambdaDispatcher(23, progress), "loadProgress")
                val finished = CallbackDispatcher(controller, 1)
                viewNode.registerEvent(LambdaDispatcher(25, finished), "pageFinished")
                val error = ComposeNodeActionCallback(controller, 1)
                viewNode.registerEvent(LambdaDispatcher(24, error), "loadError")
                val shadowNode = hostView.getAttr() as WebViewShadowNode
                val props = secondObj as WebContentSpec
                // The security profile is sent as the name of its enum constant.
                val securityProfile = props.securityProfile.name
                shadowNode.setProp("securityProfile", securityProfile)
                // Origin lists are encoded with JalderelViewUtils.encodeOrigins before being set as
                // props.
                val accessible = JalderelViewUtils.encodeOrigins(props.allowedOrigins)
                shadowNode.setProp("allowedOrigins", accessible)
                val cameraFeatures = JalderelViewUtils.encodeOrigins(props.cameraOrigins)
                shadowNode.setProp("cameraOrigins", cameraFeatures)
                // Booleans reach the shadow node as 1 or 0.
                shadowNode.setProp("jsEnabled", if (props.jsEnabled) 1 else 0)
                // scrollEnabled is written only when enabled is false. When enabled is true, the
                // prop is never set by this action.
                if (!enabledFlag) {
                    shadowNode.setProp("scrollEnabled", 0)
                }
                // The accept-language value is read from the current locale each time the action
                // runs.
                val accepted = LocaleProvider.current().languageTag()
                shadowNode.setProp("acceptLanguage", accepted)
                // src is set after every other prop, including the origin lists and the security
                // profile.
                val url = props.url
                shadowNode.setProp("src", url)
                return chain
            }
        }
    }
}
