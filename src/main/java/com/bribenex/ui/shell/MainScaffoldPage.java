/*
 * Themed page that, after the base G(), sets M to a tracked composable lambda wrapping
 * MainScaffoldContent for this page, and that bumps the snapshot-state counter after the base Y().
 * Composables reading counter see each new value, since successive integers never compare equal.
 */
package com.bribenex.ui.shell;

import com.bribenex.ui.theme.ThemedComposeContainer;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.actions2.MainScaffoldContent;

public final class MainScaffoldPage extends ThemedComposeContainer {
    /** Counter incremented on every call to {@link #Y()}. */
    public final MutableState counter = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());

    @Override
    public final void G() {
        super.G();
        M = (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(1111021350, true, new MainScaffoldContent(this, 1));
    }

    @Override public final void Y() {
        super.Y();
        // The state holds a boxed Integer, read through Number: 0 becomes 1, then 2.
        counter.setValue(((Number) counter.getValue()).intValue() + 1);
    }
}
