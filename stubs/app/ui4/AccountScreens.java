/*
 * Stand-in for an R8-merged static holder of the first commit: the shrinker gathered unrelated static
 * functions under this name. Each member here hands on to the function it stood for; the members are
 * only those that the code in the build calls.
 */
package app.ui4;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public final class AccountScreens {

    private AccountScreens() {
    }

    /** org.koin.core.parameter.parametersOf(value). */
    public static ParametersHolder newVarargsHolder(Object value) {
        return ParametersHolderKt.parametersOf(value);
    }
}
