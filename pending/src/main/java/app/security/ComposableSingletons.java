package app.security;

public abstract class ComposableSingletons {
    /**
     * Wraps the stateless preview once, so every use shares one object.
     */
    public static final w.d_2 contentLambda = new w.d_2(SecurityPreviewContent.INSTANCE, false, -1372610442);
}
