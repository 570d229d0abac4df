package app.config3;

import android.content.Context;
import android.content.SharedPreferences;

public final class DevicePrefs {

    /**
     *      This wraps SharedPreferences with device prefs, separate file.
     */
    // ==================== 字段代码 ====================
    public final SharedPreferences prefs;

    public DevicePrefs(Context context) {
        // The application context avoids holding an Activity; mode 0 is MODE_PRIVATE.
        prefs = context.getApplicationContext().getSharedPreferences("bribenex_device", 0);
    }
}
