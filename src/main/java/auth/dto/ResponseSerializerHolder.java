package auth.dto;

public final class ResponseSerializerHolder {
    /**
     * Always returns the shared RegisterCompleteResponseSerializer instance, not a new one.
     */
    public final h9.a_2 serializer() {
        return RegisterCompleteResponseSerializer.INSTANCE;
    }
}
