/*
 * Stand-in, under the name the shrinker merged them into, for page-framework helpers and one ktor charset helper (the framework
 * is not served by any registry). Each member hands on to the framework function it stands for; only
 * the members that the code in the build calls are here.
 */
package app.cardapply.ui

import androidx.compose.runtime.Composable
import app.cards.PickerSpec
import app.ui.pager.ActionPanel
import app.ui.pager.AppSelectorItem
import app.ui.pager.AppSelectorSpec
import app.ui.pager.ButtonGroup
import app.ui.pager.InputField
import app.ui.pager.PagerStyle
import jalderel.pager.PagerRegistry
import ui.flex.PagerScope

object ApiRequests {
    /** The framework's PagerScope.getPager(): the page with the scope's page id. */
    @JvmStatic
    fun pagerOf(scope: PagerScope): Any? = PagerRegistry.getPager(scope.getLabel())

    /** ktor's Charset.name extension (io.ktor.utils.io.charsets): the charset's canonical name. */
    @JvmStatic
    fun charsetName(charset: java.nio.charset.Charset): String = charset.name()

    // The app's composables the shrinker merged here (their restart lambdas are in app.ui.pager).

    /** app.ui.pager.PagerControls */
    @Composable @JvmStatic
    fun PagerControls(
        first: () -> Unit, second: () -> Unit, third: () -> Unit,
        title: String, subtitle: String, label: String, text: String, style: PagerStyle,
    ) = app.ui.pager.PagerControls(first, second, third, title, subtitle, label, text, style)

    /** app.ui.pager.ButtonGroup */
    @Composable @JvmStatic
    fun buttonGroup(
        onPrimary: () -> Unit, onSecondary: () -> Unit, onTertiary: () -> Unit,
        primaryText: String, secondaryText: String, tertiaryText: String, hint: String, style: PagerStyle,
    ) = ButtonGroup(onPrimary, onSecondary, onTertiary, primaryText, secondaryText, tertiaryText, hint, style)

    /** app.ui.pager.ActionPanel */
    @Composable @JvmStatic
    fun actionPanel(
        onFirst: () -> Unit, onSecond: () -> Unit, onThird: () -> Unit,
        title: String, hint: String, description: String, actionLabel: String, style: PagerStyle,
    ) = ActionPanel(onFirst, onSecond, onThird, title, hint, description, actionLabel, style)

    /** app.ui.pager.InputField (as a member it takes a second changed word, for its receiver) */
    @Composable @JvmStatic
    fun inputField(
        value: String, label: String, placeholder: String, supportingText: String?, style: PagerStyle, required: Boolean,
        minHeight: Float = 48f, onPress: () -> Unit, onDismiss: () -> Unit, onDragEnd: () -> Unit,
    ) = InputField(value, label, placeholder, supportingText, style, required, minHeight, onPress, onDismiss, onDragEnd)

    /** app.ui.pager.TimedProgress */
    @Composable @JvmStatic
    fun TimedProgress(timeoutMillis: Long, active: Boolean, progress: Float) =
        app.ui.pager.TimedProgress(timeoutMillis, active, progress)

    /** app.ui.pager.ProgressToggle */
    @Composable @JvmStatic
    fun ProgressToggle(enabled: Boolean, progress: Float) = app.ui.pager.ProgressToggle(enabled, progress)

    /** app.ui.pager.AppSelectorRow */
    @Composable @JvmStatic
    fun AppSelectorRow(option: AppSelectorItem, onSelect: (AppSelectorItem) -> Unit) =
        app.ui.pager.AppSelectorRow(option, onSelect)

    /** The app selector as a sheet: the build's picker list (AddressFormHelper.PickerSheet) over the spec's texts. */
    @Composable @JvmStatic
    fun appSelectorSheet(spec: AppSelectorSpec, items: ArrayList<*>, onSelect: (AppSelectorItem) -> Unit, onBack: () -> Unit) =
        AddressFormHelper.PickerSheet(
            PickerSpec(spec.title, spec.searchHint, items, spec.grouped),
            { key -> items.filterIsInstance<AppSelectorItem>().firstOrNull { it.key == key }?.let(onSelect) },
            onBack,
        )

    /** The app selector as a page: the same list. */
    @Composable @JvmStatic
    fun appSelectorPage(spec: AppSelectorSpec, items: ArrayList<*>, onSelect: (AppSelectorItem) -> Unit, onBack: () -> Unit) =
        appSelectorSheet(spec, items, onSelect, onBack)

    /** app.ui.pager.StatusCard */
    @Composable @JvmStatic
    fun StatusCard(
        success: Boolean, title: String, message: String, primaryLabel: String, secondaryLabel: String,
        onPrimary: () -> Unit, onSecondary: () -> Unit, enabled: Boolean = true,
    ) = app.ui.pager.StatusCard(success, title, message, primaryLabel, secondaryLabel, onPrimary, onSecondary, enabled)
}
