package app.cards;

import app.draw.EmptyModifier;
import app.ui.pager.CardsTabModel;
import app.ui.pager.TransactionListKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable body for the cards screen. It builds two composable lambdas and passes them, with the
 * header flag and back action, to TransactionList.
 */
public final class CardScreenContent implements Function2 {
    public final h3.x_2 cardsStore;
    public final boolean showHeader;
    public final Function0 onBack;
    public final boolean isLoading;

    public final Function0 onRetry;
    public final C8.f_2 content;
    public final CardsTabModel navigator;
    public final boolean isEnabled;
    public final Function0 onSubmit;
    public final o.a0_2 state;
    public final Function1 headerContent;
    public final Function1 bodyContent;
    public final w.d_2 theme;

    public CardScreenContent(h3.x_2 lazyListState, boolean z, Function0 function0, boolean z2, Function0 function02, C8.f_2 composeLambda3, CardsTabModel cardsTabModel, boolean z3, Function0 function03, o.a0_2 mutableStateHolder, Function1 function1, Function1 function12, w.d_2 composableLambda) {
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
        o.p_2 composer2 = (o.p_2) composer;
        // Skip recomposition only when nothing changed and the composer allows skipping
        int intValue = 2;
        // The low two bits equal 2 for inputs such as 2 or 6, which can take the else branch.
        // Values such as 0, 1 or 3 always build the content.
        if ((((Number) changed).intValue() & 3) != intValue || !composer2.B()) {

            boolean z = isLoading;
            Function0 function0 = onRetry;
            C8.f_2 composeLambda3 = content;
            w.d_2 composableLambdaComposableLambda = w.i_2.b(259700588,
                    new CardsTabContent(z, function0, composeLambda3), composer2);
            w.d_2 composableLambda = theme;
            h3.x_2 lazyListState = cardsStore;
            boolean z2 = isLoading;
            CardsTabModel cardsTabModel = navigator;
            boolean z3 = isEnabled;
            Function0 function02 = onSubmit;
            o.a0_2 mutableStateHolder = state;
            Function0 function03 = onRetry;
            Function1 function1 = headerContent;
            Function1 function12 = bodyContent;
            // The second lambda also receives isLoading and onRetry, so both slots see the same
            // values from this pass.
            w.d_2 composableLambdaComposableLambda2 = w.i_2.b(
                    384009638,
                    new CardsScreenContent(z2, cardsTabModel, z3, function02, mutableStateHolder, function03, function1, function12, composableLambda, lazyListState),
                    composer2);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            boolean z4 = showHeader;
            // cardsStore goes to TransactionList directly and also into the second lambda, so both
            // read the same instance.
            TransactionListKt.TransactionList(cardsStore, z4, onBack, emptyModifier, composableLambdaComposableLambda, composableLambdaComposableLambda2, composer2, 221184);
        } else {
            composer2.Q();
        }
        return Unit.INSTANCE;
    }
}
