package auth.dto;

public final class CompanionSerializer {
    /**
     * Always returns the shared SendCodeMetaSerializer instance, not a new one.
     */
    public final h9.a_2 serializer() {
        return SendCodeMetaSerializer.INSTANCE;
    }
}
