/*
 * Holds the SLF4J logger named for Ktor's DefaultRequest plugin.
 */
package app.httpclient;

public abstract class DefaultRequestDefs {

    public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("io.ktor.client.plugins.DefaultRequest");
}
