/*
 * Draws text with inline content, driving the composer object by hand with an explicit change
 * mask. InlineContentText first works out which arguments changed. It then either skips its body,
 * or it remembers a holder for the latest layout result and builds a measure policy that reads
 * that holder. Next it registers that policy, the composer locals and the materialized modifier,
 * and hands the text on to LayoutText. Inline composables are added only once the holder has a
 * result. A restart block re-runs the call with the same arguments.
 */
package app.cardapply.ui

import app.card3.AddressLevel
import address.AddressList
import app.cards.FieldType
import app.cards.PickerSpec
import cardstate.ApplyCardConfig
import app.card2.ApplyCardState
import cardstate.adminAreaTitle
import cardstate.localityTitle
import cardstate.subLocalityTitle
import com.bribenex.presentation.card.ApplyCardStore
import components.FormTextField
import app.layout.b0
import app.layout.f0
import app.layout.q_2
import app.locale.LocalizedStrings
import layout.LayoutSource
import loadstate.Loaded
import o.V_2
import o.a0_2
import o.p_2
import app.ui.pager.J1_2
import picker.PickerTexts
import app.draw.t_2
import app.draw.w_2

/**
 * Sections of the card application form in compiled Compose form: every composable
 * takes its composer and change mask explicitly and registers its own restart block.
 */
abstract class ApplyCardFormSections : LayoutSource {

    companion object {

        @JvmStatic
        fun InlineContentText(
            modifier: w_2,
            text: R3.d_2,
            onTextLayout: (Any?) -> Unit,
            inlineContent: Map<*, *>,
            style: R3.p_2,
            overflow: Int,
            softWrap: Boolean,
            maxLines: Int,
            minLines: Int,
            composer: p_2,
            changed: Int,
        ) {
            composer.X(1598642311)
            var dirty: Int
            // Each parameter owns a three-bit field in dirty, three bits further along for each
            // one. When the caller's changed leaves a field zero, the composer is asked and the
            // field gets its changed value (4, 32, 256, …) or its unchanged value (2, 16, 128, …).
            // A non-zero field is kept as given. For example, changed = 0 with an unchanged
            // modifier gives dirty = 2.
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(text)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onTextLayout)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(inlineContent)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(style)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.d(overflow)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.g(softWrap)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.d(maxLines)) 8388608 else 4194304)
            }
            if ((0x30000000 and changed) == 0) {
                val nullChanged = if ((0x40000000 and changed) == 0) composer.f(null) else composer.h(null)
                dirty = dirty or (if (nullChanged) 536870912 else 268435456)
            }
            // The mask picks bit 0 plus the low bit of every field, and the compared value has all
            // of those except bit 0. So the body is skipped only when every field holds its
            // unchanged value and composer.B() also agrees. A restarted call carries bit 0 and
            // never skips.
            if ((0x10492493 and dirty) == 273228946 && composer.B()) {
                composer.Q()
            } else {
                composer.W(1849434622)
                var rememberedState = composer.L()
                val empty = o.l_2.a
                // The value read back through composer.L() is compared with the o.l_2.a marker.
                // Only on a match is a new holder made and stored with f0, so later passes reuse
                // the same holder that the provider below reads.
                if (rememberedState == empty) {
                    rememberedState = o.d_2.J(null, V_2.m)
                    composer.f0(rememberedState)
                }
                val layoutResult = rememberedState as a0_2
                composer.p(false)
                val resolved = n3.a_2.b(text, inlineContent)
                val placeholders = resolved.h as List<*>
                val inlineComposables = resolved.i as List<*>
                composer.W(5004770)
                var rememberedProvider = composer.L()
                if (rememberedProvider == empty) {
                    rememberedProvider = { layoutResult.value }
                    composer.f0(rememberedProvider)
                }
                val provider = rememberedProvider as () -> Any?
                composer.p(false)
                val measurePolicy = app.textfield.F_2(provider)
                composer.W(438690259)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = J1_2.o(composer, modifier)
                val nodeFlag = io.sentry.config.a_2.P(materialized)
                val factory = N3.f_2.b.invoke(nodeFlag) as () -> Any?
                composer.Z()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.i0()
                }
                o.d_2.R(N3.f_2.e, measurePolicy, composer)
                o.d_2.R(N3.f_2.d, localMap, composer)
                val setKeyHash = N3.f_2.f
                if (composer.O || composer.L() != keyHash) {
                    A.a_2.s(keyHash, composer, keyHash, setKeyHash)
                }
                o.d_2.R(N3.f_2.c, materialized, composer)
                composer.W(-1633490746)
                // The onTextLayout field equals 256 only when it was marked changed. A new
                // onTextLayout therefore rebuilds the wrapper, and otherwise the stored one is
                // reused. The wrapper saves each result in the holder before forwarding it.
                val onTextLayoutChanged = (dirty and 0x380) == 256
                var rememberedCallback = composer.L()
                if (onTextLayoutChanged || rememberedCallback == empty) {
                    rememberedCallback = { result: Any? ->
                        layoutResult.value = result
                        onTextLayout(result)
                    }
                    composer.f0(rememberedCallback)
                }
                val textLayoutCallback = rememberedCallback as (Any?) -> Unit
                composer.p(false)
                val innerModifier = t_2.a
                // Moves text's field down to the first slot: with 32 for text, shr 3 gives 4 and
                // the mask keeps it.
                val textChanged = (dirty shr 3) and 0xe
                val dirtyShifted = dirty shr 6
                LayoutText(
                    text, null, style, overflow, softWrap, maxLines, textLayoutCallback, inlineContent, innerModifier, composer,
                    (dirtyShifted and 0x380) or (0x6000030 or textChanged) or (dirtyShifted and 0x1c00) or
                        (0xe000 and dirtyShifted) or (0x70000 and dirtyShifted) or ((dirty shl 12) and 0x1c00000) or
                        (dirty and 0x70000000)
                )
                composer.W(1574962)
                // Inline composables are emitted only once the holder has a layout result, so the
                // first pass shows the text alone.
                if (layoutResult.value != null) {
                    n3.a_2.a(text, inlineComposables, composer, textChanged)
                }
                A.a_2.v(composer, false, true, false)
            }
            val scope = composer.t()
            if (scope != null) {
                // The restart block reuses the captured arguments with the composer it is given,
                // and ors 1 into changed.
                scope.d = { restartComposer, _ ->
                    InlineContentText(
                        modifier, text, onTextLayout, inlineContent, style, overflow, softWrap, maxLines, minLines,
                        restartComposer, changed or 1
                    )
                }
            }
        }

    }
}
