/*
 * Plugin contract: transform a block, install into an HttpClient, give its key.
 */
package app.httpclient;

public interface PluginHook {

    Object transform(kotlin.jvm.functions.Function1 block);

    void install(Object plugin, io.ktor.client.HttpClient client);

    io.ktor.util.AttributeKey getKey();
}
