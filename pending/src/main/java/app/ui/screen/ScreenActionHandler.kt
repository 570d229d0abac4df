/*
 * Packs nineteen composable calls and two text-field bridge actions behind one two-argument
 * function type, choosing the work by an integer index. Three captured values are cast to whatever
 * each branch needs. In most branches the first invoke argument is cast to a UiComposer and passed
 * on with a constant from RuntimeUtils.updateChangedFlags. Branches 10 and 11 instead look for a
 * BridgeNode inside a JalderelNode and write text style or text state into its EmptyValueHolder.
 * Branch 11 also posts an ActionTask and keeps the last posted TextSnapshot and a Boolean flag in
 * shared MutableStateHolders. A mismatch between an index and the captured types shows up as a
 * cast failure inside that branch.
 */
package app.ui.screen

import auth.LanguageUi
import app.auth7.LoginPageNavigator
import auth.LoginScreens
import bridge.BridgeNode
import bridge.EmptyValueHolder
import bridge.TextSnapshot
import app.kyc2.CaptureTarget
import app.kyc.KycState
import card.ApplyCardUi
import card.CardUi
import coin.CoinOption
import com.bribenex.presentation.auth.LoginStore
import com.bribenex.presentation.card.ApplyCardStore
import com.bribenex.presentation.card.CardActionStore
import com.bribenex.presentation.card.CardDetailStore
import com.bribenex.presentation.preference.PreferenceStore
import com.bribenex.presentation.shell.NetworkLogDetailStore
import common.UiFunctions
import compose.ComposableContent
import deposit.DepositUi
import input.EditorValue
import jalderel.JalderelNode
import app.locale.Language
import layout.LayoutUtils
import lists.ListScrollState
import app.auth3.LoginState
import metrics.DirectionMode
import metrics.ScreenDensity
import app.about2.PreferenceUi
import runtime.MutableStateHolder
import runtime.RuntimeUtils
import runtime.UiComposer
import screens.NetworkLogUi
import app.ui.pager.PageState
import screens.PagerUi
import app.flow.ScrollStateHolder
import shared.SelectionUi
import app.auth8.StateHolder
import shared.TextInputBridge
import app.auth8.WebContentSpec
import app.auth5.TokenStatus
import app.settings2.StorageOptions
import storage.StorageUi
import navigation.AccountStore
import store.SettingsNavigator
import navigation.TabController
import app.canvas.ActionTask
import text.TextStyleSpec
import token.TokenUi
import ui.AlignmentSpec
import app.draw.EmptyModifier
import ui.Modifier2
import com.bumptech.glide.UiUtils
import validation.AddressValidator

/**
 * The meaning and type of itemsJson, context and declaration change from branch to branch, so a
 * handler must be built with values in exactly the order its index expects. Any index other than 0
 * to 19 runs the network-log branch.
 */
