/*
 * Builds two tables once at class load. The first maps AddressLevel ordinals to 1 through 6 for
 * COUNTRY, ADMIN_AREA, CITY, DISTRICT, DETAIL and POSTAL_CODE. The second maps FieldType ordinals
 * to 1 through 5. Slots for constants not listed, or missing at run time, stay 0.
 */
package app.cards;

import app.card3.AddressLevel;

public abstract class PaymentTypeSwitchMap {
    /**
     * Despite the GeoLevel in its name, this table is indexed by AddressLevel ordinal.
     */
    public static final int[] $SwitchMap$app$card3$GeoLevel;
    public static final int[] $SwitchMap$app$cards$FieldType;

    static {
        int[] levelMap = new int[AddressLevel.values().length];
        try {
            levelMap[AddressLevel.COUNTRY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            levelMap[AddressLevel.ADMIN_AREA.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            levelMap[AddressLevel.CITY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            levelMap[AddressLevel.DISTRICT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            levelMap[AddressLevel.DETAIL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            levelMap[AddressLevel.POSTAL_CODE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$card3$GeoLevel = levelMap;
        // FieldType is declared from DIAL to DISTRICT, so each value set below is the ordinal plus
        // one; for example, CITY at ordinal 3 maps to 4.
        int[] fieldMap = new int[FieldType.values().length];
        try {
            fieldMap[FieldType.DIAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            fieldMap[FieldType.COUNTRY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            fieldMap[FieldType.ADMIN_AREA.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            fieldMap[FieldType.CITY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            fieldMap[FieldType.DISTRICT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$cards$FieldType = fieldMap;
    }
}
