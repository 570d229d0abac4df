/*
 * Six named colour roles, from primary brand to green, with no data or logic.
 */
package app.ui.pager;

public enum BrandColor {
    PRIMARY_BRAND,
    SECONDARY_GRAY,
    BLACK,
    ORANGE,
    RED,
    GREEN
}
