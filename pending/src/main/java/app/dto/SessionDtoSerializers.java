/*
 * serializer() returns the shared DeleteNotifRequestDtoSerializer.INSTANCE, typed as h9.a_2.
 */
package app.dto;

public final class SessionDtoSerializers {

    public final h9.a_2 serializer() {
        return DeleteNotifRequestDtoSerializer.INSTANCE;
    }
}
