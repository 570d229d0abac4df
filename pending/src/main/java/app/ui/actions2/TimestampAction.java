package app.ui.actions2;

import app.ui4.AccountScreens;

/**
 * Each call passes the same stored timestamp to AccountScreens.newVarargsHolder.
 */
public final class TimestampAction implements functions.Function0 {
    public final long timestamp;

    @Override
    public Object invoke() {
        return AccountScreens.newVarargsHolder(this.timestamp);
    }

    public TimestampAction(long value) {
        this.timestamp = value;
    }
}
