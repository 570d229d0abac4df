/*
 * Six address levels declared from COUNTRY to POSTAL_CODE. AddressLevelSwitchMap numbers two of
 * them for switch statements.
 */
package app.card3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AddressLevel {
    COUNTRY,
    ADMIN_AREA,
    CITY,
    DISTRICT,
    DETAIL,
    POSTAL_CODE;

    private static final EnumEntries<AddressLevel> entries = EnumEntriesKt.enumEntries(values());
}
