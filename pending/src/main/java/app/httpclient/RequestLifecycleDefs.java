/*
 * Defines the HttpRequestLifecycle logger and the RequestLifecycle plugin, the plugin built once
 * at class load from SwitchedValueProvider 12 and BooleanSlotFactory 2.
 */
package app.httpclient;

import app.dispatch.SwitchedValueProvider;
import app.ui.ComposeUtils;

public abstract class RequestLifecycleDefs {

    public static final T9.b_2 logger = T9.d_2.b("io.ktor.client.plugins.HttpRequestLifecycle");
    public static final N7.c_2 plugin;

    static {
        BooleanSlotFactory factory = new BooleanSlotFactory(2);
        plugin = ComposeUtils.createConfiguration(new SwitchedValueProvider(12), factory, "RequestLifecycle");
    }
}
