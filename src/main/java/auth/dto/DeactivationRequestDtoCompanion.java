package auth.dto;

public final class DeactivationRequestDtoCompanion {
    public final h9.a_2 serializer() {
        // Always returns the shared DeactivationRequestSerializer instance, not a new one.
        return DeactivationRequestSerializer.INSTANCE;
    }
}
