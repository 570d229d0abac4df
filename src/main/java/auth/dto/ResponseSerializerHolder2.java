package auth.dto;

public final class ResponseSerializerHolder2 {
    /**
     * Always returns the shared RegisterSendCodeRequestSerializer instance, not a new one.
     */
    public final h9.a_2 serializer() {
        return RegisterSendCodeRequestSerializer.INSTANCE;
    }
}
