/*
 * serializer() returns AuthEmptyRequestSerializer.INSTANCE, the same object on every call.
 */
package auth.dto;

public final class CompanionSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return AuthEmptyRequestSerializer.INSTANCE;
    }
}
