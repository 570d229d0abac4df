/*
 * Supplier that wraps the stored long timestamp into a Koin ParametersHolder via
 * AccountScreens.newVarargsHolder each time invoke is called.
 */
package app.ui.actions2;

import app.ui4.AccountScreens;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolder;

public final class TimestampAction implements Function0<ParametersHolder> {
    public final long timestamp;

    @Override
    public ParametersHolder invoke() {
        return AccountScreens.newVarargsHolder(this.timestamp);
    }

    public TimestampAction(long value) {
        this.timestamp = value;
    }
}
