package auth.dto;

public final class LoginRequestDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Always returns the shared serializer the plugin made for LoginRequestDto.
        return LoginRequestDto.Companion.serializer();
    }
}
