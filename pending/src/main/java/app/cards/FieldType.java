package app.cards;

import app.ui.pager.ViewUtils;

/**
 * Constant order sets each ordinal, which PaymentTypeSwitchMap uses as its index.
 */
public enum FieldType {
    DIAL,
    COUNTRY,
    ADMIN_AREA,
    CITY,
    DISTRICT;

    /**
     * Built once from values() when the enum loads.
     */
    private static final u8.a_2 $ENTRIES = ViewUtils.enumEntries(values());

    FieldType() {
    }
}
