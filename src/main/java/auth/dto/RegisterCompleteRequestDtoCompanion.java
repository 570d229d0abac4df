package auth.dto;

public final class RegisterCompleteRequestDtoCompanion {
    public final h9.a_2 serializer() {
        // Always returns the shared RegisterCompleteRequestDtoSerializer instance, not a new one.
        return RegisterCompleteRequestDtoSerializer.INSTANCE;
    }
}
