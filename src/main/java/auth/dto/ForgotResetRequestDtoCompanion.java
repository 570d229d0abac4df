package auth.dto;

public final class ForgotResetRequestDtoCompanion {
    public final h9.a_2 serializer() {
        // Always returns the shared ForgotResetRequestDtoSerializer instance, not a new one.
        return ForgotResetRequestDtoSerializer.INSTANCE;
    }
}
