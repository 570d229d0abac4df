/*
 * Holds two untyped arguments, an int of flags and a selector, and when invoked with a Composer
 * and an Integer dispatches on the selector to one of fourteen calls, casting first and second to
 * the types that call takes and returning Unit. Each constructor fixes which slot an argument
 * lands in, and three of them also fix the selector. The constructor used and the selector
 * therefore have to agree, or invoke can fail with a ClassCastException.
 */
package app.ui.text;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import app.auth7.WelcomeScreenKt;

import app.draw.Modifier2;

import app.executor.ComposeUtils;

import app.hk.render.HkRenderer;

import app.kyc.KycReviewModel;

import app.kyc.ui.ComponentGallery;

import app.kyc.ui.ErrorWrapper;

import app.notification.IntervalItemProvider;

import app.scroll.PendingRoute;

import app.textfield.InlineContents;

import app.ui.pager.DialogAction;

import app.ui.pager.NotificationScreenKt;

import app.ui.actions2.MainTabsKt;

import com.bribenex.presentation.notification.NotifListStore;

import scopes.ScopeSet;

import lang.Unit;

import navigation.AccountStore;

import runtime.Composer;

import runtime.ComposeHelper;

import richtext.AnnotatedString;

import composable.ComposableLambda;

import style.ModifierStyle;

import notice.NotifUiState;

import java.util.List;

public final class ThemedLambda implements Function2 {
    /**
     * Picks the branch in invoke: 0 to 12 each have their own call, and any other value, including
     * the 13 set by the List constructor, runs TabItems.
     */
    public final int switchId;
    /**
     * first and second are checked only by the casts in the chosen branch; a null passes those
     * casts unchanged.
     */
    public final Object first;
    public final Object second;

    /**
     * Used three ways by branch: forwarded unchanged as an argument (0, 1, 7 and default), ORed
     * with 1 before updateChangedFlags (2, 4, 6 and 8 to 12), or passed as the first itemContent
     * argument (3 and 5).
     */
    public final int flags;

    /**
     * General form, with flags first, then the selector, then the two arguments.
     */
    public ThemedLambda(int flags, int switchId, Object first, Object second) {
        this.switchId = switchId;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * For AppTheme.Theme: the selector is fixed at 0 and the third argument is ignored; a null
     * Boolean lets Theme fall back to the stored dark-mode setting.
     */
    public ThemedLambda(Boolean bool, ComposableLambda composableLambda, int unused, int flags) {
        this.switchId = 0;
        this.first = bool;
        this.second = composableLambda;
        this.flags = flags;
    }

    /**
     * The same fields as the general constructor, but with flags second and the selector last; the
     * fourth argument is ignored.
     */
    public ThemedLambda(Object first, int flags, Object second, int unused, int switchId) {
        this.switchId = switchId;
        this.first = first;
        this.flags = flags;
        this.second = second;
    }

    /**
     * The selector is fixed at 1; the String goes to second and the Boolean to first, the order
     * case 1 reads them in for HkRenderer.render.
     */
    public ThemedLambda(String string, Boolean bool, int unused, int flags) {
        this.switchId = 1;
        this.second = string;
        this.first = bool;
        this.flags = flags;
    }

    /**
     * 13 has no case label, so these instances always take the default TabItems branch, which
     * reads first as the List and second as the ModifierStyle; the last argument is ignored.
     */
    public ThemedLambda(List list, ModifierStyle modifierStyle, int flags, int unused) {
        this.switchId = 13;
        this.first = list;
        this.second = modifierStyle;
        this.flags = flags;
    }


    /**
     * The Integer argument is only dereferenced through getClass or intValue, so a null throws,
     * but its value is never used; each branch builds its flags from a constant or from
     * this.flags.
     */
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int switchId = this.switchId;
        Composer composer = (Composer) composerObject;
        Integer num = (Integer) changed;
        switch (switchId) {
            case 0: {
                num.getClass();
                int updated = ComposeHelper.updateChangedFlags(49);
                AppTheme.Theme((Boolean) this.first, (ComposableLambda) this.second, composer, updated, this.flags);
                return Unit.INSTANCE;
            }
            case 1: {
                num.getClass();
                int updated = ComposeHelper.updateChangedFlags(7);
                HkRenderer.render((String) this.second, (Boolean) this.first, composer, updated, this.flags);
                return Unit.INSTANCE;
            }
            case 2: {
                num.getClass();
                // Setting the low bit turns flags 4 into 5 and leaves 5 as 5.
                int updated = ComposeHelper.updateChangedFlags(this.flags | 1);
                ComposeUtils.DrawingBox((Modifier2) this.first, (Function1) this.second, composer, updated);
                return Unit.INSTANCE;
            }
            case 3: {
                num.getClass();
                int updated = ComposeHelper.updateChangedFlags(1);
                ((IntervalItemProvider) this.first).itemContent(this.flags, this.second, composer, updated);
                return Unit.INSTANCE;
            }
            case 4: {
                num.getClass();
                int updated = ComposeHelper.updateChangedFlags(this.flags | 1);
                WelcomeScreenKt.drawAuthButtons((AccountStore) this.first, (Modifier2) this.second, composer, updated);
                return Unit.INSTANCE;
            }
            case 5: {
                num.getClass();

                int updated = ComposeHelper.updateChangedFlags(1);
                ((PendingRoute) this.first).itemContent(this.flags, this.second, composer, updated);
                return Unit.INSTANCE;
            }
            case 6: {
                num.intValue();
                int updated = ComposeHelper.updateChangedFlags(this.flags | 1);
                InlineContents.renderInlineContents((AnnotatedString) this.first, (List) this.second, composer, updated);
                return Unit.INSTANCE;
            }
            case 7: {
                num.getClass();
                // This branch passes a constant here and gives this.flags to DialogSection as its
                // second argument instead.
                int updated = ComposeHelper.updateChangedFlags(391);
                int flags = this.flags;

                ComponentGallery.DialogSection((ErrorWrapper) this.first, flags, (Function1) this.second, composer, updated);
                return Unit.INSTANCE;
            }

            case 8: {
                num.getClass();
                int updated = ComposeHelper.updateChangedFlags(this.flags | 1);
                app.ui.ComposeUtils.renderCardItem((DialogAction) this.first, (Modifier2) this.second, composer, updated);
                return Unit.INSTANCE;
            }

            case 9: {
                num.getClass();
                int updated = ComposeHelper.updateChangedFlags(this.flags | 1);
                com.bumptech.glide.d_2.b((Function0) this.first, (ComposableLambda) this.second, composer, updated);
                return Unit.INSTANCE;
            }

            case 10: {
                num.intValue();
                int updated = ComposeHelper.updateChangedFlags(this.flags | 1);
                ScopeSet.actionPair((Function0) this.first, (Function0) this.second, composer, updated);
                return Unit.INSTANCE;
            }

            case 11: {
                num.intValue();
                int updated = ComposeHelper.updateChangedFlags(this.flags | 1);
                ScopeSet.reviewItems((KycReviewModel) this.first, (List) this.second, composer, updated);
                return Unit.INSTANCE;
            }

            case 12: {
                num.intValue();
                int updated = ComposeHelper.updateChangedFlags(this.flags | 1);
                NotificationScreenKt.showLoadedState((NotifUiState) this.first, (NotifListStore) this.second, composer, updated);
                return Unit.INSTANCE;
            }

            default: {
                num.getClass();
                int updated = ComposeHelper.updateChangedFlags(49);
                int flags = this.flags;
                MainTabsKt.TabItems((List) this.first, (ModifierStyle) this.second, flags, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }

}
