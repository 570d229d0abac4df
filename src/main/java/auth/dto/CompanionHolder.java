package auth.dto;

@h9.g_2
public final class CompanionHolder {

    /**
     * Serialization of this type goes through AuthEmptyRequestSerializer.
     */
    public static final CompanionSerializerHolder Companion = new CompanionSerializerHolder();
}
