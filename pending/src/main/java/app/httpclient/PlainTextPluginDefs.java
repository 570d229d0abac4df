/*
 * Defines the HttpPlainText logger and plugin, the plugin built from PlainTextFeature.INSTANCE and
 * a kind-0 BooleanSlotFactory.
 */
package app.httpclient;

import app.ui.ComposeUtils;

public abstract class PlainTextPluginDefs {

    public static final T9.b_2 logger = T9.d_2.b("io.ktor.client.plugins.HttpPlainText");
    public static final N7.c_2 plugin = ComposeUtils.createConfiguration(PlainTextFeature.INSTANCE, new BooleanSlotFactory(0), "HttpPlainText");
}
