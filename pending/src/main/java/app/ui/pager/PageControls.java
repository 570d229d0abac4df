/*
 * Builds pager UI around a PageState that is kept across passes and handed to nested content
 * through pageCache. PageBar creates the state, an offset holder and a callback wrapping that
 * holder, then feeds them to PageIndicator and runs its content with the same PageState bound to
 * pageCache. PageContent wraps its content and delegates to PageArrows, which keeps its own
 * PageState. The helpers resolveSpacing and adjustedOffset are used by both PageIndicator and
 * PageArrows. Each composable ends by storing a handler built from its own arguments on the result
 * of composer.t(), when that result is not null.
 */
package app.ui.pager;

import app.assets2.AssetsContentLambda;
import app.kyc.ui.ComposeContentLambda;
import app.locals.DefaultValueLambda;
import app.presentation.sideeffects.RestartAction;
import app.ui.screen.ScreenActionHandler;
import app.ui.text.ThemedContent;
import app.ui.text.WindowSizeProvider;
import ui.layout.StateContentLambda;

public abstract class PageControls {

    // Composition local through which the shared PageState is handed to the page content.
    public static final o.R0 pageCache = new o.R0(new DefaultValueLambda(20));


    public static final void PageContent(final z3.w_2 modifier, z3.d_2 alignment, final w.d_2 content, o.p_2 composer, final int kind) {
        composer.X(1796149683);
        // The body is bypassed only when composer.B() is true and the masked word equals 146. For
        // kind 0, (0 | 0x30) & 0x93 is 16, so the body runs. For kind 0x82 the result is 0x92,
        // which is 146.
        if (((kind | 0x30) & 0x93) == 146 && composer.B()) {
            composer.Q();
        } else {
            // The alignment argument is overwritten whenever the body runs, so the value passed in
            // reaches ScreenActionHandler only on a bypassed pass.
            alignment = z3.a_2.l;
            // Flag 6 has low bits equal to 2, so PageArrows' (kind & 3) == 2 test holds, and
            // PageArrows may bypass its body.
            PageArrows(w.i_2.b(157904026, new AssetsContentLambda(modifier, 3, content), composer), composer, 6);
        }
        final z3.d_2 alignment2 = alignment;
        o.o0_2 scope = composer.t();
        if (scope != null) {
            scope.d = new ScreenActionHandler(kind, 14, modifier, alignment2, content);
        }
    }

    public static final void PageBar(z3.w_2 modifier, z3.b_2 alignment, final w.d_2 content, o.p_2 composer, final int kind, final int defaults) {
        composer.X(-1749407189);
        int $default = defaults & 1;
        // If bit 0 of defaults is set, kind gains 6; otherwise it gains 4 or 2 depending on
        // composer.f(modifier). For example, kind 0x80 with defaults 1 gives 0xB6 & 0x93 = 146, so
        // the body may be bypassed. With defaults 0 and f true it gives 0x90, so the body runs.
        if (((($default != 0 ? kind | 6 : (composer.f(modifier) ? 4 : 2) | kind) | 0x30) & 0x93) == 146 && composer.B()) {
            composer.Q();
        } else {
            if ($default != 0) {
                modifier = g3.f0.b(z3.t_2.a);
            }
            alignment = z3.a_2.u;

            composer.W(1849434622);
            Object rememberedPage = composer.L();
            o.V_2 empty = o.l_2.a;
            // A PageState is constructed only when composer.L() returns the o.l_2.a value;
            // otherwise the object it returns is reused.
            if (rememberedPage == empty) {
                rememberedPage = new PageState();
                composer.f0(rememberedPage);
            }
            PageState page = (PageState) rememberedPage;
            composer.p(false);
            h3.x_2 listState = h3.z_2.a(composer);
            composer.W(1849434622);
            Object rememberedOffset = composer.L();
            if (rememberedOffset == empty) {
                rememberedOffset = o.d_2.J(0.0F, o.V_2.m);
                composer.f0(rememberedOffset);
            }
            o.a0_2 referentialEquality = (o.a0_2) rememberedOffset;
            Object rememberedCallback = A.a_2.j(5004770, composer, false);
            if (rememberedCallback == empty) {
                // The callback wraps the same offset holder that ComposeContentLambda receives, so
                // both see one value.
                rememberedCallback = new EmptyValueHolder(referentialEquality, 2);
                composer.f0(rememberedCallback);
            }
            C8.c_2 callback = (C8.c_2) rememberedCallback;
            composer.p(false);

            // 390 is 0x186. Inside PageIndicator, f(scrollState) being true adds 32 and the masked
            // word is 0x82, so the body runs. If it is false, 16 is added and the masked word is
            // 146.
            PageIndicator(page, listState, callback, composer, 390);
            o.d_2.a(pageCache.b(page), w.i_2.b(897281387, new ComposeContentLambda(modifier, listState, content, referentialEquality), composer), composer, 56);
        }
        z3.w_2 modifier3 = modifier;
        z3.b_2 alignment2 = alignment;
        o.o0_2 scope = composer.t();
        if (scope != null) {
            scope.d = new RestartAction(modifier3, alignment2, content, kind, defaults);
        }
    }

