/*
 * Holder of a SyncSource, HashKeys and AppDispatchers. All three public final fields are assigned
 * once, in constructor argument order, without validation.
 */
package app.card4;

public final class ReportBundle {
    public final h6.SyncSource reportGateway;
    public final hashing.HashKeys settings;
    public final app.model.AppDispatchers analytics;

    public ReportBundle(h6.SyncSource reportGateway, hashing.HashKeys settings, app.model.AppDispatchers analytics) {
        this.reportGateway = reportGateway;
        this.settings = settings;
        this.analytics = analytics;
    }
}
