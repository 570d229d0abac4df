/*
 * serializer() returns the shared NotifPageDtoSerializer.INSTANCE, typed as h9.a_2.
 */
package app.dto;

public final class SummaryDtoSerializers {

    public final h9.a_2 serializer() {
        return NotifPageDtoSerializer.INSTANCE;
    }
}
