/*
 * Stand-in for an R8-merged static holder of the first commit: the shrinker gathered unrelated static
 * functions under this name. Each member here hands on to the function it stood for; the members are
 * only those that the code in the build calls.
 */
package com.bumptech.glide.load.data;

public final class k_2 {

    private k_2() {
    }

    /** app.swap.amountErrorKey(assetId, input): the swap amount's error key, or null. */
    public static String c(String assetId, String input) {
        return app.swap.SwapAmountsKt.amountErrorKey(assetId, input);
    }
}
