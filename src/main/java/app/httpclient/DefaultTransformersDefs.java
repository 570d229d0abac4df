/*
 * Holds the SLF4J logger named for Ktor's defaultTransformers plugin.
 */
package app.httpclient;

public abstract class DefaultTransformersDefs {

    public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("io.ktor.client.plugins.defaultTransformers");
}
