/*
 * Reads the window bounds and width from the composition and turns them into insets, a three-step
 * size class and a fixed posture. All three are provided to the content lambda through the static
 * locals declared here. The method starts a restart group, either skips or emits, ends the group,
 * and registers a ThemedContent block that calls back into it.
 */
package app.ui.text;

import app.dispatch.SwitchedValueProvider;

import app.model.Insets;

import app.model.Posture;

import app.model.WindowSizeClass;

import ui.flex.BoundsParser;

import paging.PageData;

import locals.LocalDensityKey;

import runtime.Composer;

import runtime.ComposeHelper;

import runtime.LastSentUpdated;

import runtime.NodeFilterTarget;

import runtime.RecomposeScope;

import app.gesture.AnimationValues;

import composable.ComposableLambda;

public abstract class WindowSizeProvider {
    public static final LastSentUpdated insetsLocal = new LastSentUpdated(new SwitchedValueProvider(9));
    public static final LastSentUpdated windowSizeClassLocal = new LastSentUpdated(new SwitchedValueProvider(10));
    public static final LastSentUpdated postureLocal = new LastSentUpdated(new SwitchedValueProvider(11));

    public static final void provideWindowSize(final ComposableLambda content, Composer composer, final int changed) {
        composer.startRestartGroup(-1213658762);
        // Skips only when the low two bits of changed are 2 and the composer allows skipping:
        // changed 2 may skip, while 3 or 7 (low bits 3) always recompute.
        if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            AnimationValues values = (AnimationValues) composer.consume(LocalDensityKey.animationValues);
            PageData windowInfo = values.source.pageData;
            BoundsParser bounds = (BoundsParser) windowInfo.boundsProperty.getValue(PageData.properties[6], windowInfo);
            Insets insets = new Insets((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);

            final NodeFilterTarget insetsValue = insetsLocal.provides(insets);

            // Width breakpoints: 600 and 840.
            int width = (int) values.getWidth();
            // A width of 599 gives COMPACT, 839 gives MEDIUM and 840 gives EXPANDED.
            WindowSizeClass sizeClass = width >= 840 ? WindowSizeClass.EXPANDED : width >= 600 ? WindowSizeClass.MEDIUM : WindowSizeClass.COMPACT;
            final NodeFilterTarget sizeClassValue = windowSizeClassLocal.provides(sizeClass);
            final NodeFilterTarget postureValue = postureLocal.provides(Posture.FLAT);

            ComposeHelper.provide(new NodeFilterTarget[] { insetsValue, sizeClassValue, postureValue }, content, composer, 56);
        }
        final RecomposeScope scope = composer.endRestartGroup();
        // A null scope means nothing was registered for restart, so no block is set.
        if (scope != null) {
            scope.block = new ThemedContent(content, changed, 0);
        }
    }
}
