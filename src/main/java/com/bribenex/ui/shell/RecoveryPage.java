package com.bribenex.ui.shell;

import app.ui.screen.DependencyResolver;

import com.bumptech.glide.c_2;
import com.bribenex.ui.theme.ThemedComposeContainer;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.actions2.RecoveryContent;

public final class RecoveryPage extends ThemedComposeContainer {
    /**
     * Each field gets its own DependencyResolver on this page, told apart by index 20 or 21. Both
     * pass SYNCHRONIZED.
     */
    public final Object lazyFirst = c_2.D(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyResolver(this, 20));
    public final Object lazySecond = c_2.D(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyResolver(this, 21));

    @Override
    public final void G() {
        super.G();
        M = (Function2) ComposableLambdaKt.composableLambdaInstance(1382387799, true, new RecoveryContent(this, 1));
    }
}
