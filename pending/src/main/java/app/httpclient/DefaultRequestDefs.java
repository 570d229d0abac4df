package app.httpclient;

public abstract class DefaultRequestDefs {

    /**
     * Logger named for the Ktor DefaultRequest plugin.
     */
    public static final T9.b_2 logger = T9.d_2.b("io.ktor.client.plugins.DefaultRequest");
}
