/*
 * Holds feature flags as a map that the only constructor sets empty, plus two flags fixed at
 * false, prototype features and third-party login. Those two exist only as constants inside
 * hashCode and toString.
 */
package app.config3;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class FeatureFlags {

    /**
     *      Lightweight feature flag store for client builds.
     */
    // ==================== 字段代码 ====================
    public final Map flags;

    public FeatureFlags() {
        flags = MapsKt.emptyMap();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only the map is compared, since the two boolean flags can never differ between
        // instances.
        if (o instanceof FeatureFlags) {
            Map otherFlags = ((FeatureFlags) o).flags;
            if (this.flags.equals(otherFlags)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds with multiplier 31: (mapHash*31 + 1237)*31 + 1237, where 1237 is the hash of
        // false.
        int result = (flags.hashCode() * 31 + Boolean.hashCode(false)) * 31;
        return Boolean.hashCode(false) + result;
    }

    @Override
    public final String toString() {
        return "FeatureFlags(flags=" + flags + ", prototypeFeaturesEnabled=false, thirdPartyLoginEnabled=false)";
    }

}
