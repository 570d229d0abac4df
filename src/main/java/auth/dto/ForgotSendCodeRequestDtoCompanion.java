package auth.dto;

public final class ForgotSendCodeRequestDtoCompanion {
    public final h9.a_2 serializer() {
        // Always returns the shared ForgotSendCodeRequestDtoSerializer instance, not a new one.
        return ForgotSendCodeRequestDtoSerializer.INSTANCE;
    }
}
