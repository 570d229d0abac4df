/*
 * Stand-in for an R8-merged static holder of the first commit: the shrinker gathered unrelated static
 * functions and fields under this name. Each member here hands on to the function it stood for; the
 * members are only those that the code in the build calls. Its instance part was the base class of
 * the overscroll animation specs (LinearAnimationSpec, SpringSpec), which extend it.
 */
package com.bumptech.glide;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import kotlin.Pair;
import kotlin.TuplesKt;

public class e {

    /** kotlin.TuplesKt.to */
    public static <A, B> Pair<A, B> d0(A first, B second) {
        return TuplesKt.to(first, second);
    }

    /** androidx.datastore.preferences.core.PreferencesKeys.stringKey */
    public static Preferences.Key<String> a0(String name) {
        return PreferencesKeys.stringKey(name);
    }

    /** androidx.datastore.preferences.core.PreferencesKeys.booleanKey */
    public static Preferences.Key<Boolean> u(String name) {
        return PreferencesKeys.booleanKey(name);
    }

    /** androidx.datastore.preferences.core.PreferencesKeys.longKey */
    public static Preferences.Key<Long> Q(String name) {
        return PreferencesKeys.longKey(name);
    }

    /** The app's composable: the assets balance header (app.assets2.AssetsContent.BalanceHeader). */
    public static void m(String title, String balance, boolean hidden, boolean unread, String approx, String depositLabel,
                         kotlin.jvm.functions.Function1 onHiddenChange, kotlin.jvm.functions.Function0 onBell,
                         kotlin.jvm.functions.Function0 onDeposit, androidx.compose.runtime.Composer composer, int changed) {
        app.assets2.AssetsContent.BalanceHeader(title, balance, hidden, unread, approx, depositLabel, onHiddenChange, onBell,
                onDeposit, composer, changed);
    }

    /** The app's own static: the pending ID image capture (kyc.CaptureLaunchCoroutine, MediaCaptureActivity). */
    public static kotlinx.coroutines.CompletableDeferred<app.kyc2.CaptureResult> a_3;

    protected e() {
    }
}
