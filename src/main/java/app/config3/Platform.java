/*
 * The three target platforms, ANDROID, IOS and HARMONY; AppDefaults selects ANDROID.
 */
package app.config3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Platform {
    ANDROID,
    IOS,
    HARMONY;

    // ==================== 字段代码 ====================
    private static final EnumEntries<Platform> entries = EnumEntriesKt.enumEntries(values());

}
