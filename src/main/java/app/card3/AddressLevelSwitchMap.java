/*
 * Ordinal-indexed table for switches over AddressLevel: ADMIN_AREA gives case 1, CITY gives case
 * 2, and every other level gives 0.
 */
package app.card3;

public abstract class AddressLevelSwitchMap {
    // Maps AddressLevel ordinals to switch case numbers.
    public static final int[] $SwitchMap$card$AddressLevel;

    static {
        int[] map = new int[AddressLevel.values().length];
        // Each slot is filled in its own try, so a NoSuchFieldError on one constant leaves only
        // that slot at 0.
        try {
            map[AddressLevel.ADMIN_AREA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AddressLevel.CITY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$card$AddressLevel = map;
    }
}
