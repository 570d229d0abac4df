/*
 * Writes booleans and longs to a private SharedPreferences file and waits for each write to
 * finish. commit() blocks until the value is stored and returns false on failure, which is turned
 * into an IllegalStateException.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class SyncKeyValueStore {

    public final SharedPreferences prefs;

    public SyncKeyValueStore(Context context) {
        // The application context is used, so the store does not keep the passed context, such as
        // an activity, alive.
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("bribenex_sync", Context.MODE_PRIVATE);
        this.prefs = prefs;
    }

    public void putBoolean(String key, boolean value) {
        if (!prefs.edit().putBoolean(key, value).commit()) {
            throw new IllegalStateException("SyncKeyValueStore boolean commit failed");
        }
    }

    public void putLong(String key, long value) {
        if (!prefs.edit().putLong(key, value).commit()) {
            throw new IllegalStateException("SyncKeyValueStore long commit failed");
        }
    }

}
