package app.auth;

/**
 * 提供生成的序列化器。
 */
public final class EnvelopeSerializerHolderAlt {
    public final h9.a_2 serializer() {
        // Reads PersistedSnapshotDtoSerializer.childSerializers on every call and creates nothing
        // here.
        return PersistedSnapshotDtoSerializer.childSerializers;
    }
}
