/*
 * Holds three objects created fresh per instance; only the W7.o_2 in headers is exposed, through
 * a().
 */
package app.httpclient;

public final class PluginState implements W7.t_2 {

    public final W7.o_2 headers = new W7.o_2(0);
    public final W7.C_2 bodyTransformers = new W7.C_2();
    public final d8.e attributes = new d8.e();

    @Override
    public final W7.o_2 a() {
        return this.headers;
    }
}
