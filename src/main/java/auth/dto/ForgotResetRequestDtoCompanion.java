package auth.dto;

public final class ForgotResetRequestDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Always returns the shared serializer the plugin made for ForgotResetRequestDto.
        return ForgotResetRequestDto.Companion.serializer();
    }
}
