/*
 * Packs the captured arguments of several composable lambdas into one Function2 whose `kind`
 * chooses the body invoke runs. Secondary constructors put their arguments into four untyped
 * slots, sometimes reordered, and invoke casts them back and restores the order each callee
 * expects. Types are not checked when the object is built, so a wrong slot type fails only as a
 * ClassCastException when invoke runs.
 */
package app.auth7

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.assets.ProfileState
import app.auth8.RenderSheetHeader
import app.auth8.writeTextStyle
import app.card2.ApplyCardState
import app.cardapply.ui.MoreActionRow
import app.cardapply.ui.selectionPicker
import app.cards.CardActionSection
import app.cards.FieldType
import app.cards.StateDispatch
import app.deposit.DepositState
import app.deposit.ui.networkPicker
import app.profile.ProfileRenderState
import app.profile.ProfileRuntime
import app.profile.ProfileStateContent
import app.ui.pager.RequestStatus
import app.ui.pager.SheetHandleStyle
import com.bribenex.presentation.card.CardActionStore
import kotlin.jvm.internal.Ref.BooleanRef
import navigation.AccountStore

// One class for several lambdas; `kind` selects which body runs.
internal class CardActionHandler private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : Function2<Any?, Any?, Unit> {
    /**
     * p1 is the Composer for each composable branch and the node for kind 5; each call passes its
     * own fixed value through updateChangedFlags.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // The callback that the kind-0 constructor stores in the fourth slot is passed second
            // here.
            0 -> io.sentry.config.a_2.g(first as String, fourth as (String) -> Unit, second as String, third as String, p1 as Composer, updateChangedFlags(385))
            1 -> MoreActionRow(first as String, second as String, third as String, fourth as () -> Unit, p1 as Composer, updateChangedFlags(1))
            // Kinds 2 and 3 come from the constructor that puts onChange in the fourth slot and
            // onDismiss in the third.
            2 -> selectionPicker(first as FieldType, second as ApplyCardState, fourth as (String) -> Unit, third as () -> Unit, p1 as Composer, updateChangedFlags(3073))
            3 -> CardActionSection(first as CardActionStore, second as AccountStore, fourth as (String) -> Unit, third as () -> Unit, p1 as Composer, updateChangedFlags(385))
            4 -> com.bumptech.glide.d_2.h(first as RequestStatus, second as StateDispatch, third as () -> Unit, fourth as () -> Unit, p1 as Composer, updateChangedFlags(1))
            5 -> {
                // Applies a non-default text style to the hosted view and records that it was applied.
                val uiNode = p1 as N3.g_2
                // A null style or R3.p_2.c leaves both the view and the flag unchanged.
                val style = first as R3.p_2?
                if (style != null && style != R3.p_2.c) {
                    // When no S4.b_2 holder is found, nothing is written, yet the flag below is
                    // still set.
                    val holder = (uiNode as? N3.u_2)?.M as? S4.b_2
                    if (holder != null) {
                        writeTextStyle(holder.v() as S4.V_2, io.sentry.config.a_2.J(style, third as V3.i_2), fourth as V3.b_2)
                    }
                    (second as BooleanRef).element = true
                }
            }

            6 -> RenderSheetHeader(first as String, second as String, third as SheetHandleStyle, fourth as () -> Unit, p1 as Composer, updateChangedFlags(1))
            7 -> ProfileStateContent(first as ProfileState, second as ProfileRuntime, third as ProfileRenderState, fourth as (String) -> Unit, p1 as Composer, updateChangedFlags(3073))
            else -> networkPicker(second as DepositState, first as String, third as () -> Unit, fourth as (String) -> Unit, p1 as Composer, updateChangedFlags(385))
        }
    }

    constructor(style: R3.p_2?, styleApplied: BooleanRef, layoutDirection: V3.i_2, density: V3.b_2) : this(5, style, styleApplied, layoutDirection, density)

    /**
     * Title goes in the first slot and the deposit state in the second; kind 8 falls to the else
     * branch, which swaps them back.
     */
    constructor(depositState: DepositState, title: String, onDismiss: () -> Unit, onSelected: (String) -> Unit, flags: Int) : this(8, title, depositState, onDismiss, onSelected)

    constructor(first: Any?, second: Any?, onChange: (String) -> Unit, onDismiss: () -> Unit, flags: Int, kind: Int) : this(kind, first, second, onDismiss, onChange)

    constructor(first: Any?, second: Any?, third: Any?, fourth: Function<*>, flags: Int, kind: Int) : this(kind, first, second, third, fourth)

    constructor(label: String, onClick: (String) -> Unit, testTag: String, semanticsLabel: String, flags: Int) : this(0, label, testTag, semanticsLabel, onClick)
}
