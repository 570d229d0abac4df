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

    /** app.ui.common.UiHelpers.StatusLabelRow */
    public static void d(String text, kotlin.jvm.functions.Function0 onClick, androidx.compose.runtime.Composer c, int changed) {
        app.ui.common.UiHelpers.StatusLabelRow(text, onClick, c, changed);
    }

    /** The app's own static: the pending ID image capture (kyc.CaptureLaunchCoroutine, MediaCaptureActivity). */
    public static kotlinx.coroutines.CompletableDeferred<app.kyc2.CaptureResult> a_3;

    protected e() {
    }

    // The app's composables whose restart lambdas (EmailAction, ConfirmDialogLambda, EmptyLambda, CardLabelAction) call them here.

    /** app.cardapply.ui.AddressFormHelper.TitleSubtitleRow */
    public static void o(String title, String subtitle, androidx.compose.runtime.Composer c, int changed) {
        app.cardapply.ui.AddressFormHelper.INSTANCE.TitleSubtitleRow(title, subtitle, c, changed);
    }

    /** app.cards.PayPasswordSheet */
    public static void l(String title, String payPwd, boolean submitting, boolean confirmEnabled, String errorCode, String errorMessage,
                         kotlin.jvm.functions.Function1 onChange, kotlin.jvm.functions.Function0 onConfirm,
                         kotlin.jvm.functions.Function0 onDismiss, androidx.compose.runtime.Composer c, int changed) {
        app.cards.CardActionDialogsKt.PayPasswordSheet(title, payPwd, submitting, confirmEnabled, errorCode, errorMessage, onChange,
                onConfirm, onDismiss, c, changed);
    }

    /** app.ui.pager.LoadingPlaceholder: the shared loading skeleton. */
    public static void j(androidx.compose.runtime.Composer c, int changed) {
        app.ui.pager.NotificationScreenKt.LoadingPlaceholder(c, changed);
    }

    /** titlebar.PageTitleBar */
    public static void a(String title, androidx.compose.ui.Modifier modifier, boolean showBack, boolean centered,
                         kotlin.jvm.functions.Function0 onBack, boolean showDivider, androidx.compose.runtime.Composer c, int changed,
                         int defaults) {
        titlebar.PageTitleBarKt.PageTitleBar(title, modifier, showBack, centered, onBack, showDivider, c, changed, defaults);
    }
}
