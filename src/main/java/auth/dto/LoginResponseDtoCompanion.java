package auth.dto;

public final class LoginResponseDtoCompanion {
    public final h9.a_2 serializer() {
        // Always returns the shared LoginResponseDtoSerializer instance, not a new one.
        return LoginResponseDtoSerializer.INSTANCE;
    }
}
