package auth.dto;

public final class RegisterCompleteRequestDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Always returns the shared serializer the plugin made for RegisterCompleteRequestDto.
        return RegisterCompleteRequestDto.Companion.serializer();
    }
}
