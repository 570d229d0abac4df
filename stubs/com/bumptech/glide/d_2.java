/*
 * Stand-in for an R8-merged static holder of the first commit: the shrinker gathered unrelated static
 * functions and fields under this name. Each member here hands on to the function it stood for, or
 * holds the app state it held; the members are only those that the code in the build calls.
 */
package com.bumptech.glide;

import app.context.ContextProvider;
import app.prefs.SyncKeyValueStore;
import app.time.SystemClock2;
import io.ktor.http.ContentType;
import io.ktor.http.ContentTypesKt;
import java.nio.charset.Charset;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class d_2 {

    /** Where the time of the last uncaught render error is kept ("last_crash_at"). */
    public static SyncKeyValueStore b;

    /** The clock that stamps it. */
    public static SystemClock2 c;

    private d_2() {
    }

    /** The app's composable: the web page (com.bribenex.ui.web.WebPageScreen.WebScreen). */
    public static void l(app.auth8.WebContentSpec spec, navigation.AccountStore navigator, app.email.EmailBinder binder,
                         androidx.compose.runtime.Composer composer, int changed) {
        com.bribenex.ui.web.WebPageScreenKt.WebScreen(spec, navigator, binder, composer, changed);
    }

    /** app.ui.common.UiHelpers.StatusLabelRow */
    public static void k(String text, kotlin.jvm.functions.Function0 onClick, androidx.compose.runtime.Composer c, int changed) {
        app.ui.common.UiHelpers.StatusLabelRow(text, onClick, c, changed);
    }

    /** kotlin.ResultKt.throwOnFailure(result). */
    public static void N(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(context, exception). */
    public static void m(ContextProvider provider, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(provider.context(), exception);
    }

    /** io.ktor.http.ContentTypesKt.charset(contentType): the charset the content type names, or null. */
    public static Charset r(ContentType contentType) {
        return ContentTypesKt.charset(contentType);
    }

    /** The weight's part of a MiSans font name: "Semibold" from SemiBold up, "Medium" from Medium up, else "Regular". */
    public static String I(androidx.compose.ui.text.font.FontWeight weight) {
        if (weight.compareTo(androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold()) >= 0) return "Semibold";
        if (weight.compareTo(androidx.compose.ui.text.font.FontWeight.Companion.getMedium()) >= 0) return "Medium";
        return "Regular";
    }
}
