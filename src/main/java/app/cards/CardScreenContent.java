/*
 * A render callback for the cards screen. On each pass it builds a tab-content lambda from the
 * loading flag, the retry callback and the content block, and a screen-content lambda from the
 * remaining stored state and callbacks. It gives both to TransactionListKt.TransactionList
 * together with the list state, the header flag and the back callback. When the composer may skip
 * and changed reports no change, it skips the whole group instead.
 */
package app.cards;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import app.ui.pager.CardsTabModel;
import app.ui.pager.TransactionListKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CardScreenContent implements Function2 {
    public final LazyListState cardsStore;
    public final boolean showHeader;
    public final Function0 onBack;
    public final boolean isLoading;

    public final Function0 onRetry;
    public final Function3 content;
    public final CardsTabModel navigator;
    public final boolean isEnabled;
    public final Function0 onSubmit;
    /**
     * Only cardsScreenContent receives this state; this class neither reads nor writes it.
     */
    public final MutableState state;
    public final Function1 headerContent;
    public final Function1 bodyContent;
    /**
     * Handed to cardsScreenContent as a block; it is not applied around TransactionList here.
     */
    public final Function2 theme;

    public CardScreenContent(LazyListState lazyListState, boolean z, Function0 function0, boolean z2, Function0 function02, Function3 composeLambda3, CardsTabModel cardsTabModel, boolean z3, Function0 function03, MutableState mutableStateHolder, Function1 function1, Function1 function12, Function2 composableLambda) {
        this.cardsStore = lazyListState;
        this.showHeader = z;
        this.onBack = function0;
        this.isLoading = z2;
        this.onRetry = function02;
        this.content = composeLambda3;
        this.navigator = cardsTabModel;
        this.isEnabled = z3;
        this.onSubmit = function03;
        this.state = mutableStateHolder;
        this.headerContent = function1;
        this.bodyContent = function12;
        this.theme = composableLambda;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        // Skip recomposition only when nothing changed and the composer allows skipping
        int intValue = 2;
        // Trace: changed 2 or 6 (low two bits equal to 2) with skipping on calls skipToGroupEnd.
        // changed 0, 1 or 3, or skipping off, builds the screen.
        if ((((Number) changed).intValue() & 3) != intValue || !composer2.getSkipping()) {

            boolean z = isLoading;
            Function0 function0 = onRetry;
            Function3 composeLambda3 = content;
            // The Kotlin content functions hand back composable lambdas already.
            Function3 composableLambdaComposableLambda = CardsTabContentKt.cardsTabContent(z, function0, composeLambda3);
            Function2 composableLambda = theme;
            LazyListState lazyListState = cardsStore;
            boolean z2 = isLoading;
            CardsTabModel cardsTabModel = navigator;
            boolean z3 = isEnabled;
            Function0 function02 = onSubmit;
            MutableState mutableStateHolder = state;
            Function0 function03 = onRetry;
            Function1 function1 = headerContent;
            Function1 function12 = bodyContent;
            Function2 composableLambdaComposableLambda2 =
                    CardsScreenContentKt.cardsScreenContent(z2, cardsTabModel, z3, function02, mutableStateHolder, function03, function1, function12, composableLambda, lazyListState);
            // Modifier.Companion is the empty modifier, so TransactionList gets no extra layout or
            // drawing from here.
            Modifier emptyModifier = Modifier.Companion;
            boolean z4 = showHeader;
            // cardsStore goes to TransactionList directly and also into the second lambda, so both
            // read the same instance. The two lambdas are new on each pass, so none of the
            // arguments is declared static (0): TransactionList compares them all.
            TransactionListKt.TransactionList(cardsStore, z4, onBack, emptyModifier, composableLambdaComposableLambda, composableLambdaComposableLambda2, composer2, 0);
        } else {
            // skipToGroupEnd keeps the content composed on the previous pass for this group.
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
