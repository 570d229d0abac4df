/*
 * serializer() returns the shared NotifItemDtoSerializer.INSTANCE, typed as h9.a_2.
 */
package app.dto;

public final class ReportDtoSerializers {

    public final h9.a_2 serializer() {
        return NotifItemDtoSerializer.INSTANCE;
    }
}
