/*
 * Two scaling modes, FIT and CROP, each paired with the lowercase string that getWireValue
 * returns.
 */
package app.ui.pager;

public enum ContentScale {
    FIT("fit"),
    CROP("crop");

    private final String wireValue;

    ContentScale(String wireValue) {
        this.wireValue = wireValue;
    }

    public final String getWireValue() {
        return this.wireValue;
    }
}
