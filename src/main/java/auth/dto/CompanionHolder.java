/*
 * Serializable class whose static Companion supplies AuthEmptyRequestSerializer.INSTANCE.
 */
package auth.dto;

@kotlinx.serialization.Serializable
public final class CompanionHolder {

    public static final CompanionSerializerHolder Companion = new CompanionSerializerHolder();
}
