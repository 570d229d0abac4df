/*
 * Compose page: G() runs the base setup, then sets M to a tracked composable lambda with key
 * 1298093706 wrapping ImageAdapterContent for this page. finish calls closePage on the
 * KRRouterModule module with no arguments.
 */
package com.bribenex.hk;

import app.hk.render.ImageAdapterContent;
import app.router.RouterModule;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import pager.ComposeContainer;

public final class ImageAdapterBenchmarks extends ComposeContainer {

    @Override
    public final void G() {
        super.G();
        M = (Function2) ComposableLambdaKt.composableLambdaInstance(1298093706, true, new ImageAdapterContent(this, 1));
    }

    /** Closes this page. */
    public final void finish() {
        ((RouterModule) getModule("KRRouterModule")).callNative("closePage", null, false);
    }
}