class ScreenActionHandler(
    val itemsJson: Any?,
    val context: Any?,
    val declaration: Any?,
    val index: Int
) : (Any?, Any?) -> Unit {

    /**
     * Reorders arguments into the primary constructor; the leading marker is not stored anywhere.
     */
    constructor(marker: Int, index: Int, itemsJson: Any?, context: Any?, declaration: Any?) :
        this(itemsJson, context, declaration, index)

    // The card detail handler always uses slot 8; the trailing int is ignored
    constructor(itemsJson: CardDetailStore, declaration: CardActionStore, context: AccountStore, marker: Int) :
        this(itemsJson, context, declaration, 8)

    override fun invoke(d2FontExt: Any?, p2: Any?) {
        // Rendering branches pass updateChangedFlags a constant: 55 for slot 5, 385 for slots 6
        // and 17, 49 for slot 9, 391 for slots 13 and 14, and 1 for all others.
        when (index) {
            0 -> {
                com.bumptech.glide.d_2.l(
                    (itemsJson as WebContentSpec),
                    (context as AccountStore),
                    (declaration as StateHolder),
                    (d2FontExt as UiComposer),
                    RuntimeUtils.updateChangedFlags(1)
                )
            }

            1 -> {
                LayoutUtils.pagerWithDefaults(
                    (itemsJson as EmptyModifier),
                    (context as ScrollStateHolder),
                    (declaration as Function2<*, *, *>),
                    (d2FontExt as UiComposer),
                    RuntimeUtils.updateChangedFlags(1)
                )
            }

            2 -> {
                StorageUi.storageSection(
                    (itemsJson as StorageOptions),
                    (context as Function0<*>),
                    (declaration as Function2<*, *, *>),
                    (d2FontExt as UiComposer),
                    RuntimeUtils.updateChangedFlags(1)
                )
            }

            3 -> {
                LoginScreens.LoginPage(
                    (itemsJson as LoginStore),
                    (context as LoginPageNavigator),
                    (declaration as TokenStatus),
                    (d2FontExt as UiComposer),
                    RuntimeUtils.updateChangedFlags(1)
                )
            }

            4 -> {
                // Here the LoginStore arrives in context and the LoginPageNavigator in
                // declaration, unlike branch 3, which takes them from itemsJson and context.
                // Handlers for these two slots must therefore be built with different field
                // orders.
                LoginScreens.LoginContent(
                    (itemsJson as LoginState),
                    (context as LoginStore),
                    (declaration as LoginPageNavigator),
                    (d2FontExt as UiComposer),
                    RuntimeUtils.updateChangedFlags(1)
                )
            }

            5 -> {
                // The title is cast to a non-null String, so a null title makes this branch throw
                // rather than render.
                CardUi.TitleBar(
                    (itemsJson as String),
                    (context as Function0<*>),
                    (declaration as Modifier2),
                    (d2FontExt as UiComposer),
                    RuntimeUtils.updateChangedFlags(55)
                )
            }

            6 -> {
                LanguageUi.drawLanguagePicker(
                    (itemsJson as Language),
                    (context as Function1<*, *>),
                    (declaration as Modifier2),
                    (d2FontExt as UiComposer),
                    RuntimeUtils.updateChangedFlags(385)
                )
            }

            7 -> {
                ApplyCardUi.ApplyCardContent(
                    (itemsJson as ApplyCardStore),
                    (context as AccountStore),
                    (declaration as TabController),
                    (d2FontExt as UiComposer),
                    RuntimeUtils.updateChangedFlags(1)
                )
            }

            8 -> {
                // declaration is passed before context here. The card-detail constructor stores
                // the CardActionStore in declaration and the AccountStore in context, so the
                // callee receives CardDetailStore, CardActionStore, AccountStore.
                UiUtils.renderCardDetail(
                    (itemsJson as CardDetailStore),
                    (declaration as CardActionStore),
                    (context as AccountStore),
                    (d2FontExt as UiComposer),
                    RuntimeUtils.updateChangedFlags(1)
                )
            }

            9 -> {
                // Both captured strings are cast to non-null String, so a null in either one
                // throws before rendering.
                TokenUi.renderTokenEvent(
                    (itemsJson as String),
                    (context as String),
                    (declaration as Modifier2),
                    (d2FontExt as UiComposer),
                    RuntimeUtils.updateChangedFlags(49)
                )
            }

            10 -> {
                // A first argument that is not a JalderelNode gives null here, and then the branch
                // writes nothing.
                val field1 = (d2FontExt as? JalderelNode)?.node
                // Only a BridgeNode gets the style; any other node, or no node at all, leaves the
                // holder untouched.
                if (field1 is BridgeNode) {
                    // The second argument is built from the TextStyleSpec and the DirectionMode,
                    // and the ScreenDensity is passed on its own as the third.
                    TextInputBridge.writeTextStyle(
                        (field1.fieldCount() as EmptyValueHolder),
                        io.sentry.config.a_2.J(
                            (itemsJson as TextStyleSpec),
                            (context as DirectionMode)
                        ),
                        (declaration as ScreenDensity)
                    )
                }
            }

            11 -> {
                // This uses the same guard as branch 10. Without a BridgeNode, neither the text
                // cache nor the Boolean flag in context is touched.
                val field1 = (d2FontExt as? JalderelNode)?.node
                if (field1 is BridgeNode) {
                    val textFieldValue = itemsJson as EditorValue
                    val snapshot = textFieldValue.content
                    val currentValues = snapshot.text
                    // Selection and composition ranges are packed as start in the high and end in the low 32 bits
                    val field6 = textFieldValue.selection
                    // Example: a packed selection of 0x0000000300000007 gives start 3 and end 7.
                    val selectionStart = (field6 shr 32).toInt()
                    val selectionEnd = (field6 and 0xFFFFFFFFL).toInt()
                    val composition = textFieldValue.composition
                    // With no composition, both ends become -1, so such a snapshot matches a
                    // stored one only if that one also has -1 and -1.
                    val compositionStart = composition?.let { (it.packed shr 32).toInt() } ?: -1
                    val compositionEnd = composition?.let { (it.packed and 0xffffffffL).toInt() } ?: -1
                    val currentDealtValue = TextSnapshot(
                        currentValues,
                        selectionStart,
                        selectionEnd,
                        compositionStart,
                        compositionEnd,
                        null
                    )
                    val textsCacheFieldHolder = field1.fieldCount() as EmptyValueHolder
                    // The raw text is cached under the key "text" on every pass, before the
                    // comparison, so the cache stays current even when no task is posted.
                    textsCacheFieldHolder.values.put("text", currentValues)
                    val isProgrammaticEchoField = context as MutableStateHolder
                    // context must hold a Boolean and declaration a TextSnapshot or null, because
                    // the casts here and below fail on any other content.
                    val isEcho = isProgrammaticEchoField.value as Boolean
                    val lastSyncedField = declaration as MutableStateHolder
                    // The last synced snapshot is only read for an echoed change
                    val lastSyncedValue = if (isEcho) lastSyncedField.value as TextSnapshot? else null
                    // A post is skipped only when the flag is true and text, selection and
                    // composition all equal the stored snapshot; with the flag false, every call
                    // posts. Example: with the flag true and a stored snapshot of "ab" at 2..2, a
                    // new "ab" at 2..2 posts nothing, but a selection of 1..2 posts.
                    val isSameValue = isEcho && lastSyncedValue != null &&
                            lastSyncedValue.selectionStart == selectionStart &&
                            lastSyncedValue.selectionEnd == selectionEnd &&
                            lastSyncedValue.compositionStart == compositionStart &&
                            lastSyncedValue.compositionEnd == compositionEnd &&
                            lastSyncedValue.text == currentValues
                    if (!isSameValue) {
                        field1.post(
                            ActionTask(
                                field1,
                                19,
                                currentDealtValue
                            )
                        )
                        // The stored snapshot is replaced only after posting, so the next
                        // comparison is made against the value that was actually sent.
                        lastSyncedField.value = currentDealtValue
                    }
                    // The flag is cleared on every pass through a BridgeNode, matched or not, so
                    // setting it to true affects only the next invocation.
                    isProgrammaticEchoField.value = false
                }
            }

            12 -> {
                SelectionUi.SelectionList(
                    (itemsJson as List<*>),
                    (context as String),
                    (declaration as Function1<*, *>),
                    (d2FontExt as UiComposer),
                    RuntimeUtils.updateChangedFlags(1)
                )
            }

            13 -> {
                // Branches 13 and 14 both go to PagerUi but use different captured types: the
                // indicator needs a PageState and a ListScrollState, while the content needs a
                // Modifier2, an AlignmentSpec and a ComposableContent.
                PagerUi.PageIndicator(
                    (itemsJson as PageState),
                    (context as ListScrollState),
                    (declaration as Function1<*, *>),
                    (d2FontExt as UiComposer),
                    RuntimeUtils.updateChangedFlags(391)
                )
            }

            14 -> {
                PagerUi.PageContent(
                    (itemsJson as Modifier2),
                    (context as AlignmentSpec),
                    (declaration as ComposableContent),
                    (d2FontExt as UiComposer),
                    RuntimeUtils.updateChangedFlags(391)
                )
            }

            15 -> {
                UiFunctions.renderKycCapture(
                    (itemsJson as KycState),
                    (context as Function1<*, *>),
                    (declaration as Function0<*>),
                    (d2FontExt as UiComposer),
                    RuntimeUtils.updateChangedFlags(1)
                )
            }

            16 -> {
                // Branch 15 also takes a KycState but expects a one-argument and then a
                // zero-argument callback; this branch expects two one-argument callbacks.
                UiFunctions.bindKycCallbacks(
                    (itemsJson as KycState),
                    (context as Function1<*, *>),
                    (declaration as Function1<*, *>),
                    (d2FontExt as UiComposer),
                    RuntimeUtils.updateChangedFlags(1)
                )
            }

            17 -> {
                // The first callback must take two arguments, and the flag constant is 385, the
                // same as branch 6.
                UiFunctions.renderCaptureTarget(
                    (itemsJson as CaptureTarget),
                    (context as Function2<*, *, *>),
                    (declaration as Function0<*>),
                    (d2FontExt as UiComposer),
                    RuntimeUtils.updateChangedFlags(385)
                )
            }

            18 -> {
                PreferenceUi.preferenceSection(
                    (itemsJson as PreferenceStore),
                    (context as AccountStore),
                    (declaration as SettingsNavigator),
                    (d2FontExt as UiComposer),
                    RuntimeUtils.updateChangedFlags(1)
                )
            }

            19 -> {
                // The coin label in context is cast to non-null String, so a null label throws.
                DepositUi.coinSection(
                    (itemsJson as CoinOption),
                    (context as String),
                    (declaration as Function0<*>),
                    (d2FontExt as UiComposer),
                    RuntimeUtils.updateChangedFlags(1)
                )
            }

            else -> {
                // Reached for every index outside 0 to 19, including negative ones. A wrong index
                // therefore lands here and fails at the first cast unless itemsJson really is a
                // NetworkLogDetailStore.
                NetworkLogUi.showNetworkLogDetail(
                    (itemsJson as NetworkLogDetailStore),
                    (context as AccountStore),
                    (declaration as AddressValidator),
                    (d2FontExt as UiComposer),
                    RuntimeUtils.updateChangedFlags(1)
                )
            }
        }
    }
}
