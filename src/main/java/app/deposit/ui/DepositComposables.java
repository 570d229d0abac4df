/*
 * Holds one ComposableLambda, built in the static initializer around the ComposeContentLambda
 * singleton with tracking turned off.
 */
package app.deposit.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DepositComposables {

    static {
        ComposeContentLambda composeContentLambda = ComposeContentLambda.INSTANCE;
        contentLambda = new ComposableLambdaImpl(975469638, false, composeContentLambda);
    }

    public static final ComposableLambda contentLambda;

}
