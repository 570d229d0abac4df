package app.auth;

/**
 * 提供生成的序列化器。
 */
public final class EnvelopeSerializerHolder {
    public final h9.a_2 serializer() {
        // Reads PersistedSessionDtoSerializer.childSerializers on every call and creates nothing
        // here.
        return PersistedSessionDtoSerializer.childSerializers;
    }
}
