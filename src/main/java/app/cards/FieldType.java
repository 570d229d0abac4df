/*
 * Five constants, DIAL through DISTRICT, with ordinals 0 to 4 in declaration order.
 */
package app.cards;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FieldType {
    DIAL,
    COUNTRY,
    ADMIN_AREA,
    CITY,
    DISTRICT;

    private static final EnumEntries<FieldType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    FieldType() {
    }
}
