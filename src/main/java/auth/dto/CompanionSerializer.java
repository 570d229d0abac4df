/*
 * serializer() returns SendCodeMetaSerializer.INSTANCE, the same object on every call.
 */
package auth.dto;

public final class CompanionSerializer {
    public final kotlinx.serialization.KSerializer serializer() {
        return SendCodeMetaSerializer.INSTANCE;
    }
}
