package auth.dto;

public final class MeDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Always returns the shared serializer the plugin made for MeDto.
        return MeDto.Companion.serializer();
    }
}
