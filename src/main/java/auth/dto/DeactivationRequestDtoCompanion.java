/*
 * serializer() returns DeactivationRequestSerializer.INSTANCE, the same object on every call.
 */
package auth.dto;

public final class DeactivationRequestDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return DeactivationRequestSerializer.INSTANCE;
    }
}
