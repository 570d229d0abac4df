/*
 * serializer() returns the shared NotifPageRequestDtoSerializer.INSTANCE, typed as h9.a_2.
 */
package app.dto;

public final class StatusDtoSerializers {

    public final h9.a_2 serializer() {
        return NotifPageRequestDtoSerializer.INSTANCE;
    }
}
