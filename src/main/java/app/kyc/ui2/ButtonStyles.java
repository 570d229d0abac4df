/*
 * Exposes two shared composable lambdas, each wrapping one PlaceholderLambda instance under a
 * fixed key with tracking turned off.
 */
package app.kyc.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ButtonStyles {

   public static final ComposableLambda primaryStyle = new ComposableLambdaImpl(-1850683681, false, PlaceholderLambda.PRIMARY);

   public static final ComposableLambda secondaryStyle = new ComposableLambdaImpl(-197544390, false, PlaceholderLambda.SECONDARY);

}
