/*
 * Same shape as CoreServicesBundle: a PageCache, HashKeys and AppDispatchers held in public final
 * fields set only by the constructor.
 */
package app.card4;

public final class ExportBundle {
    public final h6.PageCache pageCache;
    public final hashing.HashKeys settings;
    public final app.model.AppDispatchers analytics;

    public ExportBundle(h6.PageCache pageCache, hashing.HashKeys settings, app.model.AppDispatchers analytics) {
        this.pageCache = pageCache;
        this.settings = settings;
        this.analytics = analytics;
    }
}
