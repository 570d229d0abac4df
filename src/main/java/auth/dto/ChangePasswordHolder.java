/*
 * serializer() returns ChangePasswordRequestSerializer.INSTANCE, the same object on every call.
 */
package auth.dto;

public final class ChangePasswordHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return ChangePasswordRequestSerializer.INSTANCE;
    }
}
