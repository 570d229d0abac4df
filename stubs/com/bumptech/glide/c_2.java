/*
 * Stand-in for an R8-merged static holder of the first commit: the shrinker gathered unrelated static
 * functions and fields under this name. Each member here hands on to the function it stood for; the
 * members are only those that the code in the build calls.
 */
package com.bumptech.glide;

import android.app.Activity;

import app.address.data.CountriesKt;
import app.auth.EnvelopeResultKt;
import app.network.ApiEnvelope;
import app.network.result.Result;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class c_2 {

    /** The activity created or resumed last, kept by app.di.ActivityTracker. */
    public static WeakReference<Activity> b;

    private c_2() {
    }

    /** app.address.data.decodeCountryAddressMeta(json): one country's address format record. */
    public static Object x(String json) {
        return CountriesKt.decodeCountryAddressMeta(json);
    }

    /** kotlin.LazyKt.lazy(mode, initializer). */
    public static <T> Lazy<T> D(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /** kotlin.LazyKt.lazy(initializer). */
    public static <T> Lazy<T> E(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /** app.auth.toResult(envelope): the result an API envelope stands for. */
    public static <T> Result<T> O(ApiEnvelope<T> envelope) {
        return EnvelopeResultKt.toResult(envelope);
    }

    // The app's composables whose restart lambdas (TextContent, BackgroundLambda) call them here.

    /** app.cardapply.ui.AddressFormHelper.showTitleText */
    public static void m(String text, androidx.compose.runtime.Composer c, int changed) {
        app.cardapply.ui.AddressFormHelper.INSTANCE.showTitleText(text, c, changed);
    }

    /** app.ui.pager.TwoLineRow */
    public static void j(String title, String subtitle, Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
                         androidx.compose.runtime.Composer c, int changed) {
        app.ui.pager.KitControlsKt.TwoLineRow(title, subtitle, onClick, modifier, enabled, c, changed);
    }
}
