package auth.dto;

public final class LoginRequestDtoCompanion {
    public final h9.a_2 serializer() {
        // Always returns the shared LoginRequestDtoSerializer instance, not a new one.
        return LoginRequestDtoSerializer.INSTANCE;
    }
}
