package auth.dto;

public final class CompanionSerializerHolder {
    public final h9.a_2 serializer() {
        // Always returns the shared AuthEmptyRequestSerializer instance, not a new one.
        return AuthEmptyRequestSerializer.INSTANCE;
    }
}
