/*
 * Dispatches a two-argument call to one of seven branches chosen by kind. Each branch reads the
 * first argument as a composer and casts the shared payload to the type that branch needs. Every
 * branch checks the low two bits of the second argument together with composer.B(); when the bits
 * equal 2 and B() is true, it only calls composer.Q(). Otherwise it emits popup content, a
 * language selector row, four card fee rows, six gallery buttons, the pay password screen, a
 * navigation target's content or SupportUtils output. The call returns v_2.a either way.
 */
package app.ui3

import D3.q_2
import S3.e
import app.executor.AssetIcons
import com.bribenex.presentation.security.PayPasswordStore
import app.layout.b0
import app.layout.f0
import app.layout.j0_2
import app.locale.Language
import app.locale.LocalizedStrings
import app.cards.CardPreviewComposablesKt
import app.kyc.ui.ComponentGallery
import app.kyc.ui.GalleryAction
import n8.v_2
import o.d_2
import o.l_2
import o.p_2
import o8.A_2
import app.ui.pager.BrandColor
import app.ui.pager.CardProductPreviewModel
import app.ui.pager.FeeValueDisplay
import app.ui.pager.PayPasswordScreen
import app.ui.pager.SupportUtils
import app.page.U_2
import app.auth8.ActionButtons
import app.ui.actions2.NavigationTarget
import app.draw.t_2

/**
 * The payload must have the type its branch casts to, or a ClassCastException is thrown. Any kind
 * outside 0 to 5 takes the else branch.
 */
