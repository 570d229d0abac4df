package app.deposit.ui;

import app.compose.internal.ComposableLambda;

public abstract class DepositComposables {

    static {
        ComposeContentLambda composeContentLambda = ComposeContentLambda.INSTANCE;
        // This is built once at class load, so every use shares one lambda wrapping
        // ComposeContentLambda.INSTANCE.
        contentLambda = new ComposableLambda(composeContentLambda, false, 975469638);
    }

    public static final ComposableLambda contentLambda;

}
