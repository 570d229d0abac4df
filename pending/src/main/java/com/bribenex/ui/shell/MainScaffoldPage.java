package com.bribenex.ui.shell;

import com.bribenex.ui.theme.ThemedComposeContainer;

import o.V_2;
import o.d_2;
import o.h0_2;

import app.ui.actions2.MainScaffoldContent;

public final class MainScaffoldPage extends ThemedComposeContainer {
    /** Counter incremented on every call to {@link #Y()}. */
    public final h0_2 counter = d_2.J(0, V_2.m);

    @Override
    public final void G() {
        // Base setup runs before MainScaffoldContent is installed with this page as its argument.
        super.G();
        M = new w.d_2(new MainScaffoldContent(this, 1), true, 1111021350);
    }

    @Override public final void Y() {
        super.Y();
        // Starts at 0 and rises by one per Y() call, after the base Y() has run.
        counter.setValue(((Number) counter.getValue()).intValue() + 1);
    }
}
