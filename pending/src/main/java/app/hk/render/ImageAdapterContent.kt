package app.hk.render

import app.page.PageHeader
import app.page.PageLayout
import app.page.PageSizes
import app.page.PageState
import app.page.PageTheme
import color.Colors
import com.bribenex.hk.ImageAdapterBenchmarks
import app.presentation.sideeffects.ComposableContentLambda
import lambdas.ComposableLambdaFactory
import runtime.SlotComposer
import tokens.ColorTokens

/**
 * Arity 0 renders the page header; any other arity renders the page layout with an arity 0
 * instance as its body.
 */
class ImageAdapterContent(private val benchmarks: ImageAdapterBenchmarks, private val arity: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (arity) {
            0 -> {
                val composer = p1 as SlotComposer
                val changed = (p2 as Number).toInt()
                // A value of 2 in the low two bits means no input changed, so the whole group may
                // be skipped.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val header = ComposableLambdaFactory.remember(-1058736546, ComposableContentLambda(1, benchmarks), composer)
                    composer.startReplaceGroup(2074847031)
                    val themeLocal = PageTheme.localState
                    val pageState = composer.consume(themeLocal) as PageState
                    // The default sizes are resolved once and cached on the theme state
                    var sizes = pageState.cachedSizes
                    if (sizes == null) {
                        sizes = PageSizes(
                            PageTheme.resolve(pageState, ColorTokens.primary),
                            PageTheme.resolve(pageState, ColorTokens.secondary),
                            PageTheme.resolve(pageState, ColorTokens.tertiary),
                            PageTheme.resolve(pageState, ColorTokens.quaternary)
                        )
                        pageState.cachedSizes = sizes
                    }
                    composer.endGroup(false)
                    // Colors set explicitly on the theme win; Colors.UNSPECIFIED falls back to the
                    // cached primary or tertiary.
                    val primaryOverride = (composer.consume(themeLocal) as PageState).primaryColor
                    val tertiaryOverride = (composer.consume(themeLocal) as PageState).tertiaryColor
                    val unspecified = Colors.UNSPECIFIED
                    val primary = if (primaryOverride == unspecified) sizes.primary else primaryOverride
                    val tertiary = if (tertiaryOverride == unspecified) sizes.tertiary else tertiaryOverride
                    // Secondary and quaternary always come from the cached sizes, and only primary
                    // and tertiary can be overridden.
                    PageHeader.render(
                        null,
                        null,
                        header,
                        null,
                        PageSizes(primary, sizes.secondary, tertiary, sizes.quaternary),
                        composer,
                        3078
                    )
                }
                return Unit
            }
            else -> {
                val composer2 = p1 as SlotComposer
                val changed2 = (p2 as Number).toInt()
                if ((changed2 and 3) == 2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    // The body lambda is remembered under a fixed key, so the same instance is
                    // reused across recompositions.
                    val body = ComposableLambdaFactory.remember(-372668850, ImageAdapterContent(benchmarks, 0), composer2)
                    PageLayout.render(null, body, null, null, null, 0, 0L, 0L, null, composer2, 805306416)
                }
                return Unit
            }
        }
    }
}
