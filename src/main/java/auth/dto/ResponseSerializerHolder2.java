/*
 * serializer() returns RegisterSendCodeRequestSerializer.INSTANCE, the same object on every call.
 */
package auth.dto;

public final class ResponseSerializerHolder2 {
    public final kotlinx.serialization.KSerializer serializer() {
        return RegisterSendCodeRequestSerializer.INSTANCE;
    }
}
