/*
 * Themed page that, after the base G(), sets M to a tracked composable lambda wrapping
 * RecoveryContent for this page. Its two fields each hold what c_2.D returns for SYNCHRONIZED mode
 * and a supplier. One supplier fetches a Logger3 from the Koin application and the other a
 * ServiceBundle, both by Kotlin class with null qualifier and parameters.
 */
package com.bribenex.ui.shell;

import app.session2.ServiceBundle;
import app.ui.common.UiHelpers;

import com.bumptech.glide.c_2;
import com.bribenex.ui.theme.ThemedComposeContainer;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import logging.Logger3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.actions2.RecoveryContent;

public final class RecoveryPage extends ThemedComposeContainer {
    /**
     * Each field resolves its own dependency from Koin on first use: the app's logger and the
     * service bundle. Both pass SYNCHRONIZED.
     */
    public final Object lazyFirst = c_2.D(LazyThreadSafetyMode.SYNCHRONIZED, () -> UiHelpers.INSTANCE.getKoinApplication().get(Reflection.getOrCreateKotlinClass(Logger3.class), null, null));
    public final Object lazySecond = c_2.D(LazyThreadSafetyMode.SYNCHRONIZED, () -> UiHelpers.INSTANCE.getKoinApplication().get(Reflection.getOrCreateKotlinClass(ServiceBundle.class), null, null));

    @Override
    public final void G() {
        super.G();
        M = (Function2) ComposableLambdaKt.composableLambdaInstance(1382387799, true, new RecoveryContent(this, 1));
    }
}
