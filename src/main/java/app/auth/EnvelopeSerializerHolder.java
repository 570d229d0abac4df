/*
 * Returns the serializer of PersistedSessionDto, fetched from its companion on each call.
 */
package app.auth;

/**
 * 提供生成的序列化器。
 */
public final class EnvelopeSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return PersistedSessionDto.Companion.serializer();
    }
}
