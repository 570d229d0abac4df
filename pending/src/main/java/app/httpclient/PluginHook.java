package app.httpclient;

/**
 * Three operations: transform a block, install a plugin object into a client, and expose a key.
 */
public interface PluginHook {

    Object transform(C8.c_2 block);

    void install(Object plugin, G7.d_2 client);

    d8.a_2 getKey();
}
