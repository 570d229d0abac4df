/*
 * Two build variants, DEBUG and RELEASE, with their entries held in a private list.
 */
package app.config3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BuildType {
    DEBUG,
    RELEASE;

    // ==================== 字段代码 ====================
    private static final EnumEntries<BuildType> entries = EnumEntriesKt.enumEntries(values());

}
