/*
 * serializer() returns the shared MarkReadRequestDtoSerializer.INSTANCE, typed as h9.a_2.
 */
package app.dto;

public final class MetricDtoSerializers {

    public final h9.a_2 serializer() {
        return MarkReadRequestDtoSerializer.INSTANCE;
    }
}
