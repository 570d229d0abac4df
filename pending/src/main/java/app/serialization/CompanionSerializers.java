/*
 * Returns the PayloadSerializers singleton as this companion's serializer.
 */
package app.serialization;

import app.serialization.core.KSerializer;

public final class CompanionSerializers {
    public final KSerializer serializer() {
        return PayloadSerializers.INSTANCE;
    }
}
