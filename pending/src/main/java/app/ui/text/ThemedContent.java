/*
 * Holds a content lambda and a selector, and when invoked with a Composer and a changed Integer
 * makes one of five static calls on that content, then returns Unit. WindowSizeProvider installs
 * an instance with selector 0 as its restart block, so a recomposition runs provideWindowSize
 * again with the same content.
 */
package app.ui.text;

import app.auth8.ComposeUtils;

import app.cards.CardPreviewComposablesKt;

import app.ui.pager.PageControls;

import lang.Unit;

import runtime.Composer;

import runtime.ComposeHelper;

import composable.ComposableLambda;

import functions.Function2;

public final class ThemedContent implements Function2 {

    public final int switchId;

    public final ComposableLambda scope;

    /**
     * The middle argument is not stored; WindowSizeProvider passes its changed flags there, so a
     * restart uses the fixed flags chosen in invoke.
     */
    public ThemedContent(ComposableLambda scope, int unused, int switchId) {
        this.switchId = switchId;
        this.scope = scope;

    }

    @Override
    public final Object invoke(final Object composerObject, final Object changed) {
        int switchId = this.switchId;
        final Composer composer = (Composer) composerObject;
        ((Integer) changed).getClass();
        // The changed argument must be a non-null Integer, or the cast or getClass throws, but its
        // value is unused; selectors other than 0 to 3 all reach PageArrows.
        switch (switchId){
            case 0:
                WindowSizeProvider.provideWindowSize(this.scope, composer, ComposeHelper.updateChangedFlags(7));
                break;
            case 1:
                com.bumptech.glide.c_2.K(this.scope, composer, ComposeHelper.updateChangedFlags(49));
                break;
            case 2:
                ComposeUtils.ProvideLocalizedStrings(this.scope, composer, ComposeHelper.updateChangedFlags(7));
                break;
            case 3:
                CardPreviewComposablesKt.BottomRow(this.scope, composer, ComposeHelper.updateChangedFlags(7));
                break;
            default:
                PageControls.PageArrows(this.scope, composer, ComposeHelper.updateChangedFlags(7));
                break;
        }
        return Unit.INSTANCE;
    }

}
