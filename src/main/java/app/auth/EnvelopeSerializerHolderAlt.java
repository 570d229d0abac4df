/*
 * Returns PersistedSnapshotDto's serializer, taken from its companion on every call.
 */
package app.auth;

/**
 * 提供生成的序列化器。
 */
public final class EnvelopeSerializerHolderAlt {
    public final kotlinx.serialization.KSerializer serializer() {
        return PersistedSnapshotDto.Companion.serializer();
    }
}
