package auth.dto;

public final class MeDtoCompanion {
    public final h9.a_2 serializer() {
        // Always returns the shared MeDtoSerializer instance, not a new one.
        return MeDtoSerializer.INSTANCE;
    }
}