class ContentFunction(val kind: Int, val payload: Any?) :
    C8.e {
        override fun g(p0: Any?, p1: Any?): Any? {
            val a = v_2.a
            val i = this.payload
            when (kind) {
                0 -> {
    val composer = p0 as p_2
    // Any bit value other than 2 runs the body even when B() is true.
    if ((((p1 as Number).toInt() and 3) != 2 || !composer.B())) {
        val content = (i as PopupHost).content
        if (content != null) {
            content.g(composer, 0)
        }
    } else {
        composer.Q()
    }
}
1 -> {
    val composer = p0 as p_2
    if ((((p1 as Number).toInt() and 3) != 2 || !composer.B())) {
        val modifier = A_2.m(j0_2.m(f0.a(t_2.a), 10, 0.0f, 2), 0.6f)
        val verticalAlignment = z3.a_2.r
        // The steps keep a fixed order: open with W, build or reuse the node, write its properties
        // with R, emit the text and icon, then close with A.a_2.v.
        composer.W(-493267119)
        val measurePolicy = b0.b(g3.g_2.a, verticalAlignment, composer, 48)
        composer.W(438690259)
        val compositeKeyHash = composer.P
        val localMap = composer.m()
        val materialized = PayPasswordScreen.materializeModifier(composer, modifier)
        val modifierFlag = io.sentry.config.a_2.P(materialized)
        val factory = N3.f_2.b.invoke(modifierFlag) as C8.a_2
        composer.Z()
        // A node is created from factory with l only when composer.O is true; otherwise i0 is
        // called instead.
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        d_2.R(N3.f_2.e, measurePolicy, composer)
        d_2.R(N3.f_2.d, localMap, composer)
        val setCompositeKeyHash = N3.f_2.f
        // The key hash is written only for a new node or when the stored value L() differs from P.
        if (composer.O || composer.L() != compositeKeyHash) {
            A.a_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        d_2.R(N3.f_2.c, materialized, composer)
        // The when lists exactly three Language values, so adding one makes it non-exhaustive
        // until a key is given here.
        val key = when (i as Language) {
            Language.ZH_CN -> "welcome.language.zhCN.short"
            Language.ZH_HK -> "welcome.language.zhHK.short"
            Language.EN -> "welcome.language.enUS.short"
        }
        U_2.c(LocalizedStrings.text(key), null, q_2.c(4294967295L), com.bumptech.glide.e.O(14), e.r, null, 0L, null,
            0L, 0, false, 0, 0, null, composer, 200064, 0, 131026)
        AssetIcons.icon("ic_caret_down.png", 12, 4294967295L, null, LocalizedStrings.text("welcome.language.menu"), 0,
            composer, 438, 40)
        A.a_2.v(composer, true, false, false)
    } else {
        composer.Q()
    }
}
2 -> {
    val composer = p0 as p_2
    if ((((p1 as Number).toInt() and 3) != 2 || !composer.B())) {
        var unavailable = LocalizedStrings.text("card.preview.unavailable")
        // The placeholder takes the text now, so reassigning unavailable further down cannot
        // change the first two rows.
        val placeholder = FeeValueDisplay(unavailable, null)
        val issuanceFeeLabel = LocalizedStrings.text("card.apply.issuanceFee")
        // A null preview makes all four rows show the unavailable text. A preview with a null
        // feeRate changes only the third row, and one with channelFixedFee "2.00" shows that value
        // in the last row.
        val preview = i as CardProductPreviewModel?
        CardPreviewComposablesKt.feeRow(issuanceFeeLabel, if (preview != null) preview.issuanceFee else placeholder, composer, 0)
        CardPreviewComposablesKt.feeRow(LocalizedStrings.text("card.apply.annualFee"),
            if (preview != null) preview.annualFee else placeholder, composer, 0)
        val feeRateLabel = LocalizedStrings.text("card.apply.feeRate")
        var feeRate = if (preview != null) preview.feeRate else null
        if (feeRate == null) {
            feeRate = unavailable
        }
        CardPreviewComposablesKt.feeRow(feeRateLabel, FeeValueDisplay(feeRate, null), composer, 0)
        val channelFixedFeeLabel = LocalizedStrings.text("card.apply.channelFixedFee")
        // unavailable is replaced only when a preview exists and its channelFixedFee is non-null.
        if (preview != null) {
            val channelFixedFee = preview.channelFixedFee
            if (channelFixedFee != null) {
                unavailable = channelFixedFee
            }
        }
        CardPreviewComposablesKt.feeRow(channelFixedFeeLabel, FeeValueDisplay(unavailable, null), composer, 0)
    } else {
        composer.Q()
    }
}
3 -> {
    val composer = p0 as p_2
    if ((((p1 as Number).toInt() and 3) != 2 || !composer.B())) {
        // The same block repeats for all six buttons. f(gallery) and L() decide whether the stored
        // action can be reused, and p(false) closes the group opened by W.
        composer.W(5004770)
        val gallery = i as ComponentGallery
        val dialogChanged = composer.f(gallery)
        var dialogAction = composer.L()
        val empty = l_2.a
        // A new GalleryAction is built and saved with f0 only when f reports true or L() returns
        // the l_2.a marker. Otherwise the saved object is passed again, so the button keeps the
        // same callback between calls.
        if (dialogChanged || dialogAction == empty) {
            // Each button passes its own code, 11 to 16 in button order, so reordering the buttons
            // must keep each code with its label.
            dialogAction = GalleryAction(gallery, 11)
            composer.f0(dialogAction)
        }
        val onDialogClick = dialogAction as C8.a_2
        composer.p(false)
        val style = BrandColor.SECONDARY_GRAY
        ActionButtons.button("Dialog", onDialogClick, null, style, null, false, false, true, composer, 12585990, 884)
        composer.W(5004770)
        val popupChanged = composer.f(gallery)
        var popupAction = composer.L()
        if (popupChanged || popupAction == empty) {
            popupAction = GalleryAction(gallery, 12)
            composer.f0(popupAction)
        }
        val onPopupClick = popupAction as C8.a_2
        composer.p(false)
        ActionButtons.button("Popup", onPopupClick, null, style, null, false, false, true, composer, 12585990, 884)
        composer.W(5004770)
        val optionSheetChanged = composer.f(gallery)
        var optionSheetAction = composer.L()
        if (optionSheetChanged || optionSheetAction == empty) {
            optionSheetAction = GalleryAction(gallery, 13)
            composer.f0(optionSheetAction)
        }
        val onOptionSheetClick = optionSheetAction as C8.a_2
        composer.p(false)
        ActionButtons.button("Option Sheet", onOptionSheetClick, null, style, null, false, false, true, composer, 12585990, 884)
        composer.W(5004770)
        val filterPanelChanged = composer.f(gallery)
        var filterPanelAction = composer.L()
        if (filterPanelChanged || filterPanelAction == empty) {
            filterPanelAction = GalleryAction(gallery, 14)
            composer.f0(filterPanelAction)
        }
        val onFilterPanelClick = filterPanelAction as C8.a_2
        composer.p(false)
        ActionButtons.button("Filter Panel", onFilterPanelClick, null, style, null, false, false, true, composer, 12585990, 884)
        composer.W(5004770)
        val timePickerChanged = composer.f(gallery)
        var timePickerAction = composer.L()
        if (timePickerChanged || timePickerAction == empty) {
            timePickerAction = GalleryAction(gallery, 15)
            composer.f0(timePickerAction)
        }
        val onTimePickerClick = timePickerAction as C8.a_2
        composer.p(false)
        ActionButtons.button("Time Picker", onTimePickerClick, null, style, null, false, false, true, composer, 12585990, 884)
        composer.W(5004770)
        val coachMarkChanged = composer.f(gallery)
        var coachMarkAction = composer.L()
        if (coachMarkChanged || coachMarkAction == empty) {
            coachMarkAction = GalleryAction(gallery, 16)
            composer.f0(coachMarkAction)
        }
        val onCoachMarkClick = coachMarkAction as C8.a_2
        composer.p(false)
        ActionButtons.button("Coach Mark", onCoachMarkClick, null, style, null, false, false, true, composer, 12585990, 884)
    } else {
        composer.Q()
    }
}
4 -> {
    val composer = p0 as p_2
    if ((((p1 as Number).toInt() and 3) != 2 || !composer.B())) {
        PayPasswordScreen.render(i as PayPasswordStore, composer, 0)
    } else {
        composer.Q()
    }
}
5 -> {
    val composer = p0 as p_2
    if ((((p1 as Number).toInt() and 3) != 2 || !composer.B())) {
        (i as NavigationTarget).content.g(composer, 0)
    } else {
        composer.Q()
    }
}
else -> {
    val composer = p0 as p_2
    if ((((p1 as Number).toInt() and 3) != 2 || !composer.B())) {
        // Every kind other than 0 to 5 lands here, so its payload must be a C8.a_2.
        SupportUtils.render(i as C8.a_2, composer, 0)
    } else {
        composer.Q()
    }
}
}
return a
}
}
