/*
 * Holds a SyncSource as supportGateway with AppDispatchers, both stored unchanged in public final
 * fields.
 */
package app.card4;

public final class SupportBundle {
    public final h6.SyncSource supportGateway;
    public final app.model.AppDispatchers analytics;

    public SupportBundle(h6.SyncSource supportGateway, app.model.AppDispatchers analytics) {
        this.supportGateway = supportGateway;
        this.analytics = analytics;
    }
}
