package auth.dto;

public final class ChangePasswordHolder {
    public final h9.a_2 serializer() {
        // Always returns the shared ChangePasswordRequestSerializer instance, not a new one.
        return ChangePasswordRequestSerializer.INSTANCE;
    }
}