    public static final void PageIndicator(final PageState pageState, final h3.x_2 scrollState, final C8.c_2 callback, o.p_2 composer, final int kind) {
        composer.X(-1428501274);
        int $changed = kind | (composer.f(scrollState) ? 32 : 16);
        if (($changed & 0x93) == 146 && composer.B()) {
            composer.Q();
        } else {
            float density = ((V3.b_2) composer.k(O3.b_2.a)).j();
            float screenWidthDp = ((Number) ((v3.a_2) composer.k(O3.b_2.g)).g.getValue()).floatValue();
            W2.s_2 spacing = PageControls.resolveSpacing(composer);
            float adjustedOffset = PageControls.adjustedOffset(((Number) pageState.offset.getValue()).floatValue(), composer);
            composer.W(1849434622);
            Object remembered = composer.L();
            o.V_2 empty = o.l_2.a;
            if (remembered == empty) {
                remembered = o.d_2.J(null, o.V_2.m);
                composer.f0(remembered);
            }
            o.a0_2 mutableStateHolder = (o.a0_2) remembered;
            composer.p(false);
            Integer value = ((Number) pageState.pageIndex.getValue()).intValue();
            composer.W(-1224400529);
            // The non-short-circuit | makes every composer.f and composer.c call run on each pass.
            // The first term is true when f(scrollState) added 32 and bits 4–6 of kind were clear,
            // as with 390 from PageBar, where 390 & 0x70 is 0.
            boolean changed = ($changed & 0x70) == 32 | (composer.f(spacing) | composer.c(adjustedOffset)) | composer.c(screenWidthDp) | composer.c(density);
            Object rememberedEffect = composer.L();
            // A new OffsetAnimationCoroutine is built from the current inputs when any term
            // reports a change or nothing is stored yet.
            if (changed || rememberedEffect == empty) {
                rememberedEffect = new OffsetAnimationCoroutine(pageState, spacing, adjustedOffset, callback, screenWidthDp, density, scrollState, mutableStateHolder, null);
                composer.f0(rememberedEffect);
            }
            C8.e function2 = (C8.e) rememberedEffect;
            composer.p(false);
            o.d_2.d(function2, value, composer);
        }
        o.o0_2 scope = composer.t();
        if (scope != null) {
            scope.d = new ScreenActionHandler(kind, 13, pageState, scrollState, callback);
        }
    }

    public static final void PageArrows(final w.d_2 content, o.p_2 composer, final int kind) {
        composer.X(-732831206);
        if ((kind & 3) == 2 && composer.B()) {
            composer.Q();
        } else {
            composer.W(1849434622);
            Object remembered = composer.L();
            if (remembered == o.l_2.a) {
                remembered = new PageState();
                composer.f0(remembered);
            }
            // PageArrows keeps its own PageState rather than reading pageCache, then binds that
            // state to pageCache for its content.
            PageState pageState = (PageState) remembered;
            composer.p(false);
            // The offset, passed through adjustedOffset, and the duration start at 0 and 250. The
            // W2.f_2.a result goes into the content wrapper.
            o.Q0_2 memory = W2.f_2.a(PageControls.adjustedOffset(((Number) pageState.offset.getValue()).floatValue(), composer), W2.c_2.o(((Number) pageState.duration.getValue()).intValue(), PageControls.resolveSpacing(composer), 2), composer, 0, 28);
            o.d_2.a(pageCache.b(pageState), w.i_2.b(-1543670054, new StateContentLambda(content, 10, memory), composer), composer, 56);
        }
        o.o0_2 scope = composer.t();
        if (scope != null) {
            scope.d = new ThemedContent(content, kind, 4);
        }
    }

    public static final W2.s_2 resolveSpacing(o.p_2 composer) {
        W2.s_2 spacing;
        composer.W(728797479);
        // A new W2.s_2 is returned on each call: (0.38, 0.7, 0.125) when the h flag is set,
        // otherwise (0.2, 0, 0).
        if (((v3.a_2) composer.k(O3.b_2.g)).a.w_3.h) {
            spacing = new W2.s_2(0.38f, 0.7f, 0.125f);
        } else {
            spacing = new W2.s_2(0.2f, 0.0f, 0.0f);
        }
        composer.p(false);
        return spacing;
    }

    public static final float adjustedOffset(float f2, o.p_2 composer) {
        composer.W(-2034000693);
        v3.a_2 values = (v3.a_2) composer.k(O3.b_2.g);
        int pxH = ((m5.k_2) composer.k(WindowSizeProvider.insetsLocal)).b;
        // An offset is shifted by pxH only when it is positive and the j flag is set. For example,
        // 12 with pxH 48 gives 60, while 0 or -5 come back unchanged.
        float result = (f2 <= 0.0f || !values.a.w_3.j) ? f2 : ((float) pxH) + f2;
        composer.p(false);
        return result;
    }
}
