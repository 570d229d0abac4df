/*
 * serializer() returns the shared DeviceUnbindRequestDtoSerializer.INSTANCE, typed as h9.a_2.
 */
package app.dto;

public final class EventDtoSerializers {

    public final h9.a_2 serializer() {
        return DeviceUnbindRequestDtoSerializer.INSTANCE;
    }
}
