package auth.dto;

public final class ForgotSendCodeRequestDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Always returns the shared serializer the plugin made for ForgotSendCodeRequestDto.
        return ForgotSendCodeRequestDto.Companion.serializer();
    }
}
