package app.httpclient;

public abstract class DefaultTransformersDefs {

    /**
     * Logger named for Ktor's default transformers.
     */
    public static final T9.b_2 logger = T9.d_2.b("io.ktor.client.plugins.defaultTransformers");
}
