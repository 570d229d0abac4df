/*
 * A Key with no fields whose equality and hash use only fixed values and never look at the state
 * of either instance. DEFAULT is a shared instance.
 */
package app.settings;

import helpers.SettingsUtils;
import keys.Key;

import java.util.Arrays;

public final class ConfigKey implements Key {
    public static final ConfigKey DEFAULT = new ConfigKey();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConfigKey)) {
            return false;
        }
        boolean equal = false;
        // Every comparison here is between two nulls, so the result is the same for any pair of
        // ConfigKey objects.
        if (SettingsUtils.areEqual(null, null) && SettingsUtils.areEqual(null, null) && SettingsUtils.areEqual(null, null) && SettingsUtils.areEqual(null, null) && SettingsUtils.areEqual(null, null)) {
            equal = true;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // The array holds nine fixed entries, four FALSE and five null, so every instance gets the
        // same hash. That keeps hashCode consistent with equals.
        Object[] objArr = new Object[9];
        Boolean bool = Boolean.FALSE;
        objArr[0] = bool;
        objArr[1] = bool;
        objArr[2] = null;
        objArr[3] = bool;
        objArr[4] = bool;
        objArr[5] = null;
        objArr[6] = null;
        objArr[7] = null;
        objArr[8] = null;
        return Arrays.hashCode(objArr);
    }
}
