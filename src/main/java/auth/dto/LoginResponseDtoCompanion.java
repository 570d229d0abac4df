package auth.dto;

public final class LoginResponseDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Always returns the shared serializer the plugin made for LoginResponseDto.
        return LoginResponseDto.Companion.serializer();
    }
}
