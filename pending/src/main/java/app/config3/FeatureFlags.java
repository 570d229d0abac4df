package app.config3;

import app.collections.EmptyMapping;
import app.util.HashUtils;
import java.util.Map;

public final class FeatureFlags {

    /**
     *      Lightweight feature flag store for client builds.
     */
    // ==================== 字段代码 ====================
    public final Map flags;

    public FeatureFlags() {
        flags = EmptyMapping.INSTANCE;
    }

    /**
     * equals compares only flags; the two booleans printed by toString are fixed false and never
     * differ.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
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
        // Mixes the flags hash with constant false hashes, so equal flags give equal hash codes.
        int result = HashUtils.hashBoolean(flags.hashCode() * 31, 31, false);
        return Boolean.hashCode(false) + result;
    }

    @Override
    public final String toString() {
        return "FeatureFlags(flags=" + flags + ", prototypeFeaturesEnabled=false, thirdPartyLoginEnabled=false)";
    }

}
