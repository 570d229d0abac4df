/*
 * serializer() returns RegisterCompleteResponseSerializer.INSTANCE, the same object on every call.
 */
package auth.dto;

public final class ResponseSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return RegisterCompleteResponseSerializer.INSTANCE;
    }
}
