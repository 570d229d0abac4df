/*
 * serializer() returns the shared DeviceRegisterRequestDtoSerializer.INSTANCE, typed as h9.a_2.
 */
package app.dto;

public final class ListDtoSerializers {

    public final h9.a_2 serializer() {
        return DeviceRegisterRequestDtoSerializer.INSTANCE;
    }
}
