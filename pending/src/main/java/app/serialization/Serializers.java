/*
 * Returns the ConfigSerializers singleton as this type's serializer.
 */
package app.serialization;

import app.serialization.core.KSerializer;

public final class Serializers {
    public final KSerializer serializer() {
        return ConfigSerializers.INSTANCE;
    }
}
