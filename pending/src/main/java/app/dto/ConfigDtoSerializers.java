/*
 * serializer() returns the shared UnreadCountDtoSerializer.INSTANCE, typed as h9.a_2.
 */
package app.dto;

public final class ConfigDtoSerializers {

    public final h9.a_2 serializer() {
        return UnreadCountDtoSerializer.INSTANCE;
    }
}
