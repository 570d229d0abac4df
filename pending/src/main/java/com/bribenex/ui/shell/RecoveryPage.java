package com.bribenex.ui.shell;

import app.ui.screen.DependencyResolver;

import com.bumptech.glide.c_2;
import com.bribenex.ui.theme.ThemedComposeContainer;

import n8.f_2;

import w.d_2;

import app.ui.actions2.RecoveryContent;

public final class RecoveryPage extends ThemedComposeContainer {
    /**
     * Each field gets its own DependencyResolver on this page, told apart by index 20 or 21. Both
     * pass SYNCHRONIZED.
     */
    public final Object lazyFirst = c_2.D(f_2.SYNCHRONIZED, new DependencyResolver(this, 20));
    public final Object lazySecond = c_2.D(f_2.SYNCHRONIZED, new DependencyResolver(this, 21));

    @Override
    public final void G() {
        super.G();
        M = new d_2(new RecoveryContent(this, 1), true, 1382387799);
    }
}
